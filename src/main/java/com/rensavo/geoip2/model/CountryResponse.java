/*
 * Country database result; Jackson builds it by passing the JSON "country" object to the
 * constructor, and a missing object yields an empty Country.
 */
package com.rensavo.geoip2.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.rensavo.geoip2.record.Country;

/**
 * 结果模型 国家/区域数据库
 */
public final class CountryResponse extends AbstractCountryResponse {

    public CountryResponse(@JsonProperty("country") Country country) {
        super(country);
    }

}
