/*
 * Keeps favourite symptoms in a SQLite table, one row per entry, with the fields listed in columns
 * plus a dateline timestamp. The constructor opens a writable database and creates the table if
 * needed. saveParams inserts an entry unless its id is already present. getPage, getAll and
 * getVersion read rows newest first by dateline. clear closes the helper, and this store's
 * database field is not reopened afterwards.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.zalnelix.phone.android.yaodian.hd.favorites.DataSource;
import com.zalnelix.phone.android.yaodian.health.util.AppLog;

import java.util.ArrayList;
import java.util.HashMap;

public class SymptomFavoriteStore implements DataSource {
	public static final String TABLE_NAME = "table_symptom_fav";
	private Context context;
	private FavorDatabaseHelper dbHelper;
	private SQLiteDatabase database;
	private int[] columnIndexes;
	/**
	 * Column order matters: this array is the query projection, and getPage reads each value by
	 * its position in it.
	 */
	private String[] columns;

	public SymptomFavoriteStore(Context context) {
		this.context = null;
		this.dbHelper = null;
		this.database = null;
		this.columnIndexes = null;
		this.columns = new String[] { "zz_bw2",
				"id", "zz_bw1", "zz_jianbie", "zz_jiancha", "zz_yufang",
				"zz_name", "zz_gaishu", "ks", "jibing", "zz_bw3" };

		this.context = context;
		this.dbHelper = new FavorDatabaseHelper(this.context);
		this.database = this.dbHelper.getWritableDatabase();
		this.columnIndexes = new int[this.columns.length];

		String sql = "create table IF NOT EXISTS " + TABLE_NAME
				+ " (zz_bw2 text, id text,zz_bw1 text,zz_jianbie text,zz_jiancha text,zz_yufang text,zz_name text,zz_gaishu text,ks text,jibing text,zz_bw3 text,dateline text);";
		this.database.execSQL(sql);
	}

	public boolean exists(String symptomId) {
		// Null, empty or blank ids count as absent without a query.
		if (symptomId == null || "".equals(symptomId.trim())) {
			return false;
		}
		Cursor cursor = this.database.query(TABLE_NAME, this.columns,
				"id = ?", new String[] { symptomId }, null, null, null);
		boolean bool = cursor.moveToFirst();
		cursor.close();
		return bool;
	}

	@Override
	public boolean saveParams(HashMap param) {
		// Duplicate ids are refused. An entry whose id is null passes this check, because exists
		// returns false for it.
		if (exists((String) param.get("id"))) {
			return false;
		}
		ContentValues values = new ContentValues();
		String val = null;
		String[] columnNames = this.columns;
		int i = columnNames.length;
		for (int ii = 0; ii < i; ii++) {
			String column = columnNames[ii];
			val = (String) param.get(column);
			// Only non-null values are stored, so a missing key leaves that column NULL. Each
			// value is cast to String, so every value under these keys must be a String.
			if (val != null) {
				values.put(column, val);
			}
		}

		// The save time in milliseconds is the value all reads sort by.
		values.put("dateline", Long.valueOf(System.currentTimeMillis()));
		boolean bool = false;
		try {
			this.database.insertOrThrow(TABLE_NAME, null, values);
			bool = true;
			AppLog.trace("添加成功");
		} catch (SQLException e) {
			AppLog.errorCause("添加收藏失败", e);
		}
		AppLog.trace("3" + bool);
		return bool;
	}

	public boolean remove(String symptomId) {
		int deleted = this.database.delete(TABLE_NAME, "id = ?",
				new String[] { symptomId });
		return deleted >= 0;
	}

	public static SymptomFavoriteStore create(Context context) {
		return new SymptomFavoriteStore(context);
	}

	@Override
	public ArrayList getPage(int page, int count) {
		ArrayList result = new ArrayList();
		// page and count form the SQL limit "offset,count", so page is a row offset, not a page
		// number. getPage(20, 10) skips the 20 newest rows and returns the next 10.
		StringBuilder limit = new StringBuilder(String.valueOf(page));
		limit.append(",").append(count);
		Cursor cursor = this.database.query(TABLE_NAME, this.columns,
				null, null, null, null, "dateline desc",
				limit
						.toString());
		int rowCount = cursor.getCount();
		int idx=0;
		while (idx < rowCount) {
			cursor.moveToPosition(idx);
			HashMap row = new HashMap(5);
			int i = 0;
			String[] columnNames = this.columns;
			int len=columnNames.length;
			while(i<len)
			{
				row.put(columnNames[i], cursor.getString(i++));
			}

			// Two display fields are built from the stored ones. A NULL column is joined as the
			// text null, so zz_bw1 A and zz_bw2 null give the type label followed by A/null.
			row.put("gaishu", "概述：" + row.get("zz_gaishu"));

			row.put("type", "分类：" + row.get("zz_bw1") + "/" + row.get("zz_bw2"));
			result.add(row);
			idx++;
		}

		cursor.close();
		return result;
	}

	@Override
	public String getVersion() {
		String[] idColumns = new String[] { "id" };
		int[] indexes = new int[idColumns.length];
		StringBuffer buffer = new StringBuffer();
		Cursor cursor = this.database.query(TABLE_NAME, idColumns, null,
				null, null, null, "dateline desc");
		int rowCount = cursor.getCount();
		int i=0;
		while (i < indexes.length) {
			indexes[i] = cursor.getColumnIndex(idColumns[i]);
			i++;
		}

		int idx=0;
		while (idx < rowCount) {
			cursor.moveToPosition(idx);
			i=0;
			while (i<idColumns.length) {
				// The last row gets no trailing comma, so ids a, b, c give a,b,c, and an empty
				// table gives an empty string.
				if (idx != rowCount - 1) {
					buffer.append(cursor.getString(indexes[i]))
							.append(",");
				} else {
					buffer.append(cursor.getString(indexes[i]));
				}
				i++;
			}

			idx++;
		}

		cursor.close();
		return buffer.toString();
	}

	@Override
	public void clear() {
		this.dbHelper.close();
	}

	@Override
	public ArrayList getAll() {
		String[] idColumns = new String[] { "id" };
		ArrayList ids = new ArrayList();
		Cursor cursor = this.database.query(TABLE_NAME, idColumns, null,
				null, null, null, "dateline desc");
		int rowCount = cursor.getCount();
		int idIndex = cursor.getColumnIndex(idColumns[0]);
		int idx=0;
		while (idx < rowCount) {
			cursor.moveToPosition(idx);
			ids.add(cursor.getString(idIndex));
			idx++;
		}

		cursor.close();
		return ids;
	}
}
