/*
 * Builds and sends the app's order, payment, card, review, red-packet and lookup requests to the
 * server through xUtils, with one static method per request and every request sent as a POST. Most
 * methods follow the same path: they take the HttpUtils held by MyApplication, start a
 * RequestParams from a new BaseRequestParams, add the caller's values as body fields, and send the
 * request to an endpoint constant from ApiConstants or ApiMain. No method returns data, so the
 * reply or a failure reaches only the RequestCallBack the caller passes in. A few methods take a
 * ready RequestParams or a target URL from the caller. Some read shared state while building the
 * request, such as the stored user name, a stored distance setting or an app string resource.
 */
package com.eltalin.baidushenghuo.api;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;
import com.common.utils.ValidateUtil;
import com.eltalin.baidushenghuo.R;
import com.eltalin.baidushenghuo.appConfig.MyApplication;
import com.eltalin.baidushenghuo.utils.SharePreferenceMethodUtils;
import com.eltalin.o2o.common.SysSettingUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.File;

/**
 * FileName: ApiOrderActions
 * Profile: 订单接口
 */
public class ApiOrderActions {

    //订单提交
    public static void getOrderSubmit(String integral, String shopId, String deliveryId, String deliveryPrice
            , String buyName, String buyPhone, String goodsInfoJson, String shopSpecs, String isZiQu,
                                      String ziQuTime, String note, String isUrgent, String gameInfoJson, String redpacketJson
            , String packetPrice, RequestCallBack<String> callBack) {
        // Sends the base set of order-submission fields, each passed through as given, to
        // ApiConstants.ORDER_ORDER_SUBMIT. The other submit overloads and getGroupOrderSubmit post
        // to this same endpoint, so they differ only in which fields are present.
        HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
        // Each request starts from BaseRequestParams().getParams(), so any common fields that
        // builder sets go out together with the order fields added below.
        RequestParams requestParams = new BaseRequestParams().getParams();
        requestParams.addBodyParameter("integral", integral);
        requestParams.addBodyParameter("shopId", shopId);
        requestParams.addBodyParameter("deliveryId", deliveryId);
        requestParams.addBodyParameter("deliveryPrice", deliveryPrice);
        requestParams.addBodyParameter("isUrgent", isUrgent);
        requestParams.addBodyParameter("buyName", buyName);
        requestParams.addBodyParameter("buyPhone", buyPhone);
        requestParams.addBodyParameter("goodsInfoJson", goodsInfoJson);
        requestParams.addBodyParameter("isZiQu", isZiQu);
        requestParams.addBodyParameter("ziQuTime", ziQuTime);
        requestParams.addBodyParameter("shopSpecs", shopSpecs);
        requestParams.addBodyParameter("note", note);
        requestParams.addBodyParameter("gameInfoJson", gameInfoJson);
        requestParams.addBodyParameter("redpacketJson", redpacketJson);
        requestParams.addBodyParameter("packetPrice", packetPrice);
        // send in xUtils is asynchronous, so this method returns at once and the server's reply or
        // error is delivered only to callBack.
        httpUtils.send(HttpRequest.HttpMethod.POST, ApiConstants.ORDER_ORDER_SUBMIT, requestParams, callBack);
    }

    //订单提交，含餐具数量、是否到店和会员红包
    public static void getOrderSubmit(String integral, String shopId, String deliveryId, String deliveryPrice
            , String buyName, String buyPhone, String goodsInfoJson, String shopSpecs, String isZiQu,
                                      String ziQuTime, String note, String isUrgent, String gameInfoJson, String redpacketJson
            , String packetPrice,String canJuCount,String isDaoDian,String vipPacketGameId,String useVipPacket,
                                      RequestCallBack<String> callBack) {
        // Sends the same fields as the base overload, plus canJuCount and isDaoDian, which are
        // always added. A member red-packet pair is then added or left out by the check below.
        HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
        RequestParams requestParams = new BaseRequestParams().getParams();
        requestParams.addBodyParameter("integral", integral);
        requestParams.addBodyParameter("shopId", shopId);
        requestParams.addBodyParameter("deliveryId", deliveryId);
        requestParams.addBodyParameter("deliveryPrice", deliveryPrice);
        requestParams.addBodyParameter("isUrgent", isUrgent);
        requestParams.addBodyParameter("buyName", buyName);
        requestParams.addBodyParameter("buyPhone", buyPhone);
        requestParams.addBodyParameter("goodsInfoJson", goodsInfoJson);
        requestParams.addBodyParameter("isZiQu", isZiQu);

        requestParams.addBodyParameter("ziQuTime", ziQuTime);
        requestParams.addBodyParameter("shopSpecs", shopSpecs);
        requestParams.addBodyParameter("note", note);
        requestParams.addBodyParameter("gameInfoJson", gameInfoJson);
        requestParams.addBodyParameter("redpacketJson", redpacketJson);
        requestParams.addBodyParameter("packetPrice", packetPrice);
        requestParams.addBodyParameter("canJuCount", canJuCount);
        requestParams.addBodyParameter("isDaoDian", isDaoDian);
        // The red-packet pair depends entirely on the id. If ValidateUtil.isNotNull rejects
        // vipPacketGameId, neither field is sent, whatever useVipPacket holds. For example, id
        // "12" with useVipPacket null sends vipPacketGameId=12 and useVipPacket=0, while id null
        // with useVipPacket "1" sends neither.
        if (ValidateUtil.isNotNull(vipPacketGameId)) {
            requestParams.addBodyParameter("vipPacketGameId", vipPacketGameId);
            if (ValidateUtil.isNotNull(useVipPacket)){
                requestParams.addBodyParameter("useVipPacket", useVipPacket);
            }else {
                // This default covers the case where the id is accepted but useVipPacket is not,
                // so the id is never sent without an explicit useVipPacket value.
                requestParams.addBodyParameter("useVipPacket", "0");
            }
        }
        // This posts to the same endpoint as the base overload, so the server sees the four extra
        // fields only when callers choose this overload.
        httpUtils.send(HttpRequest.HttpMethod.POST, ApiConstants.ORDER_ORDER_SUBMIT, requestParams, callBack);
    }

