/*
 * Wraps the address and region endpoints. Each static method builds form parameters, sends them
 * with a new FinalHttp to the URL the caller passes in, and reports back only through the caller's
 * Handler. Every callback takes the same path: GsonUtil parses the body into ResultBaseBean, and
 * code "1" posts the method's success code with a payload. Any other code posts the paired failure
 * code with the server's desc. A null parse, an exception while parsing, or a transport failure
 * posts the failure code with a fixed text, so each callback sends exactly one message.
 */
package com.melladex.yunsong.api;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.melladex.yunsong.bean.AddressBean;
import com.melladex.yunsong.bean.AddressListBean;
import com.melladex.yunsong.bean.RegionBean;
import com.melladex.yunsong.bean.ResultBaseBean;
import com.melladex.yunsong.util.FinalHttp;
import com.melladex.yunsong.util.GsonUtil;
import com.melladex.yunsong.util.LogUtil;
import com.melladex.yunsong.util.StringUtil;

import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

public class AddressApi {
	/**
	 * One static Message shared by every callback of every method. Each path assigns it and sends
	 * it at once, so it carries nothing from one request to the next.
	 */
	static Message msg_ = null;

	/**
	 * 获取下级地区列表
	 * 
	 * @param handler
	 * @param context
	 * @param fatherId
	 * @param url
	 */
	public static void getArea(final Handler handler, Context context,
			String fatherId, final String url) {
		FinalHttp fh = new FinalHttp();
		final AjaxParams params = new AjaxParams();
		params.put("parentId", fatherId);
		// This is the only request here sent with GET. The parent region id goes out under the key
		// parentId.
		fh.get(url, params, new AjaxCallBack<String>() {

			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				LogUtil.showPrint("url:" + url);
				LogUtil.showPrint("onSuccess:" + t);
				try {
					ResultBaseBean result = null;
					result = (ResultBaseBean) GsonUtil.getObject(t.toString(),
							ResultBaseBean.class);

					if (result != null) {
						String code = result.getCode();
						// A null code throws at this equals call, and the catch below then posts
						// 1084. On code "1", the data string is turned into a RegionBean list and
						// sent as 1083. Any other code sends 1084 with the server's desc.
						if (code.equals("1")) {
							List<RegionBean> allRegions_ = GsonUtil.getRegionList(result.getData());

							msg_ = handler
									.obtainMessage(
											1083,
											allRegions_);
						} else {
							msg_ = handler
									.obtainMessage(
											1084,
											result.getDesc());
						}
					} else {
						msg_ = handler.obtainMessage(
								1084, "暂无数据，请检查网络或稍候再试");
					}

				} catch (Exception e) {
					// Any exception while parsing lands here. The fixed text it posts differs from
					// the one used when the body parses to null.
					e.printStackTrace();
					msg_ = handler.obtainMessage(
							1084, "抱歉，获取失败，我们仍需努力。");
				}

				// Every branch above has assigned msg_ before this send, so the handler always
				// gets one message.
				msg_.sendToTarget();
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				// On a transport failure, the error number, message and url are logged. The
				// failure code is then posted with the same fallback text used for a null parse.
				super.onFailure(t, errorNo, strMsg);
				LogUtil.showPrint("onFailure:errorNo=" + errorNo + " strMsg="
						+ strMsg + " url=" + url);
				msg_ = handler.obtainMessage(1084, "暂无数据，请检查网络或稍候再试");
				msg_.sendToTarget();
			}
		});
	}

	/**
	 * 获取地址列表
	 * 
	 * @param handler
	 * @param mContext
	 * @param userId
	 * @param url
	 */
	public static void getAddressList(final Handler handler,
			final Context mContext, String userId, final String url) {
		FinalHttp fh = new FinalHttp();
		final AjaxParams params = new AjaxParams();
		params.put("userId", userId);
		// The url and parameters are logged before the request goes out. The other methods log
		// them only after success.
		LogUtil.showPrint("url:" + url + "&" + params);
		fh.post(url, params, new AjaxCallBack<String>() {

			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				LogUtil.showPrint("onSuccess:" + t);
				try {
					ResultBaseBean result = null;
					result = (ResultBaseBean) GsonUtil.getObject(t.toString(),
							ResultBaseBean.class);

					if (result != null) {
						String code = result.getCode();

						// On code "1", the data field holds JSON of its own and is parsed a second
						// time, into AddressListBean. Success sends 1014 with that bean. Every
						// failure path in this method sends 1015 with text.
						if (code.equals("1")) {
							AddressListBean list = (AddressListBean) GsonUtil
									.getObject(result.getData(),
											AddressListBean.class);
							// When the list or its data is null, the handler receives 1015 with
							// the text to show.
							if (list != null && list.getData() != null) {

								msg_ = handler.obtainMessage(
										1014, list);

							} else {
								msg_ = handler.obtainMessage(
										1015, "暂无地址列表数据");
							}
						} else {
							msg_ = handler.obtainMessage(
									1015,
									result.getDesc());

						}
					} else {
						msg_ = handler.obtainMessage(
								1015, "暂无数据，请检查网络或稍候再试");
					}

				} catch (Exception e) {
					e.printStackTrace();
					msg_ = handler.obtainMessage(1015,
							"抱歉，获取失败，我们仍需努力。");
				}

				msg_.sendToTarget();
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				LogUtil.showPrint("onFailure:errorNo=" + errorNo + " strMsg="
						+ strMsg + " url=" + url);
				msg_ = handler.obtainMessage(1015, "暂无数据，请检查网络或稍候再试");
				msg_.sendToTarget();
			}
		});
	}

	/**
	 * 新增/编辑 收货地址
	 * 
	 * @param handler
	 */
	public static void saveAddress(final Handler handler,
			final Context mContext, String id, final String name,
			final String phone, final String detail, final String locationId,
			final String userId, final String url) {
		FinalHttp fh = new FinalHttp();
		final AjaxParams params = new AjaxParams();
		// The id is sent only when non-empty, so one call serves both adding (no id) and editing.
		if (!StringUtil.isNullOrEmpty(id)) {
			params.put("id", id);
		}
		params.put("name", name);
		params.put("detail", detail);
		params.put("phone", phone);
		params.put("locationId", locationId);
		params.put("userId", userId);
		fh.post(url, params, new AjaxCallBack<String>() {

			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				LogUtil.showPrint("url:" + url + "&" + params);
				LogUtil.showPrint("onSuccess:" + t);
				try {
					ResultBaseBean result = null;
					result = (ResultBaseBean) GsonUtil.getObject(t.toString(),
							ResultBaseBean.class);

					if (result != null) {
						String code = result.getCode();
						// Both outcomes carry the server's desc as text rather than data: 1016 on
						// code "1", 1017 otherwise. A null parse, an exception and a transport
						// failure also end in 1017.
						if (code.equals("1")) {
							msg_ = handler.obtainMessage(
									1016, result.getDesc());
						} else {
							msg_ = handler.obtainMessage(
									1017, result.getDesc());
						}
					} else {
						msg_ = handler.obtainMessage(1017,
								"暂无数据，请检查网络或稍候再试");
					}

				} catch (Exception e) {
					e.printStackTrace();
					msg_ = handler.obtainMessage(1017,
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
						.obtainMessage(1017, "暂无数据，请检查网络或稍候再试");
				msg_.sendToTarget();
			}
		});
	}

	/**
	 * 设为默认地址
	 * 
	 * @param handler
	 * @param mContext
	 * @param id
	 * @param url
	 */
	public static void setDefaultAddress(final Handler handler,
			final Context mContext, String id, final String url) {
		FinalHttp fh = new FinalHttp();
		final AjaxParams params = new AjaxParams();
		// An empty id leaves this request with no parameters at all.
		if (!StringUtil.isNullOrEmpty(id)) {
			params.put("id", id);
		}
		fh.post(url, params, new AjaxCallBack<String>() {

			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				LogUtil.showPrint("url:" + url + "&" + params);
				LogUtil.showPrint("onSuccess:" + t);
				try {
					ResultBaseBean result = null;
					result = (ResultBaseBean) GsonUtil.getObject(t.toString(),
							ResultBaseBean.class);

					if (result != null) {
						String code = result.getCode();
						// Code "1" posts 1019. Every other outcome, including a null parse, an
						// exception or a transport failure, posts 1020. Each carries a text obj.
						if (code.equals("1")) {
							msg_ = handler.obtainMessage(
									1019,
									result.getDesc());
						} else {
							msg_ = handler.obtainMessage(
									1020,
									result.getDesc());
						}
					} else {
						msg_ = handler.obtainMessage(
								1020, "暂无数据，请检查网络或稍候再试");
					}

				} catch (Exception e) {
					e.printStackTrace();
					msg_ = handler.obtainMessage(
							1020, "抱歉，获取失败，我们仍需努力。");
				}

				msg_.sendToTarget();
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				LogUtil.showPrint("onFailure:errorNo=" + errorNo + " strMsg="
						+ strMsg + " url=" + url);
				msg_ = handler.obtainMessage(1020,
						"暂无数据，请检查网络或稍候再试");
				msg_.sendToTarget();
			}
		});
	}

	/**
	 * 删除地址
	 * 
	 * @param handler
	 * @param mContext
	 * @param id
	 * @param url
	 */
	public static void deleteAddress(final Handler handler,
			final Context mContext, String id, final String url) {
		FinalHttp fh = new FinalHttp();
		final AjaxParams params = new AjaxParams();
		// As with setting the default, an empty or null id sends the request with no parameters.
		if (!StringUtil.isNullOrEmpty(id)) {
			params.put("id", id);
		}
		fh.post(url, params, new AjaxCallBack<String>() {

			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				LogUtil.showPrint("url:" + url + "&" + params);
				LogUtil.showPrint("onSuccess:" + t);
				try {
					ResultBaseBean result = null;
					result = (ResultBaseBean) GsonUtil.getObject(t.toString(),
							ResultBaseBean.class);

					if (result != null) {
						String code = result.getCode();
						// Code "1" posts 1021 with the server's desc. Every failure path posts
						// 1022 with text.
						if (code.equals("1")) {
							msg_ = handler.obtainMessage(
									1021,
									result.getDesc());
						} else {
							msg_ = handler.obtainMessage(
									1022,
									result.getDesc());
						}
					} else {
						msg_ = handler.obtainMessage(1022,
								"暂无数据，请检查网络或稍候再试");
					}

				} catch (Exception e) {
					e.printStackTrace();
					msg_ = handler.obtainMessage(
							1022, "抱歉，获取失败，我们仍需努力。");
				}

				msg_.sendToTarget();
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				LogUtil.showPrint("onFailure:errorNo=" + errorNo + " strMsg="
						+ strMsg + " url=" + url);
				msg_ = handler.obtainMessage(1022,
						"暂无数据，请检查网络或稍候再试");
				msg_.sendToTarget();
			}
		});
	}

	/**
	 * 修改地址
	 * 
	 * @param handler
	 * @param context
	 * @param addressId
	 * @param userId
	 */
	public static void updateAddress(final Handler handler,
			final Context context, String addressId, String userId,
			String phone, String postCode, String provinceId, String cityId,
			String areaId, String communityId, String isDefault,
			String detailAddr, String receiverName, String province,
			String city, String area, String community, final String url) {
		FinalHttp fh = new FinalHttp();
		// All fifteen fields are put unconditionally; unlike the other methods, none is guarded by
		// an empty check.
		final AjaxParams params = new AjaxParams();
		params.put("addressId", addressId);
		params.put("userId", userId);
		params.put("phone", phone);
		params.put("postCode", postCode);
		params.put("provinceId", provinceId);
		params.put("cityId", cityId);
		params.put("areaId", areaId);
		params.put("communityId", communityId);
		params.put("isDefault", isDefault);
		params.put("detailAddr", detailAddr);
		params.put("receiverName", receiverName);
		params.put("province", province);
		params.put("city", city);
		params.put("area", area);
		params.put("community", community);
		fh.post(url, params, new AjaxCallBack<String>() {

			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				// Only the url is logged here, not the long parameter list.
				LogUtil.showPrint("url:" + url);
				LogUtil.showPrint("onSuccess:" + t);
				try {
					ResultBaseBean result = null;
					result = (ResultBaseBean) GsonUtil.getObject(t.toString(),
							ResultBaseBean.class);

					if (result != null) {
						String code = result.getCode();
						// Code "1" posts 1073. A non-"1" code, a null parse, an exception or a
						// transport failure posts 1074. Each sends a text obj.
						if (code.equals("1")) {
							msg_ = handler.obtainMessage(
									1073,
									result.getDesc());
						} else {
							msg_ = handler.obtainMessage(
									1074,
									result.getDesc());
						}
					} else {
						msg_ = handler.obtainMessage(
								1074, "暂无数据，请检查网络或稍候再试");
					}

				} catch (Exception e) {
					e.printStackTrace();
					msg_ = handler.obtainMessage(1074,
							"抱歉，获取失败，我们仍需努力。");
				}

				msg_.sendToTarget();
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				LogUtil.showPrint("onFailure:errorNo=" + errorNo + " strMsg="
						+ strMsg + " url=" + url);
				msg_ = handler.obtainMessage(1074,
						"暂无数据，请检查网络或稍候再试");
				msg_.sendToTarget();
			}
		});
	}

	/**
	 * 获取默认地址
	 * 
	 * @param handler
	 * @param mContext
	 * @param id
	 * @param url
	 */
	public static void getDefAddress(final Handler handler,
			final Context mContext, String id, final String url) {
		FinalHttp fh = new FinalHttp();
		final AjaxParams params = new AjaxParams();
		// The id argument goes out under the key userId, and only when non-empty.
		if (!StringUtil.isNullOrEmpty(id)) {
			params.put("userId", id);
		}
		fh.post(url, params, new AjaxCallBack<String>() {

			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				LogUtil.showPrint("url:" + url + "&" + params);
				LogUtil.showPrint("onSuccess:" + t);
				try {
					ResultBaseBean result = null;
					result = (ResultBaseBean) GsonUtil.getObject(t.toString(),
							ResultBaseBean.class);

					if (result != null) {
						String code = result.getCode();
						if (code.equals("1")) {
							// The data string is parsed into AddressBean and sent as 1023. Unlike
							// the list in getAddressList, the bean is posted without a null check.
							// Failures post 1024.
							AddressBean address = (AddressBean) GsonUtil
									.getObject(result.getData(),
											AddressBean.class);
							msg_ = handler.obtainMessage(
									1023, address);
						} else {
							msg_ = handler.obtainMessage(
									1024,
									result.getDesc());
						}
					} else {
						msg_ = handler.obtainMessage(
								1024, "暂无数据，请检查网络或稍候再试");
					}

				} catch (Exception e) {
					e.printStackTrace();
					msg_ = handler.obtainMessage(
							1024, "抱歉，获取失败，我们仍需努力。");
				}

				msg_.sendToTarget();
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				LogUtil.showPrint("onFailure:errorNo=" + errorNo + " strMsg="
						+ strMsg + " url=" + url);
				msg_ = handler.obtainMessage(1024,
						"暂无数据，请检查网络或稍候再试");
				msg_.sendToTarget();
			}
		});
	}

	/**
	 * 获取地区列表
	 * 
	 * @param handler
	 * @param mContext
	 * @param url
	 */
	public static void getAreaList(final Handler handler,
			final Context mContext,  final String url) {
		FinalHttp fh = new FinalHttp();
		final AjaxParams params = new AjaxParams();
		// No parameters are sent. Code "1" posts 1025 with the RegionBean list from
		// GsonUtil.getAreaList. Note that this is a different GsonUtil helper from the
		// getRegionList used by getArea.
		fh.post(url, params, new AjaxCallBack<String>() {

			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				LogUtil.showPrint("url:" + url + "&" + params);
				LogUtil.showPrint("onSuccess:" + t);
				try {
					ResultBaseBean result = null;
					result = (ResultBaseBean) GsonUtil.getObject(t.toString(),
							ResultBaseBean.class);

					if (result != null) {
						String code = result.getCode();
						// A null code throws at this equals call, and the catch then posts 1026
						// with its fixed text.
						if (code.equals("1")) {
							List<RegionBean> address = GsonUtil
									.getAreaList(result.getData());
							msg_ = handler.obtainMessage(
									1025, address);
						} else {
							msg_ = handler.obtainMessage(
									1026,
									result.getDesc());
						}
					} else {
						msg_ = handler.obtainMessage(
								1026, "暂无数据，请检查网络或稍候再试");
					}

				} catch (Exception e) {
					e.printStackTrace();
					msg_ = handler.obtainMessage(
							1026, "抱歉，获取失败，我们仍需努力。");
				}

				msg_.sendToTarget();
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				// On a transport failure, the error number and url are logged, then 1026 is posted
				// with the network fallback text.
				LogUtil.showPrint("onFailure:errorNo=" + errorNo + " strMsg="
						+ strMsg + " url=" + url);
				msg_ = handler.obtainMessage(1026,
						"暂无数据，请检查网络或稍候再试");
				msg_.sendToTarget();
			}
		});
	}

}
