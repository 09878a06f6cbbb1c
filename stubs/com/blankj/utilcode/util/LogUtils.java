// Stand-in for com.blankj.utilcode.util.LogUtils (AndroidUtilCode): error logs under a tag, contents joined.
package com.blankj.utilcode.util;

import android.util.Log;

public final class LogUtils {

    private LogUtils() {
    }

    public static void eTag(String tag, Object... contents) {
        StringBuilder sb = new StringBuilder();
        if (contents == null) {
            sb.append("null");
        } else {
            for (int i = 0; i < contents.length; i++) {
                if (i > 0) {
                    sb.append('\n');
                }
                sb.append(contents[i]);
            }
        }
        // Plain Log.e, without the library's bordered, call-site-headed format.
        Log.e(tag, sb.toString());
    }
}
