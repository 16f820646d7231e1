/*
 * Lists the stored appointment alarms and edits them in a dialog, mirroring the medication list
 * with its own layouts, store and listeners. onCreate binds alarmList through a SimpleAdapter on
 * the time, repeat and state map entries, wires the buttons and list gestures, then runs
 * LoadAlarmTask. showAlarmDialog resets the shared dialog fields from the chosen AlarmInfo or from
 * defaults for the dialog's listeners.
 */
package com.zalnelix.phone.android.plugin.reservation;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.zalnelix.phone.android.plugin.evaluation.util.ResourceIdLoader;
import com.zalnelix.phone.android.plugin.medication.AlarmStore;
import com.zalnelix.phone.android.plugin.reservation.model.AlarmInfo;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * 预约大夫提醒: the list of appointment alarms. The add button and a row tap open the edit dialog, a long
 * press asks to delete.
 */
public class ResAlarmIndex extends Activity {
	/**
	 * Store on res_alarm.db whose broadcasts go to reservation.CallAlarm.
	 */
	AlarmDao alarmDao;
	/**
	 * Shared with the adapter by reference; edit it in place so the list can see the change.
	 */
	ArrayList alarmList = new ArrayList();
	SimpleAdapter alarmAdapter;
	boolean loading = false;

	/**
	 * State of the edit dialog, which the listeners read and write.
	 */
	int[] weekChecks = new int[7];
	String repeatDays;
	boolean mondayChecked, tuesdayChecked, wednesdayChecked, thursdayChecked, fridayChecked, saturdayChecked,
			sundayChecked;
	TextView repeatView, timeView;
	boolean alarmEnabled;
	String alarmState;
	/**
	 * Time text "HH：mm" with a full-width colon, parsed by position in AlarmStore.setTime.
	 */
	String alarmTime;
	Calendar alarmCalendar = Calendar.getInstance();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(resourceId("layout", "res_alarm_index"));
		alarmDao = new AlarmDao(this);
		findViewById(resourceId("id", "alarm_back")).setOnClickListener(new CancelClickListener(this));
		findViewById(resourceId("id", "alarm_add")).setOnClickListener(new AddAlarmClickListener(this));
		ListView listView = (ListView) findViewById(resourceId("id", "alarm_list"));
		alarmAdapter = new SimpleAdapter(this, alarmList, resourceId("layout", "res_alarm_clock"), new String[] { "time",
				"repeat", "state" }, new int[] { resourceId("id", "alarm_time"), resourceId("id", "alarm_repeat"),
				resourceId("id", "alarm_state") });
		listView.setAdapter(alarmAdapter);
		listView.setOnItemClickListener(new AlarmItemClickListener(this));
		listView.setOnItemLongClickListener(new AlarmItemLongClickListener(this));
		new LoadAlarmTask(this).execute(new String[0]);
	}

	/**
	 * Edits the given alarm, or a new one (null): a new alarm starts at the current time, with no
	 * repeat and switched on.
	 */
	void showAlarmDialog(Context context, AlarmInfo info) {
		View view = LayoutInflater.from(context).inflate(resourceId("layout", "res_time_repeat_dialog"), null);
		timeView = (TextView) view.findViewById(resourceId("id", "alarm_time"));
		repeatView = (TextView) view.findViewById(resourceId("id", "alarm_repeat"));
		CompoundButton alarmSwitch = (CompoundButton) view.findViewById(resourceId("id", "alarm_switch"));
		alarmCalendar.setTimeInMillis(System.currentTimeMillis());
		// With no alarm given, the current time is padded per unit, e.g. 14:03 gives "14：03".
		alarmTime = info == null ? formatTimeUnit(alarmCalendar.get(Calendar.HOUR_OF_DAY)) + "："
				+ formatTimeUnit(alarmCalendar.get(Calendar.MINUTE)) : info.time;
		// For a new alarm this also drops the seconds of the time read above.
		AlarmStore.setTime(alarmCalendar, alarmTime);
		repeatDays = info == null ? "目前无设置" : info.repeat;
		// A null info means on; an existing alarm is on only when its state is exactly 开.
		alarmEnabled = info == null || "开".equals(info.state);
		timeView.setText(alarmTime);
		repeatView.setText(repeatDays);
		alarmSwitch.setChecked(alarmEnabled);
		// Attached after setChecked so the initial check does not reach AlarmSwitchListener.
		alarmSwitch.setOnCheckedChangeListener(new AlarmSwitchListener(this));
		view.findViewById(resourceId("id", "alarm_time_row")).setOnClickListener(new TimePickClickListener(this));
		view.findViewById(resourceId("id", "alarm_repeat_row")).setOnClickListener(
				new RepeatDialogClickListener(this, resourceId("array", "select_dialog_items")));
		// The dialog is rebuilt on each call, but its state lives in shared fields, so only one
		// edit is kept at a time.
		new AlertDialog.Builder(context).setTitle("预约大夫提醒").setView(view)
				.setPositiveButton("确定", new SaveAlarmListener(this, info))
				.setNegativeButton("取消", new DismissListener(this)).show();
	}

	/**
	 * Zero-pads single digits: 3 gives "03", 45 gives "45".
	 */
	String formatTimeUnit(int unit) {
		return unit < 10 ? "0" + unit : String.valueOf(unit);
	}

	private int resourceId(String type, String name) {
		return ResourceIdLoader.getResourceId(this, type, name);
	}
}
