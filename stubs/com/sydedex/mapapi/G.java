/*
 * Stand-in for the map SDK's service client under its obfuscated name (outside code that no registry serves): a() counts
 * the requests to make (a), b() makes one that answers to a(Object).
 */
package com.sydedex.mapapi;

import android.content.Context;

import java.net.Proxy;

abstract class G {
	int a;
	private d settings;

	G(d settings, Context context) {
		this.settings = settings;
	}

	/** One request when the settings name a service, else none. */
	public void a() {
		a = settings.url != null ? 1 : 0;
	}

	K b() {
		K request = a(null, settings.proxy, settings.url, settings.key);
		request.owner = this;
		return request;
	}

	public abstract K a(Object parameter, Proxy proxy, String url, String key);

	public abstract void a(Object result);
}
