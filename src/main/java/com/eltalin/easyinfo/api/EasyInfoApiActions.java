/*
 * Wraps server endpoints in static methods that post a form and hand the reply to the caller's
 * RequestCallBack<String>. Every method follows one path: it takes the HttpUtils from
 * EasyInfoHttpUtils and builds a fresh BaseRequestParams, so the body starts with the customer key
 * and a device JSON read at call time. It then appends the endpoint's fields and sends a POST to a
 * URL from EasyInfoApiConstans. Most methods take token and location as arguments. The four typed
 * publishing methods and getMZ read them from EasyInfoDatasUtil instead, so that stored state must
 * be set before they run.
 */
package com.eltalin.easyinfo.api;

import android.content.Context;
import android.text.TextUtils;

import com.eltalin.common.utils.ValidateUtil;
import com.eltalin.easyinfo.utils.EasyInfoDatasUtil;
import com.eltalin.easyinfo.utils.EasyInfoHttpUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.io.File;
import java.util.List;

public class EasyInfoApiActions {
	/**
	 * 首页banner
	 * 
	 * @param context
	 * @param province
	 * @param city
	 * @param type
	 * @param requestCallBack
	 */
	public static void getBannerList(Context context, String province,
			String city, String type, RequestCallBack<String> requestCallBack) {
		HttpUtils httpUtils = EasyInfoHttpUtils.getHttpUtilsInstance();
		// A new BaseRequestParams is built on each call because a RequestParams keeps every field
		// added to it; a shared one would carry this call's province, city and type into the next
		// request.
		RequestParams params = new BaseRequestParams(context).getParams();
		// Province, city and type are sent exactly as given, with no check for null or empty
		// values here.
		params.addBodyParameter("province", province);
		params.addBodyParameter("city", city);
		params.addBodyParameter("type", type);
		httpUtils.send(HttpMethod.POST, EasyInfoApiConstans.EASYINFO_HOME_BANNER,
				params, requestCallBack);
	}

	/**
	 * 获取首页分类
	 * 
	 * @param context
	 * @param requestCallBack
	 */
	public static void getHomeClass(Context context,
			RequestCallBack<String> requestCallBack) {
		HttpUtils httpUtils = EasyInfoHttpUtils.getHttpUtilsInstance();
		RequestParams params = new BaseRequestParams(context).getParams();
		// No endpoint fields are added, so the body holds only the customer key and the device
		// JSON.
		httpUtils.send(HttpMethod.POST, EasyInfoApiConstans.EASYINFO_HOME_CLASS,
				params, requestCallBack);
	}

	/**
	 * 获取移动端设置
	 * 
	 * @param context
	 * @param requestCallBack
	 */
	public static void getMobileSettings(Context context,
			RequestCallBack<String> requestCallBack) {
		HttpUtils httpUtils = EasyInfoHttpUtils.getHttpUtilsInstance();
		// Like getHomeClass, this request sends only the base fields.
		RequestParams params = new BaseRequestParams(context).getParams();
		httpUtils
				.send(HttpMethod.POST, EasyInfoApiConstans.MOBILE_SETTINGS_LIST,
						params, requestCallBack);
	}

	/**
	 * 获取首页分类详情
	 * 
	 * @param context
	 * @param typeId
	 * @param requestCallBack
	 */
	public static void getInformationList(Context context, String token,
			String typeId, String province, String city, String county,
			String isRecommend, String createTim, String size, String page,
			String sortType, RequestCallBack<String> requestCallBack) {
		HttpUtils httpUtils = EasyInfoHttpUtils.getHttpUtilsInstance();
		RequestParams params = new BaseRequestParams(context).getParams();
		// Every paging and filter input is a string sent verbatim; page and size are neither
		// parsed nor range-checked here, so the caller owns their format.
		params.addBodyParameter("token", token);
		params.addBodyParameter("province", province);
		params.addBodyParameter("city", city);
		params.addBodyParameter("county", county);
		params.addBodyParameter("typeId", typeId);
		params.addBodyParameter("isRecommend", isRecommend);
		params.addBodyParameter("createTim", createTim);
		params.addBodyParameter("size", size);
		params.addBodyParameter("page", page);
		// sortType is added only when ValidateUtil.isNotNull accepts it; otherwise the key is left
		// out of the body entirely.
		if (ValidateUtil.isNotNull(sortType)) {
			params.addBodyParameter("sortType", sortType);// 排序方式
		}

		httpUtils.send(HttpMethod.POST,
				EasyInfoApiConstans.EASYINFO_HOME_INFORMATION, params,
				requestCallBack);
	}

