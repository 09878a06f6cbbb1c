/*
 * Keeps app settings and the signed-in user's details as named values in one shared
 * SharePreferenceUtils store. It does this through paired static put and get methods, each of
 * which fixes one key string and one value type. Nothing is stored or read until
 * initSharePreferenceUtils has set the static store; before that, the isNotNull check drops writes
 * and makes reads return a built-in fallback. A getter's default is what callers see for a key
 * that was never written, so those defaults act as the app's baseline settings. Keys match by
 * exact spelling and case, so renaming one means a value saved under the old key is no longer
 * read.
 */
package com.eltalin.baidushenghuo.utils;

import android.content.Context;

import com.eltalin.baidushenghuo.api.ApiConstants;

public class SharePreferenceMethodUtils {

    /**
     * Holds the single store that the accessors below read and write. It is null until
     * initSharePreferenceUtils runs, which is the state isNotNull tests for. It is public and not
     * final, so other code can replace or clear it, after which writes are skipped and reads
     * return their fallbacks.
     */
    public static SharePreferenceUtils sharePreferenceUtils;

    /**
     * Call this with a Context before the first put or get, otherwise those calls do nothing or
     * return fallbacks. A second call replaces the store object, so later reads see earlier values
     * only if the new SharePreferenceUtils opens the same storage.
     */
    public static void initSharePreferenceUtils(Context context){
        sharePreferenceUtils=new SharePreferenceUtils(context);
    }

    /**
     * Kept as text, so callers compare against strings such as "0" rather than numbers; with no
     * store the write is skipped silently.
     */
    public static void putIsShowZhekouTip( String IsShow) {
        if(isNotNull())
            sharePreferenceUtils.putString("isShowZhekouTip", IsShow);
    }
    /**
     * An unset key and a missing store both give "", which is neither "0" nor any other flag
     * value, so callers must treat empty as a case of its own.
     */
    public static String getIsShowZhekouTip() {//isShowZhekouTip   0  不显示折扣提示
        if(isNotNull())
            return sharePreferenceUtils.getString("isShowZhekouTip", "");
        else
            return "";
    }

    /**
     * Int-typed key, unlike the many string flags here; it has to be read back through getInt as
     * this class does, not as a string.
     */
    public static void putIsNewVersionPage( int hasPage) {
        if(isNotNull())
            sharePreferenceUtils.putInt("isNewVersionPage", hasPage);
    }
    /**
     * Both branches give 0, so a fresh install or a read before init starts on the non-1 layout.
     */
    public static int getIsNewVersionPage() {//isNewVersionPage     1  聚合界面
        if(isNotNull())
            return sharePreferenceUtils.getInt("isNewVersionPage", 0);
        else
            return 0;
    }
    /**
     * The int written here is the flag stored under useOriginalMaterial; the parameter name is
     * borrowed from the page setter above.
     */
    public static void putIsUseOriginalMaterial( int hasPage) {
        if(isNotNull())
            sharePreferenceUtils.putInt("useOriginalMaterial", hasPage);
    }
    /**
     * An unset key and a missing store both give 0, so 1 is seen only after it has been written
     * explicitly.
     */
    public static int getIsUseOriginalMaterial() {//useOriginalMaterial   1 使用原来的材质
        if(isNotNull())
            return sharePreferenceUtils.getInt("useOriginalMaterial", 0);
        else
            return 0;
    }

    /**
     * Int flag under isOpenIntegral, written only when the store exists.
     */
    public static void putIsOpenIntegral( int hasPage) {
        if(isNotNull())
            sharePreferenceUtils.putInt("isOpenIntegral", hasPage);
    }
    /**
     * Defaults to 0 in both branches, so the integral feature reads as off until 1 is stored.
     */
    public static int getIsOpenIntegral() {//isOpenIntegral   1 开启积分制
        if(isNotNull())
            return sharePreferenceUtils.getInt("isOpenIntegral", 0);
        else
            return 0;
    }

    /**
     * The price is kept as text and not parsed here; any arithmetic happens in the caller.
     */
    public static void putUrgentDeliveryPrice( String urgentDeliveryPrice) {
        if(isNotNull())
            sharePreferenceUtils.putString("urgentDeliveryPrice", urgentDeliveryPrice);
    }
    /**
     * Defaults to "0" rather than "", so a caller that parses a never-set price gets zero instead
     * of a NumberFormatException from Double.parseDouble("").
     */
    public static String getUrgentDeliveryPrice() {//urgentDeliveryPrice
        if(isNotNull())
            return sharePreferenceUtils.getString("urgentDeliveryPrice", "0");
        else
            return "0";
    }

    /**
     * Stores the rate under exchangeRate; the parameter name is reused from the delivery-price
     * setter and carries the rate text.
     */
    public static void putExchangeRate( String urgentDeliveryPrice) {
        if(isNotNull())
            sharePreferenceUtils.putString("exchangeRate", urgentDeliveryPrice);
    }
    /**
     * Unlike urgentDeliveryPrice, an unset rate is "", so code that parses it as a number needs to
     * check for empty text first.
     */
    public static String getExchangeRate() {//exchangeRate
        if(isNotNull())
            return sharePreferenceUtils.getString("exchangeRate", "");
        else
            return "";
    }

    /**
     * Stored as the string codes "1" or "2" from the note above, not as an int.
     */
    public static void putUseMainCurrencyPay( String urgentDeliveryPrice) {//使用 主币支付，  1 主币   2  对币
        if(isNotNull())
            sharePreferenceUtils.putString("useMainCurrencyPay", urgentDeliveryPrice);
    }
    /**
     * A missing key gives "1", but the branch taken before init returns "", so a read before the
     * store exists yields neither currency code.
     */
    public static String getUseMainCurrencyPay() {
        if(isNotNull())
            return sharePreferenceUtils.getString("useMainCurrencyPay", "1");
        else
            return "";
    }

    /**
     * Int flag under hasOrder; the parameter name comes from the sell-count setter.
     */
    public static void putHasOrder( int sellCountType) {
        if(isNotNull())
            sharePreferenceUtils.putInt("hasOrder", sellCountType);
    }
    /**
     * Both branches give 1, so the flag reads as set until 0 or another number is written.
     */
    public static int getHasOrder() {
        if(isNotNull())
            return sharePreferenceUtils.getInt("hasOrder", 1);
        else
            return 1;
    }

    /**
     * Free-form string under awardAndSaleModel; the value is stored as given, with no check on its
     * content.
     */
    public static void putAwardAndSaleModel( String sellCountType) {
        if(isNotNull())
            sharePreferenceUtils.putString("awardAndSaleModel", sellCountType);
    }
    /**
     * Empty text is returned both when nothing was stored and before init.
     */
    public static String getAwardAndSaleModel() {
        if(isNotNull())
            return sharePreferenceUtils.getString("awardAndSaleModel", "");
        else
            return "";
    }


    /**
     * Int range under deliveryRange; the value is passed straight through with no bounds check.
     */
    public static void putDeliveryRange( int sellCountType) {
        if(isNotNull())
            sharePreferenceUtils.putInt("deliveryRange", sellCountType);
    }
    /**
     * Both branches give 5, so a read before anything is stored yields 5 rather than 0.
     */
    public static int getDeliveryRange() {//deliveryRange

        if(isNotNull())
            return sharePreferenceUtils.getInt("deliveryRange", 5);
        else
            return 5;
    }

    /**
     * Int under sellCountType, where 1 and 0 are the values named in the getter's note.
     */
    public static void putSellCountType( int sellCountType) {
        if(isNotNull())
            sharePreferenceUtils.putInt("sellCountType", sellCountType);
    }
    /**
     * Defaults to 1 in both branches, so sell counts count as not virtual until 0 is written.
     */
    public static int getSellCountType() {//1  不虚拟       0 虚拟
        if(isNotNull())
            return sharePreferenceUtils.getInt("sellCountType", 1);
        else
            return 1;
    }

    /**
     * Int flag under isAutoZhekouGood, written only when the store exists.
     */
    public static void putIsAutoZhekouGood( int IsShow) {
        if(isNotNull())
            sharePreferenceUtils.putInt("isAutoZhekouGood", IsShow);
    }
    /**
     * Unset and uninitialised both read as 0.
     */
    public static int getIsAutoZhekouGood() {
        if(isNotNull())
            return sharePreferenceUtils.getInt("isAutoZhekouGood", 0);
        else
            return 0;
    }
    /**
     * Int flag under isCashOnDelivery; the parameter name is shared with the tip setters.
     */
    public static void putIsCashOnDelivery( int IsShow) {
        if(isNotNull())
            sharePreferenceUtils.putInt("isCashOnDelivery", IsShow);
    }
    /**
     * Defaults to 0 in both branches, so cash on delivery counts as not accepted until 1 is
     * stored.
     */
    public static int getIsCashOnDelivery() {//0 商家不接受货到付款  1 商家接受货到付款
        if(isNotNull())
            return sharePreferenceUtils.getInt("isCashOnDelivery", 0);
        else
            return 0;
    }

    /**
     * Kept as a string code; the per-type amounts are stored separately through
     * putShopDeliveryValue, putShopDeliveryRange and putShopDeliveryPre.
     */
    public static void putShopDeliveryPriceType( String IsShow) {
        if(isNotNull())
            sharePreferenceUtils.putString("shopDeliveryPriceType", IsShow);
    }
    /**
     * Both branches give "1", the first type in the note, so a shop with nothing stored is charged
     * per order.
     */
    public static String  getShopDeliveryPriceType() {//送货收费方式：1是按订单收费；2是按距离收费；3是按商品数量收费
        if(isNotNull())
            return sharePreferenceUtils.getString("shopDeliveryPriceType", "1");
        else
            return "1";
    }


    /**
     * The unit symbol is stored verbatim; nothing here validates it.
     */
    public static void putCurrencyUnit( String IsShow) {
        if(isNotNull())
            sharePreferenceUtils.putString("currencyUnit", IsShow);
    }
    /**
     * Falls back to "￥" in both branches, so prices carry that symbol until another unit is
     * stored.
     */
    public static String getCurrencyUnit() {
        if(isNotNull())
            return sharePreferenceUtils.getString("currencyUnit", "￥");
        else
            return "￥";
    }

    /**
     * Int rate under runningDistanceRate; the parameter name is reused from the vip setter.
     */
    public static void putRunningDistanceRate( int hasVip) {
        if(isNotNull())
            sharePreferenceUtils.putInt("runningDistanceRate", hasVip);
    }
    /**
     * Both branches give 0.
     */
    public static int getRunningDistanceRate() {//runningDistanceRate
        if(isNotNull())
            return sharePreferenceUtils.getInt("runningDistanceRate", 0);
        else
            return 0;
    }

