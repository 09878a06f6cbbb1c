/*
 * Wraps backend endpoints in static methods that take plain string arguments, build a form body
 * and post it asynchronously. Every method follows the same path: it gets the shared HTTP client
 * from MyApplication.getHttpUtilsInstance and starts from a new BaseRequestParams, which carries
 * the token, language, app key and device JSON. It then adds its own fields and POSTs to an
 * ApiConstants URL. Nothing is returned; the server reply reaches the caller only through the
 * RequestCallBack<String>, so parsing and error handling stay with the caller. The methods keep no
 * state, but MyApplication must have run onCreate first, because BaseRequestParams reads through
 * MyApplication.getInstance().
 */
package com.eltalin.baidushenghuo.api;

import com.eltalin.baidushenghuo.appConfig.MyApplication;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

/*
 * 云送相关接口类
 */
public class ApiYunSongOrderActions {


    /**
     * 云送下订单
     * @param shopId 商铺ID
     * @param deliveryId 物品类型编号
     * @param deliveryPrice 云送城市运费
     * @param buyName 用户名字
     * @param buyPhone 收货人手机号
     * @param goodsInfoJson 物品描述JSON
     * @param shopSpecs 车辆描述（首选车型之类的）
     * @param isAppointment 0立即送，1预约送
     * @param isZiQu 是否自取（0送，1自取）
     * @param ziQuTime 自取时间（isAppointment=1,预约必须有值）
     * @param note 备注
     * @param isUrgent 是否加急（0不加急1加急）
     * @param gameInfoJson 游戏加速
     * @param redpacketJson 红包使用
     * @param packetPrice 红包使用总金额
     * @param canJuCount 是否餐居使用（0不使用，大于0使用）
     * @param requestCallBack 异步回调
     */
    public static void getOrderSubmit(String shopId,String deliveryId,String deliveryPrice,String buyName,String buyPhone,
                                      String goodsInfoJson,String shopSpecs,String isAppointment,String isZiQu,String ziQuTime,String note,String isUrgent,
                                      String gameInfoJson,String redpacketJson,String packetPrice,String canJuCount,
                                      RequestCallBack<String> requestCallBack) {
        // The client is a process-wide instance created lazily by MyApplication, so every request
        // here shares its configuration.
        HttpUtils http = MyApplication.getHttpUtilsInstance();
        // A fresh BaseRequestParams per call rereads the stored access_token, so a newly saved or
        // cleared token applies to the next request without rebuilding anything.
        RequestParams params = new BaseRequestParams().getParams();
        // Arguments go through unchanged as strings: flags such as isAppointment, isZiQu and
        // isUrgent keep the 0/1 codes documented above, and prices stay as text, so any formatting
        // or validation happens before this call.
        params.addBodyParameter("shopId", shopId);
        params.addBodyParameter("deliveryId", deliveryId);
        params.addBodyParameter("deliveryPrice", deliveryPrice);
        params.addBodyParameter("isUrgent", isUrgent);
        params.addBodyParameter("buyName", buyName);
        params.addBodyParameter("buyPhone", buyPhone);
        params.addBodyParameter("goodsInfoJson", goodsInfoJson);
        params.addBodyParameter("isZiQu", isZiQu);
        params.addBodyParameter("isAppointment", isAppointment);
        // The note above says ziQuTime must have a value when isAppointment is "1"; that pairing
        // is not checked here, and the value goes out as given.
        params.addBodyParameter("ziQuTime", ziQuTime);
        params.addBodyParameter("shopSpecs", shopSpecs);
        params.addBodyParameter("note", note);
        params.addBodyParameter("gameInfoJson", gameInfoJson);
        // Nothing here derives packetPrice from redpacketJson; both are sent exactly as the caller
        // passes them.
        params.addBodyParameter("redpacketJson", redpacketJson);
        params.addBodyParameter("packetPrice", packetPrice);
        params.addBodyParameter("canJuCount", canJuCount);
        // send returns at once; the callback fires later with the raw response string.
        http.send(HttpRequest.HttpMethod.POST, ApiConstants.ORDER_ORDER_SUBMIT, params,requestCallBack);
    }




    /*
     * 获取首页的公告列表
     */
    public static void getAdvertList(String agentId ,String type,RequestCallBack<String> requestCallBack) {
        HttpUtils http = MyApplication.getHttpUtilsInstance();
        RequestParams params = new BaseRequestParams().getParams();
        params.addBodyParameter("agentId", agentId);
        params.addBodyParameter("type", type);
        http.send(HttpRequest.HttpMethod.POST, ApiConstants.HOME_ADVERT_LIST, params,requestCallBack);
    }

