/*
 * Signals that a lookup found no record for the requested address or IP.
 */
package com.rensavo.geoip2.exception;

/**
 * 未找到指定地址(或IP)信息异常
 */
public final class AddressNotFoundException extends GeoIp2Exception {
	private static final long serialVersionUID = -639962574626980783L;

	public AddressNotFoundException(String message) {
		super(message);
	}

}
