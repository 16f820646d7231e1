/*
 * Dialog button handler that logs the user out by clearing the stored login name and user id in
 * the given preferences and blanking the name shown on screen.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.TextView;

class LogoutConfirmListener implements DialogInterface.OnClickListener {
    final LogoutClickListener host;

    private final SharedPreferences preferences;
    private final TextView userNameView;

    LogoutConfirmListener(LogoutClickListener instance, SharedPreferences preferences,
            TextView userNameView) {
        this.host = instance;

        this.preferences = preferences;
        this.userNameView = userNameView;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        LoginPrefs.savePreference(preferences, "login_username", "");
        LoginPrefs.savePreference(preferences, "login_userid", "");

        // Cleared here so the shown name matches the cleared preferences.
        userNameView.setText("");
    }

}
