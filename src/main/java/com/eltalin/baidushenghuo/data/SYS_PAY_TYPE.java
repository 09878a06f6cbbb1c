/*
 * Five fixed text codes naming what a payment is for; matching against them is case-sensitive, so
 * openVip must keep its capital V.
 */
package com.eltalin.baidushenghuo.data;

/**
 * 充值类型
 */

public class SYS_PAY_TYPE {
    /***
     * 好管家订单	haoguanjia
     * 打赏	diansou
     * 开通vip	openVip
     * 充值	chongzhi
     */
    public  static final String HAO_GUAN_JIA    =   "haoguanjia";
    public  static final String DIAN_SOU        =   "diansou";
    public  static final String OPENVIP         =   "openVip";
    public  static final String CHONGZHI        =   "chongzhi";
    public  static final String XIN_XI_FA_BU    =   "xinxifabu";
}
