/*
 * Wraps each home, shop, goods, account and settings request in a static method that turns its
 * arguments into POST form fields and hands them to xUtils. Every method gets the HttpUtils
 * instance from MyApplication. Nearly every method starts its RequestParams from
 * BaseRequestParams. The exceptions are getHotWords, which builds a bare RequestParams, and the
 * three methods that take a caller-built RequestParams. Each method then adds its fields and sends
 * to a URL constant from ApiConstants or ApiMain. Nothing is returned: the response reaches the
 * caller's RequestCallBack. Some methods pick an endpoint or fields from an int or boolean flag or
 * a saved preference.
 */
package com.eltalin.baidushenghuo.api;

import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;
import com.common.sys.sysCommon;
import com.common.utils.ValidateUtil;
import com.common.utils.sysStringUtils;
import com.eltalin.baidushenghuo.R;
import com.eltalin.baidushenghuo.appConfig.MyApplication;
import com.eltalin.baidushenghuo.utils.SharePreferenceMethodUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.io.File;

public class ApiHomeActions {
	private static final String TAG = "ApiHomeActions";


	/**
	 * Set once, when the class is first initialized. Because the field is static, every caller
	 * sees that same value, and a host changed later in MyApplication is not picked up here.
	 */
	private static String baseHost = MyApplication.getBaseHost();

	// --获取广告列表--------------------------------------------------------------
	public static void getBannerList(String province, String city,
									 String county, String lat, String lng,String type,
									 final RequestCallBack<String> callback) {

		// Posts the location fields and a caller-chosen type to ApiConstants.HOME_ADVERT_LIST. No
		// argument is checked or defaulted here, so whatever the caller passes, empty values
		// included, goes into the request.
		HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();

		// Starting from BaseRequestParams rather than a bare RequestParams means the fields it
		// supplies go with this request next to the ones added below; the methods that follow use
		// the same pattern.
		RequestParams params = new BaseRequestParams().getParams();
		params.addBodyParameter("province", province);
		params.addBodyParameter("city", city);
		params.addBodyParameter("county", county);
		params.addBodyParameter("type", type);
		params.addBodyParameter("lat", lat);
		params.addBodyParameter("lng", lng);
		// xUtils send runs the request asynchronously and returns without waiting. The response or
		// failure arrives later in callback, so callers must handle the result there, not after
		// this method returns.
		httpUtils.send(HttpMethod.POST, ApiConstants.HOME_ADVERT_LIST,
				params, callback);

	}

	public static void getShopTypeListV2(String pId, String type,
										 final RequestCallBack<String> callback) {

		// Uses the same ApiConstants.HOME_MODULE_LIST endpoint as getHomeTypeListV1 and
		// getGroupShopType; here the query is shaped only by pId and the caller's type.
		HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();

		RequestParams params = new BaseRequestParams().getParams();
		params.addBodyParameter("pId", pId);
		params.addBodyParameter("type", type);
		httpUtils.send(HttpMethod.POST, ApiConstants.HOME_MODULE_LIST, params,
				callback);

	}

	public static void getAdvertList(String province, String city, String county,
									 String lat, String lng, int typeStyle,
									 final RequestCallBack<String> callback) {

		HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();

		// Province and city are always sent. Only typeStyle decides whether the coordinates are
		// real and which advert endpoint is used.
		RequestParams params = new BaseRequestParams().getParams();
		params.addBodyParameter("province", province);
		params.addBodyParameter("city", city);
		// This is the default endpoint; only typeStyle 1 replaces it with the V2 list below.
		String url = ApiConstants.HOME_ADVERT_LIST;
		// Example: typeStyle 1 with lat "30.1" and lng "120.2" sends both values and posts to
		// ApiMain.HOME_ADVERT_LIST_V2. typeStyle 0, 2 or any other value posts to
		// ApiConstants.HOME_ADVERT_LIST, and the caller's coordinates are dropped.
		if (typeStyle == 1) {
			params.addBodyParameter("lat", lat);
			params.addBodyParameter("lng", lng);
			url = ApiMain.HOME_ADVERT_LIST_V2;
		} else {
			// Blank strings are sent rather than leaving the keys out, so the fields are present
			// but empty.
			params.addBodyParameter("lat", "");
			params.addBodyParameter("lng", "");
		}
		httpUtils.send(HttpMethod.POST, url, params, callback);
	}

	public static void getOrderListBanner(String city,
										  String lat, String lng,
										  final RequestCallBack<String> callback) {

		HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();

		RequestParams params = new BaseRequestParams().getParams();
		params.addBodyParameter("city", city);
		params.addBodyParameter("lat", lat);
		params.addBodyParameter("lng", lng);
		// The type is fixed to "31" on every call, so callers cannot choose it. Only city and
		// coordinates come from the arguments, and the request goes to
		// ApiMain.HOME_ADVERT_LIST_V2.
		params.addBodyParameter("type", "31");
		httpUtils.send(HttpMethod.POST, ApiMain.HOME_ADVERT_LIST_V2, params,
				callback);

	}

	public static void getShopListBanner(String city,
										 final RequestCallBack<String> callback) {

		HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();

		RequestParams params = new BaseRequestParams().getParams();
		params.addBodyParameter("city", city);
		// shopTypeId is fixed to "-1" and no coordinates are sent. The endpoint is the same V2
		// advert list that getOrderListBanner uses.
		params.addBodyParameter("shopTypeId", "-1");
		httpUtils.send(HttpMethod.POST, ApiMain.HOME_ADVERT_LIST_V2, params,
				callback);

	}

	/**
	 * 获取首页模块列表
	 *
	 * @param
	 * @param callback
	 */
	public static void getHomeTypeListV1(String pId, String city,
										 String lat, String lng,
										 final RequestCallBack<String> callback) {

		// Sends pId, city and coordinates to ApiConstants.HOME_MODULE_LIST. Unlike
		// getShopTypeListV2 it sends no type, and every value goes through unchanged.
		HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();

		RequestParams params = new BaseRequestParams().getParams();
		params.addBodyParameter("pId", pId);
		params.addBodyParameter("city", city);
		params.addBodyParameter("lat", lat);
		params.addBodyParameter("lng", lng);
		httpUtils.send(HttpMethod.POST, ApiConstants.HOME_MODULE_LIST, params,
				callback);

	}

	// --首页模块列表接口--------------------------------------------------------------

	/**
	 * 获取首页商家模块列表
	 *
	 * @param
	 * @param callback
	 */
	public static void getHomeShopTypeList(String pId, String city,
										   String lat, String lng, int typeStyle,
										   final RequestCallBack<String> callback) {

		HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();

		RequestParams params = new BaseRequestParams().getParams();
		// TextUtils.isEmpty is true for both null and "", so in those cases pId is left out
		// entirely instead of being sent blank. The four-argument overload below always sends pId.
		if (!TextUtils.isEmpty(pId)) {
			params.addBodyParameter("pId", pId);
		}

		params.addBodyParameter("city", city);
		params.addBodyParameter("lat", lat);
		params.addBodyParameter("lng", lng);

		// Example: typeStyle 1 posts to ApiMain.HOME_MODULE_LIST, while 0, 2 or any other value
		// keeps ApiMain.HOME_USER_SHOP_TYPE_LIST. Note this is ApiMain's module list, not the
		// ApiConstants one used by getHomeTypeListV1.
		String url = ApiMain.HOME_USER_SHOP_TYPE_LIST;

		if (typeStyle == 1) {
			url = ApiMain.HOME_MODULE_LIST;
		}

		httpUtils.send(HttpMethod.POST, url, params, callback);

	}


	public static void getShopTypeActivity(String city, String lat,
										   String lng, final RequestCallBack<String> callback) {

		HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();

		RequestParams params = new BaseRequestParams().getParams();
		// pId is fixed to "-1" on every call; only city and coordinates vary. The request goes to
		// ApiMain.HOME_ACTIVITY_LIST.
		params.addBodyParameter("pId", "-1");
		params.addBodyParameter("city", city);
		params.addBodyParameter("lat", lat);
		params.addBodyParameter("lng", lng);
		httpUtils.send(HttpMethod.POST, ApiMain.HOME_ACTIVITY_LIST, params,
				callback);

	}

