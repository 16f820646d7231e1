/*
 * Extends G and builds ao objects from a parameter, proxy, URL and referer. It also hands the
 * first non-null Boolean given to a(Object) to GlobalStore.e().
 */
package com.sydedex.mapapi;

import android.content.Context;

import java.net.Proxy;

final class C extends G {

	private boolean b;

	public C(d settings, Context context) {
		super(settings, context);
		b = false;
	}

	@Override
	public final void a() {
		super.a();
		if (a > 0 && !b) {
			Object discarded = new Object();
			b().a(discarded);
		}
	}

	@Override
	public final K a(Object parameter, Proxy proxy, String url,
			String referer) {
		return new ao(parameter, proxy, url, referer);
	}

	@Override
	public final void a(Object parameter) {
		// Any argument that is not a Boolean throws ClassCastException here.
		Boolean flag = (Boolean) parameter;
		if (flag == null) {
			return;
		}
		// Once this is set, a() stops passing new objects to b().a, and nothing in this class
		// resets it.
		b = true;
		GlobalStore.e().b(flag.booleanValue());
	}

}
