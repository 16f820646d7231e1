/*
 * A long press on a list row opens a confirmation dialog and hands the row's AlarmInfo to
 * DeleteConfirmListener, which deletes that alarm when 确定 is pressed.
 */
package com.zalnelix.phone.android.plugin.medication;

import android.view.View;
import android.widget.AdapterView;

import com.zalnelix.phone.android.plugin.medication.model.AlarmInfo;

import java.util.HashMap;

class AlarmItemLongClickListener implements android.widget.AdapterView.OnItemLongClickListener {

	AlarmItemLongClickListener(MedAlarmIndex activity) {
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	public boolean onItemLongClick(AdapterView adapterview, View view, int i, long l) {
		HashMap map = (HashMap) adapterview.getItemAtPosition(i);
		// Read once at press time, so the confirm listener keeps this same object even if the list
		// reloads before the user answers.
		final AlarmInfo s = (AlarmInfo) map.get("alarmInfo");
		(new android.app.AlertDialog.Builder(activity)).setTitle("删除").setMessage("确定删除？")
				.setPositiveButton("确定", new DeleteConfirmListener(this, s))
				.setNegativeButton("取消", null).show();
		// Returning true consumes the long press.
		return true;
	}

	final MedAlarmIndex activity;
}
