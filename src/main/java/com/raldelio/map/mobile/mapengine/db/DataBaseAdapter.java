/*
 * Wraps one SQLite database that is copied from the app's assets into its databases directory on
 * first use. openDatabase must succeed before GetData, insertData, deleteData or execSQL are
 * called, because they all use the connection it stores in mDatabase, and close releases that
 * connection. Any failure while opening is logged and returned as null.
 */
package com.raldelio.map.mobile.mapengine.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class DataBaseAdapter {
    private Context mContext = null;

    private SQLiteDatabase mDatabase = null;

    /**
     * The same name is used for the asset and for the file on disk.
     */
    private final String mDBFileName = "sinomap.db";

    public static final int DB_VERSION = 1;

    private final String TAG = "SINOMAPCLIENT";

    public DataBaseAdapter(Context context) {
        this.mContext = context;
    }

    public SQLiteDatabase openDatabase() {
        try {
            // The directory path is built from the package name under /data/data.
            String databasePath = "/data/data/" + mContext.getPackageName()
                    + "/databases/";
            File databaseDirFile = new File(databasePath);
            if (!databaseDirFile.exists()) {
                // Returns null when the directory is missing and cannot be created.
                if (!databaseDirFile.mkdirs()) {
                    Log.v(TAG, "创建数据目录失败！");
                    return null;
                }
            }
            String filePath = databasePath + mDBFileName;
            File databaseFile = new File(filePath);
            if (!databaseFile.exists()) {
                // 首次使用时从 assets 复制数据库
                // The copy takes the database's name only once complete, so a failed copy is made
                // again on the next call.
                String tempPath = filePath + ".tmp";
                try (InputStream inputStream = mContext.getAssets().open(mDBFileName);
                     FileOutputStream fileOutputStream = new FileOutputStream(tempPath)) {
                    byte[] buffer = new byte[1024];
                    int count = 0;

                    // Copies in 1 KB chunks until read returns -1 at the end of the stream.
                    while ((count = inputStream.read(buffer)) != -1) {
                        fileOutputStream.write(buffer, 0, count);
                    }
                }
                new File(tempPath).renameTo(databaseFile);
            }
            // Opens the file and keeps the handle in mDatabase for the other methods.
            mDatabase = SQLiteDatabase.openOrCreateDatabase(filePath, null);

            return mDatabase;

        } catch (Exception e) {
            Log.v(TAG, e.toString());
            // close does nothing unless mDatabase holds an open connection.
            close();
            return null;
        }
    }

    /**
     * columns is split on commas with no trimming, so "_id,POIName" becomes two column names, and
     * a null cols array asks the query for every column.
     */
    public Cursor GetData(String tableName, String columns, String selection,
                          String orderBy) throws SQLException {

        String[] split = columns.split(",");
        String[] cols;
        if (columns == null || columns.equals("") || split.equals("*")) {
            cols = null;
        } else {
            cols = split;
        }

        // The first branch passes a null where clause, which selects every row, and orderBy is
        // passed through unchanged in both branches.
        if (selection == "")
            return mDatabase.query(tableName, cols, null, null, null, null,
                    orderBy);
        else
            return mDatabase.query(tableName, cols, selection, null, null, null,
                    orderBy);
    }

    /**
     * Returns the new row id, or -1 when SQLite reports an error, and "_id" is the column filled
     * with NULL when initialValues is empty.
     */
    public long insertData(String tableName, ContentValues initialValues) {
        return mDatabase.insert(tableName, "_id", initialValues);
    }

    /**
     * True only when at least one row was deleted, and a null whereClause deletes every row.
     */
    public boolean deleteData(String tableName, String whereClause) {
        return mDatabase.delete(tableName, whereClause, null) > 0;
    }

    /**
     * Runs one statement whose ? placeholders are bound from bindArgs, and no rows are returned.
     */
    public void execSQL(String sql, Object[] bindArgs) {
        mDatabase.execSQL(sql, bindArgs);
    }

    public void close() {
        if (mDatabase != null && mDatabase.isOpen()) {
            mDatabase.close();
        }
    }
}
