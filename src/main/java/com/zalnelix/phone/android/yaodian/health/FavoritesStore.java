/*
 * Keeps favourite entries in a local SQLite table and serves them back through the DataSource
 * methods. The constructor opens a writable database through FavorDatabaseHelper and creates
 * table_ency_fav if it is absent, so every other method can query at once. Rows hold the COLUMNS
 * values as text plus a dateline in milliseconds. getPage, getVersion and getAll sort by that
 * dateline, newest first. clear closes the helper, which closes the database that db points to.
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

/** 收藏记录访问类 */
public class FavoritesStore implements DataSource {
	
	public static final String TABLE = "table_ency_fav";
	Context context = null;
	private FavorDatabaseHelper helper = null;
	private SQLiteDatabase db = null;
	
	/**
	 * Order matters: getPage copies cursor column ii into COLUMNS[ii], and saveParams copies
	 * exactly these keys. dateline is not in the list and is set separately.
	 */
	public static final String[] COLUMNS = { "id", "type1", "type2", "type3",
		"title", "content", "mix", "isNew" };
	
	public FavoritesStore(Context ctx) {
		this.context = ctx;
		helper = new FavorDatabaseHelper(this.context);
		db = helper.getWritableDatabase();
		
		// 创建表
		db.execSQL("create table IF NOT EXISTS table_ency_fav"
				+ "(id text,type1 text,type2 text,type3 text,title text,"
				+ "content text,mix text,isNew text,dateline text)");
	}
	
	public static FavoritesStore create(Context ctx){
		return new FavoritesStore(ctx);
	}
	
	@Override
	public boolean saveParams(HashMap params){
		boolean flag = false;
		// A duplicate id is refused with false. isFavorite answers false for a null or blank id,
		// so rows with such ids are still inserted.
		if (!isFavorite((String)params.get("id"))) {
			AppLog.trace("data"+params.toString());
			
			ContentValues values = new ContentValues();
			
			// Only non-null values are copied. A value that is not a String under one of these
			// keys throws ClassCastException.
			for (String key : COLUMNS) {  
	            String value = (String)params.get(key);  
	            if (value != null) {  
	                values.put(key, value);  
	            }  
	        }  
	        // The save time in milliseconds; it drives the newest-first ordering.
	        values.put("dateline", System.currentTimeMillis());
	        
	        try {
    			// insertOrThrow reports failure as SQLException, which is logged here and becomes
    			// a false result.
    			db.insertOrThrow(TABLE, null, values);
    			return true;
    		} catch (SQLException e) {
    			Log.e("Health", "添加收藏失败", e);
    		}
		}
		return flag;
	}
	
	/** 从收藏夹中去除 */
	public boolean removeFavorite(String loserId) {
		// Removes every row carrying that id; delete returns the number of rows removed.
		return db.delete(TABLE, "id = ?", new String[] { loserId }) >= 0;
	}
	
	/** 是否已经在收藏中 */
	public boolean isFavorite(String id) {
		// A null or blank id returns false without running a query.
		if (id == null || "".equals(id.trim())) {
			return false;
		}

		Cursor cursor = db.query(TABLE, COLUMNS, "id = ?",
				new String[] { id }, null, null, null);
		// moveToFirst is true only when at least one matching row exists.
		boolean result = cursor.moveToFirst();
		cursor.close();

		return result;
	}

	@Override
	public ArrayList getPage(int start, int limit) {
		ArrayList res = null;
		
		res = new ArrayList();
		// The limit string uses SQLite's "offset,count" form. For example, start 20 and limit 10
		// give "20,10", which returns the 21st to 30th newest rows.
		Cursor cursor = db.query(TABLE, COLUMNS,
				null, null, null, null, "dateline desc", new StringBuilder().append(start).append(",").append(limit).toString());
		
		HashMap data;
		int count = cursor.getCount();
		for (int i = 0; i < count; i++) {
			cursor.moveToPosition(i);
			
			data = new HashMap();
			
			for (int ii = 0; ii < COLUMNS.length; ii++) {
				data.put(COLUMNS[ii], (String)cursor.getString(ii));
			}
			
			// Display labels built from the type columns; a null type is printed as the text
			// "null".
			data.put("title1", "大类："+data.get("type1"));
			data.put("title2", "小类："+data.get("type2")+"/"+data.get("type3"));
			res.add(data);
		}
		
		cursor.close();
		return res;
	}

	@Override
	public String getVersion() {
		// Joins every id, newest first, with commas between them.
		String[] columns = { "id" };  
		StringBuffer version = null;
		int[] tmpIndex = new int[columns.length];
		
		version = new StringBuffer();
		Cursor cursor = db.query(TABLE, columns,
				null, null, null, null, "dateline desc");
		
		int count = cursor.getCount();
		
		for (int i = 0; i < tmpIndex.length; i++) {
			tmpIndex[i] = cursor.getColumnIndex(columns[i]);
		}
		
		for (int i = 0; i < count; i++) {
			cursor.moveToPosition(i);
			
			for (int ii = 0; ii < columns.length; ii++) {
				// Only the last row is appended without a trailing comma; e.g. ids a, b, c give
				// "a,b,c".
				if (i != count - 1) {
					version.append(cursor.getString(tmpIndex[ii]) + ",");
				} else {
					version.append(cursor.getString(tmpIndex[ii]));
				}
			}
		}

		cursor.close();
		
		return version.toString();
	}

	@Override
	public void clear() {
		helper.close();
	}

	@Override
	public ArrayList getAll() {
		// Returns only the ids as strings, newest first.
		String[] columns = { "id" };  
		int[] tmpIndex = new int[columns.length];
		
		ArrayList res = new ArrayList();
		Cursor cursor = db.query(TABLE, columns,
				null, null, null, null, "dateline desc");
		
		int count = cursor.getCount();
		
		for (int i = 0; i < tmpIndex.length; i++) {
			tmpIndex[i] = cursor.getColumnIndex(columns[i]);
		}
		
		for (int i = 0; i < count; i++) {
			cursor.moveToPosition(i);
			res.add((String)cursor.getString(tmpIndex[0]));
		}
		
		cursor.close();
		return res;
	}
}