	/**
	 * 获取首页分类详情
	 * 
	 * @param context
	 * @param typeId
	 * @param requestCallBack
	 */
	public static void getInformationList(Context context, String token,
			String typeId, String province, String city, String county,
			String isRecommend, String createTim, String size,
			RequestCallBack<String> requestCallBack) {
		HttpUtils httpUtils = EasyInfoHttpUtils.getHttpUtilsInstance();
		// Shorter overload of the same request to the same endpoint. It sends neither page nor
		// sortType, and its other fields match the longer overload.
		RequestParams params = new BaseRequestParams(context).getParams();
		params.addBodyParameter("token", token);
		params.addBodyParameter("province", province);
		params.addBodyParameter("city", city);
		params.addBodyParameter("county", county);
		params.addBodyParameter("typeId", typeId);
		params.addBodyParameter("isRecommend", isRecommend);
		params.addBodyParameter("createTim", createTim);
		params.addBodyParameter("size", size);

		httpUtils.send(HttpMethod.POST,
				EasyInfoApiConstans.EASYINFO_HOME_INFORMATION, params,
				requestCallBack);
	}

	/**
	 * 获取首页分类详情
	 * 
	 * @param context
	 * @param typeId
	 * @param requestCallBack
	 */
	public static void getInformationListWithParams(Context context,
			String token, String typeId, String province, String city,
			String county, String isRecommend, String createTim, String size,
			String pms, String sortType, String page,
			RequestCallBack<String> requestCallBack) {
		HttpUtils httpUtils = EasyInfoHttpUtils.getHttpUtilsInstance();
		RequestParams params = new BaseRequestParams(context).getParams();
		params.addBodyParameter("token", token);
		params.addBodyParameter("province", province);
		params.addBodyParameter("city", city);
		params.addBodyParameter("county", county);
		params.addBodyParameter("typeId", typeId);
		params.addBodyParameter("isRecommend", isRecommend);
		params.addBodyParameter("createTim", createTim);
		params.addBodyParameter("size", size);
		params.addBodyParameter("page", page);
		// The extra filter string pms goes out under the key params. Apart from that, this matches
		// the long getInformationList overload, including the optional sortType.
		params.addBodyParameter("params", pms);
		if (ValidateUtil.isNotNull(sortType)) {
			params.addBodyParameter("sortType", sortType);// 排序方式
		}

		httpUtils.send(HttpMethod.POST,
				EasyInfoApiConstans.EASYINFO_HOME_INFORMATION, params,
				requestCallBack);
	}

	/**
	 * 点赞
	 * 
	 * @param context
	 * @param token
	 * @param createTim
	 * @param username
	 * @param requestCallBack
	 */
	public static void likeInformation(Context context, String token,
			String createTim, String username,
			RequestCallBack<String> requestCallBack) {
		HttpUtils httpUtils = EasyInfoHttpUtils.getHttpUtilsInstance();
		RequestParams params = new BaseRequestParams(context).getParams();
		// Liking and cancelling a like send the identical body (token, createTim and username) and
		// differ only in the endpoint they target.
		params.addBodyParameter("token", token);
		params.addBodyParameter("createTim", createTim);
		params.addBodyParameter("username", username);
		httpUtils.send(HttpMethod.POST,
				EasyInfoApiConstans.EASYINFO_HOME_INFORMATION_LIKE, params,
				requestCallBack);
	}

