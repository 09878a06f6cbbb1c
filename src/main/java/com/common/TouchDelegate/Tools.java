/*
 * Converts between dp and px using the display density of the context's resources.
 */
package com.common.TouchDelegate;

import android.content.Context;

/**
 * dp and px of the screen the context is on.
 */
public class Tools {

    public static float dip2px(Context context, float dpValue) {
        // The added 0.5 stays in the float result: 10 dp at density 2 gives 20.5, and a cast to
        // int gives 20.
        return dpValue * context.getResources().getDisplayMetrics().density + 0.5f;
    }

    public static int px2dip(Context context, float pxValue) {
        // Rounds to the nearest dp: 45 px at density 2 is 22.5, plus 0.5 gives 23.
        return (int) (pxValue / context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
