/*
 * Integer constants that select one of two display styles.
 */
package com.eltalin.easyinfo.data;

public class EasyInfo_Style_Data {
    public static final int STYLE_JY = 0;//经营风格
    public static final int STYLE_MT = 1;//商会风格
}
