/*
 * Singleton one-argument function yielding int delegates whose default is fixed at 0.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class IntPropertyFactory extends ft0<kv1<? super Object, ? extends kx1<? super Object, Integer>>> implements Function1<Function0<? extends PreferenceStore<String>>, kv1<? super Object, ? extends kx1<? super Object, Integer>>> {
  public static final IntPropertyFactory INSTANCE = new IntPropertyFactory();
  
  public IntPropertyFactory() {
    // The 1 matches invoke's single parameter.
    super(1);
  }
  
  @Override
  @ce1
  public final kv1<Object, kx1<Object, Integer>> invoke(@ce1 Function0<? extends PreferenceStore<String>> cacheProvider) {
    zo0.p(cacheProvider, "cacheProvider");
    // Goes through intDelegate, so the resulting properties are IntProperty instances.
    return CacheDelegates.intDelegate(0, cacheProvider);
  }
}
