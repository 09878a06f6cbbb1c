/*
 * Shows a short toast straight away; the two overloads differ only in taking the text as a string
 * or as a string resource id.
 */
package com.eltalin.baidushenghuo.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toast messages, given as text or as a string resource.
 */
public class ToastUtil {

    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }
}
