/*
 * Immutable country record holding only an ISO code, read from and written to the JSON key
 * iso_code; the no-argument constructor leaves it null.
 */
package com.rensavo.geoip2.record;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 结果字段推断：国家/区域数据
 */
public class Country {

	/**
	 * ISO 国家代码
	 */
	private final String isoCode;

	public Country() {
		this(null);
	}

	public Country(
			@JsonProperty("iso_code") String isoCode) {
		this.isoCode = isoCode;
	}

	@JsonProperty("iso_code")
	public String getIsoCode() {
		return isoCode;
	}

}
