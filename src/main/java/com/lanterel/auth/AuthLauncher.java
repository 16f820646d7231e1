/*
 * Starts each session or token request on a new background thread and passes itself so the thread
 * can reach the shared AuthService. The RequestCallback therefore runs on that thread, receiving
 * the caller's state object unchanged.
 */
package com.lanterel.auth;

import android.content.Context;
import android.os.Bundle;

import com.lanterel.auth.callback.RequestCallback;

public class AuthLauncher {
  AuthService service;

  public AuthLauncher(AuthService service) {
    this.service = service;
  }

  public void fetchSession(Context context, Bundle bundle,
      RequestCallback callback, Object state) {
    new SessionFetchThread(this, bundle, context, callback, state).start();
  }

  public void fetchToken(Context context, String action,
      Bundle bundle, String url,
      RequestCallback callback, Object state) {
    new TokenFetchThread(this, context, action, bundle,
        url, callback, state).start();
  }
}
