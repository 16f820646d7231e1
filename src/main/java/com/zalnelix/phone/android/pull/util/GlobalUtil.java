/*
 * Lazily created singleton built on NetUtils. It adds resource-id lookup by type and name through
 * ResourceUtil, the app version through the inherited getVersionName, the notification switch and
 * the component's fixed version string.
 */
package com.zalnelix.phone.android.pull.util;

import android.content.Context;

import com.zalnelix.phone.android.yaodian.hd.cache.NetUtils;
import com.zalnelix.phone.android.yaodian.health.util.ResourceUtil;

/**
 * 推送组件的公共工具：HTTP 请求、版本和 meta-data 由 NetUtils 提供，资源按名字查找
 */
public class GlobalUtil extends NetUtils {
	// 推送组件自身的版本
	private static final String VERSION = "1.0";
	private static GlobalUtil instance = null;
	private String appId = null;

	public static GlobalUtil getInstance() {
		if (instance == null) {
			instance = new GlobalUtil();
		}
		return instance;
	}

	public int getResid(Context context, String type, String name) {
		return ResourceUtil.getResourceId(context, type, name);
	}

	public String getAppVersion(Context context) {
		return getVersionName(context);
	}

	// 用户在通知设置中的开关，默认打开
	public boolean isNotificationEnabled(Context context) {
		// This is the key the checkbox in NotificationSettingsActivity writes, so an unset switch
		// reads as on.
		return context.getSharedPreferences("pull_client_preferences", Context.MODE_PRIVATE)
				.getBoolean("SETTINGS_NOTIFICATION_ENABLED", true);
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public String getVersion() {
		return VERSION;
	}
}
