package com.zalnelix.phone.android.plugin.reservation;

import android.content.Context;

import com.zalnelix.phone.android.plugin.medication.AlarmStore;
import com.zalnelix.phone.android.plugin.reservation.model.AlarmInfo;

import java.util.ArrayList;

/**
 * The appointment reminders' store: the medication reminders' store with its own database,
 * receiver and AlarmInfo.
 */
class AlarmDao extends AlarmStore {

	AlarmDao(Context context) {
		super(context, "res_alarm.db", CallAlarm.class);
	}

	ArrayList getAlarmList() {
		return queryAlarms();
	}

	@Override
	protected AlarmInfo newAlarmInfo() {
		return new AlarmInfo();
	}
}
