/*
 * Base for responses holding a country record; a null country becomes an empty Country, so
 * getCountry never returns null.
 */
package com.rensavo.geoip2.model;

import com.rensavo.geoip2.record.Country;

public abstract class AbstractCountryResponse {

    private final Country country;

    public AbstractCountryResponse(Country country) {
        this.country = country == null ? new Country() : country;
    }

    public Country getCountry() {
        return country;
    }

}
