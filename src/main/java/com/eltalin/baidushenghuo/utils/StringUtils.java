/*
 * Trims before testing, so "  " and " NULL " both count as empty.
 */
package com.eltalin.baidushenghuo.utils;

public class StringUtils {

    /**
     * True for null, "" and the text "null" a server sends for a missing value.
     */
    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0 || "null".equalsIgnoreCase(str.trim());
    }
}
