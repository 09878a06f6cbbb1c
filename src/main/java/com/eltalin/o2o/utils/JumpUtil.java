/*
 * Routes the app's navigation. Static helpers build Intents for screens such as payment, address
 * lists, red packet lists, order confirmation and shop pages, then start them on the given
 * Context. Each doLink overload turns a home-screen entry, given as a linkType plus an actCode,
 * into one of these jumps, a web view, an EventBus event or a login prompt. Many helpers read
 * stored user values from SharePreferenceMethodUtils and pick the target Activity from
 * SysMetaDataUtils.getSysVersion or the sysCommon style checks. gotoCompanyArea and
 * gotoNewUserFree first send a network request and start a screen only inside its success
 * callback, so they return before any navigation happens.
 */
package com.eltalin.o2o.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.melladex.yunsong.R;
import com.common.sys.SysMetaDataUtils;
import com.common.sys.sysCommon;
import com.common.utils.GetTextUtil;
import com.common.utils.ValidateUtil;
import com.google.gson.Gson;
import com.eltalin.baidushenghuo.activity.AddressListActivity;
import com.eltalin.baidushenghuo.activity.PaymentActivity;
import com.eltalin.baidushenghuo.activity.home.RecommendShopListActivity;
import com.eltalin.baidushenghuo.activity.mine.RedPacketRecordActivity;
import com.eltalin.baidushenghuo.api.ApiConstants;
import com.eltalin.baidushenghuo.api.ApiHomeActions;
import com.eltalin.baidushenghuo.api.ApiMineActions;
import com.eltalin.baidushenghuo.bean.HomeShopTypeBean;
import com.eltalin.baidushenghuo.bean.LoginBean;
import com.eltalin.baidushenghuo.bean.OrderListBean;
import com.eltalin.baidushenghuo.bean.RedEnvelopesBean;
import com.eltalin.baidushenghuo.bean.SettingsBean;
import com.eltalin.baidushenghuo.bean.home.HomeRichTextBean;
import com.eltalin.baidushenghuo.data.PaoTuiVersion;
import com.eltalin.baidushenghuo.o2o.shopCar.ShopCarBean;
import com.eltalin.baidushenghuo.utils.DebugUtils;
import com.eltalin.baidushenghuo.utils.SharePreferenceMethodUtils;
import com.eltalin.common.bean.CommonEvent;
import com.eltalin.easyinfo.activity.EasyInfoMineNoticeActivity;
import com.eltalin.easyinfo.api.EasyInfoApiConstans;
import com.eltalin.easyinfo.fragment.EasyInfoHomeFragment;
import com.eltalin.easyinfo.utils.EasyInfoDatasUtil;
import com.eltalin.o2o.activity.home.ChoiceUserTypeActivity;
import com.eltalin.o2o.activity.home.CompanyAreaActivity;
import com.eltalin.o2o.activity.home.CompanyAuthActivity;
import com.eltalin.o2o.activity.home.EgglaSearchActivity;
import com.eltalin.o2o.activity.home.NewUserFreeGoodsActivity;
import com.eltalin.o2o.activity.mine.AddressListActivityV2;
import com.eltalin.o2o.activity.mine.CityAgentActivity;
import com.eltalin.o2o.activity.mine.EgglaRedPacketListActivity;
import com.eltalin.o2o.activity.order.MeiTuanSubmitOrderActivity;
import com.eltalin.o2o.activity.order.OrderSureActivityV2;
import com.eltalin.o2o.activity.pay.AddTransitActivity;
import com.eltalin.o2o.activity.pay.EgglaPayActivity;
import com.eltalin.o2o.activity.shop.EgglaGoodsShopCarAcytivity;
import com.eltalin.o2o.activity.shop.EgglaShoppCarActivity;
import com.eltalin.o2o.activity.shop.MeiTuanPaoTuiActivity;
import com.eltalin.o2o.activity.shop.MeiTuanShopMoreAcytiity;
import com.eltalin.o2o.activity.shop.ShopReviewAndInfoActivity;
import com.eltalin.o2o.bean.ShopInfoBean;
import com.eltalin.o2o.bean.TransitListBean;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.List;

/**
 * Has no fields, so every method reads what it needs from its arguments, stored preferences or app
 * metadata at the moment it is called.
 */
public class JumpUtil {


    /**
     * Copies the stored token, the selected province, city and district, and the profile name,
     * avatar and phone into EasyInfoDatasUtil, then returns a new EasyInfoHomeFragment. The copy
     * is made on every call, so each fragment is created after the shared values have been
     * refreshed.
     */
    public static Fragment getBMFragment() {
        String token = SharePreferenceMethodUtils.getAccessToken();
        String province = SharePreferenceMethodUtils.getUserSelectProvince();
        String city = SharePreferenceMethodUtils.getUserSelectCity("");
        String contry = SharePreferenceMethodUtils.getUserSelectDistrict();
        String userName = SharePreferenceMethodUtils.getShareName();
        String userIcon = SharePreferenceMethodUtils.getShareAvatar();
        String phone = SharePreferenceMethodUtils.getShareTelPhone();

        // City and province pass through sysCommon.convertSHI and convertSHENG first, so
        // EasyInfoDatasUtil receives the converted names rather than the raw preference strings.
        city = sysCommon.convertSHI(city);
        province = sysCommon.convertSHENG(province);


        // The banner flag is copied from preferences unchanged.
        EasyInfoDatasUtil.putBMXXShowBanner(SharePreferenceMethodUtils.getBMXXShowBanner());

        // Sets the EasyInfo API host to the app's own ApiConstants.base_host, so both modules send
        // requests to the same host.
        EasyInfoApiConstans.changeBaseHost(ApiConstants.base_host);
        EasyInfoDatasUtil.putProvince(province);
        EasyInfoDatasUtil.putCity(city);
        EasyInfoDatasUtil.putContry(contry);
        EasyInfoDatasUtil.putToken(token);
        EasyInfoDatasUtil.putCurrentUserName(userName);
        EasyInfoDatasUtil.putUserIcon(userIcon);
        EasyInfoDatasUtil.putPhone(phone);

        // Only the exact string "1" selects style 1. Null, an empty string or any other value,
        // such as "2", selects style 0.
        String isMTStyle = SharePreferenceMethodUtils.getIsMTStyle();
        if (ValidateUtil.isNotNull(isMTStyle) && isMTStyle.equals("1")) {
            EasyInfoDatasUtil.putStyle(1);
        }else{
            EasyInfoDatasUtil.putStyle(0);

        }
        return new EasyInfoHomeFragment();
    }


