/*
 * Saves the edited alarm and then schedules or cancels its broadcast to CallAlarm. It stores the
 * time, the repeat text and 开 or 关, updating the record when an AlarmInfo was given and inserting
 * one otherwise. The record id is the PendingIntent request code, and PendingIntent matching
 * ignores extras, so the cancel path finds the intent that was set earlier. After either path the
 * list is cleared and reloaded.
 */
package com.zalnelix.phone.android.plugin.medication;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

import com.zalnelix.phone.android.plugin.medication.model.AlarmInfo;

class SaveAlarmListener implements android.content.DialogInterface.OnClickListener{

	SaveAlarmListener(MedAlarmIndex activity, AlarmInfo s) {
		this.activity = activity;
		alarmInfo = s;
	}

	public void onClick(DialogInterface dialog, int which) {
		if(activity.remindEnabled){
			// Stays 0 when an existing record is updated; the id then comes from alarmInfo.
			long id = 0l;
			activity.remindState = "开";
			// Only the first three slots are filled: time, repeat text and state; the others stay
			// null.
			String[] values = new String[7];
			values[0] = activity.alarmTime;
			values[1] = activity.repeatDays;
			values[2] = activity.remindState;
	        
	        if (alarmInfo != null)
		  	 {
	        	activity.alarmDb.updateAlarm((new StringBuilder()).append(alarmInfo.id).toString(), values);

				}
	        else
	        {
	         id = activity.alarmDb.insertAlarm(values);
	        }

			Intent intent = new Intent(activity, CallAlarm.class);
			// RESULT carries the record id as a string, taken from the new insert when there is no
			// existing id.
			intent.putExtra("RESULT", alarmInfo == null ? (new StringBuilder()).append(id).toString()
					: alarmInfo.id == null ? (new StringBuilder()).append(id).toString() : alarmInfo.id);
			// An existing id must parse as an int, or Integer.parseInt throws
			// NumberFormatException.
			PendingIntent sender = PendingIntent.getBroadcast(activity,
					alarmInfo == null ? (int) id : Integer.parseInt(alarmInfo.id), intent, PendingIntent.FLAG_UPDATE_CURRENT);
			AlarmManager am;
			am = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
			// Monday = 1 to Sunday = 7, the same numbering that reapsFromWeekNames produces.
			int currentWeekday = AlarmTimeUtil.computeWeekDay();
			if (activity.repeatDays.equals("目前无设置") || activity.repeatDays.equals("无重复")) {
				// A one-time alarm is set only when its time today has not passed; otherwise the
				// toast asks the user to pick repeat days, and nothing is scheduled.
				if (AlarmTimeUtil.periodHasPeriodElapsed(activity.calendar.getTimeInMillis())) {
					// Type 0 is AlarmManager.RTC_WAKEUP: wall-clock time that wakes the device.
					am.set(0, activity.calendar.getTimeInMillis(), sender);
				} else {
					Toast.makeText(activity, "闹钟时间设置不对，请选择周几重复！", Toast.LENGTH_SHORT).show();
				}
			}
			if (!activity.repeatDays.equals("目前无设置") && !activity.repeatDays.equals("无重复")) {
				// Example: "周一,周三," splits to ["周一", "周三"], because trailing empty strings are
				// removed, and becomes [1, 3].
				int myRepeat[] = AlarmTimeUtil.reapsFromWeekNames(activity.repeatDays.split(","));
				int firstRepeat = AlarmTimeUtil.computeFirstRepeat(myRepeat, currentWeekday);
				// Example: repeat [1, 3] on a Tuesday (2) gives first day 3 and diff 1, so the
				// alarm is the chosen time today plus one day.
				int diff = AlarmTimeUtil.lookupPeriod(currentWeekday, firstRepeat);

				if (diff == 0) {
					// On the same day it fires today if the time is still ahead, otherwise on the
					// next repeat day, one week later when today is the only one.
					if (AlarmTimeUtil.periodHasPeriodElapsed(activity.calendar.getTimeInMillis())) {
						am.set(0, activity.calendar.getTimeInMillis(), sender);
					} else {
						// Example: repeat [1, 3] on a Wednesday (3) after the chosen time gives
						// next day 1, and lookupPeriod(3, 1) = 5 days ahead.
						int next = AlarmTimeUtil.lookupPeriod(currentWeekday, AlarmTimeUtil.computeNextAlarm(myRepeat, currentWeekday));
						am.set(0, activity.calendar.getTimeInMillis() + AlarmTimeUtil.numberSum(next == 0 ? 7 : next), sender);
					}
				} else {
					am.set(0, activity.calendar.getTimeInMillis() + AlarmTimeUtil.numberSum(diff), sender);
				}
				// Shown after any weekly scheduling, whichever branch set the alarm.
				Toast.makeText(activity, "开启成功", Toast.LENGTH_SHORT).show();
			}
		}else{
			long id = 0l;
			activity.remindState = "关";
			String[] values = new String[7];
			values[0] = activity.alarmTime;
			values[1] = activity.repeatDays;
			values[2] = activity.remindState;
	        
	        if (alarmInfo != null)
		  	 {
	        	activity.alarmDb.updateAlarm((new StringBuilder()).append(alarmInfo.id).toString(), values);

				}
	        else
	        {
	         id = activity.alarmDb.insertAlarm(values);
	        }
			
            Intent intent = new Intent(activity, CallAlarm.class);
            // No RESULT extra is added here; extras play no part in PendingIntent matching, so
            // this still matches the intent set when the alarm was on.
            PendingIntent sender = PendingIntent.getBroadcast(activity, alarmInfo == null? (int)id: Integer.parseInt(alarmInfo.id), intent, PendingIntent.FLAG_UPDATE_CURRENT);
            AlarmManager am = null;
			am = (AlarmManager)activity.getSystemService(Context.ALARM_SERVICE);
			am.cancel(sender);
			Toast.makeText(activity, "取消成功", Toast.LENGTH_SHORT).show();
		}
		// LoadAlarmsTask appends rows, so the list must be emptied before it runs.
		activity.alarmList.clear();
		activity.alarmAdapter.notifyDataSetChanged();
		(new LoadAlarmsTask(activity)).execute(new String[0]);
	}

	final MedAlarmIndex activity;
	private final AlarmInfo alarmInfo;
}
