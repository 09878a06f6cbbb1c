/*
 * Five private String fields and no accessors, so only reflection reaches them.
 */
package com.eltalin.baidushenghuo.bean.min;

public class fenxiaoBean {

    private String code;
    private String appName;
    private String u;
    private String slogon;
    private String sysCustomer;
}
