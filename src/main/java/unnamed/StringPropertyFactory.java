/*
 * Singleton factory for delegates of string properties that take no default. The lambda is built
 * here and captures only the store provider.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class StringPropertyFactory extends ft0<kv1<? super Object, ? extends kx1<? super Object, String>>> implements Function1<Function0<? extends PreferenceStore<String>>, kv1<? super Object, ? extends kx1<? super Object, String>>> {
  public static final StringPropertyFactory INSTANCE = new StringPropertyFactory();
  
  public StringPropertyFactory() {
    super(1);
  }
  
  /**
   * Runs each time the delegate is applied and returns a new StringProperty. The owner is not
   * kept, so the key later comes from the property name alone.
   */
  public static final kx1 createStringProperty(Function0 $cacheProvider, Object thisRef, ks0 property) {
    zo0.p($cacheProvider, "$cacheProvider");
    zo0.p(property, "<anonymous parameter 1>");
    return new StringProperty($cacheProvider);
  }
  
  @Override
  @ce1
  public final kv1<Object, kx1<Object, String>> invoke(@ce1 Function0<? extends PreferenceStore<String>> cacheProvider) {
    zo0.p(cacheProvider, "cacheProvider");
    return (thisRef, property) -> createStringProperty(cacheProvider, thisRef, property);
  }
}
