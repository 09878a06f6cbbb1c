/*
 * Shows one order as two swipeable pages under a two-button tab bar, with a red packet popup that
 * can appear on top. onCreate binds the views, then initData reads orderNo, orderStatus,
 * "redpacket" and shopPhone from the launching Intent and requests the order info. The reply
 * drives showView, which picks the errand or the ordinary detail fragment for the second page and
 * sets up the dial button. If "redpacket" is non-empty and an access token exists, setHongBao
 * checks the campaign window and getHongBaoPrice fetches the amount. showClassPopupWindow then
 * shows the closed packet, and tapping it opens the priced one.
 */
package com.eltalin.baidushenghuo.activity.order;

import android.content.Intent;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.sys.sysCommon;
import com.google.gson.Gson;
import com.eltalin.baidushenghuo.R;
import com.eltalin.baidushenghuo.activity.order.fragment.ErrandsOrderDetailsFragment;
import com.eltalin.baidushenghuo.api.ApiOrderActions;
import com.eltalin.baidushenghuo.base.BaseFragmentActivity;
import com.eltalin.baidushenghuo.bean.OrderDetailBean;
import com.eltalin.baidushenghuo.bean.RedpacketFinishBean;
import com.eltalin.baidushenghuo.fragment.MainFragmentAdapter;
import com.eltalin.baidushenghuo.utils.DateTimeUtils;
import com.eltalin.baidushenghuo.utils.DebugUtils;
import com.eltalin.baidushenghuo.utils.SharePreferenceMethodUtils;
import com.eltalin.baidushenghuo.utils.SharePreferenceUtils;
import com.eltalin.baidushenghuo.utils.ToastUtil;
import com.eltalin.o2o.app.SystemBarTintManagerV2;
import com.eltalin.o2o.fragment.order.OrderDetailsFragmentV2;
import com.eltalin.o2o.fragment.order.OrderStatusListFragmentV2;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单详情外层界面
 *
 */
