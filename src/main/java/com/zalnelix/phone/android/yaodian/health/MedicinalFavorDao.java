/*
 * Stores drug favorites in a local SQLite table and reads them back for the favorites screens.
 * Each instance opens a writable database through FavorDatabaseHelper and creates the table if it
 * does not exist yet. Rows are keyed by a unique text id and stamped with a dateline, and every
 * read sorts on that dateline to return them newest first. insert and saveParams both skip ids
 * that are already stored. getAll and getVersion query ids only, while getPage returns full rows.
 * clear closes the helper and with it the database.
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
import java.util.Map;

public class MedicinalFavorDao implements DataSource
{

    public static final String TABLE_NAME = "table_120medicinal_fav";
    /**
     * These are the columns copied between maps and the table. The table also has _id and
     * dateline, which are not listed here, so maps built by getPage carry neither.
     */
    public static final String COLUMNS[] =
        { "id", "usagetype_1", "pizhun", "tongyongming", "buliang", "form",
            "name", "otc", "zhucang", "usage", "elements", "usagedesc",
            "xianghuzuoyong", "jinji", "zhuyi", "guige", "dianping", "picname",
            "yaoli", "englishname", "yibao", "factory", "jiage" };
    public static final String TAG = "MedicinalFavorService";

    private Context context = null;
    private FavorDatabaseHelper helper = null;
    private SQLiteDatabase db = null;
    /**
     * getPage fills these cursor positions from the cursor of each page query.
     */
    private int columnIndexes[] = null;

    private MedicinalFavorDao(Context context)
    {
        super();
        this.context = context;
        this.helper = new FavorDatabaseHelper(this.context);
        db = helper.getWritableDatabase();

        columnIndexes = new int[COLUMNS.length];

        // The id column is UNIQUE, so insertOrThrow throws SQLException for a second row with the
        // same id.
        if (!helper.tableExists(TABLE_NAME))
        {
            db.execSQL("create table "
                + TABLE_NAME
                + "(_id integer primary key autoincrement,id text UNIQUE,usagetype_1 text,pizhun text,tongyongming text,buliang text,form text,name text,otc text,zhucang text,usage text,elements text,usagedesc text,xianghuzuoyong text,jinji text,zhuyi text,guige text,dianping text,picname text,yaoli text,englishname text,yibao text,factory text,jiage text,dateline text)");
        }
    }

    public static MedicinalFavorDao getInstance(Context context)
    {
        // Each call builds a new instance with its own helper and writable database.
        return new MedicinalFavorDao(context);
    }

    public boolean insert(Map newFavor)
    {
        // An id that is already stored counts as success, so adding it again is harmless and keeps
        // the first row's dateline.
        if (containsMap(newFavor)) return true;
        ContentValues values = new ContentValues();
        for (String column : COLUMNS)
        {
            Object value = newFavor.get(column);
            // Keys with a null value are left out, so those columns stay NULL; other values are
            // stored as their toString text.
            if (value != null)
            {
                values.put(column, value.toString());
            }
        }
        // The dateline is in milliseconds since the epoch, and the newest-first ordering of every
        // read sorts on it.
        values.put("dateline", System.currentTimeMillis());
        try
        {
            // A failed insert is logged and reported as false instead of being thrown to the
            // caller.
            db.insertOrThrow(TABLE_NAME, null, values);
            return true;
        }
        catch (SQLException e)
        {
            Log.e(TAG, "添加药品收藏失败", e);
        }
        return false;
    }

    public boolean deleteById(String id)
    {
        // delete returns the number of rows removed, so an id that is not stored gives 0 and the
        // method still returns true.
        return db.delete(TABLE_NAME, "id = ?", new String[] { id }) >= 0;
    }

    /**
     * 判断当前收藏表中是否包含对应的收藏信息
     * 
     * @param newFavor
     * @return true-包含，false-不包含
     */
    public boolean containsMap(Map newFavor)
    {
        // newFavor must hold an id, because an absent one makes toString throw
        // NullPointerException. Only whether a first row exists is used.
        Cursor cursor = db.query(TABLE_NAME, COLUMNS, "id = ?",
            new String[] { newFavor.get("id").toString() }, null, null, null);
        boolean result = cursor.moveToFirst();
        cursor.close();
        return result;
    }

    @Override
    public void clear()
    {
        // Closing the helper closes the database that every other method uses.
        helper.close();
    }

    /**
     * Returns the ids of all favorites, newest first, joined by commas.
     */
    @Override
    public String getVersion()
    {
        Cursor cursor;
        String fields[] = new String[]
            { "id" };
        int index[] = new int[fields.length];

        StringBuffer result = new StringBuffer();

        cursor = db.query(TABLE_NAME, fields, null, null, null, null,
            "dateline desc");
        int n = cursor.getCount();

        for (int i = 0; i < index.length; i++)
        {
            index[i] = cursor.getColumnIndex(fields[i]);
        }

        for (int i = 0; i < n; i++)
        {
            cursor.moveToPosition(i);

            for (int j = 0; j < fields.length; j++)
            {
                // Every row but the last gets a trailing comma, so three rows give "a,b,c" and an
                // empty table gives an empty string.
                if (i != n - 1)
                {
                    result
                        .append(cursor.getString(columnIndexes[j]) + ",");
                }
                else
                {
                    result.append(cursor.getString(columnIndexes[j]));
                }
            }
        }
        cursor.close();
        return result.toString();
    }

    @Override
    public ArrayList getAll()
    {

        Cursor cursor;
        String fields[] = new String[]
            { "id" };
        ArrayList result = new ArrayList();

        cursor = db.query(TABLE_NAME, fields, null, null, null, null,
            "dateline desc");
        int n = cursor.getCount();

        int columnIndex = cursor.getColumnIndex(fields[0]);

        // Rows are read by position in dateline order, newest first, to build a list of id
        // strings.
        for (int i = 0; i < n; i++)
        {

            cursor.moveToPosition(i);
            result.add(cursor.getString(columnIndex));
        }

        cursor.close();
        return result;
    }

    @Override
    public ArrayList getPage(int offset, int row)
    {
        Cursor cursor;
        // The limit string uses SQLite's "offset,count" form, so offset 20 and row 10 return the
        // 21st to 30th newest favorites.
        cursor = db.query(TABLE_NAME, COLUMNS, null, null, null, null,
            "dateline desc", offset + "," + row);
        int n = cursor.getCount();

        // The indexes are looked up once per query and cached in the shared field.
        for (int i = 0; i < columnIndexes.length; i++)
        {
            columnIndexes[i] = cursor.getColumnIndex(COLUMNS[i]);
        }

        ArrayList result = new ArrayList();

        // Each row becomes a map keyed by the names in COLUMNS.
        for (int i = 0; i < n; i++)
        {
            Map<String, String> rowData = new HashMap<String, String>();

            cursor.moveToPosition(i);
            for (int j = 0; j < COLUMNS.length; j++)
            {
                rowData.put(COLUMNS[j], cursor.getString(columnIndexes[j]));
            }
            result.add(rowData);
        }
        cursor.close();
        return result;
    }

    public boolean containsId(String id)
    {
        // Performs the same lookup as containsMap but takes the id string directly.
        Cursor cursor = db.query(TABLE_NAME, COLUMNS, "id = ?",
            new String[] { id }, null, null, null);
        boolean result = cursor.moveToFirst();
        cursor.close();
        return result;
    }

    @Override
    public boolean saveParams(HashMap params)
    {
        // Unlike insert, this casts each value to String, so a value of another type throws
        // ClassCastException. A stored id again counts as success.
        if (containsId((String) params.get("id"))) return true;
        ContentValues values = new ContentValues();
        for (String column : COLUMNS)
        {
            String value = (String) params.get(column);
            if (value != null)
            {
                values.put(column, value);
            }
        }
        values.put("dateline", System.currentTimeMillis());
        try
        {
            db.insertOrThrow(TABLE_NAME, null, values);
            return true;
        }
        catch (SQLException e)
        {
            AppLog.trace("药品收藏添加失败");
        }
        return false;
    }
}