    //HASSHOWSELLCOUNT  1   显示销量    0不显示销量
    public static void putHasShowSellCount( String MinePageGallery) {
        // String flag; with no store the write is dropped.
        if(isNotNull())
            sharePreferenceUtils.putString("hasShowSellCount", MinePageGallery);
    }
    /**
     * Unset gives "0", matching the no-count value in the note above the setter.
     */
    public static String getHasShowSellCount() {
        if(isNotNull())
            return sharePreferenceUtils.getString("hasShowSellCount", "0");
        else
            return "0";
    }
    /**
     * String flag under isShowMerchantsSettled.
     */
    public static void putIsShowMerchantsSettled( String MinePageGallery) {
        if(isNotNull())
            sharePreferenceUtils.putString("isShowMerchantsSettled", MinePageGallery);
    }
    /**
     * Defaults to "0" in both branches.
     */
    public static String getIsShowMerchantsSettled() {
        if(isNotNull())
            return sharePreferenceUtils.getString("isShowMerchantsSettled", "0");
        else
            return "0";
    }
    // 显示入驻总开关                                 0  不显示入驻   1 显示入驻申请  2显示城市申请
    public static void putIsShowCityApplication( String MinePageGallery) {
        // Takes one of the string codes "0", "1" or "2" listed above; other text is stored as
        // given.
        if(isNotNull())
            sharePreferenceUtils.putString("isShowCityApplication", MinePageGallery);
    }
    /**
     * Both branches give "0", so no application entry is shown until a code is stored.
     */
    public static String getIsShowCityApplication() {
        if(isNotNull())
            return sharePreferenceUtils.getString("isShowCityApplication", "0");
        else
            return "0";
    }
    //  定位其他城市默认选中哪个城市
    public static void putSetDefaultAreaCode(Integer vipType) {
        // Takes a boxed Integer and hands it to putInt under setDefaultAreaCode.
        if(isNotNull())
            sharePreferenceUtils.putInt("setDefaultAreaCode", vipType);
    }
    /**
     * Returns an Integer boxed from the int read; unset and uninitialised both give 0.
     */
    public static Integer getSetDefaultAreaCode(){
        if(isNotNull())
            return sharePreferenceUtils.getInt("setDefaultAreaCode", 0);
        else
            return 0;
    }
    //  骑行测算距离跟商家配送单价是否成正比 1 成正比 有骑行距离测算
    public static void putIsRedingDistance(Integer vipType) {
        // The method name says Reding but the key is isRidingDistance, so searches for stored data
        // must use the key string.
        if(isNotNull())
            sharePreferenceUtils.putInt("isRidingDistance", vipType);
    }
    /**
     * Both branches give 0, so distance proportionality is off until 1 is stored.
     */
    public static Integer getIsRedingDistance(){
        if(isNotNull())
            return sharePreferenceUtils.getInt("isRidingDistance", 0);
        else
            return 0;
    }
     //hasNewUserRedPacket
    public static void putHasNewUserRedPacket( String hasVip) {
        // String flag under hasNewUserRedPacket.
        if(isNotNull())
            sharePreferenceUtils.putString("hasNewUserRedPacket", hasVip);
    }
    /**
     * Defaults to "1", so the new-user packet counts as present until another value is stored.
     */
    public static String getHasNewUserRedPacket() {//1
        if(isNotNull())
            return sharePreferenceUtils.getString("hasNewUserRedPacket", "1");
        else
            return "1";
    }

    //PAYREWARDREDPACKET
    public static void putHasPayRedPacket( String hasVip) {
        // String flag under hasPayRedPacket.
        if(isNotNull())
            sharePreferenceUtils.putString("hasPayRedPacket", hasVip);
    }
    /**
     * Defaults to "" rather than "0", so callers testing for "0" will not match an unset key.
     */
    public static String getHasPayRedPacket() {
        if(isNotNull())
            return sharePreferenceUtils.getString("hasPayRedPacket", "");
        else
            return "";
    }

    //hasShareRedPacket
    public static void putHasShareRedPacket( String hasVip) {
        // String flag under hasShareRedPacket.
        if(isNotNull())
            sharePreferenceUtils.putString("hasShareRedPacket", hasVip);
    }
    /**
     * Defaults to "1" in both branches.
     */
    public static String getHasShareRedPacket() {
        if(isNotNull())
            return sharePreferenceUtils.getString("hasShareRedPacket", "1");
        else
            return "1";
    }

    /**
     * String under showWelcomeAdvert, stored as given.
     */
    public static void putShowWelcomeAdvert( String hasVip) {
        if(isNotNull())
            sharePreferenceUtils.putString("showWelcomeAdvert", hasVip);
    }
    /**
     * Empty text when unset or before init.
     */
    public static String getShowWelcomeAdvert() {
        if(isNotNull())
            return sharePreferenceUtils.getString("showWelcomeAdvert", "");
        else
            return "";
    }

    /**
     * Writes userMapType, the same key the misspelled getter below reads.
     */
    public static void putUserMapType( String hasVip) {//USERMAPTYPE
        if(isNotNull())
            sharePreferenceUtils.putString("userMapType", hasVip);
    }
    /**
     * The getter's name ends in Typet but it reads userMapType, the key putUserMapType writes.
     */
    public static String getUserMapTypet() {
        if(isNotNull())
            return sharePreferenceUtils.getString("userMapType", "");
        else
            return "";
    }
    /**
     * String flag under hasWXLogin.
     */
    public static void putHasWXLogin( String MinePageGallery) {//hasWXLogin   1 有微信
        if(isNotNull())
            sharePreferenceUtils.putString("hasWXLogin", MinePageGallery);
    }
    /**
     * Defaults to "1", so that login option counts as available until another value is stored.
     */
    public static String getHasWXLogin() {
        if(isNotNull())
            return sharePreferenceUtils.getString("hasWXLogin", "1");
        else
            return "1";
    }
    /**
     * The key is spelled userHasTelCodeLogin, with a capital H unlike the note above.
     */
    public static void putUserHasTelCodeLogin( String MinePageGallery) {//userhasTelCodeLogin   1有手机验证  登录
        if(isNotNull())
            sharePreferenceUtils.putString("userHasTelCodeLogin", MinePageGallery);
    }
    /**
     * Defaults to "1" in both branches.
     */
    public static String getUserHasTelCodeLogin() {
        if(isNotNull())
            return sharePreferenceUtils.getString("userHasTelCodeLogin", "1");
        else
            return "1";
    }
    /**
     * String under hasFenxiao; unset reads as "" below, not "0".
     */
    public static void putHasFenxiao( String MinePageGallery) {
        if(isNotNull())
            sharePreferenceUtils.putString("hasFenxiao", MinePageGallery);
    }
    /**
     * Empty text when unset or before init.
     */
    public static String getHasFenxiao() {
        if(isNotNull())
            return sharePreferenceUtils.getString("hasFenxiao", "");
        else
            return "";
    }

    /**
     * String flag under hasChongzhi.
     */
    public static void putHasChongzhi( String MinePageGallery) {
        if(isNotNull())
            sharePreferenceUtils.putString("hasChongzhi", MinePageGallery);
    }
    /**
     * Defaults to "0".
     */
    public static String getHasChongzhi() {
        if(isNotNull())
            return sharePreferenceUtils.getString("hasChongzhi", "0");
        else
            return "0";
    }
    /**
     * The key is the upper-case DELIVERY_FLAG; key lookup is case-sensitive, so a lower-case
     * spelling elsewhere would be a different entry.
     */
    public static void putDelivery_flag( String MinePageGallery) {
        if(isNotNull())
            sharePreferenceUtils.putString("DELIVERY_FLAG", MinePageGallery);
    }
    /**
     * Unset gives "", not "0", so only a stored "1" matches the note.
     */
    public static String getDelivery_flag() {//1  实时配送
        if(isNotNull())
            return sharePreferenceUtils.getString("DELIVERY_FLAG", "");
        else
            return "";
    }
    /**
     * The key is written in capitals as HASPARTIALREFUND.
     */
    public static void putHasPartialRefund( String MinePageGallery) {
        if(isNotNull())
            sharePreferenceUtils.putString("HASPARTIALREFUND", MinePageGallery);
    }
    /**
     * Defaults to "0", so partial refunds stay off until "1" is stored.
     */
    public static String getHasPartialRefund() {//1  启动部分退货 退款功能
        if(isNotNull())
            return sharePreferenceUtils.getString("HASPARTIALREFUND", "0");
        else
            return "0";
    }
    /**
     * String flag under hasAgainOrder.
     */
    public static void putHasAgainOrder( String MinePageGallery) {
        if(isNotNull())
            sharePreferenceUtils.putString("hasAgainOrder", MinePageGallery);
    }
    /**
     * Defaults to "1" in both branches.
     */
    public static String getHasAgainOrder() {
        if(isNotNull())
            return sharePreferenceUtils.getString("hasAgainOrder", "1");
        else
            return "1";
    }
    /**
     * String flag under hasWallet.
     */
    public static void putHasWallet( String MinePageGallery) {
        if(isNotNull())
            sharePreferenceUtils.putString("hasWallet", MinePageGallery);
    }
    /**
     * Defaults to "0".
     */
    public static String getHasWallet() {
        if(isNotNull())
            return sharePreferenceUtils.getString("hasWallet", "0");
        else
            return "0";
    }
    /**
     * String flag under hasWeightCost.
     */
    public static void putHasWeightCost( String MinePageGallery) {
        if(isNotNull())
            sharePreferenceUtils.putString("hasWeightCost", MinePageGallery);
    }
    /**
     * Defaults to "0" in both branches.
     */
    public static String getHasWeightCost() {
        if(isNotNull())
            return sharePreferenceUtils.getString("hasWeightCost", "0");
        else
            return "0";
    }

    /**
     * String flag under hasVRPanoramic.
     */
    public static void putHasVRPanoramic( String MinePageGallery) {
        if(isNotNull())
            sharePreferenceUtils.putString("hasVRPanoramic", MinePageGallery);
    }
    /**
     * Defaults to "0".
     */
    public static String getHasVRPanoramic() {
        if(isNotNull())
            return sharePreferenceUtils.getString("hasVRPanoramic", "0");
        else
            return "0";
    }

    /**
     * String flag under hasStock.
     */
    public static void putHasStock( String MinePageGallery) {
        if(isNotNull())
            sharePreferenceUtils.putString("hasStock", MinePageGallery);
    }
    /**
     * Defaults to "0" in both branches.
     */
    public static String getHasStock() {
        if(isNotNull())
            return sharePreferenceUtils.getString("hasStock", "0");
        else
            return "0";
    }
    //USERHASSYSNOTICE
    public static void putUserHasSysNotice( String MinePageGallery) {
        // Stored under userHasSysNotice, in camel case unlike the capitalised note above.
        if(isNotNull())
            sharePreferenceUtils.putString("userHasSysNotice", MinePageGallery);
    }
    /**
     * Defaults to "0".
     */
    public static String getUserHasSysNotice() {
        if(isNotNull())
            return sharePreferenceUtils.getString("userHasSysNotice", "0");
        else
            return "0";
    }

