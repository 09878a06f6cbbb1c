package com.eltalin.o2o.data;

/**
 *  订单流程的类型
 */

public class ORDER_TYPE {
    //普通类 ：子状态 充值、提现、佣金
    /**充值流水*/
    public static final  int WALLET_IN =5;
    /**佣金流水*/
    public static final  int WALLET_DEPOSIT_IN =6;

    /**
     * This value is set apart from the wallet and goods types. Any new type must not reuse 66.
     */
    public static final int BACK_ORDER = 66;


    // 实体商品


    //商品订单
    public static final int SHOP_GOODS = 1;
    //门店服务
    public static final int SHOP_SERVICE = 12;
    //门店锁定
    public static final int SERVICE_LOCK = 4;
    //预约订单
    public static final int SHOP_GOODS_PRE =11;
    //门店直销
    public static final int SHOP_GOODS_STORE = 22;
    //门店活动
    public static final int SHOP_ACTIVITY = 21;
    //跑腿订单
    public static final  int PAO_TUI = 2;
    //代购订单
    public static final  int DAI_GOU = 3;
    //货运单
    public static final  int HUO_YUN = 13;

    /**
     * The number 8 is shared with nothing else in this class, but SHOP_TYPE_CODE.BANG_BAN is a
     * string. Do not mix the two.
     */
    public static final int BANG_BAN = 8;
    //积分订单
    public static final int INTEGRAL_ORDER = 9;
    //团购团长下单
    public static final int GROUP_ORDER = 16;
    //专题团购
    public static final int GROUP_BUY_GOODS = 32;
    //团购订单
    public static final int GROUP_BUY = 31;
    //分享商品下单
    public static final int SHARE_GOODS_ORDER = 33;
    //门店出租
    public static final int SHOP_LEASE= 28;
    //门店租售
    public static final int SHOP_RESCUE= 30;
    //网约保洁订单
    public static final int HOME_BUY = 36;

    ///0元试用订单
    public static final int FREE_ORDER = 77;
}
