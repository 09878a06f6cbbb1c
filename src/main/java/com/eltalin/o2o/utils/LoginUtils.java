/*
 * Routes the user to the login, main or registration screens, picking the newer activity when the
 * system version from app metadata is 2. Login takes a different path when the stored
 * only-WeChat-login flag is "1". Instead of opening a screen, it sends a WeChat authorization
 * request, and the result comes back through the WeChat SDK's response handling rather than here.
 */
package com.eltalin.o2o.utils;

import android.content.Context;
import android.content.Intent;

import com.common.sys.SysMetaDataUtils;
import com.eltalin.baidushenghuo.activity.LoginActivity;
import com.eltalin.baidushenghuo.activity.MainActivity;
import com.eltalin.baidushenghuo.activity.RegisterActivity;
import com.eltalin.baidushenghuo.pay.wxConfig;
import com.eltalin.baidushenghuo.utils.SharePreferenceMethodUtils;
import com.eltalin.baidushenghuo.utils.ToastUtil;
import com.eltalin.o2o.activity.MainActivityV2;
import com.eltalin.o2o.activity.common.LoginActivityV2;
import com.eltalin.o2o.activity.mine.RegisterActivityV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class LoginUtils {

    public static void gotoLogin(Context context){

        // A null flag or any value other than "1" opens the normal login screen.
        if (!(SharePreferenceMethodUtils.getHasOnlyWXLogin() != null && SharePreferenceMethodUtils.getHasOnlyWXLogin().equals("1"))) {//是否开启了微信单独登录
            Intent intent = null;
            if (2 - SysMetaDataUtils.getSysVersion(context) == 0) {
                intent = new Intent(context, LoginActivityV2.class);
            } else {
                intent = new Intent(context, LoginActivity.class);
            }
            context.startActivity(intent);
        } else {
            // The WeChat app id comes from wxConfig, and the app is registered with the SDK before
            // the request is sent.
            String appId = wxConfig.getWxAppId(context);
            IWXAPI api = WXAPIFactory.createWXAPI(context, appId, false);
            api.registerApp(appId);
            if (null == api) {
                ToastUtil.showToast(context, "请联系管理员,检查微信配置是否正确");
            } else {
                SendAuth.Req req = new SendAuth.Req();
                // snsapi_userinfo asks WeChat for permission to read the user's profile. state is
                // returned with the authorization response, so a handler can match the response to
                // this request.
                req.scope = "snsapi_userinfo";
                req.state = "wechat_sdk_微信登录";
                api.sendReq(req);
            }
        }

    }


    /**
     * Opens the main screen with null city and address extras.
     */
    public static void gotoMain(Context context) {
        gotoMain(context,null,null);
    }

    public static void gotoMain(Context context,String city,String address) {
        Intent intent = null;
        if (2 - SysMetaDataUtils.getSysVersion(context) == 0) {
            intent = new Intent(context, MainActivityV2.class);
        } else {
            intent = new Intent(context, MainActivity.class);
        }
        intent.putExtra("city", city);
        intent.putExtra("address", address);
        context.startActivity(intent);
    }

    /**
     * Both shorter overloads pass null for every omitted value, so the register screen receives
     * null extras.
     */
    public static void gotoRegister(Context mContext ,String registerType){
        gotoRegister(mContext,registerType,null,null,null,null,null,null,null,null);
    }

    public static void gotoRegister(Context mContext ,String registerType, String phone, Boolean hasInitMain, String hongBao){
        gotoRegister(mContext,registerType,phone,hasInitMain,hongBao,null,null,null,null,null);
    }

    /**
     * @param mContext
     * @param registerType 注册类型
     */
    public static void gotoRegister(Context mContext ,String registerType, String phone, Boolean hasInitMain, String hongBao,
                                    String wxOpenId,String wxSignPhoto,String wxName,String wxCity,String wxSex) {
        Intent intent = null;
        if (2 - SysMetaDataUtils.getSysVersion(mContext) == 0) {
            intent = new Intent(mContext, RegisterActivityV2.class);
        } else {
            intent = new Intent(mContext, RegisterActivity.class);
        }

        // The register type goes under "type" and hongBao under "HongBao". Keys are
        // case-sensitive, so the register screens must read these exact names.
        intent.putExtra("type",registerType);
        intent.putExtra("phone",phone);
        intent.putExtra("hasInitMain",hasInitMain);
        intent.putExtra("HongBao",hongBao);
        intent.putExtra("wxOpenId",wxOpenId);
        intent.putExtra("wxSignPhoto",wxSignPhoto);
        intent.putExtra("wxName",wxName);
        intent.putExtra("wxCity",wxCity);
        intent.putExtra("wxSex",wxSex);
        mContext.startActivity(intent);
    }

}
