/*
 * Wraps the app's account-area server calls (addresses, favourites, profile, wallet, login codes,
 * distribution cash-out and agent applications) in static methods that each fire one form POST.
 * Every method follows the same sequence: take the shared HttpUtils from MyApplication, build a
 * RequestParams, add body fields, and call send with an endpoint constant from ApiConstants or
 * ApiMain. All but getRichTextDetails start their parameters from BaseRequestParams, so the fields
 * it supplies go out with each request. Nothing here parses responses; the caller's
 * RequestCallBack<String> receives the raw result when xUtils completes the request. A few methods
 * read stored preference flags, apply defaults or pick an endpoint by argument, so what is sent
 * can depend on app state as well as on the arguments.
 */
package com.eltalin.baidushenghuo.api;

import android.text.TextUtils;

import com.common.utils.ValidateUtil;
import com.eltalin.baidushenghuo.R;
import com.eltalin.baidushenghuo.appConfig.MyApplication;
import com.eltalin.baidushenghuo.utils.SharePreferenceMethodUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.io.File;

/**
 * Holds no fields and no instances; every method is a static, stateless request builder, so
 * methods can be called from anywhere in any order, and two calls never share a RequestParams
 * object.
 */
public class ApiMineActions {

    /**
     * Sends only the base parameters; the callback is the only thing the caller supplies, so
     * nothing in the body narrows which addresses come back.
     */
    public static void getUserAddressList(RequestCallBack<String> callback){
        // Each method reuses the one application-wide HttpUtils instead of creating its own, so
        // every request in this class goes through the same client object.
        HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
        // A fresh BaseRequestParams is built per call, so fields added here cannot carry over into
        // another request even when calls overlap.
        RequestParams requestParams = new BaseRequestParams().getParams();
        httpUtils.send(HttpMethod.POST, ApiConstants.MINE_USER_ADDRESS_LIST, requestParams, callback);
    }

    /**
     * The body fields are added as city, lng, lat while the parameters are declared city, lat,
     * lng; callers must pass latitude before longitude or the two values reach the server swapped.
     */
    public static void getPlatForm(String city,String lat, String lng,
                                   RequestCallBack<String> callback){
        HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
        RequestParams requestParams = new BaseRequestParams().getParams();
        requestParams.addBodyParameter("city",city);
        requestParams.addBodyParameter("lng",lng);
        requestParams.addBodyParameter("lat",lat);
        httpUtils.send(HttpMethod.POST, ApiConstants.PLATFORM_GAME_LIST,requestParams, callback);
    }

    /**
     * Page and size are passed through as strings with no range or number check, so any paging
     * rule is left to the caller and the server.
     */
    public static void walletHistory(String page,String size,
                                     RequestCallBack<String> callback){
        HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
        RequestParams requestParams = new BaseRequestParams().getParams();
        requestParams.addBodyParameter("page",page);
        requestParams.addBodyParameter("size",size);
        httpUtils.send(HttpMethod.POST, ApiConstants.WALLET_INI_HISTORY,requestParams, callback);
    }


    /*
    * 添加收货地址
    * */
    public static void getUserAddressAdd(String buyer,String telephone, String address, String address2,String address3,String lng,String lat,
                                         String province,String city,String county,
                                         RequestCallBack<String> callback){
        // This ten-field overload sends every argument as given, null or empty included, and never
        // adds extra1, extra2 or shopId, unlike the longer overload below that posts to the same
        // endpoint.
        HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
        RequestParams requestParams = new BaseRequestParams().getParams();
        requestParams.addBodyParameter("buyer", buyer);
        requestParams.addBodyParameter("telephone", telephone);
        requestParams.addBodyParameter("address",address);
        requestParams.addBodyParameter("address2",address2);
        requestParams.addBodyParameter("address3",address3);
        requestParams.addBodyParameter("lng", lng);
        requestParams.addBodyParameter("lat", lat);
        requestParams.addBodyParameter("province", province);
        requestParams.addBodyParameter("city", city);
        requestParams.addBodyParameter("county", county);
        httpUtils.send(HttpMethod.POST, ApiConstants.MINE_USER_ADDRESS_ADD, requestParams, callback);
    }

