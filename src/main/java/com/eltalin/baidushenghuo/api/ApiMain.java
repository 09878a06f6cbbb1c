/*
 * Collects the request addresses the app calls as public static strings, each formed by joining a
 * host prefix with a fixed path when the class is first loaded. Most prefixes are
 * ApiConstants.base_host, several come from the host fields declared at the top, and three of the
 * addresses are written out in full. Because every string is built only once, code that changes a
 * host afterwards must call changeBaseHost, which rebuilds the derived fields from the current
 * prefixes. Request helpers such as ApiMessageActions read a field each time they send, so a
 * rebuilt address applies from the next request on.
 */
package com.eltalin.baidushenghuo.api;

/**
 * desc:网络接口地址管理
 */

public class ApiMain {


    //积分的网络请求
       public static String base_host_jifen = "https://platform.example/api/distribute/";
    /**
     * Prefix for RICH_TEXT_LIST and SIGN_GET_V2 only. Static initializers run in text order and
     * the compiler rejects a forward reference by simple name, so this field has to stay declared
     * above the fields that use it.
     */
    public static String base_host_2 = "https://platform.example/api/";
    /**
     * Prefix for the five cash-out and commission addresses in the distribution block. It holds
     * the same text as base_host_jifen but is a separate field, so giving one of them a new value
     * leaves the addresses built on the other unchanged.
     */
    public static String base_host_fenxiao = "https://platform.example/api/distribute/";

    /**
     * Prefix for ORDER_PAY_SIGN_DIAN_SOU and ORDER_PAY_CALLBACK_DIAN_SOU. Like the other host
     * fields, it is copied into those two strings at load and again on each changeBaseHost call.
     */
    public static String base_host_dian_sou = "http://search.example/api/ds/";


    /**
     * No address in this class is built from this host and changeBaseHost never assigns it, so it
     * keeps its load-time text unless code writes to it directly.
     */
    public static String toole_host = "http://tools.example/jytools/";

    /**
     * 首页 精选店铺列表
     */
    public static String HOME_GET_TIMESHOP = ApiConstants.base_host + "/action/home/top-fine/shop/withGame/list";
    /**
     * 首页 会员价商品列表
     */
    public static String PREFERENCE_GOODS_LIST = ApiConstants.base_host + "/action/mall/preference/goods/list";
    /**
     * 首页 会员专享商品列表
     */
    public static String PREFERENCE_SHOP_LIST = ApiConstants.base_host + "/action/isPreference/shop/withGame/list";
    /**
     * 获取经纪人列表
     */
    public static String USER_AGENT_LIST = ApiConstants.base_host + "/action/user/agent/list";
    /**
     * 经纪人下面的商家列表
     */
    public static String AGENT_SHOP_LIST_ = ApiConstants.base_host + "/action/agent/shop/list";
    /**
     * 首页广告位列表
     */
    public static String HOME_ADVERT_LIST_V2 = ApiConstants.base_host + "/action/user/banner/list";
    /**
     * 首页广告位列表
     */
    public static String HOME_ADVERT_LIST = ApiConstants.base_host + "/action/advert/list";
    /**
     * 获取正在进行中的订单列表
     */
    public static String HOME_GET_ING_ORDER = ApiConstants.base_host + "/action/user/order/ing/list";
    /**
     * 首页推荐商品
     */
    public static String HOME_GOODS_RECOMMEND = ApiConstants.base_host + "/action/user/get/shop/recommend/good/list";
    /**
     * 首页店铺列表查询
     */
    public static String HOME_SHOP_LISTV2 = ApiConstants.base_host + "/action/shop/withGame/list/v2";

    /**
     * 直营店铺列表的查询
     */
    public static String HOME_SHOP_ZY_LISTV2 = ApiConstants.base_host + "/action/user/zhiyou/shop/list";

