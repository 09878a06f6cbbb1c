package com.eltalin.o2o.common;

/**
 * 接口版本控制 Pl_VERSION_CODE
 */

public class SYS_API_VERSION_CODE {

    /**
     * 限时抢购的初始版本号
     */
    public static final String XIAN_GOU_CODE="4.3.50";

    /**
     * 新订单的初始版本号
     */
    public static final String NEW_ORDER_CODE="4.3.82";


    /**
     * 是否配送中再方法顶部显示实际公里数的初始版本号
     */
    public static final String IS_CANUSE_RIDINGDISTANCE="4.4.55";





}