	// --获取拼团商家广告图--------------------------------------------------------------
	public static void getGroupBannerList(String province, String city,
										  String county, final RequestCallBack<String> callback) {

		HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();

		RequestParams params = new BaseRequestParams().getParams();
		params.addBodyParameter("province", province);
		params.addBodyParameter("city", city);
		params.addBodyParameter("county", county);
		// type is fixed to "10" for the group banner; province, city and county come from the
		// caller. The request goes to ApiMain.GROUP_HOME_BANNER.
		params.addBodyParameter("type", "10");
		httpUtils.send(HttpMethod.POST, ApiMain.GROUP_HOME_BANNER, params,
				callback);

	}

	// --获取拼团商家类别--------------------------------------------------------------
	public static void getGroupShopType(String pId,
										final RequestCallBack<String> callback) {

		HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();

		RequestParams params = new BaseRequestParams().getParams();
		params.addBodyParameter("pId", pId);
		// The fixed shopType value is sent next to pId to the shared ApiConstants.HOME_MODULE_LIST
		// endpoint. That one field is all that separates this request from getShopTypeListV2.
		params.addBodyParameter("shopType", "group_buying");
		httpUtils.send(HttpMethod.POST, ApiConstants.HOME_MODULE_LIST, params,
				callback);

	}

	// --获取拼团商品详情--------------------------------------------------------------
	public static void getGroupGoodsDetail(String shopId, String goodsId,
										   final RequestCallBack<String> callback) {

		HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();

		RequestParams params = new BaseRequestParams().getParams();
		// Both ids are sent as given to ApiMain.GROUP_GOODS_DETAIL; an unknown pair is for the
		// server to reject, since nothing here checks it.
		params.addBodyParameter("shopId", shopId);
		params.addBodyParameter("goodsId", goodsId);
		httpUtils.send(HttpMethod.POST, ApiMain.GROUP_GOODS_DETAIL, params,
				callback);

	}

	/**
	 * 取商家类别列表
	 *
	 * @param
	 * @param callback
	 */
	public static void getHomeShopTypeList(String pId, String city,
										   String lat, String lng,
										   final RequestCallBack<String> callback) {

		// This overload has no typeStyle. It always posts to ApiMain.HOME_USER_SHOP_TYPE_LIST and
		// always adds pId, even when null or empty, which the five-argument version skips.
		HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();

		RequestParams params = new BaseRequestParams().getParams();
		params.addBodyParameter("pId", pId);
		params.addBodyParameter("city", city);
		params.addBodyParameter("lat", lat);
		params.addBodyParameter("lng", lng);
		httpUtils.send(HttpMethod.POST, ApiMain.HOME_USER_SHOP_TYPE_LIST,
				params, callback);

	}

	/**
	 * 城市列表
	 *
	 * @param tipType
	 * @param callback
	 */
	public static void getCityList(final String tipType,
								   final RequestCallBack<String> callback) {

		HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();

		RequestParams params = new BaseRequestParams().getParams();
		// Only tipType is sent to ApiMain.TIP_INFO_LIST, so that value alone decides which list
		// comes back.
		params.addBodyParameter("tipType", tipType);

		httpUtils.send(HttpMethod.POST, ApiMain.TIP_INFO_LIST, params,
				callback);
	}
	// --获取商家类别列表--------------------------------------------------------------

	/**
	 * 获取首页商家类别列表
	 *
	 * @param
	 * @param callback
	 */
	public static void getHomeTypeList(final RequestCallBack<String> callback) {

		HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();

		// No fields of its own: the request carries only what BaseRequestParams supplies.
		// getHomeType02List below does the same against a different endpoint.
		RequestParams params = new BaseRequestParams().getParams();
		httpUtils.send(HttpMethod.POST, ApiConstants.HOME_SHOP_TYPE_LIST,
				params, callback);

	}

	public static void getHomeType02List(final RequestCallBack<String> callback) {

		HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();

		RequestParams params = new BaseRequestParams().getParams();
		httpUtils.send(HttpMethod.POST, ApiConstants.HOME_SHOP_TYPE02_LIST,
				params, callback);

	}

	// --获取商家列表--------------------------------------------------------------

	/**
	 * 获取推荐商家列表
	 * <p/>
	 * province 省份 city 城市 county 区域 lng 经度 lat 纬度
	 *
	 * @param callback
	 */
	public static void getRecommendShopList(String provence, String city,
											String county, String lng, String lat, String page,
											String size, final RequestCallBack<String> callback) {

		HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();

		// The key is spelled "provence" here and in the shop-list methods, but "province" in the
		// advert and region methods. Keep each as it stands, since changing a key changes what the
		// endpoint receives.
		RequestParams params = new BaseRequestParams().getParams();
		params.addBodyParameter("provence", provence);
		params.addBodyParameter("city", city);
		params.addBodyParameter("county", county);
		// Both coordinates pass through sysCommon.formatDouble6 here, whereas
		// getRecommendShopList2 sends lng and lat unchanged. The "" appended to lat only makes
		// sure a String is passed.
		params.addBodyParameter("lng", sysCommon.formatDouble6(lng));
		params.addBodyParameter("lat", sysCommon.formatDouble6(lat) + "");
		params.addBodyParameter("page", page);
		params.addBodyParameter("size", size);
		httpUtils.send(HttpMethod.POST, ApiConstants.HOME_RECOMMEND_SHOP_LIST,
				params, callback);

	}

	/**
	 * 获取推荐商家列表
	 * <p/>
	 * province 省份 city 城市 county 区域 lng 经度 lat 纬度
	 *
	 * @param callback
	 */
	public static void getRecommendShopList2(String provence, String city,
											 String county, String lng, String lat, String page,
											 String size, String orderType, String filterType,
											 final RequestCallBack<String> callback) {

		HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();

		// Same endpoint and fields as the first getRecommendShopList, plus orderType and
		// filterType. The coordinates are sent raw, without formatDouble6.
		RequestParams params = new BaseRequestParams().getParams();
		params.addBodyParameter("provence", provence);
		params.addBodyParameter("city", city);
		params.addBodyParameter("county", county);
		params.addBodyParameter("lng", lng);
		params.addBodyParameter("lat", lat);
		params.addBodyParameter("page", page);
		params.addBodyParameter("size", size);
		params.addBodyParameter("orderType", orderType);
		params.addBodyParameter("filterType", filterType);
		httpUtils.send(HttpMethod.POST, ApiConstants.HOME_RECOMMEND_SHOP_LIST,
				params, callback);

	}

	/**
	 * 获取推荐商家列表
	 *
	 * @param callback
	 */
	public static void getRecommendShopList(RequestParams params,
											final RequestCallBack<String> callback) {

		// The object is sent exactly as the caller built it. Any base fields, paging or location
		// come only from the caller; nothing is added here.
		HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();

		httpUtils.send(HttpMethod.POST, ApiConstants.HOME_RECOMMEND_SHOP_LIST,
				params, callback);

	}


	/**
	 * 获取综合商家列表(美食 娱乐)
	 * <p/>
	 * province 省份 city 城市 county 区域 lng 经度 lat 纬度 searchType 查询类型0/1
	 * 一个是按区域，一个是按经纬度，typeId 类型ID，page 页号 size 页码
	 *
	 * @param callback
	 */
	public static void getShopList(String provence, String city, String county,
								   String region, String lng, String lat, String typeId,
								   String page, String size, String order, String content, String searchType, String orderType,
								   final RequestCallBack<String> callback) {
		// city goes through sysStringUtils.removeLastShi before anything else, and the result
		// replaces the parameter, so the request carries the processed value. All city-taking
		// shop-list methods below do the same.
		city = sysStringUtils.removeLastShi(city);


		HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();

		RequestParams params = new BaseRequestParams().getParams();
		params.addBodyParameter("provence", provence);
		params.addBodyParameter("city", city);
		params.addBodyParameter("county", county);
		params.addBodyParameter("region", region);
		// regionId is always blank here, while region carries the caller's value. The
		// fifteen-argument overload does the reverse: it sends regionId and no region.
		params.addBodyParameter("regionId", "");
		params.addBodyParameter("lng", sysCommon.formatDouble6(lng));
		params.addBodyParameter("lat", sysCommon.formatDouble6(lat));
		params.addBodyParameter("typeId", typeId);
		params.addBodyParameter("page", page);
		params.addBodyParameter("size", size);
		params.addBodyParameter("order", order);
		params.addBodyParameter("content", content);
		params.addBodyParameter("searchType", searchType);
		params.addBodyParameter("orderType", orderType);
		// needGoods is fixed to "1" and needGoodsCount to "3". The counts differ by method: 3 here
		// and in the seven-argument overload, 4 in getNewSearchShopList, 2 in getGroupShopList and
		// 6 in the params overload. Only this overload and getNewSearchShopList post to
		// ApiMain.HOME_SHOP_LISTV2.
		params.addBodyParameter("needGoods", "1");
		params.addBodyParameter("needGoodsCount", "3");
		httpUtils.send(HttpMethod.POST, ApiMain.HOME_SHOP_LISTV2, params,
				callback);

	}

