/*
 * Singleton two-argument function that builds an int delegate from a given default and a store
 * provider.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import kotlin.properties.ReadWriteProperty;
import kotlin.properties.PropertyDelegateProvider;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class IntPropertyWithValueFactory extends Lambda implements Function2 {
  public static final IntPropertyWithValueFactory INSTANCE = new IntPropertyWithValueFactory();
  
  public IntPropertyWithValueFactory() {
    super(2);
  }
  
  @NotNull
  public final PropertyDelegateProvider<Object, ReadWriteProperty<Object, Integer>> intWithValue(int defaultValue, @NotNull Function0<? extends PreferenceStore<String>> cacheProvider) {
    Intrinsics.checkNotNullParameter(cacheProvider, "cacheProvider");
    return CacheDelegates.intDelegate(defaultValue, cacheProvider);
  }
  
  @Override
  public Object invoke(Object defaultValue, Object cacheProvider) {
    // The default may be any Number and is truncated with intValue. For example, a Double 3.9
    // becomes 3, and a Long 4294967297 becomes 1.
    return intWithValue(((Number) defaultValue).intValue(), (Function0) cacheProvider);
  }
}
