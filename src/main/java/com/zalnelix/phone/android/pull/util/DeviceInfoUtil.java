/*
 * toJson builds a flat JSON object string. It holds app_id from the Pull_app_id string resource,
 * the app version and the UMENG_CHANNEL meta-data from GlobalUtil, Build.MODEL,
 * Build.VERSION.RELEASE, and the given source tag.
 */
package com.zalnelix.phone.android.pull.util;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 上报用的设备信息：应用、版本、渠道、机型、系统版本和来源
 */
public class DeviceInfoUtil {
	private static final String TAG = "DeviceInfoUtil";
	private Context context;

	public DeviceInfoUtil(Context context) {
		this.context = context.getApplicationContext();
	}

	public String toJson(String source) {
		GlobalUtil globalutil = GlobalUtil.getInstance();
		JSONObject info = new JSONObject();
		try {
			info.put("app_id", context.getString(globalutil.getResid(context, "string", "Pull_app_id")));
			info.put("version", globalutil.getAppVersion(context));
			info.put("channel", globalutil.getMetaData(context, "UMENG_CHANNEL"));
			info.put("model", Build.MODEL);
			info.put("os_version", Build.VERSION.RELEASE);
			info.put("source", source);
		} catch (JSONException e) {
			Log.e(TAG, e.getMessage(), e);
		}
		return info.toString();
	}
}