	public static void getZYShopList(String city,
									 String lng, String lat,
									 final RequestCallBack<String> callback) {

		// page is fixed to "1" and size to "10", so only the first ten results are ever requested.
		// Coordinates go through formatDouble6 before being posted to ApiMain.HOME_SHOP_ZY_LISTV2.
		city = sysStringUtils.removeLastShi(city);

		HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();

		RequestParams params = new BaseRequestParams().getParams();
		params.addBodyParameter("city", city);
		params.addBodyParameter("lng", sysCommon.formatDouble6(lng));
		params.addBodyParameter("lat", sysCommon.formatDouble6(lat));
		params.addBodyParameter("page", "1");
		params.addBodyParameter("size", "10");
		httpUtils.send(HttpMethod.POST, ApiMain.HOME_SHOP_ZY_LISTV2, params,
				callback);

	}


	/**
	 * 获取综合商家列表(美食 娱乐)
	 * <p/>
	 * province 省份 city 城市 county 区域 lng 经度 lat 纬度 searchType 查询类型0/1
	 * 一个是按区域，一个是按经纬度，typeId 类型ID，page 页号 size 页码
	 *
	 * @param callback
	 */
	public static void getNewSearchShopList(String provence, String city,
											String county, String lng, String lat,
											String page, String orderType, String filterType, String content,
											final RequestCallBack<String> callback) {
		// page comes from the caller, but size is fixed to "10" and needGoodsCount to "4". The
		// request goes to the same ApiMain.HOME_SHOP_LISTV2 endpoint as the fourteen-argument
		// getShopList, with orderType, filterType and content added.
		city = sysStringUtils.removeLastShi(city);


		HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();

		RequestParams params = new BaseRequestParams().getParams();
		params.addBodyParameter("provence", provence);
		params.addBodyParameter("city", city);
		params.addBodyParameter("county", county);
		params.addBodyParameter("lng", sysCommon.formatDouble6(lng));
		params.addBodyParameter("lat", sysCommon.formatDouble6(lat));
		params.addBodyParameter("page", page);
		params.addBodyParameter("size", "10");
		params.addBodyParameter("needGoods", "1");
		params.addBodyParameter("needGoodsCount", "4");

		params.addBodyParameter("orderType", orderType);
		params.addBodyParameter("filterType", filterType);
		params.addBodyParameter("content", content);

		httpUtils.send(HttpMethod.POST, ApiMain.HOME_SHOP_LISTV2, params,
				callback);

	}


	/**
	 * 获取综合商家列表(美食 娱乐)
	 * <p/>
	 * province 省份 city 城市 county 区域 lng 经度 lat 纬度 searchType 查询类型0/1
	 * 一个是按区域，一个是按经纬度，typeId 类型ID，page 页号 size 页码
	 *
	 * @param callback
	 */
	public static void getShopList(String provence, String city, String county,
								   String regionId, String lng, String lat, String typeId,
								   String page, String size, String order, String content, String searchType, String orderType, String filterType,
								   final RequestCallBack<String> callback) {
		// This overload sends regionId instead of region and carries filterType. It posts to
		// ApiConstants.HOME_SHOP_LIST without the needGoods fields that the other overloads add.
		city = sysStringUtils.removeLastShi(city);


		HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();

		RequestParams params = new BaseRequestParams().getParams();
		params.addBodyParameter("provence", provence);
		params.addBodyParameter("city", city);
		params.addBodyParameter("county", county);
		params.addBodyParameter("regionId", regionId);
		params.addBodyParameter("lng", sysCommon.formatDouble6(lng));
		params.addBodyParameter("lat", sysCommon.formatDouble6(lat));
		params.addBodyParameter("typeId", typeId);

		params.addBodyParameter("searchType", searchType);
		params.addBodyParameter("content", content);
		params.addBodyParameter("orderType", orderType);
		params.addBodyParameter("filterType", filterType);

		params.addBodyParameter("page", page);
		params.addBodyParameter("size", size);
		httpUtils.send(HttpMethod.POST, ApiConstants.HOME_SHOP_LIST, params,
				callback);

	}


	/**
	 * 获取综合商家列表(美食 娱乐)
	 * <p/>
	 * province 省份 city 城市 county 区域 lng 经度 lat 纬度 searchType 查询类型0/1
	 * 一个是按区域，一个是按经纬度，typeId 类型ID，page 页号 size 页码
	 *
	 * @param callback
	 */
	public static void getShopList(String city,
								   String lng, String lat, String typeId,
								   String page, String size,
								   final RequestCallBack<String> callback) {
		// The shortest getShopList: city, formatted coordinates, typeId and paging, with
		// needGoodsCount "3". It posts to ApiConstants.HOME_SHOP_LIST.
		city = sysStringUtils.removeLastShi(city);


		HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();

		RequestParams params = new BaseRequestParams().getParams();
		params.addBodyParameter("city", city);
		params.addBodyParameter("lng", sysCommon.formatDouble6(lng));
		params.addBodyParameter("lat", sysCommon.formatDouble6(lat));
		params.addBodyParameter("typeId", typeId);

		params.addBodyParameter("page", page);
		params.addBodyParameter("size", size);
		params.addBodyParameter("needGoods", "1");
		params.addBodyParameter("needGoodsCount", "3");
		httpUtils.send(HttpMethod.POST, ApiConstants.HOME_SHOP_LIST, params,
				callback);

	}

	/**
	 * 获取拼团商家列表
	 * <p/>
	 * province 省份 city 城市 county 区域 lng 经度 lat 纬度 searchType 查询类型0/1
	 * 一个是按区域，一个是按经纬度，typeId 类型ID，page 页号 size 页码
	 *
	 * @param callback
	 */
	public static void getGroupShopList(String city,
										String lat, String lng, String typeId,
										String page, String size, String content, String orderType, String filterType,
										final RequestCallBack<String> callback) {
		// Coordinates are sent raw here, not through formatDouble6 as in getShopList, and the
		// request goes to ApiMain.HOME_GROUP_SHOP_LIST.
		city = sysStringUtils.removeLastShi(city);


		HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();

		RequestParams params = new BaseRequestParams().getParams();
		params.addBodyParameter("city", city);
		params.addBodyParameter("lat", lat);
		params.addBodyParameter("lng", lng);
		params.addBodyParameter("typeId", typeId);
		params.addBodyParameter("content", content);
		params.addBodyParameter("orderType", orderType);
		params.addBodyParameter("filterType", filterType);

		// shopCategroy is fixed to "2" on every group-list call; the key is spelled as it stands.
		// needGoodsCount "2" is lower than in the plain shop lists.
		params.addBodyParameter("shopCategroy", "2");

		params.addBodyParameter("needGoodsCount", "2");
		params.addBodyParameter("needGoods", "1");

		params.addBodyParameter("page", page);
		params.addBodyParameter("size", size);
		httpUtils.send(HttpMethod.POST, ApiMain.HOME_GROUP_SHOP_LIST, params,
				callback);

	}


	/**
	 * 获取拼团商家列表
	 * <p/>
	 * province 省份 city 城市 county 区域 lng 经度 lat 纬度 searchType 查询类型0/1
	 * 一个是按区域，一个是按经纬度，typeId 类型ID，page 页号 size 页码
	 *
	 * @param callback
	 */
	public static void getGroupShopList(String city,

										String lat, String lng, String typeId,
										String page, String size, String content, String orderType, String filterType,
										boolean isRecommend,
										final RequestCallBack<String> callback) {
		// Same fields as the overload above; the only extra is the boolean below, which turns into
		// two string flags.
		city = sysStringUtils.removeLastShi(city);


		HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();

		RequestParams params = new BaseRequestParams().getParams();
		params.addBodyParameter("city", city);
		params.addBodyParameter("lat", lat);
		params.addBodyParameter("lng", lng);
		params.addBodyParameter("typeId", typeId);
		params.addBodyParameter("content", content);
		params.addBodyParameter("orderType", orderType);
		params.addBodyParameter("filterType", filterType);

		params.addBodyParameter("shopCategroy", "2");

		params.addBodyParameter("needGoodsCount", "2");
		params.addBodyParameter("needGoods", "1");

		params.addBodyParameter("page", page);
		params.addBodyParameter("size", size);

		// Example: isRecommend true sends isPreference "0" and isRecommend "1"; false sends "1"
		// and "0". Every request therefore has exactly one of the two flags set to "1".
		if (isRecommend) {
			params.addBodyParameter("isPreference", "0");
			params.addBodyParameter("isRecommend", "1");
		} else {
			params.addBodyParameter("isPreference", "1");
			params.addBodyParameter("isRecommend", "0");
		}
		httpUtils.send(HttpMethod.POST, ApiMain.HOME_GROUP_SHOP_LIST, params,
				callback);

	}

