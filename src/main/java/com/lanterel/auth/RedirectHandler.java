/*
 * LoginStateStore that watches web view URLs for the authorization redirect. hasState reports
 * whether a URL starts with AuthService.REDIRECT_URL and, for such URLs, parses the parameters,
 * notifies the AuthListener and updates the tokens on AuthService. saveState turns a numeric code
 * into an AuthError for the listener, clearState does nothing, and getState always returns 2.
 */
package com.lanterel.auth;

import android.content.Context;
import android.os.Bundle;
import android.webkit.CookieSyncManager;

import com.lanterel.auth.callback.AuthListener;
import com.lanterel.auth.callback.LoginStateStore;
import com.lanterel.auth.error.AuthError;

class RedirectHandler implements LoginStateStore {
  final AuthService service;
  private final AuthListener listener;
  private final Context context;

  RedirectHandler(AuthService service, AuthListener listener, Context context) {
    this.service = service;
    this.listener = listener;
    this.context = context;
  }

  public void clearState(String url) {
  }

  public void saveState(int code, String message, String detail) {
    this.listener.onError(new AuthError(String.valueOf(code), message, detail));
  }

  public int getState(String url) {
    return 2;
  }

  public boolean hasState(String url) {
    // This call has side effects: each redirect URL passed in fires listener callbacks and changes
    // tokens, so calling it twice with the same URL notifies twice.
    return 1 == handleRedirect(url);
  }

  private int handleRedirect(String url) {
    if (url.startsWith(AuthService.REDIRECT_URL)) {
      Bundle values = AuthUtils.parseUrl(url);
      String error = values.getString("error");
      if (error != null) {
        // access_denied goes to onRestore with the parsed values, login_denied goes to onCancel,
        // and any other error goes to onError with the error text as both code and message.
        if ("access_denied".equalsIgnoreCase(error)) {
          this.listener.onRestore(values);
        } else if ("login_denied".equalsIgnoreCase(error)) {
          this.listener.onCancel();
        } else {
          this.listener.onError(new AuthError(error, error, url));
        }
        // After any error, cookies are cleared and the tokens and expiry are reset.
        AuthUtils.clearCookies(this.context);
        this.service.setAccessToken((String) null);
        this.service.setRefreshToken((String) null);
        this.service.setExpireTime(0L);
      } else {
        processTokens(values, url);
      }
      return 1;
    }
    return 0;
  }

  private void processTokens(Bundle values, String url) {
    CookieSyncManager.getInstance().sync();
    String accessToken = values.getString("access_token");
    String refreshToken = values.getString("refresh_token");
    String expiresIn = values.getString("expires_in");
    // All three values must be present; if any is missing, nothing is stored and the listener gets
    // an error carrying the URL.
    if ((accessToken != null) && (refreshToken != null) && (expiresIn != null)) {
      // If a setter or onComplete throws, tokens set before the throw stay set and the exception
      // is reported through onError.
      try {
        this.service.setAccessToken(accessToken);
        this.service.setRefreshToken(refreshToken);
        this.service.setExpiresIn(expiresIn);
        this.listener.onComplete(values);
      } catch (Exception exception) {
        this.listener.onError(new AuthError(exception.getClass().getName(), exception.getMessage(), exception.toString()));
      }
    } else {
      this.listener.onError(new AuthError("错误", "授权服务器返回的信息不完整", url));
    }
  }
}
