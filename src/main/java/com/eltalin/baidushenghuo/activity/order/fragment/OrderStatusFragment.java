/*
 * Shows an order's progress as a fixed row of step icons, time labels and a courier phone label,
 * plus a cancel button. onCreateView binds the views, marks the step for the status code passed in
 * by the creator, starts an asynchronous request for the status history and wires the cancel
 * button. When the history arrives, each entry lights its own step and writes a relative time, so
 * the screen first reflects the passed code and then the server's list. A successful cancel posts
 * CommonEvent key 23 on EventBus and finishes the hosting activity.
 */
package com.eltalin.baidushenghuo.activity.order.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.eltalin.baidushenghuo.R;
import com.eltalin.baidushenghuo.api.ApiOrderActions;
import com.eltalin.baidushenghuo.api.CommonRequestResult;
import com.eltalin.baidushenghuo.bean.order.OrderStatus;
import com.eltalin.baidushenghuo.utils.DateTimeUtils;
import com.eltalin.baidushenghuo.utils.DebugUtils;
import com.eltalin.baidushenghuo.utils.ToastUtil;
import com.eltalin.common.base.BaseFragment;
import com.eltalin.common.bean.CommonEvent;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import de.greenrobot.event.EventBus;

public class OrderStatusFragment extends BaseFragment {

	private TextView tv_cancel, tv_submit_time, tv_payed_time, tv_shop_sure_time, tv_post_time, tv_post_get_time, tv_over_time, tv_post_phone;
	private ImageView iv_over, iv_post_get, iv_post_road, iv_shop_sure, iv_payed, iv_submit;
	private View view;
	/**
	 * Status code given by the creator; 0 means none, and initView only runs its switch when the
	 * value is positive.
	 */
	private int orderStatus = 0;
	private String orderNo;// 订单编号

	/**
	 * Used when the framework recreates the fragment; orderNo and orderStatus then come only from
	 * the arguments read in onCreate.
	 */
	public OrderStatusFragment() {

	}

	/**
	 * The values are also kept in the arguments, which a fragment recreated through the no-arg
	 * constructor reads back in onCreate.
	 */
	@SuppressLint("ValidFragment")
	public OrderStatusFragment(String orderNo, int orderStatus) {
		this.orderNo = orderNo;
		this.orderStatus = orderStatus;
		Bundle args = new Bundle();
		args.putString("orderNo", orderNo);
		args.putInt("orderStatus", orderStatus);
		setArguments(args);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Arguments are null only when the no-arg constructor was used without setArguments;
		// orderNo then stays null and orderStatus stays 0.
		if (getArguments() != null) {
			orderNo = getArguments().getString("orderNo");
			orderStatus = getArguments().getInt("orderStatus");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_order_status, null);
		// initView must run first, because getOrderStatus's callback and initListener both use the
		// views it binds; the request is asynchronous, so its reply lands after onCreateView has
		// returned.
		initView();
		getOrderStatus();
		initListener();
		return view;
	}