    //骑手配送里程
    public static void getOrderSubmit(String integral, String shopId, String deliveryId, String deliveryPrice
            , String buyName, String buyPhone, String goodsInfoJson, String shopSpecs, String isZiQu,
                                      String ziQuTime, String note, String isUrgent, String gameInfoJson, String redpacketJson
            , String packetPrice, String ridingDistance, Context context, RequestCallBack<String> callBack) {
        // Sends the same base fields again; ridingDistance is added only when the stored-setting
        // and version check below passes. The context argument is used for nothing but that check.
        HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
        RequestParams requestParams = new BaseRequestParams().getParams();
        requestParams.addBodyParameter("integral", integral);
        requestParams.addBodyParameter("shopId", shopId);
        requestParams.addBodyParameter("deliveryId", deliveryId);
        requestParams.addBodyParameter("deliveryPrice", deliveryPrice);
        requestParams.addBodyParameter("isUrgent", isUrgent);
        requestParams.addBodyParameter("buyName", buyName);
        requestParams.addBodyParameter("buyPhone", buyPhone);
        requestParams.addBodyParameter("goodsInfoJson", goodsInfoJson);
        requestParams.addBodyParameter("isZiQu", isZiQu);

        requestParams.addBodyParameter("ziQuTime", ziQuTime);
        requestParams.addBodyParameter("shopSpecs", shopSpecs);
        requestParams.addBodyParameter("note", note);
        requestParams.addBodyParameter("gameInfoJson", gameInfoJson);
        requestParams.addBodyParameter("redpacketJson", redpacketJson);
        requestParams.addBodyParameter("packetPrice", packetPrice);
        // 1 - value == 0 holds only when the stored value is 1: a stored 1 gives 0 and passes,
        // while a stored 0 gives 1 and fails. isOverVersion(context, "4.4.55") must also return
        // true, and because of && it is not called at all when the stored value is not 1. If
        // either part fails, ridingDistance is left out of the request entirely.
        if (1 - SharePreferenceMethodUtils.getIsRedingDistance() == 0 && SysSettingUtils.isOverVersion(context, "4.4.55")) {//判断选了是后传值
            requestParams.addBodyParameter("ridingDistance", ridingDistance);
        }
        // Writes the request's query-string parameters to the error-level log under the tag "参数"
        // on every call of this overload, just before sending.
        LogUtils.eTag("参数", requestParams.getQueryStringParams());
        httpUtils.send(HttpRequest.HttpMethod.POST, ApiConstants.ORDER_ORDER_SUBMIT, requestParams, callBack);
    }


    //拼单下单
    public static void getGroupOrderSubmit(String shopId, String goodsInfoJson, String redpacketJson
            , String note, String lang, RequestCallBack<String> callBack) {
        // Group-order submission shares ORDER_ORDER_SUBMIT with the overloads above. It fixes
        // orderType to "16" instead of taking it from the caller, sends none of the delivery,
        // buyer or pickup fields, and passes lang through as given.
        HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
        RequestParams requestParams = new BaseRequestParams().getParams();
        requestParams.addBodyParameter("shopId", shopId);
        requestParams.addBodyParameter("orderType", "16");
        requestParams.addBodyParameter("goodsInfoJson", goodsInfoJson);
        requestParams.addBodyParameter("redpacketJson", redpacketJson);
        requestParams.addBodyParameter("note", note);
        requestParams.addBodyParameter("lang", lang);
        httpUtils.send(HttpRequest.HttpMethod.POST, ApiConstants.ORDER_ORDER_SUBMIT, requestParams, callBack);
    }

    //添加中转卡
    public static void addTransit(String cardNumber, String expirationDate, String cvv,
                                  String isDefault, RequestCallBack<String> callBack) {
        // Card fields are sent exactly as passed. The account is not a parameter; it is read from
        // SharePreferenceMethodUtils.getShareUserName() at call time, so the request carries
        // whatever that returns at that moment.
        HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
        RequestParams requestParams = new BaseRequestParams().getParams();
        String shareUserName = SharePreferenceMethodUtils.getShareUserName();
        requestParams.addBodyParameter("username", shareUserName);
        requestParams.addBodyParameter("cardNumber", cardNumber);
        requestParams.addBodyParameter("expirationDate", expirationDate);
        requestParams.addBodyParameter("cvv", cvv);
        requestParams.addBodyParameter("isDefault", isDefault);
        httpUtils.send(HttpRequest.HttpMethod.POST, ApiConstants.ADD_TRANSIT, requestParams, callBack);
    }

