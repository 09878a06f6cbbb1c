/*
 * Fetches three sets of server configuration and caches them through SharePreferenceMethodUtils,
 * and compares a version string against a cached API version. Each fetch method passes an
 * anonymous RequestCallBack to an ApiHomeActions request. On success the callback parses the body
 * with Gson, writes values only when the status is 1, and then posts a CommonEvent whose code (99,
 * 98 or 97) names the fetch that finished. Subscribers re-read the cached values when that event
 * arrives, because the fetch methods return nothing. isOverVersion reads the value from
 * SharePreferenceMethodUtils.getApiVersion and compares it segment by segment.
 */
package com.eltalin.o2o.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;
import com.common.utils.ValidateUtil;
import com.google.gson.Gson;
import com.eltalin.baidushenghuo.api.ApiHomeActions;
import com.eltalin.baidushenghuo.bean.CommonRequestResultBean;
import com.eltalin.baidushenghuo.bean.start.MobileSettingsBean;
import com.eltalin.baidushenghuo.utils.SharePreferenceMethodUtils;
import com.eltalin.baidushenghuo.utils.SharePreferenceUtils;
import com.eltalin.common.bean.CommonEvent;
import com.eltalin.o2o.bean.SysSettingsBean;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import de.greenrobot.event.EventBus;

/**
 * Description: 配置获取工具类
 */
public class SysSettingUtils {

