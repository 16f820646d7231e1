/*
 * Stores hospital favorites in a SQLite table and creates the table when this store is first
 * built. Inserts skip ids that are already stored, and each inserted row gets a dateline holding
 * the insert time in milliseconds. The paged, id-list and id-string queries all sort by that
 * dateline, newest first. Instances come from create, and clear closes the helper's database.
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
import java.util.Map;

public class HospitalFavorStore implements DataSource {
	public final static String TAG = "HospitalFavorService";

	public final static String TABLE_NAME = "table_HdfHospital_fav";

	/**
	 * getPage reads cursor columns by their place in this array, so tese is at index 2 and dizhi
	 * at index 3.
	 */
	public final static String[] COLUMNS = { "id", "name", "tese", "dizhi",
			"fendiqu", "diqu", "dianhua", "zenmezou" };

	private Context context = null;
	private FavorDatabaseHelper dbHelper = null;
	private SQLiteDatabase db = null;
	private int[] columnIndexes = null;

	private HospitalFavorStore(Context context) {
		this.context = context;
		dbHelper = new FavorDatabaseHelper(this.context);
		// The writable database is opened once here and reused by every query until clear.
		db = dbHelper.getWritableDatabase();
		columnIndexes = new int[COLUMNS.length];

		// The table is created only when the helper reports it missing, so an existing table keeps
		// its schema.
		if (!dbHelper.tableExists(TABLE_NAME)) {
			String sql = "create table " + TABLE_NAME
					+ "("
					+ "_id integer primary key autoincrement,"
					+ "id text UNIQUE,"
					//id 设为UNIQUE以保证唯一性，否则同一条会被添加多次
					+ "name text," + "tese text," + "dizhi text,"
					+ "fendiqu text," + "diqu text," + "dianhua text,"
					+ "zenmezou text," + "dateline text" + ")";
			db.execSQL(sql);
		}
	}

	public static HospitalFavorStore create(Context context) {
		HospitalFavorStore service = new HospitalFavorStore(context);
		return service;
	}
	
	
	/**
	 * Add a favorite
	 * 
	 * @param data
	 * @return success
	 */
	public boolean addFavorite(Map data) {

		// An id that is already stored counts as success, so adding it twice returns true without
		// adding a second row.
		if (!this.isFavorite(((String) data.get("id")).toString()) ) {
			AppLog.trace("data" + data.toString());
			ContentValues values = new ContentValues();
			// Only keys named in COLUMNS are copied, and null values are left out so their columns
			// stay NULL.
			for (String column : COLUMNS) {
				String value = (String) data.get(column);
				if (value != null) {
					values.put(column, value);
				}
			}
			values.put("dateline", System.currentTimeMillis());
			try {
				// insertOrThrow turns a constraint violation, such as a duplicate id hitting the
				// unique column, into an SQLException, which is logged and returned as false.
				db.insertOrThrow(TABLE_NAME, null, values);
				return true;
			} catch (SQLException e) {
				AppLog.errorCause("添加收藏失败", e);
				return false;
			}
		}
		return true;
	}

	/**
	 * delete a favorite
	 * 
	 * @param id
	 *            id of item
	 * @return success
	 */
	public boolean removeFavorite(String id) {
		// delete returns the number of rows removed, so an id that is not stored gives 0 and the
		// method still returns true.
		int row = db.delete(TABLE_NAME, "id = ?", new String[] { id });
		return row >= 0;
	}

	/**
	 * check a favorite is exists
	 * 
	 * @param id
	 *            id of item
	 * @return is exists
	 */
	public boolean isFavorite(String id) {
		boolean exists = false;
		// A null or blank id is never queried and reads as not a favorite.
		if (id == null || "".equals(id.trim())) {
			return exists;
		}
		Cursor cursor = db.query(TABLE_NAME, COLUMNS, "id = ?",
				new String[] { id }, null, null, null);
		exists = cursor.moveToFirst();
		cursor.close();
		return exists;
	}

	/**
	 * query a page of records, newest first
	 * 
	 * @param offset
	 * @param count
	 */
	@Override
	public ArrayList getPage(int offset, int count) {
		ArrayList res = new ArrayList();
		// The limit string uses SQLite's offset,count form. Offset 20 and count 10 give "20,10",
		// which returns rows 21 to 30, newest first.
		Cursor cursor = db.query(TABLE_NAME, COLUMNS, null, null, null, null,
				"dateline desc", offset + "," + count);
		int lenRows = cursor.getCount();
		for (int i = 0; i < lenRows; i++) {
			cursor.moveToPosition(i);
			Map item = new HashMap();
			for (int j = 0; j < COLUMNS.length; j++) {
				item.put(COLUMNS[j], cursor.getString(j));
			}
			// show1 and show2 are display strings made from the tese and dizhi values, prefixed
			// with labels for grade and address.
			item.put("show1", "等级："+cursor.getString(2));
			item.put("show2", "地址："+cursor.getString(3));
			res.add(item);
		}
		cursor.close();
		return res;
	}

	/**
	 * get ids
	 * 
	 * @return comma separated ids
	 */
	@Override
	public String getVersion() {
		String[] cols = { "id" };
		int[] indexes = new int[cols.length];
		StringBuffer res = new StringBuffer();
		Cursor cursor = null;
		cursor = db.query(TABLE_NAME, cols, null, null, null, null,
				"dateline desc");
		int lenRows = cursor.getCount();
		for (int i = 0; i < indexes.length; i++) {
			indexes[i] = cursor.getColumnIndex(cols[i]);
		}
		for (int i = 0; i < lenRows; i++) {
			cursor.moveToPosition(i);
			for (int j = 0; j < cols.length; j++) {
				// A comma follows every id except the last. Ids a, b and c give "a,b,c", and an
				// empty table gives an empty string.
				if (i != lenRows - 1)
					res.append(cursor.getString(indexes[j]) + ",");
				else
					res.append(cursor.getString(indexes[j]));
			}
		}
		cursor.close();
		return res.toString();
	}

	@Override
	public void clear() {
		// Closing the helper also closes the database used by this store's queries.
		dbHelper.close();
	}
	@Override
	public boolean saveParams(HashMap params) {
		Map data = params;
		// Takes the same insert path as addFavorite, reading the id and column values from params.
		if (!this.isFavorite(((String) data.get("id")).toString()) ) {
			AppLog.trace("data" + data.toString());
			ContentValues values = new ContentValues();
			for (String column : COLUMNS) {
				String value = (String) data.get(column);
				if (value != null) {
					values.put(column, value);
				}
			}
			values.put("dateline", System.currentTimeMillis());
			try {
				db.insertOrThrow(TABLE_NAME, null, values);
				return true;
			} catch (SQLException e) {
				AppLog.errorCause("添加收藏失败", e);
				return false;
			}
		}
		return true;
	}
	@Override
	public ArrayList getAll() {
		// 只含有id
		String[] cols = { "id" };
		ArrayList res = new ArrayList();
		Cursor cursor = null;
		cursor = db.query(TABLE_NAME, cols, null, null, null, null,
				"dateline desc");
		int lenRows = cursor.getCount();
		int j = 0;
		// Only the id column is selected, so the result is a list of id strings, newest first.
		int indexes = cursor.getColumnIndex(cols[j]);

		for (int i = 0; i < lenRows; i++) {
			cursor.moveToPosition(i);
					res.add(cursor.getString(indexes));

		}
		cursor.close();
		return res;
	}

	
}
