/*
 * Singleton one-argument function yielding int delegates whose default is fixed at 0.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import kotlin.properties.ReadWriteProperty;
import kotlin.properties.PropertyDelegateProvider;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class IntPropertyFactory extends Lambda<PropertyDelegateProvider<? super Object, ? extends ReadWriteProperty<? super Object, Integer>>> implements Function1<Function0<? extends PreferenceStore<String>>, PropertyDelegateProvider<? super Object, ? extends ReadWriteProperty<? super Object, Integer>>> {
  public static final IntPropertyFactory INSTANCE = new IntPropertyFactory();
  
  public IntPropertyFactory() {
    // The 1 matches invoke's single parameter.
    super(1);
  }
  
  @Override
  @NotNull
  public final PropertyDelegateProvider<Object, ReadWriteProperty<Object, Integer>> invoke(@NotNull Function0<? extends PreferenceStore<String>> cacheProvider) {
    Intrinsics.checkNotNullParameter(cacheProvider, "cacheProvider");
    // Goes through intDelegate, so the resulting properties are IntProperty instances.
    return CacheDelegates.intDelegate(0, cacheProvider);
  }
}
