/*
 * Collects string keys for per-app feature settings as static constants, with no logic or state.
 * The Java name and the string value often differ in case, prefix or spelling, and only the value
 * matters to any lookup, so it must be copied exactly as written. Each value in the list is
 * distinct, so a new constant needs a value that no other constant already uses.
 */
package com.eltalin.o2o.common;

/**
 * 接口版本控制 MOBILE_CODE 按设置先后顺序写常量
 */

public class SYS_SETTING_MOBILE_CODE {
    /**
     * Being static final String literals, these are compile-time constants that Java copies into
     * each class using them, so a changed value takes effect only in callers that are recompiled.
     */
    public static final  String SIGN_ISSHOW_CJ = "signIsShowCj";
    public static final  String HAS_USERSIGNIN = "hasUserSignin";
    public static final  String HAS_WALLET = "hasWallet";
    public static final  String HASHOMELOCATION = "hasHomeLocation";
    public static final  String SHOP_TYPE_STYLE = "shopTypeStyle";
    public static final  String HAS_STOCK = "hasStock";
    public static final  String RED_PACKET_USE_TYPE="redPacketUseType";

    public static final  String IS_POLYMERICHOME="isPolymericHome";
    /**
     * The value spells out the full word, "hasHealthCertificate", unlike the shortened name.
     */
    public static final  String HAS_HEALTH_CERT="hasHealthCertificate";
    public static final  String IS_SHOPHASCENTERBANNER="isShopHasCenterBanner";
    public static final  String IS_SINGLE_SHOP="isSingleShop";
    public static final  String IS_SHOWSALES="isShowSales";

    public static final  String SHOW_WELCOME_ADVERT="showWelcomeAdvert";
    public static final  String IS_WALLET_SHOW_INFUN="isWalletShowInFun";
    public static final  String ORDERDETAILS_STYLE="orderDetailsStyle";
    public static final  String IS_ADDADDRESS_NEEDNUMBER="isAddAddressNeedNumber";
    public static final  String IS_ADDADDRESS_USEINPUT="isAddAddressUseInput";
    public static final  String IS_YOUXUAN_GOTOGOODSDETAIL="isYouXuanGotoGoodsDetail";
    public static final  String IS_ORDERDETAILS_NEEDSHOWTHREEPOS="isOrderDetailsNeedShowThreePos";
    /**
     * The value has a "user" prefix that the name lacks: "userBannerShowType".
     */
    public static final  String BANNER_SHOW_TYPE="userBannerShowType";
    public static final  String IS_MINEPAGE_USEJYSTYLE="isMinePageUseJYStyle";


    public static final  String IS_BUSINESS_DISTRICT="isBusinessDistrict";
    public static final  String IS_SHOW_USER_PROTOCOL="isShowUserProtocol";
    public static final  String INTEGRALPERCENT="integralPercent";
    public static final  String IS_UPDATEAPP_INGOOGLEPLAY="isUpdateAppInGooglePlay";
    public static final  String HAS_STYLE="hasStyle";
    public static final  String HAS_STYLEMANAGE="hasStyleManage";
    public static final  String USER_MAP_TYPE="userMapType";
    public static final  String HAS_PERMISSION_POPUP="hasPermissionPopup";
    public static final  String HAS_RED_ENVELOPE="hasRedEnvelope";
    public static final  String HASMINEPAGEGALLERY="hasMinePageGallery";
    /**
     * This is the only value with an underscore, "delivery_flag", so a camelCase spelling would
     * not match.
     */
    public static final  String DELIVERY_FLAG="delivery_flag";

    public static final  String IS_MTSTYLE="isMTStyle";  //是否美团样式



    /**
     * The value reads "Commen", not "Comm", and must be copied letter for letter.
     */
    public static final  String IS_HIDDEN_COMMLIST="isHiddenCommenList";
    public static final  String IS_DETAILSGOODS_SELECTEDNUM_ADDSHOPCAR="isDetailsGoodsSelectedNumAddShopCar";         //商品详情选择规格数量后再加购物车
    /**
     * The value ends in "StyleDrawble", which the name leaves out.
     */
    public static final  String ISSHOW_EGGLASTYLE="isShowEgglaStyleDrawble";