    /**
     * 获取学校代理 列表
     * @param province 省
     * @param city 市
     * @param county 区
     * @param content  关键字
     */
    public static void getSchoolList(String province,String city,String county,String content, RequestCallBack<String> requestCallBack) {
        HttpUtils http = MyApplication.getHttpUtilsInstance();
        RequestParams params = new BaseRequestParams().getParams();
        params.addBodyParameter("province", "");//省
        params.addBodyParameter("city", city);   //市
        params.addBodyParameter("county","");//地区
        params.addBodyParameter("content",content);//关键字
        http.send(HttpRequest.HttpMethod.POST, ApiConstants.USER_AGENT_LIST, params,requestCallBack);
    }

    /**
     * Fetches one agent's details; the agentId argument is sent under the key "id", not "agentId"
     * as in the other calls here.
     */
    public static void getSchoolDetails(String agentId, RequestCallBack<String> requestCallBack) {
        HttpUtils http = MyApplication.getHttpUtilsInstance();
        RequestParams params = new BaseRequestParams().getParams();
        params.addBodyParameter("id", agentId);
        http.send(HttpRequest.HttpMethod.POST, ApiConstants.USER_AGENT_INFO, params,requestCallBack);
    }

    /**
     * Keyword search scoped to one agent; content is the search text and goes out as given.
     */
    public static void goodsSearch(String agentId,String content,RequestCallBack<String> requestCallBack){
        HttpUtils http = MyApplication.getHttpUtilsInstance();
        RequestParams params = new BaseRequestParams().getParams();
        params.addBodyParameter("agentId", agentId);
        params.addBodyParameter("content", content);
        http.send(HttpRequest.HttpMethod.POST, ApiConstants.GOODS_SEARCH, params,requestCallBack);
    }


    /**
     * 红楼号
     * @param agentId 学校ID
     */
    public static void getFloorNo(String agentId, RequestCallBack<String> requestCallBack) {
        // The school ID is the only field added beyond the shared base parameters.
        HttpUtils http = MyApplication.getHttpUtilsInstance();
        RequestParams params = new BaseRequestParams().getParams();
        params.addBodyParameter("agentId", agentId);//学校id
        http.send(HttpRequest.HttpMethod.POST, ApiConstants.AGENT_ADDRESS_LIST, params,requestCallBack);
    }

    /**
     * 添加用户地址
     */
    public static void addUserAddress(String userName,String phone,String agentId,String floor,String room,
                                      String address2,String lng,String lat,String province,String city,String distance,
                                      RequestCallBack<String> requestCallBack){
        HttpUtils http = MyApplication.getHttpUtilsInstance();
        RequestParams params = new BaseRequestParams().getParams();
        // The arguments map onto differently named keys: userName becomes buyer, phone becomes
        // telephone, floor becomes address, room becomes address2, and the address2 argument
        // becomes address3, so callers must pass floor, room and detail line in that order.
        params.addBodyParameter("buyer",userName);
        params.addBodyParameter("telephone",phone);
        params.addBodyParameter("agentId",agentId);
        params.addBodyParameter("address",floor);
        params.addBodyParameter("address2",room);;
        params.addBodyParameter("address3",address2);
        params.addBodyParameter("lng",lng);
        params.addBodyParameter("lat",lat);
        params.addBodyParameter("province",province);
        params.addBodyParameter("city",city);
        params.addBodyParameter("county",distance);
        http.send(HttpRequest.HttpMethod.POST, ApiConstants.USER_ADDRESS_ADD, params,requestCallBack);
    }