    /**
     * String flag under hasHXChart.
     */
    public static void putHasHXChart( String MinePageGallery) {
        if(isNotNull())
            sharePreferenceUtils.putString("hasHXChart", MinePageGallery);
    }
    /**
     * Defaults to "0" in both branches.
     */
    public static String getHasHXChart() {
        if(isNotNull())
            return sharePreferenceUtils.getString("hasHXChart", "0");
        else
            return "0";
    }


    /**
     * Style code kept as text under bannerStyle.
     */
    public static void putBannerStyle( String MinePageGallery) {
        if(isNotNull())
            sharePreferenceUtils.putString("bannerStyle", MinePageGallery);
    }
    /**
     * Defaults to "0".
     */
    public static String getBannerStyle() {
        if(isNotNull())
            return sharePreferenceUtils.getString("bannerStyle", "0");
        else
            return "0";
    }
    //userbannershowtype
    public static void putUserBannerShowType( String MinePageGallery) {
        // Show-type code kept as text under userBannerShowType.
        if(isNotNull())
            sharePreferenceUtils.putString("userBannerShowType", MinePageGallery);
    }
    /**
     * Defaults to "2" rather than "0", so an unset value selects show type 2.
     */
    public static String getUserBannerShowType() {
        if(isNotNull())
            return sharePreferenceUtils.getString("userBannerShowType", "2");
        else
            return "2";
    }
    //showUserProtocol
    public static void putIsShowUserProtocol( String MinePageGallery) {//1 显示//不选勾隐藏 微信授权登录协议
        // Stored under isShowUserProtocol, not the showUserProtocol name in the note above.
        if(isNotNull())
            sharePreferenceUtils.putString("isShowUserProtocol", MinePageGallery);
    }
    /**
     * Defaults to "0", so the protocol is hidden until "1" is stored.
     */
    public static String getIsShowUserProtocol() {
        if(isNotNull())
            return sharePreferenceUtils.getString("isShowUserProtocol", "0");
        else
            return "0";
    }

    //HASCOMMENT
    public static void putHasUserComment( String MinePageGallery) {//api 1 可 评论
        // Stored under hasUserComment, not the HASCOMMENT name in the note above.
        if(isNotNull())
            sharePreferenceUtils.putString("hasUserComment", MinePageGallery);
    }
    /**
     * Defaults to "1", so commenting counts as allowed until another value is stored.
     */
    public static String getHasUserComment() {
        if(isNotNull())
            return sharePreferenceUtils.getString("hasUserComment", "1");
        else
            return "1";
    }

    //isShowInternational
    public static void putIsShowInternational( String MinePageGallery) {
        // String flag under isShowInternational.
        if(isNotNull())
            sharePreferenceUtils.putString("isShowInternational", MinePageGallery);
    }
    /**
     * Defaults to "0".
     */
    public static String getIsShowInternational() {
        if(isNotNull())
            return sharePreferenceUtils.getString("isShowInternational", "0");
        else
            return "0";
    }
    //internationalLanguage  ISSHOWINTERNATIONAL   ""   支持自动切换语言
    public static void putInternationalLanguage( String MinePageGallery) {
        // Language code stored as given under internationalLanguage.
        if(isNotNull())
            sharePreferenceUtils.putString("internationalLanguage", MinePageGallery);
    }
    /**
     * Returns "" when unset, the value that the note above ties to automatic language switching.
     */
    public static String getInternationalLanguage() {
        if(isNotNull())
            return sharePreferenceUtils.getString("internationalLanguage", "");
        else
            return "";
    }

    /**
     * The URL is kept under the key googlemapurl, whose spelling differs from the method name.
     */
    public static void putGoogleH5Url(String url) {
        if(isNotNull())
            sharePreferenceUtils.putString("googlemapurl", url);
    }
    /**
     * Empty text when unset or before init.
     */
    public static  String getGoogleH5Url() {
        if(isNotNull())
            return sharePreferenceUtils.getString("googlemapurl", "");
        else
            return "";
    }

    /**
     * String flag under isBusinessDistrict.
     */
    public static void putIsBusinessDistrict( String MinePageGallery) {
        if(isNotNull())
            sharePreferenceUtils.putString("isBusinessDistrict", MinePageGallery);
    }
    /**
     * Defaults to "0".
     */
    public static String getIsBusinessDistrict() {
        if(isNotNull())
            return sharePreferenceUtils.getString("isBusinessDistrict", "0");
        else
            return "0";
    }
    //hasRecommendAward
    public static void putHasRecommendAward( String MinePageGallery) {
        // String flag under hasRecommendAward.
        if(isNotNull())
            sharePreferenceUtils.putString("hasRecommendAward", MinePageGallery);
    }
    /**
     * Defaults to "1" in both branches.
     */
    public static String getHasRecommendAward() {
        if(isNotNull())
            return sharePreferenceUtils.getString("hasRecommendAward", "1");
        else
            return "1";
    }

    //HASSTYLE 1  启用界面主题
    public static void putHasStyle( String MinePageGallery) {
        // String flag under hasStyle.
        if(isNotNull())
            sharePreferenceUtils.putString("hasStyle", MinePageGallery);
    }
    /**
     * Defaults to "1", so themes count as enabled until another value is stored.
     */
    public static String getHasStyle() {
        if(isNotNull())
            return sharePreferenceUtils.getString("hasStyle", "1");
        else
            return "1";
    }
    //isShowIntegralMall  1  积分商城
    public static void putIsShowIntegralMall( String MinePageGallery) {
        // String flag under isShowIntegralMall.
        if(isNotNull())
            sharePreferenceUtils.putString("isShowIntegralMall", MinePageGallery);
    }
    /**
     * Defaults to "0", so the mall entry stays off until "1" is stored.
     */
    public static String getIsShowIntegralMall() {
        if(isNotNull())
            return sharePreferenceUtils.getString("isShowIntegralMall", "0");
        else
            return "0";
    }
    //ISSHOWUSERSIGNIN
    public static void putIsShowUserSignin( String MinePageGallery) {
        // Stored under isShowUserSignin, in camel case unlike the capitalised note above.
        if(isNotNull())
            sharePreferenceUtils.putString("isShowUserSignin", MinePageGallery);
    }
    /**
     * Defaults to "0".
     */
    public static String getIsShowUserSignin() {
        if(isNotNull())
            return sharePreferenceUtils.getString("isShowUserSignin", "0");
        else
            return "0";
    }
    // 商户分配的专属图标
    public static void putIsShowEgglaStyle( String MinePageGallery) {
        // The key is isShowEgglaStyleDrawble, longer than the method name, so both methods must
        // keep that exact spelling.
        if(isNotNull())
            sharePreferenceUtils.putString("isShowEgglaStyleDrawble", MinePageGallery);
    }
    /**
     * Reads the same isShowEgglaStyleDrawble key; defaults to "0".
     */
    public static String getIsShowEgglaStyle() {
        if(isNotNull())
            return sharePreferenceUtils.getString("isShowEgglaStyleDrawble", "0");
        else
            return "0";
    }

    //REDPACKETUSETYPE
    //1为已领取不可重复领取，0为领取多张
    public static void putRedPacketUseType( String redPacketUseType) {
        // Takes "1" or "0" as described above; other strings are stored unchanged.
        if(isNotNull())
            sharePreferenceUtils.putString("redPacketUseType", redPacketUseType);
    }
    /**
     * Returns "" when unset, which matches neither code in the note.
     */
    public static String getRedPacketUseType() {
        if(isNotNull())
            return sharePreferenceUtils.getString("redPacketUseType", "");
        else
            return "";
    }
    //SHOPCOMMENTLISTHIDDEN
    public static void putIsHiddenCommenList( String MinePageGallery) {//1  隐藏评论头像
        // Stored under isHiddenCommenList.
        if(isNotNull())
            sharePreferenceUtils.putString("isHiddenCommenList", MinePageGallery);
    }
    /**
     * Defaults to "0", so avatars are shown until "1" is stored.
     */
    public static String getIsHiddenCommenList() {
        if(isNotNull())
            return sharePreferenceUtils.getString("isHiddenCommenList", "0");
        else
            return "0";
    }
    /**
     * Writes sysApiVersion; the parameter is named url but carries the version text.
     */
    public static void putSysApiVersion( String url) {
        if(isNotNull())
            sharePreferenceUtils.putString("sysApiVersion", url);
    }
    /**
     * The getter is named getApiVersion yet reads sysApiVersion, the key putSysApiVersion writes.
     */
    public  static String getApiVersion() {
        if(isNotNull())
            return sharePreferenceUtils.getString("sysApiVersion", "");
        else
            return "";
    }

    //hasShowBianMinXinXi  暂不使用便民信息入口
    public static void putHasShowBianMinXinXi( String hasVip) {
        // String flag under hasShowBianMinXinXi.
        if(isNotNull())
            sharePreferenceUtils.putString("hasShowBianMinXinXi", hasVip);
    }
    /**
     * Defaults to "0".
     */
    public static String getHasShowBianMinXinXi() {
        if(isNotNull())
            return sharePreferenceUtils.getString("hasShowBianMinXinXi", "0");
        else
            return "0";
    }
    //hasShareWxApp
    public static void putHasShareWxApp( String hasVip) {
        // String flag under hasShareWxApp.
        if(isNotNull())
            sharePreferenceUtils.putString("hasShareWxApp", hasVip);
    }
    /**
     * Defaults to "0" in both branches.
     */
    public static String getHasShareWxApp() {
        if(isNotNull())
            return sharePreferenceUtils.getString("hasShareWxApp", "0");
        else
            return "0";
    }
    //showBianMinXinXiVersion    0  只是用本地版本号识别是否升级更新    1 只用更新版本号识别是否升级更新     2 都为升级符合是即更新
    public static void putShowBianMinXinXiVersion( String hasVip) {
        // The key starts with a capital S, as ShowBianMinXinXiVersion, and takes one of the codes
        // "0", "1" or "2" listed above.
        if(isNotNull())
            sharePreferenceUtils.putString("ShowBianMinXinXiVersion", hasVip);
    }
    /**
     * Defaults to "0", the first mode in the note.
     */
    public static String getShowBianMinXinXiVersion() {
        if(isNotNull())
            return sharePreferenceUtils.getString("ShowBianMinXinXiVersion", "0");
        else
            return "0";
    }
    //ShowAutomaticTransfer   默认为0
    public static void putShowAutomaticTransfer( String hasVip) {
        // String flag under ShowAutomaticTransfer, with a capital S.
        if(isNotNull())
            sharePreferenceUtils.putString("ShowAutomaticTransfer", hasVip);
    }
    /**
     * Returns "0" both when unset and before init.
     */
    public static String getShowAutomaticTransfer() {
        if(isNotNull())
            return sharePreferenceUtils.getString("ShowAutomaticTransfer", "0");
        else
            return "0";
    }
    //登录成功之后返回的token
    public static void putAccessToken(String name) {
        // Overwrites any earlier token; nothing here clears it apart from writing a new value such
        // as "".
        if(isNotNull())
            sharePreferenceUtils.putString("access_token", name);
    }
    /**
     * An unset token and a missing store both give "", so an empty result alone cannot show
     * whether the user signed out or the store was never set up.
     */
    public static String getAccessToken() {//获取token
        if(isNotNull())
            return sharePreferenceUtils.getString("access_token", "");
        else
            return "";
    }