    //编辑中转卡
    public static void editTransit(String id, String cardNumber, String expirationDate, String cvv,
                                   String isDefault, RequestCallBack<String> callBack) {
        // Uses the same fields and the same user-name lookup as addTransit, plus the record id,
        // and posts to EDIT_TRANSIT instead.
        HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
        RequestParams requestParams = new BaseRequestParams().getParams();
        String shareUserName = SharePreferenceMethodUtils.getShareUserName();
        requestParams.addBodyParameter("id", id);
        requestParams.addBodyParameter("username", shareUserName);
        requestParams.addBodyParameter("cardNumber", cardNumber);
        requestParams.addBodyParameter("expirationDate", expirationDate);
        requestParams.addBodyParameter("cvv", cvv);
        requestParams.addBodyParameter("isDefault", isDefault);
        httpUtils.send(HttpRequest.HttpMethod.POST, ApiConstants.EDIT_TRANSIT, requestParams, callBack);
    }

    //获取中转卡列表
    public static void getTransitList(RequestCallBack<String> callBack) {
        // No field is added beyond what BaseRequestParams supplies; unlike addTransit and
        // editTransit, no username is attached here.
        HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
        RequestParams requestParams = new BaseRequestParams().getParams();
        httpUtils.send(HttpRequest.HttpMethod.POST, ApiConstants.GET_TRANSIT_LIST, requestParams, callBack);
    }

    //删除中转卡
    public static void deleteTransit(String id, RequestCallBack<String> callBack) {
        // Posts only the card record id to DELETE_TRANSIT; as in getTransitList, no username is
        // attached.
        HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
        RequestParams requestParams = new BaseRequestParams().getParams();
        requestParams.addBodyParameter("id", id);
        httpUtils.send(HttpRequest.HttpMethod.POST, ApiConstants.DELETE_TRANSIT, requestParams, callBack);
    }

    //中转卡支付
    public static void payTransit(String cardNumber, String expirationDate, String cvv2, String orderNo, RequestCallBack<String> callBack) {
        // Pays an order with card data passed in directly rather than a stored card id. The
        // security-code field is named cvv2 here, while addTransit and editTransit use cvv.
        HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
        RequestParams requestParams = new BaseRequestParams().getParams();
        requestParams.addBodyParameter("cardNumber", cardNumber);
        requestParams.addBodyParameter("orderNo", orderNo);
        requestParams.addBodyParameter("expirationDate", expirationDate);
        requestParams.addBodyParameter("cvv2", cvv2);
        httpUtils.send(HttpRequest.HttpMethod.POST, ApiConstants.TRANSIT_PAY, requestParams, callBack);
    }

    //订单提交到指定接口地址
    public static void getOrderSubmitv4(String url, String integral, String shopId, String deliveryId, String deliveryPrice
            , String buyName, String buyPhone, String goodsInfoJson, String shopSpecs, String isZiQu,
                                        String ziQuTime, String note, String isUrgent, String gameInfoJson, String redpacketJson
            , String packetPrice, RequestCallBack<String> callBack) {
        // Unlike getOrderSubmit, the endpoint comes from the caller. The same url is also added as
        // a body field named "url", ahead of the usual order fields.
        HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
        RequestParams requestParams = new BaseRequestParams().getParams();
        requestParams.addBodyParameter("url", url);
        requestParams.addBodyParameter("integral", integral);
        requestParams.addBodyParameter("shopId", shopId);
        requestParams.addBodyParameter("deliveryId", deliveryId);
        requestParams.addBodyParameter("deliveryPrice", deliveryPrice);
        requestParams.addBodyParameter("isUrgent", isUrgent);
        requestParams.addBodyParameter("buyName", buyName);
        requestParams.addBodyParameter("buyPhone", buyPhone);
        requestParams.addBodyParameter("goodsInfoJson", goodsInfoJson);
        requestParams.addBodyParameter("isZiQu", isZiQu);
        requestParams.addBodyParameter("ziQuTime", ziQuTime);
        requestParams.addBodyParameter("shopSpecs", shopSpecs);
        requestParams.addBodyParameter("note", note);
        requestParams.addBodyParameter("gameInfoJson", gameInfoJson);
        requestParams.addBodyParameter("redpacketJson", redpacketJson);
        requestParams.addBodyParameter("packetPrice", packetPrice);
        // The request goes to the caller's url, not to ApiConstants.ORDER_ORDER_SUBMIT.
        httpUtils.send(HttpRequest.HttpMethod.POST, url, requestParams, callBack);
    }