	/**
	 * 获取综合商家列表(美食 娱乐)
	 * <p/>
	 * province 省份 city 城市 county 区域 lng 经度 lat 纬度 searchType 查询类型0/1
	 * 一个是按区域，一个是按经纬度，typeId 类型ID，page 页号 size 页码
	 *
	 * @param callback
	 */
	public static void getShopList(RequestParams params,
								   final RequestCallBack<String> callback) {

		HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
		// These two fields are added to the caller's own object, so after the call that
		// RequestParams already holds needGoods and needGoodsCount "6".
		params.addBodyParameter("needGoods", "1");
		params.addBodyParameter("needGoodsCount", "6");
		httpUtils.send(HttpMethod.POST, ApiConstants.HOME_SHOP_LIST, params,
				callback);

	}

	// --获取商家商品类别列表--------------------------------------------------------------

	/**
	 * 获取商家商品类别-
	 * <p/>
	 * shopId 商家ID
	 *
	 * @param callback
	 */
	public static void getCategoryList(String shopId, String needCategoryBanner,
									   final RequestCallBack<String> callback) {

		HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();

		// needCategoryBanner is passed through as a string without a default, so the caller
		// decides its value on every call.
		RequestParams params = new BaseRequestParams().getParams();
		params.addBodyParameter("shopId", shopId);
		params.addBodyParameter("needCategoryBanner", needCategoryBanner);

		httpUtils.send(HttpMethod.POST, ApiConstants.HOME_CATEGORY_LIST,
				params, callback);

	}

	/**
	 * 获取商家推荐商品
	 * <p/>
	 * shopId 商家ID
	 *
	 * @param callback
	 */
	public static void getHomeRecommend(String shopId,
										final RequestCallBack<String> callback) {

		HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();

		RequestParams params = new BaseRequestParams().getParams();
		params.addBodyParameter("shopId", shopId);
		// goodType is fixed to "1"; only shopId varies. The request goes to
		// ApiMain.HOME_GOODS_RECOMMEND.
		params.addBodyParameter("goodType", "1");

		httpUtils.send(HttpMethod.POST, ApiMain.HOME_GOODS_RECOMMEND,
				params, callback);

	}

	// --获取商家商品列表--------------------------------------------------------------

	/**
	 * 获取商家商品列表
	 * <p/>
	 * shopId 商家ID categoryId 类别ID
	 *
	 * @param callback
	 */
	public static void getGoodsList(String shopId, String categoryId,
									final RequestCallBack<String> callback) {

		HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();

		RequestParams params = new BaseRequestParams().getParams();
		params.addBodyParameter("shopId", shopId);
		params.addBodyParameter("goodType", "1");
		params.addBodyParameter("categoryId", categoryId);

		// The flag is read from SharePreferenceMethodUtils on every call, so a value saved between
		// calls affects the next request without any restart.
		String hasSecondaryClass = SharePreferenceMethodUtils
				.gethasSecondaryClass();
		// needChildGood is added only when the stored value is exactly "1". For example, "0", null
		// or an empty string leave the key out. getGoodsList with sortType repeats this check.
		if (ValidateUtil.isNotNull(hasSecondaryClass)
				&& "1".equals(hasSecondaryClass)) {
			params.addBodyParameter("needChildGood", "1");
		}
		httpUtils.send(HttpMethod.POST, ApiConstants.HOME_GOODS_LIST, params,
				callback);

	}


	/**
	 * 获取商家商品列表
	 * <p/>
	 * shopId 商家ID categoryId 类别ID
	 *
	 * @param callback
	 */
	public static void getGoodsList(String shopId, String categoryId, String sortType,
									final RequestCallBack<String> callback) {

		HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();

		// Compared with the overload above, this one adds sortType and fixes isSelling to "1". It
		// posts to the same ApiConstants.HOME_GOODS_LIST endpoint.
		RequestParams params = new BaseRequestParams().getParams();
		params.addBodyParameter("shopId", shopId);
		params.addBodyParameter("categoryId", categoryId);
		params.addBodyParameter("sortType", sortType);
		params.addBodyParameter("goodType", "1");
		params.addBodyParameter("isSelling", "1");

		String hasSecondaryClass = SharePreferenceMethodUtils
				.gethasSecondaryClass();
		if (ValidateUtil.isNotNull(hasSecondaryClass)
				&& "1".equals(hasSecondaryClass)) {
			params.addBodyParameter("needChildGood", "1");
		}
		httpUtils.send(HttpMethod.POST, ApiConstants.HOME_GOODS_LIST, params,
				callback);

	}

	/**
	 * 获取单商家商品列表
	 * <p/>
	 * shopId 商家ID categoryType 商品类别
	 *
	 * @param callback
	 */
	public static void getShopGoodsList(String shopId, String categoryType,
										final RequestCallBack<String> callback) {

		HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();

		// Both fields are sent as given. The overload below adds isFreeGood and goodType only when
		// they have values.
		RequestParams params = new BaseRequestParams().getParams();
		params.addBodyParameter("shopId", shopId);
		params.addBodyParameter("categoryType", categoryType);

		httpUtils.send(HttpMethod.POST, ApiConstants.HOME_SHOP_GOODS_LIST,
				params, callback);

	}

	/**
	 * 获取单商家商品列表
	 * <p/>
	 * shopId 商家ID categoryType 商品类别 isFreeGood、goodType 为空时不传
	 *
	 * @param callback
	 */
	public static void getShopGoodsList(String shopId, String categoryType,
										String isFreeGood, String goodType,
										final RequestCallBack<String> callback) {
		HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();

		RequestParams params = new BaseRequestParams().getParams();
		params.addBodyParameter("shopId", shopId);
		params.addBodyParameter("categoryType", categoryType);

		// Each optional field is added only when ValidateUtil.isNotNull accepts it. For example,
		// isFreeGood "1" with goodType null sends isFreeGood and no goodType key at all.
		if (ValidateUtil.isNotNull(isFreeGood)) {
			params.addBodyParameter("isFreeGood", isFreeGood);
		}

		if (ValidateUtil.isNotNull(goodType)) {
			params.addBodyParameter("goodType", goodType);
		}

		httpUtils.send(HttpMethod.POST, ApiConstants.HOME_SHOP_GOODS_LIST,
				params, callback);

	}

	/***
	 * 获取商家商品详情列表
	 *
	 * shopId 商家ID categoryId 类别ID goodsId 商品ID
	 *
	 * @param callback
	 */
	public static void getGoodsDetailList(String shopId, String categoryId,
										  String goodsId, final RequestCallBack<String> callback) {
		HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();

		RequestParams params = new BaseRequestParams().getParams();
		params.addBodyParameter("shopId", shopId);
		params.addBodyParameter("categoryId", categoryId);
		params.addBodyParameter("goodsId", goodsId);

		// Logs the three ids at error level under the "test11" tag on every call, before sending.
		// String concatenation shows a null id as "null".
		LogUtils.eTag("test11", "shopId--" + shopId + "categoryId==" + categoryId
				+ "goodsId+++" + goodsId);

		httpUtils.send(HttpMethod.POST, ApiConstants.HOME_GOODS_DETAIL_LIST,
				params, callback);

	}
	/***
	 * 获取商家商品详情列表
	 *
	 * shopId 商家ID categoryId 类别ID goodsId 商品ID
	 *
	 * @param callback
	 */
	public static void getGoodsDetailList(String shopId, String categoryId,
										  String goodsId, String goodType,
										  final RequestCallBack<String> callback) {

		HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();

		RequestParams params = new BaseRequestParams().getParams();
		params.addBodyParameter("shopId", shopId);
		params.addBodyParameter("categoryId", categoryId);
		params.addBodyParameter("goodsId", goodsId);
		// Unlike the three-argument overload, goodType is added here unconditionally, even when
		// null or empty.
		params.addBodyParameter("goodType", goodType);

		LogUtils.eTag("test11", "shopId--" + shopId + "categoryId==" + categoryId
				+ "goodsId+++" + goodsId);

		httpUtils.send(HttpMethod.POST, ApiConstants.HOME_GOODS_DETAIL_LIST,
				params, callback);

	}

