package com.zalnelix.phone.android.plugin.reservation.model;

/**
 * One stored appointment reminder; the same fields as a medication reminder.
 */
public class AlarmInfo extends com.zalnelix.phone.android.plugin.medication.model.AlarmInfo {
}
