/*
 * Singleton one-argument function that turns a store provider into a boolean delegate whose
 * default is fixed at false.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import kotlin.properties.ReadWriteProperty;
import kotlin.properties.PropertyDelegateProvider;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class BooleanPropertyFactory extends Lambda<PropertyDelegateProvider<? super Object, ? extends ReadWriteProperty<? super Object, Boolean>>> implements Function1<Function0<? extends PreferenceStore<String>>, PropertyDelegateProvider<? super Object, ? extends ReadWriteProperty<? super Object, Boolean>>> {
  public static final BooleanPropertyFactory INSTANCE = new BooleanPropertyFactory();
  
  public BooleanPropertyFactory() {
    // The 1 matches invoke's single parameter.
    super(1);
  }
  
  @Override
  @NotNull
  public final PropertyDelegateProvider<Object, ReadWriteProperty<Object, Boolean>> invoke(@NotNull Function0<? extends PreferenceStore<String>> cacheProvider) {
    Intrinsics.checkNotNullParameter(cacheProvider, "cacheProvider");
    // Routes through booleanDelegate with false. The with-value factory is the path for any other
    // default.
    return CacheDelegates.booleanDelegate(false, cacheProvider);
  }
}
