/*
 * Order-list filter codes. The nonzero values 1, 2, 4, 8 and 16 are distinct bits, so several can
 * be ORed together without ambiguity.
 */
package com.eltalin.o2o.data;

public class ORDER_FILTER {

    public static final int ORDER_ALL =0;
    public static final int ORDER_UN_COMMBNT=1;//未评论
    public static final int ORDER_TO_BE_PAID=2;//待支付
    public static final int ORDER_BEAK_ORDER=4;//已预约
    public static final int ORDER_WAITING_FOR_DELIVBRY=8;//待发货
    public static final int ORDER_WAITING_FOR_POST=16;//待收货

}
