/*
 * Holds the endpoint URLs that the sign-in requests post to.
 */
package com.eltalin.signin.api;

public class SigninApiConstans {
    /**
     * This field is not final, but the four constants built from it are fixed when the class
     * initializes. Reassigning it later leaves them unchanged.
     */
    public static String base_host = "https://cloud-api.example/api/";

    /**
     * 登录
     */
    public static final String SIGNIN_LOGIN = "https://auth-host.example/o2o/action/user/login/byPassword";

    //分销中心 - 总积分
    public static final String SIGNIN_TOTLESCORE = base_host + "/distribute/order/commision/get";
    //获取本周签到信息
    public static final String SIGNIN_WEEKSIGNININFO = base_host + "/records/sign-in/week/info";
    //获取分享图片
    public static final String SIGNIN_SHAREIMG = base_host + "/img/oth/u-invite";
    //签到一次
    public static final String SIGNIN_SIGNIN = base_host + "/records/sign-in/week/sign";
}
