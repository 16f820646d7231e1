/*
 * Lazily created singleton that keeps one QueryUtil and one DeviceInfoUtil from construction.
 * run() starts a new thread and hands this hook to CloseHookSender, which does the sending.
 */
package com.zalnelix.phone.android.pull.common;

import android.content.Context;

import com.zalnelix.phone.android.pull.util.DeviceInfoUtil;
import com.zalnelix.phone.android.pull.util.QueryUtil;

/**
 * 应用关闭时在后台向推送服务器发送设备信息
 */
public class CloseHook {
	private static CloseHook instance = null;
	Context context;
	QueryUtil queryutil = null;
	DeviceInfoUtil device_info_util = null;

	public static CloseHook getInstance(Context context) {
		if (instance == null) {
			instance = new CloseHook(context);
		}
		return instance;
	}

	private CloseHook(Context context) {
		// The singleton lives for the whole process, so it holds the application context rather
		// than the caller's Activity.
		this.context = context.getApplicationContext();
		queryutil = QueryUtil.getInstance(this.context);
		device_info_util = new DeviceInfoUtil(this.context);
	}

	public void run() {
		new Thread(new CloseHookSender(this)).start();
	}
}
