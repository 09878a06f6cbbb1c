/*
 * String key names gathered in one interface, covering feature switches, display styles, user and
 * login data, location and address fields, delivery pricing and third-party account settings. Each
 * constant holds the literal key text, and that text, not the constant's name, identifies an
 * entry. Two constants with equal text therefore address the same entry, while names that look
 * alike may hold different text. Matching is case-sensitive, so changing one letter of a value
 * detaches it from anything stored under the old text.
 */
package com.eltalin.baidushenghuo.data;

/**
 * Declared as an interface so every field is implicitly public, static and final; a class can read
 * them as SharePreferenceKey.X or implement the interface to use the names unqualified.
 */
public interface SharePreferenceKey {
    //是否安装了国际语言
    String ISINSTALLED_LANGUAGE = "intnstalled_language";
    String INTERNATIONAL_LANGUAGE_TYPE = "internationalLanguage";
    String IS_SHOW_INTERNATIONAL = "isShowInternational";
    String MANJIAN = "manjian";
    String MANZENG = "manzeng";
    String SYS_API_VERSION = "sysApiVersion";
    String SEARCHHISTORYWORDS = "searchhistorywords";
    String EGGLASEARCHHISTORYWORDS = "egglasearchhistorywords";
    String IS_UPDATEAPP_INGOOGLEPLAY = "isUpdateAppInGooglePlay";
    String PAOTUI_ISWORK = "paotuiWorkSetting";
    String IS_OPEN_INTEGRAL = "isOpenIntegral";
    String HASWALLET = "hasWallet";
    String HASWEIGHTCOST = "hasWeightCost";
    String ORDERDETAILS_STYLE = "orderDetailsStyle";
    String HAS_AGAIN_ORDER = "hasAgainOrder";
    String IS_HAVE_MJSQ = "isHaveMJSQ";
    String CURRENCY_UNIT = "currencyUnit";
    /**
     * EXCHANGE_RATE holds the same text as exchangeRate further down, so both constants reach one
     * entry; changing either value alone would split them into two entries.
     */
    String EXCHANGE_RATE = "exchangeRate";
    String INTEGRALPERCENT = "integralPercent";
    String HAS_HX_CHART = "hasHXChart";
    String HAS_MINE_PAGE_GALLERY = "HasMinePageGallery";
    String HAS_VR_PANORAMIC = "hasVRPanoramic";
    String HAS_COUPON = "hasCoupon";
    String HOMEPAGE_CLASS_STYLE = "homepageClassStyle";
    String HAS_GOODS_CATEGORY_BANNER = "hasGoodsCategoryBanner";
    /**
     * HAS_PARTIAL_REFUND and LAOKE_DEPOSIT store all-capital text, unlike their camel-case
     * neighbours; because matching is case-sensitive, the text must stay exactly as written.
     */
    String HAS_PARTIAL_REFUND = "HASPARTIALREFUND";
    String LAOKE_DEPOSIT = "LAOKE_DEPOSIT";
    String GOOGLEMAPURL = "googlemapurl";
    String IS_MINEPAGE_USEJYSTYLE = "isMinePageUseJYStyle";
    String IS_MINEPAGE_MESSAGE_SHOWTOP = "isMinePageMessageShowTop";
    String HAS_STYLE = "hasStyle";
    String IS_WALLET_SHOW_INFUN = "isWalletShowInFun";
    String IS_HOME_SHOWSHOPNAME = "isHomeShowShopName";
    String IS_CASH_ON_DELIVERY = "isCashOnDelivery";
    String IS_DETAILSGOODS_SELECTEDNUM_ADDSHOPCAR = "isDetailsGoodsSelectedNumAddShopCar";
    /**
     * DELIVERY_RANGE's text is separate from SHOP_DELIVERY_RANGE's further down, whose text begins
     * with shopDeliveryPrice, so the two are distinct entries.
     */
    String DELIVERY_RANGE = "deliveryRange";
    String IS_GOODSDETAILS_RICHTEXT = "isGoodsDetailsRichText";
    String IS_HIDDEN_COMMLIST = "isHiddenCommenList";
    String SELL_COUNT_TYPE = "sellCountType";
    String HAS_SHOW_SELL_COUNT = "hasShowSellCount";
    String HAS_STYLEMANAGE = "hasStyleManage";
    String IS_PS_ONLYSHOW_MNTHANDDAY = "isPSOnlyShowMnthAndDay";
    String USE_MAIN_CURRENCY_PAY = "useMainCurrencyPay";
    String SHOP_DELIVERY_PRICE_TYPE = "shopDeliveryPriceType";
    String IS_SPECDIALOG_CAN_TOUCHOUTSIDEHIDE = "isSpecDialogCanTouchOutsideHide";
    String HAS_RECOMMEND_AWARD = "hasRecommendAward";
    String HAS_ZIQU_AWARD = "hasZiQuAward";
    String AWARD_AND_SALE_MODEL = "awardAndSaleModel";
    String HAS_ONENESS_FEN_XIAO = "hasOnenessFenXiao";
    String IS_POLYMERICHOME = "isPolymericHome";
    /**
     * IS_HANMEI_STYLE and IS_USE_HANMEI_STYLE start their text with a capital I, unlike most keys
     * here, and differ by the word Use, so they are two entries.
     */
    String IS_HANMEI_STYLE = "IsHanmeiStyle";
    String IS_USE_HANMEI_STYLE = "IsUseHanmeiStyle";
    String IS_USE_COLOR_FOR_MY = "IsUseColorForMy";
    String SHOP_HAS_COUPON = "shopHasShopCoupon";
    /**
     * USER_SELECTED_SHOPID and USER_SELECTED_SCHOOLID keep a lowercase letter after Selected in
     * their text; USER_SELECTED_LOCATION_SHOPID further down uses snake-case text and is an entry
     * apart from USER_SELECTED_SHOPID.
     */
    String USER_SELECTED_SHOPID = "userSelectedshopId";
    String USER_SELECTED_SCHOOLID = "userSelectedschoolId";

