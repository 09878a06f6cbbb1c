/*
 * Shows the progress of one food order as a timeline of steps and bottom action bars, chosen by
 * the order's numeric status. onCreateView inflates the layout, restores the order id, binds views
 * in findViews and requests the food constants; onResume then asks for the order detail each time
 * the fragment comes back. Replies arrive in handleMsg, which stores the order and calls setData
 * to show or hide each step and wire buttons for that status. Cancelling runs showCancelDialog,
 * then cancelOrder, then a reload through getData once the success message arrives, while the
 * reminder button dials the phone held in the app-wide constants.
 */
package com.melladex.yunsong.activity.food.order;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melladex.yunsong.FunApplication;
import com.melladex.yunsong.R;
import com.melladex.yunsong.URLS;
import com.melladex.yunsong.activity.BaseActivity;
import com.melladex.yunsong.activity.BaseFragment;
import com.melladex.yunsong.activity.TabsActivity;
import com.melladex.yunsong.activity.account.OrdersActivity;
import com.melladex.yunsong.api.FoodApi;
import com.melladex.yunsong.bean.FoodConstantBean;
import com.melladex.yunsong.bean.FoodOrderBean;
import com.melladex.yunsong.util.StringUtil;

public class FoodOrderStateFragment extends BaseFragment {
	private View mView;
	/**
	 * Id sent with both the detail request and the cancel request; set by newInstance or read back
	 * from the arguments in onCreateView.
	 */
	private String orderId;
	private Context mContext;
	/**
	 * Latest order detail from message 1128; setData and the pay button read it, so it is null
	 * until the first detail reply.
	 */
	private FoodOrderBean order;

	/**
	 * Constants from message 1122, also copied into FunApplication, which is where the reminder
	 * listeners read the phone number.
	 */
	private FoodConstantBean foodConstantBean;

	private TextView mCancelNotice;
	private LinearLayout mPayLay;
	private ImageView mPayImv;
	private ImageView mPayLineImv;
	private TextView mPayState;
	private TextView mPayTime;
	private TextView mPayNotice;
	private ImageView mSellerHeadImv;
	private ImageView mSellerLine;
	private TextView mSellerOrderState;
	private TextView mSellerConfirmTime;
	private TextView mSellerCheckFoods;
	private LinearLayout mCompleteLay;
	private ImageView mCompleteLine;
	private ImageView mCompleteImv;
	private TextView mOrderCompleteTime;
	private RelativeLayout mUserCreateOrderBottomLay;
	private RelativeLayout mSellerCancelOrderBottomLay;
	private Button mReminderrderBtn;
	private Button mUserCancelOrderBtn;
	private TextView mSeeAnotherSellerBtn;
	private TextView mArriveTime;
	private TextView mOrderNum;
	private TextView mUserCreateOrderTime;
	private LinearLayout mWaitPayBottomLay;
	private Button mPayBtn;
	private Button mNoPayCancelBtn;
	/**
	 * Shown together with the seller step for statuses 3 to 7 and hidden for statuses 1 and 2.
	 */
	private LinearLayout ll_queren;
	/**
	 * Status parsed to an int, set in handleMsg and again in setData from the same order.
	 */
	private int type;

	/**
	 * The id is kept in a field and also in arguments, so it is restored if the system
	 * recreates the fragment.
	 */
	public static FoodOrderStateFragment newInstance(String id) {
		FoodOrderStateFragment fragment = new FoodOrderStateFragment();
		fragment.setOrderId(id);
		Bundle args = new Bundle();
		args.putString("orderId", id);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflating with a null parent means layout parameters on the root element of the layout
		// are not applied.
		mView = inflater.inflate(R.layout.fragment_food_order_state, null);
		mContext = getActivity();
		// The field wins when newInstance set it; after the system recreates the fragment the
		// field is null, so the argument is used, and with neither the requests carry a null id.
		if (orderId == null && getArguments() != null) {
			orderId = getArguments().getString("orderId");
		}

		findViews();
		// The constants reply (1122) can come before or after the order detail; the reminder
		// listeners read the stored value only at click time, so order of arrival does not matter
		// for them.
		FoodApi.getFoodConstant(handler, mContext, URLS.GET_FOOD_CONSTANT);
		return mView;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reloading on every resume refreshes the status after returning from another screen, such
		// as MakeOrderActivity opened by the pay button.
		getData();
	}

