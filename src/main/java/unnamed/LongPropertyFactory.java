/*
 * Singleton factory for long delegates with a fixed default of 0L. It builds its lambda directly
 * rather than through CacheDelegates.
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

public final class LongPropertyFactory extends Lambda<PropertyDelegateProvider<? super Object, ? extends ReadWriteProperty<? super Object, Long>>> implements Function1<Function0<? extends PreferenceStore<String>>, PropertyDelegateProvider<? super Object, ? extends ReadWriteProperty<? super Object, Long>>> {
  public static final LongPropertyFactory INSTANCE = new LongPropertyFactory();
  
  public LongPropertyFactory() {
    super(1);
  }
  
  /**
   * Runs each time the delegate is applied: the owner is ignored, the provider and property pass
   * through checkNotNullParameter, and a new LongProperty wrapping the provider is returned.
   */
  public static final ReadWriteProperty createLongProperty(Function0 cacheProvider, Object thisRef, KProperty property) {
    Intrinsics.checkNotNullParameter(cacheProvider, "cacheProvider");
    Intrinsics.checkNotNullParameter(property, "<anonymous parameter 1>");
    return new LongProperty(cacheProvider);
  }
  
  @Override
  @NotNull
  public final PropertyDelegateProvider<Object, ReadWriteProperty<Object, Long>> invoke(@NotNull Function0<? extends PreferenceStore<String>> cacheProvider) {
    Intrinsics.checkNotNullParameter(cacheProvider, "cacheProvider");
    // The lambda captures only the provider, so every property built from it shares that provider.
    return (thisRef, property) -> createLongProperty(cacheProvider, thisRef, property);
  }
}
