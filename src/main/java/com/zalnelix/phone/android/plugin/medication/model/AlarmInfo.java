package com.zalnelix.phone.android.plugin.medication.model;

/**
 * One stored reminder: row id, time "HH：mm", repeat text ("目前无设置", "无重复" or "周一,周三,") and
 * state "开"/"关".
 */
public class AlarmInfo {
	public String id;
	public String time;
	public String repeat;
	public String state;
}
