/*
 * Passes each call straight to Android's error-level log, unfiltered.
 */
package com.eltalin.baidushenghuo.utils;

import android.util.Log;

public class LogUtil {

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
