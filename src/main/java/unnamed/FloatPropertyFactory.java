/*
 * Singleton factory for float delegates. Unlike the int and boolean paths, it builds the lambda
 * itself instead of going through CacheDelegates, and it offers no way to choose a default.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import kotlin.properties.ReadWriteProperty;
import kotlin.properties.PropertyDelegateProvider;
import kotlin.reflect.KProperty;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class FloatPropertyFactory extends Lambda<PropertyDelegateProvider<? super Object, ? extends ReadWriteProperty<? super Object, Float>>> implements Function1<Function0<? extends PreferenceStore<String>>, PropertyDelegateProvider<? super Object, ? extends ReadWriteProperty<? super Object, Float>>> {
  public static final FloatPropertyFactory INSTANCE = new FloatPropertyFactory();
  
  public FloatPropertyFactory() {
    super(1);
  }
  
  /**
   * Runs each time the delegate is applied: the owner is dropped, the provider and property pass
   * through checkNotNullParameter, and a new FloatProperty wraps the same provider.
   */
  public static final ReadWriteProperty createFloatProperty(Function0 cacheProvider, Object thisRef, KProperty property) {
    Intrinsics.checkNotNullParameter(cacheProvider, "cacheProvider");
    Intrinsics.checkNotNullParameter(property, "<anonymous parameter 1>");
    return new FloatProperty(cacheProvider);
  }
  
  @Override
  @NotNull
  public final PropertyDelegateProvider<Object, ReadWriteProperty<Object, Float>> invoke(@NotNull Function0<? extends PreferenceStore<String>> cacheProvider) {
    Intrinsics.checkNotNullParameter(cacheProvider, "cacheProvider");
    return (thisRef, property) -> createFloatProperty(cacheProvider, thisRef, property);
  }
}