    public static final  String HAS_WX_LOGIN="hasWXLogin";            //是否微信登录
    public static final  String HAS_ONLY_WX_LOGIN="hasOnlyWXLogin";
    public static final  String HASVIP="hasVip";
    public static final  String HAS_AGAIN_ORDER="hasAgainOrder";
    public static final  String INDEX_HAS_INDUSTRY="indexHasIndustry";          //首页是否有行业入口
    public static final  String IS_HAVETO_CHOICE_USERTYPE="isHaveToChoiceUserType";          //首次进入app是否必须选择用户身份
    public static final  String USER_HAS_TEL_CODE_LOGIN="userHasTelCodeLogin";          //用户是否是手机快捷登录
    /**
     * Named in lowerCamel case like its value, unlike the upper-case names around it, so
     * references need that exact spelling.
     */
    public static final  String userHasSysNotice="userHasSysNotice";          //系统消息
    /**
     * This value and the next start with a capital I, so a lower-case "industryEntryNum" is a
     * different key under String.equals or as a map key.
     */
    public static final  String INDUSTRYENTRY_NUM="IndustryEntryNum";          //行业显示个数
    public static final  String INDUSTRYENTRY_ROWS="IndustryEntryRows";          //行业显示行数
    public static final  String HASCOUPON="hasCoupon";
    public static final  String HASGOODSCATEGORYBANNER="hasGoodsCategoryBanner";
    public static final  String HASWEIGHTCOST="hasWeightCost";
    public static final  String HAS_ONENESS_FEN_XIAO="hasOnenessFenXiao";
    /**
     * The value has a lower-case x in "hasFenxiao", whereas the value above has "FenXiao", so the
     * two keys differ.
     */
    public static final  String HAS_FEN_XIAO="hasFenxiao";
    public static final  String HAS_SHARE_RED_PACKET="hasShareRedPacket";    //是否分享有红包
    public static final  String HAS_SHARE_APP="hasShareApp";        //是否分享app
    public static final  String HAS_SHARE_WXAPP="hasShareWxApp";        //是否分享微信小程序app
    public static final  String HAS_CHONG_ZHI="hasChongzhi";
    public static final  String HAS_NEW_USER_RED_PACKET="hasNewUserRedPacket";
    public static final  String HAS_PAY_RED_PACKET="hasPayRedPacket";
    public static final  String HAS_PARTIAL_REFUND="hasPartialRefund";
    public static final  String ISHANMEISTYLE="isHanmeiStyle";

    public static final  String IS_GOODSDETAILS_RICHTEXT="isGoodsDetailsRichText";


    public static final  String SHOW_AUTOMATIC_TRANSFER="showAutomaticTransfer";


    /**
     * The values here and on the next line begin with a capital "Is". IS_USE_HANMEI_STYLE is a
     * separate key from ISHANMEISTYLE's "isHanmeiStyle".
     */
    public static final  String IS_USE_COLOR_FOR_MY="IsUseColorForMy";//我的主题
    public static final  String IS_USE_HANMEI_STYLE="IsUseHanmeiStyle";