	/**
	 * 取消点赞
	 * 
	 * @param context
	 * @param token
	 * @param createTim
	 * @param username
	 * @param requestCallBack
	 */
	public static void cancleLikeInformation(Context context, String token,
			String createTim, String username,
			RequestCallBack<String> requestCallBack) {
		HttpUtils httpUtils = EasyInfoHttpUtils.getHttpUtilsInstance();
		RequestParams params = new BaseRequestParams(context).getParams();
		// Same three fields as likeInformation; only the URL constant changes.
		params.addBodyParameter("token", token);
		params.addBodyParameter("createTim", createTim);
		params.addBodyParameter("username", username);
		httpUtils.send(HttpMethod.POST,
				EasyInfoApiConstans.EASYINFO_HOME_INFORMATION_CANCLELIKE,
				params, requestCallBack);
	}

	/**
	 * 发布评论
	 * 
	 * @param context
	 * @param token
	 * @param comment
	 * @param infoTime
	 * @param infoUsername
	 * @param requestCallBack
	 */
	public static void informationReview(Context context, String token,
			String comment, String infoTime, String infoUsername,
			RequestCallBack<String> requestCallBack) {
		HttpUtils httpUtils = EasyInfoHttpUtils.getHttpUtilsInstance();
		RequestParams params = new BaseRequestParams(context).getParams();
		params.addBodyParameter("token", token);
		// type, isNick and nickName are fixed literals, so every comment posted through here
		// carries the same nickname. Only the comment text and the target's infoUsername and
		// infoTime vary.
		params.addBodyParameter("type", "information");
		params.addBodyParameter("isNick", "1");
		params.addBodyParameter("nickName", "佚名");
		params.addBodyParameter("comment", comment);
		params.addBodyParameter("infoUsername", infoUsername);
		params.addBodyParameter("infoTime", infoTime);
		httpUtils.send(HttpMethod.POST,
				EasyInfoApiConstans.EASYINFO_HOME_INFORMATION_REVIEW, params,
				requestCallBack);
	}

	/**
	 * 获取信息二级分类
	 * 
	 * @param context
	 * @param id
	 * @param requestCallBack
	 */
	public static void getInformationClass(Context context, String id,
			RequestCallBack<String> requestCallBack) {
		HttpUtils httpUtils = EasyInfoHttpUtils.getHttpUtilsInstance();
		RequestParams params = new BaseRequestParams(context).getParams();
		// Only the id is added to the base body.
		params.addBodyParameter("id", id);
		httpUtils.send(HttpMethod.POST,
				EasyInfoApiConstans.EASYINFO_HOME_INFORMATION_CLASS, params,
				requestCallBack);
	}

	/**
	 * 获取城市列表
	 * 
	 * @param context
	 * @param requestCallBack
	 */
	public static void getCityList(Context context,
			RequestCallBack<String> requestCallBack) {
		HttpUtils httpUtils = EasyInfoHttpUtils.getHttpUtilsInstance();
		RequestParams params = new BaseRequestParams(context).getParams();
		httpUtils.send(HttpMethod.POST, EasyInfoApiConstans.EASYINFO_CITYLIST,
				params, requestCallBack);
	}

	/**
	 * 获取评论列表
	 * 
	 * @param context
	 * @param requestCallBack
	 */
	public static void getReviewList(Context context, String token,
			String infoTime, String createTim, String size,
			RequestCallBack<String> requestCallBack) {
		HttpUtils httpUtils = EasyInfoHttpUtils.getHttpUtilsInstance();
		RequestParams params = new BaseRequestParams(context).getParams();
		params.addBodyParameter("token", token);
		params.addBodyParameter("infoTime", infoTime);
		// The createTim argument is sent under the key createTime here, whereas
		// getInformationList, likeInformation and the other calls send it as createTim.
		params.addBodyParameter("createTime", createTim);
		params.addBodyParameter("size", size);
		httpUtils.send(HttpMethod.POST, EasyInfoApiConstans.EASYINFO_REVIEWLIST,
				params, requestCallBack);
	}

	/**
	 * 登录
	 * 
	 * @param context
	 * @param username
	 * @param password
	 * @param requestCallBack
	 */
	public static void login(Context context, String username, String password,
			RequestCallBack<String> requestCallBack) {
		HttpUtils httpUtils = EasyInfoHttpUtils.getHttpUtilsInstance();
		RequestParams params = new BaseRequestParams(context).getParams();
		// username and password go into the form body as given; this method does no hashing or
		// encoding.
		params.addBodyParameter("username", username);
		params.addBodyParameter("password", password);
		httpUtils.send(HttpMethod.POST, EasyInfoApiConstans.EASYINFO_LOGIN,
				params, requestCallBack);
	}