    /**
     * 发表评论
     *
     * @param orderNo 订单号
     * @param image1  图片1
     * @param image2  图片2
     * @param image3  图片3
     * @param image4  图片4
     */
    public static void orderCommentAdd(String orderNo, String star, String comment, String image1, String image2, String image3, String image4,
                                       String isUnknownName, RequestCallBack<String> callBack) {
        // orderNo, star, comment and isUnknownName are always sent. Each imageN is attached as a
        // file part only when TextUtils.isEmpty reports its path as neither null nor empty. For
        // example, paths "a.jpg", null, "", "b.jpg" attach image1 and image4 and skip image2 and
        // image3.
        HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
        RequestParams requestParams = new BaseRequestParams().getParams();
        requestParams.addBodyParameter("orderNo", orderNo);
        requestParams.addBodyParameter("star", star);
        requestParams.addBodyParameter("comment", comment);
        if (!TextUtils.isEmpty(image1)) {
            requestParams.addBodyParameter("image1", new File(image1));
        }
        if (!TextUtils.isEmpty(image2)) {
            requestParams.addBodyParameter("image2", new File(image2));
        }
        if (!TextUtils.isEmpty(image3)) {
            requestParams.addBodyParameter("image3", new File(image3));
        }
        if (!TextUtils.isEmpty(image4)) {
            requestParams.addBodyParameter("image4", new File(image4));
        }
        requestParams.addBodyParameter("isUnknownName", isUnknownName);//是否匿名
        httpUtils.send(HttpRequest.HttpMethod.POST, ApiConstants.ORDER_COMMENT_ADD, requestParams, callBack);
    }

    /**
     * 评价-评价商品
     */
    public static void evaluateGood(String orderNo, String commentJson, String image1, String image2, String image3, String image4,
                                    String isUnknownName, String lang, RequestCallBack<String> callBack) {
        // Handles optional images the same way as orderCommentAdd. The per-item ratings travel
        // together in commentJson, a lang field is added, and the request goes to
        // ApiMain.ORDER_COMMENT_ADD_V2.
        HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
        RequestParams requestParams = new BaseRequestParams().getParams();
        requestParams.addBodyParameter("orderNo", orderNo);
        requestParams.addBodyParameter("commentJson", commentJson);
        requestParams.addBodyParameter("lang", lang);
        if (!TextUtils.isEmpty(image1)) {
            requestParams.addBodyParameter("image1", new File(image1));
        }
        if (!TextUtils.isEmpty(image2)) {
            requestParams.addBodyParameter("image2", new File(image2));
        }
        if (!TextUtils.isEmpty(image3)) {
            requestParams.addBodyParameter("image3", new File(image3));
        }
        if (!TextUtils.isEmpty(image4)) {
            requestParams.addBodyParameter("image4", new File(image4));
        }
        requestParams.addBodyParameter("isUnknownName", isUnknownName);//是否匿名
        httpUtils.send(HttpRequest.HttpMethod.POST, ApiMain.ORDER_COMMENT_ADD_V2, requestParams, callBack);
    }

    /**
     * 评价-评价骑手
     */
    public static void evaluatePostMan(String orderNo, String commentJson, String isUnknownName, RequestCallBack<String> callBack) {
        // Shares ORDER_COMMENT_ADD_V2 with evaluateGood but sends no images and no lang. Besides
        // the base fields, the server receives only orderNo, commentJson and the anonymity flag.
        HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
        RequestParams requestParams = new BaseRequestParams().getParams();
        requestParams.addBodyParameter("orderNo", orderNo);
        requestParams.addBodyParameter("commentJson", commentJson);
        requestParams.addBodyParameter("isUnknownName", isUnknownName);//是否匿名
        httpUtils.send(HttpRequest.HttpMethod.POST, ApiMain.ORDER_COMMENT_ADD_V2, requestParams, callBack);
    }

    /**
     * Sends createTime, size and type as given to ORDER_ORDER_LIST. There is no page field here,
     * unlike getCurrentOrderList and getFinshOrderList.
     */
    public static void getOrderList(String createTime,String size,String type,RequestCallBack<String> callBack){
        HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
        RequestParams requestParams = new BaseRequestParams().getParams();
        requestParams.addBodyParameter("createTime",createTime);
        requestParams.addBodyParameter("size",size);
        requestParams.addBodyParameter("type",type);
        httpUtils.send(HttpRequest.HttpMethod.POST,ApiConstants.ORDER_ORDER_LIST,requestParams,callBack);
    }

    /**
     * getOrderInfo, getIsComment, getMeOrderInfo and getOrderStatus each send only orderNo. They
     * differ only in endpoint: ORDER_ORDER_INFO, COMMENT_GET_ISCOMMENT, ORDER_SERVICE_ORDER_INFO
     * and ORDER_ORDER_STATUS.
     */
    public static void getOrderInfo(String orderNo,RequestCallBack<String> callBack){
        HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
        RequestParams requestParams = new BaseRequestParams().getParams();
        requestParams.addBodyParameter("orderNo",orderNo);
        httpUtils.send(HttpRequest.HttpMethod.POST,ApiConstants.ORDER_ORDER_INFO,requestParams,callBack);
    }

    /**
     * 详情是否已经评论
     */
    public static void getIsComment(String orderNo,RequestCallBack<String> callBack){
        HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
        RequestParams requestParams = new BaseRequestParams().getParams();
        requestParams.addBodyParameter("orderNo",orderNo);
        httpUtils.send(HttpRequest.HttpMethod.POST,ApiMain.COMMENT_GET_ISCOMMENT,requestParams,callBack);
    }