    /**
     * 跳转到Google应用商店
     *
     * @param context 上下文
     */
    public static void gotoGooglePlay(Context context) {
        try {
            boolean isInstallGp = AppUtils.isAppInstalled("com.android.vending");//市场服务包名
            if (isInstallGp) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("market://details?id=" + AppUtils.getAppPackageName()));
                intent.setPackage("com.android.vending"); //跳转的具体页面包名
                if (intent.resolveActivity(context.getPackageManager()) != null) {
                    context.startActivity(intent);
                }
            } else {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + AppUtils.getAppPackageName()));
                if (intent.resolveActivity(context.getPackageManager()) != null) {
                    context.startActivity(intent);
                }
            }
        } catch (ActivityNotFoundException anfe) {
        }
    }

    /**
     * Opens AddTransitActivity with no extras. gotoEditTransit opens the same screen in modify
     * mode.
     */
    public static void gotoAddTransit(Context context) {
        Intent intent = new Intent(context, AddTransitActivity.class);
        context.startActivity(intent);

    }

    /**
     * The TYPE_MODIFY "type" extra switches AddTransitActivity to editing, and the bean to edit
     * travels under "data".
     */
    public static void gotoEditTransit(Context context, TransitListBean.DataBean bean) {
        Intent intent = new Intent(context, AddTransitActivity.class);
        intent.putExtra("type", AddTransitActivity.Type.TYPE_MODIFY);
        intent.putExtra("data", bean);
        context.startActivity(intent);
    }

    /**
     * Dispatches a tapped entry first by linkType, then by actCode inside cases 3 and 9. A null
     * linkType does nothing. A linkType with no case, such as 4 or 7, falls out of the switch
     * without any effect. Example: linkType 2 with a non-null shopBean opens the shop for linkUrl,
     * while the same call with a null shopBean does nothing.
     */
    public static void doLink(Context context, Long category, Integer linkType, String linkUrl, String actCode, String titlename,
                              String title, String cateImg, ShopInfoBean shopBean, String imgurl) {

        if (ValidateUtil.isNull(linkType)) {
            return;
        }
        // Company-user gate: when actCode is missing, every company user is stopped here. When
        // actCode is set, only "firmArea" and "jifen" let company users through. Example: a
        // company user tapping actCode "fenlei" returns at once, while one tapping "jifen" goes on
        // to the points mall.
        if (ValidateUtil.isNull(actCode)) {
            if (EgglaDataUtils.isCompanyUser()) {
                return;
            }
        } else {
            if (actCode.equals("firmArea") || actCode.equals("jifen")) {
                //商务专区和积分商城对企业用户开放
            } else {
                if (EgglaDataUtils.isCompanyUser()) {
                    return;
                }
            }
        }

        String lat;
        String lng;
        // Read once up front. The "bianminxinxi" branch replaces it with the converted city name
        // before using it.
        String currentCity = SharePreferenceMethodUtils.getUserSelectCity("");
        Intent intent;
        switch (linkType) {
            case 1://H5链接
                // A "tuangou" actCode wins over the URL: the group-buy page opens and linkUrl is
                // ignored.
                if (actCode != null) {
                    if ("tuangou".equals(actCode)) {//跳团购
                        ShopTypeLinkUtils.gotoGroup(context, "");
                        return;
                    }
                }

                WebViewUtils.openNetWebView(context, linkUrl, title);
                break;
            case 2:// 直接联网载入商家数据
                // shopBean only decides whether the jump happens; the shop itself is loaded by
                // linkUrl.
                if (shopBean != null) {
                    ShopUtils.gotoShop(context, linkUrl, null);
                }
                break;
            case 3: // actCode 上的跳页面
                // With an actCode, every code handled below needs a stored token, including the
                // default shop-list fallback. Without a token, the login page opens and nothing
                // else happens. With no actCode, this block is skipped and the plain shop list for
                // category opens, with no token needed.
                if (ValidateUtil.isNotNull(actCode)) {//快捷入口跳转
                    //登录信息
                    String tk = SharePreferenceMethodUtils.getAccessToken();

                    if (ValidateUtil.isNull(tk)) {
                        //弹出提示框，再次转到登录页
                        LoginUtils.gotoLogin(context);
                        return;
                    }
                    switch (actCode) {
                        case "fenlei": //分类
                            // The 114 event carrying linkUrl is posted before the bare 109 event,
                            // and both go to the default EventBus.
                            LogUtils.eTag("分类ID", linkUrl);
                            //分类ID
                            EventBus.getDefault().post(new CommonEvent(114, linkUrl));

                            EventBus.getDefault().post(new CommonEvent(109));
                            return;
                        // Both codes share gotoPaoTuiDaiGou, which reads actCode again to choose
                        // the page.
                        case "paotui": //跑腿购
                        case "daigou": //跑腿购
                            //跑腿
                            gotoPaoTuiDaiGou(context, titlename, actCode);
                            return;
                        case "tuangou": //团购
                            //加载团购Fragment
                            ShopTypeLinkUtils.gotoGroup(context, "");
                            return;
                        case "bangban": //新打开 搬运
                            // The local page URL is built from the errand path, the token, the
                            // APP_CODE manifest metadata, version=2 and the API base host.
                            // Example: path P, token T, app A and host H give
                            // P/bangban.html?token=T&app=A&version=2&u=H.
                            String appCode = SysMetaDataUtils.getMetaData(context, "APP_CODE");
                            WebViewUtils.openLocalWebView(context, PaoTuiVersion.getPaotuiPath(context) + "/bangban.html?token=" + tk + "&app=" + appCode + "&version=2&u=" + ApiConstants.base_host, titlename, null, actCode);
                            return;
                        case "huoyun": //新打开 货运
                            appCode = SysMetaDataUtils.getMetaData(context, "APP_CODE");
                            WebViewUtils.openLocalWebView(context, PaoTuiVersion.getPaotuiPath(context) + "/huoyun.html?token=" + tk + "&app=" + appCode + "&version=2&u=" + ApiConstants.base_host, titlename, null, actCode);
                            return;
                        // Depending on the style check, this either posts event 129 or opens the
                        // info module. A stored version of exactly "0" picks the native EasyInfo
                        // screen; any other value, including null, picks the web version.
                        case "bianminxinxi": //便民信息 打开easyinfo h5
                            if (sysCommon.isMeiTuanStyle()) {
                                EventBus.getDefault().post(new CommonEvent(129));
                                return;
                            } else {
                                String province = SharePreferenceMethodUtils.getUserSelectProvince();
                                String contry = SharePreferenceMethodUtils.getUserSelectDistrict();
                                String userName = SharePreferenceMethodUtils.getShareName();
                                String userIcon = SharePreferenceMethodUtils.getShareAvatar();
                                String phone = SharePreferenceMethodUtils.getShareTelPhone();

                                currentCity = sysCommon.convertSHI(currentCity);
                                province = sysCommon.convertSHENG(province);

                                if (TextUtils.isEmpty(tk)) {
                                    LoginUtils.gotoLogin(context);
                                } else {
                                    String version = SharePreferenceMethodUtils.getShowBianMinXinXiVersion();
                                    if ("0".equals(version)) {
                                        EasyInfoUtils.gotoEasyInfo(context, tk, userName, province, userIcon, phone, currentCity, contry, SharePreferenceMethodUtils.getBMXXShowBanner());
                                    } else {
                                        WebViewUtils.openBianMinXinXi(context, userName, currentCity, province, contry, tk);
                                    }
                                }
                            }
                            // Leaves the inner switch; the break after it then leaves case 3. This
                            // is the only actCode branch that gets here, because all the others
                            // return.
                            break;
                        case "firmArea": //商务专区
                            gotoCompanyArea(context);
                            return;
                        case "newUserArea": //新用户专区
                            gotoNewUserFree(context);
                            return;
                        case "tuijian": //推荐有奖
                            if (ValidateUtil.isNotNull(tk)) {
                                // The share page gets getShareUserName, while the info branch
                                // above passes getShareName.
                                String userName = SharePreferenceMethodUtils.getShareUserName();
                                WebViewUtils.openShareRedPacket(context, userName, tk);
                            } else {
                                LoginUtils.gotoLogin(context);
                            }
                            return;
                        case "jifen": //积分商城
                            if (ValidateUtil.isNotNull(tk)) {
                                String userName = SharePreferenceMethodUtils.getShareUserName();
                                WebViewUtils.openIntegralMall(context, userName, tk);
                            } else {
                                LoginUtils.gotoLogin(context);
                            }
                            return;
                        // Any unlisted actCode is treated like an entry with no code: it opens the
                        // shop list for category using the stored latitude and longitude.
                        default:
                            lat = SharePreferenceMethodUtils.getUserSelectedLat();
                            lng = SharePreferenceMethodUtils.getUserSelectedLng();
                            ShopListUtils.gotoShopList(context, category, "", currentCity, lat, lng, titlename, cateImg, "");
                            return;
                    }
                    break;
                }
                // Reached only when actCode fails ValidateUtil.isNotNull.
                lat = SharePreferenceMethodUtils.getUserSelectedLat();
                lng = SharePreferenceMethodUtils.getUserSelectedLng();
                ShopListUtils.gotoShopList(context, category, "", currentCity, lat, lng, titlename, cateImg, "");
                break;

            case 5:// 跳转商户页面 ,自定义UI
                if (shopBean != null) {
                    ShopUtils.gotoShop(context, linkUrl, null);
                }
                break;
            // Posts the same event pair as the "fenlei" actCode, but with no token check and no
            // logging.
            case 6:
                EventBus.getDefault().post(new CommonEvent(114, linkUrl));
                EventBus.getDefault().post(new CommonEvent(109));

                break;
            case 8://HOME RICH TEXT
                // Loads the rich text asynchronously. category + "" turns a null Long into the
                // string "null".
                getRichText(context, category + "", title);
                break;
            case 9: // 微页面
                // With an actCode, only the three listed codes do anything; any other code leaves
                // the method silently. Only an actCode that fails isNotNull reaches the
                // recommended-shop list below.
                if (ValidateUtil.isNotNull(actCode)) {//快捷入口跳转
                    switch (actCode) {
                        case "active": //拼团活动页
                            // Nothing opens when the FILE_PATH metadata is missing. This value,
                            // not APP_CODE, fills the app parameter of the activity URL.
                            String basePath = SysMetaDataUtils.getMetaData(context, "FILE_PATH");
                            if (!ValidateUtil.isNull(basePath)) {
                                //url+token+app+city+lat+lng
                                lat = SharePreferenceMethodUtils.getUserSelectedLat();
                                lng = SharePreferenceMethodUtils.getUserSelectedLng();
                                String tk = SharePreferenceMethodUtils.getAccessToken();
                                WebViewUtils.openLocalWebView(context, "lele_active_h5/index.html?" + "token=" + tk + "&app=" + basePath + "&city=" + currentCity + "&lat=" + lat + "&lng=" + lng + "&id=" + category, titlename);
                            }
                            return;
                        case "firmArea": //商务专区
                            gotoCompanyArea(context);
                            return;
                        case "newUserArea": //新用户专区
                            gotoNewUserFree(context);
                            return;
                        default: //没找到相关Code 不做处理
                            break;
                    }
                    break;
                }
                //跳转推荐店铺HOME KEY
                intent = new Intent(context, RecommendShopListActivity.class);
                intent.putExtra("title", titlename);
                intent.putExtra("typeId", category + "");
                intent.putExtra("imageurl", imgurl);
                // At this point actCode has failed the isNotNull check, so pageBackImageUrl
                // receives that value as it is. The title argument is sent as pageBackColor.
                intent.putExtra("pageBackImageUrl", actCode);
                intent.putExtra("pageBackColor", title);
                context.startActivity(intent);

                break;
        }

    }

    /**
     * Requests rich text with the fixed first argument "1" and the category string. On status 1,
     * it opens the detail HTML in a local web view under the caller's title, or under the
     * RichTextDetails resource string when title is null or empty.
     */
    private static void getRichText(Context context, String category, String title) {
        ApiHomeActions.getRichText("1", category + "", new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LogUtils.eTag("首页富文本", responseInfo.result);
                Gson gson = new Gson();
                HomeRichTextBean bean = gson.fromJson(responseInfo.result,
                        HomeRichTextBean.class);
                // Any status other than 1 is dropped without feedback, and the failure callback is
                // empty.
                if (1 == bean.getStatus()) {
                    String titleStr = GetTextUtil.getResText(context, R.string.RichTextDetails);

                    if (ValidateUtil.isNotNull(title)) {
                        titleStr = title;
                    }

                    if (bean.getInfo() != null && !TextUtils.isEmpty(bean.getInfo().getDetailContent())) {
                        // Empty or missing detail content opens nothing. The last argument
                        // "richText" sits where other callers pass an actCode.
                        WebViewUtils.openLocalWebView(context, bean.getInfo().getDetailContent(), titleStr, "", "richText");
                    }

                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {

            }
        });
    }


    /**
     * Same dispatch and company gate as the overload above, but takes the home shop-type bean.
     * Differences: "fenlei" posts only event 109; linkType 4 and 8 both post event 109 carrying
     * titlename instead of loading rich text; and a linkType of 7 or any other value without a
     * case does nothing.
     */
    public static void doLink(Context context, Long category, Integer linkType, String linkUrl, String actCode, String titlename,
                              String title, String cateImg, HomeShopTypeBean.DataBean.ShopInfoBean shopBean, String imgurl) {

        if (ValidateUtil.isNull(linkType)) {
            return;
        }
        if (ValidateUtil.isNull(actCode)) {
            if (EgglaDataUtils.isCompanyUser()) {
                return;
            }
        } else {
            if (actCode.equals("firmArea") || actCode.equals("jifen")) {
                //商务专区和积分商城对企业用户开放
            } else {
                if (EgglaDataUtils.isCompanyUser()) {
                    return;
                }
            }
        }

        String lat;
        String lng;
        String currentCity = SharePreferenceMethodUtils.getUserSelectCity("");
        Intent intent;
        switch (linkType) {
            case 1://H5链接
                if (actCode != null) {
                    if ("tuangou".equals(actCode)) {//跳团购
                        ShopTypeLinkUtils.gotoGroup(context, "");
                        return;
                    }
                }
                WebViewUtils.openNetWebView(context, linkUrl, title);
                break;
            case 2:// 直接联网载入商家数据
                if (shopBean != null) {
                    ShopUtils.gotoShop(context, linkUrl, null);
                }
                break;
            case 3: // actCode 上的跳页面
                if (ValidateUtil.isNotNull(actCode)) {//快捷入口跳转
                    //登录信息
                    String tk = SharePreferenceMethodUtils.getAccessToken();

                    // Same token gate as the other overload: every actCode in this switch,
                    // including the default, requires a stored token.
                    if (ValidateUtil.isNull(tk)) {
                        //弹出提示框，再次转到登录页
                        LoginUtils.gotoLogin(context);
                        return;
                    }

                    switch (actCode) {
                        case "fenlei": //分类
                            // Unlike the other overload, no 114 event with linkUrl is posted and
                            // nothing is logged.
                            EventBus.getDefault().post(new CommonEvent(109));

                            return;
                        case "paotui": //跑腿购
                        case "daigou": //跑腿购
                            //跑腿
                            gotoPaoTuiDaiGou(context, titlename, actCode);
                            return;
                        case "tuangou": //团购
                            //加载团购Fragment
                            ShopTypeLinkUtils.gotoGroup(context, "");
                            return;
                        case "bangban": //新打开 搬运
                            String appCode = SysMetaDataUtils.getMetaData(context, "APP_CODE");
                            WebViewUtils.openLocalWebView(context, PaoTuiVersion.getPaotuiPath(context) + "/bangban.html?token=" + tk + "&app=" + appCode + "&version=2&u=" + ApiConstants.base_host, titlename, null, actCode);
                            return;
                        case "huoyun": //新打开 货运
                            appCode = SysMetaDataUtils.getMetaData(context, "APP_CODE");
                            WebViewUtils.openLocalWebView(context, PaoTuiVersion.getPaotuiPath(context) + "/huoyun.html?token=" + tk + "&app=" + appCode + "&version=2&u=" + ApiConstants.base_host, titlename, null, actCode);
                            return;
                        case "bianminxinxi": //便民信息 打开easyinfo h5
                            if (sysCommon.isMeiTuanStyle()) {
                                EventBus.getDefault().post(new CommonEvent(129));
                                return;
                            } else {
                                String province = SharePreferenceMethodUtils.getUserSelectProvince();
                                String contry = SharePreferenceMethodUtils.getUserSelectDistrict();
                                String userName = SharePreferenceMethodUtils.getShareName();
                                String userIcon = SharePreferenceMethodUtils.getShareAvatar();
                                String phone = SharePreferenceMethodUtils.getShareTelPhone();

                                currentCity = sysCommon.convertSHI(currentCity);
                                province = sysCommon.convertSHENG(province);

                                if (TextUtils.isEmpty(tk)) {
                                    LoginUtils.gotoLogin(context);
                                } else {
                                    String version = SharePreferenceMethodUtils.getShowBianMinXinXiVersion();
                                    if ("0".equals(version)) {
                                        EasyInfoUtils.gotoEasyInfo(context, tk, userName, province, userIcon, phone, currentCity, contry, SharePreferenceMethodUtils.getBMXXShowBanner());
                                    } else {
                                        WebViewUtils.openBianMinXinXi(context, userName, currentCity, province, contry, tk);
                                    }
                                }
                            }
                            break;
                        case "firmArea": //商务专区
                            gotoCompanyArea(context);
                            return;
                        case "newUserArea": //新用户专区
                            gotoNewUserFree(context);
                            return;
                        case "tuijian": //推荐有奖
                            if (ValidateUtil.isNotNull(tk)) {
                                String userName = SharePreferenceMethodUtils.getShareUserName();
                                WebViewUtils.openShareRedPacket(context, userName, tk);
                            } else {
                                LoginUtils.gotoLogin(context);
                            }
                            return;
                        case "jifen": //积分商城
                            if (ValidateUtil.isNotNull(tk)) {
                                String userName = SharePreferenceMethodUtils.getShareUserName();
                                WebViewUtils.openIntegralMall(context, userName, tk);
                            } else {
                                LoginUtils.gotoLogin(context);
                            }
                            return;
                        default:
                            lat = SharePreferenceMethodUtils.getUserSelectedLat();
                            lng = SharePreferenceMethodUtils.getUserSelectedLng();
                            ShopListUtils.gotoShopList(context, category, "", currentCity, lat, lng, titlename, cateImg, "");
                            return;
                    }
                    break;
                }

                lat = SharePreferenceMethodUtils.getUserSelectedLat();
                lng = SharePreferenceMethodUtils.getUserSelectedLng();
                ShopListUtils.gotoShopList(context, category, "", currentCity, lat, lng, titlename, cateImg, "");
                break;

            // Cases 4 and 8 share this branch, and titlename travels with the 109 event.
            case 4://跳转分类商家列表
            case 8:
                EventBus.getDefault().post(new CommonEvent(109, titlename));
                break;
            case 5:// 跳转商户页面 ,自定义UI
                if (shopBean != null) {
                    ShopUtils.gotoShop(context, linkUrl, null);
                }
                break;
            case 6:
                EventBus.getDefault().post(new CommonEvent(114, linkUrl));
                EventBus.getDefault().post(new CommonEvent(109));

                break;
            case 9: // 微页面
                // Only "active", "firmArea" and "newUserArea" act. Any other non-empty actCode
                // exits without navigating, so the recommended-shop list opens only when actCode
                // fails isNotNull.
                if (ValidateUtil.isNotNull(actCode)) {//快捷入口跳转
                    switch (actCode) {
                        case "active": //拼团活动页
                            String basePath = SysMetaDataUtils.getMetaData(context, "FILE_PATH");
                            if (!ValidateUtil.isNull(basePath)) {
                                //url+token+app+city+lat+lng
                                lat = SharePreferenceMethodUtils.getUserSelectedLat();
                                lng = SharePreferenceMethodUtils.getUserSelectedLng();
                                String tk = SharePreferenceMethodUtils.getAccessToken();
                                WebViewUtils.openLocalWebView(context, "lele_active_h5/index.html?" + "token=" + tk + "&app=" + basePath + "&city=" + currentCity + "&lat=" + lat + "&lng=" + lng + "&id=" + category, titlename);
                            }
                            return;
                        case "firmArea": //商务专区
                            gotoCompanyArea(context);
                            return;
                        case "newUserArea": //新用户专区
                            gotoNewUserFree(context);
                            return;
                        default: //没找到相关Code 不做处理
                            break;
                    }
                    break;
                }
                //跳转推荐店铺HOME KEY
                intent = new Intent(context, RecommendShopListActivity.class);
                intent.putExtra("title", titlename);
                intent.putExtra("typeId", category + "");
                intent.putExtra("imageurl", imgurl);
                intent.putExtra("pageBackImageUrl", actCode);
                intent.putExtra("pageBackColor", title);
                context.startActivity(intent);

                break;
        }

    }

    /**
     * 公司专区
     */
    public static void gotoCompanyArea(Context context) {
        //获取信息
        getInfo(context);
    }

    /**
     * Fetches the current user's info. On status 1 with a non-null company state, it stores that
     * state in preferences, then opens CompanyAreaActivity only when the state equals 9 and
     * otherwise shows the no-company toast. Missing info, a missing state, any other status or a
     * network failure all produce no UI.
     */
    private static void getInfo(Context context) {
        ApiMineActions.getUserInfoGet(new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                DebugUtils.print("个人基本信息" + responseInfo.result.toString());

                Gson gson = new Gson();
                LoginBean bean = gson.fromJson(responseInfo.result, LoginBean.class);
                // The null check runs before the subtraction, so a null status is skipped instead
                // of being unboxed.
                if (bean.getStatus() != null && bean.getStatus() - 1 == 0) {
                    if (bean.getInfo() != null && bean.getInfo().getCompanyUserState() != null) {
                        int CompanyUserState = 0;
                        CompanyUserState = bean.getInfo().getCompanyUserState() == null ? 0 : bean.getInfo().getCompanyUserState();
                        // The state is saved before the decision, so the stored value is refreshed
                        // whether or not the area opens.
                        SharePreferenceMethodUtils.putCompanyUserState(CompanyUserState);
                        if (bean.getInfo().getCompanyUserState() == 9) {
                            //跳转商务专区
                            Intent intent = new Intent(context, CompanyAreaActivity.class);
                            context.startActivity(intent);
                        } else {
                            ToastUtils.showShort(R.string.No_company_prompt);
                        }
                    }
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
            }
        });
    }

    /**
     * 选择用户类型
     *
     * @param context
     */
    public static void gotoChoiceUserTypeActivity(Context context) {
        Intent intent = new Intent(context, ChoiceUserTypeActivity.class);
        context.startActivity(intent);
    }

    /**
     * 公司认证
     *
     * @param context
     */
    public static void gotoCompanyAuthActivity(Context context) {
        Intent intent = new Intent(context, CompanyAuthActivity.class);
        context.startActivity(intent);
    }

    /**
     * Sys version 2 selects AddressListActivityV2. Version 1 and every other value fall back to
     * AddressListActivity. The same three extras are added in both cases, with other sent under
     * "data".
     */
    public static void gotoEgglaAddressList(Context context, Integer type, String title, String other) {
        int version = SysMetaDataUtils.getSysVersion(context);
        Intent intent;
        switch (version) {
            case 1:
                intent = new Intent(context, AddressListActivity.class);
                break;
            case 2:
                intent = new Intent(context, AddressListActivityV2.class);
                break;
            default:
                intent = new Intent(context, AddressListActivity.class);
                break;
        }
        intent.putExtra("type", type);
        intent.putExtra("title", title);
        intent.putExtra("data", other);
        context.startActivity(intent);
    }

    /**
     * Version 2 picks EgglaRedPacketListActivity; any other version picks RedPacketRecordActivity.
     * The extra keys come from EgglaRedPacketListActivity.EXTRA_CODE even when the older activity
     * is chosen. redDatas is attached only when it is non-null.
     */
    public static void gotoRedPacketList(Context context, String sType, String selectedId, String price, RedEnvelopesBean redDatas) {
        int version = SysMetaDataUtils.getSysVersion(context);

        Intent intent;
        switch (version) {
            case 1:
                intent = new Intent(context, RedPacketRecordActivity.class);
                break;
            case 2:
                intent = new Intent(context, EgglaRedPacketListActivity.class);
                break;
            default:
                intent = new Intent(context, RedPacketRecordActivity.class);
                break;
        }

        intent.putExtra(EgglaRedPacketListActivity.EXTRA_CODE.S_TYPE, sType);
        intent.putExtra(EgglaRedPacketListActivity.EXTRA_CODE.S_SELECTED_ID, selectedId);
        intent.putExtra(EgglaRedPacketListActivity.EXTRA_CODE.S_TOTAL_MONEY, price);
        if (redDatas != null) {
            intent.putExtra(EgglaRedPacketListActivity.EXTRA_CODE.S_SUBMITORDER_VIPDATAS, redDatas);
        }
        context.startActivity(intent);
    }

    /**
     * Convenience form: passes null, so the red packet data extra is left out.
     */
    public static void gotoRedPacketList(Context context, String sType, String selectedId, String price) {
        gotoRedPacketList(context, sType, selectedId, price, null);
    }

    /**
     * Shortest form: title, activity, createTime and sysPayType all arrive as null.
     */
    public static void gotoPay(Context context, String orderCode, String money) {
        gotoPay(context, orderCode, money, null, null, null, null);
    }

    public static void gotoPay(Context context, String orderCode, String money, String title) {
        gotoPay(context, orderCode, money, title, null, null, null);
    }

    /**
     * The argument order shifts here: orderType moves to the sysPayType position, and activity is
     * null. Example: gotoPay(c, "A1", "9.90", "T", "2", "t0") ends up as gotoPay(c, "A1", "9.90",
     * "T", null, "t0", "2").
     */
    public static void gotoPay(Context context, String orderCode, String money, String title, String orderType, String createTime) {
        gotoPay(context, orderCode, money, title, null, createTime, orderType);
    }

    /**
     * Same as the six-argument form but with no orderType, so sysPayType is null.
     */
    public static void gotoPay(Context context, String orderCode, String money, String title, String createTime) {
        gotoPay(context, orderCode, money, title, null, createTime, null);
    }

    /**
     * Version 2 opens EgglaPayActivity. Every other version opens PaymentActivity, which also
     * receives the amount under "totalprice". Null arguments are still put as extras, so the
     * receiver finds the keys with null values.
     */
    public static void gotoPay(Context context, String orderCode, String money, String title, String activity, String createTime, String sysPayType) {
        int version = SysMetaDataUtils.getSysVersion(context);
        Intent intent;
        switch (version) {
            case 2:
                intent = new Intent(context, EgglaPayActivity.class);
                break;
            default:
                intent = new Intent(context, PaymentActivity.class);
                intent.putExtra("totalprice", money);
                break;
        }
        intent.putExtra("orderNo", orderCode);
        intent.putExtra("money", money);
        intent.putExtra("createTime", createTime);
        intent.putExtra("activity", activity);
        intent.putExtra("sysPayType", sysPayType);
        intent.putExtra("title", title);

        context.startActivity(intent);
    }

    /**
     * 跳转下单
     *
     * @param context
     * @param info
     * @param selectedList
     */
    public static void gotoXD(Context context, com.eltalin.baidushenghuo.bean.ShopInfoBean.InfoBean info, List<ShopCarBean> selectedList, int orderKey) {
        // Defaults isFreeGood to 0.
        gotoXD(context, info, selectedList, orderKey, 0);
    }

    /**
     * @param context
     * @param info
     * @param selectedList
     * @param orderKey
     * @param isFreeGood   0:不是0元购下单 1:是0元购下单
     */
    public static void gotoXD(Context context, com.eltalin.baidushenghuo.bean.ShopInfoBean.InfoBean info, List<ShopCarBean> selectedList, int orderKey, int isFreeGood) {
        // The target screen comes from the first style check that is true, tested in this order.
        // The third check maps to the same submit-order screen as the second, and
        // OrderSureActivityV2 is the fallback.
        Intent intent;
        if (sysCommon.isEgglaStyle()) {
            intent = new Intent(context, EgglaShoppCarActivity.class);
        } else if (sysCommon.isMeiTuanStyle()) {
            intent = new Intent(context, MeiTuanSubmitOrderActivity.class);
        } else if (sysCommon.isBigImgShopList()) {
            intent = new Intent(context, MeiTuanSubmitOrderActivity.class);
        } else {
            intent = new Intent(context, OrderSureActivityV2.class);
        }
        // The cast throws ClassCastException if the List implementation is not Serializable.
        intent.putExtra("list", (Serializable) selectedList);
        intent.putExtra("shopId", info.getId());
        intent.putExtra("shopName", info.getShopName());
        // isZY is put only when true, so the receiver sees the extra as absent otherwise.
        if (EgglaDataUtils.isIsZY()) {
            intent.putExtra("isZY", true);
        }

        intent.putExtra("isPeiSong", info.getIsPeiSong());
        intent.putExtra("isDaoDian", info.getIsDaoDian());

        // Coordinates and the delivery fee are sent as strings built by concatenation, so a null
        // value arrives as the text "null".
        intent.putExtra("shoplat", info.getLat() + "");
        intent.putExtra("shoplng", info.getLng() + "");
        intent.putExtra("yunfei", info.getYunfei() + "");

        intent.putExtra("hasOrder", orderKey);//是否首单
        intent.putExtra("freeYunFei", info.getFreeYunFei());//是否满足免运费
        intent.putExtra("freeYunFeiMoney", info.getFreeYunFeiMoney());//满多少金额免运费
        intent.putExtra("fixedCost", info.getFixedCost());//设置统一运费 配送方式为配送时生效
        intent.putExtra("withinDistance", info.getWithinDistance());//设置每公里运费的起步距离 设置统一运费无效
        intent.putExtra("oneKmCost", info.getOneKmCost());//设置每公里运费 设置统一运费无效
        intent.putExtra("agentId", info.getAgentId());//代理商id
        intent.putExtra("isFreeGoods", isFreeGood);

        context.startActivity(intent);
    }

    /**
     * 再来一单
     *
     * @param context
     * @param orderBean
     * @param selectedList
     */
    public static void recurOrder(final Context context, OrderListBean.DataBean orderBean, List<ShopCarBean> selectedList) {
        // Reorder picks its screen with only two style checks, unlike gotoXD, which has a third;
        // OrderSureActivityV2 is the fallback.
        Intent intent;
        if (sysCommon.isEgglaStyle()) {
            intent = new Intent(context, EgglaShoppCarActivity.class);
        } else if (sysCommon.isMeiTuanStyle()) {
            intent = new Intent(context, MeiTuanSubmitOrderActivity.class);
        } else {
            intent = new Intent(context, OrderSureActivityV2.class);
        }

        intent.putExtra("list", (Serializable) selectedList);
        // The shop id is turned into text and parsed back into a long. A null id becomes "null",
        // and parseLong then throws NumberFormatException.
        intent.putExtra("shopId", Long.parseLong(orderBean.getShopId() + ""));
        intent.putExtra("shopName", orderBean.getShopName());

        // Delivery flags come from the order's isZiQu value. A value of 3 puts delivery on, pickup
        // off and isZY true. A value of 1 puts delivery off and pickup on. Any other value puts
        // delivery on and pickup off.
        if ((orderBean.getIsZiQu()) - 3 == 0) {
            intent.putExtra("isPeiSong", 1);
            intent.putExtra("isDaoDian", 0);
            intent.putExtra("isZY", true);
        } else {
            if (orderBean.getIsZiQu() - 1 == 0) {//到店自取
                intent.putExtra("isPeiSong", 0);
                intent.putExtra("isDaoDian", 1);
            } else {
                intent.putExtra("isPeiSong", 1);
                intent.putExtra("isDaoDian", 0);
            }
        }

        intent.putExtra("shoplat", orderBean.getLat());
        intent.putExtra("shoplng", orderBean.getLng());
        intent.putExtra("yunfei", orderBean.getDeliveryPrice() + "");

        // hasOrder is fixed at 0 for reorders, and neither agentId nor isFreeGoods is sent.
        intent.putExtra("hasOrder", 0);
        intent.putExtra("freeYunFei", orderBean.getFreeYunFei());//是否满足免运费
        intent.putExtra("freeYunFeiMoney", orderBean.getFreeYunFeiMoney());//满多少金额免运费
        intent.putExtra("fixedCost", orderBean.getFixedCost());//设置统一运费 配送方式为配送时生效
        intent.putExtra("withinDistance", orderBean.getWithinDistance());//设置每公里运费的起步距离 设置统一运费无效
        intent.putExtra("oneKmCost", orderBean.getOneKmCost());//设置每公里运费 设置统一运费无效

        context.startActivity(intent);
    }

    /**
     * Same as the three-argument reorder except for the delivery flags. These come from infoBean
     * and are put after the isZiQu check, so they replace any values set there; only isZY from
     * isZiQu 3 remains. Example: isZiQu 3 with infoBean isPeiSong 0 and isDaoDian 1 sends
     * isPeiSong 0, isDaoDian 1 and isZY true.
     */
    public static void recurOrder(final Context context, OrderListBean.DataBean orderBean, List<ShopCarBean> selectedList, com.eltalin.baidushenghuo.bean.ShopInfoBean.InfoBean infoBean) {
        Intent intent;
        if (sysCommon.isEgglaStyle()) {
            intent = new Intent(context, EgglaShoppCarActivity.class);
        } else if (sysCommon.isMeiTuanStyle()) {
            intent = new Intent(context, MeiTuanSubmitOrderActivity.class);
        } else {
            intent = new Intent(context, OrderSureActivityV2.class);
        }

        intent.putExtra("list", (Serializable) selectedList);
        intent.putExtra("shopId", Long.parseLong(orderBean.getShopId() + ""));
        intent.putExtra("shopName", orderBean.getShopName());

        if ((orderBean.getIsZiQu()) - 3 == 0) {
            intent.putExtra("isPeiSong", 1);
            intent.putExtra("isDaoDian", 0);
            intent.putExtra("isZY", true);
        }
        intent.putExtra("isPeiSong", infoBean.getIsPeiSong());
        intent.putExtra("isDaoDian", infoBean.getIsDaoDian());

        intent.putExtra("shoplat", orderBean.getLat());
        intent.putExtra("shoplng", orderBean.getLng());
        intent.putExtra("yunfei", orderBean.getDeliveryPrice() + "");

        intent.putExtra("hasOrder", 0);
        intent.putExtra("freeYunFei", orderBean.getFreeYunFei());//是否满足免运费
        intent.putExtra("freeYunFeiMoney", orderBean.getFreeYunFeiMoney());//满多少金额免运费
        intent.putExtra("fixedCost", orderBean.getFixedCost());//设置统一运费 配送方式为配送时生效
        intent.putExtra("withinDistance", orderBean.getWithinDistance());//设置每公里运费的起步距离 设置统一运费无效
        intent.putExtra("oneKmCost", orderBean.getOneKmCost());//设置每公里运费 设置统一运费无效

        context.startActivity(intent);
    }

    /**
     * Always shows the refusal toast; the two-argument form lets callers turn it off.
     */
    public static void gotoNewUserFree(Context context) {
        getSettings(context, true);
    }

    public static void gotoNewUserFree(Context context, boolean isNeedShowToast) {
        getSettings(context, isNeedShowToast);
    }

    /**
     * Navigates only after the settings request returns status 1 and hasOrder is exactly 0. A null
     * hasOrder or any other value counts as a returning user, and the toast appears only when
     * isNeedShowToast is true. Other statuses and network failures do nothing.
     */
    private static void getSettings(Context context, boolean isNeedShowToast) {
        ApiHomeActions.getSettings(new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Gson gson = new Gson();
                SettingsBean bean = gson.fromJson(responseInfo.result, SettingsBean.class);
                if (1 == bean.getStatus()) {
                    if (bean.getInfo().getHasOrder() != null && bean.getInfo().getHasOrder() == 0) {
                        //进入免费专区
                        Intent intent = new Intent(context, NewUserFreeGoodsActivity.class);
                        context.startActivity(intent);
                    } else {
                        if (isNeedShowToast)
                            ToastUtils.showShort(R.string.You_are_not_a_new_user_and_cannot_participate_in_the_event);
                    }
                }

            }

            @Override
            public void onFailure(HttpException e, String s) {
            }
        });

    }

    /**
     * 跳转购物车页面
     *
     * @param context
     */
    public static void gotoGoodsShopCarActivity(Context context) {
        Intent intent = new Intent(context, EgglaGoodsShopCarAcytivity.class);
        context.startActivity(intent);
    }

    /**
     * 去到搜索页
     *
     * @param context
     * @param searchKey
     */
    public static void gotoSearchActivity(Context context, String searchKey) {
        Intent intent = new Intent(context, EgglaSearchActivity.class);
        // searchWords is added only for a non-empty key, so in every other case the search screen
        // gets no extra.
        if (ValidateUtil.isNotNull(searchKey)) {
            intent.putExtra("searchWords", searchKey);
        }
        context.startActivity(intent);
    }

    /**
     * 美团sybanner
     *
     * @param context
     */
    public static void gotoMeiTuanShopMoreAcytiity(Context context, int key, String titleName) {
        Intent intent = new Intent(context, MeiTuanShopMoreAcytiity.class);
        // The list type key and its title are sent as given; nothing is checked here.
        intent.putExtra("dataType", key);
        intent.putExtra("dataTitle", titleName);
        context.startActivity(intent);
    }

    /**
     * 美团shopinfo
     *
     * @param context
     */
    public static void gotoShopReviewAndInfoActivity(Context context, Long shopId, Double distancePrice) {
        // The boxed Long and Double match putExtra's Serializable overload, so they are stored as
        // Serializable extras and a null is kept instead of being unboxed.
        Intent intent = new Intent(context, ShopReviewAndInfoActivity.class);
        intent.putExtra("shopid", shopId);
        intent.putExtra("distancePrice", distancePrice);
        context.startActivity(intent);
    }

    /**
     * 便民信息公告页面
     *
     * @param context
     */
    public static void gotoMineNotice(Context context) {
        Intent intent = new Intent(context, EasyInfoMineNoticeActivity.class);
        context.startActivity(intent);
    }

    /**
     * 代理商广告-我的城市代理
     *
     * @param context
     */
    public static void gotoCityAgent(Context context) {
        Intent intent = new Intent(context, CityAgentActivity.class);
        context.startActivity(intent);
    }

    /**
     * When the style check is true, the native errand screen opens whatever actCode is. Otherwise
     * only "paotui" and "daigou" open a local page, built like the bangban URL in doLink; any
     * other or empty actCode does nothing.
     */
    public static void gotoPaoTuiDaiGou(Context context, String titlename, String actCode) {
        if (sysCommon.isMeiTuanStyle()) {
            Intent intent = new Intent(context, MeiTuanPaoTuiActivity.class);
            context.startActivity(intent);
        } else {
            if (ValidateUtil.isNotNull(actCode)) {
                // The token is read here without a login check. The doLink callers check it before
                // calling in, but direct callers pass whatever is stored.
                String tk = SharePreferenceMethodUtils.getAccessToken();

                switch (actCode) {
                    case "paotui": //跑腿购
                        String appCode = SysMetaDataUtils.getMetaData(context, "APP_CODE");

                        WebViewUtils.openLocalWebView(context, PaoTuiVersion.getPaotuiPath(context) + "/paotui.html?token=" + tk + "&app=" + appCode + "&version=2&u=" + ApiConstants.base_host, titlename, null, actCode);
                        return;
                    case "daigou": //代购
                        appCode = SysMetaDataUtils.getMetaData(context, "APP_CODE");
                        WebViewUtils.openLocalWebView(context, PaoTuiVersion.getPaotuiPath(context) + "/daigou.html?token=" + tk + "&app=" + appCode + "&version=2&u=" + ApiConstants.base_host, titlename, null, actCode);
                        return;
                }
            }
        }
    }
}
