/*
 * Fixed string keys that name the business category of an information item, one key per listing
 * kind.
 */
package com.eltalin.easyinfo.data;

//信息业务类型
public class EasyInfo_Info_Type {
    public static final String INFO_TYPE_ZHAOPIN = "zhaopin";//找人信息
    public static final String INFO_TYPE_QIUZHI = "qiuzhi"; //求职信息
    public static final String INFO_TYPE_SF = "shoufang";//出售出租房屋信息
    public static final String INFO_TYPE_ZF = "zufang";//租房人屋信息
}
