/*
 * Handles the confirm button. It reads both entry fields, and when both are filled it stores them
 * in the dialog's shared request before starting the login.
 */
package com.lanterel.auth.dialog;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

class LoginClickListener implements android.view.View.OnClickListener {
    private final EditText usernameField;
    private final EditText passwordField;

    final LoginDialog dialog;

    LoginClickListener(LoginDialog dialog, EditText userNameEt, EditText pwdEt) {
        this.dialog = dialog;
        usernameField = userNameEt;
        passwordField = pwdEt;
    }

    @Override
    public void onClick(View v) {
        String user = usernameField.getText().toString();
        String pwd = passwordField.getText().toString();
        // TextUtils.isEmpty is true only for null or zero length. A whitespace-only entry such as
        // " " passes, while an empty field makes the click do nothing, with no message.
        if (!TextUtils.isEmpty(user) && !TextUtils.isEmpty(pwd)) {
            dialog.request.setUsername(user);
            dialog.request.setPassword(pwd);
            dialog.login();
        }
    }
}
