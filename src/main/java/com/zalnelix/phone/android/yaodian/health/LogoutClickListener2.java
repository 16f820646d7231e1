/*
 * Handles the login/logout control on the user management screen. When a user name is stored, it
 * asks for confirmation and hands the logout to LogoutConfirmListener2; when none is stored, it
 * opens the login screen.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

/**
 * 退出登录的点击监听器；未登录时打开登录页面。
 */
class LogoutClickListener2 implements View.OnClickListener {
    LogoutClickListener2(UserManage activity, TextView titleView) {
        titleLabelView = titleView;
        manage = activity;
    }
    
    @Override
    public void onClick(View v) {
        // These preferences are passed to the confirm listener, which writes the cleared login
        // keys into them.
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(manage.activity3);
        String username = LoginPrefs.getString2(manage.activity3, "login_username", "");
        // An empty stored name, also the default when the key is absent, counts as logged out.
        if (!username.equals("")) {
            //log out
            (new AlertDialog.Builder(manage.activity3))
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .setTitle("温馨提示")
                    .setMessage("当前用户：" + username + "，是否要退出？")
                    .setPositiveButton("确定", new LogoutConfirmListener2(this, pref, titleLabelView))
                    .setNegativeButton("取消", null)
                    .create()
                    .show();
        } else {
            manage.activity3.startActivity(new Intent(manage.activity3, UserLogin.class));
        }
    }

    private final TextView titleLabelView;
    final UserManage manage;
}
