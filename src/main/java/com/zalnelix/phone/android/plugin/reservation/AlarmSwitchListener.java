/*
 * Mirrors a toggle's checked state into the owner's alarmEnabled flag, which SaveAlarmListener
 * reads to choose between scheduling and cancelling the alarm.
 */
package com.zalnelix.phone.android.plugin.reservation;

import android.widget.CompoundButton;

class AlarmSwitchListener implements android.widget.CompoundButton.OnCheckedChangeListener {
    final ResAlarmIndex owner;

    AlarmSwitchListener(ResAlarmIndex activity) {
        super();
        owner = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (buttonView.isChecked())
            owner.alarmEnabled = true;
        else
            owner.alarmEnabled = false;
    }
}
