/*
 * Runs a login through UserDialogManager off the UI thread and applies the outcome on it.
 * onPreExecute shows dialog 4 and stores it in secondaryDialog. doInBackground calls
 * activity.login with the second and third arguments. onLoginResult updates the shared userInfo,
 * saves it in the "useraccount" preferences, shows a toast and notifies the callback, then
 * dismisses secondaryDialog.
 */
package com.zalnelix.phone.android.yaodian.health.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.widget.Toast;

import com.analytics.agent.AnalyticsAgent;

 class LoginTask extends AsyncTask<String, String, String> {
	final UserDialogManager activity;

	LoginTask(UserDialogManager activity) {
		this.activity = activity;
	}

	@Override
	protected String doInBackground(String... params) {
		return login(params);
	}

	@Override
	protected void onPostExecute(String result) {
		onLoginResult(result);
	}

	protected String login(String... params) {
		// Index 0 is not read, so callers must pass at least three values.
		return activity.login(params[1], params[2]);
	}

	protected void onLoginResult(String result) {
		super.onPostExecute(result);
		if (result != null) {
			// A positive number is taken as the user id, e.g. "42" logs in as uid 42, while "0" or
			// "-1" counts as a failure; a non-numeric string throws NumberFormatException here.
			if (Integer.valueOf(result) > 0) {				// 登陆成功
				activity.userInfo.uid = result;
				// Name and password are read from the input fields as they are now, not from the
				// values sent to login.
				activity.userInfo.uname = activity.usernameInput.getText()
						.toString();
				activity.userInfo.upw = activity.passwordInput.getText()
						.toString();
				activity.userInfo.login = true;

				AnalyticsAgent.onEvent(activity.context, "login_user",activity.userInfo.uname);
				SharedPreferences userInfo = activity.context.getSharedPreferences("useraccount", Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = userInfo.edit();
				editor.putBoolean("login", true);
				editor.putString("uid", activity.userInfo.uid);
				editor.putString("uname", activity.userInfo.uname);
				// Only the login flag, uid and uname are written to preferences; upw stays in
				// memory.
				editor.commit();

				Toast.makeText(activity.context, "登陆成功！", Toast.LENGTH_SHORT).show();
				activity.callback.onLoginSuccess();
			} else {										// 登陆失败
				Toast.makeText(activity.context, "登陆失败，请检查用户名密码是否输入正确！",
						Toast.LENGTH_SHORT).show();
			}
		} else {											// 网络错误
			Toast.makeText(activity.context, "登陆失败，请检查网络设置！",
					Toast.LENGTH_SHORT).show();
		}
		// Runs after each of the three branches, so the progress dialog opened in onPreExecute is
		// closed on failure too.
		activity.dismissDialog(activity.secondaryDialog);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		activity.secondaryDialog = activity.createDialog(4);
		activity.secondaryDialog.show();
	}
}
