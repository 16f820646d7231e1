/*
 * Opens pull_server.db at schema version 1. onCreate makes the message and splashscreen_image
 * tables. onUpgrade drops both and recreates them, so raising DB_VERSION erases stored messages
 * and images.
 */
package com.zalnelix.phone.android.pull.util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * PullServerDb 的数据库：已收到的推送消息和启动画面图片
 */
class MySQLiteOpenHelper extends SQLiteOpenHelper {
	private static final String DB_NAME = "pull_server.db";
	private static final int DB_VERSION = 1;

	MySQLiteOpenHelper(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("create table message (app_id TEXT, msg_id INTEGER)");
		// The timestamps are INTEGER columns here, while SplashScreenImage carries them as
		// strings.
		db.execSQL("create table splashscreen_image (img_id TEXT, img_url TEXT, starting_timestamp INTEGER, expiration_timestamp INTEGER)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("drop table if exists message");
		db.execSQL("drop table if exists splashscreen_image");
		onCreate(db);
	}
}
