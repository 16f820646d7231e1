/*
 * Submits the registration form and acts on the server's reply; UserRegister's workHandler runs it
 * after RegisterSubmitClickListener has checked the fields. The codes "-1" to "-5" map to error
 * toasts. Any other non-null reply is taken as the new user id and saved with the name and an
 * encrypted password, and the screen then closes with RESULT_OK.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.Toast;

import com.zalnelix.phone.android.yaodian.health.util.HttpUtil;
import com.zalnelix.phone.android.yaodian.health.util.StringUtil;

import java.util.HashMap;

/**
 * 发送注册请求并处理其结果的运行代码。
 */
class RegisterResultRunnable implements Runnable {
    RegisterResultRunnable(UserRegister activity) {
        register = activity;
    }
    
    @Override
    public void run() {
        final UserRegister regsiteractivity = register;
        Toast.makeText(regsiteractivity, R.string.register_tip_success, Toast.LENGTH_SHORT).show();
        // All three fields are trimmed, the same way RegisterSubmitClickListener trims them for
        // its emptiness check.
        String username = regsiteractivity.usernameView.getText().toString().trim();
        String password = regsiteractivity.passwordView.getText().toString().trim();
        String repassword = regsiteractivity.confirmPasswordView.getText().toString().trim();

        // The password goes in the POST body, as the login's does, not in the URL.
        HashMap<String, String> params = new HashMap<String, String>(3);
        params.put("username", username);
        params.put("password", password);
        params.put("repassword", repassword);
        String resp = HttpUtil.fetchWithParams(regsiteractivity.getString(R.string.api_url_register), params);
        Log.i("UserRegister", "resp=" + resp);
        // A null reply is reported as a general failure and the screen stays open for another
        // attempt.
        if (resp == null) {
            Toast.makeText(regsiteractivity, "注册失败，请重试", Toast.LENGTH_SHORT).show();
        } else if ("-1".equals(resp)) {
            Toast.makeText(regsiteractivity, "用户名已经存在，请重试", Toast.LENGTH_SHORT).show();
        } else if ("-2".equals(resp)) {
            Toast.makeText(regsiteractivity, "邮箱已经存在，请重试", Toast.LENGTH_SHORT).show();
        } else if ("-3".equals(resp)
                || "-4".equals(resp)
                || "-5".equals(resp)) {
            // "-3", "-4" and "-5" share one message about illegal characters in the user name.
            Toast.makeText(regsiteractivity, "用户名含非法字符，请重试", Toast.LENGTH_SHORT).show();
        } else{
    		// The reply string itself is stored as login_userid, the key UserApi names
    		// LOGIN_USERID_KEY and CancelOrderTask reads.
    		Toast.makeText(regsiteractivity, "注册成功", Toast.LENGTH_SHORT).show();
    		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(regsiteractivity);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("last_login_username", username);
            editor.putString("login_username", username);
            editor.putString("login_userid", resp);
            editor.putString("login_password", StringUtil.encrypt(password));
            // commit writes the keys synchronously, so they are saved before the screen closes.
            editor.commit();
            // Reports success to a caller that used startActivityForResult, such as
            // OpenRegisterRunnable.
            regsiteractivity.setResult(Activity.RESULT_OK);
            regsiteractivity.finish();
        }
    }

    final UserRegister register;
}
