/*
 * Looks up the platform's status_bar_height dimension by name at run time, because it has no
 * public resource id.
 */
package com.eltalin.baidushenghuo.utils;

import android.content.Context;

public class ScreenUtils {

    /**
     * Height of the status bar in pixels, 0 when the system names none.
     */
    public static int getStatusHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }
}