    public static void getMeOrderInfo(String orderNo,RequestCallBack<String> callBack){
        HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
        RequestParams requestParams = new BaseRequestParams().getParams();
        requestParams.addBodyParameter("orderNo",orderNo);
        httpUtils.send(HttpRequest.HttpMethod.POST,ApiConstants.ORDER_SERVICE_ORDER_INFO,requestParams,callBack);
    }

    public static void getOrderStatus(String orderNo,RequestCallBack<String> callBack){
        HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
        RequestParams requestParams = new BaseRequestParams().getParams();
        requestParams.addBodyParameter("orderNo",orderNo);
        httpUtils.send(HttpRequest.HttpMethod.POST,ApiConstants.ORDER_ORDER_STATUS,requestParams,callBack);
    }

    /**
     * The endpoint comes from url, so the same payType and orderNo fields can be posted to
     * whichever sign endpoint the caller picks.
     */
    public static void getOrderPaySign(String payType,String orderNo,String url,RequestCallBack<String> callBack){
        HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
        RequestParams requestParams = new BaseRequestParams().getParams();
        requestParams.addBodyParameter("payType",payType);
        requestParams.addBodyParameter("orderNo",orderNo);
        requestParams.addBodyParameter("payType",payType);

        httpUtils.send(HttpRequest.HttpMethod.POST,url,requestParams,callBack);
    }

    /**
     * Overload for requests the caller has already built. No BaseRequestParams is created here, so
     * any common fields must already be in requestParams, which is sent to url as is.
     */
    public static void getOrderPaySign(String url,RequestParams requestParams,RequestCallBack<String> callBack){
        HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
        httpUtils.send(HttpRequest.HttpMethod.POST,url,requestParams,callBack);
    }

    /**
     * Supplies ApiConstants.ORDER_PAY_CALLBACK as the endpoint and delegates, so both overloads
     * send the same three fields.
     */
    public static void getOrderPayCallBack(String payType,String orderNo,String tradeNo,RequestCallBack<String> callBack){
        getOrderPayCallBack(payType,orderNo,tradeNo,ApiConstants.ORDER_PAY_CALLBACK,callBack);
    }

    /**
     * Posts payType, orderNo and tradeNo to the caller's url; the shorter overload reaches this
     * one with the default endpoint.
     */
    public static void getOrderPayCallBack(String payType,String orderNo,String tradeNo,String url,RequestCallBack<String> callBack){
        HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
        RequestParams requestParams = new BaseRequestParams().getParams();
        requestParams.addBodyParameter("payType",payType);
        requestParams.addBodyParameter("orderNo",orderNo);
        requestParams.addBodyParameter("tradeNo",tradeNo);
        httpUtils.send(HttpRequest.HttpMethod.POST,url,requestParams,callBack);
    }

    /**
     * Only orderNo comes from the caller. sysCustomer is read from the R.string.sysCustomer
     * resource through MyApplication.getInstance(), so the application instance must exist before
     * this is called.
     */
    public static void getOrderPayCallBackDianSou(String orderNo,RequestCallBack<String> callBack){
        HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
        RequestParams requestParams = new BaseRequestParams().getParams();
        requestParams.addBodyParameter("orderNo",orderNo);
        requestParams.addBodyParameter("sysCustomer", MyApplication.getInstance().getResources().getString(R.string.sysCustomer));
        httpUtils.send(HttpRequest.HttpMethod.POST,ApiMain.ORDER_PAY_CALLBACK_DIAN_SOU,requestParams,callBack);
    }


    /**
     * cancelOrder, orderCancelApply and GroupCancelApply send the same orderNo and cancelReason
     * pair. Only the endpoint differs: ORDER_CANCEL, ORDER_CANCEL_APPLY and
     * ApiMain.HOME_GROUP_ORDER_CANCEL.
     */
    public static void cancelOrder(String orderNo,String cancelReason,RequestCallBack<String> callBack){
        HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
        RequestParams requestParams = new BaseRequestParams().getParams();
        requestParams.addBodyParameter("orderNo",orderNo);
        requestParams.addBodyParameter("cancelReason",cancelReason);
        httpUtils.send(HttpRequest.HttpMethod.POST,ApiConstants.ORDER_CANCEL,requestParams,callBack);
    }

    /**
     * Sends orderNo alone to ORDER_FINISH; no reason or status field goes with it.
     */
    public static void finishOrder(String orderNo,RequestCallBack<String> callBack){
        HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
        RequestParams requestParams = new BaseRequestParams().getParams();
        requestParams.addBodyParameter("orderNo",orderNo);
        httpUtils.send(HttpRequest.HttpMethod.POST,ApiConstants.ORDER_FINISH,requestParams,callBack);
    }

    public static void getShopSpecsList(String shopId,String specsTypeId,RequestCallBack<String> callBack){
        HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
        RequestParams requestParams = new BaseRequestParams().getParams();
        requestParams.addBodyParameter("shopId",shopId);
        requestParams.addBodyParameter("specsTypeId",specsTypeId);
        httpUtils.send(HttpRequest.HttpMethod.POST,ApiConstants.ORDER_FINISH,requestParams,callBack);
    }


