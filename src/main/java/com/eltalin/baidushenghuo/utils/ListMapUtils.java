/*
 * Both overloads return true only for a non-null argument that has elements, so an empty list
 * gives false.
 */
package com.eltalin.baidushenghuo.utils;

import java.util.Collection;
import java.util.Map;

/**
 * Null-or-empty checks for lists and maps.
 */
public class ListMapUtils {

    public static boolean isNotNull(Collection<?> collection) {
        return collection != null && !collection.isEmpty();
    }

    public static boolean isNotNull(Map<?, ?> map) {
        return map != null && !map.isEmpty();
    }
}
