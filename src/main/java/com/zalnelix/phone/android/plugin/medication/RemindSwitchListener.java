/*
 * Copies the switch's checked state into activity.remindEnabled. SaveAlarmListener reads that flag
 * to choose between scheduling the alarm and cancelling it.
 */
package com.zalnelix.phone.android.plugin.medication;

import android.widget.CompoundButton;

class RemindSwitchListener implements CompoundButton.OnCheckedChangeListener {

	RemindSwitchListener(MedAlarmIndex activity) {
		this.activity = activity;
	}

	public void onCheckedChanged(CompoundButton compoundbutton, boolean isChecked) {
		if (compoundbutton.isChecked()) {
			activity.remindEnabled = true;
		} else {
			activity.remindEnabled = false;
		}
	}

	final MedAlarmIndex activity;
}
