/*
 * Returns a TextView's current text as a string with surrounding whitespace trimmed.
 */
package com.eltalin.easyinfo.utils;

import android.widget.TextView;

public class EasyInfoGetTextUtil {

    public static String getText(TextView textView) {
        return textView.getText().toString().trim();
    }
}
