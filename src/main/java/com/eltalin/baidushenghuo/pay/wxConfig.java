/*
 * Supplies the WeChat app id and app secret for the running app. Each getter first reads a value
 * saved in shared preferences. Only when ValidateUtil.isNull accepts that value does it fall back
 * to the app's own manifest meta-data, and it returns null if the package lookup fails.
 */
package com.eltalin.baidushenghuo.pay;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.common.utils.ValidateUtil;
import com.eltalin.baidushenghuo.utils.SharePreferenceUtils;

public class wxConfig {

    public static String getWxAppId(Context context) {

        SharePreferenceUtils sp = new SharePreferenceUtils(context);
        // An absent entry yields the empty default, which sends the lookup on to the WX_APP_ID
        // manifest entry.
        String wxappid = sp.getString("WXAPPID", "");
        if (ValidateUtil.isNull(wxappid)) {
            try {
                ApplicationInfo appInfo = context.getPackageManager()
                        .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                String appid = appInfo.metaData.getString("WX_APP_ID");

                return appid;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                return null;
            }
        } else {

            return wxappid;
        }

    }

    public static String getWxAppSecret(Context context) {

        SharePreferenceUtils sp = new SharePreferenceUtils(context);
        // This preference key is mixed case, unlike the upper-case WXAPPID key used for the app
        // id.
        String wxAppSecret = sp.getString("wxAppSecret", "");

        if (ValidateUtil.isNull(wxAppSecret)) {
            try {
                ApplicationInfo appInfo = context.getPackageManager()
                        .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                String wxappSecret = appInfo.metaData.getString("WX_APP_SECRET");

                return wxappSecret;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                return null;
            }
        }

        return wxAppSecret;
    }

}
