/*
 * Opens the activity's edit dialog with a null alarm whenever the view this listener is attached
 * to is clicked.
 */
package com.zalnelix.phone.android.plugin.medication;

import android.view.View;

class AddAlarmClickListener implements android.view.View.OnClickListener {

	AddAlarmClickListener(MedAlarmIndex activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.showEditDialog(activity, null);
		
	}

	final MedAlarmIndex activity;
}