    /**
     * 添加评论接口
     */
    public static String ORDER_COMMENT_ADD_V2 = ApiConstants.base_host + "/action/order/comment/add/v2";
    /**
     * 删除订单
     */
    public static String ORDER_DELETE = ApiConstants.base_host + "/action/order/user/del";
    /**
     * 获取评论列表
     */
    public static String TYPE_COMMENT_LIST = ApiConstants.base_host + "/action/different/type/comment/list";
    /**
     * 判断是否评论
     */
    public static String COMMENT_GET_ISCOMMENT = ApiConstants.base_host + "/action/order/comment/get/iscomment";
    /**
     * 关于我们  联系我们
     */
    public static String ABOUT_US_GET = ApiConstants.base_host + "/action/about/us/get";

    /**
     * 获取线上游戏列表
     */
    public static String WALLET_GAME_LIST = ApiConstants.base_host + "/action/platform/wallet/game/list";


    /**
     * 线上充值提交
     */
    public static String WALLET_INI_SUBMIT = ApiConstants.base_host + "/action/user/wallet/in/submit";

    /**
     * 客户端 支付签名
     */
    public static String ORDER_APPONIT_PAY_SIGN = ApiConstants.base_host + "/action/repair/order/apponit/sign/get";
    /**
     * 客户端 支付签名
     */
    public static String ORDER_APPONIT_PAY_SIGN2 = ApiConstants.base_host + "/action/repair/order/done/pay/sign";


    /**
     * 客户端 支付签名
     */
    public static String ORDER_PAY_SIGN_DIAN_SOU = base_host_dian_sou + "/m/order/getSign";

    /**
     * 根据环信用户名查询用户信息
     */
    public static String FIND_HXUSER_LIST = ApiConstants.base_host + "/action/user/hx/list";


    /**
     * 登录获取验证码
     */
    public static String USER_LOGIN_GETTELCODE = ApiConstants.base_host + "/action/user/login/getTelCode";


    /**
     * 注销用户获取验证码
     */
    public static String HOME_USER_CANCEL_GETTELCODE = ApiConstants.base_host + "/action/user/account/cancel/getTelCode";

    /**
     * 注销用户
     */
    public static String HOME_USER_ACCOUNT_CANCEL = ApiConstants.base_host + "/action/user/account/cancel";


    /**
     * 验证码登录
     */
    public static String USER_LOGIN_BYtELCODE = ApiConstants.base_host + "/action/user/login/byTelCode";


    /**
     * 获取城市积分信息
     */
    public static String INTEGRAL_CITY = base_host_jifen + "/integral/city/get";

    /**
     * 获取积分的明细
     */
    public static String INTEGRAL_RECORDS = base_host_jifen + "/integral/records/get";


    /**
     * 分享得红包的信息获取
     */
    public static String SHARE_REDPACKET_INFO = ApiConstants.base_host + "/action/user/share/redpacket/info";

    /**
     * 新人红包的打开
     */
    public static String NEWWE_REDPACKET_GET = ApiConstants.base_host + "/action/user/newer/redpacket/get";


    /**
     * 新人红包的查看
     */
    public static String NEWWE_REDPACKET_INFO = ApiConstants.base_host + "/action/user/newer/redpacket/info";

    /**
     * 检查是否已经购买过该商品
     */
    public static String HOME_USER_GOODS_HASBUYCOUNT = ApiConstants.base_host + "/action/user/goods/hasBuyCount";

    /**
     * 公告已读
     */
    public static String ACTION_NOTICE_READ = ApiConstants.base_host + "/action/notice/read";
    /**
     * 支付红包
     */
    public static String ACTION_USER_REDPACKET_GET = ApiConstants.base_host + "/action/user/pay/finish/redpacket/get";

    /**
     * 支付红包
     */
    public static String ACTION_USER_REDPACKET_INFO = ApiConstants.base_host + "/action/user/redpacket/info";