    /**
     * 创建收货地址，可额外传入备用电话backupPhone、shopId和邮编youbian
     * @param buyer
     * @param telephone
     * @param address
     * @param address2
     * @param address3
     * @param lng
     * @param lat
     * @param province
     * @param city
     * @param county
     * @param backupPhone
     * @param shopId
     * @param youbian
     * @param callback
     */
    public static void getUserAddressAdd(String buyer,String telephone, String address, String address2,String address3,String lng,String lat,
                                         String province,String city,String county,String backupPhone,String shopId,String youbian,
                                         RequestCallBack<String> callback){
        // Builds the same ten base fields as the shorter add call, then adds up to three optional
        // fields whose presence depends on stored preference flags and on the arguments.
        HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
        RequestParams requestParams = new BaseRequestParams().getParams();
        requestParams.addBodyParameter("buyer", buyer);
        requestParams.addBodyParameter("telephone", telephone);
        requestParams.addBodyParameter("address",address);
        requestParams.addBodyParameter("address2",address2);
        requestParams.addBodyParameter("address3",address3);
        requestParams.addBodyParameter("lng", lng);
        requestParams.addBodyParameter("lat", lat);
        requestParams.addBodyParameter("province", province);
        requestParams.addBodyParameter("city", city);
        requestParams.addBodyParameter("county", county);
        // extra1 carries the backup phone only when the stored flag reads exactly "1" and
        // backupPhone passes ValidateUtil.isNotNull; for example, flag "0" with backupPhone "123"
        // sends no extra1, so a supplied backup number can be dropped silently.
        String isHaveBackupPhone = SharePreferenceMethodUtils.getIsHaveBackupPhone();
        if(ValidateUtil.isNotNull(isHaveBackupPhone) && isHaveBackupPhone.equals("1")){
            if(ValidateUtil.isNotNull(backupPhone)){
                requestParams.addBodyParameter("extra1", backupPhone);
            }
        }
        // When this second flag is "1", extra2 is added with whatever youbian holds, because
        // youbian itself is not checked; the shorter overload's empty string is therefore still
        // sent as extra2 in that case.
        String isAddAddressUseInput = SharePreferenceMethodUtils.getIsAddAddressUseInput();
        if(ValidateUtil.isNotNull(isAddAddressUseInput) && isAddAddressUseInput.equals("1")){
            requestParams.addBodyParameter("extra2", youbian);
        }
        // shopId is the only optional field gated purely by its own value, with no preference flag
        // involved.
        if(ValidateUtil.isNotNull(shopId)){
            requestParams.addBodyParameter("shopId",shopId);
        }
        httpUtils.send(HttpMethod.POST, ApiConstants.MINE_USER_ADDRESS_ADD, requestParams, callback);
    }

    public static void getUserAddressAdd(String buyer,String telephone, String address, String address2,String address3,String lng,String lat,
                                         String province,String city,String county,String backupPhone,
                                         RequestCallBack<String> callback){
        // Delegates with empty shopId and youbian, so the preference-driven extra1 and extra2
        // rules of the full overload still apply to this call.
        getUserAddressAdd(buyer, telephone, address, address2, address3, lng, lat, province, city, county,backupPhone,"","", callback);
    }

    /*修改收货地址*/
    public static void getUserAddressModify(String id,String buyer, String telephone,String address,String address2,String address3,String lng,String lat,
                                            String province,String city,String county,
                                            RequestCallBack<String> callback){
        // The address id comes first and identifies which stored address is changed; the remaining
        // ten fields are sent unconditionally, exactly as in the ten-field add call.
        HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
        RequestParams requestParams = new BaseRequestParams().getParams();
        requestParams.addBodyParameter("id",id);
        requestParams.addBodyParameter("buyer", buyer);
        requestParams.addBodyParameter("telephone",telephone);
        requestParams.addBodyParameter("address",address);
        requestParams.addBodyParameter("address2",address2);
        requestParams.addBodyParameter("address3",address3);
        requestParams.addBodyParameter("lng",lng);
        requestParams.addBodyParameter("lat",lat);
        requestParams.addBodyParameter("province", province);
        requestParams.addBodyParameter("city", city);
        requestParams.addBodyParameter("county", county);
        httpUtils.send(HttpMethod.POST, ApiConstants.MINE_USER_ADDRESS_MODIFY, requestParams, callback);
    }

