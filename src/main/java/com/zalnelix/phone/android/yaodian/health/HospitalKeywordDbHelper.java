/*
 * Creates the hospital keyword table in webshow.db at version 3. On a version change it drops the
 * table and recreates it, which discards every saved keyword.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

class HospitalKeywordDbHelper extends SQLiteOpenHelper {

	public HospitalKeywordDbHelper(Context context) {
		super(context, HospitalKeywordDao.DB_NAME, null, HospitalKeywordDao.DB_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// ctimes holds the use count and dateline the save time in milliseconds; _id increases
		// automatically.
		db.execSQL("create table " + HospitalKeywordDao.TABLE_NAME + 
				"(_id integer primary key autoincrement," +
				                "ctype text," + 
				                "ckey text," +
				                "ctimes number," +
				                "dateline text" +
				                ")");
		
	}
	
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		super.onOpen(db);
		db.execSQL("drop table if exists " + HospitalKeywordDao.TABLE_NAME);
		onCreate(db);
	}

}
