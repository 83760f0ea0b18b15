/*
 * Singleton factory for string delegates whose reads pass an empty-string default to the store. It
 * builds the lambda itself around the captured provider.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class EmptyStringPropertyFactory extends ft0<kv1<? super Object, ? extends kx1<? super Object, String>>> implements Function1<Function0<? extends PreferenceStore<String>>, kv1<? super Object, ? extends kx1<? super Object, String>>> {
  public static final EmptyStringPropertyFactory INSTANCE = new EmptyStringPropertyFactory();
  
  public EmptyStringPropertyFactory() {
    super(1);
  }
  
  /**
   * Runs each time the delegate is applied: the owner is dropped and a new EmptyStringProperty is
   * made around the provider.
   */
  public static final kx1 createEmptyStringProperty(Function0 $cacheProvider, Object thisRef, ks0 property) {
    zo0.p($cacheProvider, "$cacheProvider");
    zo0.p(property, "<anonymous parameter 1>");
    return new EmptyStringProperty($cacheProvider);
  }
  
  @Override
  @ce1
  public final kv1<Object, kx1<Object, String>> invoke(@ce1 Function0<? extends PreferenceStore<String>> cacheProvider) {
    zo0.p(cacheProvider, "cacheProvider");
    // Compared with StringPropertyFactory, the properties built here supply a default on reads and
    // check written values with zo0.p.
    return (thisRef, property) -> createEmptyStringProperty(cacheProvider, thisRef, property);
  }
}
