/*
 * Resets the owner's alarmCalendar to now and opens a 24-hour TimePickerDialog preset to the
 * current hour and minute; TimeSetListener receives the choice.
 */
package com.zalnelix.phone.android.plugin.reservation;

import android.app.TimePickerDialog;
import android.view.View;

class TimePickClickListener implements View.OnClickListener {
    final ResAlarmIndex owner;

    TimePickClickListener(ResAlarmIndex activity) {
        super();
        owner = activity;
    }

    @Override
    public void onClick(View view) {
        owner.alarmCalendar.setTimeInMillis(System.currentTimeMillis());
        // Calendar fields 11 and 12 are HOUR_OF_DAY and MINUTE.
        int hour = owner.alarmCalendar.get(11);
        int minute = owner.alarmCalendar.get(12);
        owner.alarmCalendar.get(7);
        (new TimePickerDialog(owner, new TimeSetListener(this), hour, minute, true)).show();
    }
}
