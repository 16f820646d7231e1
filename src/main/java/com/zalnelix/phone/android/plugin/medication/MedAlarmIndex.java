/*
 * Lists the stored medication alarms and edits them in a dialog. onCreate binds alarmList to a
 * SimpleAdapter on the maps' time, repeat and state entries, hands the buttons and list gestures
 * to listener classes, then runs LoadAlarmsTask. showEditDialog fills the shared dialog fields
 * from the chosen AlarmInfo or from defaults, and the dialog's listeners read and change those
 * fields.
 */
package com.zalnelix.phone.android.plugin.medication;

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
import com.zalnelix.phone.android.plugin.medication.model.AlarmInfo;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * 用药提醒: the list of medication alarms. The add button and a row tap open the edit dialog, a long
 * press asks to delete.
 */
public class MedAlarmIndex extends Activity {
	/**
	 * Opened on med_alarm.db with the medication CallAlarm, so scheduled broadcasts reach that
	 * receiver.
	 */
	AlarmStore alarmDb;
	/**
	 * The adapter keeps this same list object, so rows must be changed in it, not by assigning a
	 * new list.
	 */
	ArrayList alarmList = new ArrayList();
	SimpleAdapter alarmAdapter;
	boolean isLoading = false;

	/**
	 * State of the edit dialog, which the listeners read and write.
	 */
	int[] weekChecked = new int[7];
	String repeatDays;
	boolean mondaySelected, tuesdaySelected, wednesdaySelected, thursdaySelected, fridaySelected, saturdaySelected,
			sundaySelected;
	TextView repeatView, timeView;
	boolean remindEnabled;
	String remindState;
	/**
	 * Kept as "HH：mm" with a full-width colon, the form AlarmStore.setTime reads by position.
	 */
	String alarmTime;
	Calendar calendar = Calendar.getInstance();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(resourceId("layout", "med_alarm_index"));
		alarmDb = new AlarmStore(this, "med_alarm.db", CallAlarm.class);
		findViewById(resourceId("id", "alarm_back")).setOnClickListener(new CloseClickListener(this));
		findViewById(resourceId("id", "alarm_add")).setOnClickListener(new AddAlarmClickListener(this));
		ListView listView = (ListView) findViewById(resourceId("id", "alarm_list"));
		alarmAdapter = new SimpleAdapter(this, alarmList, resourceId("layout", "med_alarm_clock"), new String[] { "time",
				"repeat", "state" }, new int[] { resourceId("id", "alarm_time"), resourceId("id", "alarm_repeat"),
				resourceId("id", "alarm_state") });
		listView.setAdapter(alarmAdapter);
		listView.setOnItemClickListener(new AlarmItemClickListener(this));
		listView.setOnItemLongClickListener(new AlarmItemLongClickListener(this));
		new LoadAlarmsTask(this).execute(new String[0]);
	}

	/**
	 * Edits the given alarm, or a new one (null): a new alarm starts at the current time, with no
	 * repeat and switched on.
	 */
	void showEditDialog(Context context, AlarmInfo info) {
		View view = LayoutInflater.from(context).inflate(resourceId("layout", "med_time_repeat_dialog"), null);
		timeView = (TextView) view.findViewById(resourceId("id", "alarm_time"));
		repeatView = (TextView) view.findViewById(resourceId("id", "alarm_repeat"));
		CompoundButton remindSwitch = (CompoundButton) view.findViewById(resourceId("id", "alarm_switch"));
		calendar.setTimeInMillis(System.currentTimeMillis());
		// A new alarm takes the current time zero-padded, e.g. 9:05 gives "09：05", whose hour and
		// minute sit at positions 0-1 and 3-4.
		alarmTime = info == null ? formatTimeUnit(calendar.get(Calendar.HOUR_OF_DAY)) + "："
				+ formatTimeUnit(calendar.get(Calendar.MINUTE)) : info.time;
		AlarmStore.setTime(calendar, alarmTime);
		repeatDays = info == null ? "目前无设置" : info.repeat;
		// Only the state 开 counts as on; any other or null state starts the switch off.
		remindEnabled = info == null || "开".equals(info.state);
		timeView.setText(alarmTime);
		repeatView.setText(repeatDays);
		remindSwitch.setChecked(remindEnabled);
		// Set after setChecked, so filling in the initial value does not fire the listener.
		remindSwitch.setOnCheckedChangeListener(new RemindSwitchListener(this));
		view.findViewById(resourceId("id", "alarm_time_row")).setOnClickListener(new TimePickerClickListener(this));
		view.findViewById(resourceId("id", "alarm_repeat_row")).setOnClickListener(
				new RepeatDialogClickListener(this, resourceId("array", "select_dialog_items")));
		// Each call makes a new dialog but reuses the activity's fields, so only one edit is kept
		// at a time.
		new AlertDialog.Builder(context).setTitle("用药提醒").setView(view)
				.setPositiveButton("确定", new SaveAlarmListener(this, info))
				.setNegativeButton("取消", new DialogDismissListener(this)).show();
	}

	/**
	 * Pads 0 to 9 with a zero: 7 gives "07", 12 gives "12".
	 */
	String formatTimeUnit(int unit) {
		return unit < 10 ? "0" + unit : String.valueOf(unit);
	}

	private int resourceId(String type, String name) {
		return ResourceIdLoader.getResourceId(this, type, name);
	}
}