    /**
     * Adds no field beyond the base ones; the payment configuration comes back only through
     * callBack.
     */
    public static void getPayConfig(RequestCallBack<String> callBack){
        HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
        RequestParams requestParams = new BaseRequestParams().getParams();
        httpUtils.send(HttpRequest.HttpMethod.POST,ApiConstants.PAY_CONFIG_GET,requestParams,callBack);
    }

    /**
     * Sends postmanUsername to POSTMAN_POSITION_GET. Each call makes one request, so callers that
     * want later positions must call it again.
     */
    public static void getPostLocation(String postmanUsername,RequestCallBack<String> callBack){
        HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
        RequestParams requestParams = new BaseRequestParams().getParams();
        requestParams.addBodyParameter("postmanUsername",postmanUsername);
        httpUtils.send(HttpRequest.HttpMethod.POST,ApiConstants.POSTMAN_POSITION_GET,requestParams,callBack);
    }

    public static void orderCancelApply(String orderNo,String cancelReason,RequestCallBack<String> callBack){
        HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
        RequestParams requestParams = new BaseRequestParams().getParams();
        requestParams.addBodyParameter("orderNo",orderNo);
        requestParams.addBodyParameter("cancelReason",cancelReason);
        httpUtils.send(HttpRequest.HttpMethod.POST,ApiConstants.ORDER_CANCEL_APPLY,requestParams,callBack);
    }

    public static void GroupCancelApply(String orderNo,String cancelReason,RequestCallBack<String> callBack){
        HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
        RequestParams requestParams = new BaseRequestParams().getParams();
        requestParams.addBodyParameter("orderNo",orderNo);
        requestParams.addBodyParameter("cancelReason",cancelReason);
        httpUtils.send(HttpRequest.HttpMethod.POST,ApiMain.HOME_GROUP_ORDER_CANCEL,requestParams,callBack);
    }

    /**
     * Posts orderNo to ApiMain.ORDER_DELETE; unlike the cancel methods, no reason field is sent.
     */
    public static void deleteOrder(String orderNo,RequestCallBack<String> callBack){
        HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
        RequestParams requestParams = new BaseRequestParams().getParams();
        requestParams.addBodyParameter("orderNo",orderNo);
        httpUtils.send(HttpRequest.HttpMethod.POST,ApiMain.ORDER_DELETE,requestParams,callBack);
    }


    /**
     * commentType, objId, page, size and lang all pass through unchanged to TYPE_COMMENT_LIST.
     * Paging here uses page numbers, not the createTime used by getOrderList.
     */
    public static void getCommentList(String commentType,String objId,String page,String size,String lang,RequestCallBack<String> callBack){
        HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
        RequestParams requestParams = new BaseRequestParams().getParams();
        requestParams.addBodyParameter("commentType",commentType);
        requestParams.addBodyParameter("objId",objId);
        requestParams.addBodyParameter("page",page);
        requestParams.addBodyParameter("size",size);
        requestParams.addBodyParameter("lang", lang);
        httpUtils.send(HttpRequest.HttpMethod.POST,ApiMain.TYPE_COMMENT_LIST,requestParams,callBack);
    }

    /**
     * Sends caller-built parameters to ApiMain.INTEGRAL_CITY, as the two-argument getOrderPaySign
     * does; nothing is added here.
     */
    public static void getIntegralCity(RequestParams requestParams,RequestCallBack<String> callBack){
        HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
        httpUtils.send(HttpRequest.HttpMethod.POST,ApiMain.INTEGRAL_CITY,requestParams,callBack);
    }

    /**
     * sysCustomer and username come from the caller here, whereas getOrderPayCallBackDianSou reads
     * sysCustomer from resources and the card methods read the user name from
     * SharePreferenceMethodUtils.
     */
    public static void getIntegralRecords(String sysCustomer,String username,RequestCallBack<String> callBack){
        HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
        RequestParams requestParams = new BaseRequestParams().getParams();
        requestParams.addBodyParameter("sysCustomer",sysCustomer);
        requestParams.addBodyParameter("username",username);
        httpUtils.send(HttpRequest.HttpMethod.POST,ApiMain.INTEGRAL_RECORDS,requestParams,callBack);


    }

    /**
     * goodsId and the isToday flag go as given to HOME_USER_GOODS_HASBUYCOUNT.
     */
    public static void getGoodsHasBuyCount(String goodsId,String isToday,RequestCallBack<String> callBack){
        HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
        RequestParams requestParams = new BaseRequestParams().getParams();
        requestParams.addBodyParameter("goodsId",goodsId);
        requestParams.addBodyParameter("isToday",isToday);
        httpUtils.send(HttpRequest.HttpMethod.POST,ApiMain.HOME_USER_GOODS_HASBUYCOUNT,requestParams,callBack);


    }

    /**
     * 领红包
     */
    public static void getRedpacketPrice(String orderNo,String gameId, RequestCallBack<String> callBack){
        // getRedpacketPrice and getRedpacketPriceV2 send the same orderNo and gameId pair to
        // different endpoints: ACTION_USER_REDPACKET_GET and USER_PAY_REDPACKET_INFO.
        HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
        RequestParams requestParams = new BaseRequestParams().getParams();
        requestParams.addBodyParameter("orderNo",orderNo);
        requestParams.addBodyParameter("gameId",gameId);
        httpUtils.send(HttpRequest.HttpMethod.POST,ApiMain.ACTION_USER_REDPACKET_GET,requestParams,callBack);
    }

