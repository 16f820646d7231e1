/*
 * Logs the user out once the logout dialog is confirmed: it blanks the stored login name and user
 * id and clears the label that shows the current user.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.TextView;

/**
 * 退出对话框的确定监听程序。
 */
class LogoutConfirmListener2 implements DialogInterface.OnClickListener {
    LogoutConfirmListener2(LogoutClickListener2 activity,
            SharedPreferences pref,
            TextView titleView) {
        owner = activity;
        preferences = pref;
        titleLabelView = titleView;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Keys are set to blank rather than removed, so readers that use "" as their default see
        // the same logged-out state.
        LoginPrefs.savePreference(preferences, "login_username", "");
        LoginPrefs.savePreference(preferences, "login_userid", "");
        titleLabelView.setText("");
    }
    
    final LogoutClickListener2 owner;
    private final SharedPreferences preferences;
    private final TextView titleLabelView;
}
