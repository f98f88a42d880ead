package com.rensavo.geoip2;

public final class R {

	private R() {
	}

}
