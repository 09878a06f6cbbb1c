/*
 * Posts order and service-comment requests through FinalHttp and reports each outcome to the
 * caller's Handler as a Message. Each method puts its arguments into AjaxParams and posts them to
 * the given url. The callback parses the reply into a ResultBaseBean; when its code is "1" it
 * either parses the data field into a method-specific bean or passes the description on. Each
 * method uses one success what-code and one failure what-code, and every failure path sends its
 * failure code with a String. Every callback stores its message in the shared static msg_ before
 * sending it.
 */
package com.melladex.yunsong.api;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.melladex.yunsong.bean.GoodOrdersBean;
import com.melladex.yunsong.bean.OrderBeanListResp;
import com.melladex.yunsong.bean.ResultBaseBean;
import com.melladex.yunsong.bean.ServiceCommentFreshListBean;
import com.melladex.yunsong.util.FinalHttp;
import com.melladex.yunsong.util.GsonUtil;
import com.melladex.yunsong.util.LogUtil;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

public class GoodsOrderApi {

	/**
	 * Shared by every callback in this class; each one assigns it and calls sendToTarget within
	 * the same method, so it only holds the most recently built message.
	 */
	static Message msg_ = null;

	/**
	 * Requests one page of orders filtered by status; success sends what 1053 with an
	 * OrderBeanListResp, and every other path sends what 1054 with a String.
	 */
	public static void orderList(final Handler handler, Context mContext,
			String userId, String pageNo, String pageSize, String status,
			final String url) {
		FinalHttp fh = new FinalHttp();
		AjaxParams params = new AjaxParams();
		params.put("userId", userId);
		params.put("pageSize", pageSize);
		params.put("pageNo", pageNo);
		params.put("status", status);
		fh.post(url, params, new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				LogUtil.showPrint("url:" + url + "&" + params);
				LogUtil.showPrint("onSuccess:" + t);
				try {
					ResultBaseBean result = (ResultBaseBean) GsonUtil
							.getObject(t.toString(), ResultBaseBean.class);
					if (result != null) {
						// Only the exact string "1" counts as success; a null code throws here and
						// is reported through the catch block with what 1054.
						if (result.getCode().equals("1")) {
							OrderBeanListResp orderList = (OrderBeanListResp) GsonUtil
									.getObject(result.getData(),
											OrderBeanListResp.class);
							msg_ = handler.obtainMessage(1053, orderList);
						}else{
							msg_ = handler.obtainMessage(1054, result.getDesc());
						}
					}else{
						// A null parse result is reported with the same code and text as a
						// transport failure in onFailure.
						msg_ = handler.obtainMessage(1054, "暂无数据，请检查网络或稍候再试");
					}
				} catch (Exception e) {
					e.printStackTrace();
					// Any exception while parsing the reply or its data field ends here, so every
					// branch leaves msg_ set before sendToTarget below.
					msg_ = handler.obtainMessage(1054, "抱歉，获取失败，我们仍需努力。");
				}
				msg_.sendToTarget();
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				LogUtil.showPrint("onFailure:errorNo=" + errorNo + " strMsg="
						+ strMsg + " url=" + url);
				msg_ = handler.obtainMessage(1054, "暂无数据，请检查网络或稍候再试");
				msg_.sendToTarget();
			}
		});
	}
	
	/**
	 * Fetches one order by id; success sends what 1097 with a GoodOrdersBean, and every failure
	 * path sends what 1098 with a String.
	 */
	public static void orderDetails(final Handler handler, Context mContext,
			String id, final String url) {
		FinalHttp fh = new FinalHttp();
		AjaxParams params = new AjaxParams();
		params.put("id", id);
		fh.post(url, params, new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				LogUtil.showPrint("url:" + url + "&" + params);
				LogUtil.showPrint("onSuccess:" + t);
				try {
					ResultBaseBean result = (ResultBaseBean) GsonUtil
							.getObject(t.toString(), ResultBaseBean.class);
					if (result != null) {
						if (result.getCode().equals("1")) {
							GoodOrdersBean good = (GoodOrdersBean) GsonUtil
									.getObject(result.getData(),
											GoodOrdersBean.class);
							msg_ = handler.obtainMessage(1097, good);
						}else{
							msg_ = handler.obtainMessage(1098, result.getDesc());
						}
					}else{
						msg_ = handler.obtainMessage(1098, "暂无数据，请检查网络或稍候再试");
					}
				} catch (Exception e) {
					e.printStackTrace();
					msg_ = handler.obtainMessage(1098, "抱歉，获取失败，我们仍需努力。");
				}
				msg_.sendToTarget();
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				LogUtil.showPrint("onFailure:errorNo=" + errorNo + " strMsg="
						+ strMsg + " url=" + url);
				msg_ = handler.obtainMessage(1098, "暂无数据，请检查网络或稍候再试");
				msg_.sendToTarget();
			}
		});
	}
	
	/**
	 * Posts an order id and parses no data field: code "1" sends what 1056's counterpart 1055, any
	 * other code sends 1056, both carrying the server's description.
	 */
	public static void orderConsle(final Handler handler, Context mContext,
			String id, final String url) {
		FinalHttp fh = new FinalHttp();
		AjaxParams params = new AjaxParams();
		params.put("id", id);
		fh.post(url, params, new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				LogUtil.showPrint("url:" + url + "&" + params);
				LogUtil.showPrint("onSuccess:" + t);
				try {
					ResultBaseBean result = (ResultBaseBean) GsonUtil
							.getObject(t.toString(), ResultBaseBean.class);
					if (result != null) {
						if (result.getCode().equals("1")) {
							// The success message carries getDesc rather than data, so the handler
							// receives a String for both outcomes.
							msg_ = handler.obtainMessage(1055, result.getDesc());
						}else{
							msg_ = handler.obtainMessage(1056, result.getDesc());
						}
					}else{
						msg_ = handler.obtainMessage(1056, "暂无数据，请检查网络或稍候再试");
					}
				} catch (Exception e) {
					e.printStackTrace();
					msg_ = handler.obtainMessage(1056, "抱歉，获取失败，我们仍需努力。");
				}
				msg_.sendToTarget();
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				LogUtil.showPrint("onFailure:errorNo=" + errorNo + " strMsg="
						+ strMsg + " url=" + url);
				msg_ = handler.obtainMessage(1056, "暂无数据，请检查网络或稍候再试");
				msg_.sendToTarget();
			}
		});
	}
	
	/**
	 * Loads one page of comments for serviceId; success sends what 1069 with a
	 * ServiceCommentFreshListBean, and failures send what 1070 with a String.
	 */
	public static void getCommentList(final Handler handler, final Context mContext,
			String serviceId, String pageNo, String pageSize, final String url) {
		FinalHttp fh = new FinalHttp();
		AjaxParams params = new AjaxParams();
		params.put("serviceId", serviceId);
		params.put("pageNo", pageNo);
		params.put("pageSize", pageSize);

		// The URL is logged here before posting and again in onSuccess, so a successful call
		// prints it twice.
		LogUtil.showPrint("url:" + url + "&" + params);
		fh.post(url, params, new AjaxCallBack<String>() {

			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				LogUtil.showPrint("url:" + url + "&" + params);
				LogUtil.showPrint("onSuccess:" + t);
				try {
					ResultBaseBean result = (ResultBaseBean) GsonUtil.getObject(
							t.toString(), ResultBaseBean.class);
					if (result != null) {
						if (result.getCode().equals("1")) {
							ServiceCommentFreshListBean response = (ServiceCommentFreshListBean) GsonUtil
									.getObject(result.getData(),
											ServiceCommentFreshListBean.class);
							msg_ = handler
									.obtainMessage(
											1069,
											response);
						} else {
							msg_ = handler.obtainMessage(
									1070,
									result.getDesc());
						}
					} else {
						msg_ = handler.obtainMessage(
								1070,
								"暂无数据，请检查网络或稍候再试");
					}
				} catch (Exception e) {
					e.printStackTrace();
					msg_ = handler.obtainMessage(
							1070, "抱歉，获取失败，我们仍需努力。");
				}
				msg_.sendToTarget();
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				LogUtil.showPrint("onFailure:errorNo=" + errorNo + " strMsg="
						+ strMsg + " url=" + url);
				msg_ = handler.obtainMessage(
						1070, "暂无数据，请检查网络或稍候再试");
				msg_.sendToTarget();
			}
		});
	}
	
	/**
	 * Submits the order as one string parameter named order; success sends what 1107 with the
	 * GoodOrdersBean parsed from data, and failures send what 1108.
	 */
	public static void goodOrderSubmit(final Handler handler, final Context mContext,
			String order, final String url) {
		FinalHttp fh = new FinalHttp();
		AjaxParams params = new AjaxParams();
		params.put("order", order);

		// Unlike orderList, orderDetails and orderConsle, this method logs the URL only before
		// posting, not in onSuccess.
		LogUtil.showPrint("url:" + url + "&" + params);
		fh.post(url, params, new AjaxCallBack<String>() {

			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				LogUtil.showPrint("onSuccess:" + t);
				try {
					ResultBaseBean result = (ResultBaseBean) GsonUtil.getObject(
							t.toString(), ResultBaseBean.class);
					if (result != null) {
						if (result.getCode().equals("1")) {
							GoodOrdersBean response = (GoodOrdersBean) GsonUtil
									.getObject(result.getData(),
											GoodOrdersBean.class);
							msg_ = handler.obtainMessage(
									1107,
									response);
						} else {
							msg_ = handler.obtainMessage(
									1108,
									result.getDesc());
						}
					} else {
						msg_ = handler.obtainMessage(
								1108, "暂无数据，请检查网络或稍候再试");
					}
				} catch (Exception e) {
					e.printStackTrace();
					msg_ = handler
							.obtainMessage(1108,
									"抱歉，获取失败，我们仍需努力。");
				}
				msg_.sendToTarget();
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				LogUtil.showPrint("onFailure:errorNo=" + errorNo + " strMsg="
						+ strMsg + " url=" + url);
				msg_ = handler.obtainMessage(1108,
						"暂无数据，请检查网络或稍候再试");
				msg_.sendToTarget();
			}
		});
	}
	

}
