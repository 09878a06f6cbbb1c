/*
 * Holds constants for the module: string key names for user, token, banner, location, URL, style
 * and icon values, plus integer codes for image and user-info requests and for notice and order
 * views.
 */
package com.eltalin.easyinfo;

/**
 * 模块参数
 */

public class EasyInfoCommon {
    /**
     * Unlike the keys below, this one has no "easyinfo_" prefix.
     */
    public static final String BIANMINXINXI_SHOW_BANNER = "bianminHasShowBanner";
    public static final String EASYINFO_PHONE = "easyinfo_userphone";
    public static final String EASYINFO_TOKEN = "easyinfo_token";
    public static final String EASYINFO_BANNERFLAG = "easyinfo_bannerflag";
    public static final String EASYINFO_USERNAME = "easyinfo_username";
    public static final String EASYINFO_CITY = "easyinfo_city";
    public static final String EASYINFO_COUNTY = "easyinfo_county";
    public static final String EASYINFO_PROVINCE = "easyinfo_province";
    public static final String EASYINFO_LAT = "easyinfo_lat";
    public static final String EASYINFO_LNG = "easyinfo_lng";
    public static final String EASYINFO_URL = "easyinfo_url";
    public static final String EASYINFO_STYLE = "easyinfo_style";
    public static final String EASYINFO_USERICON = "easyinfo_usericon";
    /**
     * The two request codes differ (10 and 11), so a handler can tell the two results apart.
     */
    public static final int REQUEST_IMAGE = 10;
    public static final int REQUEST_USERINFO= 11;

    //免费公告
    public static final int EASYINFO_PAY_NOTICE = 100;
    /**
     * Codes 100 to 102 lie outside the 10 to 11 request range, so the two sets cannot collide.
     */
    public static final int EASYINFO_PAY_MINENOTICE = 101; //我发布的
    //订单
    public static final int EASYINFO_PAY_ORDER = 102;  //我的订单
}