    /**
     * 修改收货地址也需要传入备用联系电话这个参数    每家店铺的这个功能都不一样  也需要传入当前所在店铺的shopid
     * @param id
     * @param buyer
     * @param telephone
     * @param address
     * @param address2
     * @param address3
     * @param lng
     * @param lat
     * @param province
     * @param city
     * @param county
     * @param backupPhone
     * @param shopId
     * @param youbian
     * @param callback
     */
    public static void getUserAddressModify(String id,String buyer, String telephone,String address,String address2,String address3,String lng,String lat,
                                            String province,String city,String county,String backupPhone,String shopId,String youbian,RequestCallBack<String> callback){
        // Mirrors the full add overload field for field, differing only by the leading id and the
        // modify endpoint; changes to one should usually be made to both so add and edit send the
        // same optional fields.
        HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
        RequestParams requestParams = new BaseRequestParams().getParams();
        requestParams.addBodyParameter("id",id);
        requestParams.addBodyParameter("buyer", buyer);
        requestParams.addBodyParameter("telephone",telephone);
        requestParams.addBodyParameter("address",address);
        requestParams.addBodyParameter("address2",address2);
        requestParams.addBodyParameter("address3",address3);
        requestParams.addBodyParameter("lng",lng);
        requestParams.addBodyParameter("lat",lat);
        requestParams.addBodyParameter("province", province);
        requestParams.addBodyParameter("city", city);
        requestParams.addBodyParameter("county", county);
        // Same rule as on add: extra1 is sent only when the stored flag is "1" and a backup phone
        // was given.
        String isHaveBackupPhone = SharePreferenceMethodUtils.getIsHaveBackupPhone();
        if(ValidateUtil.isNotNull(isHaveBackupPhone) && isHaveBackupPhone.equals("1")){
            if(ValidateUtil.isNotNull(backupPhone)){
                requestParams.addBodyParameter("extra1", backupPhone);
            }
        }
        // extra2 follows the same stored flag as on add and is sent with youbian unchecked once
        // that flag is "1".
        String isAddAddressUseInput = SharePreferenceMethodUtils.getIsAddAddressUseInput();
        if(ValidateUtil.isNotNull(isAddAddressUseInput) && isAddAddressUseInput.equals("1")){
            requestParams.addBodyParameter("extra2", youbian);

        }


        // shopId is added only when ValidateUtil.isNotNull accepts it, independent of either
        // preference flag.
        if(ValidateUtil.isNotNull(shopId)){
            requestParams.addBodyParameter("shopId",shopId);
        }
        httpUtils.send(HttpMethod.POST, ApiConstants.MINE_USER_ADDRESS_MODIFY, requestParams, callback);
    }

    /**
     * 修改收货地址也需要传入备用联系电话这个参数    每家店铺的这个功能都不一样
     * @param id
     * @param buyer
     * @param telephone
     * @param address
     * @param address2
     * @param address3
     * @param lng
     * @param lat
     * @param province
     * @param city
     * @param county
     * @param backupPhone
     * @param callback
     */
    public static void getUserAddressModify(String id,String buyer, String telephone,String address,String address2,String address3,String lng,String lat,
                                            String province,String city,String county,String backupPhone,RequestCallBack<String> callback){
        // Delegates with empty shopId and youbian, so the stored flags still decide whether extra1
        // and extra2 are sent.
        getUserAddressModify(id, buyer, telephone, address, address2, address3, lng, lat, province, city, county,backupPhone,"","", callback);
    }


    /*删除收货地址*/
    public static void getUserAddressDelete(String id,
                                            RequestCallBack<String> callback){
        // Deletes one address by sending its id to the shared delete endpoint.
        HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
        RequestParams requestParams = new BaseRequestParams().getParams();
        requestParams.addBodyParameter("id",id);
        httpUtils.send(HttpMethod.POST, ApiConstants.MINE_USER_ADDRESS_DELETE, requestParams, callback);
    }

    //批量删除
    public static void getUserAddressDeleteBatch(String ids,RequestCallBack<String> callback){
        HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
        RequestParams requestParams = new BaseRequestParams().getParams();
        // Reuses the single-delete endpoint; the request differs from getUserAddressDelete only by
        // the blank id and the added ids field, whose format is whatever string the caller builds.
        requestParams.addBodyParameter("id","");
        requestParams.addBodyParameter("ids",ids);
        httpUtils.send(HttpMethod.POST, ApiConstants.MINE_USER_ADDRESS_DELETE, requestParams, callback);
    }

    /*设置默认地址*/
    public static void getUserAddressSetDefault(String id,
                                                RequestCallBack<String> callback){
        // Sends only the chosen address id; which address was default before is not sent, so the
        // server must clear that on its own side.
        HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
        RequestParams requestParams = new BaseRequestParams().getParams();
        requestParams.addBodyParameter("id",id);
        httpUtils.send(HttpMethod.POST, ApiConstants.MINE_USER_ADDRESS_SETDEFAULT, requestParams, callback);
    }