	/**
	 * 获取商家信息
	 * <p/>
	 * shopId 商家ID
	 *
	 * @param callback
	 */
	public static void getShopInfo(String shopId,
								   final RequestCallBack<String> callback) {

		HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();

		RequestParams params = new BaseRequestParams().getParams();
		// Only shopId is sent, to ApiConstants.HOME_SHOP_INFO; all shop data comes back through
		// callback.
		params.addBodyParameter("shopId", shopId);

		httpUtils.send(HttpMethod.POST, ApiConstants.HOME_SHOP_INFO, params,
				callback);

	}

	/**
	 * 获取商家顶部广告图
	 * <p/>
	 * shopId 商家ID
	 *
	 * @param callback
	 */
	public static void getShopTopBanner(String shopId,
										final RequestCallBack<String> callback) {

		HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();

		RequestParams params = new BaseRequestParams().getParams();
		params.addBodyParameter("shopId", shopId);
		// type is fixed to "1" for the top banner. getShopBanner instead lets the caller choose or
		// omit type, and uses an ApiMain endpoint.
		params.addBodyParameter("type", "1");
		httpUtils.send(HttpMethod.POST, ApiConstants.HOME_SHOP_TOP_BANNER,
				params, callback);

	}

	/**
	 * 获取商家证照接口
	 *
	 * @param shopId
	 * @param callback
	 */
	public static void getShopLicense(String shopId,
									  final RequestCallBack<String> callback) {

		HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();

		RequestParams params = new BaseRequestParams().getParams();
		// shopId alone selects the licence data returned by ApiConstants.SHOP_LICENSE_GET.
		params.addBodyParameter("shopId", shopId);

		httpUtils.send(HttpMethod.POST, ApiConstants.SHOP_LICENSE_GET, params,
				callback);
	}

	public static void getShopSpecsTypeList(String shopId,
											final RequestCallBack<String> callback) {

		HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();

		RequestParams params = new BaseRequestParams().getParams();
		// shopId alone selects the spec types returned by ApiConstants.GET_SHOP_SPECS_TYPE_LIST.
		params.addBodyParameter("shopId", shopId);

		httpUtils.send(HttpMethod.POST, ApiConstants.GET_SHOP_SPECS_TYPE_LIST,
				params, callback);
	}

	/**
	 * 获取区域列表
	 * <p/>
	 * province 省份 city 城市 county 区域
	 *
	 * @param callback
	 */
	public static void getRegionList(String province, String city,
									 String county, final RequestCallBack<String> callback) {

		HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();

		RequestParams params = new BaseRequestParams().getParams();
		// This method uses the key "province", unlike the shop lists' "provence". All three
		// location fields are sent as given.
		params.addBodyParameter("province", province);
		params.addBodyParameter("city", city);
		params.addBodyParameter("county", county);
		httpUtils.send(HttpMethod.POST, ApiConstants.HOME_REGION_LIST, params,
				callback);
	}

	/**
	 * 添加评论
	 * <p/>
	 * orderNo 订单编号 star 等级 commnet 评论内容 isUnknownName 0-否 1-是 image1 图片路径
	 * image2 图片路径 image3 图片路径 image4 图片路径
	 *
	 * @param callback
	 */
	public static void getOrderCommentAdd(String orderNo, String star,
										  String commnet, String isUnknownName, String path1,
										  String path2, String path3, String path4,
										  final RequestCallBack<String> callback) {

		HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();

		RequestParams params = new BaseRequestParams().getParams();
		params.addBodyParameter("orderNo", orderNo);
		params.addBodyParameter("star", star);
		// The key is spelled "commnet", matching the parameter; keep it as it stands, since it is
		// the field name the endpoint receives.
		params.addBodyParameter("commnet", commnet);
		params.addBodyParameter("isUnknownName", isUnknownName);// 1-是 0-否
		// Each image is attached as a File only when its path is non-null, so a comment can carry
		// none or any of the four. The path is not checked for existence here.
		if (path1 != null)
			params.addBodyParameter("image1", new File(path1));
		if (path2 != null)
			params.addBodyParameter("image2", new File(path2));
		if (path3 != null)
			params.addBodyParameter("image3", new File(path3));
		if (path4 != null)
			params.addBodyParameter("image4", new File(path4));

		httpUtils.send(HttpMethod.POST, ApiConstants.HOME_ORDER_COMMENT_ADD,
				params, callback);

	}

	/**
	 * 评论商家
	 * <p/>
	 * shopId 商家ID createTime 创建时间
	 *
	 * @param callback
	 */
	public static void getShopCommentAdd(String shopId, String createTime,
										 final RequestCallBack<String> callback) {

		HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();

		RequestParams params = new BaseRequestParams().getParams();
		// shopId and createTime are sent exactly as passed, with no formatting of the time string.
		params.addBodyParameter("shopId", shopId);
		params.addBodyParameter("createTime", createTime);

		httpUtils.send(HttpMethod.POST, ApiConstants.HOME_SHOP_COMMENT_ADD,
				params, callback);

	}

	/**
	 * 查询用户是否关注商家
	 * <p/>
	 * shopId 商家ID
	 *
	 * @param callback
	 */
	public static void getUserShopIsLike(String shopId,
										 final RequestCallBack<String> callback) {
		HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();

		RequestParams params = new BaseRequestParams().getParams();
		// Only shopId is sent; whether the user follows the shop is decided from the request and
		// reported through callback.
		params.addBodyParameter("shopId", shopId);

		httpUtils.send(HttpMethod.POST, ApiConstants.HOME_USER_SHOP_ISLIKE,
				params, callback);

	}

	/**
	 * 欲注册的用户名，必需是有效电话号码 areaCode默认填86
	 *
	 * @param username
	 * @param areaCode
	 * @param callback
	 */
	public static void getUserRegisterGetTelCode(String username,
												 String areaCode, final RequestCallBack<String> callback) {
		HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();

		RequestParams params = new BaseRequestParams().getParams();
		// Plus signs are stripped before sending, so "+12345" becomes "12345". A null username
		// throws NullPointerException here, before any request is made.
		params.addBodyParameter("username",
				username.replace("+", ""));
		// When ValidateUtil.isNull rejects areaCode, it falls back to "86" before the "+" is
		// removed. So "+86", "86" and any rejected value all send "86".
		if (ValidateUtil.isNull(areaCode))
			areaCode = "86";

		params.addBodyParameter("areaCode", areaCode.replace("+", ""));

		httpUtils.send(HttpMethod.POST,
				ApiConstants.HOME_USER_REGISTER_GETTELCODE, params, callback);

	}


	/**
	 * 账号注销获取验证码 areaCode默认填86
	 *
	 * @param username
	 * @param areaCode
	 * @param callback
	 */
	public static void getLogoutGetTelCode(String username,
										   String areaCode, final RequestCallBack<String> callback) {
		HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();

		RequestParams params = new BaseRequestParams().getParams();
		// Same username and areaCode handling as getUserRegisterGetTelCode, including the "86"
		// fallback. Only the endpoint differs: ApiMain.HOME_USER_CANCEL_GETTELCODE.
		params.addBodyParameter("username",
				username.replace("+", ""));
		if (ValidateUtil.isNull(areaCode))
			areaCode = "86";

		params.addBodyParameter("areaCode", areaCode.replace("+", ""));

		httpUtils.send(HttpMethod.POST,
				ApiMain.HOME_USER_CANCEL_GETTELCODE, params, callback);

	}

