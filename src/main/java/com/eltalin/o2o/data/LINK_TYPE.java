/*
 * Integer codes 1 to 9 for what a link opens: web, shop, shop type, goods catalog, goods, base
 * catalog, brand, rich text, or v2 shop type.
 */
package com.eltalin.o2o.data;

public class LINK_TYPE {

    public static final int LINK_WEB = 0x01;
    public static final int LINK_SHOP = 0x02;
    public static final int LINK_SHOP_TYPE = 0x03;
    public static final int LINK_GOOD_CATALOG = 0x04;
    public static final int LINK_GOOD = 0x05;
    public static final int LINK_BASE_GOODS_CATALOG = 0x06;
    public static final int LINK_BRAND=0x07;
    /**
     * 富文本
     */
    public static final int RICH_TEXT=0x08;
    /**
     * 分类v2版本 参数都是array的
     */
    public static final int LINK_SHOP_TYPE_V2=0x09;
}