    /**
     * Kept under username, a separate key from logininputusername below.
     */
    public static void putShareUserName(String name) {
        if(isNotNull())
            sharePreferenceUtils.putString("username", name);
    }
    /**
     * Empty text when unset or before init.
     */
    public static String getShareUserName() {//获取用户名
        if(isNotNull())
            return sharePreferenceUtils.getString("username", "");
        else
            return "";
    }
    //logininputusername
    public static void putUserLoginName( String logininputusername) {
        // Holds what was typed into the login field, under its own key logininputusername.
        if(isNotNull())
            sharePreferenceUtils.putString("logininputusername", logininputusername);
    }
    /**
     * Returns "" when nothing was typed and saved.
     */
    public static String getUserLoginName() {
        if(isNotNull())
            return sharePreferenceUtils.getString("logininputusername", "");
        else
            return "";
    }


    /**
     * Stored under password as the plain string passed in.
     */
    public static void putPassWord(String name) {
        if(isNotNull())
            sharePreferenceUtils.putString("password", name);
    }
    /**
     * Empty text when unset or before init.
     */
    public static String getPassWord() {//获取密码
        if(isNotNull())
            return sharePreferenceUtils.getString("password", "");
        else
            return "";
    }


    /**
     * Kept under the short key name.
     */
    public static void putShareName(String name) {
        if(isNotNull())
            sharePreferenceUtils.putString("name", name);
    }
    /**
     * Returns "" when unset.
     */
    public static String getShareName() {//获取名称
        if(isNotNull())
            return sharePreferenceUtils.getString("name", "");
        else
            return "";
    }
    /**
     * Phone number kept as text under telPhone.
     */
    public static void putShareTelPhone(String name) {
        if(isNotNull())
            sharePreferenceUtils.putString("telPhone", name);
    }
    /**
     * Empty text when unset.
     */
    public static String getShareTelPhone() {//获取
        if(isNotNull())
            return sharePreferenceUtils.getString("telPhone", "");
        else
            return "";
    }
    /**
     * Avatar value kept as text under avatar.
     */
    public static void putShareAvatar(String name) {
        if(isNotNull())
            sharePreferenceUtils.putString("avatar", name);
    }
    /**
     * Returns "" when unset or before init.
     */
    public static String getShareAvatar() {//获取
        if(isNotNull())
            return sharePreferenceUtils.getString("avatar", "");
        else
            return "";
    }
    //openid
    public static void putWXOpenId(String name) {
        // Stored under wxopenid, all lower case.
        if(isNotNull())
            sharePreferenceUtils.putString("wxopenid", name);
    }
    /**
     * Empty text when unset.
     */
    public static String getWXOpenId() {//获取
        if(isNotNull())
            return sharePreferenceUtils.getString("wxopenid", "");
        else
            return "";
    }

    //wxSignPhoto
    public static void putWXPhoto(String name) {
        // Stored under wxSignPhoto.
        if(isNotNull())
            sharePreferenceUtils.putString("wxSignPhoto", name);
    }
    /**
     * Returns "" when unset.
     */
    public static String getWXPhoto() {//获取
        if(isNotNull())
            return sharePreferenceUtils.getString("wxSignPhoto", "");
        else
            return "";
    }
    //wxName
    public static void putWXName(String name) {
        // Stored under wxName.
        if(isNotNull())
            sharePreferenceUtils.putString("wxName", name);
    }
    /**
     * Empty text when unset or before init.
     */
    public static String getWXName() {//获取
        if(isNotNull())
            return sharePreferenceUtils.getString("wxName", "");
        else
            return "";
    }
    //userProvince
    public static void putUserProvince(String name) {
        // Stored under userProvince, separate from the selected and located province keys further
        // down.
        if(isNotNull())
            sharePreferenceUtils.putString("userProvince", name);
    }
    /**
     * Returns "" when unset.
     */
    public static String getUserProvince() {//获取
        if(isNotNull())
            return sharePreferenceUtils.getString("userProvince", "");
        else
            return "";
    }
    /**
     * Stored under userCity, separate from userSelectedCity and userLocationCity.
     */
    public static void putUserCity(String name) {
        if(isNotNull())
            sharePreferenceUtils.putString("userCity", name);
    }
    /**
     * Empty text when unset.
     */
    public static String getUserCity() {//获取
        if(isNotNull())
            return sharePreferenceUtils.getString("userCity", "");
        else
            return "";
    }

    /**
     * Int-typed under user_type, which uses an underscore unlike most keys here.
     */
    public static void putShareUserType(int name) {
        if(isNotNull())
            sharePreferenceUtils.putInt("user_type", name);
    }
    /**
     * Returns an Integer boxed from the int read; unset and uninitialised both give 0.
     */
    public static Integer getShareUserType() {//获取用户类型
        if(isNotNull())
            return sharePreferenceUtils.getInt("user_type", 0);
        else
            return 0;
    }
    /**
     * The default delivery address fields are stored as separate strings, so updating one of them
     * does not touch the others.
     */
    public static void putShareUserDefaultAddress(String name) {
        if(isNotNull())
            sharePreferenceUtils.putString("userDefaultAddress", name);
    }
    /**
     * Returns "" when unset.
     */
    public static String getShareUserDefaultAddress() {//获取
        if(isNotNull())
            return sharePreferenceUtils.getString("userDefaultAddress", "");
        else
            return "";
    }
    /**
     * Latitude kept as text, not as a number.
     */
    public static void putShareUserDefaultLAT(String name) {
        if(isNotNull())
            sharePreferenceUtils.putString("userDefaultLat", name);
    }
    /**
     * Unset gives "", which Double.parseDouble rejects, so parsing code should check for empty
     * text first.
     */
    public static String getShareUserDefaultLAT() {//获取
        if(isNotNull())
            return sharePreferenceUtils.getString("userDefaultLat", "");
        else
            return "";
    }
    /**
     * Longitude kept as text under userDefaultLng.
     */
    public static void putShareUserDefaultLNG(String name) {
        if(isNotNull())
            sharePreferenceUtils.putString("userDefaultLng", name);
    }
    /**
     * Unset gives "", the same edge case as the latitude above.
     */
    public static String getShareUserDefaultLNG() {//获取
        if(isNotNull())
            return sharePreferenceUtils.getString("userDefaultLng", "");
        else
            return "";
    }
    /**
     * The delivery id is kept as a string, even if it looks numeric.
     */
    public static void putShareUserDefaultDeliveryID(String name) {
        if(isNotNull())
            sharePreferenceUtils.putString("userDefaultDeliveryId", name);
    }
    /**
     * Returns "" when unset.
     */
    public static String getShareUserDefaultDeliveryID() {//获取
        if(isNotNull())
            return sharePreferenceUtils.getString("userDefaultDeliveryId", "");
        else
            return "";
    }
    /**
     * Stored under userDefaultDeliveryName.
     */
    public static void putShareUserDefaultDeliveryName(String name) {
        if(isNotNull())
            sharePreferenceUtils.putString("userDefaultDeliveryName", name);
    }
    /**
     * Empty text when unset.
     */
    public static String getShareUserDefaultDeliveryName() {//获取
        if(isNotNull())
            return sharePreferenceUtils.getString("userDefaultDeliveryName", "");
        else
            return "";
    }
    /**
     * Stored under userDefaultDeliveryPhone.
     */
    public static void putShareUserDefaultDeliveryPhone(String name) {
        if(isNotNull())
            sharePreferenceUtils.putString("userDefaultDeliveryPhone", name);
    }
    /**
     * Returns "" when unset or before init.
     */
    public static String getShareUserDefaultDeliveryPhone() {//获取
        if(isNotNull())
            return sharePreferenceUtils.getString("userDefaultDeliveryPhone", "");
        else
            return "";
    }
    /**
     * A second address line under its own key, userDefaultAddress2.
     */
    public static void putShareUserDefaultAddress2(String name) {
        if(isNotNull())
            sharePreferenceUtils.putString("userDefaultAddress2", name);
    }
    /**
     * Empty text when unset.
     */
    public static String getShareUserDefaultAddress2() {//获取
        if(isNotNull())
            return sharePreferenceUtils.getString("userDefaultAddress2", "");
        else
            return "";
    }
    /**
     * The key is spelled userDefaultDeliverySchooId, without the l, and the getter below uses the
     * same spelling.
     */
    public static void putShareUserDefaultDeliverySchoolID(String name) {
        if(isNotNull())
            sharePreferenceUtils.putString("userDefaultDeliverySchooId", name);
    }
    /**
     * Reads userDefaultDeliverySchooId; returns "" when unset.
     */
    public static String getShareUserDefaultDeliverySchoolID() {//获取
        if(isNotNull())
            return sharePreferenceUtils.getString("userDefaultDeliverySchooId", "");
        else
            return "";
    }

    /**
     * Stored under the upper-case key ISHAVE_HONG_BAO.
     */
    public static void putHaveHongBao(String name) {
        if(isNotNull())
            sharePreferenceUtils.putString("ISHAVE_HONG_BAO", name);
    }
    /**
     * Returns "" when unset, not "0".
     */
    public static String getHaveHongBao() {//获取
        if(isNotNull())
            return sharePreferenceUtils.getString("ISHAVE_HONG_BAO", "");
        else
            return "";
    }

    /**
     * A count kept as text under HONGBAOSIZE.
     */
    public static void putHongBaoSize(String name) {
        if(isNotNull())
            sharePreferenceUtils.putString("HONGBAOSIZE", name);
    }
    /**
     * Defaults to "0", so Integer.parseInt on an unset value gives zero rather than an exception.
     */
    public static String getHongBaoSize() {//获取
        if(isNotNull())
            return sharePreferenceUtils.getString("HONGBAOSIZE", "0");
        else
            return "0";
    }

    /**
     * String under hasPermissionPopup.
     */
    public static void putHasPermissionPopup(String name) {
        if(isNotNull())
            sharePreferenceUtils.putString("hasPermissionPopup", name);
    }
    /**
     * Empty text when unset.
     */
    public static String getHasPermissionPopup() {//获取
        if(isNotNull())
            return sharePreferenceUtils.getString("hasPermissionPopup", "");
        else
            return "";
    }

    /**
     * One of the boolean keys; it goes through putBoolean.
     */
    public static void putIsInstalled(boolean isInstalled) {
        if(isNotNull())
            sharePreferenceUtils.putBoolean("isInstalled", isInstalled);
    }
    /**
     * Uses the one-argument getBoolean, so an unset key yields whatever default
     * SharePreferenceUtils picks, while a missing store yields false.
     */
    public static boolean getIsInstalled() {//获取
        if(isNotNull())
            return sharePreferenceUtils.getBoolean("isInstalled");
        else
            return false;
    }

