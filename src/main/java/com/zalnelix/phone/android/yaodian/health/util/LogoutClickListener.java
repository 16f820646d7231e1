/*
 * Logs the user out when its dialog button is clicked. It clears uid, uname and the login flag in
 * the shared userInfo, writes the same cleared values to the "useraccount" preferences, shows a
 * toast and calls callback.onLogoutSuccess.
 */
package com.zalnelix.phone.android.yaodian.health.util;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.Toast;

 class LogoutClickListener implements DialogInterface.OnClickListener {
	final UserDialogManager activity;

	LogoutClickListener(UserDialogManager activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

		activity.userInfo.uid = null;
		activity.userInfo.uname = null;
		activity.userInfo.login = false;
		SharedPreferences userInfo = activity.context.getSharedPreferences("useraccount", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = userInfo.edit();
		editor.putBoolean("login", false);
		// Putting null for a string key removes it from the preferences, so later reads get their
		// default value.
		editor.putString("uid", null);
		editor.putString("uname", null);
		editor.commit();

		Toast.makeText(activity.context, "退出登陆成功！", Toast.LENGTH_SHORT).show();
		activity.callback.onLogoutSuccess();
	}
}
