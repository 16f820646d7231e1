/*
 * Click handler for the account entry. When a stored login user name exists, it asks in a dialog
 * whether to log that user out, and passes confirmation to LogoutConfirmListener with the default
 * preferences and the name view. Otherwise it opens the UserLogin screen.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

class LogoutClickListener implements View.OnClickListener {
    final MainMore host;
    private final TextView userNameView;

    LogoutClickListener(MainMore instance, TextView userNameView) {
        this.host = instance;
        this.userNameView = userNameView;
    }

    @Override
    public void onClick(View v) {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(host.activity);
        String user_name = LoginPrefs.getString2(host.activity, "login_username", "");
        // With no stored name, the default comes back and the login screen opens instead of the
        // dialog.
        if(!user_name.equals("")){
            new AlertDialog.Builder(host.activity).setIcon(android.R.drawable.ic_dialog_alert)
        .setTitle("温馨提示").setMessage("当前用户：" + user_name + "，是否要退出？")
        .setPositiveButton("确定", new LogoutConfirmListener(this, settings, userNameView))
        .setNegativeButton("取消", null).create().show();
        }else{
            Intent intent=new Intent(host.activity,UserLogin.class);
            host.activity.startActivity(intent);
        }
    }
}
