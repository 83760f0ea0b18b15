/*
 * String property whose reads hand the property name and an empty default to the store's getString. Its
 * writes go to the same g that StringProperty uses.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

import kotlin.jvm.functions.Function0;

public final class EmptyStringProperty implements ReadWriteProperty<Object, String> {
  public final Function0<PreferenceStore<String>> cacheProvider;
  
  public EmptyStringProperty(Function0<? extends PreferenceStore<String>> cacheProvider) {
    this.cacheProvider = (Function0)cacheProvider;
  }
  
  @Override
  @NotNull
  public String getValue(@Nullable Object thisRef, @NotNull KProperty<?> property) {
    Intrinsics.checkNotNullParameter(property, "property");
    return this.cacheProvider.invoke().getString(property.getName(), "");
  }
  
  @Override
  public void setValue(@Nullable Object thisRef, @NotNull KProperty<?> property, @NotNull String value) {
    Intrinsics.checkNotNullParameter(property, "property");
    // Unlike StringProperty, the written value goes through checkNotNullParameter before the store sees it.
    Intrinsics.checkNotNullParameter(value, "value");
    this.cacheProvider.invoke().putString(property.getName(), value);
  }
}
