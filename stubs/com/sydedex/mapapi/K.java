/*
 * Stand-in for the map SDK's service request under its obfuscated name (outside code that no registry serves): a(Object)
 * starts it, and its answer goes to the G that made it.
 */
package com.sydedex.mapapi;

import java.net.Proxy;

abstract class K extends HttpTask {
	G owner;

	K(Object parameter, Proxy proxy, String url, String key) {
		super(proxy, url, key);
	}

	final void a(Object params) {
		execute(params);
	}

	@Override
	protected void onPostExecute(Object result) {
		owner.a(result);
	}
}
