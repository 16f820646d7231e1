/*
 * Updates UpdateStatus4KaixinActivity on the handler's thread. Code 3 puts msg.obj into
 * accountView, 1001 shows it in a toast, and 0, -1 to -4 and -7 show one fixed toast. Any other
 * code is ignored.
 */
package com.zalnelix.phone.android.yaodian.health.util;

import android.os.Handler;
import android.os.Message;

/**
 * 开心网账号信息和授权结果：3 为取到的用户名，1001 为授权出错，其余为失败
 */
class PostResultHandler extends Handler {
	final UpdateStatus4KaixinActivity activity;

	PostResultHandler(UpdateStatus4KaixinActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 3 : activity.accountView.setText("当前账号：" + msg.obj); break;
		case 1001 : activity.showToast("授权失败：" + msg.obj); break;
		case 0 :
		case -1 :
		case -2 :
		case -3 :
		case -4 :
		case -7 : activity.showToast("获取账号信息失败"); break;
		}
	}
}
