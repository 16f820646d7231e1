/*
 * Opens a 24-hour TimePickerDialog preset to the current hour and minute, and hands the chosen
 * time to TimeSetListener.
 */
package com.zalnelix.phone.android.plugin.medication;

import android.view.View;

class TimePickerClickListener implements android.view.View.OnClickListener {

	TimePickerClickListener(MedAlarmIndex activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		activity.calendar.setTimeInMillis(System.currentTimeMillis());
		// Fields 11 and 12 are Calendar.HOUR_OF_DAY and Calendar.MINUTE.
		int hour = activity.calendar.get(11);
		int min = activity.calendar.get(12);
		activity.calendar.get(7);
		(new android.app.TimePickerDialog(activity, new TimeSetListener(this), hour, min, true)).show();
	}

	final MedAlarmIndex activity;
}
