package com.rensavo.geoip2.model;

import com.rensavo.geoip2.record.Country;

import u4.u;

/**
 * 结果模型 国家/区域数据库
 */
public final class CountryResponse extends AbstractCountryResponse {

    /**
     * A null country is accepted here because the parent swaps in an empty Country.
     */
    public CountryResponse(@u("country") Country country) {
        super(country);
    }

}