	/**
	 * 发布信息 设置分类少参数的
	 * 
	 * @param context
	 * @param typeId
	 * @param requestCallBack
	 */
	public static void submitNotice(Context context, String token,
			String typeId, String province, String city, String county,
			String name, String title, String content, String phone,
			String address,String stickDays, List<String> imgs,
			RequestCallBack<String> requestCallBack) {
		HttpUtils httpUtils = EasyInfoHttpUtils.getHttpUtilsInstance();
		RequestParams params = new BaseRequestParams(context).getParams();
		// Generic publish call in which every field comes from the arguments. The typed submit
		// methods below instead read token, location and poster name from EasyInfoDatasUtil.
		params.addBodyParameter("token", token);
		params.addBodyParameter("province", province);
		params.addBodyParameter("city", city);
		params.addBodyParameter("county", county);
		params.addBodyParameter("typeId", typeId);
		params.addBodyParameter("name", name);
		params.addBodyParameter("title", title);
		params.addBodyParameter("content", content);
		params.addBodyParameter("phone", phone);
		params.addBodyParameter("address", address);
		// stickDays is omitted when it is null or empty (TextUtils.isEmpty), so a post with no
		// stick days carries no such key.
		if(!TextUtils.isEmpty(stickDays)){
			params.addBodyParameter("stickDays", stickDays);
		}
		if (imgs != null && imgs.size() > 1) {// 多张图片上传，最后一项不上传
			// The loop stops before the last list entry. With four paths it visits indices 0 to 2
			// and names the parts image1 to image3; with one path nothing is uploaded. A path
			// whose file does not exist is skipped without renumbering, so if index 1 is missing
			// the parts are image1 and image3.
			for (int i = 0; i < imgs.size() - 1; i++) {
				File file = new File(imgs.get(i));
				if (file.exists()) {
					params.addBodyParameter("image" + (i + 1), file,
							"image/*");
				}
			}
		}
		httpUtils.send(HttpMethod.POST, EasyInfoApiConstans.EASYINFO_NOTICE,
				params, requestCallBack);
	}

	/**
	 * 发布出售房屋信息
	 * 
	 * @param context
	 * @param typeId
	 * @param title
	 * @param content
	 * @param phone
	 * @param communityName
	 * @param communityType
	 * @param propertyType
	 * @param propertyYears
	 * @param houseType
	 * @param renovation
	 * @param sellPrice
	 * @param houseSize
	 * @param imgs
	 * @param requestCallBack
	 */
	public static void submitNoticeSaleHouse(Context context, String typeId,
			String title, String content, String phone, String communityName,
			String communityType, String propertyType, String propertyYears,
			String houseType, String renovation, String sellPrice,
			String houseSize, List<String> imgs,
			RequestCallBack<String> requestCallBack) {
		HttpUtils httpUtils = EasyInfoHttpUtils.getHttpUtilsInstance();
		RequestParams params = new BaseRequestParams(context).getParams();
		// Token, province, city, county and poster name are read from EasyInfoDatasUtil rather
		// than passed in, so the stored session and location must be filled before this is called.
		params.addBodyParameter("token", EasyInfoDatasUtil.getToken());
		params.addBodyParameter("province", EasyInfoDatasUtil.getProvince());
		params.addBodyParameter("city", EasyInfoDatasUtil.getCity());
		params.addBodyParameter("county", EasyInfoDatasUtil.getContry());
		params.addBodyParameter("typeId", typeId);
		params.addBodyParameter("name", EasyInfoDatasUtil.getCurrentUserName());
		params.addBodyParameter("title", title);
		params.addBodyParameter("content", content);
		params.addBodyParameter("phone", phone);
		params.addBodyParameter("propertyType", propertyType);// '产权类型 1商品房
																// 2商住两用 3公寓',
		params.addBodyParameter("propertyYears", propertyYears);// '产权年限',
		params.addBodyParameter("houseType", houseType);// '房屋户型',
		params.addBodyParameter("renovation", renovation);// '房屋装修',
		params.addBodyParameter("sellPrice", sellPrice);
		params.addBodyParameter("houseSize", houseSize);
		// The address field that follows is the stored province, city and county joined with no
		// separator. It therefore mirrors the stored location, not any caller input.
		params.addBodyParameter("communityName", communityName);
		params.addBodyParameter("communityType", communityType);// '小区类型:1.普通住宅
																// 2经济适用房 3别墅',
		params.addBodyParameter("address", EasyInfoDatasUtil.getProvince()
				+ EasyInfoDatasUtil.getCity() + EasyInfoDatasUtil.getContry());
		// 上传多张图片
		if (imgs != null && imgs.size() > 1) {// 多张图片上传
			// Same upload rule as submitNotice: the last path is never sent, and the parts are
			// numbered from image1 by their list index.
			for (int i = 0; i < imgs.size() - 1; i++) {
				File file = new File(imgs.get(i));
				if (file.exists()) {
					params.addBodyParameter("image" + (i + 1), file,
							"image/*");
				}
			}
		}
		httpUtils.send(HttpMethod.POST, EasyInfoApiConstans.EASYINFO_NOTICE,
				params, requestCallBack);
	}

