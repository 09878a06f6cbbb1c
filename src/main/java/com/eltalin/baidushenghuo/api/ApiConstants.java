/*
 * Holds the server endpoint URLs the app calls. Each one is built as a shared host prefix plus a
 * fixed path, and the fields are grouped by feature. Every field is a public, static, non-final
 * String computed once when the class is initialized, so it captures whatever base_host held at
 * that moment. To point the app at another server, a caller assigns base_host and then calls
 * changeBaseHost, which rebuilds every URL from the new prefix. Without that call the old URLs
 * stay in place. The weather URL is the one exception: it follows ApiMain.toole_host rather than
 * base_host.
 */
package com.eltalin.baidushenghuo.api;

public class ApiConstants {
    /**
     * Must stay declared above every URL field, because static initializers run in textual order
     * and each field below reads this value once. Reassigning it later has no effect on any URL
     * until changeBaseHost is called.
     */
    public static String base_host = "http://shop.example/o2o/";
    /**
     * 换成当前项目的备份域名
     */
    public static String base_host_backup = "";
    //首页
    public static String HOME_ADVERT_LIST = base_host + "/action/user/agent/advert/list";
    /**
     * HOME_MODULE_LIST, HOME_SHOP_TYPE_LIST and HOME_SHOP_TYPE02_LIST resolve to the same path but
     * are independent fields. Editing the path of one leaves the other two pointing at the old
     * path, so a change meant for all three must touch each of them, here and in changeBaseHost.
     */
    public static String HOME_MODULE_LIST = base_host + "/action/shop/type/list/v2";
    public static String HOME_SHOP_TYPE_LIST = base_host + "/action/shop/type/list/v2";
    public static String HOME_SHOP_TYPE02_LIST = base_host + "/action/shop/type/list/v2";
    public static String HOME_RECOMMEND_SHOP_LIST = base_host + "/action/home/recommend/shop/list";
    public static String HOME_SHOP_LIST = base_host + "/action/shop/list";
    public static String GET_SHOP_SPECS_TYPE_LIST = base_host + "/action/shop/specs/type/list";
    public static String HOME_CATEGORY_LIST = base_host + "/action/goods/category/list";
    public static String HOME_GOODS_LIST = base_host + "/action/goods/list";
    public static String HOME_SHOP_GOODS_LIST = base_host + "/action/shop/goods/list";
    public static String HOME_GOODS_DETAIL_LIST = base_host + "/action/goods/detail/v2";
    public static String HOME_SHOP_INFO = base_host + "/action/shop/info";
    public static String HOME_REGION_LIST = base_host + "/action/region/list";
    /**
     * Holds the same path as ORDER_COMMENT_ADD in the order group. The two fields are separate, so
     * callers that use different names hit the same endpoint only while both suffixes match.
     */
    public static String HOME_ORDER_COMMENT_ADD = base_host + "/action/order/comment/add";
    /**
     * Despite the ADD in its name, this resolves to the shop comment list path.
     */
    public static String HOME_SHOP_COMMENT_ADD = base_host + "/action/shop/comment/list";
    public static String HOME_USER_SHOP_ISLIKE = base_host + "/action/user/shop/isLike";
    public static String ACTION_SHOP_IMAGE_UPLOAD = base_host + "/action/shop/image/upload";
    public static String USER_WXOPENID_BIND = base_host + "/action/user/wxOpenId/bind";
    public static String USER_LOGIN_BYWXOPENID = base_host + "/action/user/login/byWxOpenId";
    public static String GET_PAOTUI_CAL = base_host + "/action/sys/variable/paotui/list";
    public static String ORDER_CANCEL_APPLY = base_host + "/action/order/user/cancel/apply";
    //账号注册登录
    public static String HOME_USER_REGISTER_GETTELCODE = base_host + "/action/user/register/getTelCode";
    public static String HOME_USER_REGISTER_BYTELCODE = base_host + "/action/user/register/byTelCode";
    public static String HOME_USER_LOGIN_BYPASSWORD = base_host + "/action/user/login/byPassword";
    public static String USER_LOGIN_BYtELCODE = base_host + "/action/user/login/byTelCode";
    /**
     * The qualified form ApiConstants.base_host escapes the compiler's forward-reference check
     * that a bare base_host would trigger. If this line were moved above base_host's declaration
     * it would still compile, but it would read null and produce a URL starting with "null".
     * Keeping base_host first avoids that.
     */
    public static String FIND_PSW_TEL_CODE = ApiConstants.base_host + "/action/user/password/getTelCode";
    public static String MIDFID_PSW_BY_CODE = ApiConstants.base_host + "/action/user/password/modify";
    public static String USER_LOGIN_GETTELCODE = base_host + "/action/user/login/getTelCode";
    //红包
    public static String SHARE_REDPACKET_INFO = base_host + "/action/user/share/redpacket/info";
    //用户地址
    public static String MINE_USER_ADDRESS_LIST = base_host + "/action/user/address/list";
    /**
     * MINE_USER_ADDRESS_ADD and MINE_USER_ADDRESS_MODIFY share their paths with USER_ADDRESS_ADD
     * and USER_ADDRESS_MODIFY further down. Changing a path in one pair does not change the other
     * pair.
     */
    public static String MINE_USER_ADDRESS_ADD = base_host + "/action/user/address/add";
    public static String MINE_USER_ADDRESS_MODIFY = base_host + "/action/user/address/modify";
    public static String MINE_USER_ADDRESS_DELETE = base_host + "/action/user/address/delete";
    public static String MINE_USER_ADDRESS_SETDEFAULT = base_host + "/action/user/address/setDefault";
    //收藏
    public static String MINE_USER_SHOP_LIKE_LIST = base_host + "/action/user/shop/like/list";
    public static String MINE_USER_SHOP_LIKE_ADD = base_host + "/action/user/shop/like/add";
    public static String MINE_USER_SHOP_LIKE_DELETE = base_host + "/action/user/shop/like/delete";
    //用户信息
    public static String MINE_USER_INFO_GET = base_host + "/action/user/info/get";
    public static String MINE_USER_INFO_MODIFY = base_host + "/action/user/info/modify";
    //红包
    public static String ACTION_USER_REDPACKET_LIST = base_host + "/action/user/redpacket/all/list";
    //订单
    public static String ORDER_ORDER_SUBMIT = base_host + "/action/order/submit/v2";
    public static String ORDER_ORDER_LIST = base_host + "/action/order/list";
    public static String ORDER_COMMENT_ADD = base_host + "/action/order/comment/add";
    public static String ORDER_ORDER_INFO = base_host + "/action/order/info";
    public static String ORDER_ORDER_STATUS = base_host + "/action/order/status";
    public static String ORDER_PAY_SIGN = base_host + "/action/order/pay/sign";
    public static String ORDER_PAY_CALLBACK = base_host + "/action/order/pay/callback";
    /**
     * These two payment URLs sit under the information path rather than the order path used by
     * ORDER_PAY_SIGN and ORDER_PAY_CALLBACK just above.
     */
    public static String ORDER_PAY_SIGN_XINXI = base_host + "/action/information/user/pay/sign";
    public static String ORDER_PAY_CALLBACK_XINXI = base_host + "/action/information/user/pay/notify";
    public static String PAY_CONFIG_GET = base_host + "/action/pay/config/get";
    public static String POSTMAN_POSITION_GET = base_host + "/action/postman/position/get";
    public static String ORDER_SERVICE_ORDER_INFO = base_host + "/action/service/order/info";
    public static String ORDER_CANCEL = base_host + "/action/order/user/cancel";
    public static String ORDER_FINISH = base_host + "/action/order/user/finish";
    //公告
    public static String NOTICE_LIST = base_host + "/action/notice/list";
    //版本号
    public static String getNewVersion = base_host + "/action/version/get";
    //反馈
    public static String SUGGEST_ADD = base_host + "/action/suggest/add";
    //系统配置
    public static String ACTION_SYS_SETTINGS = base_host + "/action/sys/settings";


