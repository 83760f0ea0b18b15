/*
 * Float property with a fixed default of 0.0F. Reads call the store's getFloat with the property name and
 * that default, and writes call its putFloat.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

import kotlin.jvm.functions.Function0;

public final class FloatProperty implements ReadWriteProperty<Object, Float> {
  public final Function0<PreferenceStore<String>> cacheProvider;
  
  public FloatProperty(Function0<? extends PreferenceStore<String>> cacheProvider) {
    this.cacheProvider = (Function0)cacheProvider;
  }
  
  @Override
  public void setValue(Object thisRef, KProperty property, Float value) {
    putValue(thisRef, property, value.floatValue());
  }
  
  @NotNull
  public Float getValue(@Nullable Object thisRef, @NotNull KProperty<?> property) {
    Intrinsics.checkNotNullParameter(property, "property");
    return this.cacheProvider.invoke().getFloat(property.getName(), 0.0F);
  }
  
  public void putValue(@Nullable Object thisRef, @NotNull KProperty<?> property, float value) {
    Intrinsics.checkNotNullParameter(property, "property");
    this.cacheProvider.invoke().putFloat(property.getName(), value);
  }
}
