/*
 * Stores the picked time in the activity's calendar on today's date, with seconds and milliseconds
 * set to zero. It then writes the time as text to alarmTime and timeView.
 */
package com.zalnelix.phone.android.plugin.medication;

import android.widget.TimePicker;
import android.widget.Toast;

class TimeSetListener implements android.app.TimePickerDialog.OnTimeSetListener{

	TimeSetListener(TimePickerClickListener timePickerClickListener) {
		parent = timePickerClickListener;
	}

	public void onTimeSet(TimePicker timepicker, int hour, int min) {
		// Resetting to now fixes the date to today; SaveAlarmListener compares this value with now
		// and adds whole days to it.
		parent.activity.calendar.setTimeInMillis(System.currentTimeMillis());
		parent.activity.calendar.set(11, hour);
		parent.activity.calendar.set(12, min);
		parent.activity.calendar.set(13, 0);
		parent.activity.calendar.set(14, 0);
		// The separator is a full-width colon, e.g. 08：05.
		parent.activity.alarmTime = (new StringBuilder()).append(parent.activity.formatTimeUnit(hour)).append("：").append(parent.activity.formatTimeUnit(min)).toString();
		parent.activity.timeView.setText(parent.activity.alarmTime);
		Toast.makeText(parent.activity, (new StringBuilder()).append("设置闹钟时间为").append(
				parent.activity.alarmTime).toString(), Toast.LENGTH_SHORT).show();
	}

	final TimePickerClickListener parent;
}
