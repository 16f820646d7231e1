/*
 * Stores favourites in the SQLite table table_medical_fav and serves them through the DataSource
 * interface. The constructor opens a writable database through FavorDatabaseHelper and creates the
 * table if it is missing. Each instance therefore holds its own connection until clear closes the
 * helper. Rows are matched by their id text and ordered by dateline, the insert time in
 * milliseconds, newest first.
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

public class FavoriteDao implements DataSource {
	public static final String TABLE = "table_medical_fav";
	/**
	 * These columns are copied from a favourite map and read back by position in getPage. dateline
	 * is not among them because saveParams fills it itself.
	 */
	public static final String[] COLUMNS = new String[] {
			"zz_pe_label",
			"id",
			"zz_pe_list_name",
			"zz_pe_list_details",
			"type",
			"name",
			"zz_pe_item_type",
			"zz_pe_item_name",
			"zz_pe_item_yiyi",
			"zz_pe_huayan_desc",
			"zz_pe_huayan_abovepossible",
			"zz_pe_huayan_cankao",
			"zz_pe_huayan_name",
			"zz_pe_values_values",
			"zz_pe_values_brfname",
			"zz_pe_values_class",
			"zz_pe_values_name",
			"zz_pe_values_agesex" };
	Context context = null;
	private FavorDatabaseHelper helper = null;
	private SQLiteDatabase db = null;

	public FavoriteDao(Context ctx) {
		context = ctx;
		helper = new FavorDatabaseHelper(context);
		db = helper.getWritableDatabase();
		db.execSQL("create table IF NOT EXISTS table_medical_fav(zz_pe_label text,id text,zz_pe_list_name text,zz_pe_list_details text,type text,name text,zz_pe_item_type text,zz_pe_item_name text,zz_pe_item_yiyi text,zz_pe_huayan_desc text,zz_pe_huayan_abovepossible text,zz_pe_huayan_cankao text,zz_pe_huayan_name text,zz_pe_values_values text,zz_pe_values_brfname text,zz_pe_values_class text,zz_pe_values_name text,zz_pe_values_agesex text,dateline text)");
	}

	/**
	 * Builds a new instance, and so a new database connection, on every call.
	 */
	public static FavoriteDao getInstance(Context ctx) {
		return new FavoriteDao(ctx);
	}

	@Override
	public boolean saveParams(HashMap params) {
		// A null or blank id counts as not stored, so such a map is still inserted.
		if (!this.isFavorite((String) params.get("id"))) {
			AppLog.trace("data" + params.toString());
			ContentValues cv = new ContentValues();
			for (String key : this.COLUMNS) {
				String value = (String) params.get(key);
				// Keys missing from the map or mapped to null are skipped, leaving those columns
				// null in the row.
				if (value != null) {
					cv.put(key, value);
				}
			}
			cv.put("dateline", System.currentTimeMillis());

			try {
				db.insertOrThrow(TABLE, null, cv);
				return true;
			} catch (SQLException e) {
				// A failed insert is logged and reported as false, the same result as an id that
				// is already stored.
				Log.e("MedicalCheck", "添加收藏失败", e);
			}

		}

		return false;
	}

	public boolean removeFavorite(String id) {
		int ret = db.delete(TABLE, "id = ?", new String[] { id });
		return ret >= 0;
	}

	public boolean isFavorite(String id) {
		if (id == null || "".equals(id.trim())) {
			return false;
		}
		Cursor cursor = db.query(TABLE, COLUMNS, "id = ?", new String[] { id },
				null, null, null);
		boolean exists = cursor.moveToFirst();
		cursor.close();
		return exists;
	}

	@Override
	public ArrayList<HashMap<String, String>> getPage(int offset, int count) {
		ArrayList<HashMap<String, String>> ret = new ArrayList<HashMap<String, String>>();

		// offset and count form an SQLite "offset,count" limit clause. For example, offset 20 and
		// count 10 return the 21st to 30th newest rows.
		Cursor cur = db.query(TABLE, COLUMNS, null, null, null, null,
				"dateline desc", new StringBuilder(String.valueOf(offset))
						.append(",").append(count).toString());
		int count1 = cur.getCount();
		for (int i = 0; i < count1; i++) {
			cur.moveToPosition(i);
			HashMap<String, String> map = new HashMap();
			for (int j = 0; j < this.COLUMNS.length; j++) {
				// Reading by position works because the query asks for COLUMNS in order, so cursor
				// column j is COLUMNS[j].
				map.put(this.COLUMNS[j], cur.getString(j));
			}
			ret.add(map);
		}
		cur.close();
		return ret;
	}

	@Override
	public String getVersion() {

		String[] columns = { "id" };
		int[] index = new int[columns.length];

		StringBuffer strBuffer = new StringBuffer();

		// Joins every stored id, newest first, with commas. For ids a, b and c it returns "a,b,c";
		// an empty table gives an empty string.
		Cursor cur = db.query(TABLE, columns, null, null, null, null,
				"dateline desc");
		int count = cur.getCount();
		for (int i = 0; i < index.length; i++) {
			index[i] = cur.getColumnIndex(columns[i]);
		}

		for (int i = 0; i < count; i++) {
			cur.moveToPosition(i);
			for (int j = 0; j < columns.length; j++) {
				// Every row except the last gets a trailing comma.
				if (i != count - 1) {
					strBuffer.append(new StringBuilder(String.valueOf(cur
							.getString(index[j]))).append(",").toString());
					continue;
				}
				strBuffer.append(cur.getString(index[j]));
			}

		}

		cur.close();
		return strBuffer.toString();
	}

	@Override
	public void clear() {
		// Closes the helper that db was opened from; a new instance is needed to use the table
		// afterwards.
		helper.close();
	}

	@Override
	public ArrayList getAll() {
		String[] columns = { "id" };
		int[] index = new int[columns.length];

		ArrayList list = new ArrayList();

		// 降序
		Cursor cur = db.query(TABLE, columns, null, null, null, null,
				"dateline desc");
		int count = cur.getCount();
		for (int i = 0; i < index.length; i++) {
			index[i] = cur.getColumnIndex(columns[i]);
		}

		for (int i = 0; i < count; i++) {
			cur.moveToPosition(i);
			list.add(cur.getString(index[0]));
		}

		cur.close();
		return list;
	}

}