    /**
     * 支付成功后领取红包
     */
    public static void getRedpacketPriceV2(String orderNo,String gameId, RequestCallBack<String> callBack){
        HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
        RequestParams requestParams = new BaseRequestParams().getParams();
        requestParams.addBodyParameter("orderNo",orderNo);
        requestParams.addBodyParameter("gameId",gameId);
        httpUtils.send(HttpRequest.HttpMethod.POST,ApiMain.USER_PAY_REDPACKET_INFO,requestParams,callBack);
    }

    /**
     * 获取红包信息
     */
    public static void getRedpacketInfo(RequestCallBack<String> callBack){
        // Fixes type to "4". getRedpacketInfoV2 below posts to the same endpoint with a type
        // chosen by the caller, so calling it with "4" sends the same fields as this method.
        HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
        RequestParams requestParams = new BaseRequestParams().getParams();
        requestParams.addBodyParameter("type","4");
        httpUtils.send(HttpRequest.HttpMethod.POST,ApiMain.ACTION_USER_REDPACKET_INFO,requestParams,callBack);
    }

    /**
     * 获取指定类型的红包信息
     */
    public static void getRedpacketInfoV2(String type,RequestCallBack<String> callBack){
        HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
        RequestParams requestParams = new BaseRequestParams().getParams();
        requestParams.addBodyParameter("type",type);
        httpUtils.send(HttpRequest.HttpMethod.POST,ApiMain.ACTION_USER_REDPACKET_INFO,requestParams,callBack);
    }

    /**
     * 分享红包支付信息
     */
    public static void getRedpacketPayInfo(String type,RequestCallBack<String> callBack){
        // Sends the same single type field as getRedpacketInfoV2, but to SHARE_REDPACKET_PAY_INFO.
        HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
        RequestParams requestParams = new BaseRequestParams().getParams();
        requestParams.addBodyParameter("type",type);
        httpUtils.send(HttpRequest.HttpMethod.POST,ApiMain.SHARE_REDPACKET_PAY_INFO,requestParams,callBack);
    }

    /**
     * 使用余额支付
     */
    public static void payWallet(String payType,String orderNo, RequestCallBack<String> callBack){
        // payWallet, payInfoByWallet and payArrive all send payType and orderNo. Only the endpoint
        // differs: ORDER_PAY_BYWALLET, INFORMATION_PAY_BY_WALLET and ACTION_ORDER_PAY_ARRIVE.
        HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
        RequestParams requestParams = new BaseRequestParams().getParams();
        requestParams.addBodyParameter("payType",payType);
        requestParams.addBodyParameter("orderNo",orderNo);
        httpUtils.send(HttpRequest.HttpMethod.POST,ApiMain.ORDER_PAY_BYWALLET,requestParams,callBack);
    }

    /**
     * 信息类订单使用余额支付
     */
    public static void payInfoByWallet(String payType,String orderNo, RequestCallBack<String> callBack){
        HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
        RequestParams requestParams = new BaseRequestParams().getParams();
        requestParams.addBodyParameter("payType",payType);
        requestParams.addBodyParameter("orderNo",orderNo);
        httpUtils.send(HttpRequest.HttpMethod.POST,ApiMain.INFORMATION_PAY_BY_WALLET,requestParams,callBack);
    }

    /**
     * 货到付款
     */
    public static void payArrive(String payType,String orderNo, RequestCallBack<String> callBack){
        HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
        RequestParams requestParams = new BaseRequestParams().getParams();
        requestParams.addBodyParameter("payType",payType);
        requestParams.addBodyParameter("orderNo",orderNo);
        httpUtils.send(HttpRequest.HttpMethod.POST,ApiMain.ACTION_ORDER_PAY_ARRIVE,requestParams,callBack);
    }

    /**
     * Unlike payArrive, this takes no payType; isArrivePay is always "1" and the request goes to
     * ACTION_ORDER_PAY_ARRIVE_V2.
     */
    public static void payArriveV2(String orderNo,RequestCallBack<String> callBack){
        HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
        RequestParams requestParams = new BaseRequestParams().getParams();
        requestParams.addBodyParameter("isArrivePay","1");
        requestParams.addBodyParameter("orderNo",orderNo);
        httpUtils.send(HttpRequest.HttpMethod.POST,ApiMain.ACTION_ORDER_PAY_ARRIVE_V2,requestParams,callBack);
    }

    /**
     * Sends goodsInfoJson and backReason together with orderNo to ApiMain.PAY_CANCEL_APPLY.
     */
    public static void refundGoods(String orderNo,String goodsInfoJson,String backReason,RequestCallBack<String> callBack){
        HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
        RequestParams requestParams = new BaseRequestParams().getParams();
        requestParams.addBodyParameter("orderNo",orderNo);
        requestParams.addBodyParameter("goodsInfoJson",goodsInfoJson);
        requestParams.addBodyParameter("backReason",backReason);
        httpUtils.send(HttpRequest.HttpMethod.POST,ApiMain.PAY_CANCEL_APPLY,requestParams,callBack);
    }