    /**
     * 支付完成后领取红包
     */
    public static String USER_PAY_REDPACKET_INFO = ApiConstants.base_host + "/action/redPacket/pay-finish-v2/accept";

    /**
     * 钱包支付
     */
    public static String ORDER_PAY_BYWALLET = ApiConstants.base_host + "/action/order/pay/byWallet";


    /**
     * 发布咨询钱包支付
     */
    public static String INFORMATION_PAY_BY_WALLET = ApiConstants.base_host + "/action/information/order/pay/byWallet";


    /**
     * 商户配置地址列表
     */
    public static String MOBILE_SETTINGS_LIST = ApiConstants.base_host + "/action/user/sys/mobile/settings/list";


    /**
     * 订单的 一键闪付
     */
    public static String ACTION_ORDER_PAY_ARRIVE = ApiConstants.base_host + "/action/order/pay/arrive";

    /**
     * 订单的 一键闪付
     */
    public static String ACTION_ORDER_PAY_ARRIVE_V2 = ApiConstants.base_host + "/action/order/pay/arrive/v2";

    /**
     * 商家的分类
     */
    public static String HOME_USER_SHOP_TYPE_LIST = ApiConstants.base_host + "action/user/shop/type/list/v2";

    /**
     * 首页的模块化列表查询
     */
    public static String HOME_MODULE_LIST = ApiConstants.base_host + "/action/shop/type/list/v2";


    /**
     * 标签提示语
     */
    public static String TIP_INFO_LIST = ApiConstants.base_host + "/action/tip/info/list";


    /**
     * 获取用户充值之后的钱包金额
     */
    public static String ACTION_SHOP_WALLET = ApiConstants.base_host + "/action/user/wallet";


    /**
     * 申请退款 / 取消订单
     */
    public static String PAY_CANCEL_APPLY = ApiConstants.base_host + "/action/order/part/cancel/apply";

    /**
     * APAC支付
     */
    public static String PAY_APAC = ApiConstants.base_host + "/action/order/apac/pay";

    /**
     * 获取配送员收藏列表
     */
    public static String MINE_USER_POST_LIKE_LIST = ApiConstants.base_host + "/action/user/postman/like/list";


    /**
     * 配送员收藏
     */
    public static String MINE_USER_POST_LIKE_ADD = ApiConstants.base_host + "/action/user/postman/like/add";

    /**
     * 配送员收藏取消
     */
    public static String MINE_USER_POST_LIKE_CANCEL = ApiConstants.base_host + "action/user/postman/like/cancel";


    /**
     * 获取分享页面的信息
     */
    public static String SHARE_REDPACKET_PAY_INFO = ApiConstants.base_host + "action/plate/red-packet-info/get";


    /**
     * 订单的结算
     */
    public static String ORDER_ORDER_SUBMIT_V4 = ApiConstants.base_host + "/action/order/submit/v4";


    /**
     * 钱包银行卡绑定的地址
     */
    public static String ACTION_SHOP_WALLET_BIND = ApiConstants.base_host + "/action/user/wallet/bind";


    /**
     * 提现弹窗的接口
     */
    public static String ACTION_SHOP_WALLET_POP = ApiConstants.base_host + "/action/user/wallet/pop";


    /*-----------------------------------------分销 相关服务------------------------------------*/


    /**
     * 银行卡信息提交
     */
    public static String USER_CASH_BANK = base_host_fenxiao + "/user/cash/bank/update";


    /**
     * 支付宝信息提交
     */
    public static String USER_CASH_ALIPAY = base_host_fenxiao + "/user/cash/ali-pay/update";


    /**
     * 获取一级用户的收益详情 一级/二级
     */
    public static String ORDER_COMMISION_GET = base_host_fenxiao + "/order/commision/get";
    /**
     * 银行卡提现
     */
    public static String USER_CASH_ADD = base_host_fenxiao + "/user/cash/add";

