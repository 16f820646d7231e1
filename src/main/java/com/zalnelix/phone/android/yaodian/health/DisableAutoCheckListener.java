/*
 * Handles the "不再提醒" button of the update dialog. It turns off automatic version checks in the
 * preferences and tells the user that the reminder can be turned back on in the settings.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.Toast;

class DisableAutoCheckListener implements android.content.DialogInterface.OnClickListener{
	
	DisableAutoCheckListener(VersionCheckTask2 versionTask) {
		this.versionTask = versionTask;
	}

	final VersionCheckTask2 versionTask;
	// 不再提醒
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		SharedPreferences.Editor editor = this.versionTask.mainMore.prefs.edit();
		editor.putBoolean("setting_auto_version_check", false);
		// commit writes synchronously, so the setting is already stored when the toast appears.
		editor.commit();
		Toast.makeText(this.versionTask.mainMore.activity, "您可以在设置中重新设置自动提醒", Toast.LENGTH_SHORT).show();
	}
	
}
