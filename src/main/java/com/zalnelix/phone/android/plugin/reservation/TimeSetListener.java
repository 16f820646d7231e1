/*
 * Receives the picked time and sets alarmCalendar to today's date at that hour and minute. It also
 * stores the time as text in alarmTime and shows it in timeView and a toast.
 */
package com.zalnelix.phone.android.plugin.reservation;

import android.app.TimePickerDialog;
import android.widget.TimePicker;
import android.widget.Toast;

class TimeSetListener implements android.app.TimePickerDialog.OnTimeSetListener {

    final TimePickClickListener owner;

    TimeSetListener(TimePickClickListener timePickClickListener) {
        super();
        owner = timePickClickListener;
    }

    @Override
    public void onTimeSet(TimePicker picker, int hourOfDay, int minute) {
        // Starting from the current instant keeps today's date, so SaveAlarmListener can compare
        // the chosen time with now and add whole days for later weekdays.
        owner.owner.alarmCalendar.setTimeInMillis(System.currentTimeMillis());
        owner.owner.alarmCalendar.set(11, hourOfDay);
        owner.owner.alarmCalendar.set(12, minute);
        // Seconds and milliseconds are zeroed so that the alarm fires on the exact minute.
        owner.owner.alarmCalendar.set(13, 0);
        owner.owner.alarmCalendar.set(14, 0);
        // The hour and minute, each passed through the activity's formatTimeUnit, are joined by a
        // full-width colon.
        owner.owner.alarmTime = (new StringBuilder(String.valueOf(owner.owner.formatTimeUnit(hourOfDay)))).append("：")
                .append(owner.owner.formatTimeUnit(minute)).toString();
        owner.owner.timeView.setText(owner.owner.alarmTime);
        Toast.makeText(owner.owner, (new StringBuilder("设置闹钟时间为")).append(owner.owner.alarmTime).toString(), Toast.LENGTH_SHORT).show();
    }
}
