/*
 * Handles the callbacks of the com.lanterel.a.b.b interface for UpdateStatus4KaixinActivity.
 * b(Bundle) and a() only log. a(Bundle) shows a toast and starts a user-info fetch. a(a_2)
 * forwards the error to the activity's resultHandler.
 */
package com.zalnelix.phone.android.yaodian.health.util;

import android.os.Bundle;
import android.os.Message;
import android.util.Log;

import com.lanterel.auth.d_2;

class AuthListener implements com.lanterel.a.b.b {

	final UpdateStatus4KaixinActivity activity;
	
	AuthListener(UpdateStatus4KaixinActivity activity) {
		this.activity = activity;
	}
	@Override
	public void b(Bundle values) {
		Log.i("UpdateStatus4KaixinActivity", "onAuthCancel");
	}

	@Override
	public void a() {
		Log.i("UpdateStatus4KaixinActivity", "onAuthCancelLogin");
	}

	@Override
	public void a(Bundle values) {
		activity.showToast("登录成功");
		// 已经登录，获取用户数据
		GetUserInfoTask userTask = new GetUserInfoTask(activity);
		// The arguments follow the order fetchUserInfo checks for: the d_2.a() value first, then
		// the Handler that receives the result codes, then the activity as the Context.
		userTask.execute(d_2.a(), activity.resultHandler, activity);
	}

	@Override
	public void a(com.lanterel.a.a.a_2 error) {
		Log.i("UpdateStatus4KaixinActivity", "onAuthError");
		// Code 1001 carries error.c() as msg.obj, and the message is handled on resultHandler's
		// looper thread.
		Message msg = Message.obtain();
		msg.obj = error.c();
		msg.what = 1001;
		activity.resultHandler.sendMessage(msg);
	}

}