	/**
	 * 发布求职信息
	 * 
	 * @param context
	 * @param typeId
	 * @param title
	 * @param content
	 * @param phone
	 * @param username
	 * @param userAv
	 * @param salary
	 * @param education
	 * @param workYear
	 * @param birthYear
	 * @param position
	 * @param sex
	 * @param imgs
	 * @param requestCallBack
	 */
	public static void submitNoticeQiuZhi(Context context, String typeId,
			String title, String content, String phone, String username,
			String userAv, String salary, String education, String workYear,
			String birthYear, String position, String sex, List<String> imgs,
			RequestCallBack<String> requestCallBack) {
		HttpUtils httpUtils = EasyInfoHttpUtils.getHttpUtilsInstance();
		RequestParams params = new BaseRequestParams(context).getParams();
		params.addBodyParameter("token", EasyInfoDatasUtil.getToken());
		params.addBodyParameter("province", EasyInfoDatasUtil.getProvince());
		params.addBodyParameter("city", EasyInfoDatasUtil.getCity());
		params.addBodyParameter("county", EasyInfoDatasUtil.getContry());
		params.addBodyParameter("typeId", typeId);
		// Unlike the house methods, the poster name here is the username argument, not the stored
		// current user name.
		params.addBodyParameter("name", username);
		params.addBodyParameter("title", title);
		params.addBodyParameter("content", content);
		params.addBodyParameter("phone", phone);
		// The avatar goes out as a single part named image, separate from the numbered image1
		// parts. It is added as soon as ValidateUtil.isNotNull accepts the path.
		if (ValidateUtil.isNotNull(userAv)) {
			File file = new File(userAv);
			params.addBodyParameter("image", file, "image/*");
		}
		params.addBodyParameter("salary", salary);
		params.addBodyParameter("education", education);// '学历',
		params.addBodyParameter("workYear", workYear);// '工作年限',
		params.addBodyParameter("birthYear", birthYear);// '出生年份',
		params.addBodyParameter("position", position);// '应聘职位',
		params.addBodyParameter("sex", sex);// '性别 1男 2女 3不限',
		// The address is again the stored province, city and county concatenated with no
		// separator.
		params.addBodyParameter("address", EasyInfoDatasUtil.getProvince()
				+ EasyInfoDatasUtil.getCity() + EasyInfoDatasUtil.getContry());

		if (imgs != null && imgs.size() > 1) {// 多张图片上传
			// Numbered images follow the same rule: the final path is skipped and missing files
			// are dropped without renumbering.
			for (int i = 0; i < imgs.size() - 1; i++) {
				File file = new File(imgs.get(i));
				if (file.exists()) {
					params.addBodyParameter("image" + (i + 1), file,
							"image/*");
				}
			}
		}
		httpUtils.send(HttpMethod.POST, EasyInfoApiConstans.EASYINFO_NOTICE,
				params, requestCallBack);
	}

