/*
 * Finishes the owning MedAlarmIndex activity when the attached view is clicked.
 */
package com.zalnelix.phone.android.plugin.medication;

import android.view.View;

class CloseClickListener implements android.view.View.OnClickListener {

	CloseClickListener(MedAlarmIndex medAlarmIndex) {
		activity = medAlarmIndex;
	}

	public void onClick(View v) {
		activity.finish();
	}

	final MedAlarmIndex activity;
}
