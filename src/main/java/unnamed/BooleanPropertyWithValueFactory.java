/*
 * Singleton two-argument function that builds a boolean delegate from a caller-chosen default and
 * a store provider.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import kotlin.properties.ReadWriteProperty;
import kotlin.properties.PropertyDelegateProvider;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class BooleanPropertyWithValueFactory extends Lambda implements Function2 {
  public static final BooleanPropertyWithValueFactory INSTANCE = new BooleanPropertyWithValueFactory();
  
  public BooleanPropertyWithValueFactory() {
    // The 2 matches the two parameters of invoke.
    super(2);
  }
  
  @NotNull
  public final PropertyDelegateProvider<Object, ReadWriteProperty<Object, Boolean>> booleanWithValue(boolean defaultValue, @NotNull Function0<? extends PreferenceStore<String>> cacheProvider) {
    Intrinsics.checkNotNullParameter(cacheProvider, "cacheProvider");
    return CacheDelegates.booleanDelegate(defaultValue, cacheProvider);
  }
  
  @Override
  public Object invoke(Object defaultValue, Object cacheProvider) {
    // The generic entry point casts its arguments. A null first argument fails when it is unboxed,
    // and a non-Boolean fails at the cast, in both cases before any delegate is built.
    return booleanWithValue((Boolean) defaultValue, (Function0) cacheProvider);
  }
}
