/*
 * Float property with a fixed default of 0.0F. Reads call the store's l with the property name and
 * that default, and writes call its d.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class FloatProperty implements kx1 {
  public final Function0<PreferenceStore<String>> cacheProvider;
  
  public FloatProperty(Function0<? extends PreferenceStore<String>> cacheProvider) {
    this.cacheProvider = (Function0)cacheProvider;
  }
  
  @Override
  public void a(Object thisRef, ks0 property, Object value) {
    // Any Number is accepted and narrowed. For example, an Integer 3 is written as 3.0F and a
    // Double 0.1 as the nearest float.
    putValue(thisRef, property, ((Number) value).floatValue());
  }
  
  @ce1
  public Float getValue(@re1 Object thisRef, @ce1 ks0<?> property) {
    zo0.p(property, "property");
    return this.cacheProvider.invoke().l(property.getName(), 0.0F);
  }
  
  public void putValue(@re1 Object thisRef, @ce1 ks0<?> property, float value) {
    zo0.p(property, "property");
    this.cacheProvider.invoke().d(property.getName(), value);
  }
}
