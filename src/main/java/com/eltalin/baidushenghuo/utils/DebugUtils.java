/*
 * Thin wrappers over Log.d that indent every message by four spaces, using a fixed tag unless a
 * caller passes one.
 */
package com.eltalin.baidushenghuo.utils;

import android.util.Log;

public class DebugUtils {
    private static final String TAG = "数据打印";

    public static void print(String msg, String inter) {
        Log.d(inter, "    " + msg);
    }

    public static void print(String msg) {
        Log.d(TAG, "    " + msg);
    }

    public static void toJson(String key, String result) {
        Log.d(TAG, "    " + key);
    }
}
