/*
 * Singleton factory for string delegates whose reads pass an empty-string default to the store. It
 * builds the lambda itself around the captured provider.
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

public final class EmptyStringPropertyFactory extends Lambda<PropertyDelegateProvider<? super Object, ? extends ReadWriteProperty<? super Object, String>>> implements Function1<Function0<? extends PreferenceStore<String>>, PropertyDelegateProvider<? super Object, ? extends ReadWriteProperty<? super Object, String>>> {
  public static final EmptyStringPropertyFactory INSTANCE = new EmptyStringPropertyFactory();
  
  public EmptyStringPropertyFactory() {
    super(1);
  }
  
  /**
   * Runs each time the delegate is applied: the owner is dropped and a new EmptyStringProperty is
   * made around the provider.
   */
  public static final ReadWriteProperty createEmptyStringProperty(Function0 cacheProvider, Object thisRef, KProperty property) {
    Intrinsics.checkNotNullParameter(cacheProvider, "cacheProvider");
    Intrinsics.checkNotNullParameter(property, "<anonymous parameter 1>");
    return new EmptyStringProperty(cacheProvider);
  }
  
  @Override
  @NotNull
  public final PropertyDelegateProvider<Object, ReadWriteProperty<Object, String>> invoke(@NotNull Function0<? extends PreferenceStore<String>> cacheProvider) {
    Intrinsics.checkNotNullParameter(cacheProvider, "cacheProvider");
    // Compared with StringPropertyFactory, the properties built here supply a default on reads and
    // check written values with checkNotNullParameter.
    return (thisRef, property) -> createEmptyStringProperty(cacheProvider, thisRef, property);
  }
}
