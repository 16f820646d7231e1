/*
 * Stand-in for the sign-in SDK's entry point under its obfuscated name (outside code that no
 * registry serves). No sign-in service can be had: authorizing answers the listener with an
 * error, and API requests fail with IOException. The session lives in AuthService.
 */
package com.lanterel.auth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import java.io.IOException;
import java.util.Map;

public class d_2 {
	private static d_2 instance;

	public static synchronized d_2 a() {
		if (instance == null) {
			instance = new d_2();
		}
		return instance;
	}

	/** Loads the saved session: the stand-in keeps it in memory only, so there is nothing to load. */
	public void a(Context context) {
	}

	/** Whether a session is bound. */
	public boolean b() {
		return AuthService.getInstance().isSessionValid();
	}

	/** The bound account's name: no sign-in ever tells it here. */
	public String c() {
		return null;
	}

	/** Logs out. */
	public void c(Context context) {
		AuthUtils.clearCookies(context);
		AuthService service = AuthService.getInstance();
		service.setAccessToken(null);
		service.setRefreshToken(null);
		service.setExpireTime(0L);
	}

	public void b(String accessToken) {
		AuthService.getInstance().setAccessToken(accessToken);
	}

	/** Asks for a sign-in with these scopes; there is no sign-in service to ask. */
	public void a(Activity activity, String[] scopes, com.lanterel.a.b.b listener) {
		listener.a(new com.lanterel.a.a.a_2("开心网登录服务不可用"));
	}

	/** Posts to an API path with files. */
	public String a(Context context, String path, Bundle params, Map<String, Object> files) throws IOException {
		return AuthService.getInstance().request(path);
	}

	/** Calls an API path with the given HTTP method. */
	public String a(Context context, String path, Bundle params, String httpMethod) throws IOException {
		return AuthService.getInstance().request(path);
	}
}
