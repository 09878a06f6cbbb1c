/*
 * Integer codes used as event identifiers across features: addresses, login, payment, orders, cart
 * counts, red envelopes, device control, chat and page scrolling. Members of an interface are
 * implicitly public static final, so they are compile-time constants usable as switch cases.
 * Values are not assigned in declaration order and skip some numbers. A sender and a receiver
 * match an event only by comparing these values.
 */
package com.eltalin.common.data;

/**
 * @Description Event 标识
 */
public interface CommonEventKey {
    //外卖购物车更新地址列表
    int REFRESH_ADDRESS_LIST = 2;
    //商家模块通知个人模块把某个商家添加到我的收藏
    int SHOP_TO_MYLIKE = 3;

    /**
     * Numbering does not follow declaration order; for example, REGISTER_SUCCCESS below is 6 and
     * ONBACKPRESSED is 25. A new code should therefore be checked against every existing value,
     * not just its neighbours.
     */
    int LOGIN = 7;
    int LOGOUT = 8;
    int UNREAD_MESSAGE_COUNT = 9;//未读消息消息数量
    int BASICINFO = 10;//设置页刷新基本信息
    int SELECTED_NEW_ADDRESS = 11;
    int CITY_SELECT=12;
    int ADDRESS_SELECT=13;
    int SEARCH_ADDRESS_SELECT=14;
    int REGISTER_SUCCCESS=6;
    int ONBACKPRESSED=25;
    /**
     * The payment outcome codes run from 20 to 22, and the callback success code is 24, after
     * ORDER_REFRESH at 23.
     */
    int PAY_SUCCESS = 20;
    int PAY_FAIL = 21;
    int PAY_CANCEL = 22;
    int ORDER_REFRESH = 23;
    int PAY_CALLBACK_SUCCESS = 24;
    int ADD_ADDRESS = 26;
    int CHOOSE_SHOP_TYPE=30;
    int CLOSE_CHOOSE_SITE=29;
    //删除默认地址
    int DELADDRESS=31;
    int ORDERUSER=32;
    int EDITSEX=33;
    int EDITADDRESS = 34;//编辑外卖地址
    //评价订单
    int EVALUATEORDER = 35;
    int PAOTUI_ADDRESS = 36;//跑腿选择地址
    int WEB_VIEW_BACK= 37;
    //提现点击跳到详细记录
    int TIXIAN= 38;
    //绑定支付宝账号
    int BINDZHIFUBAO= 39;
    //绑定微信账号
    int BINDWEIXIN= 40;
    int BEIZHU= 41;
    //编辑学校 地址
    int WEBVIEW_ADDRESS= 42;
    int SCHOOL_ADRESS= 43;

    int CLEAR_SHOP_CAR=44;

    int YUNSONG_CITY = 45;
    //地图选点
    int YUNSONG_ADDRESS = 47;
    //学校地址
    int YUNSONG_ADDRESS_SCHOOL = 48;

    //红包
    int SUDA_HONGBAO= 49;
    //刷新红包
    int SUDA_HONGBAO_RESH= 50;

    //老客签到定位
    int SUDA_ORDER_MAP= 51;
    int LAOKE_LABEL=52;
    int CLEAN_SHOPCAR_H5=53;
    //老客定位抢单
    int ORDER_GRABD=54;
    int SERVICE_PRICE = 55;
    int PARTS_PRICE = 56;
    //服务人员 订单结账
    int ORDER_FINISH = 57;
    int ADD_PHOTO = 58;
    int ADD_Scene = 59;
    int SHOPIMAGEUPLOAD = 60;
    int WEBVIEW_BACK = 61;
    int NOT_WORK = 62;
    int JUMP_PROCESSED = 63;

    //小智扫码
    int XIAOZHI_CODE = 64;
    //小智高级版播报音量调节
    int XIAOZHI_BRIGHTNESS = 65;
    //小智添加设备
    int XIAOZHI_ADD_DEVICE = 66;
    //小智修改设备
    int XIAOZHI_MODIFY_DEVICE = 67;

