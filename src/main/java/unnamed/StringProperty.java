/*
 * String property with no default. Reads call the store's h with just the property name, and
 * writes pass the name and value to its g without passing the value through zo0.p.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class StringProperty implements kx1<Object, String> {
  public final Function0<PreferenceStore<String>> cacheProvider;
  
  public StringProperty(Function0<? extends PreferenceStore<String>> cacheProvider) {
    this.cacheProvider = (Function0)cacheProvider;
  }
  
  @Override
  @re1
  public String getValue(@re1 Object thisRef, @ce1 ks0<?> property) {
    zo0.p(property, "property");
    return this.cacheProvider.invoke().h(property.getName());
  }
  
  @Override
  public void a(@re1 Object thisRef, @ce1 ks0<?> property, @re1 String value) {
    zo0.p(property, "property");
    this.cacheProvider.invoke().g(property.getName(), value);
  }
}