	/**
	 * 用户手机号注册
	 *
	 * @param username
	 * @param telcode
	 * @param password
	 * @param province
	 * @param city
	 * @param county
	 * @param callback
	 */
	public static void userRegisterByTelCode(String username, String telcode,
											 String password, String province, String city, String county,
											 final RequestCallBack<String> callback) {
		HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();

		RequestParams params = new BaseRequestParams().getParams();
		// Only username has "+" removed; telCode and password go as given, and no areaCode is
		// sent, unlike the code request methods.
		params.addBodyParameter("username", username.replace("+", ""));
		params.addBodyParameter("telCode", telcode);
		params.addBodyParameter("password", password);
		params.addBodyParameter("province", province);
		params.addBodyParameter("city", city);
		params.addBodyParameter("county", county);
		httpUtils.send(HttpMethod.POST,
				ApiConstants.HOME_USER_REGISTER_BYTELCODE, params, callback);

	}
	/**
	 * 账号注销
	 * @param username
	 * @param telCode
	 */
	public static void Logout(String username,
											 String telCode, final RequestCallBack<String> callback) {

		HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
		RequestParams params = new BaseRequestParams().getParams();
		// Strips "+" from username in the same way as getLogoutGetTelCode, so both requests carry
		// the same form of the number for a given input.
		params.addBodyParameter("username", username.replace("+", ""));
		params.addBodyParameter("telCode", telCode);


		httpUtils.send(HttpMethod.POST,
				ApiMain.HOME_USER_ACCOUNT_CANCEL, params, callback);
	}

	/**
	 * 欲修改密码的用户名，必需是有效电话号码 areaCode默认填86
	 *
	 * @param username
	 * @param areaCode
	 * @param callback
	 */
	public static void getPswTelCode(String username, String areaCode,
									 final RequestCallBack<String> callback) {
		HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();

		// Same stripping and "86" fallback as the register code request, posted to
		// ApiConstants.FIND_PSW_TEL_CODE.
		RequestParams params = new BaseRequestParams().getParams();
		params.addBodyParameter("username",
				username.replace("+", ""));
		if (ValidateUtil.isNull(areaCode))
			areaCode = "86";
		params.addBodyParameter("areaCode", areaCode.replace("+", ""));

		httpUtils.send(HttpMethod.POST, ApiConstants.FIND_PSW_TEL_CODE,
				params, callback);

	}

	/**
	 * 修改密码
	 *
	 * @param username
	 * @param telCode
	 * @param password
	 * @param callback
	 */
	public static void modifyPsw(String username, String telCode,
								 String password, final RequestCallBack<String> callback) {
		HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();

		RequestParams params = new BaseRequestParams().getParams();
		// username is stripped of "+" as in getPswTelCode, so the same input produces the same
		// number in both requests. telCode and password go unchanged.
		params.addBodyParameter("username",
				username.replace("+", ""));
		params.addBodyParameter("telCode", telCode);
		params.addBodyParameter("password", password);

		httpUtils.send(HttpMethod.POST, ApiConstants.MIDFID_PSW_BY_CODE,
				params, callback);

	}

	/**
	 * 微信绑定手机号
	 *
	 * @param wxOpenId
	 * @param username
	 * @param callback
	 */
	public static void WxBindPhone(String wxOpenId, String username,
								   String telCode, String signPhoto, String name, String city, String sex,
								   final RequestCallBack<String> callback) {
		HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();

		RequestParams params = new BaseRequestParams().getParams();
		params.addBodyParameter("wxOpenId", wxOpenId);
		// Only username is normalized. wxOpenId, signPhoto, name, city and sex are sent exactly as
		// passed.
		params.addBodyParameter("username",
				username.replace("+", ""));
		params.addBodyParameter("telCode", telCode);
		params.addBodyParameter("signPhoto", signPhoto);
		params.addBodyParameter("name", name);
		params.addBodyParameter("city", city);
		params.addBodyParameter("sex", sex);

		httpUtils.send(HttpMethod.POST,
				ApiConstants.USER_WXOPENID_BIND, params, callback);

	}

	public static void WxLogin(String wxOpenId, String needBindAccount,
							   String signPhoto, final RequestCallBack<String> callback) {
		HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();

		RequestParams params = new BaseRequestParams().getParams();
		// needBindAccount is passed through as a string; this method sends no username or code.
		params.addBodyParameter("wxOpenId", wxOpenId);
		params.addBodyParameter("needBindAccount", needBindAccount);
		params.addBodyParameter("signPhoto", signPhoto);

		httpUtils.send(HttpMethod.POST,
				ApiConstants.USER_LOGIN_BYWXOPENID, params, callback);

	}

	/**
	 * 获取用户登录
	 *
	 * @param userId          登录用户名（一般为手机号）
	 * @param userPassword    用户密码
	 * @param callback
	 */
	public static void getUserLogin(String userId, String userPassword,
									final RequestCallBack<String> callback) {
		HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();

		RequestParams params = new BaseRequestParams().getParams();
		// The userId argument is sent under the key "username" with "+" removed, matching the
		// registration methods. A null userId throws before sending.
		params.addBodyParameter("username",
				userId.replace("+", ""));
		params.addBodyParameter("password", userPassword);
		httpUtils.send(HttpMethod.POST,
				ApiConstants.HOME_USER_LOGIN_BYPASSWORD, params, callback);
	}

	/**
	 * 获取系统配置
	 *
	 * @param callback
	 */
	public static void getSettings(final RequestCallBack<String> callback) {
		HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();

		// Sends only the fields BaseRequestParams supplies. getMobileSettings and getSysApiVersion
		// below do the same for their own endpoints.
		RequestParams params = new BaseRequestParams().getParams();

		httpUtils.send(HttpMethod.POST,
				ApiConstants.ACTION_SYS_SETTINGS, params, callback);
	}

	//获取移动配置信息
	public static void getMobileSettings(final RequestCallBack<String> callback) {
		HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();

		RequestParams params = new BaseRequestParams().getParams();

		httpUtils.send(HttpMethod.POST,
				ApiMain.MOBILE_SETTINGS_LIST, params, callback);
	}

	//获取sysApiVersion
	public static void getSysApiVersion(final RequestCallBack<String> callback) {
		HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();

		RequestParams params = new BaseRequestParams().getParams();

		httpUtils.send(HttpMethod.POST,
				ApiMain.ACTION_SYS_API_VERSION, params, callback);
	}

    public static void getStyleSetting(String moduleId,final RequestCallBack<String> callback) {
        HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();

        RequestParams params = new BaseRequestParams().getParams();

        // Both getStyleSetting overloads post to ApiMain.GET_STYLE_SETTING. This one adds
        // moduleId, while the no-argument overload sends base fields only.
        params.addBodyParameter("moduleId", moduleId);

        httpUtils.send(HttpMethod.POST,
				ApiMain.GET_STYLE_SETTING, params, callback);
    }

    //获取style样式
    public static void getStyleSetting(final RequestCallBack<String> callback) {
        HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();

        RequestParams params = new BaseRequestParams().getParams();


        httpUtils.send(HttpMethod.POST,
				ApiMain.GET_STYLE_SETTING, params, callback);
    }

	//获取跑腿配置信息
	public static void getPaotuiSettings(final RequestCallBack<String> callback) {
		HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();

		// No fields of its own; the request goes to ApiConstants.GET_PAOTUI_CAL with base fields
		// only.
		RequestParams params = new BaseRequestParams().getParams();

		httpUtils.send(HttpMethod.POST,
				ApiConstants.GET_PAOTUI_CAL, params, callback);
	}

	public static void getShopGame(String shopId,final RequestCallBack<String> callback) {
		HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
		RequestParams params = new BaseRequestParams().getParams();
		// shopId alone selects the game list from ApiConstants.SHOP_GAME_LIST.
		params.addBodyParameter("shopId", shopId);
		httpUtils.send(HttpMethod.POST,
				ApiConstants.SHOP_GAME_LIST, params, callback);
	}
    /**
     * 获取商店红包列表
     *
     * @param shopId          商家Id
     * @param callback
     */
    public static void getShopRedPacketList(String shopId,final RequestCallBack<String> callback) {
        HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();

        RequestParams params = new BaseRequestParams().getParams();
        // shopId selects the shop's red packets. getShopRedPacketRob then takes a single redId
        // instead.
        params.addBodyParameter("shopId", shopId);

        httpUtils.send(HttpMethod.POST,
				ApiMain.RED_PACKET_LIST, params, callback);
    }
	/**
	 * 抢商店红包
	 *
	 * @param  redId          红包id
	 * @param callback
	 */
	public static void getShopRedPacketRob(String redId,final RequestCallBack<String> callback) {
		HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();

		RequestParams params = new BaseRequestParams().getParams();
		// Only redId is sent; the outcome of the grab comes back through callback.
		params.addBodyParameter("redId", redId);

		httpUtils.send(HttpMethod.POST,
				ApiMain.RED_PACKET_ROB, params, callback);
	}


