/*
 * Neutral-button handler of the update dialog. It turns off automatic version checks in the Index
 * preferences and tells the user how to turn them back on.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.Toast;

class NeverRemindListener implements DialogInterface.OnClickListener {
	
	NeverRemindListener(final VersionCheckTask task){
		this.task = task;
	}
	final VersionCheckTask task;

	@Override
	public void onClick(DialogInterface dialog, int which) {
		 dialog.dismiss();
		 SharedPreferences.Editor editor =  task.index.prefs.edit();
		 // Writing false here switches off the automatic update reminder.
		 editor.putBoolean("setting_auto_version_check", false);
		 // commit writes synchronously before the toast appears.
		 editor.commit();
		 Toast.makeText(task.index, "您可以在设置中重新设置自动提醒", Toast.LENGTH_SHORT).show();;
	}
}
