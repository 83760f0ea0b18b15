/*
 * Long property with default 0L. Reads call the store's getLong with the property name and 0L, and
 * writes call its putLong. The store is obtained from the provider on each call.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

import kotlin.jvm.functions.Function0;

public final class LongProperty implements ReadWriteProperty<Object, Long> {
  public final Function0<PreferenceStore<String>> cacheProvider;
  
  public LongProperty(Function0<? extends PreferenceStore<String>> cacheProvider) {
    this.cacheProvider = (Function0)cacheProvider;
  }
  
  @Override
  public void setValue(Object thisRef, KProperty property, Long value) {
    putValue(thisRef, property, value.longValue());
  }
  
  @NotNull
  public Long getValue(@Nullable Object thisRef, @NotNull KProperty<?> property) {
    Intrinsics.checkNotNullParameter(property, "property");
    return this.cacheProvider.invoke().getLong(property.getName(), 0L);
  }
  
  public void putValue(@Nullable Object thisRef, @NotNull KProperty<?> property, long value) {
    Intrinsics.checkNotNullParameter(property, "property");
    this.cacheProvider.invoke().putLong(property.getName(), value);
  }
}