    /**
     * 首页特价模块 开始
     */
    public static String USER_AGENT_LIST = base_host + "/action/user/agent/list";
    public static String USER_AGENT_INFO = base_host + "/action/user/agent/info";
    public static String GOODS_SEARCH = base_host + "/action/home/agent/goods/search";

    public static String AGENT_ADDRESS_LIST = base_host + "/action/user/agent/address/list";
    /**
     * Duplicates the path of MINE_USER_ADDRESS_ADD, and the next line duplicates
     * MINE_USER_ADDRESS_MODIFY. Each is still rebuilt separately in changeBaseHost.
     */
    public static String USER_ADDRESS_ADD = base_host + "/action/user/address/add";
    public static String USER_ADDRESS_MODIFY = base_host + "/action/user/address/modify";
    //游戏
    public static String UPLATFORM_GAME_LIST = base_host + "/action/platform/game/list";
    public static String SHOP_GAME_LIST = base_host + "/action/shop/game/list";

    public static String SHOP_LICENSE_GET = base_host + "/action/shop/license/get";
    /**
     * Same path as UPLATFORM_GAME_LIST. Both fields exist and both are rebuilt in changeBaseHost,
     * so either name yields the same URL after a host switch.
     */
    public static String PLATFORM_GAME_LIST = base_host + "/action/platform/game/list";

