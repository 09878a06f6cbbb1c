/*
 * Integer codes 1 to 4 for sorting category goods, named by the inline comments.
 */
package com.eltalin.o2o.data;

public class CATEGORYGOODS_SORT_TYPE {
    public static final int ZONGHE = 0x01;//综合
    public static final int XIAOLIANG = 0x02;//销量
    public static final int JIAGEUP = 0x03;//价格由低到高
    public static final int JIAGEDOWN = 0x04;//由高到低
}