    /**
     * The key is spelled intnstalled_language, and the getter below must keep that exact text.
     */
    public static void putIsInstalledLanguage(boolean isInstalledLanguage) {
        if(isNotNull())
            sharePreferenceUtils.putBoolean("intnstalled_language", isInstalledLanguage);
    }
    /**
     * As with getIsInstalled, the no-store branch returns false and the unset-key result comes
     * from SharePreferenceUtils.
     */
    public static boolean getIsInstalledLanguage() {//获取
        if(isNotNull())
            return sharePreferenceUtils.getBoolean("intnstalled_language");
        else
            return false;
    }
    /**
     * Stored under userSelectedCity.
     */
    public static void putUserSelectCity(String name) {
        if(isNotNull())
            sharePreferenceUtils.putString("userSelectedCity", name);
    }
    /**
     * The caller supplies the fallback, which is returned both for an unset key and when there is
     * no store, so a caller that passes null gets null back.
     */
    public static String getUserSelectCity(String decDefault) {//获取
        if(isNotNull())
            return sharePreferenceUtils.getString("userSelectedCity", decDefault);
        else
            return decDefault;
    }
    /**
     * Writes easyinfo_userSelectedCounty, a different key from userSelectedCounty used by
     * putUserSelectCountry, so the two values are independent.
     */
    public static void putUserSelectDistrict(String name) {
        if(isNotNull())
            sharePreferenceUtils.putString("easyinfo_userSelectedCounty", name);
    }
    /**
     * Reads easyinfo_userSelectedCounty; returns "" when unset.
     */
    public static String getUserSelectDistrict() {//获取
        if(isNotNull())
            return sharePreferenceUtils.getString("easyinfo_userSelectedCounty", "");
        else
            return "";
    }
    /**
     * Stored under userSelectedProvince.
     */
    public static void putUserSelectProvince(String name) {
        if(isNotNull())
            sharePreferenceUtils.putString("userSelectedProvince", name);
    }
    /**
     * Empty text when unset.
     */
    public static String getUserSelectProvince() {//获取
        if(isNotNull())
            return sharePreferenceUtils.getString("userSelectedProvince", "");
        else
            return "";
    }


    /**
     * Stored under homeaddress, all lower case; the parameter is named url but holds the address.
     */
    public static void putHomeAddress(String url) {
        if(isNotNull())
            sharePreferenceUtils.putString("homeaddress", url);
    }
    /**
     * Returns "" when unset.
     */
    public static String getHomeAddress() {
        if(isNotNull())
            return sharePreferenceUtils.getString("homeaddress", "");
        else
            return "";
    }

    /**
     * The located address, kept apart from the user-selected address under its own key.
     */
    public static void putUserLocationAddress(String name) {
        if(isNotNull())
            sharePreferenceUtils.putString("userLocationAddress", name);
    }
    /**
     * Empty text when unset.
     */
    public static String getUserLocationAddress() {//获取
        if(isNotNull())
            return sharePreferenceUtils.getString("userLocationAddress", "");
        else
            return "";
    }


    /**
     * Selected latitude kept as text.
     */
    public static void putUserSelectedLat(String name) {
        if(isNotNull())
            sharePreferenceUtils.putString("userSelectedLat", name);
    }
    /**
     * Returns "" when unset.
     */
    public static String getUserSelectedLat() {//获取
        if(isNotNull())
            return sharePreferenceUtils.getString("userSelectedLat", "");
        else
            return "";
    }

    /**
     * Selected longitude kept as text.
     */
    public static void putUserSelectedLng(String name) {
        if(isNotNull())
            sharePreferenceUtils.putString("userSelectedLng", name);
    }
    /**
     * Returns "" when unset or before init.
     */
    public static String getUserSelectedLng() {//获取
        if(isNotNull())
            return sharePreferenceUtils.getString("userSelectedLng", "");
        else
            return "";
    }

    /**
     * Located latitude kept as text under userLocationLat.
     */
    public static void putUserLocationLat(String name) {
        if(isNotNull())
            sharePreferenceUtils.putString("userLocationLat", name);
    }
    /**
     * Defaults to "0.0", so parsing an unset value gives 0.0.
     */
    public static String getUserLocationLat() {//获取
        if(isNotNull())
            return sharePreferenceUtils.getString("userLocationLat", "0.0");
        else
            return "0.0";
    }
    /**
     * Located longitude kept as text under userLocationLng.
     */
    public static void putUserLocationLng(String name) {
        if(isNotNull())
            sharePreferenceUtils.putString("userLocationLng", name);
    }
    /**
     * Unlike the latitude getter, the default here is "", so an unset longitude does not parse as
     * a number.
     */
    public static String getUserLocationLng() {//获取
        if(isNotNull())
            return sharePreferenceUtils.getString("userLocationLng", "");
        else
            return "";
    }

    /**
     * Stored under userSelectedAddress.
     */
    public static void putUserSelectedAddress(String name) {
        if(isNotNull())
            sharePreferenceUtils.putString("userSelectedAddress", name);
    }
    /**
     * Empty text when unset.
     */
    public static String getUserSelectedAddress() {//获取
        if(isNotNull())
            return sharePreferenceUtils.getString("userSelectedAddress", "");
        else
            return "";
    }
    /**
     * Stored under userLocationProvince.
     */
    public static void putUserLocationProvince(String name) {
        if(isNotNull())
            sharePreferenceUtils.putString("userLocationProvince", name);
    }
    /**
     * Returns "" when unset.
     */
    public static String  getUserLocationProvince() {//获取
        if(isNotNull())
            return sharePreferenceUtils.getString("userLocationProvince", "");
        else
            return "";
    }
    /**
     * Despite the Country in its name, this writes userSelectedCounty.
     */
    public static void putUserSelectCountry(String name) {
        if(isNotNull())
            sharePreferenceUtils.putString("userSelectedCounty", name);
    }
    /**
     * Reads userSelectedCounty; returns "" when unset.
     */
    public static String getUserSelectCountry() {//获取
        if(isNotNull())
            return sharePreferenceUtils.getString("userSelectedCounty", "");
        else
            return "";
    }
    /**
     * Stored under userLocationCity.
     */
    public static void putUserLocationCity(String name) {
        if(isNotNull())
            sharePreferenceUtils.putString("userLocationCity", name);
    }
    /**
     * Empty text when unset.
     */
    public static String getUserLocationCity() {//获取
        if(isNotNull())
            return sharePreferenceUtils.getString("userLocationCity", "");
        else
            return "";
    }
    /**
     * Despite the Country in its name, this writes userLocationCounty.
     */
    public static void putUserLocationCountry(String name) {
        if(isNotNull())
            sharePreferenceUtils.putString("userLocationCounty", name);
    }
    /**
     * Reads userLocationCounty; returns "" when unset.
     */
    public static String getUserLocationCountry() {//获取
        if(isNotNull())
            return sharePreferenceUtils.getString("userLocationCounty", "");
        else
            return "";
    }






    //ExtractMoneyFlag
    public static String getExtractMoneyFlag() {
        // The getter for ExtractMoneyFlag comes before its setter here; it returns "" when unset
        // or before init.
        if(isNotNull())
            return sharePreferenceUtils.getString("ExtractMoneyFlag", "");
        else
            return "";
    }
    /**
     * Writes ExtractMoneyFlag; the parameter is named url but holds the flag value.
     */
    public static void putExtractMoneyFlag( String url) {
        if(isNotNull())
            sharePreferenceUtils.putString("ExtractMoneyFlag", url);
    }

    /**
     * Reads the upper-case key WXAPPID; returns "" when unset.
     */
    public static String getWxAppid() {
        if(isNotNull())
            return sharePreferenceUtils.getString("WXAPPID", "");
        else
            return "";
    }
    /**
     * Writes WXAPPID, the same upper-case key the getter above reads.
     */
    public static void putWxAppid( String url) {
        if(isNotNull())
            sharePreferenceUtils.putString("WXAPPID", url);
    }


    /**
     * Reads wxAppSecret; returns "" when unset or before init.
     */
    public static String getWxAppsecret() {
        if(isNotNull())
            return sharePreferenceUtils.getString("wxAppSecret", "");
        else
            return "";
    }
    /**
     * Writes wxAppSecret as the plain string given.
     */
    public static void putWxAppsecret( String url) {
        if(isNotNull())
            sharePreferenceUtils.putString("wxAppSecret", url);
    }






    /**
     * Reads lastPopType; returns "" when unset.
     */
    public static String getLastPopType() {
        if(isNotNull())
            return sharePreferenceUtils.getString("lastPopType", "");
        else
            return "";
    }
    /**
     * Writes lastPopType; the parameter is named pay but holds the type.
     */
    public static void putLastPopType( String pay) {
        if(isNotNull())
            sharePreferenceUtils.putString("lastPopType", pay);
    }
    // isSingleShop = "1"
    public static void putIsSingleShop( String isSingleShop) {
        // The expected stored value is "1", as the note above shows.
        if(isNotNull())
            sharePreferenceUtils.putString("isSingleShop", isSingleShop);
    }
    /**
     * Defaults to "0", so the app acts as multi-shop until "1" is stored.
     */
    public static String getIsSingleShop() {//是否是单店
        if(isNotNull())
            return sharePreferenceUtils.getString("isSingleShop", "0");
        else
            return "0";
    }



    /**
     * Language code under sameLanguage.
     */
    public static void putSysSameLanguage(String name) {
        if(isNotNull())
            sharePreferenceUtils.putString("sameLanguage", name);
    }
    /**
     * Falls back to "cn" in both branches, so language-dependent reads start from that code.
     */
    public static String getSysSameLanguage() {//获取
        if(isNotNull())
            return sharePreferenceUtils.getString("sameLanguage", "cn");
        else
            return "cn";
    }



    /**
     * The whole history is kept as one string under searchhistorywords; this method does no
     * splitting or joining.
     */
    public static void putSearchHistory(String name) {
        if(isNotNull())
            sharePreferenceUtils.putString("searchhistorywords", name);
    }
    /**
     * Returns "" when no history has been saved.
     */
    public static String getSearchHistory() {//获取
        if(isNotNull())
            return sharePreferenceUtils.getString("searchhistorywords", "");
        else
            return "";
    }
    /**
     * A separate history under egglasearchhistorywords, kept apart from the general search
     * history.
     */
    public static void putEgglaSearchHistory(String name) {
        if(isNotNull())
            sharePreferenceUtils.putString("egglasearchhistorywords", name);
    }
    /**
     * Empty text when unset.
     */
    public static String getEgglaSearchHistory() {//获取
        if(isNotNull())
            return sharePreferenceUtils.getString("egglasearchhistorywords", "");
        else
            return "";
    }

    /**
     * Stored under bianminHasShowBanner, a key that does not follow the method name.
     */
    public static void putBMXXShowBanner(String name) {
        if(isNotNull())
            sharePreferenceUtils.putString("bianminHasShowBanner", name);
    }
    /**
     * Returns "" when unset.
     */
    public static String getBMXXShowBanner() {//获取
        if(isNotNull())
            return sharePreferenceUtils.getString("bianminHasShowBanner", "");
        else
            return "";
    }

