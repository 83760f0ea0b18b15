/*
 * Builds property delegates backed by a preference store. Each public static field holds a shared
 * factory singleton cast to a Kotlin function type, and each getter returns that same field. A
 * factory or create method takes a store provider, plus a default where the type allows one, and
 * returns a delegate lambda. Invoking that lambda with an owner and a property yields a new
 * property object that holds the provider. The store itself is fetched from the provider only when
 * that property object is read or written, not when the delegate is built.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import kotlin.properties.ReadWriteProperty;
import kotlin.properties.PropertyDelegateProvider;
import kotlin.reflect.KProperty;
import kotlin.Unit;

import androidx.annotation.RestrictTo;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * Factories for property delegates that read and write values in a {@link PreferenceStore},
 * using the property name as the key.
 */
public final class CacheDelegates {
  /**
   * Reading INSTANCE here initializes the matching factory class while CacheDelegates initializes.
   * The cast only re-types the singleton, so this field and its getter hand out one shared object.
   */
  @RestrictTo({RestrictTo.Scope.LIBRARY})
  @NotNull
  public static final Function1<Function0<? extends PreferenceStore<String>>, PropertyDelegateProvider<Object, ReadWriteProperty<Object, Integer>>> intFactory = (Function1)IntPropertyFactory.INSTANCE;
  
  /**
   * Two-argument variants take the default first and the provider second, the same order as their
   * factory's invoke.
   */
  @RestrictTo({RestrictTo.Scope.LIBRARY})
  @NotNull
  public static final Function2<Integer, Function0<? extends PreferenceStore<String>>, PropertyDelegateProvider<Object, ReadWriteProperty<Object, Integer>>> intWithValueFactory = (Function2)IntPropertyWithValueFactory.INSTANCE;
  
  @RestrictTo({RestrictTo.Scope.LIBRARY})
  @NotNull
  public static final Function1<Function0<? extends PreferenceStore<String>>, PropertyDelegateProvider<Object, ReadWriteProperty<Object, Float>>> floatFactory = (Function1)FloatPropertyFactory.INSTANCE;
  
  @RestrictTo({RestrictTo.Scope.LIBRARY})
  @NotNull
  public static final Function1<Function0<? extends PreferenceStore<String>>, PropertyDelegateProvider<Object, ReadWriteProperty<Object, String>>> stringFactory = (Function1)StringPropertyFactory.INSTANCE;
  
  @RestrictTo({RestrictTo.Scope.LIBRARY})
  @NotNull
  public static final Function1<Function0<? extends PreferenceStore<String>>, PropertyDelegateProvider<Object, ReadWriteProperty<Object, String>>> emptyStringFactory = (Function1)EmptyStringPropertyFactory.INSTANCE;
  
  @RestrictTo({RestrictTo.Scope.LIBRARY})
  @NotNull
  public static final Function1<Function0<? extends PreferenceStore<String>>, PropertyDelegateProvider<Object, ReadWriteProperty<Object, Long>>> longFactory = (Function1)LongPropertyFactory.INSTANCE;
  
  @RestrictTo({RestrictTo.Scope.LIBRARY})
  @NotNull
  public static final Function1<Function0<? extends PreferenceStore<String>>, PropertyDelegateProvider<Object, ReadWriteProperty<Object, Boolean>>> booleanFactory = (Function1)BooleanPropertyFactory.INSTANCE;
  
  @RestrictTo({RestrictTo.Scope.LIBRARY})
  @NotNull
  public static final Function2<Boolean, Function0<? extends PreferenceStore<String>>, PropertyDelegateProvider<Object, ReadWriteProperty<Object, Boolean>>> booleanWithValueFactory = (Function2)BooleanPropertyWithValueFactory.INSTANCE;
  
  /**
   * Three-argument variants take the default, then a change callback, then the provider.
   */
  @RestrictTo({RestrictTo.Scope.LIBRARY})
  @NotNull
  public static final Function3<Boolean, Function1<? super Boolean, Unit>, Function0<? extends PreferenceStore<String>>, PropertyDelegateProvider<Object, ReadWriteProperty<Object, Boolean>>> booleanWithListenerFactory = (Function3)BooleanPropertyWithListenerFactory.INSTANCE;
  
  @RestrictTo({RestrictTo.Scope.LIBRARY})
  @NotNull
  public static final Function3<String, Function1<? super String, Unit>, Function0<? extends PreferenceStore<String>>, PropertyDelegateProvider<Object, ReadWriteProperty<Object, String>>> stringWithListenerFactory = (Function3)StringPropertyWithListenerFactory.INSTANCE;
  
  /**
   * Raw-typed entry point that the boolean factories call. It forwards unchanged to
   * createBooleanDelegate, so both return equivalent delegates for the same arguments.
   */
  public static final PropertyDelegateProvider booleanDelegate(boolean defaultValue, Function0 cacheProvider) {
    return createBooleanDelegate(defaultValue, cacheProvider);
  }
  
  /**
   * Raw-typed entry point that the int factories call. It forwards unchanged to createIntDelegate.
   */
  public static final PropertyDelegateProvider intDelegate(int defaultValue, Function0 cacheProvider) {
    return createIntDelegate(defaultValue, cacheProvider);
  }
  