    String INDEXHASPRERENCETYPE = "indexHasPrerenceType";
    String EXTRACTMONEYFLAG = "ExtractMoneyFlag";
    String SHOWAUTOMATICTRANSFER = "ShowAutomaticTransfer";
    String WX_NAME = "wxName";
    String WX_SIGN_PHOTO = "wxSignPhoto";

    String HONGBAOSIZE = "HONGBAOSIZE";
    /**
     * HASORDER's text is in capitals and differs from HAS_ORDER's hasOrder, so the two constants
     * address different entries despite their similar names.
     */
    String HASORDER = "HASOEDER";
    String USER_ADDRESS = "userAddress";
    String HAS_CHONG_ZHI = "hasChongzhi";
    String SHOW_WELCOME_ADVERT = "showWelcomeAdvert";
    String HOME_ADDRESS = "homeaddress";
    String HAS_HOME_LOCATION = "hasHomeLocation";
    String LOGIN_INPUT_USERNAME = "logininputusername";
    String USER_PROVINCE = "userProvince";
    String USER_COUNTY = "userCounty";
    String USER_CITY = "userCity";
    String USER_ORIGINAL_MATERIAL = "useOriginalMaterial";
    String BANNER_STYLE = "bannerStyle";
    String BIANMINXINXI_SHOW_BANNER = "bianminHasShowBanner";
    /**
     * The USER_SELECTED_ keys form one set of place fields; the USER_DEFAULT_ and USER_LOCATION_
     * keys further down repeat latitude, longitude, province, city, county and address under other
     * text, so a value saved in one set is not visible through another.
     */
    String USER_SELECTED_LAT = "userSelectedLat";
    String USER_SELECTED_LNG = "userSelectedLng";
    String USER_SELECTED_Province = "userSelectedProvince";
    String USER_SELECTED_County = "userSelectedCounty";
    /**
     * USER_SELECTED_District's text puts an easyinfo_ prefix ahead of the same words
     * USER_SELECTED_County uses, which keeps the two entries apart.
     */
    String USER_SELECTED_District = "easyinfo_userSelectedCounty";
    String USER_SELECTED_CITY = "userSelectedCity";
    String USER_SELECTED_ADDRESS = "userSelectedAddress";
    String IS_BMSHOW_INMAINPAGE = "isBMShowInMainPage";
    String IS_FIST_ENTER = "IS_FIST_ENTER";

    String USER_SELECTED_LOCATION_SHOPID = "user_selected_location_shopid";
    String ISHAVE_HONG_BAO = "ISHAVE_HONG_BAO";

    String COMPANY_USERSTATE = "CompanyUserState";
    String COMPANY_NAME = "COMPANY_NAME";
    String COMPANY_ID = "COMPANY_ID";
    String SECTION_NAME = "SECTION_NAME";
    String SECTION_ID = "SECTION_ID";
    String LAOKE_ISREFRESH = "LAOKE_ISREFRESH";
    String LAOKE_ISVerify = "LAOKE_ISVerify";
    String LAOKE_ISSOUND = "LAOKE_ISSOUND";
    String SIGN_TOKEN = "SIGN_TOKEN";
    String WXAPPID = "WXAPPID";
    String WXAPP_SECRET = "wxAppSecret";

    String XIAOZHI_QRCODE = "XIAOZHI_QRCODE"; //二维码
    String XIAOZHI_QRCODE_ID = "XIAOZHI_QRCODE_ID";
    String DELIVERY_FLAG = "DELIVERY_FLAG";

