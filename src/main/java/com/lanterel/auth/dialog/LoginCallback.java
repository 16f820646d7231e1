/*
 * Receives the outcome of the session request started by LoginDialog.login(). Every outcome
 * dismisses the progress dialog if one exists; success calls onComplete, and errors or exceptions
 * become AuthError reports to the same listener.
 */
package com.lanterel.auth.dialog;

import android.os.Bundle;

import com.lanterel.auth.callback.RequestCallback;
import com.lanterel.auth.error.ApiException;
import com.lanterel.auth.error.AuthError;

class LoginCallback implements RequestCallback {
    final LoginDialog dialog;

    LoginCallback(LoginDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(String response, Object state) {
        // The progress dialog is dismissed before onComplete, so the spinner is gone before
        // listener code runs.
        if (dialog.progressDialog != null)
            dialog.progressDialog.dismiss();
        dialog.listener.onComplete((Bundle) null);
    }

    @Override
    public void onError(ApiException error, Object state) {
        // A null error skips the listener call, but the progress dialog is still dismissed below.
        if (error != null)
            dialog.listener.onError(new AuthError(error.getMessage(), error.getMessage(), error.getDetail()));

        if (dialog.progressDialog != null)
            dialog.progressDialog.dismiss();
    }

    @Override
    public void onException(Throwable error, Object state) {
        if (error != null)
            dialog.listener.onError(new AuthError(error.getMessage(), error.getMessage(), null));

        if (dialog.progressDialog != null)
            dialog.progressDialog.dismiss();
    }
}
