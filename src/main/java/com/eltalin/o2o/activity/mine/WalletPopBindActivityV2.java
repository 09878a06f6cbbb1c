/*
 * Lets the user pick a withdrawal channel, see the account saved for it, and submit a bind
 * request. onCreate injects the views and registers for events, then initData picks the variant
 * and runs one fetch. The fetch caches every saved account in fields and prefills the Alipay
 * boxes. Row and box taps change channelType and refill the shared id and name boxes from those
 * caches. The button sends one of three bind requests; on success the request posts a CommonEvent
 * with the new values and closes the screen, while tenpayopenId may also be filled by the fetch or
 * by an incoming event.
 */
package com.eltalin.o2o.activity.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melladex.yunsong.R;
import com.common.sys.sysCommon;
import com.google.gson.Gson;
import com.eltalin.baidushenghuo.api.ApiMineActions;
import com.eltalin.baidushenghuo.bean.BlanceBean;
import com.eltalin.baidushenghuo.bean.CommonRequestResultBean;
import com.eltalin.baidushenghuo.utils.SharePreferenceMethodUtils;
import com.eltalin.baidushenghuo.utils.SharePreferenceUtils;
import com.eltalin.baidushenghuo.utils.ToastUtil;
import com.eltalin.common.base.BaseActivity;
import com.eltalin.common.bean.CommonEvent;
import com.eltalin.o2o.app.SystemBarTintManagerV2;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import de.greenrobot.event.EventBus;

/**
 * Screen for binding a withdrawal account: Alipay, WeChat or bank card. A non-empty "type" extra
 * switches it to the distribution variant, which hides WeChat and calls the fenXiao endpoints; the
 * normal variant hides the bank card, which its wallet bind cannot take.
 */
public class WalletPopBindActivityV2 extends BaseActivity implements View.OnClickListener {





	// bar
	@ViewInject(R.id.tv_main_title)
	private TextView mTvTitle;
	@ViewInject(R.id.tv_back)
	private TextView mImgLeft;
	@ViewInject(R.id.btn_do)
	private Button btn_do;
	@ViewInject(R.id.ll_weixin)
	private LinearLayout ll_weixin;
	@ViewInject(R.id.ll_alipay)
	private LinearLayout ll_alipay;
	@ViewInject(R.id.tv_weixin)
	private CheckBox tv_weixin;
	@ViewInject(R.id.tv_alipay)
	private CheckBox tv_alipay;
	@ViewInject(R.id.tv_bank)
	private CheckBox tv_bank;
	@ViewInject(R.id.ll_bank)
	private LinearLayout ll_bank;


	@ViewInject(R.id.ed_id)
	private EditText ed_id;
	@ViewInject(R.id.ed_name)
	private EditText ed_name;
	@ViewInject(R.id.ed_opening_bank)
	private EditText ed_opening_bank;
	@ViewInject(R.id.ll_opening_bank)
	private LinearLayout ll_opening_bank;

