/*
 * Keeps favorite doctors in table_daifu_fav, creating the table on construction if missing, and
 * serves them through the DataSource methods. Rows are keyed by id, written from a map of COLUMNS
 * values with dateline set to the save time, and read back newest first as maps, as a plain id
 * list, or as one comma-joined id string.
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

public class FavoriteDaifuStore implements DataSource {
	public static final String TABLE_NAME = "table_daifu_fav";
	private Context context = null;
	private FavorDatabaseHelper dbHelper = null;
	private SQLiteDatabase database = null;
	/**
	 * The order here must match the projection order, since getPage reads values by position, and
	 * the last entry must stay dateline for saving and sorting.
	 */
	private String[] COLUMNS = { "id", "name", "keshi", "zhicheng", "shanchang",
			"jianjie", "yyname", "yykslei", "yyksname", "yydizhi", "yydianhua",
			"yyzenmezou", "dateline" };

	public FavoriteDaifuStore(Context context) {
		this.context = context;
		dbHelper = new FavorDatabaseHelper(this.context);// 传入context场景，得到数据库操作对象
		database = dbHelper.getWritableDatabase();
		// Every construction runs this statement; IF NOT EXISTS leaves an existing table
		// untouched.
		this.database.execSQL("create table IF NOT EXISTS " + TABLE_NAME
				+ " (" + "id" + " text," + "name" + " text," + "keshi"
				+ " text," + "zhicheng" + " text," + "shanchang" + " text,"
				+ "jianjie" + " text," + "yyname" + " text," + "yykslei"
				+ " text," + "yyksname" + " text," + "yydizhi" + " text,"
				+ "yydianhua" + " text," + "yyzenmezou" + " text,"
				+ "dateline" + " text" + ");");
	}

	/**
	 * 
	 * @param id
	 * @return 判断该大夫是否已在收藏里面
	 */
	public boolean exists(String id) {
		Cursor cursor = null;
		boolean result = false;
		// A null or blank id counts as absent without a query, so saveParams with no id inserts a
		// row.
		if (id == null || "".equals(id.trim())) {
			return result;
		}
		cursor = this.database.query(TABLE_NAME, COLUMNS,
				COLUMNS[0] + " = ?", new String[] { id }, null, null, null);
		result = cursor.moveToFirst();
		cursor.close();

		return result;
	}
	@Override
	public boolean saveParams(HashMap map) {
		boolean result = false;
		// Unlike CouponFavorStore.addFavor, an id that is already stored returns false rather than
		// true.
		if (!exists((String) map.get("id"))) {
			ContentValues contentValues = new ContentValues();// 存储数据的地方
			for (String column : COLUMNS) {
				String value = (String) map.get(column);
				if (value != null) {
					contentValues.put(column, value);
				}
			}

			// dateline is overwritten with the current time in milliseconds, stored in a text
			// column.
			contentValues.put(COLUMNS[COLUMNS.length - 1], System
					.currentTimeMillis());
			try {
				this.database.insertOrThrow(TABLE_NAME, null, contentValues);
				result = true;
				AppLog.debug("添加成功");
			} catch (SQLException e) {
				AppLog.errorCause("添加收藏失败", e);
			}
			AppLog.debug("3" + result);
			return result;
		}
		return false;

	}

	/**
	 * 删除本地收藏数据
	 * 
	 * @param id
	 *            大夫id
	 * @return 成功返回true
	 */
	public boolean deleteById(String id) {
		int result = -1;
		result = this.database.delete(TABLE_NAME, "id = ?", new String[] { id });
		return result >= 0;
	}

	public static FavoriteDaifuStore getInstance(Context context) {

		return new FavoriteDaifuStore(context);
	}

	/**
	 * 分页读取收藏信息
	 * 
	 * @param offset
	 *            读取的偏移量
	 * @param limit
	 *            请求记录数
	 * @return 收藏数据集合
	 */
	@Override
	public ArrayList getPage(int offset, int limit) {
		ArrayList list = new ArrayList();

		// LIMIT "offset,limit" skips offset rows and returns at most limit, newest dateline first;
		// offset 0 and limit 10 give the ten latest.
		Cursor cur = this.database.query(TABLE_NAME, COLUMNS, null, null, null,
				null, COLUMNS[COLUMNS.length - 1] + " desc", offset + ","
						+ limit);
		int rowCount = cur.getCount();

		for (int i = 0; i < rowCount; i++) {
			cur.moveToPosition(i);
			HashMap medicalData = new HashMap(5);
			for (int k = 0; k < COLUMNS.length; k++) {
				String column = COLUMNS[k];
				medicalData.put(column, cur.getString(k));
			}
			list.add(medicalData);
		}
		cur.close();
		AppLog.debug("list" + list.size() + list.toString());
		return list;
	}

	// 按收藏时间倒序返回全部id，以逗号分隔
	@Override
	public String getVersion() {
		String[] version = new String[] { "id" };
		int[] foreaches = new int[version.length];
		StringBuffer sb = new StringBuffer();
		Cursor cur = this.database.query(TABLE_NAME, version, null, null, null,
				null, "dateline desc");
		int rowCount = cur.getCount();
		// Column indexes are looked up once before the row loop.
		for (int i = 0; i < foreaches.length; i++) {
			foreaches[i] = cur.getColumnIndex(version[i]);
		}
		for (int i = 0; i < rowCount; i++) {
			cur.moveToPosition(i);
			for (int k = 0; k < version.length; k++) {
				// The comma goes after every id but the last, so ids a, b and c give "a,b,c" and
				// an empty table gives an empty string.
				if (i != rowCount - 1) {
					sb.append(cur.getString(foreaches[k]) + ",");
				} else {
					sb.append(cur.getString(foreaches[k]));
				}
			}
		}
		cur.close();
		return sb.toString();
	}

	// 释放资源
	@Override
	public void clear() {
		// Closes the helper, and with it the database this store writes through.
		dbHelper.close();

	}

	/**
	 * Returns only the id column, one String per row, newest dateline first.
	 */
	@Override
	public ArrayList getAll() {
		String[] version = new String[] { "id" };

		ArrayList list = new ArrayList();

		Cursor cur = this.database.query(TABLE_NAME, version, null, null, null,
				null, "dateline desc");
		int rowCount = cur.getCount();

		int foreach = cur.getColumnIndex(version[0]);

		for (int i = 0; i < rowCount; i++) {
			cur.moveToPosition(i);
			list.add(cur.getString(foreach));
		}
		cur.close();
		return list;
	}
}
