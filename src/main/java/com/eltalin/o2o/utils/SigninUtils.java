/*
 * Opens the sign-in screen with the user's phone, name and username, plus the values it needs for
 * display and sharing.
 */
package com.eltalin.o2o.utils;

import android.content.Context;
import android.content.Intent;

import com.melladex.yunsong.R;
import com.common.utils.ValidateUtil;
import com.eltalin.baidushenghuo.appConfig.MyApplication;
import com.eltalin.baidushenghuo.utils.SharePreferenceMethodUtils;
import com.eltalin.signin.activity.SignInActivity;

public class SigninUtils {
    public static void gotoSignin(Context context, String phone, String name, String userName) {
        Intent intent = new Intent(context, SignInActivity.class);
        String showCj = SharePreferenceMethodUtils.getSignIsShowCj();
        // When ValidateUtil.isNotNull rejects the stored flag, "0" is sent instead, so the screen
        // always receives a value.
        if (!ValidateUtil.isNotNull(showCj)) {
            showCj = "0";
        }
        intent.putExtra("isShowCJ",showCj);
        intent.putExtra("phone", phone);
        intent.putExtra("name", name);
        intent.putExtra("username", userName);
        // The share link is built from the application id. The customer string comes from the
        // application's resources, not from the caller's context.
        intent.putExtra("shareUrl", "http://www.appsite.example/xiangmuxiazai/" + MyApplication.APP_ID + "/index.html");
        intent.putExtra("syscustomer", MyApplication.getInstance().getResources().getString(R.string.sysCustomer));
        context.startActivity(intent);
    }
}
