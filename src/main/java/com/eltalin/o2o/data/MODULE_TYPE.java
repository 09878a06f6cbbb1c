/*
 * Interface constants are implicitly public static final. Their values are Chinese module names.
 */
package com.eltalin.o2o.data;

public interface MODULE_TYPE {

    /**
     * 首页
     */
    String TYPE_HOME = "首页";
    /**
     * 购物车
     */
    String TYPE_SHOP_CAR = "购物车";
    String TYPE_INFO = "便民信息";
    String TYPE_ORDER = "订单";

    String TYPE_MINE = "我的";
}
