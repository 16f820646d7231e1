/*
 * Opens the edit dialog for a tapped list row, taking the row's AlarmInfo from its HashMap under
 * the key "alarmInfo".
 */
package com.zalnelix.phone.android.plugin.medication;

import android.view.View;
import android.widget.AdapterView;

import com.zalnelix.phone.android.plugin.medication.model.AlarmInfo;

import java.util.HashMap;

class AlarmItemClickListener implements android.widget.AdapterView.OnItemClickListener {

	AlarmItemClickListener(MedAlarmIndex activity) {
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	public void onItemClick(AdapterView adapterview, View view, int i, long l) {
		// Each adapter item must be a HashMap, or the cast throws ClassCastException; a row
		// without the "alarmInfo" key passes null to showEditDialog.
		HashMap map = (HashMap) adapterview.getItemAtPosition(i);
		AlarmInfo s = (AlarmInfo) map.get("alarmInfo");
		activity.showEditDialog(activity, s);
	}

	final MedAlarmIndex activity;
}
