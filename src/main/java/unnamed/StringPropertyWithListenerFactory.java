/*
 * Singleton three-argument function that builds string delegates with a required default and a
 * change callback. Every captured value, including the default, goes through zo0.p both when the
 * delegate is built and each time it is applied.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class StringPropertyWithListenerFactory extends ft0 implements Function3 {
  public static final StringPropertyWithListenerFactory INSTANCE = new StringPropertyWithListenerFactory();
  
  public StringPropertyWithListenerFactory() {
    super(3);
  }
  
  public static final kx1 createStringPropertyWithListener(String $defaultValue, Function1 $onValueChanged, Function0 $cacheProvider, Object thisRef, ks0 property) {
    zo0.p($defaultValue, "$defaultValue");
    zo0.p($onValueChanged, "$onValueChanged");
    zo0.p($cacheProvider, "$cacheProvider");
    zo0.p(property, "<anonymous parameter 1>");
    // A new StringPropertyWithListener is created on each application, taking the default,
    // callback and provider in that order.
    return new StringPropertyWithListener($defaultValue, $onValueChanged, $cacheProvider);
  }
  
  @ce1
  public final kv1<Object, kx1<Object, String>> invoke(@ce1 String defaultValue, @ce1 Function1<? super String, ao2> onValueChanged, @ce1 Function0<? extends PreferenceStore<String>> cacheProvider) {
    zo0.p(defaultValue, "defaultValue");
    zo0.p(onValueChanged, "onValueChanged");
    zo0.p(cacheProvider, "cacheProvider");
    return (thisRef, property) -> createStringPropertyWithListener(defaultValue, onValueChanged, cacheProvider, thisRef, property);
  }
  
  @Override
  public Object invoke(Object defaultValue, Object onValueChanged, Object cacheProvider) {
    // The casts make this call resolve to the typed overload above rather than back to this
    // method. A non-String default fails with ClassCastException.
    return invoke((String) defaultValue, (Function1) onValueChanged, (Function0) cacheProvider);
  }
}
