/*
 * Boolean property over a store. Reads pass the property name and the stored default to the
 * store's n, and writes pass the name and value to its a.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class BooleanProperty implements kx1 {
  public final Function0<PreferenceStore<String>> cacheProvider;
  
  public final boolean defaultValue;
  
  public BooleanProperty(Function0<? extends PreferenceStore<String>> cacheProvider, boolean defaultValue) {
    this.cacheProvider = (Function0)cacheProvider;
    this.defaultValue = defaultValue;
  }
  
  @Override
  public void a(Object thisRef, ks0 property, Object value) {
    // Casting to Boolean and unboxing into putValue means a null value throws before the store is
    // reached.
    putValue(thisRef, property, (Boolean) value);
  }
  
  @ce1
  public Boolean getValue(@re1 Object thisRef, @ce1 ks0<?> property) {
    zo0.p(property, "property");
    // thisRef is ignored, so same-named properties on different owners use the same key.
    return this.cacheProvider.invoke().n(property.getName(), this.defaultValue);
  }
  
  public void putValue(@re1 Object thisRef, @ce1 ks0<?> property, boolean value) {
    zo0.p(property, "property");
    this.cacheProvider.invoke().a(property.getName(), value);
  }
}
