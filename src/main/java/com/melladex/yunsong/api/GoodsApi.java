/*
 * Sends goods, cart, order, comment and collection requests to the server and reports each result
 * to the caller's Handler as a Message. Each static method builds form parameters, posts them to
 * the url the caller supplies through FinalHttp, and returns nothing. Every reply is first parsed
 * into a ResultBaseBean envelope, and only a code of "1" counts as success. On success, some
 * methods parse the envelope's data again into a bean or list before sending it. Each method uses
 * a pair of message codes in which the failure code is the success code plus one (for example 1085
 * and 1086), so a handler must watch for both. All callbacks build their Message in the shared
 * static msg_ field and then send it.
 */
package com.melladex.yunsong.api;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.melladex.yunsong.activity.HomeActivity;
import com.melladex.yunsong.bean.BoutiqueGoodsCategory;
import com.melladex.yunsong.bean.CollegeBean;
import com.melladex.yunsong.bean.GoodsBean;
import com.melladex.yunsong.bean.GoodsListResp;
import com.melladex.yunsong.bean.LunBoBean;
import com.melladex.yunsong.bean.OrderBeanListResp;
import com.melladex.yunsong.bean.ResultBaseBean;
import com.melladex.yunsong.bean.ServiceCommentFreshListBean;
import com.melladex.yunsong.util.FinalHttp;
import com.melladex.yunsong.util.GsonUtil;
import com.melladex.yunsong.util.LogUtil;
import com.melladex.yunsong.util.StringUtil;

import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

/**
 * 商品接口
 */
public class GoodsApi {

	/**
	 * Shared by every callback in the class. Each callback assigns a freshly obtained Message here
	 * and sends it right away, so the field only ever holds the most recently built Message.
	 */
	static Message msg_ = null;