    /**
     * 获取广告列表
     *
     * @param type          广告类型
     * @param province      省份
     * @param city          城市
     * @param county        区域
     * @param callback
     */
    public static void getAdvertisement(String type,String province,String city,String county,
                                final RequestCallBack<String> callback) {
        HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();

        RequestParams params = new BaseRequestParams().getParams();
        // Unlike getBannerList, this goes to ApiConstants.ACTION_ADVERT_LIST and sends no
        // coordinates, only type and the three place fields.
        params.addBodyParameter("type",type);
        params.addBodyParameter("province", province);
        params.addBodyParameter("city", city);
        params.addBodyParameter("county", county);
        httpUtils.send(HttpMethod.POST,
				ApiConstants.ACTION_ADVERT_LIST, params, callback);
    }


    /**
     * 获取马上领区二维码对应的红包金额
     */
    public static void getRedpacket(final RequestCallBack<String> callback) {
        HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();

        // Base fields only, to ApiMain.SHARE_REDPACKET_INFO. The two new-user red packet methods
        // below follow the same pattern with their own endpoints.
        RequestParams params = new BaseRequestParams().getParams();

        httpUtils.send(HttpMethod.POST,
				ApiMain.SHARE_REDPACKET_INFO, params, callback);
    }

    /**
     * 获取新人红包配置
     * @param callback
     */
    public static void getNewRedpacket(final RequestCallBack<String> callback) {
        HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();

        RequestParams params = new BaseRequestParams().getParams();

        httpUtils.send(HttpMethod.POST,
				ApiMain.NEWWE_REDPACKET_GET, params, callback);
    }

    /**
     * 获取用户新人红包状态
     * @param callback
     */
    public static void getNewRedpacketInfo(final RequestCallBack<String> callback) {
        HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();

        RequestParams params = new BaseRequestParams().getParams();

        httpUtils.send(HttpMethod.POST,
				ApiMain.NEWWE_REDPACKET_INFO, params, callback);
    }

    // 获取商品列表
    public static void getPreferenceGoodsList(String city, String lat,String lng,String shopId,
                                             final RequestCallBack<String> callback) {

        HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();

        // The paging is fixed to page "1" and size "100" with isSelling "1", so a single request
        // returns at most the first hundred entries.
        RequestParams params = new BaseRequestParams().getParams();
        params.addBodyParameter("city", city);
        params.addBodyParameter("lat", lat);
        params.addBodyParameter("lng", lng);
        params.addBodyParameter("page", "1");
        params.addBodyParameter("size", "100");
        params.addBodyParameter("isSelling","1");
        // shopId is added only when ValidateUtil.isNotNull accepts it. For example, null or an
        // empty value asks for goods without a shop filter.
        if (ValidateUtil.isNotNull(shopId)) {
            params.addBodyParameter("shopId", shopId);
        }
        httpUtils.send(HttpMethod.POST, ApiMain.PREFERENCE_GOODS_LIST, params,
				callback);
    }

    // 获取商品列表
    public static void getPreferenceGoodsList(String agentId,String city,
											  final RequestCallBack<String> callback) {
		HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
		// The agent overload uses the same endpoint and paging, but sends agentId instead of
		// coordinates and has no isSelling field.
		RequestParams params = new BaseRequestParams().getParams();
		params.addBodyParameter("page", "1");
		params.addBodyParameter("size", "100");
		params.addBodyParameter("city", city);
		params.addBodyParameter("agentId", agentId);
		httpUtils.send(HttpMethod.POST, ApiMain.PREFERENCE_GOODS_LIST, params,
				callback);
    }

    public static void getPreferenceShopList(String city, String lat, String lng, final RequestCallBack<String> callback) {
        HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();

        // Fixed page "1" and size "100", with coordinates sent raw to
        // ApiMain.PREFERENCE_SHOP_LIST.
        RequestParams params = new BaseRequestParams().getParams();
        params.addBodyParameter("city", city);
        params.addBodyParameter("lat", lat);
        params.addBodyParameter("lng", lng);
        params.addBodyParameter("page", "1");
        params.addBodyParameter("size", "100");

        httpUtils.send(HttpMethod.POST, ApiMain.PREFERENCE_SHOP_LIST, params, callback);
    }


    public static void getPostmanList(String city, double lat, double lng, final RequestCallBack<String> callback) {
        HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();

        RequestParams params = new BaseRequestParams().getParams();
        params.addBodyParameter("city", city);
        // The doubles become strings by concatenation, which uses Double.toString. So 30.5 is sent
        // as "30.5", while a value as small as 0.0001 is sent as "1.0E-4".
        params.addBodyParameter("lat", lat + "");
        params.addBodyParameter("lng", lng + "");
        params.addBodyParameter("page", "1");
        // size is fixed to "20" on page "1", so only the first twenty entries are ever requested.
        params.addBodyParameter("size", "20");

        httpUtils.send(HttpMethod.POST, ApiMain.GET_POSTMAN_LIST, params, callback);
    }

    // 获取代理商列表
    public static void getAgentList(String city,String content,
                                            final RequestCallBack<String> callback) {
        HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();

        RequestParams params = new BaseRequestParams().getParams();
        // city and content are sent as given; content carries any search text, unchanged.
        params.addBodyParameter("city", city);
		params.addBodyParameter("content", content);
        httpUtils.send(HttpMethod.POST, ApiMain.USER_AGENT_LIST, params,
				callback);
    }

	// 获取代理商商家列表
	public static void getRestaurantList(RequestParams params,
											final RequestCallBack<String> callback) {
		HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
		// As with the other params overloads, the object goes out exactly as built, to
		// ApiMain.AGENT_SHOP_LIST_.
		httpUtils.send(HttpMethod.POST, ApiMain.AGENT_SHOP_LIST_, params,
				callback);
	}

	// 获取代理商广告列表
	public static void getAdvertList(String agentId,
										 final RequestCallBack<String> callback) {

		HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();

		// This overload of getAdvertList uses ApiMain.HOME_ADVERT_LIST rather than the
		// ApiConstants constant of the same name, and fixes type to "1" for the agent.
		RequestParams params = new BaseRequestParams().getParams();
		params.addBodyParameter("agentId", agentId);
		params.addBodyParameter("type", "1");
		httpUtils.send(HttpMethod.POST, ApiMain.HOME_ADVERT_LIST, params,
				callback);
	}

	/**
	 * 获取首页滚动订单
	 */
	public static void getIndexOrderShow(
			final RequestCallBack<String> callback) {
		HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();

		RequestParams params = new BaseRequestParams().getParams();
		// page "1" with size "1" and orderType "1" asks for a single entry per call; callers
		// wanting more must repeat the call.
		params.addBodyParameter("page", "1");
		params.addBodyParameter("size", "1");
		params.addBodyParameter("orderType", "1");
		httpUtils.send(HttpMethod.POST, ApiMain.HOME_GET_ING_ORDER, params,
				callback);
	}

	/**
	 * 获取限时抢购商家
	 */
	public static void getTimeShop(String city,
								   String lng, String lat,
								   final RequestCallBack<String> callback) {
		HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();

		// filterType is sent as an empty string and orderType as "1". Coordinates go raw, with
		// needGoodsCount "3" on a ten-entry first page.
		RequestParams params = new BaseRequestParams().getParams();
		params.addBodyParameter("city", city);
		params.addBodyParameter("page", "1");
		params.addBodyParameter("size", "10");
		params.addBodyParameter("orderType", "1");
		params.addBodyParameter("filterType", "");
		params.addBodyParameter("lng", lng);
		params.addBodyParameter("lat", lat);
		params.addBodyParameter("needGoods", "1");
		params.addBodyParameter("needGoodsCount", "3");

		httpUtils.send(HttpMethod.POST, ApiMain.HOME_GET_TIMESHOP, params,
				callback);
	}


	/**
	 * 获取富文本内容
	 */
	public static void getRichText(String richType,String richId,
								   final RequestCallBack<String> callback) {
		HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();

		RequestParams params = new BaseRequestParams().getParams();
		// richType and richId are sent as given to ApiMain.HOME_RICH_TEXT_GET.
		params.addBodyParameter("richType", richType);
		params.addBodyParameter("richId", richId);

		httpUtils.send(HttpMethod.POST, ApiMain.HOME_RICH_TEXT_GET, params,
				callback);
	}

