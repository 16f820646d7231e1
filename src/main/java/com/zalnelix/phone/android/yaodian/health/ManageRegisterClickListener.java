/*
 * Opens the registration screen from the user management screen with startActivity, so no
 * registration result comes back here.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.Intent;
import android.view.View;

/**
 * 注册按钮的点击监听器。
 */
class ManageRegisterClickListener implements View.OnClickListener {
    ManageRegisterClickListener(UserManage activity) {
        manage = activity;
    }

    @Override
    public void onClick(View v) {
        manage.activity3.startActivity(new Intent(manage.activity3, UserRegister.class));
    }

    final UserManage manage;
}
