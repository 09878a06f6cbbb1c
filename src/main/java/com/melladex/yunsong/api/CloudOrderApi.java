/*
 * Each static method sends one cloud order request to a caller-given url with FinalHttp and
 * reports the result to the caller's Handler as a Message. Every reply is parsed as
 * ResultBaseBean, and code "1" counts as success. Success sends the method's own `what` (for
 * example 1114), and anything else sends the paired failure `what` one higher (1115) with the
 * server's desc or a fixed Chinese text. The pairs run 1109/1110 and 1114 through 1133 in steps of
 * two, then 1150/1151. Every callback builds its Message in the shared static msg_ field before
 * sending it.
 */
package com.melladex.yunsong.api;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.melladex.yunsong.Constant;
import com.melladex.yunsong.bean.CloudOrderBean;
import com.melladex.yunsong.bean.CloudOrderBeanListResp;
import com.melladex.yunsong.bean.CloudPopChooseBean;
import com.melladex.yunsong.bean.ResultBaseBean;
import com.melladex.yunsong.util.FinalHttp;
import com.melladex.yunsong.util.GsonUtil;
import com.melladex.yunsong.util.LogUtil;
import com.melladex.yunsong.util.StringUtil;

import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

public class CloudOrderApi {

	/**
	 * One static slot shared by every method and callback here; each callback assigns it on every
	 * branch and then sends it.
	 */
	static Message msg_ = null;

