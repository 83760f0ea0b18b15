/*
 * String property whose reads hand the property name and an empty default to the store's c. Its
 * writes go to the same g that StringProperty uses.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class EmptyStringProperty implements kx1<Object, String> {
  public final Function0<PreferenceStore<String>> cacheProvider;
  
  public EmptyStringProperty(Function0<? extends PreferenceStore<String>> cacheProvider) {
    this.cacheProvider = (Function0)cacheProvider;
  }
  
  @Override
  @ce1
  public String getValue(@re1 Object thisRef, @ce1 ks0<?> property) {
    zo0.p(property, "property");
    return this.cacheProvider.invoke().c(property.getName(), "");
  }
  
  @Override
  public void a(@re1 Object thisRef, @ce1 ks0<?> property, @ce1 String value) {
    zo0.p(property, "property");
    // Unlike StringProperty, the written value goes through zo0.p before the store sees it.
    zo0.p(value, "value");
    this.cacheProvider.invoke().g(property.getName(), value);
  }
}
