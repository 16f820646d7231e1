package com.zalnelix.phone.android.yaodian.health.util;

import android.content.Context;

import com.zalnelix.phone.android.pull.util.NetworkUtil;

/**
 * 网络是否可用；三个名字是同一个检查
 */
public class NetworkUtil2 {

	public static boolean isNetworkAvailable(Context context) {
		return NetworkUtil.getNetStatus(context);
	}

	public static boolean isConnected(Context context) {
		return NetworkUtil.getNetStatus(context);
	}

	public static boolean isAvailable(Context context) {
		return NetworkUtil.getNetStatus(context);
	}
}