    /**
     * 修改用户地址
     */
    public static void ModifyUserAddress(String id,String userName,String phone,String agentId,String floor,String room,
                                         String address2,String lng,String lat,String province,String city,String distance,RequestCallBack<String> requestCallBack){
        HttpUtils http = MyApplication.getHttpUtilsInstance();
        RequestParams params = new BaseRequestParams().getParams();
        // Uses the same key mapping as addUserAddress, plus id to name the stored address to
        // change, and posts to USER_ADDRESS_MODIFY instead.
        params.addBodyParameter("id",id);
        params.addBodyParameter("buyer",userName);
        params.addBodyParameter("telephone",phone);
        params.addBodyParameter("agentId",agentId);
        params.addBodyParameter("address",floor);
        params.addBodyParameter("address2",room);;
        params.addBodyParameter("address3",address2);
        params.addBodyParameter("lng",lng);
        params.addBodyParameter("lat",lat);
        params.addBodyParameter("province",province);
        params.addBodyParameter("city",city);
        params.addBodyParameter("county",distance);
        http.send(HttpRequest.HttpMethod.POST, ApiConstants.USER_ADDRESS_MODIFY, params,requestCallBack);
    }
    /**
     * 获取游戏 列表
     */
    public static void getPlatForm(RequestCallBack<String> requestCallBack) {
        HttpUtils http = MyApplication.getHttpUtilsInstance();
        // No fields are added, so the request carries only the token, language, app key and device
        // JSON from BaseRequestParams.
        RequestParams params = new BaseRequestParams().getParams();
        http.send(HttpRequest.HttpMethod.POST, ApiConstants.UPLATFORM_GAME_LIST, params,requestCallBack);
    }

    /**
     * 获取商铺关联游戏
     * @param shopId 商铺id
     * @param requestCallBack 异步回调
     */
    public static void getShopGame(String shopId,RequestCallBack<String> requestCallBack){
        HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
        RequestParams params = new BaseRequestParams().getParams();
        params.addBodyParameter("shopId", shopId);
        httpUtils.send(HttpRequest.HttpMethod.POST, ApiConstants.SHOP_GAME_LIST, params, requestCallBack);
    }

    //TODO 登录类-------

    /**
     * 输入手机号，获取验证码
     * @param username 手机号
     * @param requestCallBack
     */
    public static void getLoginCode(String username ,RequestCallBack<String> requestCallBack){
        HttpUtils http = MyApplication.getHttpUtilsInstance();
        RequestParams params = new BaseRequestParams().getParams();
        // Asks for a verification code for this phone number. loginByCode later sends the same
        // number under the same key together with the code. The two calls are not linked here, so
        // the caller must keep the number between them.
        params.addBodyParameter("username", username);
        http.send(HttpRequest.HttpMethod.POST, ApiConstants.USER_LOGIN_GETTELCODE, params, requestCallBack);
    }

    /**
     * 手机号验证码登录请求
     * @param username 手机号
     * @param telCode  验证码
     * @param requestCallBack 回调
     */
    public static void loginByCode(String username ,String telCode,RequestCallBack<String> requestCallBack){
        HttpUtils http = MyApplication.getHttpUtilsInstance();
        RequestParams params = new BaseRequestParams().getParams();
        params.addBodyParameter("username", username);
        // The token in the base parameters is whatever is stored at this moment, the empty default
        // if no access_token exists yet. Nothing here saves the token from the response.
        params.addBodyParameter("telCode", telCode);
        http.send(HttpRequest.HttpMethod.POST, ApiConstants.USER_LOGIN_BYtELCODE, params, requestCallBack);
    }





    //TODO 商铺列表
    /**
     * 获取 商铺 列表
     */

    public  static  void  getRestaurantList(String agentId,String isRecommend,String searchType,String content,String order,String page, String size,RequestCallBack<String> requestCallBack){
        HttpUtils http = MyApplication.getHttpUtilsInstance();
        RequestParams params = new BaseRequestParams().getParams();
        params.addBodyParameter("agentId", agentId);
        params.addBodyParameter("isRecommend", isRecommend);
        params.addBodyParameter("searchType", searchType);
        params.addBodyParameter("content", content);
        params.addBodyParameter("order", order);
        params.addBodyParameter("page", page);
        // page and size are plain strings; fetching further pages means calling again with the
        // next page value and the same other fields.
        params.addBodyParameter("size", size);
        http.send(HttpRequest.HttpMethod.POST, ApiConstants.AGENT_SHOP_LIST_, params,requestCallBack);
    }

    /*
     * 获取商铺商品列表
     */
    public static void getShopGoodsList(String shopId,String isSelling, RequestCallBack<String> requestCallBack) {
        HttpUtils http = MyApplication.getHttpUtilsInstance();
        RequestParams params = new BaseRequestParams().getParams();
        params.addBodyParameter("shopId", shopId);
        params.addBodyParameter("isSelling", isSelling);
        http.send(HttpRequest.HttpMethod.POST, ApiConstants.HOME_SHOP_GOODS_LIST, params,requestCallBack);
    }

}
