/*
 * Opens the data.sqlite file in the app's data directory read-write and runs column queries on it.
 * openDatabase must return a database before GetData is used, because GetData works on the stored
 * handle; close releases that handle.
 */
package com.raldelio.emap2014.db;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.raldelio.utility.MyUtility;

import java.io.File;

/*
 * 此类的功能：打开数据目录下的 data.sqlite 数据库并提供查询
 */
public class DataBaseAdapterNew {

	private Context mContext = null;
	private SQLiteDatabase database = null;

	public DataBaseAdapterNew(Context context) {
		mContext = context;
	}

	public SQLiteDatabase openDatabase() {
		try {
			String databasePath = MyUtility.getDataPath(mContext) + "data.sqlite";
			File file = new File(databasePath);
			// A missing file gives null and no database is created, so callers must check the
			// result.
			if (file.exists()) {
				database = SQLiteDatabase.openDatabase(databasePath, null,
						SQLiteDatabase.OPEN_READWRITE);
				return database;
			} else {
				return null;
			}

		} catch (Exception e) {
			close();
			e.printStackTrace();
			return null;
		}
	}

	// 关闭数据库
	public void close() {
		if (database != null && database.isOpen()) {
			database.close();
		}
	}

	public Cursor GetData(String table, String field, String condition,
			String orderby) throws SQLException {
		// Columns are split on commas, so "name,code" gives two columns; condition must not be
		// null, and an empty string means no WHERE clause.
		String[] f = field.split(",");
		if (condition.equals(""))
			return database
					.query(table, f, null, null, null, null, orderby);
		else
			return database.query(table, f, condition, null, null, null,
					orderby);
	}

}