    /**
     * 支付宝提现
     */
    public static String USER_CASH_ADD_AIL = base_host_fenxiao + "/user/cash/add-ali";
    /*-----------------------end--------------------------*/


    /**
     * 帮助中心
     */
    public static String RICH_TEXT_LIST = base_host_2 + "/img/admin/rich/text/list";


    /**
     * 进行中的活动
     */
    public static String HOME_ACTIVITY_LIST = ApiConstants.base_host + "/action/user/shop/actuivity/list";


    /**
     * 软件版本查询
     */
    public static String ACTION_SYS_API_VERSION = ApiConstants.base_host + "/action/sys/api/version";


    /**
     * 用户名校验
     */
    public static String USER_USERNAME_CHECK = ApiConstants.base_host + "/action/user/username/check";


    /**
     * 大商家的 热销商品  查询
     */
    public static String SOLD_SHOP_LIST = ApiConstants.base_host + "/action/user/often/sold/shop/list";


    /**
     * 腾讯云登录签名的获取
     */
    public static String SIGN_GET_V2 = base_host_2 + "/notice/im/tencent/sign/get/v2";


    /**
     * 支付回调通知
     */
    public static String ORDER_PAY_CALLBACK_DIAN_SOU = base_host_dian_sou + "/m/order/notify";


    /**
     * 进行中订单列表
     */
    public static String ORDER_ORDER_LIST_CURRENT = ApiConstants.base_host + "/action/user/order/ing/list";

    /**
     * 已完成订单列表
     */
    public static String ORDER_ORDER_LIST_FINSHED = ApiConstants.base_host + "/action/user/order/finish/list";

    /**
     * 商品查询
     */
    public static String MALL_GOODS_SEARCH = ApiConstants.base_host + "/action/user/shop/category-goods/search";


    /**
     * 获取店铺红包列表
     */
    public static String RED_PACKET_LIST = ApiConstants.base_host + "/action/user/shop-red-packet/list";


    /**
     * 抢红包
     */
    public static String RED_PACKET_ROB = ApiConstants.base_host + "/action/user/red/redpacket/rob";

    /**
     * 充值红包   扫一扫 或者 直接充值红包
     */
    public static String REDPACKET_WOPAY_BY_CAN = ApiConstants.base_host + "/action/user/redPacket/wopay/by/scan";


    /**
     * 店铺的banner图查询
     */
    public static String SHOP_BANNER_GET_LIST = ApiConstants.base_host + "/action/shop/banner/get/list";


    /**
     * 计算配送费用
     */
    public static String COMPUTE_DELIVERT_COST = ApiConstants.base_host + "action/compute/delivery/cost/v2";


    /**
     * 超时订单信息的查询
     */
    public static String ORDER_OVERTIME_INFO = ApiConstants.base_host + "/action/agent/order/overtime/info";


    /**
     * 获取在线的配送员列表
     */
    public static String GET_POSTMAN_LIST = ApiConstants.base_host + "/action/user/city/postman/position/list";


    /**
     * 获取首页的banner图
     */
    public static String HOME_BANNER_LIST = ApiConstants.base_host + "/action/user/banner/list";


    /**
     * 获取富文本
     */
    public static String HOME_RICH_TEXT_GET = ApiConstants.base_host + "action/rich/text/get";

    /**
     * 拼团的 页面banner  使用首页的 banner
     */
    public static String GROUP_HOME_BANNER = ApiConstants.base_host + "/action/user/banner/list";


    /**
     * 商品详情
     */
    public static String GROUP_GOODS_DETAIL = ApiConstants.base_host + "/action/goods/detail";


    /**
     * 拼团的商家列表
     */
    public static String HOME_GROUP_SHOP_LIST = ApiConstants.base_host + "/action/group/shop/withGame/list";


    /**
     * 获取 所有城市的id 以及拼音
     */
    public static String GET_AREAPINYIN = ApiConstants.base_host + "/action/admin/area/city2han";