    /*用户商家收藏列表*/
    public static void getUserShopLikeList(String page,String size,
                                           RequestCallBack<String> callback){
        // This overload sends no city; the overload further down posts to the same endpoint with a
        // city field added.
        HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
        RequestParams requestParams = new BaseRequestParams().getParams();
        requestParams.addBodyParameter("page",page);
        requestParams.addBodyParameter("size",size);
        httpUtils.send(HttpMethod.POST, ApiConstants.MINE_USER_SHOP_LIKE_LIST, requestParams, callback);
    }

    /*用户配送员收藏列表*/
    public static void getUserPostManLikeList(String page,String size,
                                           RequestCallBack<String> callback){
        // Unlike the shop favourites above, the courier favourites calls take their endpoints from
        // ApiMain rather than ApiConstants.
        HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
        RequestParams requestParams = new BaseRequestParams().getParams();
        requestParams.addBodyParameter("page",page);
        requestParams.addBodyParameter("size",size);
        httpUtils.send(HttpMethod.POST, ApiMain.MINE_USER_POST_LIKE_LIST, requestParams, callback);
    }


    /*用户收藏配送员添加*/
    public static void getUserPostManLikeadd(String postman,
                                             RequestCallBack<String> callback){
        // Adds one courier to favourites, identified by the postman value the caller passes.
        HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
        RequestParams requestParams = new BaseRequestParams().getParams();
        requestParams.addBodyParameter("postman",postman);
        httpUtils.send(HttpMethod.POST, ApiMain.MINE_USER_POST_LIKE_ADD, requestParams, callback);
    }

    /*用户收藏配送员取消*/
    public static void getUserPostManLikeCancel(String postman,
                                             RequestCallBack<String> callback){
        // Removes a courier from favourites using the same single postman field as the add call.
        HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
        RequestParams requestParams = new BaseRequestParams().getParams();
        requestParams.addBodyParameter("postman",postman);
        httpUtils.send(HttpMethod.POST, ApiMain.MINE_USER_POST_LIKE_CANCEL, requestParams, callback);
    }



    /*用户商家收藏列表（同城）*/
    public static void getUserShopLikeList(String city,String page,String size,
                                           RequestCallBack<String> callback){
        // Same endpoint and paging fields as the two-argument overload, plus city, so the list can
        // be limited to one city.
        HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
        RequestParams requestParams = new BaseRequestParams().getParams();
        requestParams.addBodyParameter("city",city);
        requestParams.addBodyParameter("page",page);
        requestParams.addBodyParameter("size",size);
        httpUtils.send(HttpMethod.POST, ApiConstants.MINE_USER_SHOP_LIKE_LIST, requestParams, callback);
    }

    /*用户商家收藏新增*/
    public static void getUserShopLikeAdd(String shopId,
                                           RequestCallBack<String> callback){
        // Adds a shop to favourites; shopId is sent as given, even when null.
        HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
        RequestParams requestParams = new BaseRequestParams().getParams();
        requestParams.addBodyParameter("shopId",shopId);
        httpUtils.send(HttpMethod.POST, ApiConstants.MINE_USER_SHOP_LIKE_ADD, requestParams, callback);
    }

    /*用户商家收藏删除*/
    public static void getUserShopLikeDelete(String shopId,
                                          RequestCallBack<String> callback){
        // Removes a shop from favourites by shopId on a separate delete endpoint.
        HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
        RequestParams requestParams = new BaseRequestParams().getParams();
        requestParams.addBodyParameter("shopId",shopId);
        httpUtils.send(HttpMethod.POST, ApiConstants.MINE_USER_SHOP_LIKE_DELETE, requestParams, callback);
    }

    /*获取用户信息*/
    public static void getUserInfoGet(RequestCallBack<String> callback){
        // Sends only the base parameters, so the profile returned depends entirely on what
        // BaseRequestParams supplies.
        HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
        RequestParams requestParams = new BaseRequestParams().getParams();
        httpUtils.send(HttpMethod.POST, ApiConstants.MINE_USER_INFO_GET, requestParams, callback);
    }

