/*
 * Keeps favorited crude drugs in an SQLite table reached through FavorDatabaseHelper, one row per
 * drug. Each row holds the drug's detail fields as text plus a "dateline" save time. Each
 * getInstance call builds a new store, which opens a writable database and creates the table when
 * sqlite_master does not list it. Saves skip a drug whose name is already stored. getAll and
 * getPage read newest first, and getVersion joins all ids into one comma-separated string. clear
 * closes the helper.
 */
package com.zalnelix.phone.android.yaodian.health;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.zalnelix.phone.android.yaodian.hd.favorites.DataSource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 中药药材收藏夹采集记录的数据服务。
 * 
 * @category 中药药材
 */
public class CrudeDrugsFavorStore implements DataSource {

    /** 日志输出标识 */
    private static final String TAG = "CrudeDrugsFavorService";

    /** 所有列 */
    public static final String[] COLUMNS = { "id", "name", "othername", "research",
            "source", "part", "taste", "efficacy", "usage", "distribution", "prescription",
            "statement", "reference", "materials", "chemistry", "classificaton", "identify" };

    /** 表名 */
    public static final String TABLE_NAME = "table_crudedrugs_fav";

    /** 应用程序上下文 */
    private Context context = null;

    /** 数据库的管理者 */
    private FavorDatabaseHelper favorHelper = null;

    /** 数据库的实体 */
    private SQLiteDatabase database = null;

    /** 所有列的索引 */
    private int[] columnIndexes = null;

    /**
     * 创建一个中药药材收藏夹采集记录的数据服务。
     * 
     * @param context
     *            应用程序上下文
     */
    private CrudeDrugsFavorStore(Context context) {
        // Building a store does database work at once: it opens a handle and checks sqlite_master.
        this.context = context;
        favorHelper = new FavorDatabaseHelper(this.context);
        // This handle is used by every method and stays open until clear closes the helper.
        database = favorHelper.getWritableDatabase();
        // The array is only sized here; getPage fills it from its own cursor each time it runs.
        columnIndexes = new int[COLUMNS.length];

        // The created table declares "id" UNIQUE, so inserting a second row with the same id fails
        // and the save methods return false.
        if (!tableExists(TABLE_NAME)) {
            database.execSQL("create table " + TABLE_NAME
                    + "(_id integer primary key autoincrement," + "id text UNIQUE,"
                    + "name text," + "othername text," + "research text," + "source text,"
                    + "part text," + "taste text," + "efficacy text," + "usage text,"
                    + "distribution text," + "prescription text," + "statement text,"
                    + "reference text," + "materials text," + "chemistry text,"
                    + "classificaton text," + "identify text," + "dateline text" + ")");
        }
    }

    /**
     * 保存药材参数。
     * 
     * @param params
     *            药材参数
     * @return 成功返回true
     * @see com.zalnelix.phone.android.yaodian.hd.favorites.DataSource#saveParams(java.util.HashMap)
     */
    @Override
    public boolean saveParams(HashMap params) {
        // A drug already stored under the same name counts as success, and nothing is written. The
        // check uses name, not id.
        if (isFavor((String) params.get("name"))) {
            return true;
        }
        ContentValues values = new ContentValues();
        String colValue = null;
        // Only non-null values for names in COLUMNS are copied, so extra keys in the map, such as
        // "type", are ignored.
        for (String colName : COLUMNS) {
            colValue = (String) params.get(colName);
            if (colValue != null) {
                values.put(colName, colValue);
            }
        }
        // Saves the current time in milliseconds; ordering by dateline desc lists the newest saves
        // first.
        values.put("dateline", System.currentTimeMillis());
        try {
            // insertOrThrow raises SQLException when the insert fails, for example on a duplicate
            // id. The exception is logged here and reported as false.
            database.insertOrThrow(TABLE_NAME, null, values);
            return true;
        } catch (SQLException e) {
            Log.e(TAG, "添加药材收藏失败", e);
            return false;
        }
    }

    /**
     * True when at least one row has exactly this name. The cursor is closed before returning.
     */
    public boolean isFavor(String name) {
        Cursor cursor = database.query(TABLE_NAME, COLUMNS, "name = ?",
                new String[] { name }, null, null, null);
        boolean result = cursor.moveToFirst();
        cursor.close();
        return result;
    }

    /**
     * 列出所有收藏。
     * 
     * @return 键名为id的键值组成的列表
     * @see com.zalnelix.phone.android.yaodian.hd.favorites.DataSource#getAll()
     */
    @Override
    public ArrayList<String> getAll() {
        // Reads only the id column, newest first. An empty table gives an empty list.
        String[] columns = { "id" };
        ArrayList<String> favorIds = new ArrayList<String>();
        Cursor cursor = database.query(TABLE_NAME, columns, null, null, null, null,
                "dateline desc");
        // Despite its name this holds the row count, used to visit each row by position.
        int countColumns = cursor.getCount();
        int idIndex = cursor.getColumnIndex(columns[0]);
        for (int i = 0; i < countColumns; ++i) {
            cursor.moveToPosition(i);
            favorIds.add(cursor.getString(idIndex));
        }
        cursor.close();
        return favorIds;
    }

    /**
     * 获取中药药材收藏夹采集记录的数据服务。
     * 
     * @param context
     *            应用程序上下文
     * @return 数据服务
     */
    public static CrudeDrugsFavorStore getInstance(Context context) {
        return new CrudeDrugsFavorStore(context);
    }

