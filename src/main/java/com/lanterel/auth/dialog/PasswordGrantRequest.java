/*
 * Builds the form parameters for an OAuth-style password grant. The username and password can be
 * replaced through setters after construction, and buildParams checks the required values before
 * it puts grant type, credentials, client credentials and optional scope into a Bundle.
 */
package com.lanterel.auth.dialog;

import android.os.Bundle;
import android.text.TextUtils;

import com.lanterel.auth.request.BaseRequest;

/**
 * Password Grant Type Implementation.
 */
public class PasswordGrantRequest extends BaseRequest {

    private String clientId;

    private String clientSecret;

    private String username;

    private String password;

    private String[] scopes;

    public PasswordGrantRequest(String username, String password,
                                String[] scopes) {
        this.username = username;
        this.password = password;
        this.scopes = scopes;

        // The client id and secret are fixed here and have no setters.
        this.clientId = "YOUR_CLIENT_ID";
        this.clientSecret = "YOUR_CLIENT_SECRET";
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    @Override
    public Bundle buildParams() {
        // Throws AuthError if any of the four values is null or zero length, and the Bundle is not
        // built.
        checkNotEmpty(clientId, clientSecret, username, password);

        Bundle bundle = new Bundle();

        bundle.putString("grant_type", "password");

        bundle.putString("username", username);
        bundle.putString("password", password);

        bundle.putString("client_id", clientId);
        bundle.putString("client_secret", clientSecret);
        // Scopes are joined with single spaces, so {"a","b"} gives "a b". A null or empty array
        // leaves out the scope key completely.
        if (scopes != null && scopes.length > 0)
            bundle.putString("scope", TextUtils.join(" ", scopes));

        return bundle;
    }
}
