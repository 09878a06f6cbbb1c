/*
 * String codes. RANDOM is "1" here but 2 in the detail-type class, so the two sets cannot be
 * swapped.
 */
package com.eltalin.o2o.data;

public class PAY_RED_PACKET_TYPE {
    //免单积分包
    public static final String RANDOM_AND_MIAN_DAN="2";
    //周期淘优享
    public static final String RANDOM="1";
    //无
    public static final String NONE="0";
}
