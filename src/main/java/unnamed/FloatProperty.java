/*
 * Float property with a fixed default of 0.0F. Reads call the store's l with the property name and
 * that default, and writes call its d.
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
    // Any Number is accepted and narrowed. For example, an Integer 3 is written as 3.0F and a
    // Double 0.1 as the nearest float.
    putValue(thisRef, property, ((Number) value).floatValue());
  }
  
  @NotNull
  public Float getValue(@Nullable Object thisRef, @NotNull KProperty<?> property) {
    Intrinsics.checkNotNullParameter(property, "property");
    return this.cacheProvider.invoke().l(property.getName(), 0.0F);
  }
  
  public void putValue(@Nullable Object thisRef, @NotNull KProperty<?> property, float value) {
    Intrinsics.checkNotNullParameter(property, "property");
    this.cacheProvider.invoke().d(property.getName(), value);
  }
}
