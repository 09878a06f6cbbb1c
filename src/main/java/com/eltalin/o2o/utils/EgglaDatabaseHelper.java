/*
 * Keeps one OrmLite SQLite database for the Eggla cart, creating the cart and shop tables the
 * first time it is opened and rebuilding them when the version changes. getHelper hands every
 * caller the same instance, built on the application context.
 */
package com.eltalin.o2o.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.eltalin.o2o.bean.EgglaShopCarDBBean;
import com.eltalin.o2o.bean.EgglaShopInfoDBBean;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

/**
 * The local Eggla cart database: the cart goods (EgglaShopCarDBBean) and their shops
 * (EgglaShopInfoDBBean), read and written through EgglaShopCarDao and EgglaShopInfoDao.
 */
public class EgglaDatabaseHelper extends OrmLiteSqliteOpenHelper {

    private static final String TAG = "EgglaDatabaseHelper";
    private static final String DATABASE_NAME = "eggla_shopcar.db";
    /**
     * Raising this number makes onUpgrade run, which drops both tables and all stored cart data.
     */
    private static final int DATABASE_VERSION = 1;
    private static EgglaDatabaseHelper instance;

    private EgglaDatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Synchronized so two threads asking at once cannot each build a helper.
     */
    public static synchronized EgglaDatabaseHelper getHelper(Context context) {
        if (instance == null) {
            // The application context is kept rather than the caller's, because the singleton
            // outlives any activity.
            instance = new EgglaDatabaseHelper(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            TableUtils.createTable(connectionSource, EgglaShopCarDBBean.class);
            TableUtils.createTable(connectionSource, EgglaShopInfoDBBean.class);
        } catch (SQLException e) {
            // Creation errors are only logged, so onCreate returns normally even when a table was
            // not made.
            Log.e(TAG, "Unable to create databases", e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        try {
            // The true flag tells OrmLite to ignore errors, so dropping a table that does not
            // exist does not stop the rebuild.
            TableUtils.dropTable(connectionSource, EgglaShopCarDBBean.class, true);
            TableUtils.dropTable(connectionSource, EgglaShopInfoDBBean.class, true);
            // Tables are recreated through onCreate, so both paths build the same schema.
            onCreate(database, connectionSource);
        } catch (SQLException e) {
            Log.e(TAG, "Unable to drop databases", e);
        }
    }
}