    //user_selected_location_shopid shop的id
    public static void putUserSelectLocationShopId(String name) {
        // The shop id is kept as text under user_selected_location_shopid.
        if(isNotNull())
            sharePreferenceUtils.putString("user_selected_location_shopid", name);
    }
    /**
     * Defaults to "0" in both branches, so an unset id parses as zero.
     */
    public static String getUserSelectLocationShopId() {//获取
        if(isNotNull())
            return sharePreferenceUtils.getString("user_selected_location_shopid", "0");
        else
            return "0";
    }


    /**
     * Writes shopHasShopCoupon, a different key from hasCoupon, which putHaveCoupon writes further
     * down.
     */
    public static void putHasCoupon( String coupon) {
        if(isNotNull())
            sharePreferenceUtils.putString("shopHasShopCoupon", coupon);
    }
    /**
     * Reads shopHasShopCoupon; defaults to "0", whereas getHaveCoupon defaults to "1".
     */
    public static String getHasCoupon() {
        if(isNotNull())
            return sharePreferenceUtils.getString("shopHasShopCoupon", "0");
        else
            return "0";
    }



    /**
     * String flag under hasOnlyWXLogin.
     */
    public static void putHasOnlyWXLogin( String coupon) {
        if(isNotNull())
            sharePreferenceUtils.putString("hasOnlyWXLogin", coupon);
    }
    /**
     * Defaults to "0", so unified login stays off until "1" is stored.
     */
    public static String getHasOnlyWXLogin() {//1统一登录
        if(isNotNull())
            return sharePreferenceUtils.getString("hasOnlyWXLogin", "0");
        else
            return "0";
    }
    /**
     * String flag under hasOnenessFenXiao.
     */
    public static void putHasOnenessFenXiao( String coupon) {
        if(isNotNull())
            sharePreferenceUtils.putString("hasOnenessFenXiao", coupon);
    }
    /**
     * Defaults to "1", so it counts as opened until "0" is stored.
     */
    public static String getHasOnenessFenXiao() {//0-- 分享获利懂事，1--已开通分销
        if(isNotNull())
            return sharePreferenceUtils.getString("hasOnenessFenXiao", "1");
        else
            return "1";
    }


    /**
     * String flag under hasShareApp.
     */
    public static void putHasShareApp( String coupon) {
        if(isNotNull())
            sharePreferenceUtils.putString("hasShareApp", coupon);
    }
    /**
     * Defaults to "1" in both branches.
     */
    public static String getHasShareApp() {
        if(isNotNull())
            return sharePreferenceUtils.getString("hasShareApp", "1");
        else
            return "1";
    }
    /**
     * Boolean key isZYShop; the parameter is named coupon but carries the boolean.
     */
    public static void putIsZYShop(boolean coupon) {
        if(isNotNull())
            sharePreferenceUtils.putBoolean("isZYShop", coupon);
    }
    /**
     * A missing store gives false; an unset key gives whatever the one-argument getBoolean
     * returns.
     */
    public static boolean getIsZYShop() {
        if(isNotNull())
            return sharePreferenceUtils.getBoolean("isZYShop");
        else
            return false;
    }


    /**
     * String flag under hasRedEnvelope.
     */
    public static void putHasRedEnvelope( String coupon) {
        if(isNotNull())
            sharePreferenceUtils.putString("hasRedEnvelope", coupon);
    }
    /**
     * The getter is spelled geHasRedEnvelope; it reads hasRedEnvelope and defaults to "0".
     */
    public static String geHasRedEnvelope() {
        if(isNotNull())
            return sharePreferenceUtils.getString("hasRedEnvelope", "0");
        else
            return "0";
    }



    /**
     * Stored under indexHasPrerenceType, with the index prefix and the spelling Prerence.
     */
    public static void putHasPrerenceType( String coupon) {
        if(isNotNull())
            sharePreferenceUtils.putString("indexHasPrerenceType", coupon);
    }
    /**
     * Defaults to "1".
     */
    public static String getHasPrerenceType() {
        if(isNotNull())
            return sharePreferenceUtils.getString("indexHasPrerenceType", "1");
        else
            return "1";
    }


    /**
     * Stored under indexHasIndustry.
     */
    public static void putHasIndustry( String coupon) {
        if(isNotNull())
            sharePreferenceUtils.putString("indexHasIndustry", coupon);
    }
    /**
     * Defaults to "1" in both branches.
     */
    public static String getHasIndustry() {
        if(isNotNull())
            return sharePreferenceUtils.getString("indexHasIndustry", "1");
        else
            return "1";
    }



    /**
     * Starts with a lower-case h, unlike most setters here; it writes hasGoodsCategoryBanner.
     */
    public static void puthasGoodsCategoryBanner( String coupon) {
        if(isNotNull())
            sharePreferenceUtils.putString("hasGoodsCategoryBanner", coupon);
    }
    /**
     * Defaults to "0".
     */
    public static String gethasGoodsCategoryBanner() {
        if(isNotNull())
            return sharePreferenceUtils.getString("hasGoodsCategoryBanner", "0");
        else
            return "0";
    }
    //ISYOUXUANGOTOGOODSDETAIL
    public static void putIsYouXuanGotoGoodsDetail( String coupon) {
        // Stored under isYouXuanGotoGoodsDetail, in camel case.
        if(isNotNull())
            sharePreferenceUtils.putString("isYouXuanGotoGoodsDetail", coupon);
    }
    /**
     * Defaults to "0".
     */
    public static String getIsYouXuanGotoGoodsDetail() {
        if(isNotNull())
            return sharePreferenceUtils.getString("isYouXuanGotoGoodsDetail", "0");
        else
            return "0";
    }



    /**
     * String flag under isShowSales.
     */
    public static void putIsShowSales( String coupon) {
        if(isNotNull())
            sharePreferenceUtils.putString("isShowSales", coupon);
    }
    /**
     * Defaults to "1", so sales show until another value is stored.
     */
    public static String getIsShowSales() {
        if(isNotNull())
            return sharePreferenceUtils.getString("isShowSales", "1");
        else
            return "1";
    }



    /**
     * String flag under isShopCarCurrentShopSelectAll.
     */
    public static void putIsShopCarCurrentShopSelectAll( String coupon) {
        if(isNotNull())
            sharePreferenceUtils.putString("isShopCarCurrentShopSelectAll", coupon);
    }
    /**
     * Defaults to "0".
     */
    public static String getIsShopCarCurrentShopSelectAll() {
        if(isNotNull())
            return sharePreferenceUtils.getString("isShopCarCurrentShopSelectAll", "0");
        else
            return "0";
    }



    /**
     * String flag under isHaveBackupPhone.
     */
    public static void putIsHaveBackupPhone( String coupon) {
        if(isNotNull())
            sharePreferenceUtils.putString("isHaveBackupPhone", coupon);
    }
    /**
     * Defaults to "0" in both branches.
     */
    public static String getIsHaveBackupPhone() {
        if(isNotNull())
            return sharePreferenceUtils.getString("isHaveBackupPhone", "0");
        else
            return "0";
    }




    /**
     * String flag under isWalletShowInFun.
     */
    public static void putIsWalletShowInFun( String coupon) {
        if(isNotNull())
            sharePreferenceUtils.putString("isWalletShowInFun", coupon);
    }
    /**
     * Defaults to "0".
     */
    public static String getIsWalletShowInFun() {
        if(isNotNull())
            return sharePreferenceUtils.getString("isWalletShowInFun", "0");
        else
            return "0";
    }



    /**
     * String flag under isMinePageUseJYStyle.
     */
    public static void putIsMinePageUseJYStyle( String coupon) {
        if(isNotNull())
            sharePreferenceUtils.putString("isMinePageUseJYStyle", coupon);
    }
    /**
     * Defaults to "0".
     */
    public static String getIsMinePageUseJYStyle() {
        if(isNotNull())
            return sharePreferenceUtils.getString("isMinePageUseJYStyle", "0");
        else
            return "0";
    }



    /**
     * String flag under isCategoryPageHasFilter.
     */
    public static void putIsCategoryPageHasFilter( String coupon) {
        if(isNotNull())
            sharePreferenceUtils.putString("isCategoryPageHasFilter", coupon);
    }
    /**
     * Defaults to "0" in both branches.
     */
    public static String getIsCategoryPageHasFilter() {
        if(isNotNull())
            return sharePreferenceUtils.getString("isCategoryPageHasFilter", "0");
        else
            return "0";
    }



    /**
     * String flag under isHaveChoiceZQType.
     */
    public static void putIsHaveChoiceZQType( String coupon) {
        if(isNotNull())
            sharePreferenceUtils.putString("isHaveChoiceZQType", coupon);
    }
    /**
     * Defaults to "0".
     */
    public static String getIsHaveChoiceZQType() {
        if(isNotNull())
            return sharePreferenceUtils.getString("isHaveChoiceZQType", "0");
        else
            return "0";
    }


    /**
     * String flag under isCategoryPageCanScrollToNext.
     */
    public static void putIsCategoryPageCanScrollToNext(String coupon) {
        if(isNotNull())
            sharePreferenceUtils.putString("isCategoryPageCanScrollToNext", coupon);
    }
    /**
     * Defaults to "0".
     */
    public static String getIsCategoryPageCanScrollToNext() {
        if(isNotNull())
            return sharePreferenceUtils.getString("isCategoryPageCanScrollToNext", "0");
        else
            return "0";
    }

    /**
     * String flag under isSpecDialogCanTouchOutsideHide.
     */
    public static void putIsSpecDialogCanTouchOutsideHide(String coupon) {
        if(isNotNull())
            sharePreferenceUtils.putString("isSpecDialogCanTouchOutsideHide", coupon);
    }
    /**
     * Defaults to "0", so an unset value reads as off.
     */
    public static String getIsSpecDialogCanTouchOutsideHide() {
        if(isNotNull())
            return sharePreferenceUtils.getString("isSpecDialogCanTouchOutsideHide", "0");
        else
            return "0";
    }
    /**
     * String flag under signIsShowCj.
     */
    public static void putSignIsShowCj(String coupon) {
        if(isNotNull())
            sharePreferenceUtils.putString("signIsShowCj", coupon);
    }
    /**
     * Defaults to "0".
     */
    public static String getSignIsShowCj() {
        if(isNotNull())
            return sharePreferenceUtils.getString("signIsShowCj", "0");
        else
            return "0";
    }
    //isAddAddressNeedNumber
    public  static void putIsAddAddressNeedNumber(String coupon) {
        // String flag under isAddAddressNeedNumber.
        if(isNotNull())
            sharePreferenceUtils.putString("isAddAddressNeedNumber", coupon);
    }
    /**
     * Defaults to "0".
     */
    public static String getIsAddAddressNeedNumber() {
        if(isNotNull())
            return sharePreferenceUtils.getString("isAddAddressNeedNumber", "0");
        else
            return "0";
    }
    //IndustryEntryNum
    public static void putIndustryEntryNum(String coupon) {
        // A count kept as text under IndustryEntryNum, with a capital I.
        if(isNotNull())
            sharePreferenceUtils.putString("IndustryEntryNum", coupon);
    }
    /**
     * Defaults to "5", so Integer.parseInt of an unset value gives 5.
     */
    public static String getIndustryEntryNum() {
        if(isNotNull())
            return sharePreferenceUtils.getString("IndustryEntryNum", "5");
        else
            return "5";
    }
    //isPSOnlyShowMnthAndDay
    public static void putIsPSOnlyShowMnthAndDay(String coupon) {
        // Stored under isPSOnlyShowMnthAndDay, spelled Mnth.
        if(isNotNull())
            sharePreferenceUtils.putString("isPSOnlyShowMnthAndDay", coupon);
    }
    /**
     * Defaults to "0".
     */
    public static String getIsPSOnlyShowMnthAndDay() {
        if(isNotNull())
            return sharePreferenceUtils.getString("isPSOnlyShowMnthAndDay", "0");
        else
            return "0";
    }
    //isCategoryBannerShowTop
    public static void putIsCategoryBannerShowTop(String coupon) {
        // String flag under isCategoryBannerShowTop.
        if(isNotNull())
            sharePreferenceUtils.putString("isCategoryBannerShowTop", coupon);
    }
    /**
     * Defaults to "0".
     */
    public static String getIsCategoryBannerShowTop() {
        if(isNotNull())
            return sharePreferenceUtils.getString("isCategoryBannerShowTop", "0");
        else
            return "0";
    }