    /**
     * Spelled in lower camel case, unlike most of its neighbours, so references must use this
     * exact name.
     */
    int loginByCode = 68;
    int LIKE_SHOP = 69;
    //h5退出减去购物车数量
    int REFREHH5 = 70;
    //请求直推给H5
    int H5_REQUEST_PASS_THROUGH = 71;

    int BINDBANK = 72;
    int SELECT_DOOR = 79;

    //关闭消息页面
    int closeHxChatActivity = 80;

    //有更新聊天列表消息
    int hasNewHxMessageList = 81;
    //更新当前店铺ID
    int SHOP_ID = 82;
    int IS_COLLECT = 83;
    //美团选中item
    int SELECT_MAIN_ITEM = 84;
    //美团选中二级菜单item
    int SELECT_MENU_ITEM = 85;
    int LATLNG =  86;
    //滑动列表刷新
    int REFRESH =  87;

    int DIAN_SOU_PAY_SUCCESS =  88;

    /**
     * Codes 97 to 99 mark loading of the API version and of the system settings, with the mobile
     * settings variant at 98.
     */
    int SYS_API_VERSION_LOAD = 97;
    int SYS_SETTINGS_MOBILE_LOAD = 98;
    int SYS_SETTINGS_LOAD = 99;

    //增加或减少 店铺商品列表的商品数量
    int GOODS_COUNTS_MODIFY = 51;

    //增加或减少 商品销售规格 以及购物车相关后台请求回来后需要修改 商品数量
    int MODIFY_SPES_GOODS_NUMBER_DETAIL = 100;
    /**
     * The SHOP counterpart of the DETAIL code above, one value higher.
     */
    int MODIFY_SPES_GOODS_NUMBER_SHOP = 101;

    int GET_WXOPENID = 102;
    /**
     * Codes from 103 upward use the EGGLA prefix for cart count updates, cart clearing, goods
     * removal and shop id changes.
     */
    int EGGLA_UPDATE_COUNTS_MODIFY = 103;
    int EGGLA_CLEAR_SHOPCAR = 104;
    int EGGLA_UPDATE_COUNTS_MODIFY_HOME = 105;
    int EGGLA_UPDATE_COUNTS_MODIFY_SHOPCAR = 106;
    int EGGLA_GOODS_REMOVE = 107;
    int EGGLA_SHOPID_UPDATE = 108;
    int GOTO_FENLEI = 109;
    int RED_ENVELOPE_SUCCESS = 110;
    int USE_RED_ENVELOPE = 111;
    int EGGLA_SYN_HOME_CLASSSCROLLPOS = 112;
    int HOME_UPDATE_FLOAT_SHOPCARNUM = 113;
    int EGGLA_CLASS_UPDATE = 114;
    int SELECT_PAY_TYPE = 115;
    int UPDATE_GOODS_DETAILS_WITHPAYFREEGOODS = 115;
    int CORRIDOR_SELECT = 116;
    int CHANGE_POLYMERIC_PAGE = 117;
    int FREEGOODS_BUY_SUCCESS = 118;
    int IS_SHOW_SCROLL_TOP = 119;
    int CHANGE_POLYMERIC_PAGETYPE = 120;
    int PAGE_SCROLL_TO_TOP = 121;
    int PAGE_SCROLL_TO_FLOAT = 122;
    int MJVIEW_CLOSE = 123;
    int SUBMIT_PERSON_USERTYPE = 124;
    int REFRESH_SHOPCARVIEW = 125;
    //easyinfo分类列表排序刷新
    int EASYINFO_HOME_LISTSORT = 126;
    int EASYINFO_UPDATE_LOCATION = 127;
    int EASYINFO_COMMONLIST_LISTSORT = 126;

    /**
     * The largest value in use is 129, so any number from 130 upward is not taken by this
     * interface.
     */
    int OPENVIP_SUCCESS = 128;
    int MAINPAGE_CHANGE_TO_BIANMIN = 129;

}