    public static String ACTION_ADVERT_LIST = base_host + "/action/advert/list";

    public static String AGENT_SHOP_LIST_ = base_host + "/action/agent/shop/list";
    public static String HOME_SHOP_TOP_BANNER = base_host + "/action/shop/banner/get/list";

    public static String POSTMAN_ORDER_IMAGE_ADD = base_host + "/action/order/image/add";
    //首页类目
    public static String GET_RECOMMEND_CATEGORY_LIST = base_host + "/action/home/recommend/category/list";
    public static String GET_RECOMEND_CATEGORY_SHOPLIST = base_host + "/action/home/recommend/category/shop/withGame/list";

    //我的钱包收入记录
    public static String WALLET_INI_HISTORY = base_host+"/action/user/wallet/in/history";
    //paypal支付
    public static String OREDER_PAYPAL_PAY=base_host+"/action/order/paypal/pay";

    //查询地铁卡，
    public static String GET_TRANSIT_LIST=base_host+"/action/user/card/list";
    //地铁卡点击扫码支付
    public static String TRANSIT_PAY=base_host+"/action//order/transit/pay";
    //删除地铁卡
    public static String DELETE_TRANSIT=base_host+"/action/user/card/delete";
    //添加地铁卡
    public static String ADD_TRANSIT=base_host+"/action/user/card/add";
    //修改地铁卡
    public static String EDIT_TRANSIT=base_host+"/action/user/card/modify";
    /**
     * Built from ApiMain.toole_host instead of base_host, so it is unaffected by assigning
     * base_host. It only takes a new value when ApiMain.toole_host differs at the time
     * changeBaseHost runs.
     */
    public static String GET_WEATHER=ApiMain.toole_host+"/weather/queryByCity";


