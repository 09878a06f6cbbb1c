/*
 * Returns a TextView's text as a String with surrounding whitespace trimmed.
 */
package com.eltalin.signin.utils;

import android.widget.TextView;

public class SigninGetTextUtil {
    public static String getText(TextView textView){
        return textView.getText().toString().trim();
    }
}