    /*修改用户信息，只提交非空字段*/
    public static void getUserInfoModify(String name,String path,
                                         String signature,String telPhone,String phone2,String sex,
                                         String province, String city ,String county, String address,
                                         RequestCallBack<String> callback){
        // Each text field is added only when TextUtils.isEmpty is false, that is, when it is
        // neither null nor zero length; a call that changes only the name therefore sends just
        // name plus the base parameters.
        HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
        RequestParams requestParams = new BaseRequestParams().getParams();
        if (!TextUtils.isEmpty(name))
            requestParams.addBodyParameter("name",name);
        // The image is checked only for null, not for an empty path or a missing file; any
        // non-null path is wrapped in a File and sent as a file part named image, which makes this
        // request multipart.
        if (path != null)
            requestParams.addBodyParameter("image", new File(path));
        if (!TextUtils.isEmpty(signature))
            requestParams.addBodyParameter("signature",signature);
        if (!TextUtils.isEmpty(telPhone))
            requestParams.addBodyParameter("telPhone",telPhone);
        if (!TextUtils.isEmpty(phone2))
            requestParams.addBodyParameter("phone2",phone2);
        if (!TextUtils.isEmpty(sex))
            requestParams.addBodyParameter("sex",sex);
        if (!TextUtils.isEmpty(province))
            requestParams.addBodyParameter("province", province);
        if (!TextUtils.isEmpty(city))
            requestParams.addBodyParameter("city", city);
        if (!TextUtils.isEmpty(county))
            requestParams.addBodyParameter("county", county);
        if (!TextUtils.isEmpty(address))
            requestParams.addBodyParameter("address", address);
        httpUtils.send(HttpMethod.POST, ApiConstants.MINE_USER_INFO_MODIFY, requestParams, callback);
    }

    /*修改用户信息2，所有字段都提交*/
    public static void getUserInfoModify1(String name,String signature, String telPhone,String phone2,String sex,String province, String city ,
                                          String county, String address,    RequestCallBack<String> callback){
        // Unlike getUserInfoModify, every field is sent on every call, null or empty included, and
        // no image part is ever attached; both post to the same modify endpoint.
        HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
        RequestParams requestParams = new BaseRequestParams().getParams();

        requestParams.addBodyParameter("name",name);

        requestParams.addBodyParameter("signature",signature);
        requestParams.addBodyParameter("telPhone",telPhone);
        requestParams.addBodyParameter("phone2",phone2);
        requestParams.addBodyParameter("sex",sex);
        requestParams.addBodyParameter("province", province);
        requestParams.addBodyParameter("city", city);
        requestParams.addBodyParameter("county", county);
        requestParams.addBodyParameter("address", address);

        httpUtils.send(HttpMethod.POST, ApiConstants.MINE_USER_INFO_MODIFY, requestParams, callback);
    }

    /*获取最新的版本号*/
    public static void getNewVersion(RequestCallBack<String> callback){
        // typeId is fixed to "1" here, so callers cannot choose which version type is queried.
        HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
        RequestParams requestParams = new BaseRequestParams().getParams();
        requestParams.addBodyParameter("typeId", "1");
        httpUtils.send(HttpMethod.POST, ApiConstants.getNewVersion, requestParams, callback);
    }

    /*意见反馈的接口*/
    public static void FeedBack(String name,String phone,String feedback,String type,String shopId,RequestCallBack<String> callback){
        // The feedback text is sent under the key content, not feedback; type and shopId are sent
        // even when null or empty.
        HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
        RequestParams requestParams = new BaseRequestParams().getParams();
        requestParams.addBodyParameter("phone",phone);
        requestParams.addBodyParameter("name",name);
        requestParams.addBodyParameter("content", feedback);
        requestParams.addBodyParameter("type",type);
        requestParams.addBodyParameter("shopId",shopId);
        httpUtils.send(HttpMethod.POST, ApiConstants.SUGGEST_ADD, requestParams, callback);
    }

    /*红包列表*/
    public static void getRedEnvelopesList(String page,String size,RequestCallBack<String> callback){
        // Pages through the red packet list using caller-supplied page and size strings, passed on
        // unchecked.
        HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
        RequestParams requestParams = new BaseRequestParams().getParams();
        requestParams.addBodyParameter("page",page);
        requestParams.addBodyParameter("size",size);
        httpUtils.send(HttpMethod.POST, ApiConstants.ACTION_USER_REDPACKET_LIST, requestParams, callback);
    }

    /*获取天气的接口*/
    public static void getWeather(String sheng, String shi,String zhou,String latx, String lngy, RequestCallBack<String> callback){
        // Renames the arguments on the way out: sheng, shi and zhou become province, city and
        // county, and latx and lngy become lat and lng.
        HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
        RequestParams requestParams = new BaseRequestParams().getParams();
        requestParams.addBodyParameter("province", sheng);
        requestParams.addBodyParameter("city", shi);
        requestParams.addBodyParameter("county", zhou);
        requestParams.addBodyParameter("lat", latx);
        requestParams.addBodyParameter("lng", lngy);
        httpUtils.send(HttpMethod.POST, ApiConstants.GET_WEATHER, requestParams, callback);
    }