    /**
     * 拼团订单取消
     */
    public static String HOME_GROUP_ORDER_CANCEL = ApiConstants.base_host + "/action/group/order/user/cancel";


    /**
     * 获取经纪人地址列表
     */
    public static String AGENT_ADDRESS_LIST = ApiConstants.base_host + "/action/user/agent/address/list";


    /**
     * 上传运营数据
     */
    public static String UPLOAD_OPERATING_INFO = "https://platform.example/api/data-coll/remote/sync/datas/mobile";


    /**
     * 更改用户类型
     */
    public static String SUBMIT_USER_TYPE = ApiConstants.base_host + "/action/user/company/state/set";

    /**
     * 热词搜索的 获取
     */
    public static String GET_HOT_WORDS = "https://platform.example/api/records/base/marketing/hot-words/list";


    /**
     * 说明 图文混合的文本
     */
    public static String GET_RICHTEXT_DETAILS = "https://platform.example/api/img/admin/rich/text/info";

    /**
     * 查询当前商品是否收藏
     */

    public static String GOODS_ISLIKE = ApiConstants.base_host + "/action/user/goods/isLike";

    /**
     * 收藏的添加和删除
     */
    public static String MINE_USER_GOODS_LIKE_ADD = ApiConstants.base_host + "/action/user/goods/like/add";
    /**
     * Shares the doc comment above with MINE_USER_GOODS_LIKE_ADD. Its path is also repeated in
     * changeBaseHost, so a path change has to be made in both places.
     */
    public static String MINE_USER_GOODS_LIKE_DELETE = ApiConstants.base_host + "/action/user/goods/like/delete";


    /**
     * 查询当前满减的商品数据
     */
    public static String GET_SHOP_MJ_DATAS = ApiConstants.base_host + "/action/user/shop/goods/game/recommend/list";


    /**
     * 查询开通会员的信息
     */
    public static String GET_OPENVIP_INFO = ApiConstants.base_host + "/action/user/redpacket/info";
    /**
     * 提交开通会员订单
     */
    public static String OPEN_VIP_SUBMIT = ApiConstants.base_host + "/action/user/vip/open/order/submit";

    /**
     * 合作申请的提交
     */
    public static String SUBMIT_CITY_AGENT = ApiConstants.base_host + "/action/user/cooperate/create-modify";


    /**
     * 商品的标签
     */
    public static String GET_DAIGOU_LABE_LIST = ApiConstants.base_host + "/action/goods/label/list";


    /**
     * 商家顶部 图标
     */
    public static String GET_SHOP_LIST_BANNER = ApiConstants.base_host + "/action/admin/banner/list";


    /**
     * 界面样式
     */
    public static String GET_STYLE_SETTING = ApiConstants.base_host + "/action/user/style/list";


