/*
 * Login step posted by the login screen. It hashes the trimmed password with StringUtil.encrypt
 * and calls accountManager.login. On a non-null user id it saves the username, id and password
 * hash to the default shared preferences, sets the result to RESULT_OK and finishes the activity.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.Toast;

import com.zalnelix.phone.android.yaodian.health.util.StringUtil;

class LoginRunnable implements Runnable
{
	final UserLogin activity;

	LoginRunnable(UserLogin activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void run()
	
	{
		Toast.makeText(this.activity, 2131427473, Toast.LENGTH_SHORT).show();
		String username = this.activity.usernameView.getText().toString().trim();
		String passwordHash = StringUtil.encrypt(this.activity.passwordView.getText().toString().trim());
		// 得到登录后的UserId
		String userId = this.activity.accountManager.login(this.activity.getString(2131427824), username, passwordHash);
		// A null user id is the only failure signal; the screen stays open so the user can retry.
		if (userId == null)
		{
			// 登录失败
			Toast.makeText(this.activity, "登录失败，请重试", Toast.LENGTH_SHORT).show();
		}
		else
		{
			// 登录成功
			Toast.makeText(activity, "登录成功", Toast.LENGTH_SHORT).show();
			SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this.activity).edit();
			editor.putString("login_username", username);
			editor.putString("login_userid", userId);
			editor.putString("login_password", passwordHash);
			
			// 记住用户名
			if (this.activity.loginFlag)
			{
				editor.putString("last_login_username", username);
			}
			else
			{
				// When remember is off, the stored last username is blanked rather than left over
				// from an earlier login.
				editor.putString("last_login_username", "");
			}
			// commit writes synchronously, so the preferences are stored before the activity
			// finishes.
			editor.commit();
			// -1 is Activity.RESULT_OK.
			this.activity.setResult(-1);
			this.activity.finish();
		}
	}
}