    /**
     * The image part is added only when the path is non-null; with a null path the request still
     * goes out, carrying just the base parameters.
     */
    public static void ShopImageUpload(String file,RequestCallBack<String> callback){
        HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
        RequestParams requestParams = new BaseRequestParams().getParams();
        if (file != null)
            requestParams.addBodyParameter("image", new File(file));
        httpUtils.send(HttpMethod.POST, ApiConstants.ACTION_SHOP_IMAGE_UPLOAD, requestParams, callback);
    }

    /*获取关于我们*/
    public static void getServiceTel(RequestCallBack<String> callback){
        // Despite the method name, this posts to the ABOUT_US_GET endpoint with only the base
        // parameters.
        HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
        RequestParams requestParams = new BaseRequestParams().getParams();
        httpUtils.send(HttpMethod.POST, ApiMain.ABOUT_US_GET, requestParams, callback);
    }

    /*游戏列表*/
    public static void getGameList(RequestCallBack<String> callback){
        // Fetches the game list with only the base parameters and no paging fields.
        HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
        RequestParams requestParams = new BaseRequestParams().getParams();
        httpUtils.send(HttpMethod.POST, ApiMain.WALLET_GAME_LIST, requestParams, callback);
    }

    /*提交订单，type 固定传 5，传入的 type 不使用*/
    public static void walletSubmit(String money,String type,String gameInfoJson,
                                          RequestCallBack<String> callback){
        // Money and gameInfoJson are passed through unchanged; any JSON formatting of the game
        // info is the caller's job.
        HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
        RequestParams requestParams = new BaseRequestParams().getParams();

        requestParams.addBodyParameter("money",money);
        requestParams.addBodyParameter("type","5");
        requestParams.addBodyParameter("gameInfoJson",gameInfoJson);
        httpUtils.send(HttpMethod.POST, ApiMain.WALLET_INI_SUBMIT,requestParams, callback);
    }

    /*用户手机号登录-获取验证码*/
    public static void getLoginCode(String username,String areaCode,
                                    RequestCallBack<String> callback){
        // The phone number goes in unchanged as username; only the area code is normalised below.
        HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
        RequestParams requestParams = new BaseRequestParams().getParams();
        requestParams.addBodyParameter("username",username);
        // The default must be set before replace runs, because replace is called on areaCode
        // unconditionally and a null value there would throw.
        if(ValidateUtil.isNull(areaCode)){
            areaCode = "86";
        }
        // Removes every plus sign, not only a leading one; for example "+1" becomes "1", and an
        // already bare "86" stays the same.
        areaCode = areaCode.replace("+","");
        requestParams.addBodyParameter("areaCode",areaCode);
        httpUtils.send(HttpMethod.POST, ApiMain.USER_LOGIN_GETTELCODE,requestParams, callback);
    }

    /*用户手机号登录-验证手机号*/
    public static void loginByCode(String username,String telCode,
                                    RequestCallBack<String> callback){
        // The login check sends no areaCode, so the server has only username and telCode to match
        // against the code sent earlier by getLoginCode.
        HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
        RequestParams requestParams = new BaseRequestParams().getParams();
        requestParams.addBodyParameter("username",username);
        requestParams.addBodyParameter("telCode",telCode);
        httpUtils.send(HttpMethod.POST, ApiMain.USER_LOGIN_BYtELCODE,requestParams, callback);
    }

    /**
     * Posts the caller's tipType to the TIP_INFO_LIST endpoint; the method name does not limit
     * what kind of list is requested.
     */
    public static void getCityList(String tipType,
                                   RequestCallBack<String> callback){
        HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
        RequestParams requestParams = new BaseRequestParams().getParams();
        requestParams.addBodyParameter("tipType",tipType);
        httpUtils.send(HttpMethod.POST, ApiMain.TIP_INFO_LIST,requestParams, callback);
    }

    /*获取钱包余额*/
    public static void getBlance(
            RequestCallBack<String> callback){
        // Reads the wallet balance with only the base parameters and posts to the
        // ACTION_SHOP_WALLET endpoint.
        HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
        RequestParams requestParams = new BaseRequestParams().getParams();
        httpUtils.send(HttpMethod.POST, ApiMain.ACTION_SHOP_WALLET,requestParams, callback);
    }