    /**
     * Every field built from ApiConstants.base_host copies the host's value once, when this class
     * is first loaded. Call this method after changing ApiConstants.base_host, or those fields
     * keep pointing at the old host. Fields not reassigned here keep the value they got at class
     * load. That includes the fixed absolute addresses further up.
     */
    public static void changeBaseHost() {
        // Every line here repeats the path literal from the matching initializer, so if a path is
        // edited in only one place, the field holds the initializer's path at load and this
        // method's path after the first call. For example, once ApiConstants.base_host has been
        // set to some host H, this line makes HOME_GET_TIMESHOP equal H +
        // "/action/home/top-fine/shop/withGame/list"; until then it still holds the old host plus
        // that path.
        HOME_GET_TIMESHOP = ApiConstants.base_host + "/action/home/top-fine/shop/withGame/list";
        // Only the static fields are reassigned and Strings are immutable, so any caller that
        // copied an address into its own variable before this call keeps the old text.
        PREFERENCE_GOODS_LIST = ApiConstants.base_host + "/action/mall/preference/goods/list";
        PREFERENCE_SHOP_LIST = ApiConstants.base_host + "/action/isPreference/shop/withGame/list";
        USER_AGENT_LIST = ApiConstants.base_host + "/action/user/agent/list";
        AGENT_SHOP_LIST_ = ApiConstants.base_host + "/action/agent/shop/list";
        // HOME_BANNER_LIST and GROUP_HOME_BANNER are set to this same path further down. The three
        // are separate fields, so moving that path means editing all three lines and their
        // initializers.
        HOME_ADVERT_LIST_V2 = ApiConstants.base_host + "/action/user/banner/list";
        HOME_ADVERT_LIST = ApiConstants.base_host + "/action/advert/list";
        // ORDER_ORDER_LIST_CURRENT below is built from the same path, each from its own literal.
        HOME_GET_ING_ORDER = ApiConstants.base_host + "/action/user/order/ing/list";
        HOME_GOODS_RECOMMEND = ApiConstants.base_host + "/action/user/get/shop/recommend/good/list";
        HOME_SHOP_LISTV2 = ApiConstants.base_host + "/action/shop/withGame/list/v2";
        HOME_SHOP_ZY_LISTV2 = ApiConstants.base_host + "/action/user/zhiyou/shop/list";
        ORDER_COMMENT_ADD_V2 = ApiConstants.base_host + "/action/order/comment/add/v2";
        ORDER_DELETE = ApiConstants.base_host + "/action/order/user/del";
        TYPE_COMMENT_LIST = ApiConstants.base_host + "/action/different/type/comment/list";
        COMMENT_GET_ISCOMMENT = ApiConstants.base_host + "/action/order/comment/get/iscomment";
        ABOUT_US_GET = ApiConstants.base_host + "/action/about/us/get";
        WALLET_GAME_LIST = ApiConstants.base_host + "/action/platform/wallet/game/list";
        WALLET_INI_SUBMIT = ApiConstants.base_host + "/action/user/wallet/in/submit";
        ORDER_APPONIT_PAY_SIGN = ApiConstants.base_host + "/action/repair/order/apponit/sign/get";
        ORDER_APPONIT_PAY_SIGN2 = ApiConstants.base_host + "/action/repair/order/done/pay/sign";
        // Rebuilt from base_host_dian_sou rather than ApiConstants.base_host, so it changes here
        // only if that field was given a new value since load.
        ORDER_PAY_SIGN_DIAN_SOU = base_host_dian_sou + "/m/order/getSign";
        FIND_HXUSER_LIST = ApiConstants.base_host + "/action/user/hx/list";
        USER_LOGIN_GETTELCODE = ApiConstants.base_host + "/action/user/login/getTelCode";
        HOME_USER_CANCEL_GETTELCODE = ApiConstants.base_host + "/action/user/account/cancel/getTelCode";
        HOME_USER_ACCOUNT_CANCEL = ApiConstants.base_host + "/action/user/account/cancel";
        USER_LOGIN_BYtELCODE = ApiConstants.base_host + "/action/user/login/byTelCode";
        // The integral pair reads base_host_jifen. If only ApiConstants.base_host changed, these
        // two lines produce exactly the text the fields already held.
        INTEGRAL_CITY = base_host_jifen + "/integral/city/get";
        INTEGRAL_RECORDS = base_host_jifen + "/integral/records/get";
        SHARE_REDPACKET_INFO = ApiConstants.base_host + "/action/user/share/redpacket/info";
        NEWWE_REDPACKET_GET = ApiConstants.base_host + "/action/user/newer/redpacket/get";
        NEWWE_REDPACKET_INFO = ApiConstants.base_host + "/action/user/newer/redpacket/info";
        HOME_USER_GOODS_HASBUYCOUNT = ApiConstants.base_host + "/action/user/goods/hasBuyCount";
        ACTION_NOTICE_READ = ApiConstants.base_host + "/action/notice/read";
        ACTION_USER_REDPACKET_GET = ApiConstants.base_host + "/action/user/pay/finish/redpacket/get";
        // GET_OPENVIP_INFO is built from the same path near the end, so the two fields hold equal
        // strings both at load and after this call.
        ACTION_USER_REDPACKET_INFO = ApiConstants.base_host + "/action/user/redpacket/info";
        USER_PAY_REDPACKET_INFO = ApiConstants.base_host + "/action/redPacket/pay-finish-v2/accept";
        ORDER_PAY_BYWALLET = ApiConstants.base_host + "/action/order/pay/byWallet";
        INFORMATION_PAY_BY_WALLET = ApiConstants.base_host + "/action/information/order/pay/byWallet";
        MOBILE_SETTINGS_LIST = ApiConstants.base_host + "/action/user/sys/mobile/settings/list";
        // The /v2 variant on the next line shares this prefix, so a host change always moves both
        // one-tap payment addresses together.
        ACTION_ORDER_PAY_ARRIVE = ApiConstants.base_host + "/action/order/pay/arrive";
        ACTION_ORDER_PAY_ARRIVE_V2 = ApiConstants.base_host + "/action/order/pay/arrive/v2";
        HOME_USER_SHOP_TYPE_LIST = ApiConstants.base_host + "action/user/shop/type/list/v2";
        HOME_MODULE_LIST = ApiConstants.base_host + "/action/shop/type/list/v2";
        TIP_INFO_LIST = ApiConstants.base_host + "/action/tip/info/list";
        ACTION_SHOP_WALLET = ApiConstants.base_host + "/action/user/wallet";
        PAY_CANCEL_APPLY = ApiConstants.base_host + "/action/order/part/cancel/apply";
        PAY_APAC = ApiConstants.base_host + "/action/order/apac/pay";
        // The postman favourite list, add and cancel addresses are reassigned side by side, so
        // after this call all three share whatever host base_host then holds.
        MINE_USER_POST_LIKE_LIST = ApiConstants.base_host + "/action/user/postman/like/list";
        MINE_USER_POST_LIKE_ADD = ApiConstants.base_host + "/action/user/postman/like/add";
        MINE_USER_POST_LIKE_CANCEL = ApiConstants.base_host + "action/user/postman/like/cancel";
        SHARE_REDPACKET_PAY_INFO = ApiConstants.base_host + "action/plate/red-packet-info/get";
        ORDER_ORDER_SUBMIT_V4 = ApiConstants.base_host + "/action/order/submit/v4";
        ACTION_SHOP_WALLET_BIND = ApiConstants.base_host + "/action/user/wallet/bind";
        ACTION_SHOP_WALLET_POP = ApiConstants.base_host + "/action/user/wallet/pop";
        // The five distribution addresses read base_host_fenxiao. As with the integral pair, a
        // change to ApiConstants.base_host alone leaves them as they were.
        USER_CASH_BANK = base_host_fenxiao + "/user/cash/bank/update";
        USER_CASH_ALIPAY = base_host_fenxiao + "/user/cash/ali-pay/update";
        ORDER_COMMISION_GET = base_host_fenxiao + "/order/commision/get";
        USER_CASH_ADD = base_host_fenxiao + "/user/cash/add";
        USER_CASH_ADD_AIL = base_host_fenxiao + "/user/cash/add-ali";
        // RICH_TEXT_LIST and SIGN_GET_V2 follow base_host_2, not ApiConstants.base_host.
        RICH_TEXT_LIST = base_host_2 + "/img/admin/rich/text/list";
        HOME_ACTIVITY_LIST = ApiConstants.base_host + "/action/user/shop/actuivity/list";
        ACTION_SYS_API_VERSION = ApiConstants.base_host + "/action/sys/api/version";
        USER_USERNAME_CHECK = ApiConstants.base_host + "/action/user/username/check";
        SOLD_SHOP_LIST = ApiConstants.base_host + "/action/user/often/sold/shop/list";
        SIGN_GET_V2 = base_host_2 + "/notice/im/tencent/sign/get/v2";
        // Second base_host_dian_sou address. It and the signature address near the top of the
        // method always end up on the same prefix.
        ORDER_PAY_CALLBACK_DIAN_SOU = base_host_dian_sou + "/m/order/notify";
        ORDER_ORDER_LIST_CURRENT = ApiConstants.base_host + "/action/user/order/ing/list";
        ORDER_ORDER_LIST_FINSHED = ApiConstants.base_host + "/action/user/order/finish/list";
        MALL_GOODS_SEARCH = ApiConstants.base_host + "/action/user/shop/category-goods/search";
        RED_PACKET_LIST = ApiConstants.base_host + "/action/user/shop-red-packet/list";
        RED_PACKET_ROB = ApiConstants.base_host + "/action/user/red/redpacket/rob";
        REDPACKET_WOPAY_BY_CAN = ApiConstants.base_host + "/action/user/redPacket/wopay/by/scan";
        SHOP_BANNER_GET_LIST = ApiConstants.base_host + "/action/shop/banner/get/list";
        COMPUTE_DELIVERT_COST = ApiConstants.base_host + "action/compute/delivery/cost/v2";
        ORDER_OVERTIME_INFO = ApiConstants.base_host + "/action/agent/order/overtime/info";
        GET_POSTMAN_LIST = ApiConstants.base_host + "/action/user/city/postman/position/list";
        // Same path as HOME_ADVERT_LIST_V2; GROUP_HOME_BANNER two lines down gets it as well.
        HOME_BANNER_LIST = ApiConstants.base_host + "/action/user/banner/list";
        HOME_RICH_TEXT_GET = ApiConstants.base_host + "action/rich/text/get";
        GROUP_HOME_BANNER = ApiConstants.base_host + "/action/user/banner/list";
        GROUP_GOODS_DETAIL = ApiConstants.base_host + "/action/goods/detail";
        HOME_GROUP_SHOP_LIST = ApiConstants.base_host + "/action/group/shop/withGame/list";
        GET_AREAPINYIN = ApiConstants.base_host + "/action/admin/area/city2han";
        HOME_GROUP_ORDER_CANCEL = ApiConstants.base_host + "/action/group/order/user/cancel";
        AGENT_ADDRESS_LIST = ApiConstants.base_host + "/action/user/agent/address/list";
        SUBMIT_USER_TYPE = ApiConstants.base_host + "/action/user/company/state/set";
        // The goods favourite lookup, add and delete addresses are refreshed together here,
        // matching the add and delete pair declared next to each other above.
        GOODS_ISLIKE = ApiConstants.base_host + "/action/user/goods/isLike";
        MINE_USER_GOODS_LIKE_ADD = ApiConstants.base_host + "/action/user/goods/like/add";
        MINE_USER_GOODS_LIKE_DELETE = ApiConstants.base_host + "/action/user/goods/like/delete";
        GET_SHOP_MJ_DATAS = ApiConstants.base_host + "/action/user/shop/goods/game/recommend/list";
        GET_OPENVIP_INFO = ApiConstants.base_host + "/action/user/redpacket/info";
        OPEN_VIP_SUBMIT = ApiConstants.base_host + "/action/user/vip/open/order/submit";
        SUBMIT_CITY_AGENT = ApiConstants.base_host + "/action/user/cooperate/create-modify";
        GET_DAIGOU_LABE_LIST = ApiConstants.base_host + "/action/goods/label/list";
        GET_SHOP_LIST_BANNER = ApiConstants.base_host + "/action/admin/banner/list";
        // Last entry. A field added above with a host prefix later needs its own line in this
        // method, or it stays on the load-time host while the rest move. A value assigned directly
        // to any field listed here is overwritten by the rebuilt string the next time this method
        // runs.
        GET_STYLE_SETTING = ApiConstants.base_host + "/action/user/style/list";
    }
}
