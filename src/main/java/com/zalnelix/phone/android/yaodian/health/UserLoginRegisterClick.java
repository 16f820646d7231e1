/*
 * Opens the registration screen from the login screen by posting an OpenRegisterRunnable to the
 * login screen's workHandler instead of starting the screen directly.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.view.View;

/**
 * 切换到注册页面的点击监听器。
 */
class UserLoginRegisterClick implements View.OnClickListener {
    UserLoginRegisterClick(UserLogin login) {
        this.login = login;
    }

    @Override
    public void onClick(View v) {
        login.workHandler.post(new OpenRegisterRunnable(this));
    }

    final UserLogin login;
}
