/*
 * Stand-in for xUtils 2 com.lidroid.xutils.util.LogUtils: writes to android.util.Log under the calling
 * class's simple name.
 */
package com.lidroid.xutils.util;

import android.util.Log;

public class LogUtils {

	private LogUtils() {
	}

	public static void d(String content) {
		Log.d(tag(), content);
	}

	public static void e(String content) {
		Log.e(tag(), content);
	}

	private static String tag() {
		String name = new Throwable().getStackTrace()[2].getClassName();
		// The tag is only the caller's simple class name; xUtils 2 also adds the method name and
		// line number.
		return name.substring(name.lastIndexOf('.') + 1);
	}
}
