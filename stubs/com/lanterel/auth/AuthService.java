/*
 * Stand-in for the sign-in SDK's service (outside code that no registry serves). It keeps the
 * session (tokens and expiry) in memory; no sign-in server can be had, so every request it is
 * asked to make fails with IOException.
 */
package com.lanterel.auth;

import android.content.Context;
import android.os.Bundle;

import java.io.IOException;

public class AuthService {

	/** Where the sign-in page sends its answer; never loaded, only matched. */
	public static String REDIRECT_URL = "lanterel://auth/callback";

	private static AuthService instance;

	private String accessToken;
	private String refreshToken;
	private long expireTime;

	public static synchronized AuthService getInstance() {
		if (instance == null) {
			instance = new AuthService();
		}
		return instance;
	}

	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}

	public void setRefreshToken(String refreshToken) {
		this.refreshToken = refreshToken;
	}

	public void setExpireTime(long expireTime) {
		this.expireTime = expireTime;
	}

	/** Seconds from now; a value that is not a number throws. */
	public void setExpiresIn(String expiresIn) {
		this.expireTime = System.currentTimeMillis() + Long.parseLong(expiresIn) * 1000L;
	}

	/** A token is held and, when it has an expiry, it has not passed. */
	boolean isSessionValid() {
		return accessToken != null && (expireTime == 0L || System.currentTimeMillis() < expireTime);
	}

	String requestToken(Context context, String action, Bundle params, String url) throws IOException {
		return request(url);
	}

	String requestSession(Bundle params, Context context) throws IOException {
		return request("session");
	}

	String request(String path) throws IOException {
		throw new IOException("开心网服务不可用: " + path);
	}
}
