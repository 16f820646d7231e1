/*
 * Tests the medication reminder screen against a fixed June 2024 clock set through ReminderSteps,
 * which drives the dialogs and reads back the listed rows and the alarms held by AlarmManager.
 * Each test sets the clock before opening the screen, because the first trigger time of each alarm
 * is worked out from the current time. The last test fires a scheduled alarm's PendingIntent
 * itself to check the notification and the alarm set again after it.
 */
package com.zalnelix.phone.android.plugin.medication;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;

/** 用药提醒: reminders kept in the list and set in AlarmManager, reminded by CallAlarm. */
@RunWith(RobolectricTestRunner.class)
public class MedAlarmIndexTest {

	@Test
	public void remindersAreAddedListedSwitchedEditedAndDeletedWithTheirAlarms() {
		// Saturday 1 June at 20:00, the moment the shared steps are written for.
		ReminderSteps.setClock(1, 20, 0);
		ReminderSteps.addSwitchEditDelete(ReminderSteps.<MedAlarmIndex>open("用药提醒", "没有用药提醒"));
	}

	@Test
	public void firstAlarmWrapsIntoNextWeekAndAPastOneOffIsRefused() {
		// Sunday 2 June at 10:00, so 09:00 today has already passed.
		ReminderSteps.setClock(2, 10, 0);
		MedAlarmIndex screen = ReminderSteps.open("用药提醒", "没有用药提醒");
		// Sunday: no repeat day left this week, so the first falls on next Wednesday
		ReminderSteps.add(screen);
		ReminderSteps.edit(screen, 9, 0, "周三", true);
		// time(6, 5, 9, 0) is Wednesday 5 June, three days after Sunday the 2nd.
		assertEquals(Arrays.asList(ReminderSteps.time(6, 5, 9, 0)), ReminderSteps.alarms(screen));
		// a one-off time already past today sets nothing
		ReminderSteps.add(screen);
		ReminderSteps.edit(screen, 9, 0, "", true);
		assertEquals("闹钟时间设置不对，请选择周几重复！", ShadowToast.getTextOfLatestToast());
		// The refused one-off is still listed as on; only its alarm is missing, and the Wednesday
		// alarm stays.
		assertEquals(Arrays.asList("09：00 周三, 开", "09：00 无重复 开"), ReminderSteps.rows(screen, 2));
		assertEquals(1, ReminderSteps.alarms(screen).size());
	}

	@Test
	public void dueAlarmNotifiesAndIsSetAgainForTheNextRepeatDay() throws Exception {
		ReminderSteps.setClock(1, 20, 0);
		MedAlarmIndex screen = ReminderSteps.open("用药提醒", "没有用药提醒");
		ReminderSteps.add(screen);
		// From Saturday 20:00 the next of Monday and Sunday at 08:30 is Sunday the 2nd, the only
		// alarm then set, taken below as get(0).
		ReminderSteps.edit(screen, 8, 30, "周一,周日", true);
		ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) screen.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms().get(0);

		// Moving the clock to the due time before firing makes the next repeat count from Sunday
		// 08:30, which gives Monday 3 June.
		ReminderSteps.setClock(2, 8, 30);
		alarm.operation.send();
		// Idling the main looper lets the work the PendingIntent starts run before the
		// notification is read.
		shadowOf(Looper.getMainLooper()).idle();
		Application app = RuntimeEnvironment.getApplication();
		Notification reminder = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
		assertEquals("用药提醒", reminder.extras.getString(Notification.EXTRA_TITLE));
		assertEquals("08：30 该吃药了", reminder.extras.getString(Notification.EXTRA_TEXT));
		// Sunday's alarm is replaced by Monday's
		assertEquals(Arrays.asList(ReminderSteps.time(6, 3, 8, 30)), ReminderSteps.alarms(screen));
	}
}
