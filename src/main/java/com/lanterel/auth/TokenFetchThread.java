/*
 * Background thread started by AuthLauncher.fetchToken. It calls requestToken with the action,
 * bundle and URL, then checks the response for an API error before reporting to the callback on
 * this thread.
 */
package com.lanterel.auth;

import android.content.Context;
import android.os.Bundle;

import com.lanterel.auth.callback.RequestCallback;
import com.lanterel.auth.error.ApiException;

class TokenFetchThread extends Thread {
  final AuthLauncher launcher;
  private final Context context;
  private final String action;
  private final Bundle bundle;
  private final String url;
  private final RequestCallback callback;
  private final Object state;

  TokenFetchThread(AuthLauncher launcher, Context context, String action, Bundle bundle,
      String url, RequestCallback callback, Object state) {
    this.launcher = launcher;
    this.context = context;
    this.action = action;
    this.bundle = bundle;
    this.url = url;
    this.callback = callback;
    this.state = state;
  }

  public void run() {
    try {
      String result = this.launcher.service.requestToken(this.context, this.action, this.bundle, this.url);
      ApiException apiException = AuthUtils.parseError(result);
      // A non-null result from parseError goes to onError; otherwise the raw response string goes
      // to onSuccess.
      if (apiException != null) {
        this.callback.onError(apiException, this.state);
      } else {
        this.callback.onSuccess(result, this.state);
      }
    } catch (Throwable err) {
      // Throwables from the callbacks are caught here too, so a callback that throws is followed
      // by onException on the same callback.
      this.callback.onException(err, this.state);
    }
  }
}
