/*
 * Keeps a local SQLite record of push messages already seen for each app and of splash-screen
 * images with their validity window. The constructor opens one writable database through the
 * helper, and every method works on that single handle until closeDB closes it, so no method
 * should be called after closeDB. The add methods check for an existing row first, so repeating a
 * call with the same keys inserts nothing and still returns true.
 */
package com.zalnelix.phone.android.pull.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.zalnelix.phone.android.pull.bean.SplashScreenImage;

import java.util.Date;

public class PullServerDb {
	public static final String TAG = "PullServerDb";
	public static final String[] FIELDS = { "app_id", "msg_id" };

	private Context context = null;
	private MySQLiteOpenHelper helper = null;
	/**
	 * Writable handle opened once in the constructor and shared by all methods.
	 */
	private SQLiteDatabase db = null;

	public PullServerDb(Context context) {
		this.context = context;
		helper = new MySQLiteOpenHelper(this.context);
		db = helper.getWritableDatabase();
	}

	/**
	 * Returns true both when a row is inserted and when the pair is already stored; false only
	 * when the insert throws.
	 */
	public boolean addMessage(String app_id, String msg_id) {
		boolean r = true;
		if (!this.exists(app_id, msg_id)) {
			ContentValues values = new ContentValues();
			values.put("app_id", app_id);
			values.put("msg_id", msg_id);
			try {
				db.insertOrThrow("message", null, values);
			} catch (SQLException e) {
				Log.e(TAG, "添加消息记录失败", e);
				r = false;
			}
		}
		return r;
	}

	public boolean exists(String app_id, String msg_id) {
		Cursor cursor = db.query("message", null, "app_id = ? and msg_id = ?", new String[] { app_id, msg_id },
				null, null, null);
		// moveToFirst is true only when at least one row matched, which answers the question
		// without reading any column.
		boolean r = cursor.moveToFirst();
		cursor.close();
		return r;
	}

	/**
	 * Returns the msg_id that sorts first in descending order (limit 1), read as an int, or 0 when
	 * the app has no rows.
	 */
	public int queryMsgId(String app_id) {
		Cursor cursor = db.query("message", new String[] { "msg_id" }, "app_id = ?", new String[] { app_id }, null,
				null, "msg_id desc", "1");
		int msg_id = 0;
		if (cursor.moveToFirst()) {
			msg_id = cursor.getInt(0);
		}
		cursor.close();
		return msg_id;
	}

	public boolean delMessage(String app_id, String msg_id) {
		boolean r = false;
		if (db.delete("message", "app_id = ? and msg_id = ?", new String[] { app_id, msg_id }) >= 0) {
			r = true;
		}
		return r;
	}

	public void closeDB() {
		// Closes only while still open, so a second call does nothing.
		if (db.isOpen())
			db.close();
	}

	public boolean existsSplashScreenImage(String img_id) {
		Cursor cursor = db.query("splashscreen_image", null, "img_id = ?", new String[] { img_id }, null, null,
				null);
		boolean r = cursor.moveToFirst();
		cursor.close();
		return r;
	}

	/**
	 * As with addMessage, an img_id that is already stored is not inserted again, and true is
	 * returned.
	 */
	public boolean addSplashScreenImage(SplashScreenImage image) {
		boolean r = true;
		if (!this.existsSplashScreenImage(image.img_id)) {
			ContentValues values = new ContentValues();
			values.put("img_id", image.img_id);
			values.put("img_url", image.img_url);
			values.put("starting_timestamp", image.starting_timestamp);
			values.put("expiration_timestamp", image.expiration_timestamp);
			try {
				db.insertOrThrow("splashscreen_image", null, values);
			} catch (SQLException e) {
				Log.e(TAG, e.getMessage());
				r = false;
			}
		}
		return r;
	}

	/**
	 * Returns the img_id of the image whose window contains the current time and whose start is
	 * latest, or an empty string when no image is active.
	 */
	public String getSplashScreenImage() {
		Date now = new Date();
		String time = Long.toString(now.getTime());
		// milliseconds to seconds
		time = time.substring(0, time.length() - 3);
		Cursor cursor = db.query("splashscreen_image", new String[] { "img_id" },
				"starting_timestamp < ? and expiration_timestamp > ?", new String[] { time, time }, null, null,
				"starting_timestamp desc", "1");
		String img_name = "";
		if (cursor.moveToFirst()) {
			img_name = cursor.getString(0);
		}
		cursor.close();
		return img_name;
	}
}
