/*
 * Boolean property over a store. Reads pass the property name and the stored default to the
 * store's getBoolean, and writes pass the name and value to its putBoolean.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

import kotlin.jvm.functions.Function0;

public final class BooleanProperty implements ReadWriteProperty<Object, Boolean> {
  public final Function0<PreferenceStore<String>> cacheProvider;
  
  public final boolean defaultValue;
  
  public BooleanProperty(Function0<? extends PreferenceStore<String>> cacheProvider, boolean defaultValue) {
    this.cacheProvider = (Function0)cacheProvider;
    this.defaultValue = defaultValue;
  }
  
  @Override
  public void setValue(Object thisRef, KProperty property, Boolean value) {
    // Unboxing into putValue means a null value throws before the store is reached.
    putValue(thisRef, property, value);
  }
  
  @NotNull
  public Boolean getValue(@Nullable Object thisRef, @NotNull KProperty<?> property) {
    Intrinsics.checkNotNullParameter(property, "property");
    // thisRef is ignored, so same-named properties on different owners use the same key.
    return this.cacheProvider.invoke().getBoolean(property.getName(), this.defaultValue);
  }
  
  public void putValue(@Nullable Object thisRef, @NotNull KProperty<?> property, boolean value) {
    Intrinsics.checkNotNullParameter(property, "property");
    this.cacheProvider.invoke().putBoolean(property.getName(), value);
  }
}
