/*
 * SQLite-backed store of favorite entries that implements DataSource. The constructor opens a
 * writable database through FavorDatabaseHelper and creates the favorites table if needed: the
 * seven COLUMNS as text, plus a dateline column. getInstance builds a new store on each call.
 * saveParams inserts a map keyed by column names unless its id is already stored, and removeFavor
 * deletes by id. getPage, getAll and getVersion read rows newest first by dateline. clear closes
 * the helper.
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

/**
 * 收藏食谱的本地存储
 */
public class YangShengFavorStore implements DataSource {
    // 收藏表名
    public static final String TABLE_NAME = "table_Yangshen_fav";
    private static final String TAG = "YangShengFavorService";
    // 收藏表字段
    public static final String[] COLUMNS = {"id", "title", "type", "type1",
            "imgurl", "content", "flag"};

    Context context = null; // 上下文
    private FavorDatabaseHelper dbHelper = null; // 数据库帮助类
    private SQLiteDatabase database = null; // 数据库对象

    /**
     * 保存context，初始化数据库帮助类，获取数据库的引用
     *
     * @param context 上下文
     */
    private YangShengFavorStore(Context context) {
        super();

        this.context = context;
        this.dbHelper = new FavorDatabaseHelper(this.context);
        // The writable database is opened once here and held for the whole lifetime of the store.
        this.database = dbHelper.getWritableDatabase();

        // 创建收藏表
        this.database.execSQL("create table IF NOT EXISTS " + TABLE_NAME + "("
                + COLUMNS[0] + " text," + COLUMNS[1] + " text," + COLUMNS[2]
                + " text," + COLUMNS[3] + " text," + COLUMNS[4] + " text,"
                + COLUMNS[5] + " text," + COLUMNS[6] + " text,"
                + "dateline text)");
    }

    /**
     * 获取 YangShengFavorStore 对象
     *
     * @param context 上下文
     * @return YangShengFavorStore实例
     */
    public static YangShengFavorStore getInstance(Context context) {
        // Each call returns a separate instance with its own helper and database reference.
        return new YangShengFavorStore(context);
    }

    /**
     * 保存收藏数据
     *
     * @param data 待保存的数据
     * @return true 保存成功，否则返回false
     */
    @Override
    public boolean saveParams(HashMap data) {
        // A stored id is rejected before any insert, so saving the same entry twice returns false.
        // An id that is null or blank never counts as stored, because isFavor returns false for
        // it.
        if (this.isFavor((String) data.get("id")))
            return false;
        else {
        	
        	AppLog.trace("data" + data.toString());
            ContentValues contentValues;
            String logValue;

            contentValues = new ContentValues();
            // Only keys named in COLUMNS are copied; other keys in the map are ignored, and null
            // values are skipped, so those columns stay NULL.
            for (String column : COLUMNS) {
                logValue = (String) data.get(column);
                if (logValue != null)
                    contentValues.put(column, logValue);
            }
            // dateline holds the save time in milliseconds, and the newest-first ordering of the
            // read methods below depends on it.
            contentValues.put("dateline", System.currentTimeMillis());
            try {
                // insertOrThrow turns a failed insert into an SQLException, which is logged and
                // reported as false.
                this.database.insertOrThrow(TABLE_NAME, null, contentValues);
            } catch (SQLException e) {
                Log.e(TAG, "添加收藏失败", e);
                return false;
            }

            return true;
        }
    }

    /**
     * 移除收藏，根据记录id
     *
     * @param id 记录id
     * @return 成功移除，则返回true，否则返回false
     */
    public boolean removeFavor(String id) {
        return (this.database.delete(TABLE_NAME, "id = ?", new String[]{id}) >= 0);
    }

