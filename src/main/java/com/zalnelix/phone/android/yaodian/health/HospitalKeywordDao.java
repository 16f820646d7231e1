/*
 * Keeps hospital search keywords in an SQLite table, with a use count per type, and lists them
 * most-used first. saveKeyword calls bumpKeywordCount first and inserts a new row with count 1
 * only when nothing matched.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

public class HospitalKeywordDao {

	public static final String LOG_TAG = "KeywordService";
	
	public static final String DB_NAME = "webshow.db";
	
	public static final int DB_VERSION = 3;
	
	public static final String TABLE_NAME = "table_hospital_search_keywords";
	
	private Context context = null;
	
	private HospitalKeywordDbHelper dbHelper = null;
	
	private SQLiteDatabase db = null;
	
	private HospitalKeywordDao(Context context) {
		this.context = context;
		this.dbHelper = new HospitalKeywordDbHelper(this.context);
		this.db = dbHelper.getWritableDatabase();
	}
	
	public static HospitalKeywordDao getInstance(Context context) {
		// Every call builds a new DAO with a new helper and opens a writable database; no instance
		// is shared between calls.
		return new HospitalKeywordDao(context);
	}
	
	/**
	 * 保存搜索关键词 如果已经存在了，就加1
	 */
	public boolean saveKeyword(String type, String key) {
		// Example: saving type "2" with key "k" twice leaves one row with ctimes 2, and the second
		// save does not change dateline.
		if (!bumpKeywordCount(type, key)) {
			ContentValues values = new ContentValues();
			values.put("ctype", type);
			values.put("ckey", key);
			values.put("ctimes", 1);
			values.put("dateline", System.currentTimeMillis());
			try {
				db.insertOrThrow(HospitalKeywordDao.TABLE_NAME, null, values);
			} catch (SQLException e) {
				Log.e(LOG_TAG, "添加搜索关键词失败", e);
				// false comes only from a failed insert; a save that goes through the bump path
				// returns true.
				return false;
			}
		}
		return true;
	}
	
	/**
	 * 获取搜索的关键词
	 */
	public String[] getKeywords(String type) {
		String[] keywords;
		Cursor cursor = null;
		// A null type or "0" lists keys of all types. The distinct flag returns each key text
		// once, ordered by count and then by dateline, both descending.
		if("0".equals(type) || type==null){
			cursor = db.query(true, HospitalKeywordDao.TABLE_NAME, new String[] {"ckey"}, null, null, null, null, "ctimes desc, dateline desc", null);
		}
		else{
			cursor = db.query(true, HospitalKeywordDao.TABLE_NAME, new String[] {"ckey"}, "ctype = ?", new String[] {type}, null, null, "ctimes desc, dateline desc", null);
		}
				
		int nums = cursor.getCount();
		keywords = new String[nums];
		for (int i = 0; i < nums; i++) {
			cursor.moveToPosition(i);
			keywords[i] = cursor.getString(0);
		}
		cursor.close();
		return keywords;
	}
	
	/**
	 * 增加关键词计数
	 */
	public boolean bumpKeywordCount(String type, String key) {
		Cursor cursor = db.query(HospitalKeywordDao.TABLE_NAME, new String[] {"ctimes"}, "ctype = ? and ckey = ?", new String[] {type, key}, null, null, null);
		boolean isExists = cursor.moveToFirst();
		if (isExists) {
			ContentValues values = new ContentValues();
			// Takes the count from the first match and writes that count plus one to every row
			// with the same type and key.
			values.put("ctimes", cursor.getInt(0) + 1);
			db.update(HospitalKeywordDao.TABLE_NAME, values, "ctype = ? and ckey = ?", new String[] {type, key});
		}
		cursor.close();
		return isExists;
	}
			
}
