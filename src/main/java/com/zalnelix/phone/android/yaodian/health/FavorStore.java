/*
 * Stores favorite records in a local SQLite table and serves them as a DataSource. The constructor
 * opens a writable database through FavorDatabaseHelper and creates the table when tableExists
 * finds it missing. saveParams inserts a row unless isFavored finds its name, stamping dateline
 * with the current time. getPage, getVersion and getAll read rows newest first by that stamp, and
 * rows are maps keyed by COLUMNS.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.zalnelix.phone.android.yaodian.health.util.AppLog;
import com.zalnelix.phone.android.yaodian.hd.favorites.DataSource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class FavorStore implements DataSource {
	private static final String TAG = "AgentiaFavorService";

	public static final String FAVOR_TABLE = "table_agentia_fav";

	/**
	 * Fixes both the query projection and the keys of each map getPage returns, in this order;
	 * saveParams copies only these keys.
	 */
	public static final String[] COLUMNS = new String[] { "id", "name",
			"composition", "preparation", "efficacy", "usage", "note", "ban",
			"identify", "source", "properties", "specification", "depot" };

	Context context = null;

	private FavorDatabaseHelper dbHelper = null;

	private SQLiteDatabase db = null;

	/**
	 * Shared buffer of cursor column positions, refilled by each getPage call.
	 */
	private int[] columnIndexes = null;

	/**
	 * id is UNIQUE, so saving a new name with an id already stored fails in insertOrThrow.
	 */
	private FavorStore(Context context) {

		this.context = context;
		dbHelper = new FavorDatabaseHelper(context);
		db = dbHelper.getWritableDatabase();
		columnIndexes = new int[COLUMNS.length];

		if (!tableExists(FAVOR_TABLE)) {
			db
					.execSQL("create table table_agentia_fav(_id integer primary key autoincrement,"
							+ "id text UNIQUE,name text,"
							+ "composition text,preparation text,"
							+ "efficacy text,usage text,note text,"
							+ "ban text,identify text,source text,"
							+ "properties text,specification text,depot text,"
							+ "dateline text)");
		}
	}

	/**
	 * 创建新的实例
	 * 
	 * @param context
	 *            上下文
	 */
	public static FavorStore newInstance(Context context) {
		return new FavorStore(context);
	}

	/**
	 * Returns true without writing when the name is already stored. Only non-null values of
	 * COLUMNS keys are copied, and a non-String value throws ClassCastException. An insert failure
	 * is logged and returns false.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public boolean saveParams(HashMap params) {
		boolean result = true;

		if (isFavored(params) == false) {
			ContentValues values = new ContentValues();

			for (String column : COLUMNS) {
				String item_value = (String) params.get(column);
				if (item_value != null) {
					values.put(column, item_value);
				}
			}
			values.put("dateline", System.currentTimeMillis());
			try {
				db.insertOrThrow(FAVOR_TABLE, null, values);
			} catch (SQLException e) {
				AppLog.errorCause("添加收藏失败", e);
				result = false;
			}
		}
		return result;
	}

	/**
	 * Deletes every row whose name matches exactly.
	 */
	public boolean removeByName(String name) {
		return db.delete(FAVOR_TABLE, "name = ?", new String[] { name }) >= 0;
	}

	@SuppressWarnings("unchecked")
	public boolean isFavored(Map params) {
		String name = ((String) params.get("name")).toString();
		Cursor cursor = db.query(FAVOR_TABLE, COLUMNS, "name = ?",
				new String[] { name }, null, null, null);
		boolean result = cursor.moveToFirst();
		cursor.close();
		return result;
	}

	/**
	 * The limit string is SQLite's offset,size form, e.g. getPage(20, 10) skips the 20 newest rows
	 * and returns up to 10. Each map carries all 13 columns, with null for NULL cells.
	 */
	@Override
	public ArrayList getPage(int offset, int size) {
		Cursor cursor = db.query(FAVOR_TABLE, COLUMNS, null, null, null, null,
				"dateline desc", offset + "," + size);
		int count = cursor.getCount();
		for (int i = 0; i < columnIndexes.length; i++) {
			columnIndexes[i] = cursor.getColumnIndex(COLUMNS[i]);
		}

		ArrayList items = new ArrayList();
		for (int i = 0; i < count; i++) {
			cursor.moveToPosition(i);
			HashMap map = new HashMap();
			for (int j = 0; j < COLUMNS.length; j++) {
				map.put(COLUMNS[j], cursor.getString(columnIndexes[j]));
			}
			items.add(map);
		}
		cursor.close();

		return items;
	}

	/**
	 * 检查表是否存在
	 * 
	 * @param tableName
	 *            表名
	 */
	public boolean tableExists(String tableName) {
		// A null name or any exception while querying sqlite_master yields false.
		boolean isTableExists = false;
		if (tableName == null) {
			return false;
		}
		try {
			SQLiteDatabase db = dbHelper.getReadableDatabase();
			String sql = "select count(*) as c from Sqlite_master  where type ='table' and name = ? ";
			Cursor cursor = db.rawQuery(sql, new String[] { tableName.trim() });
			if (cursor.moveToNext()) {
				int count = cursor.getInt(0);
				if (count > 0) {
					isTableExists = true;
				}
			}
			cursor.close();
		} catch (Exception e) {
		}
		return isTableExists;
	}

	@Override
	public String getVersion() {

		String[] columns = { "id" };
		int[] columnIndexes = new int[columns.length];
		StringBuffer versions = new StringBuffer();
		Cursor cursor = db.query(FAVOR_TABLE, columns, null, null, null, null,
				"dateline desc");
		int count = cursor.getCount();

		for (int i = 0; i < columnIndexes.length; i++) {
			columnIndexes[i] = cursor.getColumnIndex(columns[i]);
		}

		for (int i = 0; i < count; i++) {
			cursor.moveToPosition(i);
			for (int j = 0; j < columns.length; j++) {
				if (i != count - 1) {
					versions.append(cursor.getString(columnIndexes[j]) + ",");
				} else {
					versions.append(cursor.getString(columnIndexes[j]));
				}
			}
		}
		cursor.close();
		return versions.toString();
	}

	@Override
	public void clear() {
		dbHelper.close();
	}

	@Override
	public ArrayList getAll() {
		String[] columns = new String[] { "id" };
		ArrayList versions = new ArrayList();
		Cursor cursor = db.query(FAVOR_TABLE, columns, null, null, null, null,
				"dateline desc");
		int count = cursor.getCount();

		int index = cursor.getColumnIndex(columns[0]);

		for (int i = 0; i < count; i++) {
			cursor.moveToPosition(i);
			versions.add(cursor.getString(index));
		}
		cursor.close();

		return versions;
	}

}
