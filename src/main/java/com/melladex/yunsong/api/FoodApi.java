/*
 * Wraps the food-ordering HTTP endpoints and reports each result to the caller through an Android
 * Handler rather than a return value. Every public method builds form parameters, POSTs them with
 * FinalHttp and gets an AjaxCallBack back. That callback decodes the response envelope into
 * ResultBaseBean with GsonUtil, then decodes the envelope's data field into the bean type for that
 * call. Each method owns a pair of message codes: the first means success, the second means
 * failure and carries a text. Every callback stores its message in the shared static msg_ and
 * sends it straight away, so the caller's Handler must switch on these codes.
 */
package com.melladex.yunsong.api;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.melladex.yunsong.bean.FoodBean;
import com.melladex.yunsong.bean.FoodConstantBean;
import com.melladex.yunsong.bean.FoodListResp;
import com.melladex.yunsong.bean.FoodOrderBean;
import com.melladex.yunsong.bean.FoodOrderListBean;
import com.melladex.yunsong.bean.GoodsCategoryBean;
import com.melladex.yunsong.bean.ResultBaseBean;
import com.melladex.yunsong.util.FinalHttp;
import com.melladex.yunsong.util.GsonUtil;
import com.melladex.yunsong.util.LogUtil;

import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

public class FoodApi {

	/**
	 * Shared by every callback in this class: each path first assigns it with
	 * handler.obtainMessage and then calls sendToTarget on it, so it only carries a meaningful
	 * value between those two steps.
	 */
	static Message msg_ = null;