    /*绑定支付宝、微信提现账户*/
    public static void WalletBind(String alipay,String alipayRealName,
                                  String tenpay,String tenpayopenId,String tenpayRealName,
                                  RequestCallBack<String> callback){
        // All five fields are sent on every call, so binding only one account type still sends the
        // other type's fields with whatever the caller passes for them.
        HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
        RequestParams requestParams = new BaseRequestParams().getParams();
        requestParams.addBodyParameter("alipay",alipay);
        requestParams.addBodyParameter("alipayRealName",alipayRealName);
        requestParams.addBodyParameter("tenpay",tenpay);
        requestParams.addBodyParameter("tenpayopenId",tenpayopenId);
        requestParams.addBodyParameter("tenpayRealName",tenpayRealName);
        httpUtils.send(HttpMethod.POST, ApiMain.ACTION_SHOP_WALLET_BIND,requestParams, callback);
    }

    /*提现*/
    public static void withdrawals(String money,String channel,
                                   RequestCallBack<String> callback){
        // Money and channel are sent as given; amount limits and channel names are not checked
        // here.
        HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
        RequestParams requestParams = new BaseRequestParams().getParams();
        requestParams.addBodyParameter("money",money);
        requestParams.addBodyParameter("channel",channel);
        httpUtils.send(HttpMethod.POST, ApiMain.ACTION_SHOP_WALLET_POP,requestParams, callback);
     }

    /*富文本列表*/
    public static void getRichText(String type,String sysCustomer,RequestCallBack<String> callback){
        // Both type and sysCustomer are caller-supplied here, unlike getRichTextDetails, which
        // reads sysCustomer from resources.
        HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
        RequestParams requestParams = new BaseRequestParams().getParams();
        requestParams.addBodyParameter("sysCustomer",sysCustomer);
        requestParams.addBodyParameter("type",type);
        httpUtils.send(HttpMethod.POST, ApiMain.RICH_TEXT_LIST, requestParams, callback);
    }

    /*分销绑定银行卡*/
    public static void fenXiaoBankBind(String sysCustomer,String username,String bank_name,
                                       String bank_real_name,String bank_card,
                                       RequestCallBack<String> callback){
        // The bank fields use snake_case keys, unlike the camelCase keys used elsewhere in this
        // class, so renaming them must match the server exactly.
        HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
        RequestParams requestParams = new BaseRequestParams().getParams();
        requestParams.addBodyParameter("sysCustomer",sysCustomer);
        requestParams.addBodyParameter("username",username);
        requestParams.addBodyParameter("bank_name",bank_name);
        requestParams.addBodyParameter("bank_real_name",bank_real_name);
        requestParams.addBodyParameter("bank_card",bank_card);
        httpUtils.send(HttpMethod.POST, ApiMain.USER_CASH_BANK,requestParams, callback);
    }

    /*分销绑定支付宝*/
    public static void fenXiaoAlipayBind(String sysCustomer,String username,String alipay_account,
                                         String alipay_real_name,
                                         RequestCallBack<String> callback){
        // Binds an Alipay account for distribution cash-out; sysCustomer and username are sent
        // alongside the account details, as in the bank binding call.
        HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
        RequestParams requestParams = new BaseRequestParams().getParams();
        requestParams.addBodyParameter("sysCustomer",sysCustomer);
        requestParams.addBodyParameter("username",username);
        requestParams.addBodyParameter("alipay_account",alipay_account);
        requestParams.addBodyParameter("alipay_real_name",alipay_real_name);
        httpUtils.send(HttpMethod.POST, ApiMain.USER_CASH_ALIPAY,requestParams, callback);
    }

    /*
    * 获取当前佣金*/
    public static void getCommision(String sysCustomer,String username,RequestCallBack<String> callback){
        // Identifies the account by explicit sysCustomer and username fields rather than relying
        // only on the base parameters.
        HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
        RequestParams requestParams = new BaseRequestParams().getParams();
        requestParams.addBodyParameter("sysCustomer",sysCustomer);
        requestParams.addBodyParameter("username",username);
        httpUtils.send(HttpMethod.POST, ApiMain.ORDER_COMMISION_GET,requestParams, callback);
    }

    // 银行卡提现请求    请求参数type== bank
    //  支付宝提现请求   请求参数type == 其他传参
    public static void cashAdd(String sysCustomer,String username,String cash,String type,RequestCallBack<String> callback){
        // The three body fields are identical on both branches; type only selects the endpoint and
        // is never sent itself.
        HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
        RequestParams requestParams = new BaseRequestParams().getParams();
        requestParams.addBodyParameter("sysCustomer",sysCustomer);
        requestParams.addBodyParameter("username",username);
        requestParams.addBodyParameter("cash",cash);
        // Only the exact, case-sensitive string "bank" picks USER_CASH_ADD; null, empty, "Bank" or
        // any other value falls through to USER_CASH_ADD_AIL.
        if(!TextUtils.isEmpty(type) && type.equals("bank")){
            httpUtils.send(HttpMethod.POST, ApiMain.USER_CASH_ADD,requestParams, callback);
        }else{
            httpUtils.send(HttpMethod.POST, ApiMain.USER_CASH_ADD_AIL,requestParams, callback);

        }
    }

