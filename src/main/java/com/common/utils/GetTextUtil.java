/*
 * Reads a TextView's text with surrounding whitespace trimmed, or a string resource by id through
 * a Context's resources.
 */
package com.common.utils;

import android.content.Context;
import android.widget.TextView;

public class GetTextUtil {
    public static String getTextViewText(TextView textView){
        return textView.getText().toString().trim();
    }
    public static String getResText(Context context, int res){
        return context.getResources().getString(res);
    }

}
