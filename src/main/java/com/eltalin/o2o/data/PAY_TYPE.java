/*
 * Payment method keys held as Strings. Compare them with equals, not ==, because strings built at
 * runtime are separate objects. Matching is case-sensitive, so "payPal" will not match "paypal".
 */
package com.eltalin.o2o.data;

public class PAY_TYPE {

//    账户余额支付
    public static final String WALLET = "wallet";
//    微信支付宝
    public static final String WO_PAY = "wo_pay";
//    付款码支付
    public static final String APAC= "apac";
    //    PayPal
    public static final String PAYPAL= "payPal";
    //    stripe
    public static final String STRIPE= "stripe";
//    pod到付
    public static final String DAO_FU= "daofu";
//    阿里支付
    public static final String ALIPAY= "alipay";
//    微信小程序／或者微信扫码支付
    public static final String WX= "wx";
    //交运付
    public static final String TRANSIT = "transit";
}
