/*
 * Picks the district or the city and drops the last character when it carries a suffix.
 */
package com.eltalin.baidushenghuo.utils;

/**
 * Names a located place for the city list: a county by itself (counties are listed like cities),
 * otherwise the city, each without its administrative suffix (县, 市).
 */
public class StringCityUtils {

    public static String extractLocation(final String city, final String district) {
        // The test is contains, not endsWith: any district holding 县 loses its last character.
        if (district != null && district.contains("县")) {
            return district.substring(0, district.length() - 1);
        }
        if (city == null || city.length() == 0) {
            return city;
        }
        return city.endsWith("市") ? city.substring(0, city.length() - 1) : city;
    }
}