    /*
* 首页Banner
* */
    public static void getBanner(RequestCallBack<String> callback){
        // Banner type, province and city are all fixed strings, so the banner request ignores the
        // user's actual location.
        HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
        RequestParams requestParams = new BaseRequestParams().getParams();
        requestParams.addBodyParameter("type", "101");
        requestParams.addBodyParameter("province", "山东");
        requestParams.addBodyParameter("city", "济南");
        httpUtils.send(HttpMethod.POST, ApiMain.HOME_BANNER_LIST, requestParams, callback);
    }

    /*获取走廊价格*/
    public static void getCorridorList(String shopId,RequestCallBack<String> callback){
        // Sends only shopId to the agent address list endpoint.
        HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
        RequestParams requestParams = new BaseRequestParams().getParams();
        requestParams.addBodyParameter("shopId",shopId);
        httpUtils.send(HttpMethod.POST, ApiMain.AGENT_ADDRESS_LIST, requestParams, callback);
    }

    /*申请地区代理，图片可选*/
    public static void submitUserType(String state,String companyName,String companyAddress,File img,RequestCallBack<String> callback){
        // state, companyName and companyAddress are always sent; the image is optional.
        HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
        RequestParams requestParams = new BaseRequestParams().getParams();
        requestParams.addBodyParameter("state",state);
        requestParams.addBodyParameter("companyName",companyName);
        requestParams.addBodyParameter("companyAddress",companyAddress);
        if(img != null){
            requestParams.addBodyParameter( "image",img, "image/*");
        }
        httpUtils.send(HttpMethod.POST, ApiMain.SUBMIT_USER_TYPE, requestParams, callback);
    }


    //  获取富文本的详情信息
    public static void getRichTextDetails(String pid,RequestCallBack<String> callback){
        HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
        // Starts from a plain RequestParams instead of BaseRequestParams, so none of the fields
        // BaseRequestParams adds to every other request here are sent with this one.
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("type","100");
        requestParams.addBodyParameter("pid",pid);
        // sysCustomer is read from the app's string resources through the MyApplication instance,
        // so this call needs that instance available when it runs.
        requestParams.addBodyParameter("sysCustomer", MyApplication.getInstance().getResources().getString(R.string.sysCustomer));
        httpUtils.send(HttpMethod.POST, ApiMain.GET_RICHTEXT_DETAILS, requestParams, callback);
    }


    /*获取开通会员的相关信息*/
    public static void getVipInfo(RequestCallBack<String> callback){
        HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
        RequestParams requestParams = new BaseRequestParams().getParams();
        // type is fixed to "10", so the caller only supplies the callback.
        requestParams.addBodyParameter("type","10");
        httpUtils.send(HttpMethod.POST, ApiMain.GET_OPENVIP_INFO, requestParams, callback);
    }


    /*提交开通会员的相关信息*/
    public static void submitOpenVip(String packetGameId,
                                    RequestCallBack<String> callback){
        HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
        RequestParams requestParams = new BaseRequestParams().getParams();
        // Submits the chosen package by packetGameId alone; no amount is sent from the client.
        requestParams.addBodyParameter("packetGameId",packetGameId);
        httpUtils.send(HttpMethod.POST, ApiMain.OPEN_VIP_SUBMIT, requestParams, callback);
    }

    /*
    * 县级代理申请以及修改接口*/
    public static void submitcityAgent(String name,String telPhone,String telPhone2,String email,
                                       String province,String city,String county,
                                 RequestCallBack<String> callback){
        // All seven fields are sent on every call, empty or null included, and the same endpoint
        // serves both first-time applications and later changes.
        HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
        RequestParams requestParams = new BaseRequestParams().getParams();
        requestParams.addBodyParameter("name",name);
        requestParams.addBodyParameter("telPhone",telPhone);
        requestParams.addBodyParameter("telPhone2",telPhone2);
        requestParams.addBodyParameter("email",email);
        requestParams.addBodyParameter("province",province);
        requestParams.addBodyParameter("city",city);
        requestParams.addBodyParameter("county",county);
        httpUtils.send(HttpMethod.POST, ApiMain.SUBMIT_CITY_AGENT, requestParams, callback);
    }

}
