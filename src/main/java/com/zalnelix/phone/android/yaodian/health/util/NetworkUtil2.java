/*
 * Forwards the Context to NetworkUtil.getNetStatus and returns its answer unchanged.
 */
package com.zalnelix.phone.android.yaodian.health.util;

import android.content.Context;

import com.zalnelix.phone.android.pull.util.NetworkUtil;

/**
 * 网络是否可用
 */
public class NetworkUtil2 {

	public static boolean isNetworkAvailable(Context context) {
		return NetworkUtil.getNetStatus(context);
	}
}
