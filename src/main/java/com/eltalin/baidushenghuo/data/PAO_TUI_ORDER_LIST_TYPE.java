/*
 * Four integer codes, 1 to 4, one per order list type, each distinct so a switch or comparison can
 * tell them apart.
 */
package com.eltalin.baidushenghuo.data;

/**
 * 全部订单的跑腿列表，代购订单类型
 */

public class PAO_TUI_ORDER_LIST_TYPE {
    public  static  final  int      PAO_TUI     =   1;
    public  static  final  int      DAI_GOU     =   2;
    public  static  final  int      BANG_BAN    =   3;
    public  static  final  int      HUO_YUN     =   4;
}
