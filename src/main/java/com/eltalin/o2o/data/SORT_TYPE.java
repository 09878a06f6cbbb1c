/*
 * Sort codes "1" to "5".
 */
package com.eltalin.o2o.data;

/**
 * The fields lack final, so they are not compile-time constants, cannot be used as switch case
 * labels, and can be reassigned at runtime.
 */
public class SORT_TYPE {
    /**
     * 综合
     */
    public static String ZONGHE = "1";
    /**
     * 距离
     */
    public static String JULI = "2";
    /**
     * 销量
     */
    public static String XIAOLIANG = "3";
    /**
     * 评分
     */
    public static String PINGFEN = "4";
    /**
     * 起送
     */
    public static String QISONG = "5";
}
