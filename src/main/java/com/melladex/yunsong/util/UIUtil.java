/*
 * Converts dp to pixels by screen density, rounding: 3 dp at density 1.5 gives 4.5 + 0.5, which is
 * 5.
 */
package com.melladex.yunsong.util;

import android.content.Context;

public class UIUtil {

	public static int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}
}
