/*
 * Call copyDBFile before the queries. Each query opens its own read-only connection and closes it
 * again, so an instance holds only the context and the file path.
 */
package com.eltalin.baidushenghuo.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.eltalin.baidushenghuo.bean.City;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The local city list: a SQLite file shipped in the assets, copied once into the app's database
 * folder by copyDBFile and then read from there. Table city(name, pinyin, lat, lng), listed in
 * pinyin order. Without the asset an empty table is made, so the lists come back empty.
 */
public class DBManager {
    private static final String ASSETS_NAME = "china_cities.db";
    private static final String DB_NAME = "china_cities.db";
    private static final String TABLE_NAME = "city";
    private static final String NAME = "name";
    private static final String PINYIN = "pinyin";
    private static final String LAT = "lat";
    private static final String LNG = "lng";

    private final Context mContext;
    private final File dbFile;

    public DBManager(Context context) {
        this.mContext = context;
        this.dbFile = context.getDatabasePath(DB_NAME);
    }

    /**
     * Copies the city database out of the assets unless it is already there.
     */
    public void copyDBFile() {
        // An existing file, whether copied or the empty fallback, is kept. So a failed copy is not
        // retried and a newer asset is never picked up.
        if (dbFile.exists()) {
            return;
        }
        File dir = dbFile.getParentFile();
        // FileOutputStream cannot create the file while its folder is missing, which it can be on
        // first run.
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        InputStream is = null;
        OutputStream os = null;
        try {
            is = mContext.getAssets().open(ASSETS_NAME);
            os = new FileOutputStream(dbFile);
            byte[] buffer = new byte[1024];
            int length;
            // read returns -1 at the end of the asset, and each pass writes only the bytes
            // actually read.
            while ((length = is.read(buffer)) > 0) {
                os.write(buffer, 0, length);
            }
            os.flush();
        } catch (IOException e) {
            // Drops any partial copy and leaves an empty city table, so later queries return no
            // rows instead of failing.
            dbFile.delete();
            SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(dbFile, null);
            db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " (" + NAME + " TEXT, " + PINYIN + " TEXT, "
                    + LAT + " TEXT, " + LNG + " TEXT)");
            db.close();
        } finally {
            // Output is closed before input, and errors on close are ignored.
            try {
                if (os != null) os.close();
                if (is != null) is.close();
            } catch (IOException ignored) {
            }
        }
    }

    public List<City> getAllCities() {
        return query("SELECT * FROM " + TABLE_NAME + " ORDER BY " + PINYIN, null);
    }

    /**
     * Cities whose name or pinyin contains the keyword.
     */
    public List<City> searchCity(final String keyword) {
        // Example: bei becomes %bei% and matches the pinyin beijing. Binding keeps the keyword out
        // of the SQL text, but % and _ inside it still act as wildcards, and a null keyword
        // becomes %null%.
        String like = "%" + keyword + "%";
        return query("SELECT * FROM " + TABLE_NAME + " WHERE " + NAME + " LIKE ? OR " + PINYIN + " LIKE ? ORDER BY "
                + PINYIN, new String[]{like, like});
    }

    private List<City> query(String sql, String[] args) {
        List<City> result = new ArrayList<>();
        // Before copyDBFile has run there is no file, so this gives an empty list.
        if (!dbFile.exists()) {
            return result;
        }
        SQLiteDatabase db = SQLiteDatabase.openDatabase(dbFile.getPath(), null, SQLiteDatabase.OPEN_READONLY);
        Cursor cursor = db.rawQuery(sql, args);
        while (cursor.moveToNext()) {
            // Columns are found by name, so their order in the table does not matter. lat and lng
            // are passed on as the stored strings.
            City city = new City(cursor.getString(cursor.getColumnIndex(NAME)),
                    cursor.getString(cursor.getColumnIndex(LAT)), cursor.getString(cursor.getColumnIndex(LNG)));
            city.setPinyin(cursor.getString(cursor.getColumnIndex(PINYIN)));
            result.add(city);
        }
        cursor.close();
        db.close();
        return result;
    }
}
