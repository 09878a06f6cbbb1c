/*
 * Sends each sign-in module request as a form POST. Every method starts from a fresh
 * BaseRequestParams, so the common customer, token and device fields come first. It then adds its
 * own user fields and hands the body, together with the caller's callback, to the HttpUtils
 * returned by SigninHttpUtils. Nothing is returned: the response string reaches the caller only
 * through that callback.
 */
package com.eltalin.signin.api;

import android.content.Context;

import com.eltalin.signin.R;
import com.eltalin.signin.utils.SigninDataUtils;
import com.eltalin.signin.utils.SigninHttpUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

/**
 * 签到模块,所有网络请求的封装
 */

public class SigninApiActions {

    /**
     * 登录
     *
     * @param context  传入Context类用于在BaseRequestParams中转换
     * @param userName 用户名
     * @param password 密码
     */
    public static void login(Context context, String userName, String password, RequestCallBack<String> callBack) {
        HttpUtils httpUtils = SigninHttpUtils.getHttpUtilsInstance();
        // A new BaseRequestParams is built per call, so fields added here never carry over into
        // another request.
        RequestParams params = new BaseRequestParams(context).getParams();
        params.addBodyParameter("username", userName);
        params.addBodyParameter("password", password);
        // The sysApiKey value is read from the sysCustomer string resource. It is separate from
        // the sysCustomer field that BaseRequestParams already added from SigninDataUtils.
        params.addBodyParameter("sysApiKey", context.getResources().getString(R.string.sysCustomer));
        // Login posts to its own absolute URL rather than to one built on base_host.
        httpUtils.send(HttpRequest.HttpMethod.POST, SigninApiConstans.SIGNIN_LOGIN, params, callBack);
    }

    /**
     * 获取总积分
     *
     * @param context  传入Context类用于在BaseRequestParams中转换
     * @param callBack 请求回调参数
     */
    public static void getTotleScore(Context context, RequestCallBack<String> callBack) {
        HttpUtils httpUtils = SigninHttpUtils.getHttpUtilsInstance();
        RequestParams params = new BaseRequestParams(context).getParams();
        // This endpoint takes the name under username, while the week info, share image and
        // sign-in requests below send it as _username. The name comes from SigninDataUtils, so it
        // must be stored there before these calls.
        params.addBodyParameter("username", SigninDataUtils.getUserName());
        httpUtils.send(HttpRequest.HttpMethod.POST, SigninApiConstans.SIGNIN_TOTLESCORE, params, callBack);
    }

    /**
     * 获取本周签到信息
     *
     * @param context  传入Context类用于在BaseRequestParams中转换
     * @param callBack 请求回调参数
     */
    public static void getWeekSigninInfo(Context context, RequestCallBack<String> callBack) {
        HttpUtils httpUtils = SigninHttpUtils.getHttpUtilsInstance();
        RequestParams params = new BaseRequestParams(context).getParams();
        params.addBodyParameter("_username", SigninDataUtils.getUserName());
        httpUtils.send(HttpRequest.HttpMethod.POST, SigninApiConstans.SIGNIN_WEEKSIGNININFO, params, callBack);
    }

    /**
     * 获取分享图片
     *
     * @param context  传入Context类用于在BaseRequestParams中转换
     * @param callBack 请求回调参数
     */
    public static void getShareImage(Context context, RequestCallBack<String> callBack) {
        HttpUtils httpUtils = SigninHttpUtils.getHttpUtilsInstance();
        RequestParams params = new BaseRequestParams(context).getParams();
        params.addBodyParameter("_username", SigninDataUtils.getUserName());
        httpUtils.send(HttpRequest.HttpMethod.POST, SigninApiConstans.SIGNIN_SHAREIMG, params, callBack);
    }

    /**
     * 用户签到
     *
     * @param context  传入Context类用于在BaseRequestParams中转换
     * @param callBack 请求回调参数
     */
    public static void signin(Context context, RequestCallBack<String> callBack) {
        HttpUtils httpUtils = SigninHttpUtils.getHttpUtilsInstance();
        RequestParams params = new BaseRequestParams(context).getParams();
        params.addBodyParameter("_username", SigninDataUtils.getUserName());
        httpUtils.send(HttpRequest.HttpMethod.POST, SigninApiConstans.SIGNIN_SIGNIN, params, callBack);
    }
}