    /**
     * String flag under isHomeShowShopName.
     */
    public static void putIsHomeShowShopName(String coupon) {
        if(isNotNull())
            sharePreferenceUtils.putString("isHomeShowShopName", coupon);
    }
    /**
     * Defaults to "0" in both branches.
     */
    public static String getIsHomeShowShopName() {
        if(isNotNull())
            return sharePreferenceUtils.getString("isHomeShowShopName", "0");
        else
            return "0";
    }
    //isMinePageMessageShowTop
    public static void putIsMinePageMessageShowTop(String coupon) {
        // String flag under isMinePageMessageShowTop.
        if(isNotNull())
            sharePreferenceUtils.putString("isMinePageMessageShowTop", coupon);
    }
    /**
     * Defaults to "0".
     */
    public static String getIsMinePageMessageShowTop() {
        if(isNotNull())
            return sharePreferenceUtils.getString("isMinePageMessageShowTop", "0");
        else
            return "0";
    }
    //hasShopCarShopSingleButton
    public static void putHasShopCarShopSingleButton(String coupon) {
        // String flag under hasShopCarShopSingleButton.
        if(isNotNull())
            sharePreferenceUtils.putString("hasShopCarShopSingleButton", coupon);
    }
    /**
     * Defaults to "0".
     */
    public static String getHasShopCarShopSingleButton() {
        if(isNotNull())
            return sharePreferenceUtils.getString("hasShopCarShopSingleButton", "0");
        else
            return "0";
    }
    //hasSecondaryClass
    public static void puthasSecondaryClass(String coupon) {
        // Lower-case put prefix; it writes hasSecondaryClass.
        if(isNotNull())
            sharePreferenceUtils.putString("hasSecondaryClass", coupon);
    }
    /**
     * Defaults to "0".
     */
    public static String gethasSecondaryClass() {
        if(isNotNull())
            return sharePreferenceUtils.getString("hasSecondaryClass", "0");
        else
            return "0";
    }

    /**
     * Writes hasCoupon, a different key from shopHasShopCoupon used by putHasCoupon.
     */
    public static void putHaveCoupon( String coupon) {
        if(isNotNull())
            sharePreferenceUtils.putString("hasCoupon", coupon);
    }
    /**
     * Reads hasCoupon; defaults to "1".
     */
    public static String getHaveCoupon() {//	1 有领取优惠券
        if(isNotNull())
            return sharePreferenceUtils.getString("hasCoupon", "1");
        else
            return "1";
    }
    //hasMinePageGallery
    public static void putHasMinePageGallery( String MinePageGallery) {
        // The key HasMinePageGallery starts with a capital H, so it must be spelled exactly this
        // way.
        if(isNotNull())
            sharePreferenceUtils.putString("HasMinePageGallery", MinePageGallery);
    }
    /**
     * Defaults to "1".
     */
    public static String getHasMinePageGallery() {
        if(isNotNull())
            return sharePreferenceUtils.getString("HasMinePageGallery", "1");
        else
            return "1";
    }

    /**
     * String flag under hasVip.
     */
    public static void putHasVip( String hasVip) {
        if(isNotNull())
            sharePreferenceUtils.putString("hasVip", hasVip);
    }
    /**
     * Defaults to "1" in both branches.
     */
    public static String getHasVip() {//hasVip   1 Vip
        if(isNotNull())
            return sharePreferenceUtils.getString("hasVip", "1");
        else
            return "1";
    }




    /**
     * String flag under hasHomeLocation.
     */
    public static void putHasHomeLocation( String hasVip) {//定位相关设置 1 有    定位显示
        if(isNotNull())
            sharePreferenceUtils.putString("hasHomeLocation", hasVip);
    }
    /**
     * Defaults to "0", so location display stays off until "1" is stored.
     */
    public static String getHasHomeLocation() {
        if(isNotNull())
            return sharePreferenceUtils.getString("hasHomeLocation", "0");
        else
            return "0";
    }

    /**
     * Writes IsHanmeiStyle, separate from IsUseHanmeiStyle, which putIsUseHanmeiStyle writes
     * further down.
     */
    public static void putIsHanmeiStyle(String name) {
        if(isNotNull())
            sharePreferenceUtils.putString("IsHanmeiStyle", name);
    }
    /**
     * Reads IsHanmeiStyle; defaults to "0".
     */
    public static String getIsHanmeiStyle() {//IsHanmeiStyle
        if(isNotNull())
            return sharePreferenceUtils.getString("IsHanmeiStyle", "0");
        else
            return "0";
    }


    /**
     * Percentage kept as text under integralPercent.
     */
    public static void putIntegralPercent(String name) {
        if(isNotNull())
            sharePreferenceUtils.putString("integralPercent", name);
    }
    /**
     * Defaults to "0", so an unset percentage parses as zero.
     */
    public static String getIntegralPercent() {//integralPercent
        if(isNotNull())
            return sharePreferenceUtils.getString("integralPercent", "0");
        else
            return "0";
    }

    /**
     * Boxed Integer written through putInt under useriswork.
     */
    public static void putIsWork( Integer isWork) {
        if(isNotNull())
            sharePreferenceUtils.putInt("useriswork", isWork);
    }
    /**
     * Returns an Integer boxed from the int read; unset and uninitialised both give 1.
     */
    public static Integer getIsWork() {
        if(isNotNull())
            return sharePreferenceUtils.getInt("useriswork", 1);
        else
            return 1;
    }

    //PAOTUIWORKSETTING  1  可以切换主工和跑腿工
    public static void putPaotuiWork( String name) {
        // Stored under paotuiWorkSetting, not paotuiWork.
        if(isNotNull())
            sharePreferenceUtils.putString("paotuiWorkSetting", name);
    }
    /**
     * Defaults to "1".
     */
    public static String getPaotuiWork() {
        if(isNotNull())
            return sharePreferenceUtils.getString("paotuiWorkSetting", "1");
        else
            return "1";
    }


    //hasZiQuAward   1 显示自取金额
    public static void putHasZiQuAward( String name) {
        // String flag under hasZiQuAward.
        if(isNotNull())
            sharePreferenceUtils.putString("hasZiQuAward", name);
    }
    /**
     * Defaults to "0", so the self-pickup amount stays hidden until "1" is stored.
     */
    public static String getHasZiQuAward() {
        if(isNotNull())
            return sharePreferenceUtils.getString("hasZiQuAward", "0");
        else
            return "0";
    }


    /**
     * Stored under baseurl, all lower case.
     */
    public static void putBaseUrl(String name) {
        if(isNotNull())
            sharePreferenceUtils.putString("baseurl", name);
    }
    /**
     * An unset key falls back to ApiConstants.base_host, but the branch taken before init returns
     * "", so a read before the store exists gives no host at all.
     */
    public static String getBaseUrl() {
        if(isNotNull())
            return sharePreferenceUtils.getString("baseurl", ApiConstants.base_host);
        else
            return "";
    }


    /**
     * Writes shopDeliveryPriceValue, the amount paired with delivery price type 1.
     */
    public static void putShopDeliveryValue( String shopDeliveryValue) {
        if(isNotNull())
            sharePreferenceUtils.putString("shopDeliveryPriceValue", shopDeliveryValue);
    }
    /**
     * Defaults to "0".
     */
    public static String getShopDeliveryValue() {//按订单收费的值
        if(isNotNull())
            return sharePreferenceUtils.getString("shopDeliveryPriceValue", "0");
        else
            return "0";
    }

    /**
     * Writes shopDeliveryPriceRange, used with delivery price type 2.
     */
    public static void putShopDeliveryRange( String shopDeliveryValue) {
        if(isNotNull())
            sharePreferenceUtils.putString("shopDeliveryPriceRange", shopDeliveryValue);
    }
    /**
     * Defaults to "0" in both branches.
     */
    public static String getShopDeliveryRange() {//按距离收费的范围
        if(isNotNull())
            return sharePreferenceUtils.getString("shopDeliveryPriceRange", "0");
        else
            return "0";
    }
    /**
     * Writes shopDeliveryPricePre, used with delivery price type 3.
     */
    public static void putShopDeliveryPre( String shopDeliveryValue) {
        if(isNotNull())
            sharePreferenceUtils.putString("shopDeliveryPricePre", shopDeliveryValue);
    }
    /**
     * Defaults to "0".
     */
    public static String getShopDeliveryPre() {//按商品数量收费的每件费用
        if(isNotNull())
            return sharePreferenceUtils.getString("shopDeliveryPricePre", "0");
        else
            return "0";
    }



    /**
     * Stored under homepageClassStyle.
     */
    public static void putHomeclassStyle( String shopDeliveryValue) {
        if(isNotNull())
            sharePreferenceUtils.putString("homepageClassStyle", shopDeliveryValue);
    }
    /**
     * Defaults to "0".
     */
    public static String getHomeclassStyle() {//1  三角样式显示
        if(isNotNull())
            return sharePreferenceUtils.getString("homepageClassStyle", "0");
        else
            return "0";
    }


    //IsUseColorForMy
    public static void putIsUseColorForMy( String shopDeliveryValue) {
        // String flag under IsUseColorForMy, with a capital I.
        if(isNotNull())
            sharePreferenceUtils.putString("IsUseColorForMy", shopDeliveryValue);
    }
    /**
     * Returns "0" both when unset and before init.
     */
    public static String getIsUseColorForMy() {//0不这样使用
        if(isNotNull())
            return sharePreferenceUtils.getString("IsUseColorForMy", "0");
        else
            return "0";
    }

