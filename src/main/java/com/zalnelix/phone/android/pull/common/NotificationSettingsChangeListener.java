/*
 * Reacts to the notifications checkbox preference. Turning it on starts the push service named by
 * service_name. Turning it off warns the user in a dialog and stops that service. In both cases
 * the preference title is switched to the matching string resource, looked up by name.
 */
package com.zalnelix.phone.android.pull.common;

import android.app.AlertDialog;
import android.content.Intent;
import android.preference.Preference;
import android.util.Log;

import com.zalnelix.phone.android.pull.util.GlobalUtil;

class NotificationSettingsChangeListener implements Preference.OnPreferenceChangeListener {
	final NotificationSettingsActivity settingsActivity;

	NotificationSettingsChangeListener(NotificationSettingsActivity settingsActivity) {
		this.settingsActivity = settingsActivity;
	}

	@Override
	public boolean onPreferenceChange(Preference preference, Object newValue) {
		// newValue is parsed from its string form, so anything other than "true" (ignoring case)
		// counts as unchecked.
		boolean checked = Boolean.valueOf(newValue.toString());// 获取单选框是否选中的值:true或者false
		if (checked) {
			// setPackage limits the implicit service intent to this app's own package.
			settingsActivity.startService(new Intent(settingsActivity.service_name).setPackage(settingsActivity.getPackageName()));
			Log.i(NotificationSettingsActivity.LOGTAG, "startService: " + settingsActivity.service_name);
			preference.setTitle(GlobalUtil.getInstance().getResid(settingsActivity, "string", "Pull_Notifications_Enabled"));
		} else {
			new AlertDialog.Builder(settingsActivity).setTitle("确定不再接收推送信息？")
					.setMessage("注意：您可能会错过我们发布的重要信息！").setNeutralButton("我知道了", null).show();
			settingsActivity.stopService(new Intent(settingsActivity.service_name).setPackage(settingsActivity.getPackageName()));
			Log.i(NotificationSettingsActivity.LOGTAG, "stopService: " + settingsActivity.service_name);
			preference.setTitle(GlobalUtil.getInstance().getResid(settingsActivity, "string", "Pull_Notifications_Disabled"));
		}
		// Returning true lets the preference store the new value.
		return true;
	}
}
