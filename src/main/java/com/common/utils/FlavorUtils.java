/*
 * isEggla compares two different fixed strings, so it always returns false.
 */
package com.common.utils;

public class FlavorUtils {
    public static boolean isEggla(){
        return "eggla".equals("yunsong");
    }
}
