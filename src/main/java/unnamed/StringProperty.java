/*
 * String property with no default. Reads call the store's getString with just the property name, and
 * writes pass the name and value to its putString without passing the value through checkNotNullParameter.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

import kotlin.jvm.functions.Function0;

public final class StringProperty implements ReadWriteProperty<Object, String> {
  public final Function0<PreferenceStore<String>> cacheProvider;
  
  public StringProperty(Function0<? extends PreferenceStore<String>> cacheProvider) {
    this.cacheProvider = (Function0)cacheProvider;
  }
  
  @Override
  @Nullable
  public String getValue(@Nullable Object thisRef, @NotNull KProperty<?> property) {
    Intrinsics.checkNotNullParameter(property, "property");
    return this.cacheProvider.invoke().getString(property.getName());
  }
  
  @Override
  public void setValue(@Nullable Object thisRef, @NotNull KProperty<?> property, @Nullable String value) {
    Intrinsics.checkNotNullParameter(property, "property");
    this.cacheProvider.invoke().putString(property.getName(), value);
  }
}