    /**
     * 是否有mj的判断结果
     */
    String isVerify = "isVerify";
    /**
     * 是否安装mj的判断结果
     */
    String isInstalled = "isInstalled";

    String IS_SHOPHASCENTERBANNER = "isShopHasCenterBanner";
    String BANNER_SHOW_TYPE = "userBannerShowType";
    //基础路径
    String BASE_URL = "baseurl";
    String IS_SHOPCAR_CURRENTSHOP_SELECTALL = "isShopCarCurrentShopSelectAll";
    String HAS_SHOPCAR_SHOP_SINGLEBUTTON = "hasShopCarShopSingleButton";
    String HAS_SHOPIMAGE_ISBIGICON = "hasShopImageIsBigIcon";

    /**
     * access_token and accesstoken further down differ only by the underscore in their text, so
     * they address two separate entries.
     */
    String access_token = "access_token";

    String IS_AUTO_ZHE_KOU_GOOD = "isAutoZhekouGood";

    //是否有红包
    String HAS_RED_ENVELOPE = "hasRedEnvelope";

    String refreshSysNoticeTimeStamp = "refreshSysNoticeTimeStamp";

    String SET_DEFAULT_AREA_CODE = "setDefaultAreaCode";
    String USER_HAS_TEL_CODE_LOGIN = "userHasTelCodeLogin";
    String USER_DEFAULT_ADDRESS = "userDefaultAddress";
    /**
     * USER_DEFAULT_ADDRESS2 is a second address entry beside USER_DEFAULT_ADDRESS; the default set
     * also holds delivery contact fields, id, name, phone and school id, which the selected and
     * location sets lack.
     */
    String USER_DEFAULT_ADDRESS2 = "userDefaultAddress2";
    String USER_DEFAULT_PROVINCE = "userDefaultProvince";
    String USER_DEFAULT_CITY = "userDefaultCity";
    String USER_DEFAULT_COUNTY = "userDefaultCounty";
    String USER_DEFAULT_LAT = "userDefaultLat";
    String USER_DEFAULT_LNG = "userDefaultLng";
    String USER_DEFAULT_DELIVERY_ID = "userDefaultDeliveryId";
    String USER_DEFAULT_DELIVERY_NAME = "userDefaultDeliveryName";
    String USER_DEFAULT_DELIVERY_PHONE = "userDefaultDeliveryPhone";
    String USER_DEFAULT_DELIVERY_SCHOOLID = "userDefaultDeliverySchooId";
    String USER_LOCATION_ADDRESS = "userLocationAddress";
    String USER_LOCATION_PROVINCE = "userLocationProvince";
    String USER_LOCATION_CITY = "userLocationCity";
    String USER_LOCATION_COUNTY = "userLocationCounty";
    String USER_LOCATION_LAT = "userLocationLat";
    String USER_LOCATION_LNG = "userLocationLng";

    String IS_ABOUTPAGE_SHOWSOMEXY = "isAboutPageShowSomeXY";
    String SHOW_BIAN_MIN_XIN_XI_VERSION = "ShowBianMinXinXiVersion";

    String HAS_ORDER = "hasOrder";


    String SHOP_DELIVERY_RANGE = "shopDeliveryPriceRange"; //超过多少公里 

    String SHOP_DELIVERY_PRE = "shopDeliveryPricePre"; //超过部分加价是百分比还是单位
    /**
     * SHOP_DELIVERY_VALUE completes a group with SHOP_DELIVERY_RANGE, SHOP_DELIVERY_PRE and
     * SHOP_DELIVERY_PRICE_TYPE; all four share the shopDeliveryPrice text prefix and differ by
     * suffix.
     */
    String SHOP_DELIVERY_VALUE = "shopDeliveryPriceValue";

    String WX_OPEN_ID = "wxopenid";
    /**
     * HAS_PAY_RED_PACKET, HAS_SHARE_RED_PACKET and HAS_NEW_USER_RED_PACKET hold text distinct from
     * HAS_RED_ENVELOPE above, so each flag is read and written on its own.
     */
    String HAS_PAY_RED_PACKET = "hasPayRedPacket";
    String HAS_SHARE_RED_PACKET = "hasShareRedPacket";
    String HAS_NEW_USER_RED_PACKET = "hasNewUserRedPacket";
    String HAS_WX_LOGIN = "hasWXLogin";
    String HAS_ONLY_WX_LOGIN = "hasOnlyWXLogin";
    String HAS_SHARE_APP = "hasShareApp";
    String HAS_SHARE_WXAPP = "hasShareWxApp";

    String IS_SHOW_MERCHANTS_SETTLED = "isShowMerchantsSettled";

