/*
 * Stores favourited first-aid entries in an SQLite table and serves them through the favorites
 * DataSource interface. Each instance opens a writable database through its helper and creates the
 * table if it is absent; getInstance builds a new instance on every call. Rows carry the five
 * COLUMNS values plus an autoincrement _id and a dateline set to the insert time, and every
 * listing is ordered newest first by dateline. The id column is UNIQUE, so a second insert of the
 * same id throws and is caught.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.zalnelix.phone.android.yaodian.hd.favorites.DataSource;
import com.zalnelix.phone.android.yaodian.health.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class FavorStoreDb implements DataSource{
	private static final String TAG = "FirstAidFavorService";
	public static final String TABLE_NAME = "table_jijiu_fav";
	/**
	 * Keys copied from caller maps on insert and read back by getPage; the table also has _id and
	 * dateline, which are not listed here.
	 */
	public static final String[] COLUMNS = { "id","type","type1","title","content"};
	
	Context context = null;
	private FavorDatabaseHelper dbHelper = null;
	private SQLiteDatabase database = null;
	/**
	 * Scratch array that getPage refills with cursor column positions on each call.
	 */
	private int[] columnIndexes = null;
	
    private FavorStoreDb(Context context) {
		this.context = context;
		dbHelper = new FavorDatabaseHelper(this.context);
		database = dbHelper.getWritableDatabase();
		columnIndexes = new int[COLUMNS.length];
		// 检查表是否存在，如果不存在，创建之
		if(!this.tableExists(TABLE_NAME)) {
			database.execSQL("create table " + TABLE_NAME + "(_id integer primary key autoincrement,id text UNIQUE,type text,type1 text,title text,content text,dateline text)");
		}
	}
	
	public static FavorStoreDb getInstance(Context context) {
		return new FavorStoreDb(context);
	}
	
	/**
	 * Returns true when the id is already stored or the insert succeeds, and false only when
	 * insertOrThrow fails. Null or empty values are left out, so those columns stay NULL. The map
	 * must hold an id, since hasFavor calls toString on it.
	 */
	public boolean addFavorIfMissing(HashMap r) {
		boolean flag = true;
		if(!this.hasFavor(r)) {
			flag = false;
			ContentValues values = new ContentValues();
			for(int i = 0; i < COLUMNS.length; i++) {
				String value = (String)r.get(COLUMNS[i]);
				if(StringUtil.isNotEmpty(value)) {
					values.put(COLUMNS[i], value);
				}
			}
			values.put("dateline", System.currentTimeMillis());
			try {
				this.database.insertOrThrow(TABLE_NAME, null, values);
				flag = true;
			} catch (SQLException e) {
				Log.e(TAG, "添加急救收藏失败", e);
			}
		}
		return flag;
	}
	
	/**
	 * delete reports the number of rows removed, so the result is true for zero matches as well.
	 */
	public boolean removeFavor(String id) {
		int result = this.database.delete(TABLE_NAME, "id = ?", new String[]{id});
		return result >= 0;
	}
	
	/**
	 * Only tests whether a first row exists; the cursor is closed before returning.
	 */
	public boolean hasFavor(Map favor) {
		Cursor cursor = this.database.query(TABLE_NAME, COLUMNS, "id = ?", new String[]{favor.get("id").toString()}, null, null, null);
		boolean has = cursor.moveToFirst();
		cursor.close();
		return has;
	}
	
	public boolean isFavor(String id) {
		Cursor cursor = this.database.query(TABLE_NAME, COLUMNS, "id = ?", new String[]{id}, null, null, null);
		boolean has = cursor.moveToFirst();
		cursor.close();
		return has;
	}
	
	@Override
	public ArrayList getPage(int offset, int p) {
		String page = offset + "," + p;
		Cursor cursor = this.database.query(TABLE_NAME, COLUMNS, null, null, null, null, "dateline desc", page);
		int count = cursor.getCount();
		for(int i = 0; i < columnIndexes.length; i++) {
			columnIndexes[i] = cursor.getColumnIndex(COLUMNS[i]);
		}
		ArrayList<HashMap> result = new ArrayList<HashMap>();
		for(int i = 0; i < count; i++) {
			cursor.moveToPosition(i);
			HashMap row = new HashMap();
			for(int j = 0; j < COLUMNS.length; j++) {
				String key = COLUMNS[j];
				String value = cursor.getString(columnIndexes[j]);
				row.put(key, value);
			}
			result.add(row);
		}
		cursor.close();
		return result;
	}
	
	/** 
	   * 检查表是否存在 
	   * @param tabName 表名 
	   */  
	  public boolean  tableExists(String tabName){  
	    boolean isExist = false;  
	    if(tabName != null){  
	      try {  
	        // Queries sqlite_master for a table with the trimmed name. A null name, or any
	        // exception during the query, yields false.
	        SQLiteDatabase db =   dbHelper.getReadableDatabase();           
	        String sql = "select count(*) as c from Sqlite_master  where type ='table' and name =? ";  
	        Cursor cursor = db.rawQuery(sql, new String[]{tabName.trim()});  
	        if(cursor.moveToNext()){    
	          int count = cursor.getInt(0);  
	          if(count>0){  
	          isExist = true;  
	          }  
	        }    
	        cursor.close();
	      } catch (Exception e) {  
	        // 查询失败时视为表不存在
	      }  
	    }  
	       return isExist;  
	  }

	@Override
	public String getVersion() {
		String[] columns = { "id" };
		int[] columnIndexes = new int[columns.length];
		StringBuffer versions = new StringBuffer();
		Cursor cursor = this.database.query(TABLE_NAME, columns, null, null, null, null, "dateline desc");
		int count = cursor.getCount();
		for(int i = 0; i < columnIndexes.length; i++) {
			columnIndexes[i] = cursor.getColumnIndex(columns[i]);
		}
		for(int i = 0; i < count; i++) {
			cursor.moveToPosition(i);
			for(int j = 0; j < columns.length; j++) {
				//写入版本
				if(i != count-1){
					versions.append(cursor.getString(columnIndexes[j])+",");
				}else{
					versions.append(cursor.getString(columnIndexes[j]));
				}
			}
		}
		cursor.close();
		return versions.toString();
	}

	@Override
	public void clear() {
		dbHelper.close();
	}

	@Override
	public ArrayList getAll() {
		String[] columns = { "id" };
		ArrayList<String> ids = new ArrayList<String>();
		Cursor cursor = this.database.query(TABLE_NAME, columns, null, null, null, null, "dateline desc");
		int count = cursor.getCount();
		int columnIndex = cursor.getColumnIndex(columns[0]);
		for(int i = 0; i < count; i++) {
			cursor.moveToPosition(i);
			String id = cursor.getString(columnIndex);
			ids.add(id);
		}
		cursor.close();
		return ids;
	}

	@Override
	public boolean saveParams(HashMap params) {
		boolean flag = true;
		if(!this.isFavor((String)params.get("id"))) {
			flag = false;
			ContentValues values = new ContentValues();
			for(int i = 0; i < COLUMNS.length; i++) {
				String value = (String)params.get(COLUMNS[i]);
				if(StringUtil.isNotEmpty(value)) {
					values.put(COLUMNS[i], value);
				}
			}
			values.put("dateline", System.currentTimeMillis());
			try {
				this.database.insertOrThrow(TABLE_NAME, null, values);
				flag = true;
			} catch (SQLException e) {
				Log.e(TAG, "添加急救收藏失败", e);
			}
		}
		return flag;
	}	

}