    /**
     * FunctionDesc:  获取配置
     * Params: [context]
     * Return: void
     */
    public static void getSetting(Context context) {

        SharePreferenceUtils preferenceUtils = new SharePreferenceUtils(context);
        if (null != preferenceUtils) {
            // The result only comes back through this callback and getSetting returns void, so a
            // caller that needs the new values must wait for CommonEvent 99 instead of reading
            // preferences right after calling.
            ApiHomeActions.getSettings(new RequestCallBack<String>() {
                @SuppressLint("StringFormatInvalid")
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    // A missing response or body ends the callback here, so no values are written
                    // and no event is posted.
                    if (null != responseInfo && null != responseInfo.result) {
                        // Gson throws JsonSyntaxException on malformed JSON, and nothing in this
                        // callback catches it, so neither the writes nor the event happen.
                        SysSettingsBean bean = new Gson().fromJson(responseInfo.result, SysSettingsBean.class);
                        if (null != bean) {
                            // Any status other than 1 skips every write, but control still reaches
                            // the event post below, so subscribers are notified even when nothing
                            // changed.
                            if (1 == bean.getStatus()) {
                                if (null != bean.getInfo()) {
                                    // Fields joined with + "" are stored as text. If such a field
                                    // is a null reference, the stored text is the four letters
                                    // "null" rather than an empty string. The other fields go to
                                    // their setters unchanged, so their types must match those
                                    // setters' parameters.
                                    SharePreferenceMethodUtils.putIsShowZhekouTip(bean.getInfo().isShowZhekouTip + "");
                                    SharePreferenceMethodUtils.putIsNewVersionPage(bean.getInfo().isNewVersionPage);
                                    SharePreferenceMethodUtils.putIsUseOriginalMaterial(bean.getInfo().useOriginalMaterial);
                                    SharePreferenceMethodUtils.putIsOpenIntegral(bean.getInfo().isOpenIntegral);
                                    SharePreferenceMethodUtils.putUrgentDeliveryPrice(bean.getInfo().urgentDeliveryPrice + "");
                                    SharePreferenceMethodUtils.putExchangeRate(bean.getInfo().exchangeRate + "");
                                    SharePreferenceMethodUtils.putUseMainCurrencyPay(bean.getInfo().useMainCurrencyPay + "");
                                    SharePreferenceMethodUtils.putHasOrder(bean.getInfo().hasOrder);
                                    SharePreferenceMethodUtils.putDeliveryRange(bean.getInfo().deliveryRange);
                                    SharePreferenceMethodUtils.putSellCountType(bean.getInfo().sellCountType);
                                    SharePreferenceMethodUtils.putIsAutoZhekouGood(bean.getInfo().isAutoZhekouGood);
                                    SharePreferenceMethodUtils.putIsCashOnDelivery(bean.getInfo().isCashOnDelivery);
                                    SharePreferenceMethodUtils.putAwardAndSaleModel(bean.getInfo().awardAndSaleModel + "");
                                    SharePreferenceMethodUtils.putShopDeliveryPriceType(bean.getInfo().shopDeliveryPriceType + "");
                                    SharePreferenceMethodUtils.putCurrencyUnit(bean.getInfo().currencyUnit + "");
                                    SharePreferenceMethodUtils.putRunningDistanceRate(bean.getInfo().runningDistanceRate);
                                    SharePreferenceMethodUtils.putHasShowSellCount(bean.getInfo().hasShowSellCount);
                                    SharePreferenceMethodUtils.putIsRedingDistance(bean.getInfo().isRidingDistance);
                                    SharePreferenceMethodUtils.putIntegralPercent(bean.getInfo().integralPercent);
                                    SharePreferenceMethodUtils.putPaotuiWork(bean.getInfo().paotuiWorkSetting);
                                    SharePreferenceMethodUtils.putHasZiQuAward(bean.getInfo().hasZiQuAward);
                                }
                            }
                            // Posted after all the writes above, on the same callback path. It
                            // fires whenever the body parsed to a non-null bean, whatever the
                            // status. Code 99 lets subscribers tell this fetch apart from the
                            // mobile-settings fetch (98) and the API-version fetch (97).
                            EventBus.getDefault().post(new CommonEvent(99));
                        }
                    }
                }

                // A failed request stores nothing and posts no event, so code waiting for event 99
                // hears nothing and the earlier cached values stay in place.
                @Override
                public void onFailure(HttpException error, String msg) {
                }
            });
        }
    }

    /**
     * FunctionDesc:  获取配置
     * Params: [context]
     * Return: void
     */
    public static void getSettingMobile(Context context) {

        SharePreferenceUtils preferenceUtils = new SharePreferenceUtils(context);
        if (null != preferenceUtils) {
            // The body is a list of code/val (and sometimes note) entries rather than one object
            // with fixed fields. Each entry is routed to its own setter by its code string in the
            // switch below.
            ApiHomeActions.getMobileSettings(new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {

                    if (null != responseInfo && null != responseInfo.result) {
                        // As in getSetting, a Gson parse failure throws out of the callback before
                        // any write or event.
                        MobileSettingsBean bean = new com.google.gson.Gson().fromJson(responseInfo.result, MobileSettingsBean.class);
                        if (null != bean) {
                            if (1 == bean.getStatus()) {
                                // Entries are processed only when ValidateUtil.isAbsList accepts
                                // the data list. Otherwise the loop is skipped, but event 98 is
                                // still posted below.
                                if (ValidateUtil.isAbsList(bean.getData())) {
                                    for (int i = 0; i < bean.getData().size(); i++) {
                                        MobileSettingsBean.DataBean dataBean = bean.getData().get(i);
                                        // Null list elements are skipped, and the remaining
                                        // entries are handled in list order.
                                        if (null != dataBean) {
                                            // realVal turns both a null val and an empty val into
                                            // "", because TextUtils.isEmpty is true for both. For
                                            // example, an entry {code:"hasWallet", val:null}
                                            // stores "" rather than null.
                                            String realVal = "";
                                            if (!TextUtils.isEmpty(dataBean.getVal())) {
                                                realVal = dataBean.getVal();
                                            }
                                            // A Java switch on a String matches labels exactly and
                                            // case-sensitively. If getCode() returns null, the
                                            // switch throws NullPointerException and aborts the
                                            // rest of the loop and the event post.
                                            switch (dataBean.getCode()) {
                                                // The cases from here through isShowMerchantsSettled
                                                // pass realVal, so their setters never receive null.
                                                case "isShowEgglaStyleDrawble":
                                                    SharePreferenceMethodUtils.putIsShowEgglaStyle(realVal);
                                                    break;
                                                case "hasUserSignin":
                                                    SharePreferenceMethodUtils.putIsShowUserSignin(realVal);
                                                    break;
                                                case "hasNewUserRedPacket":
                                                    SharePreferenceMethodUtils.putHasNewUserRedPacket(realVal);
                                                    break;
                                                case "hasPayRedPacket":
                                                    SharePreferenceMethodUtils.putHasPayRedPacket(realVal);
                                                    break;
                                                case "hasShareRedPacket":
                                                    SharePreferenceMethodUtils.putHasShareRedPacket(realVal);
                                                    break;
                                                case "showWelcomeAdvert":
                                                    SharePreferenceMethodUtils.putShowWelcomeAdvert(realVal);
                                                    break;
                                                case "userMapType":
                                                    // This code writes two preferences: val becomes the
                                                    // map type, and the entry's note becomes the Google
                                                    // H5 URL. The note is passed as received, so it can
                                                    // be null.
                                                    SharePreferenceMethodUtils.putUserMapType(realVal);
                                                    SharePreferenceMethodUtils.putGoogleH5Url(dataBean.getNote());
                                                    break;
                                                case "hasWXLogin":
                                                    SharePreferenceMethodUtils.putHasWXLogin(realVal);
                                                    break;
                                                case "userHasTelCodeLogin":
                                                    SharePreferenceMethodUtils.putUserHasTelCodeLogin(realVal);
                                                    break;
                                                case "hasFenxiao":
                                                    SharePreferenceMethodUtils.putHasFenxiao(realVal);
                                                    break;
                                                case "hasChongzhi":
                                                    SharePreferenceMethodUtils.putHasChongzhi(realVal);
                                                    break;
                                                case "delivery_flag":
                                                    SharePreferenceMethodUtils.putDelivery_flag(realVal);
                                                    break;
                                                case "hasPartialRefund":
                                                    SharePreferenceMethodUtils.putHasPartialRefund(realVal);
                                                    break;
                                                case "hasAgainOrder":
                                                    SharePreferenceMethodUtils.putHasAgainOrder(realVal);
                                                    break;
                                                case "hasWallet":
                                                    SharePreferenceMethodUtils.putHasWallet(realVal);
                                                    break;
                                                case "hasWeightCost":
                                                    SharePreferenceMethodUtils.putHasWeightCost(realVal);
                                                    break;
                                                case "hasVRPanoramic":
                                                    SharePreferenceMethodUtils.putHasVRPanoramic(realVal);
                                                    break;
                                                case "hasStock":
                                                    SharePreferenceMethodUtils.putHasStock(realVal);
                                                    break;
                                                case "userHasSysNotice":
                                                    SharePreferenceMethodUtils.putUserHasSysNotice(realVal);
                                                    break;
                                                case "hasHXChart":
                                                    SharePreferenceMethodUtils.putHasHXChart(realVal);
                                                    break;
                                                case "bannerStyle":
                                                    SharePreferenceMethodUtils.putBannerStyle(realVal);
                                                    break;
                                                case "userBannerShowType":
                                                    SharePreferenceMethodUtils.putUserBannerShowType(realVal);
                                                    break;
                                                case "isShowUserProtocol":
                                                    SharePreferenceMethodUtils.putIsShowUserProtocol(realVal);
                                                    break;
                                                case "hasUserComment":
                                                    SharePreferenceMethodUtils.putHasUserComment(realVal);
                                                    break;
                                                case "isShowInternational":
                                                    // Like userMapType, this code also stores the note,
                                                    // here as the international language. The note is
                                                    // not normalized, so a missing note reaches the
                                                    // setter as null.
                                                    SharePreferenceMethodUtils.putIsShowInternational(realVal);
                                                    SharePreferenceMethodUtils.putInternationalLanguage(dataBean.getNote());
                                                    break;
                                                case "isBusinessDistrict":
                                                    SharePreferenceMethodUtils.putIsBusinessDistrict(realVal);
                                                    break;
                                                case "hasRecommendAward":
                                                    SharePreferenceMethodUtils.putHasRecommendAward(realVal);
                                                    break;
                                                case "hasStyle":
                                                    SharePreferenceMethodUtils.putHasStyle(realVal);
                                                    break;
                                                case "isShowIntegralMall":
                                                    SharePreferenceMethodUtils.putIsShowIntegralMall(realVal);
                                                    break;
                                                case "redPacketUseType":
                                                    SharePreferenceMethodUtils.putRedPacketUseType(realVal);
                                                    break;
                                                case "isHiddenCommenList":
                                                    SharePreferenceMethodUtils.putIsHiddenCommenList(realVal);
                                                    break;
                                                case "hasShowBianMinXinXi":
                                                    SharePreferenceMethodUtils.putHasShowBianMinXinXi(realVal);
                                                    break;
                                                case "hasShareWxApp":
                                                    SharePreferenceMethodUtils.putHasShareWxApp(realVal);
                                                    break;
                                                case "isSingleShop":
                                                    SharePreferenceMethodUtils.putIsSingleShop(realVal);
                                                    break;
                                                case "ShowBianMinXinXiVersion":
                                                    SharePreferenceMethodUtils.putShowBianMinXinXiVersion(realVal);
                                                    break;
                                                case "showAutomaticTransfer":
                                                    SharePreferenceMethodUtils.putShowAutomaticTransfer(realVal);
                                                    break;
                                                case "bianminHasShowBanner":
                                                    SharePreferenceMethodUtils.putBMXXShowBanner(realVal);
                                                    break;
                                                case "hasPermissionPopup":
                                                    SharePreferenceMethodUtils.putHasPermissionPopup(realVal);
                                                    break;
                                                case "isShowCityApplication":
                                                    SharePreferenceMethodUtils.putIsShowCityApplication(realVal);
                                                    break;
                                                case "isShowMerchantsSettled":
                                                    SharePreferenceMethodUtils.putIsShowMerchantsSettled(realVal);
                                                    break;
                                                case "shopHasShopCoupon":
                                                    // From here on, most cases pass dataBean.getVal()
                                                    // directly instead of realVal. A null val therefore
                                                    // reaches these setters as null rather than "".
                                                    SharePreferenceMethodUtils.putHasCoupon(dataBean.getVal());
                                                    break;
                                                case "hasOnlyWXLogin":
                                                    SharePreferenceMethodUtils.putHasOnlyWXLogin(dataBean.getVal());
                                                    break;
// 设置国家区号
                                                case "setDefaultAreaCode":
                                                    // A non-empty val is converted to an Integer
                                                    // before storing, so it must be a decimal
                                                    // number; an empty one leaves the stored code
                                                    // unchanged.
                                                    if (!TextUtils.isEmpty(realVal)) {
                                                        // Integer.valueOf throws NumberFormatException on
                                                        // text such as "86a". It is not caught here, so such
                                                        // a value stops processing of all later entries and
                                                        // skips event 98. A value of "86" stores 86.
                                                        SharePreferenceMethodUtils.putSetDefaultAreaCode(Integer.valueOf(realVal));
                                                    }
                                                    break;
//是否一团和气分销
                                                case "hasOnenessFenXiao":
                                                    SharePreferenceMethodUtils.putHasOnenessFenXiao(dataBean.getVal());
                                                    break;
//是否显示分享APP
                                                case "hasShareApp":
                                                    SharePreferenceMethodUtils.putHasShareApp(dataBean.getVal());
                                                    break;
// 是否显示红包,优惠券页面的红包
                                                case "hasRedEnvelope":
                                                    SharePreferenceMethodUtils.putHasRedEnvelope(dataBean.getVal());
                                                    break;
                                                case "hasCoupon":
                                                    SharePreferenceMethodUtils.putHaveCoupon(dataBean.getVal());
                                                    break;
// 是否显示个人中心图片上传
                                                case "hasMinePageGallery":
                                                    SharePreferenceMethodUtils.putHasMinePageGallery(dataBean.getVal());
                                                    break;
// 是否显示会员
                                                case "hasVip":
                                                    SharePreferenceMethodUtils.putHasVip(dataBean.getVal());
                                                    break;
// 当前定位
                                                case "hasHomeLocation":
                                                    SharePreferenceMethodUtils.putHasHomeLocation(dataBean.getVal());
                                                    break;
                                                case "isHanmeiStyle":
                                                    SharePreferenceMethodUtils.putIsHanmeiStyle(dataBean.getVal());
                                                    break;
// 是否显示优选
                                                case "indexHasPrerenceType":
                                                    SharePreferenceMethodUtils.putHasPrerenceType(dataBean.getVal());
                                                    break;
// 是否显示行业
                                                case "indexHasIndustry":
                                                    SharePreferenceMethodUtils.putHasIndustry(dataBean.getVal());
                                                    break;
// 商品分类图
                                                case "hasGoodsCategoryBanner":
                                                    SharePreferenceMethodUtils.puthasGoodsCategoryBanner(dataBean.getVal());
                                                    break;
// 是否显示二级分类
                                                case "hasSecondaryClass":
                                                    SharePreferenceMethodUtils.puthasSecondaryClass(dataBean.getVal());
                                                    break;
// 购物车单个商家显示按钮布局
                                                case "hasShopCarShopSingleButton":
                                                    SharePreferenceMethodUtils.putHasShopCarShopSingleButton(dataBean.getVal());
                                                    break;
                                                case "homepageClassStyle":
                                                    SharePreferenceMethodUtils.putHomeclassStyle(dataBean.getVal());
                                                    break;
                                                case "isYouXuanGotoGoodsDetail":
                                                    SharePreferenceMethodUtils.putIsYouXuanGotoGoodsDetail(dataBean.getVal());
                                                    break;
                                                case "isShowSales":
                                                    SharePreferenceMethodUtils.putIsShowSales(dataBean.getVal());
                                                    break;
                                                case "isShopCarCurrentShopSelectAll":
                                                    SharePreferenceMethodUtils.putIsShopCarCurrentShopSelectAll(dataBean.getVal());
                                                    break;
// 是否需要输入备用电话
                                                case "isHaveBackupPhone":
                                                    SharePreferenceMethodUtils.putIsHaveBackupPhone(dataBean.getVal());
                                                    break;
// 钱包
                                                case "isWalletShowInFun":
                                                    SharePreferenceMethodUtils.putIsWalletShowInFun(dataBean.getVal());
                                                    break;
// 个人中心样式选择
                                                case "isMinePageUseJYStyle":
                                                    SharePreferenceMethodUtils.putIsMinePageUseJYStyle(dataBean.getVal());
                                                    break;
//消息在个人中心显示的位置
                                                case "isMinePageMessageShowTop":
                                                    SharePreferenceMethodUtils.putIsMinePageMessageShowTop(dataBean.getVal());
                                                    break;
//  分类页面是否有筛选功能
                                                case "isCategoryPageHasFilter":
                                                    SharePreferenceMethodUtils.putIsCategoryPageHasFilter(dataBean.getVal());
                                                    break;
//是否可以选择众圈类型
                                                case "isHaveChoiceZQType":
                                                    SharePreferenceMethodUtils.putIsHaveChoiceZQType(dataBean.getVal());
                                                    break;
//配送时间格式(新增页面为只显示月和天)
                                                case "isPSOnlyShowMnthAndDay":
                                                    SharePreferenceMethodUtils.putIsPSOnlyShowMnthAndDay(dataBean.getVal());
                                                    break;
//分类页面广告位是否在上放
                                                case "isCategoryBannerShowTop":
                                                    SharePreferenceMethodUtils.putIsCategoryBannerShowTop(dataBean.getVal());
                                                    break;
//首页(有底部标签的)固定的标题是否显示店铺名称
                                                case "isHomeShowShopName":
                                                    SharePreferenceMethodUtils.putIsHomeShowShopName(dataBean.getVal());
                                                    break;
//分类页面是否可以滑至底部再跳至第一个分类
                                                case "isCategoryPageCanScrollToNext":
                                                    SharePreferenceMethodUtils.putIsCategoryPageCanScrollToNext(dataBean.getVal());
                                                    break;
// 规格弹窗使用屏幕滑动点击隐藏弹窗
                                                case "isSpecDialogCanTouchOutsideHide":
                                                    SharePreferenceMethodUtils.putIsSpecDialogCanTouchOutsideHide(dataBean.getVal());
                                                    break;
//入驻申请一行显示几个入驻商户的入口
                                                case "IndustryEntryNum":
                                                    // The label begins with a capital I, so the server
                                                    // must send exactly "IndustryEntryNum". The count is
                                                    // stored as text, unlike setDefaultAreaCode, and no
                                                    // numeric check is made here.
                                                    SharePreferenceMethodUtils.putIndustryEntryNum(dataBean.getVal());
                                                    break;
//签到是否显示抽奖的点
                                                case "signIsShowCj":
                                                    SharePreferenceMethodUtils.putSignIsShowCj(dataBean.getVal());
                                                    break;
//个人中心是否使用色彩界面换肤
                                                case "IsUseColorForMy":
                                                    SharePreferenceMethodUtils.putIsUseColorForMy(dataBean.getVal());
                                                    break;
                                                case "IsUseHanmeiStyle":
                                                    SharePreferenceMethodUtils.putIsUseHanmeiStyle(dataBean.getVal());
                                                    break;
//添加地址是否需要帐号
                                                case "isAddAddressNeedNumber":
                                                    SharePreferenceMethodUtils.putIsAddAddressNeedNumber(dataBean.getVal());
                                                    break;
//是否显示健康证
                                                case "hasHealthCertificate":
                                                    SharePreferenceMethodUtils.putHasHealthCertificate(dataBean.getVal());
                                                    break;
//是否有设置用户类型的功能
                                                case "isHaveToChoiceUserType":
                                                    SharePreferenceMethodUtils.putIsHaveToChoiceUserType(dataBean.getVal());
                                                    break;
//完善商品资料页面选择规格后是否只添加规格到购物车
                                                case "isDetailsGoodsSelectedNumAddShopCar":
                                                    SharePreferenceMethodUtils.putIsDetailsGoodsSelectedNumAddShopCar(dataBean.getVal());
                                                    break;
//入驻申请入口显示几行
                                                case "IndustryEntryRows":
                                                    // Also stored as raw text, and the code is likewise
                                                    // matched with its capital I.
                                                    SharePreferenceMethodUtils.putIndustryEntryRows(dataBean.getVal());
                                                    break;
//首页是否聚合形式
                                                case "isPolymericHome":
                                                    SharePreferenceMethodUtils.putIsPolymericHome(dataBean.getVal());
                                                    break;
//地址添加是否通过输入地址添加
                                                case "isAddAddressUseInput":
                                                    SharePreferenceMethodUtils.putIsAddAddressUseInput(dataBean.getVal());
                                                    break;
//店铺装修首页的中间位置是否有广告位
                                                case "isShopHasCenterBanner":
                                                    SharePreferenceMethodUtils.putIsShopHasCenterBanner(dataBean.getVal());
                                                    break;
//是否有美间申请页面
                                                case "isHaveMJSQ":
                                                    SharePreferenceMethodUtils.putIsHaveMJSQ(dataBean.getVal());
                                                    break;
//是否美团样式
                                                case "isMTStyle":
                                                    SharePreferenceMethodUtils.putIsMTStyle(dataBean.getVal());
                                                    break;
//谷歌生态环境更新版本 true那就是谷歌 false 那就是本部升级
                                                case "isUpdateAppInGooglePlay":
                                                    // The flag is stored as the raw val string; it is
                                                    // not parsed into a boolean here.
                                                    SharePreferenceMethodUtils.putIsUpdateAppInGooglePlay(dataBean.getVal());
                                                    break;
// 是否显示关于页面里面的用户协议隐私政策
                                                case "isAboutPageShowSomeXY":
                                                    SharePreferenceMethodUtils.putIsAboutPageShowSomeXY(dataBean.getVal());
                                                    break;
// 入驻申请里面的便民是否显示在主页
                                                case "isBMShowInMainPage":
                                                    SharePreferenceMethodUtils.putIsBMShowInMainPage(dataBean.getVal());
                                                    break;
//是否需要确认用户(商户)类型设置
                                                case "isNeedToCheckUserType":
                                                    SharePreferenceMethodUtils.putIsNeedToCheckUserType(dataBean.getVal());
                                                    break;
//订单详情是否需要显示三个紧急状态
                                                case "isOrderDetailsNeedShowThreePos":
                                                    SharePreferenceMethodUtils.putIsOrderDetailsNeedShowThreePos(dataBean.getVal());
                                                    break;
//商品详情是否是富文本
                                                case "isGoodsDetailsRichText":
                                                    SharePreferenceMethodUtils.putIsGoodsDetailsRichText(dataBean.getVal());
                                                    break;
                                                case "hasShopImageIsBigIcon":
                                                    SharePreferenceMethodUtils.putHasShopImageIsBigIcon(dataBean.getVal());
                                                    break;
                                                case "orderDetailsStyle":
                                                    SharePreferenceMethodUtils.putOrderDetailsStyle(dataBean.getVal());
                                                    break;
                                                case "hasStyleManage":
                                                    SharePreferenceMethodUtils.putHasStyleManage(dataBean.getVal());
                                                    break;
                                                // Codes with no matching case are ignored, so new
                                                // codes sent by the server are dropped until a case
                                                // is added for them.
                                                default:
                                                    break;
                                            }
                                        }
                                    }
                                }
                            }
                            // Posted whenever the body parsed to a non-null bean, even if the
                            // status was not 1 or the list was rejected. Subscribers must not
                            // assume every flag was refreshed.
                            EventBus.getDefault().post(new CommonEvent(98));
                        }
                    }
                }

                @Override
                public void onFailure(HttpException error, String msg) {
                    // Only the message is logged, under a fixed tag. No event is posted, so cached
                    // flags keep their earlier values.
                    LogUtils.eTag("二级参数", msg);
                }
            });
        }
    }

    /**
     * FunctionDesc:  获取系统参数配置接口所有数据
     * Params: [context]
     * Return: void
     */
    public static void getSysApiVersion(Context context) {

        SharePreferenceUtils preferenceUtils = new SharePreferenceUtils(context);
        if (null != preferenceUtils) {
            ApiHomeActions.getSysApiVersion(new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    if (null != responseInfo && null != responseInfo.result) {
                        // Parsed into the generic CommonRequestResultBean rather than a dedicated
                        // type. The parse throws out of the callback on malformed JSON.
                        CommonRequestResultBean bean = new Gson().fromJson(responseInfo.result, CommonRequestResultBean.class);
                        if (null != bean) {
                            if (1 == bean.getStatus()) {
                                if (null != bean.getInfo()) {
                                    // Whatever object getInfo() holds is stored as the text its
                                    // toString() produces.
                                    SharePreferenceMethodUtils.putSysApiVersion(bean.getInfo().toString());
                                }
                            }
                            // Code 97 is posted whenever the bean parsed, including when the
                            // status was not 1 and nothing was stored.
                            EventBus.getDefault().post(new CommonEvent(97));
                        }
                    }
                }

                // On failure nothing is stored and no event is posted.
                @Override
                public void onFailure(HttpException error, String msg) {
                }
            });
        }
    }

    /**
     * FunctionDesc:  是否是超过的版本
     * Params: [context, version]
     * Return: boolean
     */
    public static boolean isOverVersion(Context context, String version) {

        // The result stays false unless a stored segment is found greater than the matching given
        // segment, or the given version runs out of segments first.
        boolean isOverVersion = false;

        // When ValidateUtil.isNull flags the given version, the method returns false without
        // reading preferences.
        if (ValidateUtil.isNull(version))
            return false;

        SharePreferenceUtils preferenceUtils = new SharePreferenceUtils(context);
        // The value compared is the one returned by getApiVersion. The context and preferenceUtils
        // are not used to read it.
        String apiVersion = SharePreferenceMethodUtils.getApiVersion();

        // With no stored version to compare against, the answer is false.
        if (ValidateUtil.isNull(apiVersion))
            return false;

        // String.split drops trailing empty strings, so "." splits into an empty array and "2.3."
        // into ["2","3"]. The length checks below then treat an empty result as false.
        String[] share_versionNumber = apiVersion.split("\\.");
        String[] online_versionNumber = version.split("\\.");

        // Either side having no segments at all returns false.
        if (null == share_versionNumber || share_versionNumber.length <= 0 || null == online_versionNumber || online_versionNumber.length <= 0) {
            return false;
        } else {
            // The loop walks only the stored segments. Given segments beyond the stored length are
            // never looked at, so stored "2.3" against given "2.3.1" ends the loop with false.
            for (int i = 0; i < share_versionNumber.length; i++) {

                // A stored segment that ValidateUtil.isNull flags is skipped, and the comparison
                // moves on to the next index on both sides.
                if (ValidateUtil.isNull(share_versionNumber[i]))
                    continue;

                // the compared version has fewer segments
                if (i >= online_versionNumber.length || ValidateUtil.isNull(online_versionNumber[i]))
                    return true;

                // Segments are compared as integers, not as text, so "10" beats "9".
                // Integer.parseInt throws NumberFormatException on a segment such as "1-beta", and
                // that exception propagates to the caller.
                int number = Integer.parseInt(share_versionNumber[i]) - Integer.parseInt(online_versionNumber[i]);

                // The first greater stored segment decides. For stored "2.3.1" against given
                // "2.2.9": index 0 gives 2-2=0, then index 1 gives 3-2=1>0, so the result is true.
                if (number > 0) {
                    isOverVersion = true;
                    break;
                }

                // a lower segment decides the comparison
                if (number < 0) {
                    // The first smaller stored segment ends the loop with false. For stored
                    // "2.1.9" against "2.2.0", index 1 gives 1-2=-1.
                    break;
                }
            }
        }

        // Equal versions, such as "2.3.1" against "2.3.1", finish the loop with every difference 0
        // and return false. So true means strictly newer by the rules above.
        return isOverVersion;
    }
}
