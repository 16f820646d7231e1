package com.zalnelix.phone.android.plugin.medication;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.zalnelix.phone.android.plugin.medication.model.AlarmInfo;

import java.util.Calendar;

/**
 * Receives a due medication reminder (extra "RESULT": its row id). reservation.CallAlarm does the
 * same for appointments.
 */
public class CallAlarm extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		remind(context, new AlarmStore(context, "med_alarm.db", CallAlarm.class), intent.getStringExtra("RESULT"), "用药提醒", "该吃药了");
	}

	/**
	 * Shows the reminder as a notification and sets an alarm that repeats on weekdays again for its
	 * next repeat day.
	 */
	protected void remind(Context context, AlarmStore store, String id, String title, String text) {
		AlarmInfo info = store.getAlarm(id);
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification.Builder builder = new Notification.Builder(context).setSmallIcon(android.R.drawable.ic_popup_reminder)
				.setContentTitle(title).setContentText(info.time + " " + text).setAutoCancel(true)
				.setDefaults(Notification.DEFAULT_SOUND);
		// From Android 8 a notification without a channel is not shown.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			manager.createNotificationChannel(new NotificationChannel(store.getDatabaseName(), title, NotificationManager.IMPORTANCE_DEFAULT));
			builder.setChannelId(store.getDatabaseName());
		}
		manager.notify(store.getDatabaseName(), Integer.parseInt(id), builder.build());
		if (!info.repeat.equals("目前无设置") && !info.repeat.equals("无重复")) {
			int today = AlarmTimeUtil.computeWeekDay();
			int next = AlarmTimeUtil.computeNextAlarm(AlarmTimeUtil.reapsFromWeekNames(info.repeat.split(",")), today);
			int diff = AlarmTimeUtil.lookupPeriod(today, next);
			Calendar calendar = Calendar.getInstance();
			AlarmStore.setTime(calendar, info.time);
			// With a single repeat day the next one is a week away.
			store.schedule(id, calendar.getTimeInMillis() + AlarmTimeUtil.numberSum(diff == 0 ? 7 : diff));
		}
		store.close();
	}
}