	/**
	 * Posts to url with no parameters. A non-empty List<CloudPopChooseBean> in the reply's data
	 * goes to the handler as 1109, and every other outcome goes as 1110 with a String.
	 */
	public static void getSendCategory(final Handler handler, final Context context, final String url) {
		FinalHttp fh = new FinalHttp();
		// FinalHttp calls back once per request with either onSuccess or onFailure, so the handler
		// gets one message per call.
		fh.post(url, new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				LogUtil.showPrint("onSuccess:" + t);
				try {
					// Any exception thrown in this block, such as one from a malformed body, is
					// caught below and turned into the generic 1110 text, so a message still goes
					// out.
					ResultBaseBean result = (ResultBaseBean) GsonUtil.getObject(t.toString(), ResultBaseBean.class);
					if (result != null) {
						if (result.getCode().equals("1")) {
							List<CloudPopChooseBean> list = GsonUtil.getSendGoodsCategoryList(result.getData());
							// An empty list counts as failure here: code "1" with zero categories
							// sends 1110 "返回数据为空" (returned data is empty), not 1109.
							if (list != null && list.size() > 0) {
								msg_ = handler.obtainMessage(1109, list);
							} else {
								msg_ = handler.obtainMessage(1110, "返回数据为空");
							}
						} else {
							msg_ = handler.obtainMessage(1110, result.getDesc());
						}
					} else {
						// A body that parses to null gets the same "check the network or try
						// later" text that onFailure uses. The handler therefore can't tell an
						// unparsable reply from a network error.
						msg_ = handler.obtainMessage(1110, "暂无数据，请检查网络或稍候再试");
					}
				} catch (Exception e) {
					e.printStackTrace();
					msg_ = handler.obtainMessage(1110, "抱歉，获取失败，我们仍需努力。");
				}
				// Every branch above assigns msg_, so exactly one Message is sent per success
				// callback.
				msg_.sendToTarget();
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				LogUtil.showPrint("onFailure:errorNo=" + errorNo + " strMsg=" + strMsg + " url=" + url);
				// This network failure sends 1110, the same code used by the other failure paths in
				// this method.
				msg_ = handler.obtainMessage(1110, "暂无数据，请检查网络或稍候再试");
				msg_.sendToTarget();
			}
		});
	}

	/**
	 * Sends 21 order fields under their own names, with no checks in this method. Code "1" sends
	 * 1114 carrying the CloudOrderBean parsed from data, and every other outcome sends 1115 with a
	 * String.
	 */
	public static void saveCloudOrder(final Handler handler, final Context mContext, final String id, final String payType, 
			final String fetchTime, final String itemType, final String itemName, final String itemWeight, final String itemCost, 
			final String shipType, final String fromAddr, final String toAddr, final String from, final String to, final String fee, 
			final String userId, final String fromName, final String fromPhone, final String toName, final String toPhone, final String descr, 
			final String images1, final String locationId, final String url) {
		
		FinalHttp fh = new FinalHttp();
		AjaxParams params = new AjaxParams();
		params.put("id", id);
		params.put("payType", payType);
		params.put("fetchTime", fetchTime);
		params.put("itemType", itemType);
		params.put("itemName", itemName);
		params.put("itemWeight", itemWeight);
		params.put("itemCost", itemCost);
		params.put("shipType", shipType);
		params.put("fromAddr", fromAddr);
		params.put("toAddr", toAddr);
		params.put("from", from);
		params.put("to", to);
		params.put("fee", fee);
		params.put("userId", userId);
		params.put("fromName", fromName);
		params.put("fromPhone", fromPhone);
		params.put("toName", toName);
		params.put("toPhone", toPhone);
		params.put("descr", descr);
		params.put("images1", images1);
		params.put("locationId", locationId);

		// The "?"-joined form is only for the log line; the parameters travel in the POST body.
		LogUtil.showPrint("url:" + url + "?" + params);
		fh.post(url, params, new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				LogUtil.showPrint("onSuccess:" + t);
				try {
					ResultBaseBean result = (ResultBaseBean) GsonUtil.getObject(t.toString(), ResultBaseBean.class);
					if (result != null) {
						if (result.getCode().equals("1")) {
							// Unlike getYunOrderGet, the parsed bean is passed on without a null
							// test, so the 1114 handler receives whatever getObject returns.
							CloudOrderBean bean = (CloudOrderBean) GsonUtil.getObject(result.getData(), CloudOrderBean.class);
							msg_ = handler.obtainMessage(1114, bean);
						} else {
							msg_ = handler.obtainMessage(1115, result.getDesc());
						}
					} else {
						msg_ = handler.obtainMessage(1115, "暂无数据，请检查网络或稍候再试");
					}
				} catch (Exception e) {
					e.printStackTrace();
					msg_ = handler.obtainMessage(1115, "抱歉，获取失败，我们仍需努力。");
				}
				msg_.sendToTarget();
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				LogUtil.showPrint("onFailure:errorNo=" + errorNo + " strMsg=" + strMsg + " url=" + url);
				msg_ = handler.obtainMessage(1115, "暂无数据，请检查网络或稍候再试");
				msg_.sendToTarget();
			}
		});
	}
	
	
	/**
	 * Posts id, payType and payPassword. Code "1" sends 1116 with the server's desc as text, and
	 * every other outcome sends 1117.
	 */
	public static void pay(final Handler handler, final Context mContext, final String id, final String payType, final String payPassword, final String url) {
		
		FinalHttp fh = new FinalHttp();
		AjaxParams params = new AjaxParams();
		params.put("id", id);
		params.put("payType", payType);
		params.put("payPassword", payPassword);

		// params carry the pay password, so only the url is logged
		LogUtil.showPrint("url:" + url);
		// On success the Message carries only the server's desc string, not a data object, so the
		// handler shows text rather than reading an order.
		fh.post(url, params, new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				LogUtil.showPrint("onSuccess:" + t);
				try {
					ResultBaseBean result = (ResultBaseBean) GsonUtil.getObject(t.toString(), ResultBaseBean.class);
					if (result != null) {
						if (result.getCode().equals("1")) {
							msg_ = handler.obtainMessage(1116, result.getDesc());
						} else {
							msg_ = handler.obtainMessage(1117, result.getDesc());
						}
					} else {
						msg_ = handler.obtainMessage(1117, "暂无数据，请检查网络或稍候再试");
					}
				} catch (Exception e) {
					e.printStackTrace();
					msg_ = handler.obtainMessage(1117, "抱歉，获取失败，我们仍需努力。");
				}
				msg_.sendToTarget();
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				LogUtil.showPrint("onFailure:errorNo=" + errorNo + " strMsg=" + strMsg + " url=" + url);
				msg_ = handler.obtainMessage(1117, "暂无数据，请检查网络或稍候再试");
				msg_.sendToTarget();
			}
		});
	}
	
	/**
	 * 获取单列表
	 */
	public static void getYunOrderList(final Handler handler, final Context context, final String userId, 
			final String senderId, final String status, final String pageNo, final String url) {
		// Code "1" with data that parses to a CloudOrderBeanListResp sends 1118. Data that parses
		// to null, a non-"1" code, an unparsable body and network failure all send 1119.
		FinalHttp fh = new FinalHttp();
		AjaxParams params = new AjaxParams();
		// userId is sent only when it is non-empty. The same call then serves requests keyed by
		// sender alone, while senderId, status and pageNo are always sent, even when null.
		if(!StringUtil.isNullOrEmpty(userId)) {
			params.put("userId", userId);
		}
		params.put("senderId", senderId);
		params.put("status", status);
		params.put("pageNo", pageNo);

		// The request is logged before sending. Later methods in this class log only the reply.
		LogUtil.showPrint("url:" + url + "?" + params);
		fh.post(url, params, new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				LogUtil.showPrint("onSuccess:" + t);
				try {
					ResultBaseBean result = (ResultBaseBean) GsonUtil.getObject(t.toString(), ResultBaseBean.class);
					if (result != null) {
						if (result.getCode().equals("1")) {
							// Only a null result is rejected. A page with no orders still arrives
							// as 1118, so the caller must check the list inside for emptiness.
							CloudOrderBeanListResp list = (CloudOrderBeanListResp) GsonUtil.getObject(result.getData(), CloudOrderBeanListResp.class);
							if (list != null) {
								msg_ = handler.obtainMessage(1118, list);
							} else {
								msg_ = handler.obtainMessage(1119, "返回数据为空");
							}
						} else {
							msg_ = handler.obtainMessage(1119, result.getDesc());
						}
					} else {
						msg_ = handler.obtainMessage(1119, "暂无数据，请检查网络或稍候再试");
					}
				} catch (Exception e) {
					e.printStackTrace();
					msg_ = handler.obtainMessage(1119, "抱歉，获取失败，我们仍需努力。");
				}
				msg_.sendToTarget();
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				LogUtil.showPrint("onFailure:errorNo=" + errorNo + " strMsg=" + strMsg + " url=" + url);
				msg_ = handler.obtainMessage(1119, "暂无数据，请检查网络或稍候再试");
				msg_.sendToTarget();
			}
		});
	}
	
	
	/**
	 * 获取单信息
	 */
	public static void getYunOrderGet(final Handler handler, final Context context, final String id, final String url) {
		// Fetches one order by id. Success sends 1120 with a CloudOrderBean, and every other
		// outcome sends 1121 with a String.
		FinalHttp fh = new FinalHttp();
		AjaxParams params = new AjaxParams();
		params.put("id", id);

		fh.post(url, params, new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				LogUtil.showPrint("onSuccess:" + t);
				try {
					ResultBaseBean result = (ResultBaseBean) GsonUtil.getObject(t.toString(), ResultBaseBean.class);
					if (result != null) {
						if (result.getCode().equals("1")) {
							// Null data with code "1" is reported as 1121 "未获取到相关数据,云单可能已被删除" (no
							// data found, the cloud order may have been deleted), not as a network
							// problem.
							CloudOrderBean list = (CloudOrderBean) GsonUtil.getObject(result.getData(), CloudOrderBean.class);
							if (list != null) {
								msg_ = handler.obtainMessage(1120, list);
							} else {
								msg_ = handler.obtainMessage(1121, "未获取到相关数据,云单可能已被删除");
							}
						} else {
							msg_ = handler.obtainMessage(1121, result.getDesc());
						}
					} else {
						msg_ = handler.obtainMessage(1121, "暂无数据，请检查网络或稍候再试");
					}
				} catch (Exception e) {
					e.printStackTrace();
					msg_ = handler.obtainMessage(1121, "抱歉，获取失败，我们仍需努力。");
				}
				msg_.sendToTarget();
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				LogUtil.showPrint("onFailure:errorNo=" + errorNo + " strMsg=" + strMsg + " url=" + url);
				msg_ = handler.obtainMessage(1121, "暂无数据，请检查网络或稍候再试");
				msg_.sendToTarget();
			}
		});
	}
	
	/**
	 * 接单 
	 */
	public static void yunOrderAccept(final Handler handler, final Context context, final String id, final String senderId, final String url) {
		// Posts the order id with senderId. Success sends 1122 with the server's desc, and every
		// other outcome sends 1123.
		FinalHttp fh = new FinalHttp();
		AjaxParams params = new AjaxParams();
		params.put("id", id);
		params.put("senderId", senderId);

		fh.post(url, params, new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				LogUtil.showPrint("onSuccess:" + t);
				try {
					ResultBaseBean result = (ResultBaseBean) GsonUtil.getObject(t.toString(), ResultBaseBean.class);
					if (result != null) {
						if (result.getCode().equals("1")) {
							msg_ = handler.obtainMessage(1122, result.getDesc());
						} else {
							// Code "69" is the one failure code handled apart. Its message carries
							// Constant.ApplyCloudSender instead of the server's desc, so the
							// handler can compare obj against that constant to single out this
							// case. Example: a reply with code "69" sends 1123 with obj ==
							// Constant.ApplyCloudSender, while a reply with code "0" sends 1123
							// with the reply's desc.
							if("69".equals(result.getCode())) {
								msg_ = handler.obtainMessage(1123, Constant.ApplyCloudSender);
							} else {
								msg_ = handler.obtainMessage(1123, result.getDesc());
							}
						}
					} else {
						// Null parse and the catch below still use the ordinary 1123 texts, so
						// only a real "69" reply yields the constant.
						msg_ = handler.obtainMessage(1123, "暂无数据，请检查网络或稍候再试");
					}
				} catch (Exception e) {
					e.printStackTrace();
					msg_ = handler.obtainMessage(1123, "抱歉，获取失败，我们仍需努力。");
				}
				msg_.sendToTarget();
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				LogUtil.showPrint("onFailure:errorNo=" + errorNo + " strMsg=" + strMsg + " url=" + url);
				msg_ = handler.obtainMessage(1123, "暂无数据，请检查网络或稍候再试");
				msg_.sendToTarget();
			}
		});
	}
	
	/**
	 * 撤单
	 */
	public static void yunOrderCancel(final Handler handler, final Context context, final String id, final String type, final String url) {
		// Posts id and type as given. Success sends 1124 with desc, and every other outcome sends
		// 1125.
		FinalHttp fh = new FinalHttp();
		AjaxParams params = new AjaxParams();
		params.put("id", id);
		params.put("type", type);

		fh.post(url, params, new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				LogUtil.showPrint("onSuccess:" + t);
				try {
					ResultBaseBean result = (ResultBaseBean) GsonUtil.getObject(t.toString(), ResultBaseBean.class);
					if (result != null) {
						// As in the other status calls, the success message carries the server's
						// desc text, not an updated order object.
						if (result.getCode().equals("1")) {
							msg_ = handler.obtainMessage(1124, result.getDesc());
						} else {
							msg_ = handler.obtainMessage(1125, result.getDesc());
						}
					} else {
						msg_ = handler.obtainMessage(1125, "暂无数据，请检查网络或稍候再试");
					}
				} catch (Exception e) {
					e.printStackTrace();
					msg_ = handler.obtainMessage(1125, "抱歉，获取失败，我们仍需努力。");
				}
				msg_.sendToTarget();
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				LogUtil.showPrint("onFailure:errorNo=" + errorNo + " strMsg=" + strMsg + " url=" + url);
				msg_ = handler.obtainMessage(1125, "暂无数据，请检查网络或稍候再试");
				msg_.sendToTarget();
			}
		});
	}

	/**
	 * 拒单
	 */
	public static void yunOrderReject(final Handler handler, final Context context, final String id, final String rejectReason, final String url) {
		// Posts id and rejectReason. Success sends 1126 with desc, and every other outcome sends
		// 1127.
		FinalHttp fh = new FinalHttp();
		AjaxParams params = new AjaxParams();
		params.put("id", id);
		params.put("rejectReason", rejectReason);

		fh.post(url, params, new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				LogUtil.showPrint("onSuccess:" + t);
				try {
					ResultBaseBean result = (ResultBaseBean) GsonUtil.getObject(t.toString(), ResultBaseBean.class);
					if (result != null) {
						// String.equals is case- and space-sensitive, so a code such as " 1"
						// counts as failure and sends 1127 with its desc.
						if (result.getCode().equals("1")) {
							msg_ = handler.obtainMessage(1126, result.getDesc());
						} else {
							msg_ = handler.obtainMessage(1127, result.getDesc());
						}
					} else {
						msg_ = handler.obtainMessage(1127, "暂无数据，请检查网络或稍候再试");
					}
				} catch (Exception e) {
					e.printStackTrace();
					msg_ = handler.obtainMessage(1127, "抱歉，获取失败，我们仍需努力。");
				}
				msg_.sendToTarget();
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				LogUtil.showPrint("onFailure:errorNo=" + errorNo + " strMsg=" + strMsg + " url=" + url);
				msg_ = handler.obtainMessage(1127, "暂无数据，请检查网络或稍候再试");
				msg_.sendToTarget();
			}
		});
	}
	
	/**
	 * 取货
	 */
	public static void yunOrderFetch(final Handler handler, final Context context, final String id, final String url) {
		// Posts only the order id. Success sends 1128 with desc, and every other outcome sends
		// 1129.
		FinalHttp fh = new FinalHttp();
		AjaxParams params = new AjaxParams();
		params.put("id", id);

		fh.post(url, params, new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				LogUtil.showPrint("onSuccess:" + t);
				try {
					ResultBaseBean result = (ResultBaseBean) GsonUtil.getObject(t.toString(), ResultBaseBean.class);
					if (result != null) {
						if (result.getCode().equals("1")) {
							// Success is decided only by code "1". Any data in the reply is
							// ignored, and the handler gets desc as text.
							msg_ = handler.obtainMessage(1128, result.getDesc());
						} else {
							msg_ = handler.obtainMessage(1129, result.getDesc());
						}
					} else {
						msg_ = handler.obtainMessage(1129, "暂无数据，请检查网络或稍候再试");
					}
				} catch (Exception e) {
					e.printStackTrace();
					msg_ = handler.obtainMessage(1129, "抱歉，获取失败，我们仍需努力。");
				}
				msg_.sendToTarget();
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				LogUtil.showPrint("onFailure:errorNo=" + errorNo + " strMsg=" + strMsg + " url=" + url);
				msg_ = handler.obtainMessage(1129, "暂无数据，请检查网络或稍候再试");
				msg_.sendToTarget();
			}
		});
	}
	
	/**
	 * 已送达
	 */
	public static void yunOrderArrive(final Handler handler, final Context context, final String id, final String images2, final String url) {
		// Posts id and images2, passing the images2 string on as given. Success sends 1130 with
		// desc, and every other outcome sends 1131.
		FinalHttp fh = new FinalHttp();
		AjaxParams params = new AjaxParams();
		params.put("id", id);
		params.put("images2", images2);

		fh.post(url, params, new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				LogUtil.showPrint("onSuccess:" + t);
				try {
					ResultBaseBean result = (ResultBaseBean) GsonUtil.getObject(t.toString(), ResultBaseBean.class);
					if (result != null) {
						if (result.getCode().equals("1")) {
							// The success path carries only desc, so a caller that needs the
							// stored images2 must fetch the order again, for example with
							// getYunOrderGet.
							msg_ = handler.obtainMessage(1130, result.getDesc());
						} else {
							msg_ = handler.obtainMessage(1131, result.getDesc());
						}
					} else {
						msg_ = handler.obtainMessage(1131, "暂无数据，请检查网络或稍候再试");
					}
				} catch (Exception e) {
					e.printStackTrace();
					msg_ = handler.obtainMessage(1131, "抱歉，获取失败，我们仍需努力。");
				}
				msg_.sendToTarget();
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				LogUtil.showPrint("onFailure:errorNo=" + errorNo + " strMsg=" + strMsg + " url=" + url);
				msg_ = handler.obtainMessage(1131, "暂无数据，请检查网络或稍候再试");
				msg_.sendToTarget();
			}
		});
	}
	
	/**
	 * 完成单
	 */
	public static void yunOrderComplete(final Handler handler, final Context context, final String id, final String url) {
		// Posts only the order id. Success sends 1132 with desc, and every other outcome sends
		// 1133.
		FinalHttp fh = new FinalHttp();
		AjaxParams params = new AjaxParams();
		params.put("id", id);

		fh.post(url, params, new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				LogUtil.showPrint("onSuccess:" + t);
				try {
					ResultBaseBean result = (ResultBaseBean) GsonUtil.getObject(t.toString(), ResultBaseBean.class);
					if (result != null) {
						if (result.getCode().equals("1")) {
							msg_ = handler.obtainMessage(1132, result.getDesc());
						} else {
							msg_ = handler.obtainMessage(1133, result.getDesc());
						}
					} else {
						msg_ = handler.obtainMessage(1133, "暂无数据，请检查网络或稍候再试");
					}
				} catch (Exception e) {
					// As in every callback here, the stack trace is printed and the handler
					// receives the generic "sorry, fetch failed" text, not the exception.
					e.printStackTrace();
					msg_ = handler.obtainMessage(1133, "抱歉，获取失败，我们仍需努力。");
				}
				msg_.sendToTarget();
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				LogUtil.showPrint("onFailure:errorNo=" + errorNo + " strMsg=" + strMsg + " url=" + url);
				msg_ = handler.obtainMessage(1133, "暂无数据，请检查网络或稍候再试");
				msg_.sendToTarget();
			}
		});
	}
	
	
	/**
	 * 删除单
	 */
	public static void yunOrderDelete(final Handler handler, final Context context, final String id, final String url) {
		// Posts only the order id. Its codes jump to 1150 (success, desc) and 1151 (failure)
		// instead of continuing after 1133, so handlers must match these values exactly.
		FinalHttp fh = new FinalHttp();
		AjaxParams params = new AjaxParams();
		params.put("id", id);

		fh.post(url, params, new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				LogUtil.showPrint("onSuccess:" + t);
				try {
					ResultBaseBean result = (ResultBaseBean) GsonUtil.getObject(t.toString(), ResultBaseBean.class);
					if (result != null) {
						if (result.getCode().equals("1")) {
							msg_ = handler.obtainMessage(1150, result.getDesc());
						} else {
							msg_ = handler.obtainMessage(1151, result.getDesc());
						}
					} else {
						msg_ = handler.obtainMessage(1151, "暂无数据，请检查网络或稍候再试");
					}
				} catch (Exception e) {
					e.printStackTrace();
					msg_ = handler.obtainMessage(1151, "抱歉，获取失败，我们仍需努力。");
				}
				// Sent through the handler given to this call. The shared msg_ is only a holder,
				// and obtainMessage sets the target.
				msg_.sendToTarget();
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				LogUtil.showPrint("onFailure:errorNo=" + errorNo + " strMsg=" + strMsg + " url=" + url);
				msg_ = handler.obtainMessage(1151, "暂无数据，请检查网络或稍候再试");
				msg_.sendToTarget();
			}
		});
	}
	
}