	/**
	 * 查询菜品的详细信息
	 * 
	 * @param handler
	 * @param mContext
	 * @param shopId
	 */
	public static void getFoodDetail(final Handler handler, Context mContext,
			String shopId, String url) {
		// A new FinalHttp and a new parameter set are made on every call, so concurrent requests
		// keep no client state in common.
		FinalHttp fh = new FinalHttp();
		final AjaxParams params = new AjaxParams();
		params.put("id", shopId);
		// The result comes back only through the handler: 1036 with a decoded FoodBean on success,
		// or 1037 with a display string otherwise.
		fh.post(url, params, new AjaxCallBack<String>() {

			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				// Logs the URL plus the form parameters joined by "&", which helps to replay the
				// request by hand.
				LogUtil.showPrint("url:" + url + "&" + String.valueOf(params));
				LogUtil.showPrint("onSuccess:" + t);
				try {
					// The raw body is first read as the generic envelope; only its data field is
					// decoded again into the specific bean below.
					ResultBaseBean result = (ResultBaseBean) GsonUtil
							.getObject(t.toString(),
									ResultBaseBean.class);
					if (result != null) {
						// Only the exact string "1" counts as success. For example, a code of "0"
						// or "200" falls into the else branch and forwards the server's desc text
						// with code 1037.
						if (result.getCode().equals("1")) {
							FoodBean list = (FoodBean) GsonUtil
									.getObject(result.getData(),
											FoodBean.class);
							// The decoded FoodBean becomes the message's obj, so the receiver
							// casts msg.obj back to FoodBean.
							msg_ = handler.obtainMessage(
									1036, list);
						} else {
							msg_ = handler.obtainMessage(1037,
									result.getDesc());
						}
					} else {
						// A null envelope is reported with the same fallback text that onFailure
						// uses, so the caller cannot tell an empty body from a network failure.
						msg_ = handler.obtainMessage(1037,
								"暂无数据，请检查网络或稍候再试");
					}

				} catch (Exception e) {
					e.printStackTrace();
					msg_ = handler.obtainMessage(1037,
							"抱歉，获取失败，我们仍需努力。");
				}
				// Sends the message on the handler's own thread, so the UI code reading it needs
				// no locking of its own.
				msg_.sendToTarget();
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				LogUtil.showPrint("onFailure:errorNo=" + errorNo + " strMsg="
						+ strMsg + " url=" + url);
				// A transport failure skips decoding entirely and always yields 1037 with the
				// fallback text; errorNo and strMsg go only to the log.
				msg_ = handler.obtainMessage(1037,
						"暂无数据，请检查网络或稍候再试");
				msg_.sendToTarget();
			}

		});
	}

	/**
	 * 根据分类查询商品
	 * 
	 * @param handler
	 * @param mContext
	 */
	public static void getFoodList(final Handler handler, Context mContext,
			String name, String locationId, String categoryId, String pageNo,
			String pageSize, String orderBy, String orderType, String url) {
		FinalHttp fh = new FinalHttp();
		final AjaxParams params = new AjaxParams();
		// The seven filter, paging and sort values are passed through as strings without checks,
		// so paging arithmetic and sort meaning are left to the server.
		params.put("name", name);
		params.put("locationId", locationId);
		params.put("categoryId", categoryId);
		params.put("pageNo", pageNo);
		params.put("pageSize", pageSize);
		params.put("orderBy", orderBy);
		params.put("orderType", orderType);

		// Unlike getFoodDetail, the request is logged before it is sent rather than inside
		// onSuccess.
		LogUtil.showPrint("url:" + url + "&" + params);
		fh.post(url, params, new AjaxCallBack<String>() {

			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				LogUtil.showPrint("onSuccess:" + t);
				try {
					ResultBaseBean result = (ResultBaseBean) GsonUtil
							.getObject(t.toString(),
									ResultBaseBean.class);
					if (result != null) {
						if (result.getCode().equals("1")) {
							// The data is decoded into FoodListResp and sent as 1047; every
							// failure path sends 1048 with a text.
							FoodListResp list = (FoodListResp) GsonUtil
									.getObject(result.getData(),
											FoodListResp.class);
							msg_ = handler
									.obtainMessage(
											1047,
											list);
						} else {
							msg_ = handler.obtainMessage(
									1048,
									result.getDesc());
						}
					} else {
						msg_ = handler.obtainMessage(
								1048,
								"暂无数据，请检查网络或稍候再试");
					}

				} catch (Exception e) {
					e.printStackTrace();
					msg_ = handler.obtainMessage(
							1048,
							"抱歉，获取失败，我们仍需努力。");
				}
				msg_.sendToTarget();
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				LogUtil.showPrint("onFailure:errorNo=" + errorNo + " strMsg="
						+ strMsg + " url=" + url);
				msg_ = handler.obtainMessage(
						1048,
						"暂无数据，请检查网络或稍候再试");
				msg_.sendToTarget();
			}

		});
	}
	
	/**
	 * 根据位置ID获取分类列表
	 * 
	 * @param handler
	 * @param mContext
	 */
	public static void getFoodCategoryList(final Handler handler, Context mContext,
			String locationId, String url) {
		FinalHttp fh = new FinalHttp();
		final AjaxParams params = new AjaxParams();
		params.put("locationId", locationId);
		// The paging is fixed to the first page with a page size of 100, so the caller cannot ask
		// for further pages through this method.
		params.put("pageNo", "1");
		params.put("pageSize", "100");
		LogUtil.showPrint("url:" + url + "&" + params);
		fh.post(url, params, new AjaxCallBack<String>() {

			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				LogUtil.showPrint("onSuccess:" + t);
				try {
					ResultBaseBean result = (ResultBaseBean) GsonUtil
							.getObject(t.toString(),
									ResultBaseBean.class);
					if (result != null) {
						if (result.getCode().equals("1")) {
							// The category list goes through a GsonUtil helper that returns a List
							// of GoodsCategoryBean, and it is sent as code 1045.
							List<GoodsCategoryBean> list =GsonUtil.getFoodCategoryList(result.getData());
							msg_ = handler
									.obtainMessage(
											1045,
											list);
						} else {
							msg_ = handler.obtainMessage(
									1046,
									result.getDesc());
						}
					} else {
						msg_ = handler.obtainMessage(
								1046,
								"暂无数据，请检查网络或稍候再试");
					}

				} catch (Exception e) {
					e.printStackTrace();
					msg_ = handler.obtainMessage(
							1046,
							"抱歉，获取失败，我们仍需努力。");
				}
				msg_.sendToTarget();
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				LogUtil.showPrint("onFailure:errorNo=" + errorNo + " strMsg="
						+ strMsg + " url=" + url);
				msg_ = handler.obtainMessage(
						1046,
						"暂无数据，请检查网络或稍候再试");
				msg_.sendToTarget();
			}

		});
	}
	
	/**
	 * 餐厅系统变量
	 * 
	 * @param handler
	 * @param mContext
	 */
	public static void getFoodConstant(final Handler handler,
			Context mContext, String url) {
		FinalHttp fh = new FinalHttp();
		LogUtil.showPrint("url:" + url);
		// This overload of post carries no form parameters, so only the URL selects what comes
		// back.
		fh.post(url, new AjaxCallBack<String>() {

			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				LogUtil.showPrint("onSuccess:" + t);
				try {
					ResultBaseBean result = (ResultBaseBean)GsonUtil.getObject(t.toString(), ResultBaseBean.class);
					if (result != null) {
						if (result.getCode().equals("1")) {
							FoodConstantBean bean = (FoodConstantBean) GsonUtil.getObject(result.getData(), FoodConstantBean.class);
							// Only a non-null decoded bean is sent, as code 1122; a failed
							// envelope, a null envelope or an exception sends 1123 with a text.
							if(bean != null){
								msg_ = handler.obtainMessage(
										1122, bean);
							}else{
								Toast.makeText(mContext, "餐厅系统变量为空", Toast.LENGTH_SHORT).show();
								// no message was built for this response, so none is sent
								return;
							}
						} else {
							msg_ = handler.obtainMessage(1123,
									result.getDesc());
						}

					} else {
						msg_ = handler.obtainMessage(1123,
								"暂无数据，请检查网络或稍候再试");
					}

				} catch (Exception e) {
					e.printStackTrace();
					msg_ = handler.obtainMessage(1123,
							"抱歉，获取失败，我们仍需努力。");
				}
				msg_.sendToTarget();
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				LogUtil.showPrint("onFailure:errorNo=" + errorNo + " strMsg="
						+ strMsg + " url=" + url);
				msg_ = handler.obtainMessage(1123,
						"暂无数据，请检查网络或稍候再试");
				msg_.sendToTarget();
			}

		});
	}
	
    /**
     * 创建订单
     * @param handler
     * @param mContext
     */
    public static void savaFoodOrder(final Handler handler, Context mContext, String order, String url){
        FinalHttp fh = new FinalHttp();
        final AjaxParams params = new AjaxParams();
        // The whole order travels as one form field, so the caller must serialize it before
        // calling; this method adds no other fields.
        params.put("order", order);
        LogUtil.showPrint("url:" + url + "&" + params);
        fh.post(url,params , new AjaxCallBack<String>() {

            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                LogUtil.showPrint("onSuccess:"+t);
                try{
                    ResultBaseBean result = (ResultBaseBean) GsonUtil.getObject(t.toString(), ResultBaseBean.class);
                    if (result != null) {
                        if(result.getCode().equals("1")){
                        	// A created order is decoded as FoodOrderBean and sent as 1124, the
                        	// same bean type that getFoodOrderDetail returns.
                        	FoodOrderBean list = (FoodOrderBean) GsonUtil.getObject(result.getData(), FoodOrderBean.class);
                            msg_ = handler.obtainMessage(1124, list);
                        }else{
                            msg_ = handler.obtainMessage(1125, result.getDesc());
                        }
                    }else{
                        msg_ = handler.obtainMessage(1125, "暂无数据，请检查网络或稍候再试");
                    }

                }catch (Exception e){
                    e.printStackTrace();
                    msg_ = handler.obtainMessage(1125, "抱歉，获取失败，我们仍需努力。");
                }
                msg_.sendToTarget();
            }

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                super.onFailure(t, errorNo, strMsg);
                LogUtil.showPrint("onFailure:errorNo="+errorNo+" strMsg="+strMsg+" url="+url);
                msg_ = handler.obtainMessage(1125, "暂无数据，请检查网络或稍候再试");
                msg_.sendToTarget();
            }

        });
    }
    
	/**
	 * 查询订单列表
	 * 
	 * @param handler
	 */
	public static void getFoodOrderList(final Handler handler,
			String userId, String status, String pageNo, String pageSize, String url) {
		FinalHttp fh = new FinalHttp();
		final AjaxParams params = new AjaxParams();
		// Filters by user and status and pages with pageNo and pageSize, all passed to the server
		// as strings exactly as given.
		params.put("userId", userId);
		params.put("status", status);
		params.put("pageNo", pageNo);
		params.put("pageSize", pageSize);
		LogUtil.showPrint("url:" + url + "&" + params);
		fh.post(url, params, new AjaxCallBack<String>() {

			@Override
			public void onSuccess(String t) {
				// This success callback logs nothing about the response body; only the request
				// line above and any failure are logged.
				super.onSuccess(t);

				try {
					ResultBaseBean result = (ResultBaseBean) GsonUtil
							.getObject(t.toString(),
									ResultBaseBean.class);
					if (result != null) {
						if (result.getCode().equals("1")) {
							// The data is decoded into FoodOrderListBean and sent as 1126; every
							// failure path sends 1127.
							FoodOrderListBean list = (FoodOrderListBean) GsonUtil
									.getObject(result.getData(),
											FoodOrderListBean.class);
							
							msg_ = handler
									.obtainMessage(
											1126,
											list);
						} else {
							msg_ = handler.obtainMessage(
									1127,
									result.getDesc());
						}
					} else {
						msg_ = handler
								.obtainMessage(
										1127,
										"暂无数据，请检查网络或稍候再试");
					}

				} catch (Exception e) {
					e.printStackTrace();
					msg_ = handler.obtainMessage(
							1127,
							"抱歉，获取失败，我们仍需努力。");
				}
				msg_.sendToTarget();
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				LogUtil.showPrint("onFailure:errorNo=" + errorNo + " strMsg="
						+ strMsg + " url=" + url);
				msg_ = handler
						.obtainMessage(
								1127,
								"暂无数据，请检查网络或稍候再试");
				msg_.sendToTarget();
			}

		});
	}

    /**
     * 获取订单的详细信息
     * @param handler
     * @param mContext
     */
    public static void getFoodOrderDetail(final Handler handler, Context mContext, String id, String url){
        FinalHttp fh = new FinalHttp();
        final AjaxParams params = new AjaxParams();
        params.put("id", id);
        // This log line joins the URL and parameters with "?" where the other methods use "&"; it
        // affects only the log text.
        LogUtil.showPrint("url:" + url + "?"+params);
        fh.post(url, params,new AjaxCallBack<String>() {

            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                LogUtil.showPrint("onSuccess:"+t);
                try{
                    ResultBaseBean result = (ResultBaseBean)GsonUtil.getObject(t.toString(), ResultBaseBean.class);
                    if (result != null) {
                        if (result.getCode().equals("1")) {
                        	// The order detail reuses FoodOrderBean and is sent as 1128; failures
                        	// are sent as 1129.
                        	FoodOrderBean list = (FoodOrderBean)GsonUtil.getObject(result.getData(), FoodOrderBean.class);
                            msg_ = handler.obtainMessage(1128, list);
                        }else{
                            msg_ = handler.obtainMessage(1129, result.getDesc());
                        }
                    }else{
                        msg_ = handler.obtainMessage(1129, "暂无数据，请检查网络或稍候再试");
                    }


                }catch (Exception e){
                    e.printStackTrace();
                    msg_ = handler.obtainMessage(1129, "抱歉，获取失败，我们仍需努力。");
                }
                msg_.sendToTarget();
            }

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                super.onFailure(t, errorNo, strMsg);
                LogUtil.showPrint("onFailure:errorNo=" + errorNo + " strMsg="
                        + strMsg + " url=" + url);
                msg_ = handler.obtainMessage(1129, "暂无数据，请检查网络或稍候再试");
                msg_.sendToTarget();
            }

        });
    }

	/**
	 * 取消订单
	 * 
	 * @param handler
	 * @param mContext
	 */
	public static void cancelFoodOrder(final Handler handler,
			Context mContext, String id, String url) {
		FinalHttp fh = new FinalHttp();
		final AjaxParams params = new AjaxParams();
		params.put("id", id);
		LogUtil.showPrint("url:" + url + "&" + params);
		fh.post(url, params, new AjaxCallBack<String>() {

			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				LogUtil.showPrint("onSuccess:" + t);
				try {
					ResultBaseBean result = (ResultBaseBean) GsonUtil
							.getObject(t.toString(),
									ResultBaseBean.class);
					if (result != null) {
						if (result.getCode().equals("1")) {
							// There is no data payload to decode here, so success sends the
							// server's desc text as 1131 and the caller gets a string in both the
							// success and the failure message.
							msg_ = handler.obtainMessage(
									1131, result.getDesc());
						} else {
							msg_ = handler.obtainMessage(1132,
									result.getDesc());
						}
					} else {
						msg_ = handler.obtainMessage(1132,
								"暂无数据，请检查网络或稍候再试");
					}

				} catch (Exception e) {
					e.printStackTrace();
					msg_ = handler.obtainMessage(1132,
							"抱歉，获取失败，我们仍需努力。");
				}
				msg_.sendToTarget();
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				LogUtil.showPrint("onFailure:errorNo=" + errorNo + " strMsg="
						+ strMsg + " url=" + url);
				msg_ = handler.obtainMessage(1132,
						"暂无数据，请检查网络或稍候再试");
				msg_.sendToTarget();
			}

		});
	}

	/**
	 * 删除订单
	 * 
	 * @param handler
	 * @param mContext
	 */
	public static void deleteFoodOrder(final Handler handler, Context mContext, String id, String userId, String url) {
		FinalHttp fh = new FinalHttp();
		final AjaxParams params = new AjaxParams();
		params.put("id", id);
		// Sends both the order id and the user id, unlike cancelFoodOrder, which sends only the
		// id.
		params.put("userId", userId);
		LogUtil.showPrint("url:" + url + "&" + params);
		fh.post(url, params, new AjaxCallBack<String>() {

			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				LogUtil.showPrint("onSuccess:" + t);
				try {
					ResultBaseBean result = (ResultBaseBean) GsonUtil
							.getObject(t.toString(),
									ResultBaseBean.class);
					if (result != null) {
						if (result.getCode().equals("1")) {
							// As with cancelling, success carries only the server's desc string,
							// with code 1137; failures carry code 1138.
							msg_ = handler.obtainMessage(
									1137,
									result.getDesc());
						} else {
							msg_ = handler.obtainMessage(1138,
									result.getDesc());
						}
					} else {
						msg_ = handler.obtainMessage(1138,
								"暂无数据，请检查网络或稍候再试");
					}

				} catch (Exception e) {
					e.printStackTrace();
					msg_ = handler.obtainMessage(1138,
							"抱歉，获取失败，我们仍需努力。");
				}
				msg_.sendToTarget();
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				LogUtil.showPrint("onFailure:errorNo=" + errorNo + " strMsg="
						+ strMsg + " url=" + url);
				// Transport failure sends 1138 with the same fallback text that every other method
				// uses for its failure code.
				msg_ = handler.obtainMessage(1138,
						"暂无数据，请检查网络或稍候再试");
				msg_.sendToTarget();
			}

		});
	}
}
