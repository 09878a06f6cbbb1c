/*
 * Red packet kind codes held as the numeric strings "1" to "5" and "8". Compare them with equals,
 * not numerically.
 */
package com.eltalin.o2o.data;

public class RED_PACKET_TYPE {
    public static final String PULL  = "2";
    public static final String SHARE  = "1";
    public static final String PAY  = "4";
    public static final String PAY_V2  = "8";
    public static final String NEWER  = "3";

    //分享单个商品的积分包
    public static final String ONE  = "5";

}