	private void getData() {
		FoodApi.getFoodOrderDetail(handler, mContext, getOrderId(),
				URLS.GET_FOOD_ORDER_DETAIL);
		// handleMsg dismisses this dialog on whatever reply comes next, success or not.
		showProgressDialog();
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	/**
	 * Must run after mView is inflated and before setData, which dereferences these fields without
	 * checks.
	 */
	protected void findViews() {
		mOrderNum = (TextView) mView.findViewById(R.id.order_num);
		mUserCreateOrderTime = (TextView) mView
				.findViewById(R.id.create_order_time);

		mPayImv = (ImageView) mView.findViewById(R.id.pay_imv);
		mPayLineImv = (ImageView) mView.findViewById(R.id.pay_line_imv);
		mPayState = (TextView) mView.findViewById(R.id.pay_order_state);
		mPayTime = (TextView) mView.findViewById(R.id.pay_order_time);

		mPayNotice = (TextView) mView.findViewById(R.id.pay_order_notice);

		mSellerHeadImv = (ImageView) mView.findViewById(R.id.seller_imv);
		mSellerLine = (ImageView) mView.findViewById(R.id.seller_line_imv);
		mSellerOrderState = (TextView) mView
				.findViewById(R.id.seller_order_state);
		mSellerConfirmTime = (TextView) mView
				.findViewById(R.id.confirm_order_time);
		mSellerCheckFoods = (TextView) mView
				.findViewById(R.id.seller_check_foods);

		mCompleteLay = (LinearLayout) mView.findViewById(R.id.complete_lay);
		ll_queren = (LinearLayout) mView.findViewById(R.id.ll_queren);
		mCompleteLine = (ImageView) mView.findViewById(R.id.complete_line_imv);
		mCompleteImv = (ImageView) mView.findViewById(R.id.order_complete_imv);
		mOrderCompleteTime = (TextView) mView
				.findViewById(R.id.order_complete_time);

		mArriveTime = (TextView) mView.findViewById(R.id.expect_arrive_time);
		mUserCreateOrderBottomLay = (RelativeLayout) mView
				.findViewById(R.id.user_make_order_lay);
		mReminderrderBtn = (Button) mView.findViewById(R.id.reminder_order_btn);
		mUserCancelOrderBtn = (Button) mView
				.findViewById(R.id.user_cancel_order_btn);
		mSellerCancelOrderBottomLay = (RelativeLayout) mView
				.findViewById(R.id.seller_cancel_order_lay);
		mCancelNotice = (TextView) mView.findViewById(R.id.cancel_order_notice);
		mSeeAnotherSellerBtn = (TextView) mView
				.findViewById(R.id.see_another_seller_btn);

		// 待支付
		mPayLay = (LinearLayout) mView.findViewById(R.id.ll_pay);
		mWaitPayBottomLay = (LinearLayout) mView
				.findViewById(R.id.wait_pay_lay);
		mPayBtn = (Button) mView.findViewById(R.id.pay_btn);
		mNoPayCancelBtn = (Button) mView.findViewById(R.id.no_pay_cancel_btn);
	}

	/**
	 * Every reply first closes the progress dialog opened by getData or cancelOrder, then is
	 * dispatched on msg.what.
	 */
	@Override
	protected void handleMsg(Message msg) {
		dismissProgressDialog();
		switch (msg.what) {
		case 1128: // 订单详情获取成功
			order = (FoodOrderBean) msg.obj;
			String status = order.getStatus();
			// Status must be a decimal integer string, otherwise parseInt throws
			// NumberFormatException before the view is updated.
			type = Integer.parseInt(status);
			// Status 5 is the only one that shows the see-another-seller button; setData hides it
			// for statuses 3 and 7 and leaves it as it was for the others.
			if (type == 5) {
				mSeeAnotherSellerBtn.setVisibility(View.VISIBLE);
				mSeeAnotherSellerBtn.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// This finishes the host activity of this fragment, not the static
						// instance itself, and only when that static is set.
						if (FoodOrderDetailActivity.instance != null) {
							getActivity().finish();
						}
						if (OrdersActivity.instance != null) {
							OrdersActivity.instance.finish();
						}
						// Message 213 with arg1 set to 1 goes to the static TabsActivity handler
						// after the order screens are finished.
						Message msg = TabsActivity.handler_.obtainMessage(213);
						msg.arg1 = 1;
						msg.sendToTarget();
					}
				});
			}
			// The listener is attached before setData, so it is in place by the time the status is
			// rendered.
			setData();
			break;
		case 1131: // 取消订单成功
			((BaseActivity) getActivity()).showToastMsg(msg.obj.toString());
			// Reloading after a successful cancel makes setData render the order's new status.
			getData();
			break;
		// Codes 1132, 1129 and 1123 only show the text in msg.obj as a toast; msg.obj must be
		// non-null for toString.
		case 1132:
			((BaseActivity) getActivity()).showToastMsg(msg.obj.toString());
			break;
		case 1129:
			((BaseActivity) getActivity()).showToastMsg(msg.obj.toString());
			break;
		case 1122:
			foodConstantBean = (FoodConstantBean) msg.obj;
			// Stored app-wide so the reminder listeners in setData read the phone from
			// FunApplication rather than from this field.
			FunApplication.getInstance().setFoodConstantBean(foodConstantBean);
			break;
		case 1123:
			((BaseActivity) getActivity()).showToastMsg(msg.obj.toString());
			break;
		default:
			break;
		}
	}

	/**
	 * 拨打电话
	 */
	public void showCallDialog(final String phone) {
		final AlertDialog dlg = new AlertDialog.Builder(mContext).create();
		// The dialog is shown before its window content is replaced, because AlertDialog installs
		// its own content while it is first shown and would otherwise overwrite this layout.
		dlg.show();
		Window window = dlg.getWindow();
		window.setContentView(R.layout.dialog_delete_order);
		TextView tv_title = (TextView) window.findViewById(R.id.tv_title);
		tv_title.setText(phone);

		TextView left = (TextView) window.findViewById(R.id.btn_left);
		TextView right = (TextView) window.findViewById(R.id.btn_right);
		// Only the right button is relabelled; the left one keeps the text from the reused
		// dialog_delete_order layout and just closes the dialog.
		right.setText("拨打");

		right.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// ACTION_DIAL opens the dialer with the number filled in and places no call by
				// itself.
				Intent intent = new Intent(Intent.ACTION_DIAL, Uri
						.parse("tel:" + phone));
				startActivity(intent);
				dlg.dismiss();
			}
		});

		left.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dlg.dismiss();
			}
		});

	}

	/**
	 * Views persist across reloads, so each branch resets the visibility and style of the views
	 * another status may have changed; a status outside 1 to 7 falls to default and leaves the
	 * screen as it was.
	 */
	private void setData() {
		mOrderNum.setText("订单编号：" + order.getCode());
		String status = order.getStatus();
		type = Integer.parseInt(status);
		switch (type) {
		case 1: // 待支付
			mPayLay.setVisibility(View.VISIBLE);
			mPayImv.setVisibility(View.VISIBLE);
			mPayLineImv.setVisibility(View.VISIBLE);
			mPayState.setText("待支付");
			mPayTime.setVisibility(View.GONE);
			mPayNotice.setText("请完成支付");

			mSellerLine.setVisibility(View.GONE);
			mSellerHeadImv.setVisibility(View.GONE);
			mCompleteLine.setVisibility(View.GONE);
			mCompleteImv.setVisibility(View.GONE);
			ll_queren.setVisibility(View.GONE);
			mCompleteLay.setVisibility(View.GONE);
			mSellerCancelOrderBottomLay.setVisibility(View.GONE);
			mUserCreateOrderBottomLay.setVisibility(View.GONE);
			mWaitPayBottomLay.setVisibility(View.VISIBLE);

			// Time strings are cut to characters 11 through 15, so a value shaped "yyyy-MM-dd
			// HH:mm:ss" shows as "HH:mm"; any time string shorter than 16 characters throws
			// StringIndexOutOfBoundsException.
			BaseActivity.setTextData(mUserCreateOrderTime, order.getTime1()
					.substring(11, 16));

			// The whole order bean and a type label are passed to MakeOrderActivity; when the user
			// returns, onResume reloads the status.
			mPayBtn.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(mContext,
							MakeOrderActivity.class);
					intent.putExtra("type", "订餐付款");
					intent.putExtra("orderBean", order);
					mContext.startActivity(intent);
				}
			});
			mNoPayCancelBtn.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					showCancelDialog();
				}
			});
			break;
		case 2: // 已支付, 等待商户接单
			mPayLay.setVisibility(View.VISIBLE);
			mPayImv.setVisibility(View.VISIBLE);
			mPayLineImv.setVisibility(View.VISIBLE);
			mPayState.setText("已支付");
			mPayTime.setVisibility(View.VISIBLE);
			mPayNotice.setText("请耐心等待商户接单");
			mSellerLine.setVisibility(View.GONE);
			mSellerHeadImv.setVisibility(View.GONE);
			mCompleteLine.setVisibility(View.GONE);
			mCompleteImv.setVisibility(View.GONE);
			ll_queren.setVisibility(View.GONE);
			mCompleteLay.setVisibility(View.GONE);
			mSellerCancelOrderBottomLay.setVisibility(View.GONE);
			mUserCreateOrderBottomLay.setVisibility(View.VISIBLE);
			// Restores the clickable orange cancel button, because case 4 greys out and disables
			// the same view and a later reload may land here.
			mUserCancelOrderBtn.setClickable(true);
			mUserCancelOrderBtn.setTextColor(Color.parseColor("#f37221"));
			mUserCancelOrderBtn
					.setBackgroundResource(R.drawable.food_order_cancel_bg);
			mWaitPayBottomLay.setVisibility(View.GONE);

			BaseActivity.setTextData(mUserCreateOrderTime, order.getTime1()
					.substring(11, 16));
			mPayTime.setText(order.getTime2().substring(11, 16));
			mArriveTime.setText("预计送达时间  "
					+ order.getExpect_time().substring(11, 16));

			// An empty or missing phone in the stored constants shows a toast instead of the call
			// dialog.
			mReminderrderBtn.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (StringUtil.isNullOrEmpty(FunApplication.getInstance()
							.getFoodConstantBean().getPhone())) {
						((BaseActivity) getActivity())
								.showToastMsg("抱歉,未获取到商家电话,暂时不能催单");
					} else {
						showCallDialog(FunApplication.getInstance()
								.getFoodConstantBean().getPhone());
					}
				}
			});
			mUserCancelOrderBtn.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					showCancelDialog();
				}
			});

			break;
		case 3: // 订单已取消
			mPayLay.setVisibility(View.VISIBLE);
			mPayImv.setVisibility(View.VISIBLE);
			mPayLineImv.setVisibility(View.VISIBLE);
			// Unlike case 7, the pay time stays hidden and the pay step keeps the unpaid text; the
			// seller slot shows user_img with time3 as its time.
			mPayState.setText("待支付");
			mPayNotice.setText("请完成支付");
			mPayTime.setVisibility(View.GONE);
			mSellerLine.setVisibility(View.VISIBLE);
			mSellerHeadImv.setVisibility(View.VISIBLE);
			mSellerHeadImv.setImageResource(R.drawable.user_img);
			ll_queren.setVisibility(View.VISIBLE);
			mCompleteLine.setVisibility(View.GONE);
			mCompleteImv.setVisibility(View.GONE);
			mCompleteLay.setVisibility(View.GONE);
			mSellerCancelOrderBottomLay.setVisibility(View.VISIBLE);
			mUserCreateOrderBottomLay.setVisibility(View.GONE);
			mSellerOrderState.setText("您的订单已取消");
			mSellerCheckFoods.setVisibility(View.GONE);
			mCancelNotice.setText("订单已取消");
			mSellerCheckFoods.setVisibility(View.GONE);
			mSeeAnotherSellerBtn.setVisibility(View.GONE);
			mWaitPayBottomLay.setVisibility(View.GONE);

			BaseActivity.setTextData(mUserCreateOrderTime, order.getTime1()
					.substring(11, 16));
			BaseActivity.setTextData(mSellerConfirmTime, order.getTime3()
					.substring(11, 16));

			break;
		case 4: // 商家已确定订单
			mPayLay.setVisibility(View.VISIBLE);
			mPayImv.setVisibility(View.VISIBLE);
			mPayLineImv.setVisibility(View.VISIBLE);
			mPayState.setText("已支付");
			mPayTime.setVisibility(View.VISIBLE);
			mPayTime.setText(order.getTime2().substring(11, 16));
			mPayNotice.setText("请耐心等待商户接单");

			mSellerLine.setVisibility(View.VISIBLE);
			mSellerHeadImv.setVisibility(View.VISIBLE);
			mSellerHeadImv
					.setImageResource(R.drawable.food_order_state_seller_img);
			mCompleteLine.setVisibility(View.GONE);
			mCompleteImv.setVisibility(View.GONE);
			ll_queren.setVisibility(View.VISIBLE);
			mCompleteLay.setVisibility(View.GONE);
			mSellerCancelOrderBottomLay.setVisibility(View.GONE);
			mUserCreateOrderBottomLay.setVisibility(View.VISIBLE);
			mWaitPayBottomLay.setVisibility(View.GONE);
			mSellerOrderState.setText("商家已经确定订单");
			mSellerCheckFoods.setVisibility(View.VISIBLE);

			BaseActivity.setTextData(mUserCreateOrderTime, order.getTime1()
					.substring(11, 16));
			BaseActivity.setTextData(mSellerConfirmTime, order.getTime4()
					.substring(11, 16));
			mArriveTime.setText("预计送达时间  "
					+ order.getExpect_time().substring(11, 16));

			// Cancel is disabled by setClickable(false) plus grey styling; no listener is set
			// here, so the button keeps any listener from an earlier case 2 render but ignores
			// clicks.
			mUserCancelOrderBtn.setClickable(false);
			mUserCancelOrderBtn.setTextColor(Color.parseColor("#ffffff"));
			mUserCancelOrderBtn.setBackgroundResource(R.drawable.grey_bg);

			// Same reminder logic as case 2, but the toast goes through the fragment's own
			// showToastMsg instead of the activity's.
			mReminderrderBtn.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (StringUtil.isNullOrEmpty(FunApplication.getInstance()
							.getFoodConstantBean().getPhone())) {
						showToastMsg("抱歉,未获取到商家电话,暂时不能催单");
					} else {
						showCallDialog(FunApplication.getInstance()
								.getFoodConstantBean().getPhone());
					}
				}
			});

			break;
		case 5: // 商家无法配送, 订单取消
			mPayLay.setVisibility(View.VISIBLE);
			mPayImv.setVisibility(View.VISIBLE);
			mPayLineImv.setVisibility(View.VISIBLE);
			mPayState.setText("已支付");
			mPayNotice.setText("请耐心等待商户接单");
			mPayTime.setVisibility(View.VISIBLE);
			mPayTime.setText(order.getTime2().substring(11, 16));
			mSellerLine.setVisibility(View.VISIBLE);
			mSellerHeadImv.setVisibility(View.VISIBLE);
			mCompleteLine.setVisibility(View.GONE);
			mCompleteImv.setVisibility(View.GONE);
			ll_queren.setVisibility(View.VISIBLE);
			mCompleteLay.setVisibility(View.GONE);
			mSellerCancelOrderBottomLay.setVisibility(View.VISIBLE);
			mUserCreateOrderBottomLay.setVisibility(View.GONE);

			// The seller slot shows the cancel image with time5 as its time, and the cancel notice
			// repeats the same text.
			mSellerHeadImv
					.setImageResource(R.drawable.food_seller_cancel_order_img);
			mSellerOrderState.setText("商家无法配送,订单取消");
			mCancelNotice.setText("商家无法配送,订单取消");

			mSellerCheckFoods.setVisibility(View.GONE);
			mWaitPayBottomLay.setVisibility(View.GONE);

			BaseActivity.setTextData(mUserCreateOrderTime, order.getTime1()
					.substring(11, 16));
			BaseActivity.setTextData(mSellerConfirmTime, order.getTime5()
					.substring(11, 16));

			break;
		case 6: // 订单完成
			mPayLay.setVisibility(View.VISIBLE);
			mPayImv.setVisibility(View.VISIBLE);
			mPayLineImv.setVisibility(View.VISIBLE);
			mPayState.setText("已支付");
			mPayNotice.setText("请耐心等待商户接单");
			mPayTime.setVisibility(View.VISIBLE);
			mSellerLine.setVisibility(View.VISIBLE);
			mSellerHeadImv.setVisibility(View.VISIBLE);
			mSellerHeadImv
					.setImageResource(R.drawable.food_order_state_seller_img);
			mCompleteLine.setVisibility(View.VISIBLE);

			mCompleteImv.setVisibility(View.VISIBLE);
			ll_queren.setVisibility(View.VISIBLE);
			mCompleteLay.setVisibility(View.VISIBLE);
			mSellerCancelOrderBottomLay.setVisibility(View.GONE);
			mUserCreateOrderBottomLay.setVisibility(View.GONE);
			mWaitPayBottomLay.setVisibility(View.GONE);

			mSellerOrderState.setText("商家已经确定订单");
			mSellerCheckFoods.setVisibility(View.VISIBLE);
			// Case 6 is the only branch that shows the complete line, image and layout, filling
			// them with time4 for the seller step and time6 for completion.
			mSellerCheckFoods.setText("菜品确认中");

			BaseActivity.setTextData(mUserCreateOrderTime, order.getTime1()
					.substring(11, 16));
			mPayTime.setText(order.getTime2().substring(11, 16));
			BaseActivity.setTextData(mSellerConfirmTime, order.getTime4()
					.substring(11, 16));
			BaseActivity.setTextData(mOrderCompleteTime, order.getTime6()
					.substring(11, 16));

			break;
		case 7: // 已支付后订单取消
			mPayLay.setVisibility(View.VISIBLE);
			mPayImv.setVisibility(View.VISIBLE);
			mPayLineImv.setVisibility(View.VISIBLE);
			mPayState.setText("已支付");
			mPayTime.setVisibility(View.VISIBLE);
			mPayNotice.setText("请耐心等待商户接单");
			mSellerLine.setVisibility(View.VISIBLE);
			mSellerHeadImv.setVisibility(View.VISIBLE);
			// Same layout as case 3 except that the pay time is shown and filled from time2.
			mSellerHeadImv.setImageResource(R.drawable.user_img);
			ll_queren.setVisibility(View.VISIBLE);
			mCompleteLine.setVisibility(View.GONE);
			mCompleteImv.setVisibility(View.GONE);
			mCompleteLay.setVisibility(View.GONE);
			mSellerCancelOrderBottomLay.setVisibility(View.VISIBLE);
			mUserCreateOrderBottomLay.setVisibility(View.GONE);
			mSellerOrderState.setText("您的订单已取消");
			mSellerCheckFoods.setVisibility(View.GONE);
			mCancelNotice.setText("订单已取消");
			mSellerCheckFoods.setVisibility(View.GONE);
			mSeeAnotherSellerBtn.setVisibility(View.GONE);
			mWaitPayBottomLay.setVisibility(View.GONE);

			BaseActivity.setTextData(mUserCreateOrderTime, order.getTime1()
					.substring(11, 16));
			mPayTime.setText(order.getTime2().substring(11, 16));
			BaseActivity.setTextData(mSellerConfirmTime, order.getTime3()
					.substring(11, 16));

			break;
		default:
			break;
		}
	}

	/**
	 * Reuses the same dialog layout as showCallDialog; confirming calls cancelOrder before
	 * closing, and the outcome arrives later in handleMsg as 1131 or another code.
	 */
	public void showCancelDialog() {
		final AlertDialog dlg = new AlertDialog.Builder(getActivity()).create();
		dlg.show();
		Window window = dlg.getWindow();
		window.setContentView(R.layout.dialog_delete_order);
		TextView tv_title = (TextView) window.findViewById(R.id.tv_title);
		tv_title.setText("确定要取消订单吗?");
		Button left = (Button) window.findViewById(R.id.btn_left);
		Button right = (Button) window.findViewById(R.id.btn_right);
		right.setText("确定");
		right.setOnClickListener(new OnClickListener() { // 确定取消订单
					@Override
					public void onClick(View v) {
						cancelOrder();
						dlg.dismiss();
					}
				});
		left.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dlg.dismiss();
			}
		});
	}

	/**
	 * 取消订单
	 */
	public void cancelOrder() {
		// The progress dialog stays up until handleMsg receives the reply; on 1131 the order is
		// reloaded through getData.
		FoodApi.cancelFoodOrder(handler, mContext, orderId,
				URLS.CANCEL_FOOD_ORDER);
		showProgressDialog();
	}

}
