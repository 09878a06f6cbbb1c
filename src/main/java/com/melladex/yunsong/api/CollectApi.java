/*
 * Sends collect-related requests as asynchronous form POSTs through FinalHttp and reports each
 * outcome to the caller's Handler as a Message. Every method follows the same path: it fills
 * AjaxParams, posts to the given url, parses the reply as ResultBaseBean, and picks a success or
 * failure `what` code by whether `code` equals "1". Each method has its own pair of codes. All
 * callbacks write the one static msg_ field and then send it.
 */
package com.melladex.yunsong.api;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.melladex.yunsong.bean.CollectionListBean;
import com.melladex.yunsong.bean.ResultBaseBean;
import com.melladex.yunsong.util.FinalHttp;
import com.melladex.yunsong.util.GsonUtil;
import com.melladex.yunsong.util.LogUtil;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

public class CollectApi {

	/**
	 * Shared by all three methods. Each callback assigns it on every branch and sends it right
	 * away, so it never carries a value from one call into the next.
	 */
	static Message msg_ = null;

	/**
	 * Posts userId, type and itemId. The Handler gets `what` 1038 with the result's data string
	 * when code is "1", and 1039 with a text otherwise.
	 */
	public static void getCollectState(final Handler handler,
			final Context mContext, String userId, String type, String itemId,
			final String url) {
		FinalHttp fh = new FinalHttp();
		final AjaxParams params = new AjaxParams();
		params.put("userId", userId);
		params.put("type", type);
		params.put("itemId", itemId);

		// The post is asynchronous, so this method returns before any Message exists; results
		// arrive only through onSuccess or onFailure.
		fh.post(url, params, new AjaxCallBack<String>() {

			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				// Logs the url followed by the params, for tracing the request that produced this
				// reply.
				LogUtil.showPrint("url:" + url + "&" + params);
				LogUtil.showPrint("onSuccess:" + t);
				try {
					ResultBaseBean result = (ResultBaseBean) GsonUtil
							.getObject(t.toString(), ResultBaseBean.class);
					if (result != null) {
						// The code is compared as a string. If getCode() returns null, equals
						// throws, and the catch below turns that into a 1039 message.
						if (result.getCode().equals("1")) {
							msg_ = handler.obtainMessage(
									1038,
									result.getData());
						} else {
							msg_ = handler.obtainMessage(
									1039,
									result.getDesc());
						}
					} else {
						// Reached when GsonUtil returns null for the body, which is reported with
						// the same 1039 code as a server-side error.
						msg_ = handler.obtainMessage(
								1039,
								"\u6682\u65e0\u6570\u636e\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u6216\u7a0d\u5019\u518d\u8bd5");
					}
				} catch (Exception e) {
					e.printStackTrace();
					// Any exception from parsing or reading the result ends here, so a malformed
					// body still produces exactly one Message.
					msg_ = handler.obtainMessage(
							1039,
							"\u62b1\u6b49\uff0c\u83b7\u53d6\u5931\u8d25\uff0c\u6211\u4eec\u4ecd\u9700\u52aa\u529b\u3002");
				}
				// msg_ has been assigned on every path above, so the Handler always gets one reply
				// per successful HTTP response.
				msg_.sendToTarget();
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				LogUtil.showPrint("onFailure:" + "errorNo=" + errorNo
						+ " strMsg=" + strMsg + " url=" + url);
				// Transport failures reuse 1039, so the Handler cannot tell a network error from a
				// server rejection by `what` alone.
				msg_ = handler.obtainMessage(
						1039,
						"\u6682\u65e0\u6570\u636e\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u6216\u7a0d\u5019\u518d\u8bd5");
				msg_.sendToTarget();
			}
		});
	}
	
	
	/**
	 * Same request shape as getCollectState, with results mapped to 1040 for code "1" and 1041
	 * otherwise.
	 */
	public static void changeCollectState(final Handler handler,
			final Context mContext, String userId, String type, String itemId,
			final String url) {
		FinalHttp fh = new FinalHttp();
		final AjaxParams params = new AjaxParams();
		params.put("userId", userId);
		params.put("type", type);
		params.put("itemId", itemId);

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
							msg_ = handler.obtainMessage(
									1040,
									result.getData());
						} else {
							msg_ = handler.obtainMessage(
									1041,
									result.getDesc());
						}
					} else {
						msg_ = handler.obtainMessage(
								1041,
								"\u6682\u65e0\u6570\u636e\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u6216\u7a0d\u5019\u518d\u8bd5");
					}
				} catch (Exception e) {
					e.printStackTrace();
					msg_ = handler.obtainMessage(
							1041,
							"\u62b1\u6b49\uff0c\u83b7\u53d6\u5931\u8d25\uff0c\u6211\u4eec\u4ecd\u9700\u52aa\u529b\u3002");
				}
				msg_.sendToTarget();
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				LogUtil.showPrint("onFailure:" + "errorNo=" + errorNo
						+ " strMsg=" + strMsg + " url=" + url);
				msg_ = handler.obtainMessage(1041,
						"\u6682\u65e0\u6570\u636e\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u6216\u7a0d\u5019\u518d\u8bd5");
				msg_.sendToTarget();
			}
		});
	}
	
	
	
	
	/**
	 * Posts userId and pageNo. Code "1" yields 1100 with a CollectionListBean as obj, and every
	 * other outcome yields 1101 with a text.
	 */
	public static void getCollectList(final Handler handler,
			final Context mContext, String userId, String pageNo, final String url) {
		FinalHttp fh = new FinalHttp();
		final AjaxParams params = new AjaxParams();
		params.put("userId", userId);
		params.put("pageNo", pageNo);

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
							// The data field is itself parsed a second time into the list bean. If
							// that parse throws, the catch sends 1101; otherwise whatever
							// getObject returns is sent with 1100.
							CollectionListBean list = (CollectionListBean) GsonUtil
									.getObject(result.getData(),
											CollectionListBean.class);
							msg_ = handler.obtainMessage(
									1100, list);
						} else {
							// 没获取到
							msg_ = handler.obtainMessage(
									1101,
									result.getDesc());
						}
					} else {
						msg_ = handler.obtainMessage(
								1101,
								"\u6682\u65e0\u6570\u636e\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u6216\u7a0d\u5019\u518d\u8bd5");
					}
				} catch (Exception e) {
					e.printStackTrace();
					msg_ = handler.obtainMessage(
							1101,
							"\u62b1\u6b49\uff0c\u83b7\u53d6\u5931\u8d25\uff0c\u6211\u4eec\u4ecd\u9700\u52aa\u529b\u3002");
				}
				msg_.sendToTarget();
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				LogUtil.showPrint("onFailure:" + "errorNo=" + errorNo
						+ " strMsg=" + strMsg + " url=" + url);
				// Network failure uses 1101, the same code as an empty or rejected reply.
				msg_ = handler.obtainMessage(1101,
						"\u6682\u65e0\u6570\u636e\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u6216\u7a0d\u5019\u518d\u8bd5");
				msg_.sendToTarget();
			}
		});
	}

	
	
	
}