public class OrderListOrderDetailBaseActivity extends BaseFragmentActivity implements OnClickListener {
	protected TextView tv_back;
	protected TextView tv_main_right;
	protected TextView tv_main_title;
	private RadioGroup rg_order;
	private RadioButton rb_order_status;
	private RadioButton rb_order_details;
	private ViewPager vp_content;
	/**
	 * Holds whichever red packet popup is current; each showClassPopupWindow call replaces it, so
	 * every dismiss listener acts on the latest window.
	 */
	protected PopupWindow sortPopupWindow;
	protected SharePreferenceUtils sharePreferenceUtils;
	protected TextView tv_view;
	/**
	 * Read from the Intent in initData and handed to both page fragments; orderStatus defaults to
	 * 0 when the extra is missing.
	 */
	private String orderNo;
	private int orderStatus;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_distribution_order);
		// Translucent window format goes together with the translucent status bar set on the next
		// line.
		getWindow().setFormat(PixelFormat.TRANSLUCENT);
		SystemBarTintManagerV2.setTranslucentStatus(this);
		// initView must run first, because initData uses rg_order, vp_content and tv_main_right.
		initView();
		initData();
	}

	@Override
	public void initView() {
		tv_back = (TextView) findViewById(R.id.tv_back);
		tv_main_right = (TextView) findViewById(R.id.tv_main_right);
		tv_main_title = (TextView) findViewById(R.id.tv_main_title);
		tv_view = (TextView) findViewById(R.id.tv_view);
		rg_order = (RadioGroup) findViewById(R.id.rg_order);
		vp_content = (ViewPager) findViewById(R.id.vp_content);
		rb_order_status = (RadioButton) findViewById(R.id.rb_order_status);
		rb_order_details = (RadioButton) findViewById(R.id.rb_order_details);
		tv_back.setVisibility(View.VISIBLE);
		// Visibility here is provisional; showView sets the text and may hide the button once the
		// order reply arrives.
		tv_main_right.setVisibility(View.VISIBLE);
		tv_main_title.setText(getResources().getString(R.string.Tab_Order));
		tv_back.setOnClickListener(this);

	}

	@Override
	public void initData() {
		sharePreferenceUtils = new SharePreferenceUtils(this);
		// The tab is checked before the listener is attached, so this first check does not call
		// setCurrentItem on a pager that has no adapter yet.
		rg_order.check(R.id.rb_order_status);
		rg_order.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Maps tab id to page index (status 0, details 1) and moves the underlined
				// background to the checked button. Moving the pager fires onPageSelected, which
				// re-checks the same button; an already checked button does not fire the listener
				// again, so there is no loop.
				switch (checkedId) {
				case R.id.rb_order_status: {
					vp_content.setCurrentItem(0);
					rb_order_status.setBackgroundResource(R.drawable.blue_bottom_white_bg);
					rb_order_details.setBackgroundResource(R.color.white);
				}
					break;
				case R.id.rb_order_details: {
					vp_content.setCurrentItem(1);
					rb_order_details.setBackgroundResource(R.drawable.blue_bottom_white_bg);
					rb_order_status.setBackgroundResource(R.color.white);
				}
					break;

				default:
					break;
				}

			}
		});
		orderNo = getIntent().getStringExtra("orderNo");
		orderStatus = getIntent().getIntExtra("orderStatus", 0);
		// The red packet flow only starts when the "redpacket" extra is non-empty; orderNo is
		// carried on to the price request.
		if (!TextUtils.isEmpty(getIntent().getStringExtra("redpacket"))) {
			setHongBao(orderNo);
		}
		// Final so the click listener can capture it; an empty or missing number makes the click
		// do nothing, and ACTION_DIAL only opens the dialer.
		final String shopPhone = getIntent().getStringExtra("shopPhone");
		// 联系卖家
		tv_main_right.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!TextUtils.isEmpty(shopPhone)) {
					Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + shopPhone));
					startActivity(intent);
				}

			}
		});

		// The pager gets its adapter only when this request answers, through showView.
		getOrderDataie();

	}

	/**
	 * 请求订单信息 判断显示单订单详情还是跑腿单
	 */
	public void getOrderDataie() {
		ApiOrderActions.getOrderInfo(orderNo, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> resultInfo) {
				DebugUtils.print("订单详情" + resultInfo.result.toString());
				Gson mGson = new Gson();
				OrderDetailBean request = mGson.fromJson(resultInfo.result, OrderDetailBean.class);
				// Status 1 with order type 2, 3, 8 or 13 selects the errand page; for example type
				// 8 gives showView(true) and hides the dial button. Any other type, any non-1
				// status, or a network failure falls back to the ordinary detail page.
				if (1 == request.getStatus().intValue()) {
					if (request.getInfo().getOrderType() == 2 || request.getInfo().getOrderType() == 3
							|| request.getInfo().getOrderType() == 8 || request.getInfo().getOrderType() == 13) {
						showView(true);

					} else {
						showView(false);
					}
				} else {
					showView(false);
				}

			}

			@Override
			public void onFailure(HttpException arg0, String arg1) {
				sysCommon.hideProgressDialog();
				showView(false);
				ToastUtil.showToast(getApplicationContext(),
						getResources().getString(R.string.Network_connection_error));
			}
		});
	}

	/**
	 * 判断显示单订单详情还是跑腿单
	 * 
	 * @param errand
	 */
	public void showView(boolean errand) {
		// Always two pages: the status list at index 0 and a detail page at index 1, matching the
		// indices used by the tab listener and TabOnPageChangeListener.
		List<Fragment> fragments = new ArrayList<>();
		fragments.add(new OrderStatusListFragmentV2(orderNo, orderStatus));
		if (errand) {
			fragments.add(new ErrandsOrderDetailsFragment(orderNo));
			tv_main_right.setVisibility(View.GONE);
		} else {
			tv_main_right.setText(getResources().getString(R.string.Seller_phone));
			tv_main_right.setVisibility(View.VISIBLE);
			fragments.add(new OrderDetailsFragmentV2(orderNo));
		}
		// A new adapter is built on each call, replacing any earlier pages.
		vp_content.setAdapter(new MainFragmentAdapter(getSupportFragmentManager(), fragments));
		vp_content.setOnPageChangeListener(new TabOnPageChangeListener());
		vp_content.setCurrentItem(0);
		// With only two pages, a limit of 2 keeps both fragments alive while swiping.
		vp_content.setOffscreenPageLimit(2);

	}

	/**
	 * 获取红包活动信息，活动进行中时再获取红包金额
	 *
	 * @param orderNo
	 */
	protected void setHongBao(final String orderNo) {
		// Without an access token no request is made and no popup appears.
		if (!TextUtils.isEmpty(SharePreferenceMethodUtils.getAccessToken())) {
			ApiOrderActions.getRedpacketInfo(new RequestCallBack<String>() {
				@Override
				public void onSuccess(ResponseInfo<String> responseInfo) {
					DebugUtils.print("支付完订单显示红包" + responseInfo.result.toString());
					Gson mGson = new Gson();
					RedpacketFinishBean request = mGson.fromJson(responseInfo.result, RedpacketFinishBean.class);
					if (1 == request.getStatus()) {
						// Start and end times are compared with this parsed timestamp, so they
						// must use the same unit.
						Long currentTime = Long.parseLong(DateTimeUtils.timeStamp());
						// The campaign must have positive start and end times, and the window is
						// half-open: with start 100 and end 200, now = 199 continues but now = 200
						// does not.
						if (request.getInfo() != null && request.getInfo().getStartTime() != null
								&& request.getInfo().getStartTime() > 0 && request.getInfo().getEndTime() != null
								&& request.getInfo().getEndTime() > 0 && request.getInfo().getStartTime() <= currentTime
								&& currentTime < request.getInfo().getEndTime()) {
							// The campaign id becomes the string gameId by concatenating it with
							// an empty string.
							getHongBaoPrice(request.getInfo().getId() + "", orderNo);
						}

					} else {
						// When the status is not 1, the server's error text is shown instead of a
						// popup.
						ToastUtil.showToast(mContext, request.getError());
					}
				}

				@Override
				public void onFailure(HttpException error, String msg) {
					ToastUtil.showToast(mContext, getResources().getString(R.string.Network_connection_error));
				}
			});
		}
	}

	/**
	 * 获取红包金额
	 *
	 * @param gameId
	 * @param orderNo
	 */
	protected void getHongBaoPrice(String gameId, String orderNo) {
		if (!TextUtils.isEmpty(SharePreferenceMethodUtils.getAccessToken())) {

			ApiOrderActions.getRedpacketPrice(orderNo, gameId, new RequestCallBack<String>() {
				@Override
				public void onSuccess(ResponseInfo<String> responseInfo) {
					DebugUtils.print("显示红包金额" + responseInfo.result.toString());
					Gson mGson = new Gson();
					RedpacketFinishBean request = mGson.fromJson(responseInfo.result, RedpacketFinishBean.class);
					if (1 == request.getStatus()) {
						// Mode 1 shows the closed packet; the price is kept until the packet is
						// opened.
						showClassPopupWindow(1, request.getInfo().getPrice());
					} else {
						ToastUtil.showToast(mContext, request.getError());
					}
				}

				@Override
				public void onFailure(HttpException error, String msg) {
					ToastUtil.showToast(mContext, getResources().getString(R.string.Network_connection_error));
				}
			});
		}
	}

	/**
	 * 显示红包弹窗
	 * 
	 * @param i
	 *            1.未拆开状态 2.点开红包拆封状态
	 * @param price
	 */
	private void showClassPopupWindow(int i, final Double price) {
		View contentView = null;
		// Mode 1 inflates the closed layout; any other value inflates the opened layout.
		if (i == 1) {
			contentView = LayoutInflater.from(mContext).inflate(R.layout.popwindow_red_finish, null);
		} else {
			contentView = LayoutInflater.from(mContext).inflate(R.layout.popwindow_red_finish_end, null);
		}
		// 创建并显示popWindow
		sortPopupWindow = new PopupWindow(contentView, RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT, true);
		// The window fills the screen and is created focusable; the empty bitmap background set
		// next is replaced by the dimmed color further down.
		sortPopupWindow.setTouchable(true);
		sortPopupWindow.setBackgroundDrawable(new BitmapDrawable());
		// A tap on the content that no child view handles closes the popup.
		contentView.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				sortPopupWindow.dismiss();
			}
		});
		sortPopupWindow.setTouchInterceptor(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Returning false lets every touch reach the popup normally.
				return false;
			}
		});

		// Semi-transparent black backdrop behind the packet.
		sortPopupWindow.setBackgroundDrawable(getResources().getDrawable(R.color.black_50));
		if (i == 1) {
			initClassPopView(price, contentView);
		} else {
			initClassPopView2(price, contentView);
		}

		// Anchored under tv_view with no offset.
		sortPopupWindow.showAsDropDown(tv_view, 0, 0);
	}

	/**
	 * Closed state: tapping the packet replaces this window with the opened one at the same price,
	 * and the cancel icon only dismisses.
	 */
	private void initClassPopView(final Double price, View contentView) {
		final ImageView iv_canel = (ImageView) contentView.findViewById(R.id.iv_canel);
		final LinearLayout ll_image = (LinearLayout) contentView.findViewById(R.id.ll_image);
		ll_image.setBackgroundResource(R.drawable.icon_hongbao2);
		ll_image.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				sortPopupWindow.dismiss();
				// Creates a new window and stores it in sortPopupWindow, so later dismiss calls
				// reach the opened popup.
				showClassPopupWindow(2, price);
			}
		});
		iv_canel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				sortPopupWindow.dismiss();

			}
		});

	}

	private void initClassPopView2(Double price, View contentView) {
		final ImageView iv_canel2 = (ImageView) contentView.findViewById(R.id.iv_canel2);
		final TextView tv_price = (TextView) contentView.findViewById(R.id.tv_price);
		final LinearLayout ll_image2 = (LinearLayout) contentView.findViewById(R.id.ll_image2);
		ll_image2.setBackgroundResource(R.drawable.pic_hongbao_kai2);
		// A null price shows the currency string plus "0.0"; a price of 5.5 shows the currency
		// string followed by "5.5".
		if (price != null) {
			tv_price.setText(getResources().getString(R.string.currency) + price);
		} else {
			tv_price.setText(getResources().getString(R.string.currency) + "0.0");
		}
		iv_canel2.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				sortPopupWindow.dismiss();
			}
		});

	}

	@Override
	public void onClick(View v) {
		// Only the back view is routed here; the right-hand button has its own dial listener.
		switch (v.getId()) {
		case R.id.tv_back:
			onBackPressed();
			break;

		default:
			break;
		}
	}

	/**
	 * Only page selection is acted on, keeping the tab bar in step with swipes.
	 */
	public class TabOnPageChangeListener implements OnPageChangeListener {
		@Override
		public void onPageScrollStateChanged(int arg0) {

		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		@Override
		public void onPageSelected(int position) {
			// Positions other than 0 and 1 are ignored, which matches the two-page adapter built
			// in showView.
			switch (position) {
			case 0:
				rb_order_status.setChecked(true);
				break;
			case 1:
				rb_order_details.setChecked(true);
				break;
			}

		}

	}
}