	/**
	 * Posts locationId. On success it sends what=1085 with a CollegeBean decoded from the
	 * envelope's data; otherwise it sends what=1086 with a text to show. The Context argument is
	 * not read by the body.
	 */
	public static void getFree(final Handler handler, Context mContext, String locationId, final String url) {
		FinalHttp fh = new FinalHttp();
		AjaxParams params = new AjaxParams();
		params.put("locationId", locationId);

		LogUtil.showPrint("url:" + url + "?" + params);

		fh.post(url, params, new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				LogUtil.showPrint("onSuccess:" + t);
				try {
					// Parses the raw reply into the common envelope. Any exception here or in the
					// checks below goes to the catch block, so a Message is still built and sent.
					ResultBaseBean result = (ResultBaseBean) GsonUtil.getObject(t.toString(), ResultBaseBean.class);

					if (result != null) {
						// Only the exact string "1" is success. For example, a code of "0" leads
						// to what=1086 carrying the server's desc as the text for the user.
						if (result.getCode().equals("1")) {
							// The data part is a second layer of JSON that is decoded separately
							// from the envelope, so its shape must match CollegeBean.
							CollegeBean list = (CollegeBean) GsonUtil.getObject(result.getData(), CollegeBean.class);
							msg_ = handler.obtainMessage(1085, list);
						} else {
							msg_ = handler.obtainMessage(1086,
									result.getDesc());
						}

					} else {
						// Reached when the envelope parses to null. The fixed network hint string
						// is sent in place of a server description.
						msg_ = handler.obtainMessage(1086, "暂无数据，请检查网络或稍候再试");
					}

				} catch (Exception e) {
					// The stack trace is only printed. The handler gets the generic failure text,
					// never the exception itself.
					e.printStackTrace();
					msg_ = handler.obtainMessage(1086, "抱歉，获取失败，我们仍需努力。");
				}
				// The single send point for all three outcomes above, so every path through
				// onSuccess must assign msg_ before it reaches this line.
				msg_.sendToTarget();
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				LogUtil.showPrint("onFailure:errorNo=" + errorNo + " strMsg=" + strMsg + " url=" + url);
				msg_ = handler.obtainMessage(1086, "暂无数据，请检查网络或稍候再试");
				msg_.sendToTarget();
			}

		});

	}

	/**
	 * 获取商品分类列表
	 * 
	 * @param handler
	 * @param mContext
	 * @param url
	 */
	public static void goodCategory_list(final Handler handler, Context mContext, String locationId, final int arg1,
			final String url) {
		// arg1 is an opaque tag from the caller. It is copied onto the success Message only, so
		// the handler can match a returned list to the request that asked for it. Failure Messages
		// never set it.
		FinalHttp fh = new FinalHttp();
		AjaxParams params = new AjaxParams();
		// The locationId argument is sent under the key parentId, so the server reads it as the
		// parent of the categories to list.
		params.put("parentId", locationId);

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
							// The data part is decoded by a dedicated GsonUtil list helper rather
							// than the generic getObject. The handler receives a List of
							// BoutiqueGoodsCategory under what=1087.
							List<BoutiqueGoodsCategory> category = GsonUtil
									.getBoutiqueGoodsCategoryList(result.getData());
							msg_ = handler.obtainMessage(1087, category);
							// This must be set after obtainMessage, because obtainMessage(what,
							// obj) does not take arg1.
							msg_.arg1 = arg1;
						} else {
							msg_ = handler.obtainMessage(1088,
									result.getDesc());
						}

					} else {
						msg_ = handler.obtainMessage(1088,
								"暂无数据，请检查网络或稍候再试");
					}
				} catch (Exception e) {
					e.printStackTrace();
					msg_ = handler.obtainMessage(1088, "抱歉，获取失败，我们仍需努力。");
				}
				msg_.sendToTarget();
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				LogUtil.showPrint("onFailure:errorNo=" + errorNo + " strMsg=" + strMsg + " url=" + url);
				msg_ = handler.obtainMessage(1088, "暂无数据，请检查网络或稍候再试");
				msg_.sendToTarget();
			}

		});

	}

	/**
	 * 获取轮播图
	 * 
	 * @param handler
	 * @param mContext
	 * @param url
	 */
	public static void getLunbo(final Handler handler, Context mContext, final String url) {
		// Sends no parameters. An empty AjaxParams is still passed, so the post has the same shape
		// as the other requests.
		FinalHttp fh = new FinalHttp();
		AjaxParams params = new AjaxParams();

		LogUtil.showPrint("url:" + url + "?" + params);

		fh.post(url, params, new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				// Unlike its neighbours, this logs the raw reply without the onSuccess prefix.
				LogUtil.showPrint(t);
				try {
					ResultBaseBean result = (ResultBaseBean) GsonUtil.getObject(t.toString(), ResultBaseBean.class);

					if (result != null) {
						if (result.getCode().equals("1")) {
							// A successful reply with a non-empty desc also overwrites the static
							// HomeActivity.advertisement. A null or empty desc leaves the earlier
							// value in place, so the value carries over between calls.
							if (!StringUtil.isNullOrEmpty(result.getDesc())) {
								HomeActivity.advertisement = result.getDesc();
							}
							// The data part is decoded into a List of LunBoBean and sent as
							// what=1059. Every other outcome sends what=1060.
							List<LunBoBean> list = GsonUtil.getLunBoList(result.getData());
							msg_ = handler.obtainMessage(1059, list);
						} else {
							msg_ = handler.obtainMessage(1060, result.getDesc());
						}

					} else {
						msg_ = handler.obtainMessage(1060, "暂无数据，请检查网络或稍候再试");
					}
				} catch (Exception e) {
					e.printStackTrace();
					msg_ = handler.obtainMessage(1060, "抱歉，获取失败，我们仍需努力。");
				}
				msg_.sendToTarget();
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				LogUtil.showPrint("onFailure:errorNo=" + errorNo + " strMsg=" + strMsg + " url=" + url);
				msg_ = handler.obtainMessage(1060, "暂无数据，请检查网络或稍候再试");
				msg_.sendToTarget();
			}

		});

	}

	/**
	 * 购物车列表
	 * 
	 * @param handler
	 * @param context
	 * @param userId
	 * @param pageSize
	 * @param url
	 */
	public static void cartList(final Handler handler, Context context, String userId, String pageSize,
			final String url) {
		// Fetches cart items for userId, limited by pageSize. Success sends what=1051 with a List
		// of GoodsBean, and every other outcome sends what=1052 with a text.
		FinalHttp fh = new FinalHttp();
		AjaxParams params = new AjaxParams();
		params.put("userId", userId);
		params.put("pageSize", pageSize);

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
							// Decoded through GsonUtil.getGoodsList, so the data part is expected
							// to be a JSON array of goods.
							List<GoodsBean> resp = GsonUtil.getGoodsList(result.getData());
							msg_ = handler.obtainMessage(1051, resp);
						} else {
							msg_ = handler.obtainMessage(1052, result.getDesc());
						}

					} else {
						msg_ = handler.obtainMessage(1052, result.getDesc());
					}
				} catch (Exception e) {
					e.printStackTrace();
					msg_ = handler.obtainMessage(1052, "抱歉，获取失败，我们仍需努力。");
				}
				msg_.sendToTarget();
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				LogUtil.showPrint("onFailure:errorNo=" + errorNo + " strMsg=" + strMsg + " url=" + url);
				msg_ = handler.obtainMessage(1052, "暂无数据，请检查网络或稍候再试");
				msg_.sendToTarget();
			}

		});

	}

	/**
	 * 删除购物车商品
	 * 
	 * @param handler
	 * @param context
	 * @param id
	 * @param url
	 */
	public static void cartDelete(final Handler handler, Context context, String id, final String url) {
		FinalHttp fh = new FinalHttp();
		// params is final because the success callback refers to it again once the response
		// arrives.
		final AjaxParams params = new AjaxParams();
		params.put("id", id);

		LogUtil.showPrint("url:" + url + "?" + params);

		fh.post(url, params, new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				// Logs the request a second time, with "&" between url and params, right next to
				// the reply body.
				LogUtil.showPrint("url:" + url + "&" + params);
				LogUtil.showPrint("onSuccess:" + t);
				try {
					ResultBaseBean result = (ResultBaseBean) GsonUtil.getObject(t.toString(), ResultBaseBean.class);

					if (result != null) {
						if (result.getCode().equals("1")) {
							// Success carries the server's desc as a text under what=1049, not any
							// decoded data. The handler only learns that the delete went through,
							// plus whatever message the server wrote.
							msg_ = handler.obtainMessage(1049, result.getDesc());
						} else {
							msg_ = handler.obtainMessage(1050,
									result.getDesc());
						}

					} else {
						msg_ = handler.obtainMessage(1050, result.getDesc());
					}
				} catch (Exception e) {
					e.printStackTrace();
					msg_ = handler.obtainMessage(1050, "抱歉，获取失败，我们仍需努力。");
				}
				msg_.sendToTarget();
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				LogUtil.showPrint("onFailure:errorNo=" + errorNo + " strMsg=" + strMsg + " url=" + url);
				msg_ = handler.obtainMessage(1050, "暂无数据，请检查网络或稍候再试");
				msg_.sendToTarget();
			}

		});

	}

	/**
	 * 订单列表
	 * 
	 * @param handler
	 * @param context
	 * @param userId
	 * @param pageNo
	 * @param type
	 * @param url
	 */
	public static void orderList(final Handler handler, Context context, String userId, String pageNo, String type,
			final String url) {
		// Posts userId, type and pageNo. This method logs the request url only inside onSuccess,
		// so a failed request leaves only the onFailure line in the log.
		FinalHttp fh = new FinalHttp();
		final AjaxParams params = new AjaxParams();
		params.put("userId", userId);
		params.put("type", type);
		params.put("pageNo", pageNo);

		fh.post(url, params, new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				LogUtil.showPrint("url:" + url + "?" + params);
				LogUtil.showPrint("onSuccess:" + t);
				try {
					ResultBaseBean result = (ResultBaseBean) GsonUtil.getObject(t.toString(), ResultBaseBean.class);

					if (result != null) {
						if (result.getCode().equals("1")) {
							// The data part is decoded into OrderBeanListResp and sent as
							// what=1053. A non-"1" code sends what=1054 with the server's desc.
							OrderBeanListResp resp = (OrderBeanListResp) GsonUtil.getObject(result.getData(),
									OrderBeanListResp.class);
							msg_ = handler.obtainMessage(1053, resp);
						} else {
							msg_ = handler.obtainMessage(1054, result.getDesc());
						}

					} else {
						msg_ = handler.obtainMessage(1054, result.getDesc());
					}
				} catch (Exception e) {
					e.printStackTrace();
					msg_ = handler.obtainMessage(1054, "抱歉，获取失败，我们仍需努力。");
				}
				msg_.sendToTarget();
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				LogUtil.showPrint("onFailure:errorNo=" + errorNo + " strMsg=" + strMsg + " url=" + url);
				msg_ = handler.obtainMessage(1054, "暂无数据，请检查网络或稍候再试");
				msg_.sendToTarget();
			}

		});

	}

	/**
	 * 取消订单
	 * 
	 * @param handler
	 * @param context
	 * @param id
	 * @param url
	 */
	public static void orderCancle(final Handler handler, Context context, String id, final String url) {
		// Posts the order id. Success sends what=1055 with the server's desc, and every other
		// outcome sends what=1056.
		FinalHttp fh = new FinalHttp();
		AjaxParams params = new AjaxParams();
		params.put("id", id);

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
							msg_ = handler.obtainMessage(1055, result.getDesc());
						} else {
							msg_ = handler.obtainMessage(1056,
									result.getDesc());
						}

					} else {
						// A null envelope here sends a parse-failure text rather than the network
						// hint used by some other methods. This lets the user tell an unreadable
						// reply from a transport failure.
						msg_ = handler.obtainMessage(1056, "抱歉，解析失败，我们仍需努力。");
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
				LogUtil.showPrint("onFailure:errorNo=" + errorNo + " strMsg=" + strMsg + " url=" + url);
				msg_ = handler.obtainMessage(1056, "暂无数据，请检查网络或稍候再试");
				msg_.sendToTarget();
			}

		});

	}

	/**
	 * 确认收货
	 * 
	 * @param handler
	 * @param context
	 * @param id
	 * @param url
	 */
	public static void orderQuerenShouhuo(final Handler handler, Context context, String id, final String url) {
		// Confirms the order given by id. Success sends what=1057 with the server's desc, and
		// every other outcome sends what=1058. As in orderList, the request is only logged after a
		// reply arrives.
		FinalHttp fh = new FinalHttp();
		final AjaxParams params = new AjaxParams();
		params.put("id", id);

		fh.post(url, params, new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				LogUtil.showPrint("url:" + url + "?" + params);
				LogUtil.showPrint("onSuccess:" + t);
				try {
					ResultBaseBean result = (ResultBaseBean) GsonUtil.getObject(t.toString(), ResultBaseBean.class);

					if (result != null) {
						if (result.getCode().equals("1")) {
							msg_ = handler.obtainMessage(1057, result.getDesc());
						} else {
							msg_ = handler.obtainMessage(1058,
									result.getDesc());
						}

					} else {
						msg_ = handler.obtainMessage(1058, result.getDesc());
					}
				} catch (Exception e) {
					e.printStackTrace();
					msg_ = handler.obtainMessage(1058, "抱歉，获取失败，我们仍需努力。");
				}
				msg_.sendToTarget();
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				LogUtil.showPrint("onFailure:errorNo=" + errorNo + " strMsg=" + strMsg + " url=" + url);
				msg_ = handler.obtainMessage(1058, "暂无数据，请检查网络或稍候再试");
				msg_.sendToTarget();
			}

		});

	}

	/**
	 * 获得商品列表
	 * 
	 * @param handler
	 * @param context
	 * @param categoryId
	 *            类目id
	 * @param keyword
	 *            搜索关键字
	 * @param orderType
	 *            排序
	 * @param orderBy
	 *            排序
	 * @param pageNo
	 * @param pageSize
	 * @param url
	 */
	public static void getGoodsList(final Handler handler, Context context, String categoryId, String keyword,
			String orderType,String orderBy, String pageNo, String pageSize, String userId,final String url) {
		// All seven query values are posted as the caller supplies them, with no checks or
		// defaults applied in this method.
		FinalHttp fh = new FinalHttp();
		AjaxParams params = new AjaxParams();
		params.put("categoryId", categoryId);
		// The keyword argument goes out under the key name. The server matches the search text
		// against that field, not a field called keyword.
		params.put("name", keyword);
		params.put("orderType", orderType);
		params.put("orderBy", orderBy);
		params.put("pageNo", pageNo);
		params.put("pageSize", pageSize);
		params.put("userId", userId);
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
							// The data part is decoded into a GoodsListResp and sent as what=1061.
							// Non-"1" codes and exceptions send what=1062.
							GoodsListResp resp = (GoodsListResp) GsonUtil.getObject(result.getData(),
									GoodsListResp.class);
							msg_ = handler.obtainMessage(1061, resp);
						} else {
							msg_ = handler.obtainMessage(1062, result.getDesc());
						}

					} else {
						msg_ = handler.obtainMessage(1062, result.getDesc());
					}
				} catch (Exception e) {
					e.printStackTrace();
					msg_ = handler.obtainMessage(1062, "抱歉，获取失败，我们仍需努力。");
				}
				msg_.sendToTarget();
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				LogUtil.showPrint("onFailure:errorNo=" + errorNo + " strMsg=" + strMsg + " url=" + url);
				msg_ = handler.obtainMessage(1062, "暂无数据，请检查网络或稍候再试");
				msg_.sendToTarget();
			}

		});

	}

	/**
	 * 添加商品进购物车
	 * 
	 * @param handler
	 * @param context
	 * @param goodId
	 * @param userId
	 * @param goodNumber
	 * @param url
	 */
	public static void cartAddGoods(final Handler handler, Context context, String goodId, String userId,
			String goodNumber, final String url) {
		// Adds goodNumber units of goodId to the cart of userId. Success sends what=1063 with the
		// server's desc, and every other outcome sends what=1064.
		FinalHttp fh = new FinalHttp();
		AjaxParams params = new AjaxParams();
		params.put("goodId", goodId);
		params.put("userId", userId);
		// The quantity goes out under the key count, while cartUpdateNumber sends its quantity
		// under goodNumber. Keep the two keys apart when editing either method.
		params.put("count", goodNumber);

		LogUtil.showPrint("url:" + url + "?" + params);

		fh.post(url, params, new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				// Logs only the url here. The parameters were already logged before the post.
				LogUtil.showPrint("url:" + url);
				LogUtil.showPrint("onSuccess:" + t);
				try {
					ResultBaseBean result = (ResultBaseBean) GsonUtil.getObject(t.toString(), ResultBaseBean.class);

					if (result != null) {
						if (result.getCode().equals("1")) {
							msg_ = handler.obtainMessage(1063, result.getDesc());
						} else {
							msg_ = handler.obtainMessage(1064, result.getDesc());
						}

					} else {
						msg_ = handler.obtainMessage(1064, result.getDesc());
					}
				} catch (Exception e) {
					e.printStackTrace();
					msg_ = handler.obtainMessage(1064, "抱歉，获取失败，我们仍需努力。");
				}
				msg_.sendToTarget();
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				LogUtil.showPrint("onFailure:errorNo=" + errorNo + " strMsg=" + strMsg + " url=" + url);
				msg_ = handler.obtainMessage(1064, "暂无数据，请检查网络或稍候再试");
				msg_.sendToTarget();
			}

		});

	}

	/**
	 * 更新购物车数量
	 * 
	 * @param handler
	 * @param context
	 * @param goodId
	 * @param userId
	 * @param goodNumber
	 * @param url
	 */
	public static void cartUpdateNumber(final Handler handler, Context context, String goodId, String userId,
			String goodNumber, final String url) {
		// Sets the cart quantity of goodId for userId to goodNumber. Success sends what=1065 with
		// the server's desc, and every other outcome sends what=1066.
		FinalHttp fh = new FinalHttp();
		AjaxParams params = new AjaxParams();
		params.put("goodId", goodId);
		params.put("userId", userId);
		// The key goodNumber is what the update request expects, unlike the count key used when
		// adding.
		params.put("goodNumber", goodNumber);

		LogUtil.showPrint("url:" + url + "?" + params);

		fh.post(url, params, new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				LogUtil.showPrint("url:" + url);
				LogUtil.showPrint("onSuccess:" + t);
				try {
					ResultBaseBean result = (ResultBaseBean) GsonUtil.getObject(t.toString(), ResultBaseBean.class);

					if (result != null) {
						if (result.getCode().equals("1")) {
							msg_ = handler.obtainMessage(1065, result.getDesc());
						} else {
							msg_ = handler.obtainMessage(1066,
									result.getDesc());
						}

					} else {
						msg_ = handler.obtainMessage(1066,
								result.getDesc());
					}
				} catch (Exception e) {
					e.printStackTrace();
					msg_ = handler.obtainMessage(1066, "抱歉，获取失败，我们仍需努力。");
				}
				msg_.sendToTarget();
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				LogUtil.showPrint("onFailure:errorNo=" + errorNo + " strMsg=" + strMsg + " url=" + url);
				msg_ = handler.obtainMessage(1066, "暂无数据，请检查网络或稍候再试");
				msg_.sendToTarget();
			}

		});

	}

	/**
	 * Takes id before the Context, unlike the other methods, so callers must pass arguments in
	 * this order. Posts the id and replies with what=1067 carrying a single GoodsBean, or
	 * what=1068 with a text.
	 */
	public static void service_get(final Handler handler, String id, Context mContext, final String url) {
		FinalHttp fh = new FinalHttp();
		AjaxParams params = new AjaxParams();
		params.put("id", id);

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
							// The data part is decoded as one GoodsBean object, not a list, so the
							// reply must hold a single goods record.
							GoodsBean list = (GoodsBean) GsonUtil.getObject(result.getData(), GoodsBean.class);
							msg_ = handler.obtainMessage(1067, list);
						} else {
							msg_ = handler.obtainMessage(1068, result.getDesc());
						}

					} else {
						// A null envelope gets the network hint here, matching getFree rather than
						// the parse-failure text used by orderCancle.
						msg_ = handler.obtainMessage(1068, "暂无数据，请检查网络或稍候再试");
					}

				} catch (Exception e) {
					e.printStackTrace();
					msg_ = handler.obtainMessage(1068, "抱歉，获取失败，我们仍需努力。");
				}
				msg_.sendToTarget();
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				LogUtil.showPrint("onFailure:errorNo=" + errorNo + " strMsg=" + strMsg + " url=" + url);
				msg_ = handler.obtainMessage(1068, "暂无数据，请检查网络或稍候再试");
				msg_.sendToTarget();
			}

		});

	}

	public static void getCommentList(final Handler handler, Context mContext, String goodId, String pageNo,
			String pageSize, final String url) {
		// Requests one page of comments for goodId. pageNo and pageSize are posted as strings
		// exactly as given.
		FinalHttp fh = new FinalHttp();
		final AjaxParams params = new AjaxParams();
		params.put("goodId", goodId);
		params.put("pageNo", pageNo);
		params.put("pageSize", pageSize);

		LogUtil.showPrint("url:" + url + "?" + params);

		fh.post(url, params, new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				// Logs the request again with "&" as the separator once the reply is in, because
				// params was made final for this.
				LogUtil.showPrint("url:" + url + "&" + params);
				LogUtil.showPrint("onSuccess:" + t);
				try {
					ResultBaseBean result = (ResultBaseBean) GsonUtil.getObject(t.toString(), ResultBaseBean.class);

					if (result != null) {
						if (result.getCode().equals("1")) {
							// The data part is decoded into ServiceCommentFreshListBean and sent
							// as what=1069. Other outcomes send what=1070 with a text.
							ServiceCommentFreshListBean list = (ServiceCommentFreshListBean) GsonUtil.getObject(
									result.getData(), ServiceCommentFreshListBean.class);
							msg_ = handler.obtainMessage(1069, list);
						} else {
							msg_ = handler.obtainMessage(1070, result.getDesc());
						}

					} else {
						msg_ = handler.obtainMessage(1070, "暂无数据，请检查网络或稍候再试");
					}

				} catch (Exception e) {
					e.printStackTrace();
					msg_ = handler.obtainMessage(1070, "抱歉，获取失败，我们仍需努力。");
				}
				msg_.sendToTarget();
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				LogUtil.showPrint("onFailure:errorNo=" + errorNo + " strMsg=" + strMsg + " url=" + url);
				msg_ = handler.obtainMessage(1070, "暂无数据，请检查网络或稍候再试");
				msg_.sendToTarget();
			}

		});

	}

	/**
	 * 查询收藏
	 * 
	 * @param handler
	 * @param mContext
	 * @param userId
	 * @param type
	 * @param itemId
	 * @param url
	 */
	public static void getCollectState(final Handler handler, Context mContext, String userId, String type,
			String itemId, final String url) {
		// Asks whether userId has collected the item itemId of the given type. Nothing is logged
		// before the post; the request line is written only in onSuccess.
		FinalHttp fh = new FinalHttp();
		final AjaxParams params = new AjaxParams();
		params.put("userId", userId);
		params.put("type", type);
		params.put("itemId", itemId);

		fh.post(url, params, new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);

				LogUtil.showPrint("url:" + url + "?" + params);
				LogUtil.showPrint("onSuccess:" + t);
				try {
					ResultBaseBean result = (ResultBaseBean) GsonUtil.getObject(t.toString(), ResultBaseBean.class);

					if (result != null) {
						if (result.getCode().equals("1")) {
							// The data part goes to the handler exactly as the envelope holds it,
							// without a second decode, so the handler must read the collection
							// state itself.
							msg_ = handler.obtainMessage(1038, result.getData());
						} else {
							msg_ = handler.obtainMessage(1039,
									result.getDesc());
						}

					} else {
						// The failure code 1039 carries either the server's desc, this network
						// hint, or the generic failure text. The handler cannot tell these apart
						// by code alone.
						msg_ = handler.obtainMessage(1039, "暂无数据，请检查网络或稍候再试");
					}

				} catch (Exception e) {
					e.printStackTrace();
					msg_ = handler.obtainMessage(1039, "抱歉，获取失败，我们仍需努力。");
				}
				msg_.sendToTarget();
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				LogUtil.showPrint("onFailure:errorNo=" + errorNo + " strMsg=" + strMsg + " url=" + url);
				msg_ = handler.obtainMessage(1039, "暂无数据，请检查网络或稍候再试");
				msg_.sendToTarget();
			}

		});

	}

	/**
	 * 申请退款
	 * 
	 * @param handler
	 * @param context
	 * @param id
	 * @param reason
	 * @param descr
	 * @param url
	 */
	public static void applyReturnMoney(final Handler handler, Context context, String id, String reason, String descr,
			final String url) {
		// Posts the order id with the refund reason and description text. Success sends what=1142
		// with the server's desc, and every other outcome sends what=1143.
		FinalHttp fh = new FinalHttp();
		AjaxParams params = new AjaxParams();
		params.put("id", id);
		params.put("reason", reason);
		params.put("descr", descr);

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
							msg_ = handler.obtainMessage(1142, result.getDesc());
						} else {
							msg_ = handler.obtainMessage(1143,
									result.getDesc());
						}

					} else {
						// A null envelope sends the parse-failure text, the same way orderCancle
						// handles it.
						msg_ = handler.obtainMessage(1143, "抱歉，解析失败，我们仍需努力。");
					}
				} catch (Exception e) {
					e.printStackTrace();
					msg_ = handler.obtainMessage(1143, "抱歉，获取失败，我们仍需努力。");
				}
				msg_.sendToTarget();
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				LogUtil.showPrint("onFailure:errorNo=" + errorNo + " strMsg=" + strMsg + " url=" + url);
				msg_ = handler.obtainMessage(1143, "暂无数据，请检查网络或稍候再试");
				msg_.sendToTarget();
			}

		});

	}

	/**
	 * 删除订单
	 * 
	 * @param handler
	 * @param context
	 * @param id
	 * @param userId
	 * @param url
	 */
	public static void deleteOrder(final Handler handler, Context context, String id, String userId,
			final String url) {
		// Deletes order id for userId. Success sends what=1146 with the server's desc, and every
		// other outcome sends what=1147.
		FinalHttp fh = new FinalHttp();
		AjaxParams params = new AjaxParams();
		params.put("id", id);
		params.put("userId", userId);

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
							msg_ = handler.obtainMessage(1146, result.getDesc());
						} else {
							msg_ = handler.obtainMessage(1147, result.getDesc());
						}

					} else {
						// A null envelope sends the parse-failure text instead of a server
						// description.
						msg_ = handler.obtainMessage(1147, "抱歉，解析失败，我们仍需努力。");
					}
				} catch (Exception e) {
					e.printStackTrace();
					msg_ = handler.obtainMessage(1147, "抱歉，获取失败，我们仍需努力。");
				}
				msg_.sendToTarget();
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				LogUtil.showPrint("onFailure:errorNo=" + errorNo + " strMsg=" + strMsg + " url=" + url);
				msg_ = handler.obtainMessage(1147, "暂无数据，请检查网络或稍候再试");
				msg_.sendToTarget();
			}

		});

	}

	/**
	 * 提交评论
	 * 
	 * @param handler
	 * @param mContext
	 * @param id
	 * @param comment
	 * @param url
	 */
	public static void saveComment(final Handler handler, Context mContext, String id, String comment,
			final String url) {
		// Posts comment text for the record id. Success sends what=1148 with the server's desc,
		// and every other outcome sends what=1149.
		FinalHttp fh = new FinalHttp();
		AjaxParams params = new AjaxParams();
		params.put("id", id);
		params.put("comment", comment);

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
							msg_ = handler.obtainMessage(1148, result.getDesc());
						} else {
							msg_ = handler.obtainMessage(1149, result.getDesc());
						}

					} else {
						// A null envelope gets the parse-failure text. An exception gets the
						// generic failure text, and a transport failure gets the network hint
						// below, all under what=1149.
						msg_ = handler.obtainMessage(1149, "抱歉，解析失败，我们仍需努力。");
					}
				} catch (Exception e) {
					e.printStackTrace();
					msg_ = handler.obtainMessage(1149, "抱歉，获取失败，我们仍需努力。");
				}
				msg_.sendToTarget();
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				// As elsewhere, the failure details are only logged, and the handler gets the
				// fixed network hint under the failure code 1149.
				super.onFailure(t, errorNo, strMsg);
				LogUtil.showPrint("onFailure:errorNo=" + errorNo + " strMsg=" + strMsg + " url=" + url);
				msg_ = handler.obtainMessage(1149, "暂无数据，请检查网络或稍候再试");
				msg_.sendToTarget();
			}

		});

	}
}