    String USER_MAP_TYPE = "userMapType";


    //获取用户类型的时候进行登录判断
    String IS_NEEDTO_CHECKUSERTYPE = "isNeedToCheckUserType";

    //必须选择服务后再去登录
    String IS_HAVETO_CHOICE_USERTYPE = "isHaveToChoiceUserType";

    /**
     * From here down to exchangeRate the constants are named after their own text, so name and
     * text match letter for letter.
     */
    String adressname = "adressname";
    String adressphone = "adressphone";
    String name = "name";
    String telPhone = "telPhone";
    String password = "password";
    String userHasSysNotice = "userHasSysNotice";
    String avatar = "avatar";
    String accesstoken = "accesstoken";
    String username = "username";
    String user_type = "user_type";
    String hxAccount = "hxAccount";
    String hxPassword = "hxPassword";
    String sameLanguage = "sameLanguage";
    String exchangeRate = "exchangeRate";

    String IS_SINGLE_SHOP = "isSingleShop";
    String IS_ZY_SHOP = "isZYShop";
    String IS_NEW_VERSION_PAGE = "isNewVersionPage";
    String IS_HAVE_CHOICEZQTYPE = "isHaveChoiceZQType";

    String RED_PACKET_USE_TYPE = "redPacketUseType";
    /**
     * IS_SHOW_USER_COMMENT's text is hasUserComment, which does not follow the constant's name;
     * anything reaching the entry by its text must use hasUserComment.
     */
    String IS_SHOW_USER_COMMENT = "hasUserComment";
    String IS_SHOW_USER_PROTOCOL = "isShowUserProtocol";
    String IS_SHOW_USERSIGNIN = "isShowUserSignin";
    String HAS_PERMISSION_POPUP = "hasPermissionPopup";
    String HAS_HEALTH_CERT = "hasHealthCertificate";

    String IS_HAVE_BACKUPPHONE = "isHaveBackupPhone";
    String IS_SHOW_INTEGRAL_MALL = "isShowIntegralMall";
    String IS_YOUXUAN_GOTOGOODSDETAIL = "isYouXuanGotoGoodsDetail";
    String IS_ADDADDRESS_NEEDNUMBER = "isAddAddressNeedNumber";
    String IS_ADDADDRESS_USEINPUT = "isAddAddressUseInput";
    String IS_MTSTYLE = "isMTStyle";
    String HAS_VIP = "hasVip";

    String IS_REDING_DISTANCE = "isRidingDistance";
    String IS_ORDERDETAILS_NEEDSHOWTHREEPOS = "isOrderDetailsNeedShowThreePos";

    String IS_SHOW_CITY_APPLICATION = "isShowCityApplication";
    String SIGN_ISSHOW_CJ = "signIsShowCj";
    String IS_CATEGORYPAGE_HASFILTER = "isCategoryPageHasFilter";
    String IS_CATEGORYPAGE_CAN_SCROLLTONEXT = "isCategoryPageCanScrollToNext";
    String IS_CATEGORYBANNER_SHOWTOP = "isCategoryBannerShowTop";
    String HAS_SECONDARY_CLASS = "hasSecondaryClass";
    String IS_SHOW_EGGLASTYLE = "isShowEgglaStyleDrawble";
    //商圈店铺默认的位置
    String IS_BUSINESS_DISTRICT = "isBusinessDistrict";
    String SHOP_TYPE_STYLE = "shopTypeStyle";
    String IS_SHOW_ZHEKOU_TIP = "isShowZhekouTip";
    String IS_SHOWSALES = "isShowSales";
    String INDEX_HAS_INDUSTRY = "indexHasIndustry";
    String INDUSTRYENTRY_ROWS = "IndustryEntryRows";
    String INDUSTRYENTRY_NUM = "IndustryEntryNum";
    //首页默认显示信息列表
    String HAS_SHOW_BIAN_MIN_XIN_XI = "hasShowBianMinXinXi";
    String RUNNING_DISTANCE_RATE="runningDistanceRate";

    String HAS_FEN_XIAO = "hasFenxiao";

    String USER_ISWORK = "useriswork";

    /**
     * USER_SELECTED_SCHOOL's text ends in school while USER_SELECTED_SCHOOLID's ends in schoolId,
     * so the two are distinct entries.
     */
    String USER_SELECTED_SCHOOL = "userSelectedschool";


    /**
     * LAST_POP_TYPE, URGENT_DELIVERY_PRICE and HASSTOCK hold plain camel-case text; a new key
     * needs text not already used by any constant above, unless it is meant to share that entry.
     */
    String LAST_POP_TYPE="lastPopType";

    String URGENT_DELIVERY_PRICE = "urgentDeliveryPrice";
    String HASSTOCK = "hasStock";
}
