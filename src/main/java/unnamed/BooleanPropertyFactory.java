/*
 * Singleton one-argument function that turns a store provider into a boolean delegate whose
 * default is fixed at false.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class BooleanPropertyFactory extends ft0<kv1<? super Object, ? extends kx1<? super Object, Boolean>>> implements Function1<Function0<? extends PreferenceStore<String>>, kv1<? super Object, ? extends kx1<? super Object, Boolean>>> {
  public static final BooleanPropertyFactory INSTANCE = new BooleanPropertyFactory();
  
  public BooleanPropertyFactory() {
    // The 1 matches invoke's single parameter.
    super(1);
  }
  
  @Override
  @ce1
  public final kv1<Object, kx1<Object, Boolean>> invoke(@ce1 Function0<? extends PreferenceStore<String>> cacheProvider) {
    zo0.p(cacheProvider, "cacheProvider");
    // Routes through booleanDelegate with false. The with-value factory is the path for any other
    // default.
    return CacheDelegates.booleanDelegate(false, cacheProvider);
  }
}
