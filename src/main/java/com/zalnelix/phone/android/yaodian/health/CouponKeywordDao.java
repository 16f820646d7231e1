/*
 * Stores coupon search keywords in a local SQLite table, with a use count per type, and lists them
 * most-used first. getInstance hands out one DAO built on the application context, and its helper
 * opens a writable database as soon as the DAO is constructed. saveKeyword calls bumpKeywordCount
 * first and inserts a row only when nothing matched. clearAll empties the table.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

public class CouponKeywordDao {

	public static final String LOG_TAG = "KeywordService";
	
	public static final String DB_NAME = "webshow.db";
	
	public static final int DB_VERSION = 3;
	
	public static final String TABLE_NAME = "table_coupon_search_keywords";
	
	/**
	 * The application context the DAO was built with; getInstance compares it by identity to
	 * decide whether to build a new DAO.
	 */
	private Context context = null;
	
	private CouponKeywordDbHelper dbHelper = null;
	
	private SQLiteDatabase db = null;
	
	private static CouponKeywordDao instance = null;
	
	private CouponKeywordDao(Context context) {
		this.context = context;
		this.dbHelper = new CouponKeywordDbHelper(this.context);
		// Opening the database here runs the helper's onCreate or onUpgrade when needed, so the
		// table exists before any query.
		this.db = dbHelper.getWritableDatabase();
	}
	
	public static synchronized CouponKeywordDao getInstance(Context context) {
		// One DAO per application, whose database stays open while it runs.
		if (instance == null || instance.context != context.getApplicationContext()) {
			instance = new CouponKeywordDao(context.getApplicationContext());
		}
		return instance;
	}
	
	/**
	 * 保存搜索关键词 如果已经存在了，就加1
	 */
	public boolean saveKeyword(String type, String key) {
		// Repeated saves only raise the count, and the bump path leaves dateline unchanged.
		// Example: saving type "1" with key "k" twice leaves one row with ctimes 2.
		if (!bumpKeywordCount(type, key)) {
			ContentValues values = new ContentValues();
			values.put("ctype", type);
			values.put("ckey", key);
			values.put("ctimes", 1);
			values.put("dateline", System.currentTimeMillis());
			try {
				db.insertOrThrow(CouponKeywordDao.TABLE_NAME, null, values);
			} catch (SQLException e) {
				Log.e(LOG_TAG, "添加搜索关键词失败", e);
				// Only a failed insert returns false; a save that goes through the bump path
				// always reports true.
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
		// A null type or "0" selects keys of every type. The distinct flag returns each key text
		// once.
		if("0".equals(type) || type==null){
			cursor = db.query(true, CouponKeywordDao.TABLE_NAME, new String[] {"ckey"}, null, null, null, null, "ctimes desc, dateline desc", null);
		}
		else{
			cursor = db.query(true, CouponKeywordDao.TABLE_NAME, new String[] {"ckey"}, "ctype = ?", new String[] {type}, null, null, "ctimes desc, dateline desc", null);
		}
				
		int nums = cursor.getCount();
		keywords = new String[nums];
		// An empty result gives a zero-length array, never null.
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
		Cursor cursor = db.query(CouponKeywordDao.TABLE_NAME, new String[] {"ctimes"}, "ctype = ? and ckey = ?", new String[] {type, key}, null, null, null);
		boolean isExists = cursor.moveToFirst();
		if (isExists) {
			ContentValues values = new ContentValues();
			// Reads the count from the first matching row, then writes that count plus one to
			// every row with the same type and key.
			values.put("ctimes", cursor.getInt(0) + 1);
			db.update(CouponKeywordDao.TABLE_NAME, values, "ctype = ? and ckey = ?", new String[] {type, key});
		}
		cursor.close();
		return isExists;
	}

	
	public void clearAll(){
		try{
			db.execSQL("delete from '" + CouponKeywordDao.TABLE_NAME +"'");
			//重置当前主键值，设置从0开始
			db.execSQL("select * from sqlite_sequence");
			// With seq back at 0, the next inserted row gets _id 1. Any failure in these
			// statements is only logged, at info level.
			db.execSQL("update sqlite_sequence set seq=0 where name='"+ CouponKeywordDao.TABLE_NAME +"'");		
		}catch(Exception e){
			Log.i("KeywordService",e.getMessage());
		}
	}
}
