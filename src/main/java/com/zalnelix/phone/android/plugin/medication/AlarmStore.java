package com.zalnelix.phone.android.plugin.medication;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zalnelix.phone.android.plugin.medication.model.AlarmInfo;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

/**
 * The reminders' table and their AlarmManager broadcasts. The medication reminders use it as it is,
 * the appointment reminders through reservation.AlarmDao, each with its own database and receiver.
 * A row's values are {time, repeat text, state, 4 spare}; its broadcast goes to the receiver with
 * the row id as request code and as the extra "RESULT".
 */
public class AlarmStore extends SQLiteOpenHelper {
	private static final String[] COLUMNS = { "time", "repeat", "state", "spare1", "spare2", "spare3", "spare4" };
	private final Context context;
	private final Class receiver;

	public AlarmStore(Context context, String name, Class receiver) {
		super(context, name, null, 1);
		this.context = context;
		this.receiver = receiver;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE alarm (_id INTEGER PRIMARY KEY AUTOINCREMENT, time TEXT, repeat TEXT, state TEXT,"
				+ " spare1 TEXT, spare2 TEXT, spare3 TEXT, spare4 TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public long insertAlarm(String[] values) {
		return getWritableDatabase().insert("alarm", null, toContentValues(values));
	}

	public void updateAlarm(String id, String[] values) {
		getWritableDatabase().update("alarm", toContentValues(values), "_id=?", new String[] { id });
	}

	/**
	 * Deletes the row and cancels its broadcast.
	 */
	public void deleteAlarm(String id) {
		getWritableDatabase().delete("alarm", "_id=?", new String[] { id });
		alarmManager().cancel(pendingIntent(id));
	}

	/**
	 * Every row in the order added, each a map with its AlarmInfo under "alarmInfo" and the texts the
	 * list shows under "time", "repeat" and "state".
	 */
	public ArrayList queryAlarms() {
		return query(null, null);
	}

	public AlarmInfo getAlarm(String id) {
		return (AlarmInfo) ((HashMap) query("_id=?", new String[] { id }).get(0)).get("alarmInfo");
	}

	/**
	 * Sets the broadcast of alarm id for the given time.
	 */
	public void schedule(String id, long time) {
		alarmManager().set(AlarmManager.RTC_WAKEUP, time, pendingIntent(id));
	}

	/**
	 * The kind of AlarmInfo the rows hold.
	 */
	protected AlarmInfo newAlarmInfo() {
		return new AlarmInfo();
	}

	/**
	 * Sets calendar to today at the time "HH：mm", on the minute.
	 */
	public static void setTime(Calendar calendar, String time) {
		calendar.setTimeInMillis(System.currentTimeMillis());
		calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(time.substring(0, 2)));
		calendar.set(Calendar.MINUTE, Integer.parseInt(time.substring(3, 5)));
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
	}

	private ArrayList query(String selection, String[] selectionArgs) {
		ArrayList rows = new ArrayList();
		Cursor cursor = getReadableDatabase().query("alarm", null, selection, selectionArgs, null, null, "_id");
		while (cursor.moveToNext()) {
			AlarmInfo info = newAlarmInfo();
			info.id = cursor.getString(0);
			info.time = cursor.getString(1);
			info.repeat = cursor.getString(2);
			info.state = cursor.getString(3);
			HashMap row = new HashMap();
			row.put("alarmInfo", info);
			row.put("time", info.time);
			row.put("repeat", info.repeat);
			row.put("state", info.state);
			rows.add(row);
		}
		cursor.close();
		return rows;
	}

	private ContentValues toContentValues(String[] values) {
		ContentValues contentValues = new ContentValues();
		for (int i = 0; i < COLUMNS.length; i++) {
			contentValues.put(COLUMNS[i], values[i]);
		}
		return contentValues;
	}

	private PendingIntent pendingIntent(String id) {
		Intent intent = new Intent(context, receiver);
		intent.putExtra("RESULT", id);
		return PendingIntent.getBroadcast(context, Integer.parseInt(id), intent, PendingIntent.FLAG_UPDATE_CURRENT);
	}

	private AlarmManager alarmManager() {
		return (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
	}
}