	// 获取内购券转让列表
	public static void getSoldShopList(final RequestCallBack<String> callback) {
		HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();

		// Base fields only, to ApiMain.SOLD_SHOP_LIST.
		RequestParams params = new BaseRequestParams().getParams();

		httpUtils.send(HttpMethod.POST, ApiMain.SOLD_SHOP_LIST, params,
				callback);
	}

	// 获取腾讯云签名
	public static void getTencentSign(String alias,
									  final RequestCallBack<String> callback) {
		HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();

		RequestParams params = new BaseRequestParams().getParams();
		// The alias is sent under the key "username", and sysCustomer is a fixed literal here.
		// getHotWords instead reads sysCustomer from a string resource.
		params.addBodyParameter("username", alias);
		params.addBodyParameter("sysCustomer", "eltalin-o2o");
		httpUtils.send(HttpMethod.POST, ApiMain.SIGN_GET_V2, params,
				callback);
	}

	/**
	 * 上传操作信息
	 */
	public static void uploadOperatingInfo(String jsons,
										   final RequestCallBack<String> callback) {
		HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();

		RequestParams params = new BaseRequestParams().getParams();
		// The whole payload travels as one string field, so the caller must serialize the records
		// before calling.
		params.addBodyParameter("jsons", jsons);
		httpUtils.send(HttpMethod.POST, ApiMain.UPLOAD_OPERATING_INFO, params,
				callback);
	}

	/**
	 * 赠送红包
	 * @param purchaserId 红包ID
	 * @param money 赠送金额
	 */
	public static void RedEnvelope(String purchaserId,String money,
									final RequestCallBack<String> callback) {
		HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();

		RequestParams params = new BaseRequestParams().getParams();
		// money is sent as the caller's string, with no rounding or formatting applied here.
		params.addBodyParameter("purchaserId", purchaserId);
		params.addBodyParameter("money",money);
		httpUtils.send(HttpMethod.POST, ApiMain.REDPACKET_WOPAY_BY_CAN, params,
				callback);
	}

	/**
	 * 获取商家顶部banner
	 * <p/>
	 * 请求参数
	 *
	 * @param callback
	 */
	public static void getShopBanner(String shopId,
									 String type,
									 final RequestCallBack<String> callback) {

		HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();

		RequestParams params = new BaseRequestParams().getParams();
		params.addBodyParameter("shopId", shopId);
		// type is added only when ValidateUtil.isNotNull accepts it, so null or empty requests the
		// banners without a type filter.
		if (ValidateUtil.isNotNull(type)) {
			params.addBodyParameter("type", type);
		}
		httpUtils.send(HttpMethod.POST, ApiMain.SHOP_BANNER_GET_LIST,
				params, callback);

	}

	/**
	 * 获取商家类别顶部banner
	 * <p/>
	 * 请求参数
	 *
	 * @param callback
	 */
	public static void getShopCategoryBanner(String shopId,
											 String categoryId,
											 final RequestCallBack<String> callback) {

		HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();

		RequestParams params = new BaseRequestParams().getParams();
		// Same ApiMain.SHOP_BANNER_GET_LIST endpoint as getShopBanner, but filtered by categoryId
		// instead of type.
		params.addBodyParameter("shopId", shopId);
		params.addBodyParameter("categoryId", categoryId);

		httpUtils.send(HttpMethod.POST, ApiMain.SHOP_BANNER_GET_LIST,
				params, callback);

	}

	/**
	 * 获取热词搜索
	 * <p/>
	 * 请求参数
	 *
	 * @param callback
	 */
	public static void getHotWords(String lat, String lng, String prov,
								   String city, String county, final RequestCallBack<String> callback) {

		HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();

		// Built as a bare RequestParams, not from BaseRequestParams, so the only shared field is
		// the sysCustomer added next. The location key here is "prov", not "province".
		RequestParams params = new RequestParams();
		// sysCustomer is read from the application's string resources on every call, which
		// requires MyApplication.getInstance() to be available at that point.
		params.addBodyParameter("sysCustomer", MyApplication.getInstance()
				.getResources().getString(R.string.sysCustomer));
		params.addBodyParameter("lat", lat);
		params.addBodyParameter("lng", lng);
		params.addBodyParameter("prov", prov);
		params.addBodyParameter("city", city);
		params.addBodyParameter("county", county);
		httpUtils.send(HttpMethod.POST, ApiMain.GET_HOT_WORDS, params,
				callback);

	}

	/**
	 * 发现好店
	 * <p/>
	 * 请求参数
	 *
	 * @param callback
	 */
	public static void getHomeRecommendCategory(String lat, String lng,
												String city, final RequestCallBack<String> callback) {

		HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();

		RequestParams params = new BaseRequestParams().getParams();
		// Coordinates and city are sent raw to ApiConstants.GET_RECOMMEND_CATEGORY_LIST. The
		// category ids returned feed reCategoryId in the method below.
		params.addBodyParameter("lat", lat);
		params.addBodyParameter("lng", lng);
		params.addBodyParameter("city", city);

		httpUtils.send(HttpMethod.POST, ApiConstants.GET_RECOMMEND_CATEGORY_LIST, params,
				callback);

	}

	/**
	 * 发现好店
	 * <p/>
	 * 请求参数
	 *
	 * @param callback
	 */
	public static void getHomeRecommendCategoryShopList(String lat, String lng,
														String city, String reCategoryId, String page, final RequestCallBack<String> callback) {

		HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();

		RequestParams params = new BaseRequestParams().getParams();
		params.addBodyParameter("lat", lat);
		params.addBodyParameter("lng", lng);
		params.addBodyParameter("city", city);
		params.addBodyParameter("reCategoryId", reCategoryId);
		params.addBodyParameter("page", page);
		// size is fixed to "10" while page comes from the caller, so paging through the category's
		// shops means calling again with the next page.
		params.addBodyParameter("size", "10");

		httpUtils.send(HttpMethod.POST, ApiConstants.GET_RECOMEND_CATEGORY_SHOPLIST,
				params, callback);

	}
	public static void getGoodsIsLike(String shopId,String categoryId,String goodIds, final RequestCallBack<String> callback) {

		HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();

		RequestParams params = new BaseRequestParams().getParams();

		params.addBodyParameter("shopId", shopId);
		params.addBodyParameter("categoryId", categoryId);
		// goodIds is one string, so several ids must already be joined by the caller before this
		// call.
		params.addBodyParameter("goodIds", goodIds);

		httpUtils.send(HttpMethod.POST, ApiMain.GOODS_ISLIKE,
				params, callback);

	}

	public static void getUserGoodsLikeAdd(String shopId,String categoryId,String goodsIds,final RequestCallBack<String> callback) {
		HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
		RequestParams params = new BaseRequestParams().getParams();
		// The parameter goodsIds is sent under the key "goodIds", the same key that getGoodsIsLike
		// and getUserGoodsLikeDelete use.
		params.addBodyParameter("goodIds", goodsIds);
		params.addBodyParameter("shopId", shopId);
		params.addBodyParameter("categoryId", categoryId);
		httpUtils.send(HttpMethod.POST,
				ApiMain.MINE_USER_GOODS_LIKE_ADD, params, callback);
	}

	public static void getUserGoodsLikeDelete(String shopId,String categoryId,String goodsIds,final RequestCallBack<String> callback) {
		HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
		RequestParams params = new BaseRequestParams().getParams();
		// Same three fields as getUserGoodsLikeAdd, sent to the delete endpoint, so the same
		// arguments undo an earlier add.
		params.addBodyParameter("goodIds", goodsIds);
		params.addBodyParameter("shopId", shopId);
		params.addBodyParameter("categoryId", categoryId);
		httpUtils.send(HttpMethod.POST,
				ApiMain.MINE_USER_GOODS_LIKE_DELETE, params, callback);
	}

	public static void getShopMJ(String shopId,final RequestCallBack<String> callback){
		HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
		RequestParams params = new BaseRequestParams().getParams();
		// shopId alone selects the data returned by ApiMain.GET_SHOP_MJ_DATAS.
		params.addBodyParameter("shopId", shopId);
		httpUtils.send(HttpMethod.POST,
				ApiMain.GET_SHOP_MJ_DATAS, params, callback);
	}

	public static void getDaiGouLabeList(final RequestCallBack<String> callback) {
		HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
		RequestParams params = new BaseRequestParams().getParams();
		// pId is fixed to "-1"; the method takes nothing from the caller but the callback.
		params.addBodyParameter("pId", "-1");

		httpUtils.send(HttpMethod.POST,
				ApiMain.GET_DAIGOU_LABE_LIST, params, callback);
	}
}