	/**
	 * 获取订单状态
	 */
	private void getOrderStatus() {
		// Entries are applied in list order, so a later entry for the same step overwrites an
		// earlier one; codes 19 and 9 both write iv_over and tv_over_time, and whichever comes
		// last wins.
		ApiOrderActions.getOrderStatus(orderNo, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				// A reply that comes after the user left the screen has no activity to show it in.
				if (!isAdded()) {
					return;
				}
				DebugUtils.print("订单状态" + responseInfo.result.toString());
				OrderStatus bean = new Gson().fromJson(responseInfo.result, OrderStatus.class);
				// A status of 1 marks success; any other value shows the reply's error text as a
				// toast.
				if (1 == bean.getStatus()) {
					if (bean.getData() != null && bean.getData().size() > 0) {
						for (int i = 0; i < bean.getData().size(); i++) {
							// Null entries and entries with a status of 0 or less are skipped
							// without touching any step.
							if (bean.getData().get(i) != null &&
									bean.getData().get(i).getOrderStatus() > 0) {
								Long time = bean.getData().get(i).getCreateTime();
								String tms = "";
								// A null or non-positive time leaves tms empty, which still clears
								// that step's label; for example, createTime 0 gives tms "" and
								// setText("").
								if (time != null && time > 0) {
									tms = (DateTimeUtils
											.friendly_time(DateTimeUtils.getLongToDateTime(bean.getData().get(i).getCreateTime())));
								}
								switch (bean.getData().get(i).getOrderStatus()) {
								case 1:// 订单已提交
									tv_submit_time.setText(tms);
									iv_submit.setImageDrawable(
											getActivity().getResources().getDrawable(R.drawable.icon_choose_blue));
									break;
								case 2:// 已付款
									iv_payed.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.icon_payed_selected));
									tv_payed_time.setText(tms);
									break;
								case 19:// 订单已完成
									iv_over.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.icon_post_selected));
									tv_over_time.setText(tms);
									break;
								case 5:// 商户已确认订单
									iv_shop_sure.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.icon_shop_selected));
									tv_shop_sure_time.setText(tms);
									break;
								case 7:
									iv_post_get.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.icon_post_selected));
									tv_post_get_time.setText(tms);
									// The courier phone is written only when non-empty; otherwise
									// the label keeps whatever text it already had.
									if (!TextUtils.isEmpty(bean.getData().get(i).getUserPhone())) {
										tv_post_phone.setText("骑手电话: " + bean.getData().get(i).getUserPhone());
									}
									break;
								case 9:// 订单配送完成
									iv_over.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.icon_done_selected));
									tv_over_time.setText(tms);
									break;
								case 13:// 订单配送中
									iv_post_road.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.icon_post_selected));
									tv_post_time.setText(tms);
									break;
								// Codes other than 1, 2, 5, 7, 9, 13 and 19 change nothing on
								// screen.
								default:
									break;
								}
							}
						}
					}
				} else {
					ToastUtil.showToast(getActivity(), bean.getError());
				}
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				if (!isAdded()) {
					return;
				}
				ToastUtil.showToast(getActivity(), "获取订单状态失败,请稍后重试!");
			}
		});
	}

	/**
	 * Binds every view before the reply arrives, then lights one step for the passed status so the
	 * screen is not blank while waiting; codes 1 and 4 also make the cancel button visible, and
	 * other codes leave it at its layout visibility.
	 */
	private void initView() {
		iv_submit = (ImageView) view.findViewById(R.id.iv_submit);
		iv_payed = (ImageView) view.findViewById(R.id.iv_payed);
		iv_shop_sure = (ImageView) view.findViewById(R.id.iv_shop_sure);
		iv_post_road = (ImageView) view.findViewById(R.id.iv_post_road);
		iv_post_get = (ImageView) view.findViewById(R.id.iv_post_get);
		iv_over = (ImageView) view.findViewById(R.id.iv_over);

		tv_submit_time = (TextView) view.findViewById(R.id.tv_submit_time);
		tv_payed_time = (TextView) view.findViewById(R.id.tv_payed_time);
		tv_shop_sure_time = (TextView) view.findViewById(R.id.tv_shop_sure_time);
		tv_post_time = (TextView) view.findViewById(R.id.tv_post_time);
		tv_post_get_time = (TextView) view.findViewById(R.id.tv_post_get_time);
		tv_over_time = (TextView) view.findViewById(R.id.tv_over_time);

		tv_post_phone = (TextView) view.findViewById(R.id.tv_post_phone);

		tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
		if (orderStatus > 0) {
			switch (orderStatus) {
			case 1:// 订单已提交
				iv_submit.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.icon_choose_blue));
				tv_cancel.setVisibility(View.VISIBLE);
				break;

			case 2:// 已付款
				iv_payed.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.icon_payed_selected));
				break;

			case 19:// 订单已完成
				iv_over.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.icon_post_selected));
				break;
			case 5:// 商户已确认订单
				iv_shop_sure.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.icon_shop_selected));
				break;

			case 7:
				iv_post_get.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.icon_post_selected));
				break;

			case 9:// 订单配送完成
				iv_over.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.icon_done_selected));
				break;

			case 4:
				tv_cancel.setVisibility(View.VISIBLE);
				break;

			case 13:// 订单配送中
				iv_post_road.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.icon_post_selected));
				break;
			default:
				break;
			}
		}

	}

	/**
	 * The cancel request sends an empty string as its second argument; on a network failure the
	 * callback does nothing, so the user sees no message.
	 */
	private void initListener() {
		// 取消订单
		tv_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ApiOrderActions.cancelOrder(orderNo, "", new RequestCallBack<String>() {
					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						if (!isAdded()) {
							return;
						}
						// Status 1 is success; any other value shows the server's error text and
						// keeps the screen open.
						CommonRequestResult result = new Gson().fromJson(responseInfo.result, CommonRequestResult.class);
						if (1 == result.getStatus()) {
							ToastUtil.showToast(getActivity(), "取消订单成功");
							// Key 23 is the event whose handler in OrderStatusListBaseFragment
							// refetches the status list.
							EventBus.getDefault().post(new CommonEvent(23));
							getActivity().finish();
						} else {
							ToastUtil.showToast(getActivity(), result.getError());
						}
					}

					@Override
					public void onFailure(HttpException arg0, String arg1) {

					}
				});
			}
		});
	}

}
