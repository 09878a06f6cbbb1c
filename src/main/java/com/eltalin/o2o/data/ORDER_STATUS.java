/*
 * Integer status codes for an order as it moves through payment, shop acceptance, delivery stages,
 * self-pickup, refunds and repair. Each constant has a distinct value, but the numbers do not
 * follow the flow: delivery-finished is 19 while postman-arrived-at-shop is 21, and the refund
 * states sit at 71 and 81 to 83. So test a status with equality, never with greater-than or range
 * checks. IS_COMMENT is 0, the default of an unset int, so an unset status cannot be told apart
 * from it by value.
 */
package com.eltalin.o2o.data;

/**
 * 订单状态
 */

public class ORDER_STATUS {


    /**
     * 提交订单，这时候只是去支付
     */
    public final static int SUBMIT = 1;
    /**
     * 支付完毕（已支付的只有这一个状态，状态变更下去是其他的状态）
     */
    public final static int PAYED = 2;
    /**
     * 已取消
     */
    public final static int CANCEL = 3;
    /**
     * 已支付退款流程结束
     */
    public final static int PAYED_CANCEL = 4;

    /**
     * 支付完毕退款申请/用户取消订单
     */
    public final static int PAYED_APPLY_CANCEL = 71;

    /**
     * 支付完毕后部分退款申请
     */
    public final static int PAYED_APPLY_PART_CANCEL = 81;

    /**
     * 单位同意部分退款申请，金额待修改
     */
    public final static int PAYED_PASS_PART_CANCEL = 82;

    /**
     * 部分退款已退款
     */
    public final static int PAYED_REFUND_PART_CANCEL = 83;
    /**
     * 商家接单
     */
    public final static int SHOP_SURE = 5;
    /**
     * 商家拒绝接单
     */
    public final static int SHOP_REFUSED = 6;
    /**
     * 配送单状态
     * 配送出单
     */
        public final static int PEISONG = 7;
    /**
     * 配送已确定
     */
    public final static int POSTMAN_SURE = 8;

    /**
     * 配送商到店
     */
    public final static int POSTMAN_DAODIAN = 21;

    /**
     * 配送已完成
     */
    public final static int POSTMAN_FINISH = 19;
    /**
     * 配送单状态
     * 主动指定
     */
    public static final int  POSTMAN_ZHIDING = 13;

    /**
     * 到店自提未到一阶段
     */
    public static final int POSTMAN_PICK_POINT = 55;

    /**
     * 到店自提已到一阶段
     */
    public static final int POSTMAN_SURE_BEFORE_SHOP = 72;

    /**
     * 橱窗订单
     */
    public final static int SHOP_SELECT = 45;
    /**
     * 订单完成
     */
    public final static int OVER = 9;

    /**
     * 配送商拒绝接单
     */
    public final static int POSTMAN_REFUSED = 16;
    /**
     * 已评论
     */
    public final static int IS_COMMENT = 0;
    //到付
    public final static int ARRIVE_PAY = 22;
    //商家接单，准备货物
    public final static int  SHOP_READY  = 23;
    //线下提交订单
    public final static int  UNDERLINE_SUBMIT  = 11;
    //商家推送物品
    public final static int SHOP_PUSH_GOODS = 51;

    //商家完成
    public final static int SHOP_FINISH = 29;

    //超时未到自动取消
    public final static int CANCEL_BY_SYSTEM = 41;

    /** 一阶段配送  */
    //主配送商直接取货
    public final static int POSTMAN_PULL_GOODS = 61;
    /** 二阶段配送 */
//    主配送商指定，副配送商确认
    public final static int SECONDARY_POSTMAN_SURE_AFTER_P_SUER = 56;
//    主配送商取货
    public final static int SECONDARY_POSTMAN_PULL_GOODS = 57;
//    主配送商取货，并抵达
    public final static int SECONDARY_POSTMAN_SURE_AFTER_P_DAODIAN= 58;
//    配送商上交货
    public final static int SECONDARY_POSTMAN_SURE_AFTER_P_PULL = 59;

//    到店自提
    public final static int SECONDARY_POSTMAN_SURE_AFTER_P_POINT = 60;

    /**
     *排单大厅
     */
    public final static int  WORKER_SURE = 54;
    /**
     * 用户确认
     */
    public final static int USER_SURED = 64;
    /**
     * 收款确认
     */
    public final static int PAY_CONFIRM = 65;
    /**
     * 63 sits between the staged-delivery codes 56 to 61 and the confirmation codes 64 and 65, yet
     * belongs to neither group.
     */
    public final static int REPAIR_DONE = 63;
    /**
     * 48 has no related code next to it. WAIT_REPAIR and REPAIR_DONE are linked only by name, not
     * by a numeric step.
     */
    public final static int WAIT_REPAIR = 48;
}
