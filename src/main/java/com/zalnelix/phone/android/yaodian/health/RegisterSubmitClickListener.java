/*
 * Checks the registration form before submitting. The first empty field among user name, password
 * and confirm password gets focus. Only when all three hold text after trimming is
 * registerRunnable posted to workHandler.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.view.View;

import com.zalnelix.phone.android.yaodian.health.util.StringUtil;

/**
 * 注册页面注册按钮的点击监听程序。
 */
class RegisterSubmitClickListener implements View.OnClickListener {
    RegisterSubmitClickListener(UserRegister activity) {
        register = activity;
    }
    
    @Override
    public void onClick(View v) {
        //验证数据格式
        //先用户名
        if (!StringUtil.isNotEmpty(register.usernameView.getText().toString().trim())) {
            register.usernameView.requestFocus();
        } else if (!StringUtil.isNotEmpty(register.passwordView.getText().toString().trim())) {
            register.passwordView.requestFocus();
        } else if (!StringUtil.isNotEmpty(register.confirmPasswordView.getText().toString().trim())) {
            register.confirmPasswordView.requestFocus();
        } else {
            // Posting queues the request on workHandler instead of running it inside the click
            // callback.
            register.workHandler.post(register.registerRunnable);
        }
    }
    
    final UserRegister register;
}
