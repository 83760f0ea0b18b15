/*
 * Singleton factory for float delegates. Unlike the int and boolean paths, it builds the lambda
 * itself instead of going through CacheDelegates, and it offers no way to choose a default.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class FloatPropertyFactory extends ft0<kv1<? super Object, ? extends kx1<? super Object, Float>>> implements Function1<Function0<? extends PreferenceStore<String>>, kv1<? super Object, ? extends kx1<? super Object, Float>>> {
  public static final FloatPropertyFactory INSTANCE = new FloatPropertyFactory();
  
  public FloatPropertyFactory() {
    super(1);
  }
  
  /**
   * Runs each time the delegate is applied: the owner is dropped, the provider and property pass
   * through zo0.p, and a new FloatProperty wraps the same provider.
   */
  public static final kx1 createFloatProperty(Function0 $cacheProvider, Object thisRef, ks0 property) {
    zo0.p($cacheProvider, "$cacheProvider");
    zo0.p(property, "<anonymous parameter 1>");
    return new FloatProperty($cacheProvider);
  }
  
  @Override
  @ce1
  public final kv1<Object, kx1<Object, Float>> invoke(@ce1 Function0<? extends PreferenceStore<String>> cacheProvider) {
    zo0.p(cacheProvider, "cacheProvider");
    return (thisRef, property) -> createFloatProperty(cacheProvider, thisRef, property);
  }
}
