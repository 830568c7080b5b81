/*
 * Declares a single inject method that takes a Country.
 */
package app.injection.members;

import country.Country;

public interface Injector {

    void inject(Country country);
}