	/**
	 * 发布招聘信息
	 * 
	 * @param context
	 * @param typeId
	 * @param position
	 * @param salary
	 * @param welfare
	 * @param content
	 * @param education
	 * @param workYear
	 * @param recruitNumber
	 * @param companyName
	 * @param phone
	 * @param requestCallBack
	 */
	public static void submitNoticeZhaoPin(Context context, String typeId,
			String position, String salary, String welfare, String content,
			String education, String workYear, String recruitNumber,
			String companyName, String phone,
			RequestCallBack<String> requestCallBack) {
		HttpUtils httpUtils = EasyInfoHttpUtils.getHttpUtilsInstance();
		RequestParams params = new BaseRequestParams(context).getParams();
		// A job offer sends no title, name or images; token, location and address all come from
		// EasyInfoDatasUtil.
		params.addBodyParameter("token", EasyInfoDatasUtil.getToken());
		params.addBodyParameter("province", EasyInfoDatasUtil.getProvince());
		params.addBodyParameter("city", EasyInfoDatasUtil.getCity());
		params.addBodyParameter("county", EasyInfoDatasUtil.getContry());
		params.addBodyParameter("typeId", typeId);
		params.addBodyParameter("content", content);
		params.addBodyParameter("phone", phone);
		params.addBodyParameter("position", position);// '岗位',
		params.addBodyParameter("salary", salary);// '薪资',
		params.addBodyParameter("welfare", welfare);// '待遇',
		params.addBodyParameter("education", education);// '学历',
		params.addBodyParameter("workYear", workYear);// '工作经验',
		params.addBodyParameter("recruitNumber", recruitNumber);// '招聘人数',
		params.addBodyParameter("companyName", companyName);// '公司名称',
		params.addBodyParameter("address", EasyInfoDatasUtil.getProvince()
				+ EasyInfoDatasUtil.getCity() + EasyInfoDatasUtil.getContry());
		httpUtils.send(HttpMethod.POST, EasyInfoApiConstans.EASYINFO_NOTICE,
				params, requestCallBack);
	}

	/**
	 * 发布出租房屋信息
	 * 
	 * @param context
	 * @param typeId
	 * @param title
	 * @param content
	 * @param phone
	 * @param communityName
	 * @param houseType
	 * @param renovation
	 * @param sellPrice
	 * @param houseSize
	 * @param payType
	 * @param basicFactor
	 * @param highlights
	 * @param conditions
	 * @param imgs
	 * @param requestCallBack
	 */
	public static void submitNoticeRentHouse(Context context, String typeId,
			String title, String content, String phone, String communityName,
			String houseType, String renovation, String sellPrice,
			String houseSize, String payType, String basicFactor,
			String highlights, String conditions, List<String> imgs,
			RequestCallBack<String> requestCallBack) {
		HttpUtils httpUtils = EasyInfoHttpUtils.getHttpUtilsInstance();
		RequestParams params = new BaseRequestParams(context).getParams();
		// Shares the stored token, location and name with submitNoticeSaleHouse. It drops the
		// property and community-type fields and adds payType, basicFactor, highlights and
		// conditions.
		params.addBodyParameter("token", EasyInfoDatasUtil.getToken());
		params.addBodyParameter("province", EasyInfoDatasUtil.getProvince());
		params.addBodyParameter("city", EasyInfoDatasUtil.getCity());
		params.addBodyParameter("county", EasyInfoDatasUtil.getContry());
		params.addBodyParameter("typeId", typeId);
		params.addBodyParameter("name", EasyInfoDatasUtil.getCurrentUserName());
		params.addBodyParameter("title", title);
		params.addBodyParameter("content", content);
		params.addBodyParameter("phone", phone);
		params.addBodyParameter("houseType", houseType);// '房屋户型',
		params.addBodyParameter("renovation", renovation);// '房屋装修',
		// The price travels under the key sellPrice here as well, so both house methods fill the
		// same field.
		params.addBodyParameter("sellPrice", sellPrice);
		params.addBodyParameter("houseSize", houseSize);
		params.addBodyParameter("communityName", communityName);
		params.addBodyParameter("payType", payType);
		params.addBodyParameter("basicFactor", basicFactor);
		params.addBodyParameter("highlights", highlights);
		params.addBodyParameter("conditions", conditions);

		params.addBodyParameter("address", EasyInfoDatasUtil.getProvince()
				+ EasyInfoDatasUtil.getCity() + EasyInfoDatasUtil.getContry());

		if (imgs != null && imgs.size() > 1) {// 多张图片上传
			// Same image loop as the other submit methods: a list of three paths yields at most
			// image1 and image2.
			for (int i = 0; i < imgs.size() - 1; i++) {
				File file = new File(imgs.get(i));
				if (file.exists()) {
					params.addBodyParameter("image" + (i + 1), file,
							"image/*");
				}
			}
		}
		httpUtils.send(HttpMethod.POST, EasyInfoApiConstans.EASYINFO_NOTICE,
				params, requestCallBack);
	}

