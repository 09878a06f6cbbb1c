/*
 * Sends three POST requests through the shared HttpUtils from MyApplication, and each result goes
 * to the caller's RequestCallBack<String>. Two of them start from fresh BaseRequestParams and add
 * their own body fields; the third sends the parameters the caller passes in.
 */
package com.eltalin.baidushenghuo.api;

import com.eltalin.baidushenghuo.appConfig.MyApplication;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

public class ApiMessageActions {


    /**
     *
     * 根据推送消息创建时间, 获取最新数据
     * @param timestamped 推送消息的创建时间
     */
    public static void getNoticeList(String timestamped, RequestCallBack<String> callBack){

        HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
        RequestParams paramsData = new BaseRequestParams().getParams();
        paramsData.addBodyParameter("timestamped", timestamped);
        // NOTICE_LIST comes from ApiConstants, so ApiMain.changeBaseHost does not reassign it.
        httpUtils.send(HttpRequest.HttpMethod.POST, ApiConstants.NOTICE_LIST, paramsData, callBack);
    }


    /**
     * 根据环信用户名查询用户信息
     */
    public static void getHxUser(String access_token,String hxUsernames,RequestCallBack<String> callBack){
        HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
        RequestParams paramsData = new BaseRequestParams().getParams();
        paramsData.addBodyParameter("token", access_token);
        paramsData.addBodyParameter("username", hxUsernames);
        // The address is read on each call, so one rebuilt by ApiMain.changeBaseHost applies to
        // the next request.
        httpUtils.send(HttpRequest.HttpMethod.POST, ApiMain.FIND_HXUSER_LIST, paramsData, callBack);
    }


    /**
     * 公告已读
     */
    public static void getNoticeRead(RequestParams paramsData, RequestCallBack<String> callBack){
        HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
        // The caller's params are sent as given, with no BaseRequestParams defaults added here.
        httpUtils.send(HttpRequest.HttpMethod.POST, ApiMain.ACTION_NOTICE_READ, paramsData, callBack);
    }


}
