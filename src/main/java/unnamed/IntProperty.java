/*
 * Int property over a store. Reads hand the property name and the stored default to the store's k,
 * writes hand the name and value to its b, and the provider is invoked on each call.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class IntProperty implements kx1 {
  public final Function0<PreferenceStore<String>> cacheProvider;
  
  public final int defaultValue;
  
  public IntProperty(Function0<? extends PreferenceStore<String>> cacheProvider, int defaultValue) {
    this.cacheProvider = (Function0)cacheProvider;
    this.defaultValue = defaultValue;
  }
  
  @Override
  public void a(Object thisRef, ks0 property, Object value) {
    // Any Number is narrowed with intValue, so a Long 4294967297 is written as 1. A null value
    // fails at the unboxing call.
    putValue(thisRef, property, ((Number) value).intValue());
  }
  
  @ce1
  public Integer getValue(@re1 Object thisRef, @ce1 ks0<?> property) {
    zo0.p(property, "property");
    return this.cacheProvider.invoke().k(property.getName(), this.defaultValue);
  }
  
  public void putValue(@re1 Object thisRef, @ce1 ks0<?> property, int value) {
    zo0.p(property, "property");
    this.cacheProvider.invoke().b(property.getName(), value);
  }
}
