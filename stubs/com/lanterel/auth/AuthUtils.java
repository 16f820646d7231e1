/*
 * Stand-in for the sign-in SDK's helpers (outside code that no registry serves).
 */
package com.lanterel.auth;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.lanterel.a.j;
import com.lanterel.auth.error.ApiException;

class AuthUtils {

	/** The parameters of a URL's query and fragment, decoded. */
	static Bundle parseUrl(String url) {
		Bundle values = new Bundle();
		Uri uri = Uri.parse(url);
		String[] parts = { uri.getEncodedQuery(), uri.getEncodedFragment() };
		for (String part : parts) {
			if (part == null)
				continue;
			for (String pair : part.split("&")) {
				int equals = pair.indexOf('=');
				if (equals > 0)
					values.putString(Uri.decode(pair.substring(0, equals)), Uri.decode(pair.substring(equals + 1)));
			}
		}
		return values;
	}

	/** Drops the sign-in page's cookies. */
	static void clearCookies(Context context) {
		CookieSyncManager.createInstance(context);
		CookieManager.getInstance().removeAllCookie();
	}

	/** The error a response carries, or null. */
	static ApiException parseError(String response) {
		return j.c(response);
	}
}