    //IsUseHanmeiStyle
    public static void putIsUseHanmeiStyle( String shopDeliveryValue) {
        // Writes IsUseHanmeiStyle, separate from IsHanmeiStyle above.
        if(isNotNull())
            sharePreferenceUtils.putString("IsUseHanmeiStyle", shopDeliveryValue);
    }
    /**
     * Returns "0" both when unset and before init.
     */
    public static String getIsUseHanmeiStyle() {//0不开启当前样式
        if(isNotNull())
            return sharePreferenceUtils.getString("IsUseHanmeiStyle", "0");
        else
            return "0";
    }
    //hasHealthCertificate   1 健康证
    public static void putHasHealthCertificate( String shopDeliveryValue) {
        // String flag under hasHealthCertificate.
        if(isNotNull())
            sharePreferenceUtils.putString("hasHealthCertificate", shopDeliveryValue);
    }
    /**
     * Defaults to "0".
     */
    public static String getHasHealthCertificate() {
        if(isNotNull())
            return sharePreferenceUtils.getString("hasHealthCertificate", "0");
        else
            return "0";
    }
    //isHaveToChoiceUserType   可强制选择身份，跳过下一步
    public static void putIsHaveToChoiceUserType( String isHaveToChoiceUserType) {
        // String flag under isHaveToChoiceUserType.
        if(isNotNull())
            sharePreferenceUtils.putString("isHaveToChoiceUserType", isHaveToChoiceUserType);
    }
    /**
     * Defaults to "0", so the forced choice stays off until "1" is stored.
     */
    public static String getIsHaveToChoiceUserType() {
        if(isNotNull())
            return sharePreferenceUtils.getString("isHaveToChoiceUserType", "0");
        else
            return "0";
    }

    //isDetailsGoodsSelectedNumAddShopCar   1   必需选择 数量，再加购
    public static void putIsDetailsGoodsSelectedNumAddShopCar( String isDetailsGoodsSelectedNumAddShopCar) {
        // String flag under isDetailsGoodsSelectedNumAddShopCar.
        if(isNotNull())
            sharePreferenceUtils.putString("isDetailsGoodsSelectedNumAddShopCar", isDetailsGoodsSelectedNumAddShopCar);
    }
    /**
     * Defaults to "0", so adding to the cart needs no prior quantity choice until "1" is stored.
     */
    public static String getIsDetailsGoodsSelectedNumAddShopCar() {
        if(isNotNull())
            return sharePreferenceUtils.getString("isDetailsGoodsSelectedNumAddShopCar", "0");
        else
            return "0";
    }



    //CompanyUserState  0未提交 1审核中 2审核完成 4 拒绝
    public static void putCompanyUserState( Integer CompanyUserState) {
        // Takes a boxed Integer holding one of the state codes listed above.
        if(isNotNull())
            sharePreferenceUtils.putInt("CompanyUserState", CompanyUserState);
    }
    /**
     * Returns a primitive int, unlike the other int-backed getters that return Integer; unset
     * gives 0, the not-submitted state.
     */
    public static int getCompanyUserState() {
        if(isNotNull())
            return sharePreferenceUtils.getInt("CompanyUserState", 0);
        else
            return 0;
    }
    //IndustryEntryRows
    public static void putIndustryEntryRows( String IndustryEntryRows) {
        // A row count kept as text under IndustryEntryRows.
        if(isNotNull())
            sharePreferenceUtils.putString("IndustryEntryRows", IndustryEntryRows);
    }
    /**
     * Defaults to "2", so Integer.parseInt of an unset value gives 2.
     */
    public static String getIndustryEntryRows() {
        if(isNotNull())
            return sharePreferenceUtils.getString("IndustryEntryRows", "2");
        else
            return "2";
    }
    //isPolymericHome  1 聚合首页使用
    public static void putIsPolymericHome( String isPolymericHome) {
        // String flag under isPolymericHome.
        if(isNotNull())
            sharePreferenceUtils.putString("isPolymericHome", isPolymericHome);
    }
    /**
     * Defaults to "0".
     */
    public static String getIsPolymericHome() {
        if(isNotNull())
            return sharePreferenceUtils.getString("isPolymericHome", "0");
        else
            return "0";
    }


    //isAddAddressUseInput   1 地址第二行内容，手动填写
    public static void putIsAddAddressUseInput( String isAddAddressUseInput) {
        // String flag under isAddAddressUseInput.
        if(isNotNull())
            sharePreferenceUtils.putString("isAddAddressUseInput", isAddAddressUseInput);
    }
    /**
     * Defaults to "0".
     */
    public static String getIsAddAddressUseInput() {
        if(isNotNull())
            return sharePreferenceUtils.getString("isAddAddressUseInput", "0");
        else
            return "0";
    }
    //isShopHasCenterBanner  1商家  中央banner图模板
    public static void putIsShopHasCenterBanner( String isShopHasCenterBanner) {
        // String flag under isShopHasCenterBanner.
        if(isNotNull())
            sharePreferenceUtils.putString("isShopHasCenterBanner", isShopHasCenterBanner);
    }
    /**
     * Defaults to "0".
     */
    public static String getIsShopHasCenterBanner() {
        if(isNotNull())
            return sharePreferenceUtils.getString("isShopHasCenterBanner", "0");
        else
            return "0";
    }
    //isHaveMJSQ
    public static void putIsHaveMJSQ( String isHaveMJSQ) {
        // String flag under isHaveMJSQ.
        if(isNotNull())
            sharePreferenceUtils.putString("isHaveMJSQ", isHaveMJSQ);
    }
    /**
     * Defaults to "0" in both branches.
     */
    public static String getIsHaveMJSQ() {
        if(isNotNull())
            return sharePreferenceUtils.getString("isHaveMJSQ", "0");
        else
            return "0";
    }
    //    isMTStyle
    public static void putIsMTStyle( String ISMTStyle) {
        // Stored under isMTStyle; the parameter is spelled ISMTStyle.
        if(isNotNull())
            sharePreferenceUtils.putString("isMTStyle", ISMTStyle);
    }
    /**
     * Defaults to "0".
     */
    public static String getIsMTStyle() {
        if(isNotNull())
            return sharePreferenceUtils.getString("isMTStyle", "0");
        else
            return "0";
    }
    // isUpdateAppInGooglePlay
    public static void putIsUpdateAppInGooglePlay( String type) {
        // String flag under isUpdateAppInGooglePlay.
        if(isNotNull())
            sharePreferenceUtils.putString("isUpdateAppInGooglePlay", type);
    }
    /**
     * Defaults to "0".
     */
    public static String getIsUpdateAppInGooglePlay() {
        if(isNotNull())
            return sharePreferenceUtils.getString("isUpdateAppInGooglePlay", "0");
        else
            return "0";
    }
    /**
     * String flag under isAboutPageShowSomeXY.
     */
    public static void putIsAboutPageShowSomeXY( String type) {//isAboutPageShowSomeXY  1   显示 关于 页面的相关协议
        if(isNotNull())
            sharePreferenceUtils.putString("isAboutPageShowSomeXY", type);
    }
    /**
     * Defaults to "0", so those protocols stay hidden until "1" is stored.
     */
    public static String getIsAboutPageShowSomeXY() {
        if(isNotNull())
            return sharePreferenceUtils.getString("isAboutPageShowSomeXY", "0");
        else
            return "0";
    }
    /**
     * String flag under isBMShowInMainPage.
     */
    public static void putIsBMShowInMainPage(String type) {
        if(isNotNull())
            sharePreferenceUtils.putString("isBMShowInMainPage", type);
    }
    /**
     * Defaults to "0".
     */
    public static String getIsBMShowInMainPage() {//1  便民信息显示在第二个tab页面
        if(isNotNull())
            return sharePreferenceUtils.getString("isBMShowInMainPage", "0");
        else
            return "0";
    }
    /**
     * String flag under isNeedToCheckUserType.
     */
    public static void putIsNeedToCheckUserType( String type) {
        if(isNotNull())
            sharePreferenceUtils.putString("isNeedToCheckUserType", type);
    }//isNeedToCheckUserType
    /**
     * Defaults to "0".
     */
    public static String getIsNeedToCheckUserType() {
        if(isNotNull())
            return sharePreferenceUtils.getString("isNeedToCheckUserType", "0");
        else
            return "0";
    }


    //isOrderDetailsNeedShowThreePos
    public static void putIsOrderDetailsNeedShowThreePos( String type) {
        // String flag under isOrderDetailsNeedShowThreePos.
        if(isNotNull())
            sharePreferenceUtils.putString("isOrderDetailsNeedShowThreePos", type);
    }
    /**
     * Defaults to "0".
     */
    public static String getIsOrderDetailsNeedShowThreePos() {
        if(isNotNull())
            return sharePreferenceUtils.getString("isOrderDetailsNeedShowThreePos", "0");
        else
            return "0";
    }
    //isGoodsDetailsRichText
    public static void putIsGoodsDetailsRichText( String type) {
        // String flag under isGoodsDetailsRichText.
        if(isNotNull())
            sharePreferenceUtils.putString("isGoodsDetailsRichText", type);
    }
    /**
     * Defaults to "0".
     */
    public static String getIsGoodsDetailsRichText() {
        if(isNotNull())
            return sharePreferenceUtils.getString("isGoodsDetailsRichText", "0");
        else
            return "0";
    }
    /**
     * String flag under hasShopImageIsBigIcon.
     */
    public static void putHasShopImageIsBigIcon( String type) {//1商店图片使用大图标
        if(isNotNull())
            sharePreferenceUtils.putString("hasShopImageIsBigIcon", type);
    }
    /**
     * Returns "0" when unset, so shops use the normal image size.
     */
    public static String getHasShopImageIsBigIcon() {//1商店图片使用大图标
        if(isNotNull())
            return sharePreferenceUtils.getString("hasShopImageIsBigIcon", "0");
        else
            return "0";
    }
    /**
     * String code under orderDetailsStyle.
     */
    public static void putOrderDetailsStyle( String type) {//1 可打开三种样式模板切换    0一种样式
        if(isNotNull())
            sharePreferenceUtils.putString("orderDetailsStyle", type);
    }

    /**
     * Defaults to "0", the single-style case.
     */
    public static String getOrderDetailsStyle() {//1 可打开三种样式模板切换    0一种样式
        if(isNotNull())
            return sharePreferenceUtils.getString("orderDetailsStyle", "0");
        else
            return "0";
    }
    // 品类管理
    public static void putHasStyleManage( String HasStyleManage) {
        // String flag under hasStyleManage.
        if(isNotNull())
            sharePreferenceUtils.putString("hasStyleManage", HasStyleManage);
    }
    /**
     * Defaults to "0".
     */
    public static String getHasStyleManage() {
        if(isNotNull())
            return sharePreferenceUtils.getString("hasStyleManage", "0");
        else
            return "0";
    }

    /**
     * The guard that every accessor here checks first; it tests only that the store has been set,
     * not whether it can read or write.
     */
    public static boolean isNotNull(){
        return sharePreferenceUtils!=null;
    }
}