    /**
     * payType is fixed to the literal "apacpay", so callers pass only orderNo.
     */
    public static void getPayapacUrl(String orderNo,RequestCallBack<String> callBack){
        HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
        RequestParams requestParams = new BaseRequestParams().getParams();
        requestParams.addBodyParameter("orderNo",orderNo);
        requestParams.addBodyParameter("payType","apacpay");
        httpUtils.send(HttpRequest.HttpMethod.POST,ApiMain.PAY_APAC,requestParams,callBack);
    }

    /**
     * Takes payType from the caller, unlike getPayapacUrl, and posts to
     * ApiConstants.OREDER_PAYPAL_PAY.
     */
    public static void getPayPal(String payType,String orderNo,RequestCallBack<String> callBack){
        HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
        RequestParams requestParams = new BaseRequestParams().getParams();
        requestParams.addBodyParameter("payType",payType);
        requestParams.addBodyParameter("orderNo",orderNo);
        httpUtils.send(HttpRequest.HttpMethod.POST,ApiConstants.OREDER_PAYPAL_PAY,requestParams,callBack);
    }


    /**
     * The server computes the delivery cost from whatever requestParams the caller built; nothing
     * is added or created here.
     */
    public static void deliveryCost(RequestParams requestParams,RequestCallBack<String> callBack){
        HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
        httpUtils.send(HttpRequest.HttpMethod.POST,ApiMain.COMPUTE_DELIVERT_COST,requestParams,callBack);
    }

    /**
     * Sends agentId alone to ORDER_OVERTIME_INFO.
     */
    public static void getOrderOverTimeInfo(String agentId,RequestCallBack<String> callBack){
        HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
        RequestParams requestParams = new BaseRequestParams().getParams();
        requestParams.addBodyParameter("agentId",agentId);
        httpUtils.send(HttpRequest.HttpMethod.POST,ApiMain.ORDER_OVERTIME_INFO,requestParams,callBack);
    }

    /**
     * 判断用户名是否已经注册
     */
    public static void getUserIsLogin(String username,RequestCallBack<String> callBack){
        // Sends the username to USER_USERNAME_CHECK; the result arrives only in callBack.
        HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
        RequestParams requestParams = new BaseRequestParams().getParams();
        requestParams.addBodyParameter("username",username);
        httpUtils.send(HttpRequest.HttpMethod.POST,ApiMain.USER_USERNAME_CHECK,requestParams,callBack);
    }

    /**
     * getCurrentOrderList and getFinshOrderList send identical fields: orderType fixed to "1",
     * plus size, page and isZiqu. They differ only in endpoint, ORDER_ORDER_LIST_CURRENT versus
     * ORDER_ORDER_LIST_FINSHED. The key here is isZiqu, while the submit methods use isZiQu.
     */
    public static void getCurrentOrderList(String size,String page,String isZiqu,RequestCallBack<String> callBack){
        HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
        RequestParams requestParams = new BaseRequestParams().getParams();
        requestParams.addBodyParameter("orderType","1");//订单类型
        requestParams.addBodyParameter("size",size);//每页大小
        requestParams.addBodyParameter("page",page);//第几页
        requestParams.addBodyParameter("isZiqu",isZiqu);//是否自取
        httpUtils.send(HttpRequest.HttpMethod.POST,ApiMain.ORDER_ORDER_LIST_CURRENT,requestParams,callBack);
    }

    public static void getFinshOrderList(String size,String page,String isZiqu,RequestCallBack<String> callBack){
        HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
        RequestParams requestParams = new BaseRequestParams().getParams();
        requestParams.addBodyParameter("orderType","1");//订单类型
        requestParams.addBodyParameter("size",size);//每页大小
        requestParams.addBodyParameter("page",page);//第几页
        requestParams.addBodyParameter("isZiqu",isZiqu);//是否自取
        httpUtils.send(HttpRequest.HttpMethod.POST,ApiMain.ORDER_ORDER_LIST_FINSHED,requestParams,callBack);
    }

    /**
     * The four search fields go unchanged to MALL_GOODS_SEARCH. None of them is optional, unlike
     * the image parts in orderCommentAdd.
     */
    public static void getMallGoodsSearch(String shopId, String categoryId, String sortType, String content, RequestCallBack<String> callBack){
        HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
        RequestParams requestParams = new BaseRequestParams().getParams();
        requestParams.addBodyParameter("shopId",shopId);
        requestParams.addBodyParameter("categoryId",categoryId);
        requestParams.addBodyParameter("sortType",sortType);
        requestParams.addBodyParameter("content",content);
        httpUtils.send(HttpRequest.HttpMethod.POST, ApiMain.MALL_GOODS_SEARCH,requestParams,callBack);
    }

    /**
     * Sends province, city and county as given to GET_AREAPINYIN; the client does no conversion on
     * them.
     */
    public static void getAreaPinYin(String province, String city, String county, RequestCallBack<String> callBack) {
        HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
        RequestParams requestParams = new BaseRequestParams().getParams();

        requestParams.addBodyParameter("province", province);
        requestParams.addBodyParameter("city", city);
        requestParams.addBodyParameter("county", county);

        httpUtils.send(HttpRequest.HttpMethod.POST, ApiMain.GET_AREAPINYIN, requestParams, callBack);
    }
}
