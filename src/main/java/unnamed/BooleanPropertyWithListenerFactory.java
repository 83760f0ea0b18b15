/*
 * Singleton three-argument function that builds boolean delegates which also carry a change
 * callback. invoke casts its arguments for booleanWithListener, whose lambda captures the default,
 * the callback and the provider.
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

public final class BooleanPropertyWithListenerFactory extends Lambda implements Function3 {
  public static final BooleanPropertyWithListenerFactory INSTANCE = new BooleanPropertyWithListenerFactory();
  
  public BooleanPropertyWithListenerFactory() {
    super(3);
  }
  
  /**
   * Each application of the lambda creates a new BooleanPropertyWithListener. It receives the
   * default, callback and provider in that order, and the owner is not passed.
   */
  public static final ReadWriteProperty createBooleanPropertyWithListener(boolean defaultValue, Function1 onValueChanged, Function0 cacheProvider, Object thisRef, KProperty property) {
    Intrinsics.checkNotNullParameter(onValueChanged, "onValueChanged");
    Intrinsics.checkNotNullParameter(cacheProvider, "cacheProvider");
    Intrinsics.checkNotNullParameter(property, "<anonymous parameter 1>");
    return new BooleanPropertyWithListener(defaultValue, onValueChanged, cacheProvider);
  }
  
  @NotNull
  public final PropertyDelegateProvider<Object, ReadWriteProperty<Object, Boolean>> booleanWithListener(boolean defaultValue, @NotNull Function1<? super Boolean, Unit> onValueChanged, @NotNull Function0<? extends PreferenceStore<String>> cacheProvider) {
    Intrinsics.checkNotNullParameter(onValueChanged, "onValueChanged");
    Intrinsics.checkNotNullParameter(cacheProvider, "cacheProvider");
    // The callback and the provider are checked with checkNotNullParameter once here and again each time the
    // lambda runs.
    return (thisRef, property) -> createBooleanPropertyWithListener(defaultValue, onValueChanged, cacheProvider, thisRef, property);
  }
  
  @Override
  public Object invoke(Object defaultValue, Object onValueChanged, Object cacheProvider) {
    // A null first argument fails when the Boolean is unboxed.
    return booleanWithListener((Boolean) defaultValue, (Function1) onValueChanged, (Function0) cacheProvider);
  }
}
