package com.zalnelix.phone.android.plugin.medication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.CompoundButton;
import android.widget.ListView;

import com.zalnelix.phone.android.yaodian.health.AppTestSupport;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Drives the two reminder screens (用药提醒, 预约大夫提醒: the same layout ids) as the user does. The two
 * plug-in packages are instrumented (instrumentedPackages in robolectric.properties), so they read the
 * clock {@link #setClock} sets.
 */
public final class ReminderSteps {
	static final List<String> WEEK = Arrays.asList("周一", "周二", "周三", "周四", "周五", "周六", "周日");

	private ReminderSteps() {
	}

	/** The local time as the alarms are set, in ms. */
	public static long time(int month, int day, int hour, int minute) {
		Calendar calendar = Calendar.getInstance();
		calendar.clear();
		calendar.set(2024, month - 1, day, hour, minute);
		return calendar.getTimeInMillis();
	}

	/** Sets the plug-ins' clock: June 2024, whose 1st is a Saturday. */
	public static void setClock(int day, int hour, int minute) {
		SystemClock.setCurrentTimeMillis(time(6, day, hour, minute));
	}

	/** Index → 健康工具 → the tool; waits until the empty store has shown its toast. */
	public static <T extends Activity> T open(String tool, String emptyToast) {
		T screen = AppTestSupport.tap(AppTestSupport.tap(AppTestSupport.startIndex(), "健康工具"), tool);
		AppTestSupport.waitFor(() -> emptyToast.equals(ShadowToast.getTextOfLatestToast()));
		return screen;
	}

	/** The list's rows ("time repeat state") once it has reloaded to count rows. */
	public static List<String> rows(Activity screen, int count) {
		AppTestSupport.waitFor(() -> AppTestSupport.itemLabels(screen).size() == count);
		return AppTestSupport.itemLabels(screen);
	}

	/**
	 * The job on either screen, on Saturday 1 June 2024 at 20:00: two reminders added (周一,周六 at 08:30,
	 * past for today, so first due on Monday; 21:00 with no day ticked, 无重复, due today), listed, switched
	 * off and on, edited and deleted, each setting or cancelling its alarm.
	 */
	public static void addSwitchEditDelete(Activity screen) {
		add(screen);
		assertTrue(AppTestSupport.texts(screen).contains("目前无设置"));
		edit(screen, 8, 30, "周一,周六", true);
		assertEquals(Arrays.asList("08：30 周一,周六, 开"), rows(screen, 1));
		assertEquals(Arrays.asList(time(6, 3, 8, 30)), alarms(screen));
		add(screen);
		edit(screen, 21, 0, "", true);
		assertEquals(Arrays.asList("08：30 周一,周六, 开", "21：00 无重复 开"), rows(screen, 2));
		assertEquals(Arrays.asList(time(6, 1, 21, 0), time(6, 3, 8, 30)), alarms(screen));

		AppTestSupport.click(screen, "08：30 周一,周六, 开");
		edit(screen, -1, 0, null, false);
		assertEquals("08：30 周一,周六, 关", rows(screen, 2).get(0));
		assertEquals(Arrays.asList(time(6, 1, 21, 0)), alarms(screen));
		AppTestSupport.click(screen, "08：30 周一,周六, 关");
		edit(screen, 9, 15, "周日", true);
		assertEquals("09：15 周日 开", rows(screen, 2).get(0));
		assertEquals(Arrays.asList(time(6, 1, 21, 0), time(6, 2, 9, 15)), alarms(screen));

		delete(screen, "21：00 无重复 开");
		assertEquals(Arrays.asList("09：15 周日 开"), rows(screen, 1));
		assertEquals(Arrays.asList(time(6, 2, 9, 15)), alarms(screen));
	}

	/** The add button: the edit dialog opens. */
	public static void add(Activity screen) {
		screen.findViewById(id(screen, "alarm_add")).performClick();
	}

	/** A long press on the row, then 确定 in the 删除 dialog. */
	public static void delete(Activity screen, String row) {
		ListView list = (ListView) screen.findViewById(id(screen, "alarm_list"));
		int position = AppTestSupport.itemLabels(screen).indexOf(row);
		list.getOnItemLongClickListener().onItemLongClick(list, null, position, position);
		press(ShadowDialog.getLatestDialog());
	}

	/**
	 * In the open edit dialog: picks the time when hour ≥ 0, ticks days (a comma list; "" ticks none)
	 * in the repeat dialog unless null, sets the switch and confirms.
	 */
	public static void edit(Activity screen, int hour, int minute, String days, boolean on) {
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		if (hour >= 0) {
			dialog.findViewById(id(screen, "alarm_time_row")).performClick();
			TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
			picker.updateTime(hour, minute);
			press(picker);
		}
		if (days != null) {
			dialog.findViewById(id(screen, "alarm_repeat_row")).performClick();
			AlertDialog repeat = (AlertDialog) ShadowDialog.getLatestDialog();
			ListView items = repeat.getListView();
			for (String day : days.isEmpty() ? new String[0] : days.split(",")) {
				int position = WEEK.indexOf(day);
				items.performItemClick(items.getAdapter().getView(position, null, items), position, position);
			}
			press(repeat);
		}
		((CompoundButton) dialog.findViewById(id(screen, "alarm_switch"))).setChecked(on);
		press(dialog);
	}

	/** Trigger times of the alarms set through this context's AlarmManager, earliest first. */
	public static List<Long> alarms(Context context) {
		List<Long> times = new ArrayList<Long>();
		for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms()) {
			times.add(alarm.triggerAtTime);
		}
		times.sort(null);
		return times;
	}

	private static void press(android.app.Dialog dialog) {
		((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	static int id(Activity screen, String name) {
		return screen.getResources().getIdentifier(name, "id", screen.getPackageName());
	}
}
