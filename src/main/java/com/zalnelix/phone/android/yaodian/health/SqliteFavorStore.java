/*
 * Keeps favourited drug records in a SQLite table through FavorDatabaseHelper, as a DataSource.
 * The constructor opens a writable database and creates table_care_fav if missing, with one text
 * column per COLUMNS entry plus an autoincrement _id and a dateline. Entries are found and deleted
 * by name and listed newest first by dateline. clear closes the helper.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.zalnelix.phone.android.yaodian.hd.favorites.DataSource;

import java.util.ArrayList;
import java.util.HashMap;

public class SqliteFavorStore implements DataSource {
	/**
	 * Map keys read and written per entry, in table column order; saveParams copies only these
	 * keys and getPage returns all of them.
	 */
	public static final String[] COLUMNS = { "id", "name", "englishname",
			"price", "pricelimit", "subform", "elements", "type1", "type2",
			"type3", "usagetype1", "usagetype2", "usage", "usagedesc",
			"description", "pharmname", "pharmjiayi", "factoryinfo",
			"merchname" };

	private static final String TABLE_NAME = "table_care_fav";
	private static final String TAG = "CareFavorService";
	private FavorDatabaseHelper helper = null;
	private SQLiteDatabase db = null;
	/**
	 * Cursor positions of COLUMNS, refilled on each getPage call.
	 */
	private int[] columnIndexes = null;
	private Context context;

	public SqliteFavorStore(Context context) {
		this.context = context;
		this.helper = new FavorDatabaseHelper(this.context);

		this.db = this.helper.getWritableDatabase();
		this.columnIndexes = new int[COLUMNS.length];
		// The id column is UNIQUE, so inserting a second row with an existing id makes
		// insertOrThrow fail.
		if (!isTableExists(TABLE_NAME))
			this.db.execSQL("create table table_care_fav(_id integer primary key autoincrement,id text UNIQUE,name text,englishname text,price text,pricelimit text,subform text,elements text,type1 text,type2 text,type3 text,usagetype1 text,usagetype2 text,usage text,usagedesc text,description text,pharmname text,pharmjiayi text,factoryinfo text,merchname text,dateline text)");
	}

	@Override
	public ArrayList getAll() {
		String[] columnss = { "id" };
		ArrayList list = new ArrayList();

		// Returns only the id strings, newest dateline first.
		Cursor cursor = this.db.query(TABLE_NAME, columnss,
				null, null, null, null,
				"dateline desc");
		int n = cursor.getCount();
		int column = cursor.getColumnIndex(columnss[0]);

		for (int i = 0; i < n; ++i) {
			cursor.moveToPosition(i);
			list.add(cursor.getString(column));
		}
		cursor.close();
		return list;
	}

	public static SqliteFavorStore newInstance(Context context) {
		return new SqliteFavorStore(context);
	}

	public boolean isFavorited(HashMap params) {
		// params must hold a "name"; a missing one throws NullPointerException here. Matching is
		// exact.
		String name = ((String) params.get("name")).toString();

		Cursor cur = this.db.query(TABLE_NAME,
				COLUMNS, "name = ?",
				new String[] { name }, null, null, null);

		// moveToFirst is true when at least one row matched.
		boolean flag = cur.moveToFirst();
		cur.close();
		return flag;
	}

	/**
	 * Counts sqlite_master tables with this trimmed name; an exception from the query is swallowed
	 * and reported as false.
	 */
	public boolean isTableExists(String tableName) {
		boolean bool = false;
		if (tableName == null)
			return false;
		try {
			Cursor cursor = this.helper
					.getReadableDatabase().rawQuery(
							"select count(*) as c from Sqlite_master  where type ='table' and name = ? ",
							new String[] { tableName.trim() });

			if (cursor.moveToNext()) {
				int count = cursor.getInt(0);
				if (count > 0)
					bool = true;
			}
			cursor.close();
		} catch (Exception e) {
		}

		return bool;
	}

	@Override
	public boolean saveParams(HashMap params) {
		// an entry that is already stored counts as saved
		boolean flag = true;

		// Duplicates are detected by name only; a new name with an id already stored still reaches
		// the insert and fails on the UNIQUE id.
		if (!isFavorited(params)) {
			ContentValues values = new ContentValues();
			String[] columns = COLUMNS;
			int str = columns.length;
			int m = 0;

			while (m < str) {
				String column = columns[m];
				String value = (String) params.get(column);

				// Keys missing from params are skipped, so those columns stay NULL.
				if (value != null)
					values.put(column, value);
				++m;
			}
			// Insertion time in milliseconds; it sets the newest-first order of getAll, getPage
			// and getVersion.
			values.put("dateline", Long.valueOf(System.currentTimeMillis()));
			try {
				this.db.insertOrThrow(TABLE_NAME, null, values);
				flag = true;
			} catch (SQLException e) {
				Log.e(TAG, "添加医保药品收藏失败", e);
				flag = false;
			}
		}

		return flag;
	}

	/**
	 * Deletes every row with exactly this name; delete returns how many rows were removed, 0 when
	 * none matched.
	 */
	public boolean deleteByName(String productName) {
		int res = this.db.delete(TABLE_NAME,
				"name = ?", new String[] { productName });

		return res >= 0;
	}

	@Override
	public ArrayList getPage(int page, int pageSize) {
		// page is used directly as the row offset, e.g. page 20 with pageSize 10 gives limit
		// "20,10", rows 21 to 30.
		int startIndex = page;
		Cursor cursor = this.db.query(TABLE_NAME, COLUMNS,
				null, null, null, null, "dateline desc", new StringBuilder(
						String.valueOf(startIndex)).append(",")
						.append(pageSize).toString());

		int k = cursor.getCount();
		for (int i = 0; i < this.columnIndexes.length; ++i) {
			this.columnIndexes[i] = cursor
					.getColumnIndex(COLUMNS[i]);
		}

		ArrayList list = new ArrayList();

		for (int i = 0; i < k; ++i) {
			cursor.moveToPosition(i);
			HashMap params = new HashMap();

			// Every COLUMNS key is put, with null for a NULL column.
			for (int j = 0, str=COLUMNS.length; j < str; ++j) {
				params.put(COLUMNS[j],
						cursor.getString(this.columnIndexes[j]));
			}
			list.add(params);
		}
		cursor.close();
		return list;
	}

	@Override
	public String getVersion() {
		// Builds a comma-joined list of all stored ids, newest first, e.g. ids a, b and c give
		// "a,b,c"; no rows append nothing.
		String[] columnss = { "id" };
		int[] indexes = new int[columnss.length];
		StringBuffer buf = new StringBuffer();
		Cursor cursor = this.db.query(TABLE_NAME, columnss,
				null, null, null, null,
				"dateline desc");
		int n = cursor.getCount();
		for (int i = 0; i < indexes.length; ++i) {
			indexes[i] = cursor.getColumnIndex(columnss[i]);
		}

		for (int i = 0; i < n; ++i) {
			cursor.moveToPosition(i);
			for (int j = 0, str = columnss.length; j < str; ++j) {
				// The comma is left off only after the last row, since columnss holds a single
				// column.
				if (i != n - 1)
					buf.append(new StringBuilder(String.valueOf(cursor
							.getString(indexes[j]))).append(",").toString());
				else
					buf.append(cursor.getString(indexes[j]));
			}
		}

		cursor.close();
		return buf.toString();
	}

	@Override
	public void clear() {
		this.helper.close();
	}
}
