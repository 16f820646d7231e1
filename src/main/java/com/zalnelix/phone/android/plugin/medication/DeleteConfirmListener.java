/*
 * On 确定 in the delete dialog, deletes the alarm by its id, empties the shown list and starts a
 * LoadAlarmsTask to refill it.
 */
package com.zalnelix.phone.android.plugin.medication;

import android.content.DialogInterface;

import com.zalnelix.phone.android.plugin.medication.model.AlarmInfo;

class DeleteConfirmListener implements android.content.DialogInterface.OnClickListener {

	DeleteConfirmListener(AlarmItemLongClickListener longClickListener, AlarmInfo info) {
		parent = longClickListener;
		 alarmInfo = info;
	}

	public void onClick(DialogInterface dialog, int which) {
		parent.activity.alarmDb.deleteAlarm(alarmInfo.id);
		// LoadAlarmsTask appends rows, so without this clear every remaining alarm would be listed
		// twice.
		parent.activity.alarmList.clear();
		parent.activity.alarmAdapter.notifyDataSetChanged();
		(new LoadAlarmsTask(parent.activity)).execute(new String[0]);
	}

	final AlarmItemLongClickListener parent;
	private final AlarmInfo alarmInfo;
}
