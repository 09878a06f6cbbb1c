/*
 * Static string helper for city names; the length check keeps a lone "市" as it is instead of
 * emptying it.
 */
package com.common.utils;

public class sysStringUtils {

    /**
     * A city name without its trailing "市" ("北京市" -> "北京"); other names unchanged.
     */
    public static String removeLastShi(String city) {
        if (city != null && city.length() > 1 && city.endsWith("市")) {
            return city.substring(0, city.length() - 1);
        }
        return city;
    }
}
