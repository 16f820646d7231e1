/*
 * Creates the coupon keyword table in webshow.db at version 3. On a version change it drops the
 * table and recreates it, so an upgrade discards every stored keyword.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

class CouponKeywordDbHelper extends SQLiteOpenHelper {

	public CouponKeywordDbHelper(Context context) {
		super(context, CouponKeywordDao.DB_NAME, null, CouponKeywordDao.DB_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// ctimes holds the use count and dateline the save time in milliseconds. The autoincrement
		// _id is the value clearAll resets through sqlite_sequence.
		db.execSQL("create table " + CouponKeywordDao.TABLE_NAME + 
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
		db.execSQL("drop table if exists " + CouponKeywordDao.TABLE_NAME);
		onCreate(db);
	}

}
