/*
 * Singleton three-argument function that builds boolean delegates which also carry a change
 * callback. invoke casts its arguments for booleanWithListener, whose lambda captures the default,
 * the callback and the provider.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class BooleanPropertyWithListenerFactory extends ft0 implements Function3 {
  public static final BooleanPropertyWithListenerFactory INSTANCE = new BooleanPropertyWithListenerFactory();
  
  public BooleanPropertyWithListenerFactory() {
    super(3);
  }
  
  /**
   * Each application of the lambda creates a new BooleanPropertyWithListener. It receives the
   * default, callback and provider in that order, and the owner is not passed.
   */
  public static final kx1 createBooleanPropertyWithListener(boolean defaultValue, Function1 $onValueChanged, Function0 $cacheProvider, Object thisRef, ks0 property) {
    zo0.p($onValueChanged, "$onValueChanged");
    zo0.p($cacheProvider, "$cacheProvider");
    zo0.p(property, "<anonymous parameter 1>");
    return new BooleanPropertyWithListener(defaultValue, $onValueChanged, $cacheProvider);
  }
  
  @ce1
  public final kv1<Object, kx1<Object, Boolean>> booleanWithListener(boolean defaultValue, @ce1 Function1<? super Boolean, ao2> onValueChanged, @ce1 Function0<? extends PreferenceStore<String>> cacheProvider) {
    zo0.p(onValueChanged, "onValueChanged");
    zo0.p(cacheProvider, "cacheProvider");
    // The callback and the provider are checked with zo0.p once here and again each time the
    // lambda runs.
    return (thisRef, property) -> createBooleanPropertyWithListener(defaultValue, onValueChanged, cacheProvider, thisRef, property);
  }
  
  @Override
  public Object invoke(Object defaultValue, Object onValueChanged, Object cacheProvider) {
    // A null first argument fails when the Boolean is unboxed.
    return booleanWithListener((Boolean) defaultValue, (Function1) onValueChanged, (Function0) cacheProvider);
  }
}
