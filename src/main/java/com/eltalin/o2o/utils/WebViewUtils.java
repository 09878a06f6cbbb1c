/*
 * Opens the app's H5 pages in WebViewActivityV2. Each public open* method checks login data where
 * it needs to and builds a URL from shared preferences, resource strings, APP_CODE manifest
 * metadata and ApiConstants.base_host. It then passes that URL and a localized title to an
 * openNetWebView or openLocalWebView overload. Every overload funnels into openWebView, which
 * writes the same set of extras, so the activity always receives url, title, isNet, isShowBack,
 * needLocation, activity and pageCode. Full http(s) addresses use the net overloads with isNet 1,
 * and relative paths use the local overloads with isNet 0.
 */
package com.eltalin.o2o.utils;

import android.content.Context;
import android.content.Intent;

import com.melladex.yunsong.R;
import com.common.sys.SysMetaDataUtils;
import com.common.utils.GetTextUtil;
import com.common.utils.ValidateUtil;
import com.common.webView.WebViewActivityV2;
import com.eltalin.baidushenghuo.api.ApiConstants;
import com.eltalin.baidushenghuo.utils.SharePreferenceMethodUtils;
import com.eltalin.baidushenghuo.utils.SharePreferenceUtils;

public class WebViewUtils {

    /**
     * Builds its own intent instead of calling openWebView, so it sets no activity or pageCode
     * extras but adds a caller-supplied type extra. A non-empty URL saved in preferences takes
     * priority over the built-in map URL resource.
     */
    public static void openH5Map(Context context, String type) {
        Intent intent = new Intent(context, WebViewActivityV2.class);
        String url;
        if (ValidateUtil.isNotNull(SharePreferenceMethodUtils.getGoogleH5Url())) {
            url = SharePreferenceMethodUtils.getGoogleH5Url();
        } else {
            url = context.getResources().getString(R.string.GoogleMap_H5_url);
        }
        intent.putExtra("url", url);
        intent.putExtra("title", context.getResources().getString(com.eltalin.common.R.string.Select_Address));
        // These flags match what openNetWebView passes: network page, back button shown, no
        // location request.
        intent.putExtra("isNet", 1);
        intent.putExtra("isShowBack", 1);
        intent.putExtra("needLocation", 0);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /**
     * Sends the user to login and returns when either username or token is null or empty per
     * ValidateUtil. Otherwise it picks one of two share pages. Only a stored recommend-award value
     * of exactly "2" selects the first page, whose parameters sit after the hash (tk, sa, url,
     * fu). Any other value, null included, selects the second page, which uses a plain query
     * string.
     */
    public static void openShareRedPacket(Context context, String username, String token) {
        if (ValidateUtil.isNull(username) || ValidateUtil.isNull(token)) {
            LoginUtils.gotoLogin(context);
            return;
        }
        String url;
        // Reads the language straight from SharePreferenceUtils under the "sameLanguage" key, with
        // a default when unset. Other methods here use getSysSameLanguage instead.
        String language = new SharePreferenceUtils(context).getString("sameLanguage", "cn");
        if ("2".equals(SharePreferenceMethodUtils.getHasRecommendAward())) {
            url = "http://h5b.shop-platform.example/h5/o2osharefiles/v6.0/index.html";
            url += "#/?tk=" + token + "&sa=" + context.getResources().getString(R.string.sysCustomer) + "&url=" + ApiConstants.base_host + "&fu=" + username;
            url += "&yuyan=" + language;
        } else {
            url = "http://h5a.shop-platform.example/h5/sharePacket/index.html?token=" + token + "&username=" + username + "&type=2&fileType=";
            url += "&u=" + ApiConstants.base_host + "&n=" + SysMetaDataUtils.getAppName(context);
            url += "&yuyan=" + language;
        }
        openNetWebView(context, url, context.getResources().getString(com.eltalin.common.R.string.Recommended_awards));
    }

    /**
     * Login-gated like its neighbours. The URL carries APP_CODE, username, the system language,
     * the sysCustomer resource and the base host. The app_name string from the luban library
     * resources fills both slogon and appName.
     */
    public static void openFxCenter(Context context, String username, String token) {
        if (ValidateUtil.isNull(username) || ValidateUtil.isNull(token)) {
            LoginUtils.gotoLogin(context);
            return;
        }
        String app = SysMetaDataUtils.getMetaData(context, "APP_CODE");
        String slation = GetTextUtil.getResText(context, top.zibin.luban.R.string.app_name);
        String yuyan = SharePreferenceMethodUtils.getSysSameLanguage();
        String url =
                "http://www.app-vendor.example/html5/fenxiaofiles/v3.2/distributionCenter.html?app=" + app + "&username=" + username + "&yuyan=" + yuyan + "&sysCustomer=" + context.getResources().getString(R.string.sysCustomer)
                        + "&u=" + ApiConstants.base_host + "&slogon=" + slation + "&appName=" + slation;
        openNetWebView(context, url, context.getResources().getString(com.eltalin.common.R.string.Distribution_center));
    }

    /**
     * openCourtesy, openMyReward and openMyLower share one pattern: a login check, then a relative
     * fenxiao_h5 page with APP_CODE and username, opened with isNet 0.
     */
    public static void openCourtesy(Context context, String username, String token) {
        if (ValidateUtil.isNull(username) || ValidateUtil.isNull(token)) {
            LoginUtils.gotoLogin(context);
            return;
        }
        String app = SysMetaDataUtils.getMetaData(context, "APP_CODE");
        String url = "fenxiao_h5/makeCommission.html?app=" + app + "&username=" + username;
        openLocalWebView(context, url, context.getResources().getString(R.string.Sharing_courtesy));
    }

    public static void openMyReward(Context context, String username, String token) {
        if (ValidateUtil.isNull(username) || ValidateUtil.isNull(token)) {
            LoginUtils.gotoLogin(context);
            return;
        }
        String app = SysMetaDataUtils.getMetaData(context, "APP_CODE");
        String url = "fenxiao_h5/myCommission.html?app=" + app + "&username=" + username;
        openLocalWebView(context, url, context.getResources().getString(R.string.My_reward));
    }

    public static void openMyLower(Context context, String username, String token) {
        if (ValidateUtil.isNull(username) || ValidateUtil.isNull(token)) {
            LoginUtils.gotoLogin(context);
            return;
        }
        String app = SysMetaDataUtils.getMetaData(context, "APP_CODE");
        String url = "fenxiao_h5/myLower.html?app=" + app + "&username=" + username;
        openLocalWebView(context, url, context.getResources().getString(R.string.My_recommendation));
    }

    /**
     * Checks only the token, and uses if/else rather than an early return; the page gets the
     * token, base host and stored language.
     */
    public static void openUserComment(Context context, String token) {
        if (ValidateUtil.isNull(token)) {
            LoginUtils.gotoLogin(context);
        } else {
            String language = new SharePreferenceUtils(context).getString("sameLanguage", "cn");
            String url = "http://h5a.shop-platform.example/h5/userComment/userComment.html?token=" + token + "&u=" + ApiConstants.base_host + "&yuyan=" + language;
            openNetWebView(context, url, context.getResources().getString(com.eltalin.common.R.string.my_comment));
        }
    }

    /**
     * Login-gated points-mall index page, where the sysCustomer resource doubles as jf_code. It is
     * opened through the five-argument local overload with an empty activity and pageCode
     * "PointsMall", the only pageCode set anywhere in this class.
     */
    public static void openIntegralMall(Context context, String username, String token) {
        if (ValidateUtil.isNull(username) || ValidateUtil.isNull(token)) {
            LoginUtils.gotoLogin(context);
            return;
        }
        String jf_code = context.getResources().getString(R.string.sysCustomer);
        String yuyan = SharePreferenceMethodUtils.getSysSameLanguage();
        String url = "jifen_mall_h5/index.html?u=" + ApiConstants.base_host + "&jf_code=" + jf_code + "&token=" + token + "&username=" + username + "&yuyan=" + yuyan;
        openLocalWebView(context, url, context.getResources().getString(com.eltalin.common.R.string.Points_Mall), "", "PointsMall");
    }

    /**
     * Same query as openIntegralMall but opens record.html, and passes no activity or pageCode, so
     * both extras are null.
     */
    public static void openMeIntegralMall(Context context, String username, String token) {
        if (ValidateUtil.isNull(username) || ValidateUtil.isNull(token)) {
            LoginUtils.gotoLogin(context);
            return;
        }
        String jf_code = context.getResources().getString(R.string.sysCustomer);
        String yuyan = SharePreferenceMethodUtils.getSysSameLanguage();
        String url = "jifen_mall_h5/record.html?u=" + ApiConstants.base_host + "&jf_code=" + jf_code + "&token=" + token + "&username=" + username + "&yuyan=" + yuyan;
        openLocalWebView(context, url, context.getResources().getString(com.eltalin.common.R.string.Points_Mall));
    }

    /**
     * Fixed external page with no login check and no user parameters, opened as a network page.
     */
    public static void openDaiLi(Context context) {
        String url = "https://jinshuju.net/f/V3RwDH";
        openNetWebView(context, url, context.getResources().getString(R.string.Application));
    }

    /**
     * No login check. Every argument is joined in by string concatenation, so a null argument
     * appears in the query as the text "null". The page is relative and opened with isNet 0.
     */
    public static void openBianMinXinXi(Context context, String username, String city, String province, String county, String token) {
        String url = "bianminxinxi/index.html?isapp=1&token=" + token + "&u=" + ApiConstants.base_host + "&province=" + province + "&city=" + city + "&county=" + county
                + "&username=" + username + "&goodShopUrl=https://app-vendor.example/html5/bianmin/goodsShop/index.html"
                + "&sysCustomer=" + context.getResources().getString(R.string.sysCustomer);
        openLocalWebView(context, url, context.getResources().getString(R.string.Convenience_information));
    }

    /**
     * Appends parameters starting with "&", so the caller's url must already contain a query
     * string. Province, lat and lng come from the saved user selection rather than from arguments,
     * and name becomes the page title.
     */
    public static void openHaoDian(Context context, String username, String city, String county, String token, String url, String name) {
        openNetWebView(context, (url + "&isapp=1&token=" + token + "&province=" + SharePreferenceMethodUtils.getUserSelectProvince() + "&city=" + city + "&county=" + county + "&username=" + username + "&lat="
                        + SharePreferenceMethodUtils.getUserSelectedLat() + "&lng="
                        + SharePreferenceMethodUtils.getUserSelectedLng()
                        + "&goodShopUrl=https://app-vendor.example/html5/bianmin/goodsShop/index.html"),
                name);
    }

    /**
     * Net overloads pass isNet 1, isShowBack 1 and needLocation 0. Omitted activity and pageCode
     * arguments become null extras.
     */
    public static void openNetWebView(Context context, String url, String title) {
        openWebView(context, url, title, 1, 1, 0, null, null);
    }

    public static void openNetWebView(Context context, String url, String title, String s_activity) {
        openWebView(context, url, title, 1, 1, 0, s_activity, null);
    }

    public static void openNetWebView(Context context, String url, String title, String s_activity, String s_page_code) {
        openWebView(context, url, title, 1, 1, 0, s_activity, s_page_code);
    }

    /**
     * Local overloads mirror the net ones but pass isNet 0. The int variant is the only one that
     * lets callers set needLocation.
     */
    public static void openLocalWebView(Context context, String url, String title) {
        openWebView(context, url, title, 0, 1, 0, null, null);
    }

    public static void openLocalWebView(Context context, String url, String title, int needLocation) {
        openWebView(context, url, title, 0, 1, needLocation, null, null);
    }

    public static void openLocalWebView(Context context, String url, String title, String s_activity) {
        openWebView(context, url, title, 0, 1, 0, s_activity, null);
    }

    public static void openLocalWebView(Context context, String url, String title, String s_activity, String s_page_code) {
        openWebView(context, url, title, 0, 1, 0, s_activity, s_page_code);
    }

    /**
     * The single place that fills the intent for every overload, so an extra added here reaches
     * all callers. Null activity or pageCode values are still written as extras.
     */
    public static void openWebView(Context context, String url, String title, Integer isNet, Integer isShowBack, Integer needLocation, String s_activity, String s_page_code) {
        Intent intent = new Intent(context, WebViewActivityV2.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("isNet", isNet);
        intent.putExtra("isShowBack", isShowBack);
        intent.putExtra("needLocation", needLocation);
        intent.putExtra("activity", s_activity);
        intent.putExtra("pageCode", s_page_code);
        context.startActivity(intent);
    }
}
