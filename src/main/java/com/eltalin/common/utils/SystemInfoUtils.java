/*
 * Static reads of Build fields giving the device's Android release, model and brand exactly as the
 * platform reports them.
 */
package com.eltalin.common.utils;

import android.os.Build;

public class SystemInfoUtils {

    /** Android version, e.g. "7.0". */
    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    /** Device model, e.g. "vivo X7". */
    public static String getSystemModel() {
        return Build.MODEL;
    }

    /** Device brand, e.g. "vivo". */
    public static String getDeviceBrand() {
        return Build.BRAND;
    }
}
