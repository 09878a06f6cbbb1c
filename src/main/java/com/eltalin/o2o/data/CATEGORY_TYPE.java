/*
 * String codes that mark a category entry as goods ("1") or a group ("2").
 */
package com.eltalin.o2o.data;

public class CATEGORY_TYPE {
    /**
     * 商品
     */
    public static final String TYPE_SHOP = "1";
    /**
     * 组合
     */
    public static final String TYPE_GROUP = "2";
}
