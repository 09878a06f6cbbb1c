/*
 * Reports whether an activity is null, finishing or, on API 17 and later, already destroyed.
 */
package com.eltalin.common.utils;

import android.app.Activity;
import android.os.Build;

public class ActivityUtils {
    public static boolean isDestroy(Activity mActivity) {
        return  mActivity == null || mActivity.isFinishing() || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && mActivity.isDestroyed());
    }

}
