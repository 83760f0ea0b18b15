/*
 * Singleton factory for delegates of string properties that take no default. The lambda is built
 * here and captures only the store provider.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import kotlin.properties.ReadWriteProperty;
import kotlin.properties.PropertyDelegateProvider;
import kotlin.reflect.KProperty;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class StringPropertyFactory extends Lambda<PropertyDelegateProvider<? super Object, ? extends ReadWriteProperty<? super Object, String>>> implements Function1<Function0<? extends PreferenceStore<String>>, PropertyDelegateProvider<? super Object, ? extends ReadWriteProperty<? super Object, String>>> {
  public static final StringPropertyFactory INSTANCE = new StringPropertyFactory();
  
  public StringPropertyFactory() {
    super(1);
  }
  
  /**
   * Runs each time the delegate is applied and returns a new StringProperty. The owner is not
   * kept, so the key later comes from the property name alone.
   */
  public static final ReadWriteProperty createStringProperty(Function0 cacheProvider, Object thisRef, KProperty property) {
    Intrinsics.checkNotNullParameter(cacheProvider, "cacheProvider");
    Intrinsics.checkNotNullParameter(property, "<anonymous parameter 1>");
    return new StringProperty(cacheProvider);
  }
  
  @Override
  @NotNull
  public final PropertyDelegateProvider<Object, ReadWriteProperty<Object, String>> invoke(@NotNull Function0<? extends PreferenceStore<String>> cacheProvider) {
    Intrinsics.checkNotNullParameter(cacheProvider, "cacheProvider");
    return (thisRef, property) -> createStringProperty(cacheProvider, thisRef, property);
  }
}
