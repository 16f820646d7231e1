package com.zalnelix.phone.android.yaodian.health;

import android.widget.Toast;

import com.zalnelix.phone.android.yaodian.health.util.LoginListener;

/**
 * Reports login, logout and register success with a toast and closes the login screen each time.
 * Messages passed to onMessagePosted are ignored.
 */
class LoginResultListener implements LoginListener {
    final YaodianOtherLogin activity;

    LoginResultListener(YaodianOtherLogin activity) {
        this.activity = activity;
    }

    /**
     * @see com.zalnelix.phone.android.yaodian.health.util.LoginListener#onLoginSuccess()
     */
    @Override
    public void onLoginSuccess() {
        Toast.makeText(activity, "登陆成功", Toast.LENGTH_SHORT).show();
        activity.finish();
    }

    /**
     * @see com.zalnelix.phone.android.yaodian.health.util.LoginListener#onLogoutSuccess()
     */
    @Override
    public void onLogoutSuccess() {
        Toast.makeText(activity, "您已成功退出。", Toast.LENGTH_SHORT).show();
        activity.finish();
    }

    /**
     * @see com.zalnelix.phone.android.yaodian.health.util.LoginListener#onRegisterSuccess()
     */
    @Override
    public void onRegisterSuccess() {
        Toast.makeText(activity, "注册成功", Toast.LENGTH_SHORT).show();
        activity.finish();
    }

    /**
     * @see com.zalnelix.phone.android.yaodian.health.util.LoginListener#onMessagePosted(String)
     */
    @Override
    public void onMessagePosted(String msg) {

    }

}
