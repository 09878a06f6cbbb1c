/*
 * Shows the payment screen for an order that already exists. It reads the order number, amount,
 * creation time and business type (sysPayType) from the launching intent, runs a countdown, and
 * asks the server which payment channels to offer. The chosen channel is kept in channelType, and
 * the row and checkbox handlers keep it in step with one checked box; the confirm button
 * dispatches on it. Wallet, pay-on-delivery and apac call their own endpoints. WeChat, Alipay and
 * the coupon-scan path first fetch a signed order into orderInfo from a URL picked by sysPayType.
 * Completion reports (Alipay result message, EventBus key 20 or a successful coupon sign) go
 * through getOrderPayCallBack, which confirms with the server and routes onward.
 */
package com.eltalin.o2o.activity.pay;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.BarUtils;
import com.melladex.yunsong.R;
import com.common.QRCode.QRCodeActivity;
import com.common.qrScanV2.CaptureActivity;
import com.common.utils.EgglaStartActivityUtil;
import com.common.utils.ValidateUtil;
import com.google.gson.Gson;
import com.eltalin.baidushenghuo.api.ApiConstants;
import com.eltalin.baidushenghuo.api.ApiMain;
import com.eltalin.baidushenghuo.api.ApiOrderActions;
import com.eltalin.baidushenghuo.api.BaseRequestParams;
import com.eltalin.baidushenghuo.bean.CommonRequestResultBean;
import com.eltalin.baidushenghuo.bean.GoodsBean;
import com.eltalin.baidushenghuo.bean.PayConfigBean;
import com.eltalin.baidushenghuo.bean.ShopBean;
import com.eltalin.baidushenghuo.pay.wxConfig;
import com.eltalin.baidushenghuo.utils.DateTimeUtils;
import com.eltalin.baidushenghuo.utils.DebugUtils;
import com.eltalin.baidushenghuo.utils.SharePreferenceMethodUtils;
import com.eltalin.baidushenghuo.utils.SharePreferenceUtils;
import com.eltalin.baidushenghuo.utils.StringUtils;
import com.eltalin.baidushenghuo.utils.ToastUtil;
import com.eltalin.baidushenghuo.zhifubao.AuthResult;
import com.eltalin.baidushenghuo.zhifubao.PayResult;
import com.eltalin.common.base.BaseActivity;
import com.eltalin.common.bean.CommonEvent;
import com.eltalin.o2o.activity.group.GroupOrderActivity;
import com.eltalin.o2o.app.SystemBarTintManagerV2;
import com.eltalin.o2o.utils.OrderUtils;
import com.eltalin.o2o.utils.WebViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PayActivityV2 extends BaseActivity implements View.OnClickListener {
	private static final String TAG = "PaymentBaseActivity";

	/**
	 * Intent extra keys this screen reads. S_MONEY supplies the amount that is both displayed and
	 * sent to the server as totalprice.
	 */
	public class EXTRA_CODE{
		public static final String S_TITLE = "title";
		public static final String S_ACTIVITY = "activity";
		public static final String S_GROUP = "group";
		public static final String S_MONEY = "money";
		public static final String S_TOTAL_PRICE = "totalprice";
		public static final String S_CREATE_TIME = "createTime";
		public static final String S_SYS_PAY_TYPE = "sysPayType";
		public static final String S_ORDER_NO = "orderNo";

	}

	/**
	 * Values compared with the S_ACTIVITY extra and with sysPayType. "recharge" hides the wallet
	 * row and, after confirmation, leads to event 38. "xinxifabu" selects the wallet endpoint for
	 * that business type and event 61. The wallet check ignores case, while the sign and callback
	 * switches compare exactly.
	 */
	public class S_ACTIVITY_CODE{
		public static final String S_ACTIVITY_CODE_RECHARGE = "recharge";
		public static final String S_ACTIVITY_CODE_XXFB = "xinxifabu";

	}


	private LinearLayout ll_alipay, ll_weixin, ll_balance, ll_daofu,
			ll_Electronic_coupon_payment;

	private CheckBox tv_alipay, tv_weixin, tv_balance, tv_daofu,
			tv_Electronic_coupon_payment;
	private Button btn_ok;

	private TextView tv_main_title, tv_back,
			tv_order_no, tv_totalprice, tv_time, tv_explain;
	private List<GoodsBean.DataBean.GoodsListBean> goodsListBeen = new ArrayList<GoodsBean.DataBean.GoodsListBean>();
	private List<ShopBean> shopBeen = new ArrayList<ShopBean>();
	private ListView lv_list;
	/**
	 * purchaserId stays empty unless the coupon scanner returns a result. tradeNo is sent
	 * unchanged with the confirmation callback.
	 */
	private String orderNo = "", purchaserId = "", createTime = "", tradeNo = "";
	private String totalprice = "";
	private String sysPayType = ""; // 支付业务类型，如 xinxifabu、diansou、haoguanjia、chongzhi
	/**
	 * Starts as "alipay" to match the Alipay box that initData checks. An empty value means no
	 * channel is selected, and getPaymentOdersign then refuses to proceed.
	 */
	private String channelType = "alipay";
	/**
	 * Raw body of the sign response. payV2 passes it unchanged to the Alipay SDK as the order
	 * string, while weixinpay and weixinQRPay parse it as JSON.
	 */
	private String orderInfo = "";
	private String wxAppId = "";
	private LinearLayout ll_stripe, ll_apac;
	private LinearLayout ll_payPal;
	private CheckBox tv_payPal, tv_stripe, tv_apac;
	private SharePreferenceUtils sharePreferenceUtils;
	private IWXAPI api;
	private RelativeLayout layoutHead;
	private boolean isWx = true;// true显示微信支付选项，false不显示

	/**
	 * Runs the countdown ticks on the main thread. The remaining seconds live in tv_time's tag,
	 * not in a field.
	 */
	private Handler myHandler = new Handler();

	/**
	 * Identifies the coupon scanner's result in onActivityResult.
	 */
	private int REQUEST_CODE = 11;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A value of "1" selects the alternate layout with a white, light-mode status bar; any
		// other value, including null, uses the translucent status bar.
		String isMTStyle  = SharePreferenceMethodUtils.getIsMTStyle();
		if(ValidateUtil.isNotNull(isMTStyle)&&isMTStyle.equals("1")){
			setContentView(R.layout.meituan_activity_pay_v2);
			BarUtils.setStatusBarColor(PayActivityV2.this, getResources().getColor(R.color.white),1);
			BarUtils.setStatusBarLightMode(PayActivityV2.this, true);
		}else{
			setContentView(R.layout.activity_pay_v2);
			SystemBarTintManagerV2.setTranslucentStatus(this);
		}
		// Must stay paired with the unregister in onDestroy. It is what lets onEventMainThread
		// receive the key-20 payment completion event.
		EventBus.getDefault().register(this);

		// Order matters: initView must find the views before initData writes to them, and initData
		// must set createTime before initYXM reads it to start the countdown.
		initView();
		initData();
		initYXM();
		getPayConfig();
		// Runs after initView so layoutHead exists. It pushes the header below the status bar for
		// the white-bar layout only.
		if(ValidateUtil.isNotNull(isMTStyle)&&isMTStyle.equals("1")){
			BarUtils.addMarginTopEqualStatusBarHeight(layoutHead);
		}

	}

	@Override
	public void initView() {
		sharePreferenceUtils = new SharePreferenceUtils(this);
		tv_main_title = (TextView) findViewById(R.id.tv_main_title);
		tv_back = (TextView) findViewById(R.id.tv_back);
		tv_order_no = (TextView) findViewById(R.id.tv_order_no);
		tv_totalprice = (TextView) findViewById(R.id.tv_totalprice);
		tv_time = (TextView) findViewById(R.id.tv_time);

		tv_payPal = (CheckBox) findViewById(R.id.tv_payPal);
		tv_stripe = (CheckBox) findViewById(R.id.tv_stripe);
		tv_explain = (TextView) findViewById(R.id.tv_explain);
		// btn_ok and layoutHead use ids from other modules' R classes, so the layouts must include
		// views carrying those ids.
		btn_ok = (Button) findViewById(com.eltalin.common.R.id.btn_ok);
		tv_alipay = (CheckBox) findViewById(R.id.tv_alipay);
		tv_weixin = (CheckBox) findViewById(R.id.tv_weixin);
		tv_balance = (CheckBox) findViewById(R.id.tv_balance);
		tv_daofu = (CheckBox) findViewById(R.id.tv_daofu);
		tv_Electronic_coupon_payment = (CheckBox) findViewById(R.id.tv_Electronic_coupon_payment);

		ll_alipay = (LinearLayout) findViewById(R.id.ll_alipay);
		ll_weixin = (LinearLayout) findViewById(R.id.ll_weixin);
		ll_balance = (LinearLayout) findViewById(R.id.ll_balance);
		ll_Electronic_coupon_payment = (LinearLayout) findViewById(
				R.id.ll_Electronic_coupon_payment);
		ll_daofu = (LinearLayout) findViewById(R.id.ll_daofu);
		ll_payPal = (LinearLayout) findViewById(R.id.ll_payPal);
		ll_stripe = (LinearLayout) findViewById(R.id.ll_stripe);
		ll_apac = (LinearLayout) findViewById(R.id.ll_apac);
		tv_apac = (CheckBox) findViewById(R.id.tv_apac);
		lv_list = (ListView) findViewById(R.id.lv_list);
		layoutHead = (RelativeLayout) findViewById(com.eltalin.signin.R.id.layout_head);

		tv_back.setVisibility(View.VISIBLE);
		// The title extra overrides the default "Payment" string only when it is non-empty.
		if(!TextUtils.isEmpty(getIntent().getStringExtra(EXTRA_CODE.S_TITLE))){
			tv_main_title.setText(getIntent().getStringExtra(EXTRA_CODE.S_TITLE));
		}else{
			tv_main_title.setText(com.eltalin.common.R.string.Payment);
		}

		// Hides the wallet row when topping up the wallet. getPayConfig repeats this check before
		// showing the row, so the server flag cannot bring it back.
		if(!TextUtils.isEmpty(getIntent().getStringExtra(EXTRA_CODE.S_ACTIVITY))&&getIntent().getStringExtra(EXTRA_CODE.S_ACTIVITY).equals(S_ACTIVITY_CODE.S_ACTIVITY_CODE_RECHARGE)){
			ll_balance.setVisibility(View.GONE);
		}

		// All rows and their checkboxes send clicks to onClick, which switches on the view id.
		tv_back.setOnClickListener(this);
		btn_ok.setOnClickListener(this);
		tv_alipay.setOnClickListener(this);
		tv_weixin.setOnClickListener(this);
		ll_alipay.setOnClickListener(this);
		ll_weixin.setOnClickListener(this);
		ll_balance.setOnClickListener(this);
		ll_daofu.setOnClickListener(this);
		tv_daofu.setOnClickListener(this);
		tv_balance.setOnClickListener(this);
		ll_payPal.setOnClickListener(this);
		ll_stripe.setOnClickListener(this);
		tv_payPal.setOnClickListener(this);
		tv_stripe.setOnClickListener(this);
		tv_apac.setOnClickListener(this);
		tv_Electronic_coupon_payment.setOnClickListener(this);
		ll_apac.setOnClickListener(this);

		ll_Electronic_coupon_payment.setOnClickListener(this);

	}

	// 订单有效期
	private void initYXM() {
		// Works out how many seconds are left in a 600-second window from createTime and stores
		// the count in tv_time's tag. A missing or unparsable time falls back to 599 with the text
		// "10 minutes".
		Long cTime = null;
		Long miao = null;
		// Parse errors are swallowed and treated the same as a missing time.
		if (ValidateUtil.isNotNull(createTime)) {
			try {
				cTime = Long.parseLong(createTime);
			} catch (Exception e) {
				e.printStackTrace();
				cTime = null;
			}
		}
		if (cTime == null) {
			tv_time.setText("10分钟");
			tv_time.setTag(599);
		} else {
			// The difference is divided by 1000 and compared with 600. For example, a difference
			// of 120000 gives 120, so the tag becomes 480; any value of 600 or more restarts at
			// 599.
			miao = DateTimeUtils.getCurrentTimestamp() - cTime;

			if (miao != null) {
				if (600l > miao / 1000) {
					// In this branch the text is not set until the first tick a second later.
					tv_time.setTag(600 - miao / 1000);
				} else {
					tv_time.setText("10分钟");
					tv_time.setTag(599);
				}
			} else {
				tv_time.setText("10分钟");
				tv_time.setTag(599);
			}
		}
		// Each tick reads the tag through its string form, so both the Long stored above and the
		// Integer stored later parse. For example, a tag of 480 shows 8 minutes 0 seconds and the
		// tag becomes 479. Ticks stop once the tag reaches 1.
		myHandler.postDelayed(new Runnable() {

			@Override
			public void run() {
				if ((Integer.parseInt(tv_time.getTag() + "") - 1) == 0) {
					return;
				} else {
					int min = Integer.parseInt(tv_time.getTag() + "") / 60;
					int sec = Integer.parseInt(tv_time.getTag() + "") % 60;
					tv_time.setText(min
							+ (getResources()
									.getString(com.eltalin.common.R.string.Minutes))
							+ sec
							+ (getResources()
									.getString(com.eltalin.common.R.string.Seconds)));
					tv_time.setTag(Integer.parseInt(tv_time.getTag() + "") - 1);
					myHandler.postDelayed(this, 1000);
				}

			}
		}, 1000);

	}

	@Override
	public void initData() {

		// The WeChat API object is built once here, with the app id known at this moment.
		// weixinpay later registers the same wxAppId.
		wxAppId = wxConfig.getWxAppId(mContext);
		api = WXAPIFactory.createWXAPI(mContext, wxAppId, true);
		// These extras are read once. orderNo and sysPayType then steer every request and callback
		// below.
		orderNo = getIntent().getStringExtra(EXTRA_CODE.S_ORDER_NO);
		createTime = getIntent().getStringExtra(EXTRA_CODE.S_CREATE_TIME);
		totalprice = getIntent().getStringExtra(EXTRA_CODE.S_MONEY);
		sysPayType = getIntent().getStringExtra(EXTRA_CODE.S_SYS_PAY_TYPE);
		tv_order_no.setText(getResources()
				.getString(com.eltalin.common.R.string.OrderNo) + orderNo);
		tv_totalprice.setText(getResources()
				.getString(com.eltalin.common.R.string.currency) + totalprice);
		// Leaves Alipay preselected, which agrees with channelType's initial value.
		tv_weixin.setChecked(false);
		tv_alipay.setChecked(true);
		setView();
	}

	private void setView() {

	}

	/** 获取允许支付的支付类型 */
	private void getPayConfig() {
		// The response decides which channel rows are visible. It only changes visibility; it
		// never changes channelType, so the preselected Alipay stays selected even if its row is
		// hidden.
		ApiOrderActions.getPayConfig(new RequestCallBack<String>() {

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				LogUtils.e("获取允许支付的支付方式");
				DebugUtils.print("支付信息" + responseInfo.result.toString());
				Gson gson = new Gson();

				PayConfigBean bean = gson.fromJson(responseInfo.result,
						PayConfigBean.class);
				if (1 == bean.getStatus()) {

					// The server's WeChat credentials are written to preferences under the keys
					// WXAPPID and wxAppSecret. The wxAppId field and api object from initData are
					// not rebuilt here.
					if(!TextUtils.isEmpty(bean.getInfo().getWxAppId())){
						sharePreferenceUtils.putString("WXAPPID", bean.getInfo().getWxAppId());
						sharePreferenceUtils.putString("wxAppSecret", bean.getInfo().getWxAppSecret());

					}
					// The Alipay and WeChat flags are compared directly with 0, so any other value
					// shows the row. The remaining flags are null-checked and shown only on
					// exactly 1.
					if (bean.getInfo().getIsAliAble() == 0) {
						ll_alipay.setVisibility(View.GONE);
					} else {
						ll_alipay.setVisibility(View.VISIBLE);
					}
					// Each group of optional flags sits in its own try, so a failure in one group
					// leaves the other groups' rows as they were.
					try {
						if (bean.getInfo().getIsApacAble() != null) {
							if (1 == bean.getInfo().getIsApacAble()) {

								ll_apac.setVisibility(View.VISIBLE);
							} else {
								ll_apac.setVisibility(View.GONE);
							}
						} else {
							ll_apac.setVisibility(View.GONE);
						}
						// For sysPayType "chongzhi" the pay-on-delivery row is left at its layout
						// default.
						if(!"chongzhi".equals(sysPayType)){
							if (bean.getInfo().getIsCDeliveryAble() != null) {
								if (1 == bean.getInfo().getIsCDeliveryAble()) {

									ll_daofu.setVisibility(View.VISIBLE);
								} else {
									ll_daofu.setVisibility(View.GONE);
								}
							} else {
								ll_daofu.setVisibility(View.GONE);
							}
						}

					} catch (Exception e) {
						e.printStackTrace();
					}
					try {
						if (bean.getInfo().getIsWalletAble() != null) {
							if (1 == bean.getInfo().getIsWalletAble()) {

								// A wallet flag of 1 shows the row only outside the recharge flow,
								// matching the hide done in initView.
								if(TextUtils.isEmpty(getIntent().getStringExtra(EXTRA_CODE.S_ACTIVITY))||!getIntent().getStringExtra(EXTRA_CODE.S_ACTIVITY).equals(S_ACTIVITY_CODE.S_ACTIVITY_CODE_RECHARGE)){
									ll_balance.setVisibility(View.VISIBLE);

								}
							} else {
								ll_balance.setVisibility(View.GONE);
							}
						} else {
							ll_balance.setVisibility(View.GONE);
						}

						if (bean.getInfo().getIsWoPayAble() != null) {
							if (1 == bean.getInfo().getIsWoPayAble()) {

								ll_Electronic_coupon_payment
										.setVisibility(View.VISIBLE);
							} else {
								ll_Electronic_coupon_payment
										.setVisibility(View.GONE);
							}
						} else {
							ll_Electronic_coupon_payment.setVisibility(View.GONE);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					if (bean.getInfo().getIsWxAble() == 0) {
						ll_weixin.setVisibility(View.GONE);
					} else {
						// Even when the server allows WeChat, the row appears only while isWx is
						// true.
						if(isWx){
							ll_weixin.setVisibility(View.VISIBLE);
						}else{
							ll_weixin.setVisibility(View.GONE);
						}

					}

					// A non-empty note is shown after the "Description" prefix; otherwise the text
					// is cleared.
					if (!TextUtils.isEmpty(bean.getInfo().getShowNote())){
						tv_explain.setText(getResources()
								.getString(com.eltalin.common.R.string.Description) + bean.getInfo().getShowNote());
					}else{
						tv_explain.setText("");
					}


				} else {
					ToastUtil.showToast(mContext, bean.getError());
				}
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				ToastUtil.showToast(mContext, getResources()
						.getString(com.eltalin.common.R.string.Positioning_failed));
			}

		});
	}

	/**
	 * Pays the order from the wallet. On status 1 it closes this screen, opens the order detail
	 * (single-shop mode) or the order list detail, and posts event 24 with the order number. Other
	 * statuses show the server's error and keep the screen open.
	 */
	private void payBalance() {
		ApiOrderActions.payWallet(channelType, orderNo,
				new RequestCallBack<String>() {

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {

						Gson gson = new Gson();
						CommonRequestResultBean bean = gson.fromJson(
								responseInfo.result,
								CommonRequestResultBean.class);
						if (1 == bean.getStatus()) {
							ToastUtil.showToast(PayActivityV2.this, getResources()
									.getString(R.string.payment_successful));
							// finish only schedules the close, so this activity can still start
							// the next screen and post the event.
							finish();
							if ("1".equals(SharePreferenceMethodUtils.getIsSingleShop())) {
								EgglaStartActivityUtil.gotoDetailsActivity(
										PayActivityV2.this, orderNo);
							} else {
								OrderUtils.gotoOrderListDetail(
										PayActivityV2.this, orderNo,
										2, true);
							}
							EventBus.getDefault()
									.post(new CommonEvent(
											24,
											orderNo));

						} else {
							ToastUtil.showToast(PayActivityV2.this, bean.getError());
						}
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						ToastUtil.showToast(mContext, getResources()
								.getString(com.eltalin.common.R.string.Network_connection_error));
					}

				});

	}

	/**
	 * Wallet payment used when sysPayType is "xinxifabu". Instead of navigating, it hands control
	 * back to the caller through the activity result.
	 */
	private void payInfoByBalance() {
		ApiOrderActions.payInfoByWallet(channelType, orderNo,
				new RequestCallBack<String>() {

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {

						Gson gson = new Gson();
						CommonRequestResultBean bean = gson.fromJson(
								responseInfo.result,
								CommonRequestResultBean.class);
						if (1 == bean.getStatus()) {
							ToastUtil.showToast(PayActivityV2.this, getResources()
									.getString(R.string.payment_successful));
							// setResult must come before finish, or the caller would see the
							// default cancelled result.
							setResult(RESULT_OK);
							finish();
						} else {
							ToastUtil.showToast(PayActivityV2.this, bean.getError());
						}
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						ToastUtil.showToast(mContext, getResources()
								.getString(com.eltalin.common.R.string.Network_connection_error));
					}

				});

	}

	/**
	 * Pay-on-delivery. It follows the same success path as payBalance: close, open the order
	 * detail by shop mode, then post event 24.
	 */
	private void payDaoFu() {
		ApiOrderActions.payArriveV2(orderNo, new RequestCallBack<String>() {

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {

				Gson gson = new Gson();
				CommonRequestResultBean bean = gson.fromJson(
						responseInfo.result, CommonRequestResultBean.class);
				if (1 == bean.getStatus()) {
					ToastUtil.showToast(PayActivityV2.this, getResources()
							.getString(R.string.payment_successful));
					finish();
					if ("1".equals(SharePreferenceMethodUtils.getIsSingleShop())) {
						EgglaStartActivityUtil.gotoDetailsActivity(
								PayActivityV2.this, orderNo);
					} else {
						OrderUtils.gotoOrderListDetail(PayActivityV2.this,
								orderNo, 2, true);
					}
					EventBus.getDefault().post(
							new CommonEvent(24,
									orderNo));

				} else {
					ToastUtil.showToast(PayActivityV2.this, bean.getError());
				}
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				ToastUtil.showToast(mContext, getResources()
						.getString(com.eltalin.common.R.string.Network_connection_error));
			}

		});

	}

	private void payPal() {
	}

	/**
	 * Asks the server for a payment page URL and opens it in a web view. Success needs status 1
	 * and a non-empty info value; anything else shows a failure toast.
	 */
	private void apacPal() {
		ApiOrderActions.getPayapacUrl(orderNo, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {	
				LogUtils.e("获取到的信息为:"+responseInfo.result);				
				Gson gson = new Gson();
				CommonRequestResultBean bean = gson.fromJson(
						responseInfo.result, CommonRequestResultBean.class);
				if (bean != null && bean.getStatus() == 1
						&& bean.getInfo() != null
						&& ValidateUtil.isNotNull(bean.getInfo()
								.toString())) {
					WebViewUtils.openNetWebView(PayActivityV2.this, bean.getInfo().toString(), "支付");
				} else {
					ToastUtil.showToast(PayActivityV2.this, "获取支付数据失败");
				}
			}

			@Override
			public void onFailure(HttpException error, String msg) {

			}
		});

	}

	private void Stripe() {
	}

	/**
	 * Each row or box case checks its own box, clears the other seven and sets channelType, so the
	 * boxes mirror the one selected channel. Rows and their boxes repeat the same logic because
	 * both are clickable.
	 */
	@Override
	public void onClick(View v) {

		switch (v.getId()) {
			case R.id.tv_back:
				onBackPressed();
				break;
			case R.id.ll_weixin:
				tv_weixin.setChecked(true);
				tv_alipay.setChecked(false);
				tv_balance.setChecked(false);
				tv_daofu.setChecked(false);
				tv_payPal.setChecked(false);
				tv_apac.setChecked(false);
				tv_stripe.setChecked(false);
				tv_Electronic_coupon_payment.setChecked(false);

				channelType = "wx";
				setView();
				break;
			case R.id.tv_weixin:
				tv_weixin.setChecked(true);
				tv_alipay.setChecked(false);
				tv_apac.setChecked(false);
				tv_balance.setChecked(false);
				tv_daofu.setChecked(false);
				tv_payPal.setChecked(false);
				tv_stripe.setChecked(false);
				tv_Electronic_coupon_payment.setChecked(false);

				channelType = "wx";
				setView();
				break;
			case R.id.ll_alipay:
				tv_alipay.setChecked(true);
				tv_weixin.setChecked(false);
				tv_balance.setChecked(false);
				tv_daofu.setChecked(false);
				tv_payPal.setChecked(false);
				tv_stripe.setChecked(false);
				tv_apac.setChecked(false);
				tv_Electronic_coupon_payment.setChecked(false);

				channelType = "alipay";
				setView();
				break;
			case R.id.tv_alipay:
				tv_alipay.setChecked(true);
				tv_weixin.setChecked(false);
				tv_balance.setChecked(false);
				tv_apac.setChecked(false);
				tv_daofu.setChecked(false);
				tv_payPal.setChecked(false);
				tv_stripe.setChecked(false);
				tv_Electronic_coupon_payment.setChecked(false);

				channelType = "alipay";
				setView();
				break;
			case R.id.ll_daofu:
				// Tapping the row toggles the checkbox, but channelType is set to "daofu" either
				// way. Confirming right after unchecking still pays on delivery. The same holds
				// for the PayPal and Stripe rows.
				if (tv_daofu.isChecked()) {
					tv_daofu.setChecked(false);
				} else {
					tv_daofu.setChecked(true);
				}
				tv_alipay.setChecked(false);
				tv_weixin.setChecked(false);
				tv_apac.setChecked(false);
				tv_balance.setChecked(false);
				tv_payPal.setChecked(false);
				tv_stripe.setChecked(false);
				tv_Electronic_coupon_payment.setChecked(false);

				channelType = "daofu";
				setView();
				break;
			case R.id.tv_daofu:
				tv_daofu.setChecked(true);
				tv_weixin.setChecked(false);
				tv_alipay.setChecked(false);
				tv_apac.setChecked(false);
				tv_balance.setChecked(false);
				tv_payPal.setChecked(false);
				tv_stripe.setChecked(false);
				tv_Electronic_coupon_payment.setChecked(false);

				channelType = "daofu";
				setView();
				break;
			case R.id.ll_balance:
				if (tv_balance.isChecked()) {
					tv_balance.setChecked(false);
				} else {
					tv_balance.setChecked(true);
				}
				tv_alipay.setChecked(false);
				tv_weixin.setChecked(false);
				tv_daofu.setChecked(false);
				tv_apac.setChecked(false);
				tv_payPal.setChecked(false);
				tv_stripe.setChecked(false);
				tv_Electronic_coupon_payment.setChecked(false);

				// Unlike the other toggling rows, unchecking the wallet here clears channelType. A
				// confirm right after that shows the "please choose" toast from
				// getPaymentOdersign.
				channelType = tv_balance.isChecked() ? "wallet" : "";
				setView();
				break;
			case R.id.tv_balance:
				tv_balance.setChecked(true);
				tv_weixin.setChecked(false);
				tv_alipay.setChecked(false);
				tv_apac.setChecked(false);
				tv_daofu.setChecked(false);
				tv_payPal.setChecked(false);
				tv_stripe.setChecked(false);
				tv_Electronic_coupon_payment.setChecked(false);

				channelType = "wallet";
				setView();
				break;
			case R.id.ll_Electronic_coupon_payment:

				// Coupon payment always checks its box rather than toggling it.
				channelType = "wo_pay";
				tv_stripe.setChecked(false);
				tv_daofu.setChecked(false);
				tv_apac.setChecked(false);
				tv_weixin.setChecked(false);
				tv_alipay.setChecked(false);
				tv_balance.setChecked(false);
				tv_payPal.setChecked(false);
				tv_Electronic_coupon_payment.setChecked(true);
				setView();
				break;
			case R.id.tv_Electronic_coupon_payment:

				channelType = "wo_pay";
				tv_stripe.setChecked(false);
				tv_daofu.setChecked(false);
				tv_apac.setChecked(false);
				tv_weixin.setChecked(false);
				tv_alipay.setChecked(false);
				tv_balance.setChecked(false);
				tv_payPal.setChecked(false);
				tv_Electronic_coupon_payment.setChecked(true);
				setView();
				break;
			case R.id.ll_payPal:
				if (tv_payPal.isChecked()) {
					tv_payPal.setChecked(false);
				} else {
					tv_payPal.setChecked(true);
				}
				tv_alipay.setChecked(false);
				tv_weixin.setChecked(false);
				tv_apac.setChecked(false);
				tv_balance.setChecked(false);
				tv_daofu.setChecked(false);
				tv_stripe.setChecked(false);
				tv_Electronic_coupon_payment.setChecked(false);

				channelType = "payPal";
				setView();
				break;
			case R.id.tv_payPal:
				tv_payPal.setChecked(true);
				tv_daofu.setChecked(false);
				tv_apac.setChecked(false);
				tv_weixin.setChecked(false);
				tv_alipay.setChecked(false);
				tv_balance.setChecked(false);
				tv_stripe.setChecked(false);
				tv_Electronic_coupon_payment.setChecked(false);

				channelType = "payPal";
				setView();
				break;
			case R.id.ll_stripe:
				if (tv_stripe.isChecked()) {
					tv_stripe.setChecked(false);
				} else {
					tv_stripe.setChecked(true);
				}
				tv_alipay.setChecked(false);
				tv_weixin.setChecked(false);
				tv_apac.setChecked(false);
				tv_balance.setChecked(false);
				tv_daofu.setChecked(false);
				tv_payPal.setChecked(false);
				tv_Electronic_coupon_payment.setChecked(false);

				channelType = "stripe";
				setView();
				break;
			case R.id.tv_stripe:
				tv_stripe.setChecked(true);
				tv_daofu.setChecked(false);
				tv_apac.setChecked(false);
				tv_weixin.setChecked(false);
				tv_alipay.setChecked(false);
				tv_balance.setChecked(false);
				tv_payPal.setChecked(false);
				tv_Electronic_coupon_payment.setChecked(false);

				channelType = "stripe";
				setView();
				break;
			case R.id.tv_apac:
				tv_payPal.setChecked(false);
				tv_apac.setChecked(true);
				tv_daofu.setChecked(false);
				tv_weixin.setChecked(false);
				tv_alipay.setChecked(false);
				tv_balance.setChecked(false);
				tv_stripe.setChecked(false);
				tv_Electronic_coupon_payment.setChecked(false);

				channelType = "apac";
				setView();
				break;

			// Dispatches on channelType. Channels with their own endpoints are paid directly; the
			// rest go through the signed-order request.
			case com.eltalin.common.R.id.btn_ok:
				switch (channelType) {
					case "daofu":
						payDaoFu();
						break;
					case "wallet":
						// Business type "xinxifabu", in any case, uses payInfoByBalance and
						// returns a result to the caller; every other type uses payBalance.
						if (ValidateUtil.isNotNull(sysPayType)&&S_ACTIVITY_CODE.S_ACTIVITY_CODE_XXFB.equalsIgnoreCase(sysPayType)) {
							payInfoByBalance();
						}else{
							payBalance();
						}
						break;
					case "payPal":
						payPal();
						break;
					case "stripe":
						Stripe();
						break;
					case "apac":
						apacPal();
						break;
					// Coupon payment needs a scanned code first. The sign request is sent from
					// onActivityResult once the scanner returns.
					case "wo_pay":
						Intent intent = new Intent(mContext,
								CaptureActivity.class);
						startActivityForResult(intent, REQUEST_CODE);
						break;

					// Covers "wx", "alipay" and the empty value; the empty value is rejected
					// inside getPaymentOdersign.
					default:
						getPaymentOdersign();
						break;
				}

				break;
			default:
				break;
		}
	}


	/**
	 * Only results for REQUEST_CODE with a non-empty "result" extra continue. The scanned text
	 * becomes purchaserId, and the sign request goes out with channelType still "wo_pay".
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (REQUEST_CODE == requestCode) {
			if (data != null) {
				String result = data.getStringExtra("result");
				if (result != null && !TextUtils.isEmpty(result)) {
					purchaserId = result;
					getPaymentOdersign();
				}
			}

		}
	}

	/**
	 * Requests a signed order for the current channel and then starts the matching payment. For
	 * the coupon path, the sign response itself settles the payment.
	 */
	private void getPaymentOdersign() {// 订单直接支付
		if (TextUtils.isEmpty(channelType)) {
			ToastUtil.showToast(mContext, "请选择支付方式");
			return;
		}
		// The URL defaults to the general sign endpoint and is replaced according to sysPayType.
		// Any unknown or empty type keeps the default.
		String url = ApiConstants.ORDER_PAY_SIGN;
		RequestParams params = new BaseRequestParams().getParams();
		if (!TextUtils.isEmpty(sysPayType)){
			switch (sysPayType){
				case "xinxifabu":
					url = ApiConstants.ORDER_PAY_SIGN_XINXI;
					break;
				case "diansou":
					// This type also sends a customer string resource and the order amount.
					url = ApiMain.ORDER_PAY_SIGN_DIAN_SOU;
					params.addBodyParameter("sysCustomer", getResources().getString(R.string.sysCustomer));
					params.addBodyParameter("orderMoney", totalprice);
					break;
				case "haoguanjia":
					// orderType "12" switches to the appointment endpoints and adds appointMoney.
					// A missing orderStatus becomes -1012, so it takes the same endpoint as status
					// 1. For example, "3" picks the second endpoint.
					if (!TextUtils.isEmpty(getIntent().getStringExtra("orderType"))
							&& getIntent().getStringExtra("orderType").equals("12")) {
						int status ;
						if (StringUtils.isEmpty(getIntent().getStringExtra("orderStatus"))){
							status = -1012;
						}else {
							status = Integer.parseInt(getIntent().getStringExtra("orderStatus"));
						}
						if (status == -1012 || status == 1) {
							// 未传订单状态时为 -1012
							url = ApiMain.ORDER_APPONIT_PAY_SIGN;
						}else {
							url = ApiMain.ORDER_APPONIT_PAY_SIGN2;
						}
						params.addBodyParameter("appointMoney", totalprice);
					}else {
						url = ApiConstants.ORDER_PAY_SIGN;
					}
					break;
				default:
					url = ApiConstants.ORDER_PAY_SIGN;
					break;
			}
		}
		// These three fields go with every sign request. purchaserId is empty except on the coupon
		// path.
		params.addBodyParameter("payType", channelType);
		params.addBodyParameter("orderNo", orderNo);
		params.addBodyParameter("purchaserId", purchaserId);
		ApiOrderActions.getOrderPaySign(url, params,
				new RequestCallBack<String>() {

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						DebugUtils.print("获取签名" + responseInfo.result.toString());
						// Kept in a field because payV2 and weixinpay read it after this callback
						// returns.
						orderInfo = responseInfo.result;
						// On the coupon path, status "1" means the payment is done and goes
						// straight to confirmation. Any other status hides the coupon row and
						// clears channelType, so the switch below does nothing and the next
						// confirm asks for a channel. A body that is not JSON is only logged.
						if (channelType.equals("wo_pay")) {
							try {
								JSONObject json = new JSONObject(orderInfo);
								if (json != null) {
									if (json.has("status")
											&& "1".equals(json
											.getString("status"))) {
										getOrderPayCallBack();
									} else {
										ll_Electronic_coupon_payment
												.setVisibility(View.GONE);
										channelType = "";
										if (json.has("status")){
											if ("0".equals(json.getString("status")) && json.has("error")){
												ToastUtil.showToast(mContext, json.getString("error"));
											}
										}
									}

								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
						// An empty body is reported as a network error, whatever the channel.
						if (!TextUtils.isEmpty(orderInfo)) {

							switch (channelType) {
								case "wx":
									// Stores "pay" under the order number in preferences before
									// launching the WeChat request.
									sharePreferenceUtils.putString(orderNo,
											"pay");
									weixinpay();
									break;
								case "alipay":
									payV2();
									break;
								case "wo_pay":
									break;
								default:
									break;
							}

						} else {
							ToastUtil.showToast(mContext, getResources()
									.getString(com.eltalin.common.R.string.Network_connection_error));
						}

					}

					@Override
					public void onFailure(HttpException error, String msg) {
						ToastUtil.showToast(mContext, "网络连接失败,请重试");
					}

				});

	}

	/**
	 * Message codes posted to mHandler; payV2 sends SDK_PAY_FLAG.
	 */
	private static final int SDK_PAY_FLAG = 1;
	private static final int SDK_AUTH_FLAG = 2;

	/**
	 * Created on the main thread as a field initializer, so messages from the Alipay worker thread
	 * are handled here, where toasts and the confirmation call can touch the UI.
	 */
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case SDK_PAY_FLAG: {
					@SuppressWarnings("unchecked")
					PayResult payResult = new PayResult((Map<String, String>) msg.obj);
					String resultInfo = payResult.getResult();
					DebugUtils.print("payResult" + payResult.toString());
					DebugUtils.print("resultInfo" + resultInfo.toString());
					String resultStatus = payResult.getResultStatus();
					// resultStatus 为9000则代表支付成功
					if (TextUtils.equals(resultStatus, "9000")) {
						Toast.makeText(PayActivityV2.this, "支付成功",
								Toast.LENGTH_SHORT).show();
						getOrderPayCallBack();
					} else {
						Toast.makeText(PayActivityV2.this, "支付失败",
								Toast.LENGTH_SHORT).show();
					}
					break;
				}
				// Reads the status and code from an auth result map and reports them in a toast;
				// nothing else depends on it.
				case SDK_AUTH_FLAG: {
					@SuppressWarnings("unchecked")
					AuthResult authResult = new AuthResult(
							(Map<String, String>) msg.obj, true);
					String resultStatus = authResult.getResultStatus();

					// resultStatus 为“9000”且result_code 为“200”则代表授权成功
					if (TextUtils.equals(resultStatus, "9000")
							&& TextUtils.equals(authResult.getResultCode(),
							"200")) {
						Toast.makeText(
								PayActivityV2.this,
								"授权成功\n"
										+ String.format("authCode:%s",
										authResult.getAuthCode()),
								Toast.LENGTH_SHORT).show();

					} else {
						// 其他状态值则为授权失败
						Toast.makeText(
								PayActivityV2.this,
								"授权失败"
										+ String.format("authCode:%s",
										authResult.getAuthCode()),
								Toast.LENGTH_SHORT).show();

					}
					break;
				}
				default:
					break;

			}
		}
	};

	/**
	 * 支付宝支付业务
	 */
	public void payV2() {
		// PayTask.payV2 blocks until the Alipay flow ends, so it runs on a new thread. The result
		// map is sent to mHandler rather than handled here.
		Runnable payRunnable = new Runnable() {

			@Override
			public void run() {
				PayTask alipay = new PayTask(PayActivityV2.this);
				Map<String, String> result = alipay.payV2(orderInfo, true);
				Log.i("msp", result.toString());

				Message msg = new Message();
				msg.what = SDK_PAY_FLAG;
				msg.obj = result;
				mHandler.sendMessage(msg);
			}
		};

		Thread payThread = new Thread(payRunnable);
		payThread.start();
	}

	/**
	 * Builds a WeChat PayReq from the JSON in orderInfo and sends it. The outcome does not come
	 * back here; this screen waits for CommonEvent key 20 in onEventMainThread.
	 */
	public void weixinpay() {

		try {
			if (orderInfo != null) {
				JSONObject json = new JSONObject(orderInfo);
				// A "retcode" field marks an error response, whose retmsg is shown instead. A
				// missing field in either branch throws, and the catch below turns it into an
				// error toast.
				if (null != json && !json.has("retcode")) {
					PayReq req = new PayReq();
					req.appId = json.getString("appid");
					req.partnerId = json.getString("partnerid");
					req.prepayId = json.getString("prepayid");
					req.nonceStr = json.getString("noncestr");
					req.timeStamp = json.getString("timestamp");
					req.packageValue = json.getString("package");
					req.sign = json.getString("sign");

					// Registers the app id before sending, so the request goes out under the same
					// id used to create api.
					api.registerApp(wxAppId);

					api.sendReq(req);
				} else {
					Log.d("PAY_GET", "返回错误" + json.getString("retmsg"));
					Toast.makeText(this, "返回错误" + json.getString("retmsg"),
							Toast.LENGTH_SHORT).show();
				}
			} else {
				Log.d("PAY_GET", "服务器请求错误");
				Toast.makeText(this, "服务器请求错误", Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			Log.e("PAY_GET", "异常：" + e.getMessage());
			Toast.makeText(this, "异常：" + e.getMessage(), Toast.LENGTH_SHORT)
					.show();
		}
	}

	/**
	 * Opens QRCodeActivity with the codeUrl from orderInfo so the payment can be made by scanning.
	 * Responses without codeUrl show the retmsg instead.
	 */
	public void weixinQRPay() {

		try {
			if (orderInfo != null) {
				JSONObject json = new JSONObject(orderInfo);
				if (null != json && json.has("codeUrl")) {
					String codeUrl = json.getString("codeUrl");
					Intent intent = new Intent(mContext,
							QRCodeActivity.class);
					intent.putExtra("codeUrl", codeUrl);
					mContext.startActivity(intent);
				} else {
					Log.d("PAY_GET", "返回错误" + json.getString("retmsg"));
					Toast.makeText(this, "返回错误" + json.getString("retmsg"),
							Toast.LENGTH_SHORT).show();
				}

			} else {
				Log.d("PAY_GET", "服务器请求错误");
				Toast.makeText(this, "服务器请求错误", Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			Log.e("PAY_GET", "异常：" + e.getMessage());
			Toast.makeText(this, "异常：" + e.getMessage(), Toast.LENGTH_SHORT)
					.show();
		}
	}

	/**
	 * Unregistering stops EventBus from keeping this activity and delivering events to it after it
	 * is destroyed.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	/**
	 * EventBus calls this on the main thread. Key 20 means an external payment finished and
	 * triggers server confirmation.
	 */
	public void onEventMainThread(CommonEvent event) {
		switch (event.getKey()) {
			case 20:
				getOrderPayCallBack();
				break;
			default:
				break;
		}
	}

	/**
	 * Confirms payment with the server and then leaves the screen. Nothing happens when orderNo is
	 * empty.
	 */
	private void getOrderPayCallBack() {
		if (!TextUtils.isEmpty(orderNo)) {
			String url = ApiConstants.ORDER_PAY_CALLBACK;
			if (!TextUtils.isEmpty(sysPayType)){
				switch (sysPayType){
					case "xinxifabu":
						url = ApiConstants.ORDER_PAY_CALLBACK_XINXI;
						break;
					case "diansou":
						// The "diansou" type uses its own confirmation endpoint and follow-up
						// instead of the shared one below.
						getPayCallBackOfDianSou();
						return;
					default:
						url = ApiConstants.ORDER_PAY_CALLBACK;
						break;
				}
			}
			// channelType still holds the channel just used, so the server is told which channel
			// settled the order.
			ApiOrderActions.getOrderPayCallBack(channelType, orderNo, tradeNo,url,
					new RequestCallBack<String>() {

						@Override
						public void onSuccess(ResponseInfo<String> responseInfo) {
							// The body is not parsed; reaching onSuccess is enough. "xinxifabu"
							// posts event 61, recharge posts 38, group orders open
							// GroupOrderActivity, and every other order posts 24 with the order
							// number and opens its detail.
							if (!TextUtils.isEmpty(sysPayType) && S_ACTIVITY_CODE.S_ACTIVITY_CODE_XXFB.equals(sysPayType)){
								EventBus.getDefault().post(
										new CommonEvent(61));
								finish();
							}else{
								finish();
								if (!TextUtils.isEmpty(getIntent().getStringExtra(EXTRA_CODE.S_ACTIVITY))
										&& getIntent().getStringExtra(EXTRA_CODE.S_ACTIVITY).equals(S_ACTIVITY_CODE.S_ACTIVITY_CODE_RECHARGE)) {
									EventBus.getDefault().post(
											new CommonEvent(38));

								}else if(!TextUtils.isEmpty(getIntent().getStringExtra(EXTRA_CODE.S_ACTIVITY))
										&& getIntent().getStringExtra(EXTRA_CODE.S_ACTIVITY).equals(EXTRA_CODE.S_GROUP)){
									Intent intent = new Intent(mContext,
											GroupOrderActivity.class);
									intent.putExtra("orderNo", orderNo);
									startActivity(intent);
								}else {
									EventBus.getDefault().post(new CommonEvent(24, orderNo));
									if ("1".equals(SharePreferenceMethodUtils.getIsSingleShop())) {
										EgglaStartActivityUtil.gotoDetailsActivity(mContext, orderNo);
									} else {
										OrderUtils.gotoOrderListDetail(mContext, orderNo,2, true);
									}
								}


							}

						}

						@Override
						public void onFailure(HttpException error, String s) {

						}

					});

		}
	}

	/**
	 * 点搜支付成功后的回调
	 */
	private void getPayCallBackOfDianSou() {
		// Unlike the shared confirmation, this parses the body. Only status 1 posts event 88 and
		// closes the screen; other statuses show the error, and a null response or bean is
		// ignored.
		ApiOrderActions.getOrderPayCallBackDianSou(orderNo,
				new RequestCallBack<String>() {

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						if (responseInfo == null || responseInfo.result == null) return;
						CommonRequestResultBean commonRequestResultBean = new Gson().fromJson(responseInfo.result, CommonRequestResultBean.class);
						if (commonRequestResultBean == null) return;
						if (1 == commonRequestResultBean.getStatus()){
							EventBus.getDefault().post(new CommonEvent(88));
							onBackPressed();
						}else {
							ToastUtil.showToast(PayActivityV2.this, commonRequestResultBean.getError());
						}
					}
					@Override
					public void onFailure(HttpException error, String s) {

					}

				});
	}

}