  /**
   * The lambda captures defaultValue and cacheProvider. Each call with an owner and a property
   * builds a new BooleanProperty, so one delegate can serve several properties, each keyed by its
   * own name.
   */
  public static final PropertyDelegateProvider<Object, ReadWriteProperty<Object, Boolean>> createBooleanDelegate(boolean defaultValue, Function0<? extends PreferenceStore<String>> cacheProvider) {
    return (thisRef, property) -> createBooleanProperty(cacheProvider, defaultValue, thisRef, property);
  }
  
  /**
   * Example: mask 1 with defaultValue true gives a delegate defaulting to false, mask 0 keeps
   * true, and mask 2 also keeps true because only bit 0 is tested.
   */
  public static PropertyDelegateProvider createBooleanDelegateDefault(boolean defaultValue, Function0 cacheProvider, int mask, Object marker) {
    // bit 0 of the mask selects the default value false
    if ((mask & 0x1) != 0)
      defaultValue = false; 
    return createBooleanDelegate(defaultValue, cacheProvider);
  }
  
  /**
   * This is the body of the delegate lambda. thisRef is accepted but not passed on, so the new
   * property depends only on the provider and default. Both the provider and the property go
   * through checkNotNullParameter before construction.
   */
  public static final ReadWriteProperty createBooleanProperty(Function0 cacheProvider, boolean defaultValue, Object thisRef, KProperty property) {
    Intrinsics.checkNotNullParameter(cacheProvider, "cacheProvider");
    Intrinsics.checkNotNullParameter(property, "<anonymous parameter 1>");
    return new BooleanProperty(cacheProvider, defaultValue);
  }
  
  /**
   * This getter and the ones below return the same objects as the public fields, so callers get
   * identical instances whichever they use.
   */
  @NotNull
  public static final Function1<Function0<? extends PreferenceStore<String>>, PropertyDelegateProvider<Object, ReadWriteProperty<Object, Boolean>>> getBooleanFactory() {
    return booleanFactory;
  }
  
  @NotNull
  public static final Function2<Boolean, Function0<? extends PreferenceStore<String>>, PropertyDelegateProvider<Object, ReadWriteProperty<Object, Boolean>>> getBooleanWithValueFactory() {
    return booleanWithValueFactory;
  }
  
  @NotNull
  public static final Function1<Function0<? extends PreferenceStore<String>>, PropertyDelegateProvider<Object, ReadWriteProperty<Object, Float>>> getFloatFactory() {
    return floatFactory;
  }
  
  @NotNull
  public static final Function1<Function0<? extends PreferenceStore<String>>, PropertyDelegateProvider<Object, ReadWriteProperty<Object, Integer>>> getIntFactory() {
    return intFactory;
  }
  
  @NotNull
  public static final Function2<Integer, Function0<? extends PreferenceStore<String>>, PropertyDelegateProvider<Object, ReadWriteProperty<Object, Integer>>> getIntWithValueFactory() {
    return intWithValueFactory;
  }
  
  @NotNull
  public static final Function1<Function0<? extends PreferenceStore<String>>, PropertyDelegateProvider<Object, ReadWriteProperty<Object, Long>>> getLongFactory() {
    return longFactory;
  }
  
  @NotNull
  public static final Function1<Function0<? extends PreferenceStore<String>>, PropertyDelegateProvider<Object, ReadWriteProperty<Object, String>>> getStringFactory() {
    return stringFactory;
  }
  
  @NotNull
  public static final Function3<Boolean, Function1<? super Boolean, Unit>, Function0<? extends PreferenceStore<String>>, PropertyDelegateProvider<Object, ReadWriteProperty<Object, Boolean>>> getBooleanWithListenerFactory() {
    return booleanWithListenerFactory;
  }
  
  @NotNull
  public static final Function3<String, Function1<? super String, Unit>, Function0<? extends PreferenceStore<String>>, PropertyDelegateProvider<Object, ReadWriteProperty<Object, String>>> getStringWithListenerFactory() {
    return stringWithListenerFactory;
  }
  
  @NotNull
  public static final Function1<Function0<? extends PreferenceStore<String>>, PropertyDelegateProvider<Object, ReadWriteProperty<Object, String>>> getEmptyStringFactory() {
    return emptyStringFactory;
  }
  
  /**
   * Same shape as createBooleanDelegate: each lambda call creates a new IntProperty that carries
   * the captured default.
   */
  public static final PropertyDelegateProvider<Object, ReadWriteProperty<Object, Integer>> createIntDelegate(int defaultValue, Function0<? extends PreferenceStore<String>> cacheProvider) {
    return (thisRef, property) -> createIntProperty(cacheProvider, defaultValue, thisRef, property);
  }
  
  /**
   * thisRef is not used, so only the provider and the default reach the IntProperty.
   */
  public static final ReadWriteProperty createIntProperty(Function0 cacheProvider, int defaultValue, Object thisRef, KProperty property) {
    Intrinsics.checkNotNullParameter(cacheProvider, "cacheProvider");
    Intrinsics.checkNotNullParameter(property, "<anonymous parameter 1>");
    return new IntProperty(cacheProvider, defaultValue);
  }
}
