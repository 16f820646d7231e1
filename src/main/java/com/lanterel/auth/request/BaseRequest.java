package com.lanterel.auth.request;

import android.os.Bundle;
import android.text.TextUtils;

import com.lanterel.auth.error.AuthError;

/**
 * <p>
 * The basic request class provides some useful utils.
 * </p>
 */
public abstract class BaseRequest {

    /**
     * Build the parameters of this request.
     */
    public abstract Bundle buildParams();

    /**
     * Check whether the required parameters are not empty.
     */
    public void checkNotEmpty(String... params) {
        // Throws on the first null or empty value, leaving later ones unchecked; no arguments
        // passes. AuthError is unchecked, so callers need no throws clause.
        for (String param : params) {
            if (TextUtils.isEmpty(param)) {
                throw new AuthError("checkNullParams", "required parameter shold not be null", "required parameter shold not be null");
            }
        }
    }
}
