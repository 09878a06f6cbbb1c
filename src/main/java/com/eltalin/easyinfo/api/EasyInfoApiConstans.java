/*
 * Holds the request URLs of a remote service as mutable static strings, each built by appending a
 * path to base_host. The fields are set once in declaration order when the class loads.
 * changeBaseHost later replaces base_host and rebuilds every URL field from it, so after that call
 * all of them point at the new host.
 */
package com.eltalin.easyinfo.api;

/**
 * The class has no instance state; every member is static and read directly by callers.
 */
public class EasyInfoApiConstans {
    /**
     * Must stay declared above the URL fields: their initializers read it by simple name, and Java
     * rejects such a read placed before the field's declaration.
     */
    public static String base_host = "http://info.example/o2o/";

    /**
     * A caller holding a URL string read before this call keeps the old host, because the fields
     * are reassigned to new String objects and the old ones stay unchanged. A null baseHost is not
     * rejected; string concatenation turns it into the text null at the start of each URL.
     */
    public static void changeBaseHost(String baseHost) {
        // Set first, because each line below builds its URL from the new value.
        base_host = baseHost;
        EASYINFO_HOME_BANNER = base_host + "/action/banner/list";
        EASYINFO_HOME_CLASS = base_host + "/action/information/type/admin/top-level/list";
        EASYINFO_HOME_INFORMATION = base_host + "/action/information/user/relief/list";
        EASYINFO_HOME_INFORMATION_LIKE = base_host + "/action/information/user/like/add";
        EASYINFO_HOME_INFORMATION_CANCLELIKE = base_host + "/action/information/user/like/cancel";
        EASYINFO_HOME_INFORMATION_REVIEW = base_host + "/action/information/comment/add";
        EASYINFO_HOME_INFORMATION_CLASS = base_host + "/action/information/type/admin/list";
        EASYINFO_CITYLIST = base_host + "/action/area/list";
        EASYINFO_REVIEWLIST = base_host + "/action/information/comment/list";
        EASYINFO_LOGIN = base_host + "/action/user/login/byPassword";
        EASYINFO_NOTICE = base_host + "/action/information/user/relief/add";
        EASYINFO_TOPMONEYLIST = base_host + "/action/information/admin/stick/type/list";
        EASYINFO_MINENOTICE = base_host + "/action/information/user/own/relief/list";
        EASYINFO_DELETEINFORMATION = base_host + "/action/information/user/own/relief/delete";
        EASYINFO_ADDTOPINFORMATION = base_host + "/action/information/user/own/relief/top";
        EASYINFO_ORDERLIST = base_host + "/action/information/user/order/list";
        EASYINFO_INFORMATIONDETAILS = base_host + "/action/information/user/relief/info";
        EASYINFO_MZ = base_host + "/action/tip/info/list/v2";
        EASYINFO_MINELIKE = base_host + "/action/information/user/like/list";
        HOME_ADVERT_LIST_V2 = base_host + "/action/user/banner/list";
        MOBILE_SETTINGS_LIST = base_host + "/action/user/sys/mobile/settings/list";
    }

    //获取首页轮播图
    public static String EASYINFO_HOME_BANNER = base_host + "/action/banner/list";
    //获取分类列表
    public static String EASYINFO_HOME_CLASS = base_host + "/action/information/type/admin/top-level/list";
    //获取信息列表
    public static String EASYINFO_HOME_INFORMATION = base_host + "/action/information/user/relief/list";
    //添加点赞
    public static String EASYINFO_HOME_INFORMATION_LIKE = base_host + "/action/information/user/like/add";
    //取消点赞
    public static String EASYINFO_HOME_INFORMATION_CANCLELIKE = base_host + "/action/information/user/like/cancel";
    //添加评论
    public static String EASYINFO_HOME_INFORMATION_REVIEW = base_host + "/action/information/comment/add";
    //获取分类列表
    public static String EASYINFO_HOME_INFORMATION_CLASS = base_host + "/action/information/type/admin/list";
    //获取城市列表
    public static String EASYINFO_CITYLIST = base_host + "/action/area/list";
    //获取评论列表
    public static String EASYINFO_REVIEWLIST = base_host + "/action/information/comment/list";
    //登录
    public static String EASYINFO_LOGIN = base_host + "/action/user/login/byPassword";
    //发布信息
    public static String EASYINFO_NOTICE = base_host + "/action/information/user/relief/add";
    //获取置顶金额
    public static String EASYINFO_TOPMONEYLIST = base_host + "/action/information/admin/stick/type/list";
    //我的信息列表
    public static String EASYINFO_MINENOTICE = base_host + "/action/information/user/own/relief/list";
    //删除指定信息
    public static String EASYINFO_DELETEINFORMATION = base_host + "/action/information/user/own/relief/delete";
    //对指定信息进行置顶
    public static String EASYINFO_ADDTOPINFORMATION = base_host + "/action/information/user/own/relief/top";
    //我的订单列表
    public static String EASYINFO_ORDERLIST = base_host + "/action/information/user/order/list";
    //信息详情
    public static String EASYINFO_INFORMATIONDETAILS = base_host + "/action/information/user/relief/info";
    //推荐信息列表   v2版本
    public static String EASYINFO_MZ = base_host + "/action/tip/info/list/v2";
    //我的点赞列表
    public static String EASYINFO_MINELIKE = base_host + "/action/information/user/like/list";
    //获取轮播图列表   v2
    public static String HOME_ADVERT_LIST_V2 = base_host + "/action/user/banner/list";
    //获取系统设置参数列表
    public static String MOBILE_SETTINGS_LIST = base_host + "/action/user/sys/mobile/settings/list";

}
