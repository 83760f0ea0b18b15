/*
 * Singleton three-argument function that builds string delegates with a required default and a
 * change callback. Every captured value, including the default, goes through checkNotNullParameter both when the
 * delegate is built and each time it is applied.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import kotlin.properties.ReadWriteProperty;
import kotlin.properties.PropertyDelegateProvider;
import kotlin.reflect.KProperty;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class StringPropertyWithListenerFactory extends Lambda implements Function3 {
  public static final StringPropertyWithListenerFactory INSTANCE = new StringPropertyWithListenerFactory();
  
  public StringPropertyWithListenerFactory() {
    super(3);
  }
  
  public static final ReadWriteProperty createStringPropertyWithListener(String defaultValue, Function1 onValueChanged, Function0 cacheProvider, Object thisRef, KProperty property) {
    Intrinsics.checkNotNullParameter(defaultValue, "defaultValue");
    Intrinsics.checkNotNullParameter(onValueChanged, "onValueChanged");
    Intrinsics.checkNotNullParameter(cacheProvider, "cacheProvider");
    Intrinsics.checkNotNullParameter(property, "<anonymous parameter 1>");
    // A new StringPropertyWithListener is created on each application, taking the default,
    // callback and provider in that order.
    return new StringPropertyWithListener(defaultValue, onValueChanged, cacheProvider);
  }
  
  @NotNull
  public final PropertyDelegateProvider<Object, ReadWriteProperty<Object, String>> invoke(@NotNull String defaultValue, @NotNull Function1<? super String, Unit> onValueChanged, @NotNull Function0<? extends PreferenceStore<String>> cacheProvider) {
    Intrinsics.checkNotNullParameter(defaultValue, "defaultValue");
    Intrinsics.checkNotNullParameter(onValueChanged, "onValueChanged");
    Intrinsics.checkNotNullParameter(cacheProvider, "cacheProvider");
    return (thisRef, property) -> createStringPropertyWithListener(defaultValue, onValueChanged, cacheProvider, thisRef, property);
  }
  
  @Override
  public Object invoke(Object defaultValue, Object onValueChanged, Object cacheProvider) {
    // The casts make this call resolve to the typed overload above rather than back to this
    // method. A non-String default fails with ClassCastException.
    return invoke((String) defaultValue, (Function1) onValueChanged, (Function0) cacheProvider);
  }
}