	/**
	 * These four values are sent by the normal bind; only bindZhifubao fills them from the boxes
	 * of the chosen channel, so they start empty.
	 */
	private String alipay = "";
	private String username = "";
	private String alipayRealName = "";
	private String tenpay = "";
	private String tenpayRealName = "";
	/**
	 * WeChat openId sent with the normal bind; set by either fetch or by an event with key 102,
	 * and cleared when Alipay is bound.
	 */
	private String tenpayopenId = "";
	/**
	 * Non-empty only in the distribution variant; onClick checks it to choose the fenXiao
	 * endpoints.
	 */
	private String type = "";
	/**
	 * Selected channel, one of "alipay", "wx" or "bank"; set in initData and by each row or box
	 * tap.
	 */
	private String channelType;
	private SharePreferenceUtils sharePreferenceUtils;
	//微信
	@ViewInject(R.id.activity_wallet_pop_bind_v2_layout_bindwechat)
	private LinearLayout layout_bind_WeChat;
	@ViewInject(R.id.activity_wallet_pop_bind_v2_tv_bindflag)
	private TextView tv_bind_flag;
	@ViewInject(R.id.activity_wallet_pop_bind_v2_img_loginwechat)
	private ImageView img_WeChat;
	private IWXAPI mWxApi;
	/**
	 * Replaced in initData by the stored setting; only "1" shows the WeChat authorize row when
	 * WeChat is chosen.
	 */
	private String shopAutomaticTransfer = "0";
	/**
	 * Saved account values from the fetch, kept so switching channels can refill the boxes without
	 * another request; they stay null until a successful fetch sets them.
	 */
	private String payNumber;
	private String payName;
	private String weiNumber;
	private String weiName;
	private String bankName;
	private String bankUserName;
	private String bankCard;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wallet_pop_bind_v2);
		SystemBarTintManagerV2.setTranslucentStatus(this);
		// Must run before initView, which dereferences the injected views.
		ViewUtils.inject(this);
		// Registered before the fetch starts; onDestroy unregisters so a closed screen gets no
		// more events.
		EventBus.getDefault().register(this);
		initView();
		initData();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	/**
	 * Runs on the main thread; key 102 stores its value as the WeChat openId that a later normal
	 * bind sends, and other keys are ignored.
	 */
	public void onEventMainThread(CommonEvent event) {
		switch (event.getKey()) {
			case 102:
				tenpayopenId = event.getValue();
				break;
		}
	}

	@Override
	public void initView() {

		mTvTitle.setText(getResources().getString(R.string.Bind_Account));
		mImgLeft.setVisibility(View.VISIBLE);
		mImgLeft.setOnClickListener(this);
		btn_do.setOnClickListener(this);

		ll_weixin.setOnClickListener(this);
		ll_alipay.setOnClickListener(this);
		tv_weixin.setOnClickListener(this);
		tv_alipay.setOnClickListener(this);
		tv_bank.setOnClickListener(this);
		ll_bank.setOnClickListener(this);
		img_WeChat.setOnClickListener(this);

	}

	@Override
	public void initData() {

		// Alipay starts selected to match channelType, but its boxes are filled only once the
		// fetch returns.
		tv_alipay.setChecked(true);
		channelType = "alipay";


		sharePreferenceUtils = new SharePreferenceUtils(this);
		username = SharePreferenceMethodUtils.getShareUserName();

		String WECHAT_APPID = SharePreferenceMethodUtils.getWxAppid();
		// The app id comes from stored preferences, and the API is registered with it before
		// onClick can send an auth request.
		mWxApi = WXAPIFactory.createWXAPI(this, WECHAT_APPID, false);
		mWxApi.registerApp(WECHAT_APPID);

		shopAutomaticTransfer = SharePreferenceMethodUtils.getShowAutomaticTransfer();

		// A non-empty extra picks the distribution variant; the normal variant leaves type empty.
		if(!TextUtils.isEmpty(getIntent().getStringExtra("type"))){
			type = getIntent().getStringExtra("type");
			ll_weixin.setVisibility(View.GONE);

			getFenXiaoZhifubaoWeixin();
		}else {
			ll_bank.setVisibility(View.GONE);
			getZhifubaoWeixin();

		}



	}

	private void bindZhifubao() {


		if ("alipay".equals(channelType)) {
			alipay = ed_id.getText() + "";
			alipayRealName = ed_name.getText() + "";
			// Choosing Alipay clears the WeChat openId in the request. The other channel here is
			// WeChat; the bank row is hidden in this flow.
			tenpayopenId = "";
		} else {
			// In the WeChat case the openId stays as loaded or received, and the Alipay fields
			// keep whatever an earlier Alipay attempt on this screen stored.
			tenpay = ed_id.getText() + "";
			tenpayRealName = ed_name.getText() + "";
		}

		sysCommon.showProgressDialog(this);
		ApiMineActions.WalletBind(alipay, alipayRealName, tenpay, tenpayopenId, tenpayRealName,
				new RequestCallBack<String>() {

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						System.out.print(responseInfo.result.toString());
						Gson gson = new Gson();
						CommonRequestResultBean bean = gson.fromJson(responseInfo.result,
								CommonRequestResultBean.class);
						// Status 1 counts as success: the sent values are posted under key 39 for
						// Alipay or 40 for WeChat, then the screen closes; any other status shows
						// the server error and stays open.
						if (1 == bean.getStatus()) {
							ToastUtil.showToast(WalletPopBindActivityV2.this, getResources().getString(R.string.Bind_Success));
							if ("alipay".equals(channelType)) {
								EventBus.getDefault().post(new CommonEvent(39, alipay, alipayRealName));
							} else
								EventBus.getDefault().post(new CommonEvent(40, tenpay, tenpayRealName));
							onBackPressed();
						} else {
							ToastUtil.showToast(WalletPopBindActivityV2.this, bean.getError());

						}

						// The dialog is hidden on both outcomes; on a network failure the
						// exception message is put in front of the failure text.
						sysCommon.hideProgressDialog();
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						sysCommon.hideProgressDialog();
						ToastUtil.showToast(WalletPopBindActivityV2.this, error.getMessage() + getResources().getString(R.string.Bind_Faild));
					}
				});
	}

	//绑定分销银行卡
	private void fenxiao_bindBank(){
		sysCommon.showProgressDialog(this);
		// Sends the customer string, user name, opening bank, holder name and card number, the
		// card taken from the shared id box, all trimmed; on status 1 it posts key 72 with card
		// and name read again from the boxes.
		ApiMineActions.fenXiaoBankBind(getResources().getString(R.string.sysCustomer),username,
				ed_opening_bank.getText().toString().trim(),
				ed_name.getText().toString().trim(),
				ed_id.getText().toString().trim(),
				new RequestCallBack<String>() {

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						System.out.print(responseInfo.result.toString());
						Gson gson = new Gson();
						CommonRequestResultBean bean = gson.fromJson(responseInfo.result,
								CommonRequestResultBean.class);
						if (1 == bean.getStatus()) {
							ToastUtil.showToast(WalletPopBindActivityV2.this, getResources().getString(R.string.Bind_Success));
							EventBus.getDefault().post(new CommonEvent(72, ed_id.getText().toString().trim(), ed_name.getText().toString().trim()));
							onBackPressed();
						} else {
							ToastUtil.showToast(WalletPopBindActivityV2.this, bean.getError());

						}

						sysCommon.hideProgressDialog();
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						sysCommon.hideProgressDialog();
						ToastUtil.showToast(WalletPopBindActivityV2.this, error.getMessage() + getResources().getString(R.string.Bind_Faild));
					}
				});
	}

	//绑定分销支付宝
	private void fenXiaoAlipayBind(){
		sysCommon.showProgressDialog(this);
		// Sends only account and name; on status 1 it posts key 39 like the normal Alipay bind, so
		// listeners get the same key from either variant.
		ApiMineActions.fenXiaoAlipayBind(getResources().getString(R.string.sysCustomer),username,
				ed_id.getText().toString().trim(),
				ed_name.getText().toString().trim(),
				new RequestCallBack<String>() {

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						System.out.print(responseInfo.result.toString());
						Gson gson = new Gson();
						CommonRequestResultBean bean = gson.fromJson(responseInfo.result,
								CommonRequestResultBean.class);
						if (1 == bean.getStatus()) {
							ToastUtil.showToast(WalletPopBindActivityV2.this, getResources().getString(R.string.Bind_Success));
							EventBus.getDefault().post(new CommonEvent(39, ed_id.getText().toString().trim(), ed_name.getText().toString().trim()));
							onBackPressed();
						} else {
							ToastUtil.showToast(WalletPopBindActivityV2.this, bean.getError());

						}

						sysCommon.hideProgressDialog();
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						sysCommon.hideProgressDialog();
						ToastUtil.showToast(WalletPopBindActivityV2.this, error.getMessage() + getResources().getString(R.string.Bind_Faild));
					}
				});
	}

	//获取分销信息
	private void getFenXiaoZhifubaoWeixin() {

		sysCommon.showProgressDialog(this);

		// Loads the saved distribution accounts for the customer and user name, caching each
		// channel's values but prefilling only the Alipay boxes; on any status but 1 the caches
		// keep their earlier values and the server error is shown.
		ApiMineActions.getCommision(getResources().getString(R.string.sysCustomer),username, new RequestCallBack<String>() {

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				System.out.print(responseInfo.result);
				Gson gson = new Gson();

				BlanceBean bean = gson.fromJson(responseInfo.result, BlanceBean.class);
				if (bean.getStatus()==1) {

					// The distribution response uses different getter names for Alipay than
					// getBlance does. A null value becomes an empty text.
					payNumber = textOf(bean.getInfo().getAlipay_account());
					payName = bean.getInfo().getAlipay_real_name();
					weiName = bean.getInfo().getTenpayRealName();
					weiNumber = textOf(bean.getInfo().getTenpay());

					// A null openId becomes empty, so the label then reads as not bound.
					tenpayopenId = textOf(bean.getInfo().getTenpayopenId());
					if (!TextUtils.isEmpty(tenpayopenId)) {
						tv_bind_flag.setText(getResources().getString(R.string.WeChat_bound));
					} else {
						tv_bind_flag.setText(getResources().getString(R.string.Bind_WeChat));
					}
					// Only the distribution response fills in the bank fields; the normal flow
					// hides the bank row. A null value becomes an empty text.
					bankName = textOf(bean.getInfo().getBank_name());
					bankUserName = textOf(bean.getInfo().getBank_real_name());
					bankCard = textOf(bean.getInfo().getBank_card());

					ed_id.setText(payNumber);
					ed_name.setText(payName);

				}else{

					ToastUtil.showToast(WalletPopBindActivityV2.this,bean.getError());

				}
				sysCommon.hideProgressDialog();

			}

			@Override
			public void onFailure(HttpException error, String msg) {
				sysCommon.hideProgressDialog();
				ToastUtil.showToast(WalletPopBindActivityV2.this, error.getMessage());
			}
		});

	}

	private void getZhifubaoWeixin() {

		sysCommon.showProgressDialog(this);

		// Works like the distribution fetch, but Alipay comes from other getters and no bank
		// fields are read, so the bank caches stay null in this variant.
		ApiMineActions.getBlance(new RequestCallBack<String>() {

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				System.out.print(responseInfo.result);
				Gson gson = new Gson();

				BlanceBean bean = gson.fromJson(responseInfo.result, BlanceBean.class);
				if (bean.getStatus()==1) {

					payNumber = textOf(bean.getInfo().getAlipay());
					payName = bean.getInfo().getAlipayRealName();
					weiName = bean.getInfo().getTenpayRealName();
					weiNumber = textOf(bean.getInfo().getTenpay());

					tenpayopenId = textOf(bean.getInfo().getTenpayopenId());
					if (!TextUtils.isEmpty(tenpayopenId)) {
						tv_bind_flag.setText(getResources().getString(R.string.WeChat_bound));
					} else {
						tv_bind_flag.setText(getResources().getString(R.string.Bind_WeChat));
					}

					ed_id.setText(payNumber);
					ed_name.setText(payName);

				}else{

					ToastUtil.showToast(WalletPopBindActivityV2.this,bean.getError());

				}
				sysCommon.hideProgressDialog();

			}

			@Override
			public void onFailure(HttpException error, String msg) {
				sysCommon.hideProgressDialog();
				ToastUtil.showToast(WalletPopBindActivityV2.this, error.getMessage());
			}
		});

	}

	/**
	 * Turns null into an empty text and anything else into its string form, so a numeric 123
	 * becomes "123".
	 */
	private static String textOf(Object value) {
		return value == null ? "" : value + "";
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
			case R.id.tv_back:
				onBackPressed();
				break;
			case R.id.btn_do:
				// Distribution sends bank to the bank bind and any other channel to the Alipay
				// bind, WeChat being hidden there; the normal variant uses one call for Alipay and
				// WeChat.
				if(!TextUtils.isEmpty(type)){
					if(channelType.equals("bank")){
						fenxiao_bindBank();
					}else {
						fenXiaoAlipayBind();
					}
				}else {
					bindZhifubao();
				}
				break;
			case R.id.ll_weixin:
				// The toggle only decides whether the boxes are refilled: a first tap loads the
				// cached WeChat values, while a tap on the row already chosen keeps the current
				// text, because the box is checked again below.
				if (tv_weixin.isChecked()) {
					tv_weixin.setChecked(false);
				} else {
					tv_weixin.setChecked(true);
					ed_id.setText(weiNumber);
					ed_name.setText(weiName);
				}
				tv_weixin.setChecked(true);
				tv_alipay.setChecked(false);
				tv_bank.setChecked(false);
				channelType = "wx";
				ll_opening_bank.setVisibility(View.GONE);
				if(shopAutomaticTransfer.equals("1")){
					layout_bind_WeChat.setVisibility(View.VISIBLE);
				}
				break;
			// Tapping the box itself always refills from the cache.
			case R.id.tv_weixin:

				tv_weixin.setChecked(true);
				tv_alipay.setChecked(false);
				tv_bank.setChecked(false);
				ed_id.setText(weiNumber);
				ed_name.setText(weiName);
				channelType = "wx";
				ll_opening_bank.setVisibility(View.GONE);
				if(shopAutomaticTransfer.equals("1")){
					layout_bind_WeChat.setVisibility(View.VISIBLE);
				}
				break;
			// Same toggle pattern as the WeChat row; choosing Alipay also hides the opening-bank
			// field and the WeChat authorize row.
			case R.id.ll_alipay:
				if (tv_alipay.isChecked()) {
					tv_alipay.setChecked(false);
				} else {
					tv_alipay.setChecked(true);
					ed_id.setText(payNumber);
					ed_name.setText(payName);
				}
				tv_alipay.setChecked(true);
				tv_weixin.setChecked(false);
				tv_bank.setChecked(false);
				channelType = "alipay";
				ll_opening_bank.setVisibility(View.GONE);
				layout_bind_WeChat.setVisibility(View.GONE);
				break;
			case R.id.tv_alipay:
				tv_alipay.setChecked(true);
				tv_weixin.setChecked(false);
				tv_bank.setChecked(false);
				ed_id.setText(payNumber);
				ed_name.setText(payName);
				channelType = "alipay";
				ll_opening_bank.setVisibility(View.GONE);
				layout_bind_WeChat.setVisibility(View.GONE);
				break;
			// Same pattern for the bank, which also fills and shows the opening-bank field; only
			// the distribution variant leaves this row visible.
			case R.id.ll_bank:
				if (tv_bank.isChecked()) {
					tv_bank.setChecked(false);
				} else {
					tv_bank.setChecked(true);
					ed_id.setText(bankCard);
					ed_name.setText(bankUserName);
					ed_opening_bank.setText(bankName);
				}
				ll_opening_bank.setVisibility(View.VISIBLE);
				layout_bind_WeChat.setVisibility(View.GONE);
				tv_bank.setChecked(true);
				tv_alipay.setChecked(false);
				tv_weixin.setChecked(false);
				channelType = "bank";
				break;
			case R.id.tv_bank:
				ll_opening_bank.setVisibility(View.VISIBLE);
				layout_bind_WeChat.setVisibility(View.GONE);
				tv_bank.setChecked(true);
				tv_weixin.setChecked(false);
				tv_alipay.setChecked(false);
				ed_id.setText(bankCard);
				ed_name.setText(bankUserName);
				ed_opening_bank.setText(bankName);
				channelType = "bank";
				break;
			case R.id.activity_wallet_pop_bind_v2_img_loginwechat:
				if (mWxApi == null) {
					ToastUtil.showToast(this, getResources().getString(R.string.Contact_manager));
				} else {
					// Stores the flag as "1" first, then sends a WeChat SendAuth request for the
					// snsapi_userinfo scope.
					SharePreferenceMethodUtils.putExtractMoneyFlag("1");
					SendAuth.Req req = new SendAuth.Req();
					req.scope = "snsapi_userinfo";
					req.state = "wechat_sdk_微信登录";
					mWxApi.sendReq(req);
				}

				break;
		}
	}

}