    /**
     * Rebuilds every URL field by concatenating the current base_host with the same path the field
     * was declared with. Assign base_host first, then call this. For example, after base_host is
     * set to a new host, NOTICE_LIST keeps the old host until this method runs, and afterwards it
     * begins with the new one. Calling it twice with no change in between yields the same strings.
     */
    public static void changeBaseHost() {
        // Each assignment must repeat its declaration's path exactly. A field added above but left
        // out here keeps the host it was initialized with after a switch, and a path typed
        // differently here silently changes that endpoint only after a switch.
        HOME_ADVERT_LIST = base_host + "/action/user/agent/advert/list";
        HOME_MODULE_LIST = base_host + "/action/shop/type/list/v2";
        HOME_SHOP_TYPE_LIST = base_host + "/action/shop/type/list/v2";
        HOME_SHOP_TYPE02_LIST = base_host + "/action/shop/type/list/v2";
        HOME_RECOMMEND_SHOP_LIST = base_host + "/action/home/recommend/shop/list";
        HOME_SHOP_LIST = base_host + "/action/shop/list";
        GET_SHOP_SPECS_TYPE_LIST = base_host + "/action/shop/specs/type/list";
        HOME_CATEGORY_LIST = base_host + "/action/goods/category/list";
        HOME_GOODS_LIST = base_host + "/action/goods/list";
        HOME_SHOP_GOODS_LIST = base_host + "/action/shop/goods/list";
        HOME_GOODS_DETAIL_LIST = base_host + "/action/goods/detail/v2";
        HOME_SHOP_INFO = base_host + "/action/shop/info";
        HOME_REGION_LIST = base_host + "/action/region/list";
        HOME_ORDER_COMMENT_ADD = base_host + "/action/order/comment/add";
        // Rebuilt with the comment list path, matching its declaration rather than its name.
        HOME_SHOP_COMMENT_ADD = base_host + "/action/shop/comment/list";
        HOME_USER_SHOP_ISLIKE = base_host + "/action/user/shop/isLike";
        ACTION_SHOP_IMAGE_UPLOAD = base_host + "/action/shop/image/upload";
        USER_WXOPENID_BIND = base_host + "/action/user/wxOpenId/bind";
        USER_LOGIN_BYWXOPENID = base_host + "/action/user/login/byWxOpenId";
        GET_PAOTUI_CAL = base_host + "/action/sys/variable/paotui/list";
        ORDER_CANCEL_APPLY = base_host + "/action/order/user/cancel/apply";
        //账号注册登录
        HOME_USER_REGISTER_GETTELCODE = base_host + "/action/user/register/getTelCode";
        HOME_USER_REGISTER_BYTELCODE = base_host + "/action/user/register/byTelCode";
        HOME_USER_LOGIN_BYPASSWORD = base_host + "/action/user/login/byPassword";
        USER_LOGIN_BYtELCODE = base_host + "/action/user/login/byTelCode";
        // Inside a method, the qualified ApiConstants.base_host and the bare base_host read the
        // same current value, so these two lines follow a host change like all the others.
        FIND_PSW_TEL_CODE = ApiConstants.base_host + "/action/user/password/getTelCode";
        MIDFID_PSW_BY_CODE = ApiConstants.base_host + "/action/user/password/modify";
        USER_LOGIN_GETTELCODE = base_host + "/action/user/login/getTelCode";
        //红包
        SHARE_REDPACKET_INFO = base_host + "/action/user/share/redpacket/info";
        //用户地址
        MINE_USER_ADDRESS_LIST = base_host + "/action/user/address/list";
        // The MINE_USER_ADDRESS_* group and the USER_ADDRESS_ADD and USER_ADDRESS_MODIFY lines
        // further down each receive their own copy of the rebuilt string. Leaving either set out
        // here would make two fields with the same path disagree on the host.
        MINE_USER_ADDRESS_ADD = base_host + "/action/user/address/add";
        MINE_USER_ADDRESS_MODIFY = base_host + "/action/user/address/modify";
        MINE_USER_ADDRESS_DELETE = base_host + "/action/user/address/delete";
        MINE_USER_ADDRESS_SETDEFAULT = base_host + "/action/user/address/setDefault";
        //收藏
        MINE_USER_SHOP_LIKE_LIST = base_host + "/action/user/shop/like/list";
        MINE_USER_SHOP_LIKE_ADD = base_host + "/action/user/shop/like/add";
        MINE_USER_SHOP_LIKE_DELETE = base_host + "/action/user/shop/like/delete";
        //用户信息
        MINE_USER_INFO_GET = base_host + "/action/user/info/get";
        MINE_USER_INFO_MODIFY = base_host + "/action/user/info/modify";
        //红包
        ACTION_USER_REDPACKET_LIST = base_host + "/action/user/redpacket/all/list";
        //订单
        ORDER_ORDER_SUBMIT = base_host + "/action/order/submit/v2";
        ORDER_ORDER_LIST = base_host + "/action/order/list";
        ORDER_COMMENT_ADD = base_host + "/action/order/comment/add";
        ORDER_ORDER_INFO = base_host + "/action/order/info";
        ORDER_ORDER_STATUS = base_host + "/action/order/status";
        ORDER_PAY_SIGN = base_host + "/action/order/pay/sign";
        ORDER_PAY_CALLBACK = base_host + "/action/order/pay/callback";
        ORDER_PAY_SIGN_XINXI = base_host + "/action/information/user/pay/sign";
        ORDER_PAY_CALLBACK_XINXI = base_host + "/action/information/user/pay/notify";
        PAY_CONFIG_GET = base_host + "/action/pay/config/get";
        POSTMAN_POSITION_GET = base_host + "/action/postman/position/get";
        ORDER_SERVICE_ORDER_INFO = base_host + "/action/service/order/info";
        ORDER_CANCEL = base_host + "/action/order/user/cancel";
        ORDER_FINISH = base_host + "/action/order/user/finish";
        //公告
        NOTICE_LIST = base_host + "/action/notice/list";
        //版本号
        getNewVersion = base_host + "/action/version/get";
        //反馈
        SUGGEST_ADD = base_host + "/action/suggest/add";
        //系统配置
        ACTION_SYS_SETTINGS = base_host + "/action/sys/settings";
        // Assignment order here does not need to match declaration order, because each line reads
        // only base_host and never another URL field.
        USER_AGENT_LIST = base_host + "/action/user/agent/list";
        USER_AGENT_INFO = base_host + "/action/user/agent/info";
        GOODS_SEARCH = base_host + "/action/home/agent/goods/search";

        AGENT_ADDRESS_LIST = base_host + "/action/user/agent/address/list";
        USER_ADDRESS_ADD = base_host + "/action/user/address/add";
        USER_ADDRESS_MODIFY = base_host + "/action/user/address/modify";
        //游戏
        UPLATFORM_GAME_LIST = base_host + "/action/platform/game/list";
        SHOP_GAME_LIST = base_host + "/action/shop/game/list";

        SHOP_LICENSE_GET = base_host + "/action/shop/license/get";
        // Rebuilt with the same path as UPLATFORM_GAME_LIST above, so the two names continue to
        // agree after a switch.
        PLATFORM_GAME_LIST = base_host + "/action/platform/game/list";

        ACTION_ADVERT_LIST = base_host + "/action/advert/list";

        AGENT_SHOP_LIST_ = base_host + "/action/agent/shop/list";

        POSTMAN_ORDER_IMAGE_ADD = base_host + "/action/order/image/add";

        // Declared before POSTMAN_ORDER_IMAGE_ADD but assigned after it here. This is harmless,
        // since no assignment depends on another.
        HOME_SHOP_TOP_BANNER = base_host + "/action/shop/banner/get/list";
        //首页类目
        GET_RECOMMEND_CATEGORY_LIST = base_host + "/action/home/recommend/category/list";
        // Rebuilds the category shop list, whose path ends in withGame/list as in its declaration.
        // A new endpoint added to the class also needs a line in this method with the same path.
        GET_RECOMEND_CATEGORY_SHOPLIST = base_host + "/action/home/recommend/category/shop/withGame/list";
        //我的钱包收入记录
        WALLET_INI_HISTORY = base_host+"/action/user/wallet/in/history";
        //paypal支付
        OREDER_PAYPAL_PAY=base_host+"/action/order/paypal/pay";
        //查询地铁卡，
        GET_TRANSIT_LIST=base_host+"/action/user/card/list";
        //地铁卡点击扫码支付
        TRANSIT_PAY=base_host+"/action//order/transit/pay";
        //删除地铁卡
        DELETE_TRANSIT=base_host+"/action/user/card/delete";
        //添加地铁卡
        ADD_TRANSIT=base_host+"/action/user/card/add";
        //修改地铁卡
        EDIT_TRANSIT=base_host+"/action/user/card/modify";
        // Re-reads ApiMain.toole_host at call time, so any change made to that field before this
        // call is picked up here together with the base_host change.
        GET_WEATHER=ApiMain.toole_host+"/weather/queryByCity";
    }

}
