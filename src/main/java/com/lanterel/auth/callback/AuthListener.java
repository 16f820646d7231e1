package com.lanterel.auth.callback;

import android.os.Bundle;

import com.lanterel.auth.error.AuthError;

/**
 * <p>
 * Auth Listener, for handling the process of authorize.
 * </p>
 */
public interface AuthListener {

    /**
     * When Authorize OK.
     *
     * @param values result values, may be null
     */
    void onComplete(Bundle values);

    /**
     * When Authorize Error, got an error.
     */
    void onError(AuthError e);

    /**
     * Authorize canceled.
     */
    void onCancel();

    /**
     * Every implementor must define this too, though the login dialog reports only through
     * onComplete, onError or onCancel.
     */
    void onRestore(Bundle values);
}
