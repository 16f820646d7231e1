/*
 * Checks, through ConnectivityManager, whether the device currently has a connected active
 * network.
 */
package com.zalnelix.phone.android.pull.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态工具类
 */
public class NetworkUtil {

	/**
	 * 当前有已连接的网络时返回 true
	 */
	public static boolean getNetStatus(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A missing system service and no active network both lead to false.
		NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}
