/*
 * Background thread started by AuthLauncher.fetchSession. It calls requestSession and reports the
 * outcome to the callback on this thread.
 */
package com.lanterel.auth;

import android.content.Context;
import android.os.Bundle;

import com.lanterel.auth.callback.RequestCallback;
import com.lanterel.auth.error.ApiException;

class SessionFetchThread extends Thread {
  final AuthLauncher launcher;
  private final Bundle bundle;
  private final Context context;
  private final RequestCallback callback;
  private final Object state;

  SessionFetchThread(AuthLauncher launcher, Bundle bundle, Context context, RequestCallback callback, Object state) {
    this.launcher = launcher;
    this.bundle = bundle;
    this.context = context;
    this.callback = callback;
    this.state = state;
  }

  public void run() {
    try {
      String result = this.launcher.service.requestSession(this.bundle, this.context);
      ApiException apiException = new ApiException(result);
      // A non-null result counts as error text wrapped in ApiException. Only null counts as
      // success, and onSuccess then receives null.
      if (result != null) {
        this.callback.onError(apiException, this.state);
      } else {
        this.callback.onSuccess((String) null, this.state);
      }
    } catch (Throwable err) {
      // This also catches throwables from the callbacks themselves, so a failing onError or
      // onSuccess is followed by onException.
      this.callback.onException(err, this.state);
    }
  }
}
