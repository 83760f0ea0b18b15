/*
 * Singleton factory for long delegates with a fixed default of 0L. It builds its lambda directly
 * rather than through CacheDelegates.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class LongPropertyFactory extends ft0<kv1<? super Object, ? extends kx1<? super Object, Long>>> implements Function1<Function0<? extends PreferenceStore<String>>, kv1<? super Object, ? extends kx1<? super Object, Long>>> {
  public static final LongPropertyFactory INSTANCE = new LongPropertyFactory();
  
  public LongPropertyFactory() {
    super(1);
  }
  
  /**
   * Runs each time the delegate is applied: the owner is ignored, the provider and property pass
   * through zo0.p, and a new LongProperty wrapping the provider is returned.
   */
  public static final kx1 createLongProperty(Function0 $cacheProvider, Object thisRef, ks0 property) {
    zo0.p($cacheProvider, "$cacheProvider");
    zo0.p(property, "<anonymous parameter 1>");
    return new LongProperty($cacheProvider);
  }
  
  @Override
  @ce1
  public final kv1<Object, kx1<Object, Long>> invoke(@ce1 Function0<? extends PreferenceStore<String>> cacheProvider) {
    zo0.p(cacheProvider, "cacheProvider");
    // The lambda captures only the provider, so every property built from it shares that provider.
    return (thisRef, property) -> createLongProperty(cacheProvider, thisRef, property);
  }
}
