/*
 * Opens the local SQLite file medicinal.db at schema version 4 and checks whether a table exists
 * through sqlite_master. onCreate creates no tables. The one migration step, from 3 to 4, adds a
 * jiage text column to table_120medicinal_fav when that table is present. Both tableExists
 * overloads run the same counting query: one through getReadableDatabase, the other on a database
 * passed in.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zalnelix.phone.android.yaodian.health.util.AppLog;

public class FavorDatabaseHelper extends SQLiteOpenHelper
{
  public static final String DATABASE_NAME = "medicinal.db";
  public static final int DATABASE_VERSION = 4;
  public static final String TAG = "FavorSQLiteHelper";
  public static final String TABLE_MEDICINAL_FAV = "table_medicinal_fav";
  public static final String TABLE_CRUDEDRUGS_FAV = "table_crudedrugs_fav";
  public static final String TABLE_AGENTIA_FAV = "table_agentia_fav";
  public static final String TABLE_CARE_FAV = "table_care_fav";
  public static final String TABLE_JIJIU_FAV = "table_jijiu_fav";
  public static final String TABLE_120MEDICINAL_FAV = "table_120medicinal_fav";
  public static final String TABLE_YANGSHEN_FAV = "table_Yangshen_fav";
  public static final String TABLE_HDFHOSPITAL_FAV = "table_HdfHospital_fav";
  public static final String TABLE_SYMPTOM_FAV = "table_symptom_fav";
  public static final String TABLE_DAIFU_FAV = "table_daifu_fav";
  public static final String TABLE_HEALTH_FAV = "table_health_fav";
  public static final String TABLE_ENCY_FAV = "table_ency_fav";
  public static final String TABLE_MEDICAL_FAV = "table_medical_fav";

  public FavorDatabaseHelper(Context context)
  {
    super(context, "medicinal.db", null, 4);
  }

  public void onCreate(SQLiteDatabase db)
  {
  }

  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
  {
    super.onOpen(db);

    // Only the exact 3-to-4 step migrates; for example, an upgrade from 2 to 4 matches neither
    // value and changes nothing.
    if ((oldVersion == 3) && (newVersion == 4)) {
      // The overload that takes db is used because calling getReadableDatabase while the helper is
      // still opening would re-enter it.
      boolean exists = tableExists("table_120medicinal_fav", db);
      if (exists) {
        db.execSQL("ALTER TABLE  table_120medicinal_fav ADD  jiage text");
      }
    }
  }

  public boolean tableExists(String tableName)
  {
    boolean result = false;
    if (tableName == null) return false;
    Cursor cursor = null;
    try
    {
      SQLiteDatabase db = getReadableDatabase();
      // Counts rows of type table with the given name, so the result is true only for a count
      // above zero. The name is trimmed and bound as a parameter.
      String sql = "select count(*) as c from Sqlite_master  where type ='table' and name =? ";
      cursor = db.rawQuery(sql, new String[] { tableName.trim() });
      if (cursor.moveToNext()) {
        int count = cursor.getInt(0);
        if (count > 0) {
          result = true;
        }
      }
    } catch (Exception e) {
      AppLog.trace(e.getMessage());
    } finally {
      if (cursor != null) cursor.close();
    }

    return result;
  }

  public boolean tableExists(String tableName, SQLiteDatabase db)
  {
    boolean result = false;
    if ((tableName == null) || (db == null)) return false;

    Cursor cursor = null;
    String sql = "select count(*) as c from Sqlite_master  where type ='table' and name =? ";
    try {
      cursor = db.rawQuery(sql, new String[] { tableName.trim() });
      if (cursor.moveToNext()) {
        int count = cursor.getInt(0);
        if (count > 0) {
          result = true;
        }
      }

    }
    catch (Exception e)
    {
      AppLog.trace(e.getMessage());
    }
    finally
    {
      if (cursor != null) cursor.close();
    }

    return result;
  }
}
