/*
 * Checked base exception for failures while querying or parsing IP information.
 */
package com.rensavo.geoip2.exception;

/**
 * IP信息查询解析异常
 */
public class GeoIp2Exception extends Exception {
	private static final long serialVersionUID = -1923104535309628719L;

	public GeoIp2Exception(String message) {
		super(message);
	}

}
