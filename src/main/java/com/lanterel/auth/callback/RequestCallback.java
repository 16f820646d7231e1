package com.lanterel.auth.callback;

import com.lanterel.auth.error.ApiException;

/**
 * <p>
 * Request Callback, for handling the request of API.
 * </p>
 */
public interface RequestCallback {

    /**
     * When Request OK
     */
    void onSuccess(String response, Object state);

    /**
     * When Request happen Error.
     */
    void onError(ApiException error, Object state);

    /**
     * When Request happen Exception.
     */
    void onException(Throwable error, Object state);
}