    /**
     * 判断指定的id是否已被收藏
     *
     * @param id 记录id
     * @return 已被收藏返回true，否则返回false
     */
    public boolean isFavor(String id) {
        boolean isFavor = false;
        Cursor cursor;
        // A null or blank id returns false without querying.
        if (id != null && !"".equals(id.trim())) {
            cursor = this.database.query(TABLE_NAME, COLUMNS, "id = ?",
                    new String[]{id}, null, null, null);
            // moveToFirst is true only if at least one row matched the id.
            isFavor = cursor.moveToFirst();
            cursor.close();
        }
        return isFavor;
    }

    /**
     * 获取收藏夹分页数据
     *
     * @param startFrom 起始数据项索引
     * @param limit     每页数据项数
     */
    @Override
    public ArrayList getPage(int startFrom, int limit) {
        int rowCount, columnsLength, i, j;
        ArrayList items;
        HashMap dataItem;
        Cursor cursor;

        items = new ArrayList();
        // The limit string has the form "offset,count". For startFrom 20 and limit 10 it is
        // "20,10", which SQLite reads as skip 20 rows and return the next 10.
        cursor = this.database.query(TABLE_NAME, COLUMNS, null, null, null,
                null, "dateline desc", new StringBuilder(String
                .valueOf(startFrom)).append(",").append(limit).toString());

        // 获取记录数
        rowCount = cursor.getCount();
        columnsLength = COLUMNS.length;
        for (i = 0; i < rowCount; i++) {
            cursor.moveToPosition(i);
            dataItem = new HashMap();
            // Column j of the cursor matches COLUMNS[j], because the query requested COLUMNS in
            // that order.
            for (j = 0; j < columnsLength; ++j)
                dataItem.put(COLUMNS[j], cursor.getString(j));
            // desc1 and desc2 are display labels built from type1 and type, with a category
            // caption and an effect caption in front.
            dataItem.put("desc1", "类别：" + dataItem.get("type1"));
            dataItem.put("desc2", "功效：" + dataItem.get("type"));
            items.add(dataItem);
        }
        cursor.close();

        return items;
    }

    /**
     * 按收藏时间倒序，以逗号连接所有记录id作为版本标识
     *
     * @return 返回版本标识串
     */
    @Override
    public String getVersion() {
        int rowCount, columnLength, i;
        Cursor cursor;
        int[] idx;
        StringBuffer areaidBuf;

        areaidBuf = new StringBuffer();
        columnLength = 1;
        cursor = database.query(TABLE_NAME, new String[]{"id"}, null, null, null,
                null, "dateline desc");
        rowCount = cursor.getCount();
        // idx has one slot per requested column, and only id is requested here.
        idx = new int[columnLength];

        for (i = 0; i < idx.length; i++) {
            idx[i] = cursor.getColumnIndex("id");
        }
        for (int index = 0; index < rowCount; index++) {

            cursor.moveToPosition(index);
            for (i = 0; i < columnLength; i++) {
                // A comma follows each id except the last. For ids a, b and c saved in that order,
                // the string is "c,b,a".
                if (index != (rowCount - 1)) {
                    areaidBuf.append(cursor.getString(idx[i]) + ",");
                } else {
                    areaidBuf.append(cursor.getString(idx[i]));
                }
            }
        }
        cursor.close();
        // With no rows the version is an empty string.
        return areaidBuf.toString();
    }

    /**
     * 释放所有资源
     */
    @Override
    public void clear() {
        this.dbHelper.close();
    }

    /**
     * 按收藏时间倒序返回所有收藏记录的id
     */
    @Override
    public ArrayList getAll() {

        int rowCount, i;
        Cursor cursor;
        String column;
        int columnIndex;
        ArrayList list;

        list = new ArrayList();
        cursor = database.query(TABLE_NAME, new String[]{"id"}, null, null, null,
                null, "dateline desc");

        // 获取记录数
        rowCount = cursor.getCount();
        // The id column index is looked up once, because every row has the same layout.
        columnIndex = cursor.getColumnIndex("id");
        for (i = 0; i < rowCount; i++) {
            cursor.moveToPosition(i);
            column = cursor.getString(columnIndex);
            list.add(column);
        }
        cursor.close();

        return list;
    }

}
