/*
 * Stand-in for the map SDK's key check request under its obfuscated name (outside code that no registry serves): it would
 * ask the map service whether the key may use it (Boolean); no map service can be had, so no
 * answer (null) comes back.
 */
package com.sydedex.mapapi;

import java.net.Proxy;

final class ao extends K {

	ao(Object parameter, Proxy proxy, String url, String key) {
		super(parameter, proxy, url, key);
	}

	@Override
	protected Object doInBackground(Object params) {
		return null;
	}
}