	/**
	 * 获取置顶价格列表
	 * 
	 * @param context
	 * @param requestCallBack
	 */
	public static void getTopMoneyList(Context context,
			RequestCallBack<String> requestCallBack) {
		HttpUtils httpUtils = EasyInfoHttpUtils.getHttpUtilsInstance();
		RequestParams params = new BaseRequestParams(context).getParams();
		// isExcel is always 0 for this call, and no other field is added to the base body.
		params.addBodyParameter("isExcel", "0");
		httpUtils.send(HttpMethod.POST, EasyInfoApiConstans.EASYINFO_TOPMONEYLIST,
				params, requestCallBack);
	}

	/**
	 * 获取用户发布的信息列表
	 * 
	 * @param context
	 * @param token
	 * @param createTime
	 * @param size
	 * @param requestCallBack
	 */
	public static void getMineInformationList(Context context, String token,
			String createTime, String size,
			RequestCallBack<String> requestCallBack) {
		HttpUtils httpUtils = EasyInfoHttpUtils.getHttpUtilsInstance();
		RequestParams params = new BaseRequestParams(context).getParams();
		params.addBodyParameter("token", token);
		// The createTime argument is sent under the key createTim, the key most methods here use.
		params.addBodyParameter("createTim", createTime);
		params.addBodyParameter("size", size);
		httpUtils.send(HttpMethod.POST, EasyInfoApiConstans.EASYINFO_MINENOTICE,
				params, requestCallBack);
	}

	/**
	 * 获取用户点赞的信息列表
	 * 
	 * @param context
	 * @param token
	 * @param page
	 * @param size
	 * @param requestCallBack
	 */
	public static void getMineLikeInformationList(Context context,
			String token, String page, String size,
			RequestCallBack<String> requestCallBack) {
		HttpUtils httpUtils = EasyInfoHttpUtils.getHttpUtilsInstance();
		RequestParams params = new BaseRequestParams(context).getParams();
		params.addBodyParameter("token", token);
		// This list is paged by page and size, whereas getMineInformationList pages by createTim
		// and size.
		params.addBodyParameter("page", page);
		params.addBodyParameter("size", size);
		httpUtils.send(HttpMethod.POST, EasyInfoApiConstans.EASYINFO_MINELIKE,
				params, requestCallBack);
	}

	/**
	 * 删除我发布的信息
	 * 
	 * @param context
	 * @param token
	 * @param createTime
	 * @param requestCallBack
	 */
	public static void deleteInformationList(Context context, String token,
			String createTime, RequestCallBack<String> requestCallBack) {
		HttpUtils httpUtils = EasyInfoHttpUtils.getHttpUtilsInstance();
		RequestParams params = new BaseRequestParams(context).getParams();
		params.addBodyParameter("token", token);
		// The post is identified by the token plus its createTim value, the same pair that
		// addTopInformation and getInformationDetails send.
		params.addBodyParameter("createTim", createTime);
		httpUtils.send(HttpMethod.POST,
				EasyInfoApiConstans.EASYINFO_DELETEINFORMATION, params,
				requestCallBack);
	}

