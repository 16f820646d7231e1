/*
 * Stores favorite coupons as rows of table_medicinal_fav, one per cid, through a writable database
 * opened from FavorDatabaseHelper. Values are copied column by column from a map into the table
 * and read back as maps keyed by the same COLUMNS names, newest dateline first.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 专门用来收藏优惠券的数据接口。
 * 
 * 
 */
public class CouponFavorStore {
	public static final String TAG = "CouponFavorService";
	/** 数据库字段名 */
	public final static String[] COLUMNS = { "cid", "cindexid", "ctitle",
			"cdateline", "caddress", "address", "ctel", "curl",
			"default_list_image", "cshopname", "clat", "clon", "coords",
			"mobiletext", "status", "dateline" };
	private Context context = null;
	private FavorDatabaseHelper dbHelper = null;
	private SQLiteDatabase database = null;

	private CouponFavorStore(Context context) {
		this.context = context;
		dbHelper = new FavorDatabaseHelper(this.context);
		database = dbHelper.getWritableDatabase();
	}

	/**
	 * 获取存储类实例。
	 * 
	 * @param context
	 * @return 存储类实例
	 */
	public static CouponFavorStore getInstance(Context context) {
		// Each call builds a new store with its own helper and writable database; nothing is
		// cached.
		return new CouponFavorStore(context);
	}

	/**
	 * 添加优惠券收藏本地信息
	 * 
	 * @param params
	 *            收藏数据
	 * @return 成功返回true
	 */
	public boolean addFavor(Map params) {
		boolean result = false;
		if (!exists(params)) {
			// 以CV为形式存储数据
			ContentValues contentValues = new ContentValues();
			// Only keys named in COLUMNS are copied and null values are left out; each value is
			// cast to String, so a value of another type throws ClassCastException.
			for (String column : COLUMNS) {
				String value = (String) params.get(column);
				if (value != null) {
					contentValues.put(column, value);
				}
			}
			// The last column, dateline, is always overwritten with the current time in
			// milliseconds, which queryPage sorts by.
			contentValues.put(COLUMNS[COLUMNS.length - 1], System
					.currentTimeMillis());
			try {
				this.database.insertOrThrow("table_medicinal_fav",
						null, contentValues);
				result = true;
			} catch (SQLException e) {
				Log.e(TAG, "添加收藏优惠券失败", e);
			}
		} else {
			// An existing row with the same cid counts as success and is left unchanged.
			result = true;
		}
		return result;
	}

	/**
	 * 删除本地收藏数据
	 * 
	 * @param cid
	 *            优惠券ID
	 * @return 成功返回true
	 */
	public boolean deleteByCid(String cid) {
		int result = -1;
		result = this.database.delete("table_medicinal_fav",
				"cid = ?", new String[] { cid });
		return result >= 0;
	}

	/**
	 * 判断收藏是否存在。
	 * 
	 * @param params
	 *            收藏数据
	 * @return 存在返回true
	 */
	public boolean exists(Map params) {
		Cursor cur = this.database.query("table_medicinal_fav",
				COLUMNS, "cid = ?", new String[] { (String) params.get("cid") },
				null, null, null);
		boolean result = cur.moveToFirst();
		cur.close();
		return result;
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
	public ArrayList queryPage(int offset, int limit) {
		ArrayList favors = new ArrayList();

		// LIMIT is given as "offset,limit", so offset 20 and limit 10 yield rows 21 to 30 of the
		// newest-first list.
		Cursor cur = this.database.query("table_medicinal_fav",
				COLUMNS, null, null, null, null, COLUMNS[COLUMNS.length - 1]
						+ " desc", offset + "," + limit);
		int rowCount = cur.getCount();

		for (int i = 0; i < rowCount; i++) {
			cur.moveToPosition(i);
			HashMap favorData = new HashMap(5);
			for (int k = 0; k < COLUMNS.length; k++) {
				String column = COLUMNS[k];
				// Values are read by position k, which matches the order of COLUMNS in the query
				// projection.
				favorData.put(column, cur.getString(k));
			}
			favors.add(favorData);
		}
		cur.close();

		return favors;
	}
}
