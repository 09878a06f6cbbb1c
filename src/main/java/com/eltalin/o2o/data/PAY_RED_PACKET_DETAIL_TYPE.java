/*
 * Int detail codes for a pay red packet. Here NONE is 3, not 0.
 */
package com.eltalin.o2o.data;

public class PAY_RED_PACKET_DETAIL_TYPE {

    //免单类积分包
    public static final int MIAN_DAN=1;
    //周期淘优享
    public static final int RANDOM=2;
    //无
    public static final int NONE=3;
}