	/**
	 * 置顶我发布的信息
	 * 
	 * @param context
	 * @param token
	 * @param createTime
	 * @param stickDays
	 * @param requestCallBack
	 */
	public static void addTopInformation(Context context, String token,
			String createTime, String stickDays,
			RequestCallBack<String> requestCallBack) {
		HttpUtils httpUtils = EasyInfoHttpUtils.getHttpUtilsInstance();
		RequestParams params = new BaseRequestParams(context).getParams();
		params.addBodyParameter("token", token);
		params.addBodyParameter("createTim", createTime);
		// stickDays is added unconditionally here, unlike submitNotice, which drops an empty
		// value.
		params.addBodyParameter("stickDays", stickDays);
		httpUtils.send(HttpMethod.POST,
				EasyInfoApiConstans.EASYINFO_ADDTOPINFORMATION, params,
				requestCallBack);
	}

	/**
	 * 获取我的收益列表
	 * 
	 * @param context
	 * @param token
	 * @param page
	 * @param size
	 * @param requestCallBack
	 */
	public static void getOrderList(Context context, String token,
			String page, String size, RequestCallBack<String> requestCallBack) {
		HttpUtils httpUtils = EasyInfoHttpUtils.getHttpUtilsInstance();
		RequestParams params = new BaseRequestParams(context).getParams();
		params.addBodyParameter("token", token);
		// Paged by page and size, like getMineLikeInformationList.
		params.addBodyParameter("page", page);
		params.addBodyParameter("size", size);
		httpUtils.send(HttpMethod.POST, EasyInfoApiConstans.EASYINFO_ORDERLIST,
				params, requestCallBack);
	}

	/**
	 * 获取信息详情
	 * 
	 * @param context
	 * @param token
	 * @param createTime
	 * @param requestCallBack
	 */
	public static void getInformationDetails(Context context, String token,
			String createTime, RequestCallBack<String> requestCallBack) {
		HttpUtils httpUtils = EasyInfoHttpUtils.getHttpUtilsInstance();
		RequestParams params = new BaseRequestParams(context).getParams();
		params.addBodyParameter("token", token);
		// Details use the same token and createTim pair as deleteInformationList and
		// addTopInformation, posted to their own endpoint.
		params.addBodyParameter("createTim", createTime);
		httpUtils.send(HttpMethod.POST,
				EasyInfoApiConstans.EASYINFO_INFORMATIONDETAILS, params,
				requestCallBack);
	}

	/**
	 * @param context
	 * @param tipType
	 * @param requestCallBack
	 */
	public static void getMZ(Context context, String tipType,
			RequestCallBack<String> requestCallBack) {
		HttpUtils httpUtils = EasyInfoHttpUtils.getHttpUtilsInstance();
		RequestParams params = new BaseRequestParams(context).getParams();
		// Token and location come from EasyInfoDatasUtil and paging is fixed to page 1 with size
		// 10, so only tipType varies between calls.
		params.addBodyParameter("token", EasyInfoDatasUtil.getToken());
		params.addBodyParameter("tipType", tipType);
		params.addBodyParameter("province", EasyInfoDatasUtil.getProvince());
		params.addBodyParameter("city", EasyInfoDatasUtil.getCity());
		params.addBodyParameter("county", EasyInfoDatasUtil.getContry());
		params.addBodyParameter("page", "1");
		params.addBodyParameter("size", "10");
		httpUtils.send(HttpMethod.POST, EasyInfoApiConstans.EASYINFO_MZ, params,
				requestCallBack);
	}
	
	/**
	 * @param context
	 * @param city
	 * @param lat
	 * @param lng
	 * @param typeId
	 * @param requestCallBack
	 */
	public static void getOrderListBanner(Context context, String city,
			String lat, String lng,String typeId,
			RequestCallBack<String> requestCallBack) {
		HttpUtils httpUtils = EasyInfoHttpUtils.getHttpUtilsInstance();
		RequestParams params = new BaseRequestParams(context).getParams();
		params.addBodyParameter("city", city);
		params.addBodyParameter("lat", lat);
		params.addBodyParameter("lng", lng);
		// type is fixed to the literal 41 and sent beside the caller's typeId. City, lat and lng
		// are passed through as strings, and the request goes to HOME_ADVERT_LIST_V2.
		params.addBodyParameter("type","41");
		params.addBodyParameter("typeId",typeId);
		httpUtils.send(HttpMethod.POST, EasyInfoApiConstans.HOME_ADVERT_LIST_V2,
				params, requestCallBack);
	}
}
