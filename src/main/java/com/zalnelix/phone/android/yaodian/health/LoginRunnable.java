package com.zalnelix.phone.android.yaodian.health;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.Toast;

import com.zalnelix.phone.android.yaodian.health.util.StringUtil;

class LoginRunnable implements Runnable
{
	final UserLogin activity;

	LoginRunnable(UserLogin paramUserLogin)
	{
		this.activity = paramUserLogin;
	}
	
	@Override
	public void run()
	
	{
		Toast.makeText(this.activity, 2131427473, Toast.LENGTH_SHORT).show();
		String str3 = this.activity.usernameView.getText().toString().trim();
		String str2 = this.activity.passwordView.getText().toString().trim();
		String str1 = StringUtil.encrypt(str2);
		// 得到登录后的UserId
		str2 = this.activity.accountManager.login(this.activity.getString(2131427824), str3, str1);
		if (str2 == null)
		{
			// 登录失败
			Toast.makeText(this.activity, "登录失败，请重试", Toast.LENGTH_SHORT).show();
		}
		else
		{
			// 登录成功
			Toast.makeText(activity, "登录成功", Toast.LENGTH_SHORT).show();
			SharedPreferences.Editor localEditor = PreferenceManager.getDefaultSharedPreferences(this.activity).edit();
			localEditor.putString("login_username", str3);
			localEditor.putString("login_userid", str2);
			localEditor.putString("login_password", str1);
			
			// 记住用户名
			if (this.activity.loginFlag)
			{
				localEditor.putString("last_login_username", str3);
			}
			else
			{
				localEditor.putString("last_login_username", "");
			}
			localEditor.commit();
			this.activity.setResult(-1);
			this.activity.finish();
		}
	}
}
