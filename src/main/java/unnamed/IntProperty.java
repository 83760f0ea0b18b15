/*
 * Int property over a store. Reads hand the property name and the stored default to the store's getInt,
 * writes hand the name and value to its putInt, and the provider is invoked on each call.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

import kotlin.jvm.functions.Function0;

public final class IntProperty implements ReadWriteProperty<Object, Integer> {
  public final Function0<PreferenceStore<String>> cacheProvider;
  
  public final int defaultValue;
  
  public IntProperty(Function0<? extends PreferenceStore<String>> cacheProvider, int defaultValue) {
    this.cacheProvider = (Function0)cacheProvider;
    this.defaultValue = defaultValue;
  }
  
  @Override
  public void setValue(Object thisRef, KProperty property, Integer value) {
    // A null value fails at the unboxing call.
    putValue(thisRef, property, value.intValue());
  }
  
  @NotNull
  public Integer getValue(@Nullable Object thisRef, @NotNull KProperty<?> property) {
    Intrinsics.checkNotNullParameter(property, "property");
    return this.cacheProvider.invoke().getInt(property.getName(), this.defaultValue);
  }
  
  public void putValue(@Nullable Object thisRef, @NotNull KProperty<?> property, int value) {
    Intrinsics.checkNotNullParameter(property, "property");
    this.cacheProvider.invoke().putInt(property.getName(), value);
  }
}
