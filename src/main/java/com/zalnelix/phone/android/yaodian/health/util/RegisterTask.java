/*
 * Registers a user off the UI thread while dialog 5 is shown as tertiaryDialog. doInBackground
 * passes arguments 1 to 3 to activity.register. onRegisterResult reads the returned string as
 * either a negative error code or a JSON object. Codes -1 to -5 each map to their own toast.
 * Anything else must parse as JSON with a "uid" field; then the shared userInfo is filled, the
 * "useraccount" preferences are written and callback.onRegisterSuccess runs.
 */
package com.zalnelix.phone.android.yaodian.health.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.analytics.agent.AnalyticsAgent;

import org.json.JSONObject;

 class RegisterTask extends AsyncTask<String, String, String> {
	final UserDialogManager activity;

	RegisterTask(UserDialogManager activity) {
		this.activity = activity;
	}

	@Override
	protected String doInBackground(String... params) {
		return register(params);
	}

	@Override
	protected void onPostExecute(String result) {
		onRegisterResult(result);
	}

	protected String register(String... params) {
		return activity.register(params[1], params[2], params[3]);
	}

	protected void onRegisterResult(String result) {
		super.onPostExecute(result);
		if (result != null) {
			// Codes are compared as exact strings, so "-6" or " -1" falls through to the JSON
			// branch and, since it fails to parse, ends in the generic failure toast.
			if (result.equals("-1")) {
				Toast.makeText(activity.context, "注册失败，用户名已经存在！",
						Toast.LENGTH_SHORT).show();
			} else if (result.equals("-2")) {
				Toast.makeText(activity.context, "注册失败，邮箱已经存在！",
						Toast.LENGTH_SHORT).show();
			} else if (result.equals("-3")) {
				Toast.makeText(activity.context, "注册失败，用户名不能以数字开头！",
						Toast.LENGTH_SHORT).show();
			} else if (result.equals("-4")) {
				Toast.makeText(activity.context, "注册失败，用户名不能有中文！",
						Toast.LENGTH_SHORT).show();
			} else if (result.equals("-5")) {
				Toast.makeText(activity.context, "注册失败，用户名含有特殊字符！",
						Toast.LENGTH_SHORT).show();
			} else {
				try {
					// A body that is not JSON or has no uid throws before userInfo is changed, and
					// the catch below turns this into the generic failure toast.
					JSONObject json = new JSONObject(result);
					activity.userInfo.uid = json.getString("uid");
					// uname is read from the username field when the result arrives, not from the
					// value sent in doInBackground.
					activity.userInfo.uname = activity.regUsernameInput
							.getText().toString();
					activity.userInfo.upw = activity.regEmailInput.getText()
							.toString();
					activity.userInfo.login = true;

					AnalyticsAgent.onEvent(activity.context, "reg_user",activity.userInfo.uname);
					SharedPreferences userInfo = activity.context.getSharedPreferences("useraccount", Context.MODE_PRIVATE);
					SharedPreferences.Editor editor = userInfo.edit();
					editor.putBoolean("login", true);
					editor.putString("uid", activity.userInfo.uid);
					editor.putString("uname", activity.userInfo.uname);
					// These are the same three keys LoginTask writes, so both paths leave the same
					// saved state.
					editor.commit();

					Toast.makeText(activity.context, "注册成功！", Toast.LENGTH_SHORT)
							.show();
					activity.callback.onRegisterSuccess();
				} catch (Exception e) {
					Log.e("UserUtils", e.getMessage(), e);
					Toast.makeText(activity.context, "注册失败!", Toast.LENGTH_SHORT)
							.show();
				}
			}
		} else {
			Toast.makeText(activity.context, "注册失败，请检查网络设置！", Toast.LENGTH_SHORT)
					.show();
		}
		// Reached after every branch, including the caught exception, so the dialog opened in
		// onPreExecute is closed each time.
		activity.dismissDialog(activity.tertiaryDialog);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		activity.tertiaryDialog = activity.createDialog(5);
		activity.tertiaryDialog.show();
	}
}
