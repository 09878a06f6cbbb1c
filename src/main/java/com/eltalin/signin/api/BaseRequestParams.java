/*
 * Builds the form body that every sign-in request shares: a customer field from SigninDataUtils, a
 * fixed token field, and a JSON description of the device. Callers create one instance per
 * request, take the RequestParams from getParams, and append their own fields to it before
 * sending.
 */
package com.eltalin.signin.api;

import android.content.Context;

import com.google.gson.Gson;
import com.eltalin.common.bean.DevInfoBean;
import com.eltalin.common.utils.NetInfoUtils;
import com.eltalin.common.utils.ROM;
import com.eltalin.common.utils.SystemInfoUtils;
import com.eltalin.signin.utils.SigninDataUtils;
import com.lidroid.xutils.http.RequestParams;

/**
 * 网络请求公共参数类
 */

public class BaseRequestParams {

    /**
     * This is filled entirely in the constructor. getParams returns this same object, so any field
     * a caller adds goes into it.
     */
    private RequestParams params;

    public RequestParams getParams() {
        return params;
    }

    /**
     * @param context 传入Context类, 用于在后续方法中需要转换
     */
    public BaseRequestParams(Context context) {
        params = new RequestParams();
        params.addBodyParameter("sysCustomer", SigninDataUtils.getSysCustomer());
        params.addBodyParameter("token", "1-a");
        String devJson = getDevInfoJson(context);
        params.addBodyParameter("devJson", devJson);
    }

    /**
     * 获取当前设备信息(JSON数据)
     */
    private String getDevInfoJson(Context context) {
        //当前手机当前网络状态
        int devNet;
        // Network states above 1 are reported as devNet 1, and every other value as 2.
        if (NetInfoUtils.getNetworkState(context.getApplicationContext()) > 1) {
            devNet = 1;
        } else {
            devNet = 2;
        }
        //手机品牌
        String devType = SystemInfoUtils.getDeviceBrand();
        //手机型号
        devType = SystemInfoUtils.getSystemModel();
        //安卓版本号
        String andVersion = SystemInfoUtils.getSystemVersion();
        //ROM系统
        String romSys = ROM.getName();
        //ROM版本
        String romVersion = ROM.getVersion();

        //封装Device信息为Bean
        DevInfoBean devInfoBean = new DevInfoBean();
        devInfoBean.setDevType(devType);
        devInfoBean.setDevNet(devNet);
        // The version is joined with no separator, so a system version of 9 becomes android9.
        devInfoBean.setDevVersion("android" + andVersion);
        devInfoBean.setDevPageStatus(-1);
        devInfoBean.setDevExtra("");
        // When the ROM version contains unknown, only the ROM name is sent. Otherwise name and
        // version are joined directly, so a name X with version 9 gives X9.
        if (romVersion.contains("unknown")) {
            //系统版本号未知
            devInfoBean.setDevOsVersion(romSys);//安卓机,而且没有ROM版本号
        } else {
            devInfoBean.setDevOsVersion(romSys + romVersion);//封装系统名和版本号
        }
        //封装为JSON
        Gson gson = new Gson();
        return gson.toJson(devInfoBean);
    }
}
