/*
 * Opens the app's SQLite database through ORMLite and manages its schema. On first creation it
 * builds tables for the five bean types. On a version change it drops all five and rebuilds them,
 * losing the stored data. getHelper gives a lazily created shared instance, while the DAO wrappers
 * in this package construct their own helpers.
 */
package com.melladex.yunsong.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.melladex.yunsong.bean.CardBean;
import com.melladex.yunsong.bean.CollegeBean;
import com.melladex.yunsong.bean.ContentBean;
import com.melladex.yunsong.bean.SearchHisBean;
import com.melladex.yunsong.bean.UserBean;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

public class DBHelper extends OrmLiteSqliteOpenHelper {

	private final String TAG = "DBHelper";
	private static DBHelper instance;
	private static final String DATABASE_NAME = "com.melladex.yunsong.R.db";

	/**
	 * Raising this makes onUpgrade run, which drops and recreates every table.
	 */
	private static final int DATABASE_VERSION = 1;

	public DBHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase sqlitedb, ConnectionSource connectionSource) {
		// A failure is only logged; the tables after the one that failed are not created.
		try {
			TableUtils.createTable(connectionSource, UserBean.class);
			TableUtils.createTable(connectionSource, CardBean.class);
			TableUtils.createTable(connectionSource, CollegeBean.class);
			TableUtils.createTable(connectionSource, SearchHisBean.class);
			TableUtils.createTable(connectionSource, ContentBean.class);
		} catch (SQLException e) {
			Log.e(TAG, "Unable to create datbases", e);
		}
	}

	public static synchronized DBHelper getHelper(Context context) {

		// Keeps the application context so the shared instance holds no Activity.
		context = context.getApplicationContext();
		if (instance == null) {
			synchronized (DBHelper.class) {
				if (instance == null)
					instance = new DBHelper(context);
			}
		}

		return instance;
	}

	@Override
	public void onUpgrade(SQLiteDatabase sqlitedb, ConnectionSource connectionSource, int oldVer, int newVer) {
		try {
			// The true flag ignores errors such as a missing table, so the drop goes on even after
			// a partial creation.
			TableUtils.dropTable(connectionSource, UserBean.class, true);
			TableUtils.dropTable(connectionSource, CardBean.class, true);
			TableUtils.dropTable(connectionSource, CollegeBean.class, true);
			TableUtils.dropTable(connectionSource, SearchHisBean.class, true);
			TableUtils.dropTable(connectionSource, ContentBean.class, true);
			
			// Rebuilds the empty schema after all drops; the old rows are gone.
			onCreate(sqlitedb, connectionSource);
		} catch (SQLException e) {
			Log.e(TAG, "Unable to drop datbases", e);
		}
	}

}
