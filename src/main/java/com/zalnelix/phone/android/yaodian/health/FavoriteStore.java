/*
 * Keeps favourite entries in a local SQLite table: one row per saved id, holding the entry's text
 * fields plus a dateline save time. saveParams adds an entry only when isFavorite finds no row
 * with that id. getAll, getPage and getVersion read rows newest first by dateline. The constructor
 * opens a writable database and creates the table, and every other method relies on it; clear
 * closes the helper.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.zalnelix.phone.android.yaodian.hd.favorites.DataSource;
import com.zalnelix.phone.android.yaodian.health.util.AppLog;

import java.util.ArrayList;
import java.util.HashMap;

public class FavoriteStore implements DataSource {

	/**
	 * The order matters: getPage reads cursor column i as COLUMNS[i], and saveParams copies only
	 * these keys from params.
	 */
	public static final String COLUMNS[] = { "id", "imgurl", "type1", "type2",
			"name", "property", "flavour", "heat", "efficacy", "iswhat",
			"worth", "attention", "distinguish", "nutrition", "xix" };

	public static final String TABLE_NAME = "table_health_fav";

	Context context = null;

	private FavorDatabaseHelper helper = null;

	/**
	 * Opened once in the constructor and shared by every query.
	 */
	private SQLiteDatabase database = null;

	public FavoriteStore(Context context) {
		this.context = context;
		// 创建帮助类实例
		helper = new FavorDatabaseHelper(this.context);
		// The table has one column beyond COLUMNS, dateline. saveParams writes it, and it is used
		// only for ordering.
		database = helper.getWritableDatabase();
		((SQLiteDatabase) database)
				.execSQL("create table IF NOT EXISTS table_health_fav(id text,imgurl text,type1 text,type2 text,name text,property text,flavour text,heat text,efficacy text,iswhat text,worth text,attention text,distinguish text,nutrition text,xix text,dateline text)");

	}

	public static FavoriteStore create(Context context) {
		return new FavoriteStore(context);
	}

	@Override
	public boolean saveParams(HashMap params) {
		// isFavorite returns false for a null or blank id, so such params still go on to the
		// insert.
		if (!isFavorite((String) params.get("id"))) {
			AppLog.trace("data" + params.toString());
			ContentValues cv = new ContentValues();
			int size = COLUMNS.length;
			for (int i = 0; i < size; i++) {
				String column = COLUMNS[i];
				String value = (String) params.get(column);
				// Keys that are missing from params or null are left out, so those columns stay
				// NULL in the row.
				if (value != null)
					cv.put(column, value);
			}

			// Save time in milliseconds. Every read orders by dateline desc, so the latest save
			// comes first.
			cv.put("dateline", Long.valueOf(System.currentTimeMillis()));
			// insertOrThrow raises SQLException on failure. The error is logged and false is
			// returned, the same result as for an id already stored.
			try {
				((SQLiteDatabase) database).insertOrThrow(TABLE_NAME, null, cv);
				return true;
			} catch (SQLException exception) {
				Log.e("Health", "添加收藏失败", exception);
			}
		}
		return false;
	}

	public boolean isFavorite(String id) {
		boolean result = false;
		// A null, empty or whitespace-only id skips the query and gives false.
		if (id != null && !"".equals(id.trim())) {
			Cursor cursor = ((SQLiteDatabase) database).query(TABLE_NAME, COLUMNS,
					"id = ?", new String[] { id }, null, null, null);
			// moveToFirst is true when at least one row matched.
			result = cursor.moveToFirst();
			cursor.close();
		}
		return result;
	}

	public boolean removeFavorite(String id) {
		int removed = ((SQLiteDatabase) database).delete(TABLE_NAME, "id = ?",
				new String[] { id });
		// delete returns the count of rows removed, which is zero or more, so an id that was never
		// stored also gives true.
		if (removed >= 0)
			return true;
		else
			return false;
	}

	@Override
	public ArrayList getAll() {
		String columns[] = { "id" };
		ArrayList ids = new ArrayList();
		Cursor cursor = ((SQLiteDatabase) database).query(TABLE_NAME, columns,
				null, null, null, null, "dateline desc");
		// Builds one id per row, newest first; an empty table gives an empty list.
		int rowCount = cursor.getCount();
		int idIndex = cursor.getColumnIndex(columns[0]);
		for (int row = 0; row < rowCount; row++) {
			cursor.moveToPosition(row);
			ids.add(cursor.getString(idIndex));
		}

		cursor.close();
		return ids;
	}

	@Override
	public ArrayList getPage(int start, int maxCount) {
		ArrayList data = new ArrayList();
		// The limit string is start,maxCount, SQLite's offset,count form. For example, start 20
		// and maxCount 10 skip 20 rows and return up to 10.
		Cursor cursor = ((SQLiteDatabase) database).query(TABLE_NAME, COLUMNS,
				null, null, null, null, "dateline desc", new StringBuilder(
						String.valueOf(start)).append(",").append(maxCount)
						.toString());
		int rowCount = cursor.getCount();
		for (int row = 0; row < rowCount; row++) {
			cursor.moveToPosition(row);
			HashMap map = new HashMap();
			// COLUMNS is also the projection, so cursor column col holds COLUMNS[col].
			for (int col = 0; col < COLUMNS.length; col++)
				map.put(COLUMNS[col], cursor.getString(col));

			// Adds two display values: type is 分类： followed by type1/type2, and effict is 功效：
			// followed by efficacy.
			map.put("type", (new StringBuilder("分类：")).append(map.get("type1"))
					.append("/").append(map.get("type2")).toString());
			map.put("effict",
					(new StringBuilder("功效：")).append(map.get("efficacy"))
							.toString());
			data.add(map);
		}

		cursor.close();
		return data;
	}

	// 按收藏时间倒序，以逗号拼接所有收藏的 id
	@Override
	public String getVersion() {
		String columns[] = { "id" };
		int columnIndexes[] = new int[columns.length];
		StringBuffer sb = new StringBuffer();
		Cursor cursor = ((SQLiteDatabase) database).query(TABLE_NAME, columns,
				null, null, null, null, "dateline desc");
		int rowCount = cursor.getCount();
		for (int col = 0; col < columnIndexes.length; col++)
			columnIndexes[col] = cursor.getColumnIndex(columns[col]);

		// Every row except the last gets a trailing comma. For example, ids 7, 5, 2 stored newest
		// first give 7,5,2, and no rows give nothing at all.
		for (int row = 0; row < rowCount; row++) {
			cursor.moveToPosition(row);
			for (int col = 0; col < columns.length; col++)
				if (row != rowCount - 1)
					sb.append((new StringBuilder(String
							.valueOf(cursor.getString(columnIndexes[col]))))
							.append(",").toString());
				else
					sb.append(cursor.getString(columnIndexes[col]));
		}

		cursor.close();
		return sb.toString();
	}

	@Override
	public void clear() {
		// Closing the helper also closes the database opened in the constructor.
		helper.close();
	}

}
