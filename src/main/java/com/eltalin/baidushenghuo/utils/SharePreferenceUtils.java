/*
 * Wraps one private preferences file with typed getters and setters. Each put opens its own editor
 * and ends with apply, which updates memory at once and writes to disk in the background.
 */
package com.eltalin.baidushenghuo.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's one key-value store. Every instance, whatever Context made it, reads and writes the
 * same preferences file, so SharePreferenceMethodUtils and the screens see the same values.
 */
public class SharePreferenceUtils {

    public static final String FILE_NAME = "baidushenghuo";

    private final SharedPreferences sharedPreferences;

    public SharePreferenceUtils(Context context) {
        sharedPreferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public void putString(String key, String value) {
        // Writing null removes the key, so a later getString returns the default.
        sharedPreferences.edit().putString(key, value).apply();
    }

    public String getString(String key, String defValue) {
        return sharedPreferences.getString(key, defValue);
    }

    public void putInt(String key, int value) {
        sharedPreferences.edit().putInt(key, value).apply();
    }

    public int getInt(String key, int defValue) {
        return sharedPreferences.getInt(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        sharedPreferences.edit().putBoolean(key, value).apply();
    }

    /**
     * A missing key reads as false; unlike strings and ints, there is no default argument.
     */
    public boolean getBoolean(String key) {
        return sharedPreferences.getBoolean(key, false);
    }
}