    /**
     * final static and static final mean the same in Java, so the modifier order changes nothing.
     */
    public final static  String HAS_RECOMMEND_AWARD="hasRecommendAward";
    public final static  String HAS_SHOW_SELL_COUNT="hasShowSellCount";
    public static final  String SET_DEFAULT_AREA_CODE="setDefaultAreaCode";
    public final static  String HAS_SECONDARY_CLASS="hasSecondaryClass"; //二级分类
    /**
     * The value is spelled "Prerence" and must be used exactly so.
     */
    public static final  String INDEXHASPRERENCETYPE="indexHasPrerenceType";
    public static final  String IS_HAVE_CHOICEZQTYPE="isHaveChoiceZQType";          //是否（第一次进入app后）要弹窗当地问题类型
    public static final  String IS_HAVE_MJSQ="isHaveMJSQ";          //是否获取用户精确定位
    public static final  String IS_CATEGORYBANNER_SHOWTOP="isCategoryBannerShowTop";
    public static final  String IS_HOME_SHOWSHOPNAME="isHomeShowShopName";          //是否显示店铺名称
    public static final  String IS_HAVE_BACKUPPHONE="isHaveBackupPhone";          //是否显示备用联系电话
    public static final  String IS_NEEDTO_CHECKUSERTYPE="isNeedToCheckUserType";
    public static final  String IS_CATEGORYPAGE_HASFILTER="isCategoryPageHasFilter";
    public static final  String IS_CATEGORYPAGE_CAN_SCROLLTONEXT="isCategoryPageCanScrollToNext";
    /**
     * The value "bianminHasShowBanner" orders its words differently from the name.
     */
    public static final  String BIANMINXINXI_SHOW_BANNER="bianminHasShowBanner";          //便民信息--是否显示Banner广告
    public static final  String IS_SPECDIALOG_CAN_TOUCHOUTSIDEHIDE="isSpecDialogCanTouchOutsideHide";          //点击外部消失
    public static final  String IS_MINEPAGE_MESSAGE_SHOWTOP="isMinePageMessageShowTop";
    public static final  String IS_SHOPCAR_CURRENTSHOP_SELECTALL = "isShopCarCurrentShopSelectAll"; //购物车当前店铺是否默认选中自己需求的全部商品
    public static final  String HAS_SHOPCAR_SHOP_SINGLEBUTTON = "hasShopCarShopSingleButton";
    public static final  String HAS_SHOPIMAGE_ISBIGICON = "hasShopImageIsBigIcon";
    /**
     * "Mnth" in the value is kept as written.
     */
    public static final  String IS_PS_ONLYSHOW_MNTHANDDAY = "isPSOnlyShowMnthAndDay";

    /**
     * The value is "shopHasShopCoupon", which is distinct from HASCOUPON's "hasCoupon".
     */
    public static final  String SHOP_HAS_COUPON="shopHasShopCoupon";
    public static final  String HAS_SHOW_BIAN_MIN_XIN_XI="hasShowBianMinXinXi";
    /**
     * The value starts with a capital S, unlike HAS_SHOW_BIAN_MIN_XIN_XI above.
     */
    public static final  String SHOW_BIAN_MIN_XIN_XI_VERSION="ShowBianMinXinXiVersion";
    public static final  String IS_ABOUTPAGE_SHOWSOMEXY="isAboutPageShowSomeXY"; //详情页是否显示了微信QQ等XY
    public static final  String HAS_VR_PANORAMIC="hasVRPanoramic";  //是否vr全景
    public static final  String IS_BMSHOW_INMAINPAGE="isBMShowInMainPage";  // 首页是否有便民信息
    public static final  String IS_SHOW_MERCHANTS_SETTLED="isShowMerchantsSettled"; //是否显示商家入驻
    public static final  String IS_SHOW_INTEGRAL_MALL="isShowIntegralMall"; //是否显示积分商城
    public static final  String IS_SHOW_CITY_APPLICATION="isShowCityApplication";  //是否显示城市申请
    public static final  String IS_SHOW_INTERNATIONAL="isShowInternational"; //是否显示国际化
    /**
     * The name says IS_SHOW, but the value is "hasUserComment".
     */
    public static final  String IS_SHOW_USER_COMMENT="hasUserComment"; //是否显示商品评论
    public static final  String BANNER_STYLE="bannerStyle"; //广告样式
    public static final  String HOMEPAGE_CLASS_STYLE="homepageClassStyle"; //首页分类样式
    public static final  String HAS_HX_CHART="hasHXChart";  //环信聊天



}