    /**
     * 保存药材参数。
     * 
     * @param params
     *            药材参数
     * @return 成功返回true
     */
    public boolean saveFavorMap(Map<String, String> params) {
        // Same flow as saveParams, but takes a string Map and checks for duplicates through
        // hasFavor.
        if (hasFavor(params)) {
            return true;
        }
        ContentValues values = new ContentValues();
        String colValue = null;
        for (String colName : COLUMNS) {
            colValue = (String) params.get(colName);
            if (colValue != null) {
                values.put(colName, colValue);
            }
        }
        values.put("dateline", System.currentTimeMillis());
        try {
            database.insertOrThrow(TABLE_NAME, null, values);
            return true;
        } catch (SQLException e) {
            Log.e(TAG, "添加药材收藏失败", e);
            return false;
        }
    }

    /**
     * 删除已收藏药材。
     * 
     * @param name
     *            药材名称
     * @return 成功返回true
     */
    public boolean removeFavor(String name) {
        // Deletes every row whose name matches exactly.
        return database.delete(TABLE_NAME, "name = ?", new String[] { name }) >= 0;
    }

    /**
     * 查看是否已收藏药材。
     * 
     * @param params
     *            药材参数
     * @return 已收藏返回true
     */
    public boolean hasFavor(Map<String, String> params) {
        // Same name lookup as isFavor. A map with no "name" key throws NullPointerException when
        // toString is called.
        Cursor cursor = database.query(TABLE_NAME, COLUMNS, "name = ?",
                new String[] { ((String) params.get("name")).toString() }, null,
                null, null);
        boolean result = cursor.moveToFirst();
        cursor.close();
        return result;
    }

    /**
     * 列出部分收藏。
     * 
     * @param offset
     *            偏移量
     * @param count
     *            条数
     * @return 收藏列表
     * @see com.zalnelix.phone.android.yaodian.hd.favorites.DataSource#getPage(int,
     *      int)
     */
    @Override
    public ArrayList<HashMap<String, String>> getPage(int offset, int count) {
        // Builds SQLite's "offset,count" LIMIT form. For example, offset 20 with count 10 gives
        // "20,10", which skips 20 rows and returns up to 10.
        String start = new StringBuilder(String.valueOf(offset)).append(",").append(count)
                .toString();
        Cursor cursor = database.query(TABLE_NAME, COLUMNS, null, null, null, null,
                "dateline desc", start);
        int countColumns = cursor.getCount();
        HashMap<String, String> result = null;
        ArrayList<HashMap<String, String>> results = new ArrayList<HashMap<String, String>>();
        // Column positions are looked up once per call into the shared array, then reused for
        // every row.
        for (int index = 0; index < columnIndexes.length; ++index) {
            columnIndexes[index] = cursor.getColumnIndex(COLUMNS[index]);
        }
        for (int i = 0; i < countColumns; ++i) {
            cursor.moveToPosition(i);
            result = new HashMap<String, String>();
            // Each row becomes a map keyed by every name in COLUMNS; cells with no value map to
            // null.
            for (int index = 0; index < COLUMNS.length; ++index) {
                result.put(COLUMNS[index], cursor.getString(columnIndexes[index]));
            }
            results.add(result);
        }
        cursor.close();

        return results;
    }

    /**
     * 确定表是否存在。
     * 
     * @param tableName
     *            表名
     * @return 表存在返回true
     */
    public boolean tableExists(String tableName) {
        boolean result = false;
        // A null name returns false without running a query.
        if (tableName == null)
            return false;
        try {
            // Counts tables with this exact name, after trimming, in sqlite_master. Any exception
            // is caught and the result stays false.
            Cursor cursor = favorHelper.getReadableDatabase().rawQuery(
                    "select count(*) as c from Sqlite_master  where type ='table' and name = ?",
                    new String[] { tableName.trim() });
            // A count above zero means the table exists.
            if (cursor.moveToNext()) {
                int count = cursor.getInt(0);
                if (count > 0) {
                    result = true;
                }
            }
            cursor.close();
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * 获取所有收藏的id，按时间倒序以逗号分隔。
     * 
     * @return 以逗号分隔的id串
     * @see com.zalnelix.phone.android.yaodian.hd.favorites.DataSource#getVersion()
     */
    @Override
    public String getVersion() {
        // Uses the same newest-first order as getAll but returns one joined string. For example,
        // ids "7", "3", "1" give "7,3,1", and an empty table gives an empty string.
        String[] columns = { "id" };
        int[] indexes = new int[columns.length];
        StringBuffer strBuffer = new StringBuffer();
        Cursor cursor = database.query(TABLE_NAME, columns, null, null, null, null,
                "dateline desc");
        int countColumns = cursor.getCount();
        for (int index = 0; index < indexes.length; ++index) {
            indexes[index] = cursor.getColumnIndex(columns[index]);
        }
        for (int i = 0; i < countColumns; ++i) {
            cursor.moveToPosition(i);
            for (int index = 0; index < columns.length; ++index) {
                // A comma follows every id except the last row's, so there is no trailing
                // separator.
                if (i != countColumns - 1) {
                    strBuffer.append(cursor.getString(indexes[index])).append(",");
                } else {
                    strBuffer.append(cursor.getString(indexes[index]));
                }
            }
        }
        cursor.close();
        return strBuffer.toString();
    }

    @Override
    public void clear() {
        // Closes the database opened through the helper; the database field still refers to that
        // closed handle afterwards.
        favorHelper.close();
    }

}
