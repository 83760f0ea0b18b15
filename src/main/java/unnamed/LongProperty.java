/*
 * Long property with default 0L. Reads call the store's j with the property name and 0L, and
 * writes call its m. The store is obtained from the provider on each call.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class LongProperty implements kx1 {
  public final Function0<PreferenceStore<String>> cacheProvider;
  
  public LongProperty(Function0<? extends PreferenceStore<String>> cacheProvider) {
    this.cacheProvider = (Function0)cacheProvider;
  }
  
  @Override
  public void a(Object thisRef, ks0 property, Object value) {
    // Any Number is converted with longValue. For example, an Integer 7 is written as 7L and a
    // Double 2.5 as 2L.
    putValue(thisRef, property, ((Number) value).longValue());
  }
  
  @ce1
  public Long getValue(@re1 Object thisRef, @ce1 ks0<?> property) {
    zo0.p(property, "property");
    return this.cacheProvider.invoke().j(property.getName(), 0L);
  }
  
  public void putValue(@re1 Object thisRef, @ce1 ks0<?> property, long value) {
    zo0.p(property, "property");
    this.cacheProvider.invoke().m(property.getName(), value);
  }
}
