/*
 * Lets the user pick a payment channel for one order, shows only the channels the server's pay
 * configuration enables, and runs the chosen payment. onCreate reads the order from the intent
 * extras and presets a checkbox. Each row or box tap in onClick rechecks one box and rewrites the
 * shared channelType string. getPaymentOdersign sends channelType, orderNo and purchaserId for a
 * server signature and hands the reply to the Alipay or WeChat SDK. A successful Alipay result, a
 * key-20 event or a successful wo_pay signature leads to getOrderPayCallBack, which reports the
 * payment and navigates on.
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
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.melladex.yunsong.R;
import com.common.QRCode.QRCodeActivity;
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

public class SelectPayTypeActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "PaymentBaseActivity";

    /**
     * Message codes for mHandler: payV2 posts its Alipay result with SDK_PAY_FLAG, and
     * SDK_AUTH_FLAG selects the authorization branch.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;

    private SharePreferenceUtils sharePreferenceUtils;

    private TextView tv_main_title, tv_back, tv_explain;

    private CheckBox tv_payPal, tv_stripe, tv_alipay, tv_weixin, tv_balance, tv_daofu, tv_Electronic_coupon_payment, tv_apac;
    private LinearLayout ll_payPal, ll_stripe, ll_alipay, ll_weixin, ll_balance, ll_daofu, ll_Electronic_coupon_payment, ll_apac;
    private ListView lv_list;

    private List<GoodsBean.DataBean.GoodsListBean> goodsListBeen = new ArrayList<>();
    private List<ShopBean> shopBeen = new ArrayList<>();

    private Button btn_ok;
    /**
     * purchaserId stays empty until onActivityResult receives a non-empty result for REQUEST_CODE;
     * getPaymentOdersign sends whatever value it holds.
     */
    private String orderNo = "", purchaserId = "", createTime = "";
    /**
     * Sent with every payment callback; nothing in this class assigns it after this initializer.
     */
    private String tradeNo = "";
    private String totalprice = "";
    private String sysPayType = "";
    private String payType;
    /**
     * Channel key shared by onClick, the sign request and the callback request. initData replaces
     * it with "wx" for the WeChat preset and for the fallback branch. The other preset branches
     * keep "alipay" until the user taps a row.
     */
    private String channelType = "alipay";
    private String orderInfo = "";
    private String wxAppId = "";
    /**
     * Read only in getPayConfig: when the server enables WeChat, the WeChat row is shown only
     * while this is true.
     */
    private boolean isWx = true;
    private Handler myHandler = new Handler();
    /**
     * Request code matched in onActivityResult; a result for any other code is ignored.
     */
    private int REQUEST_CODE = 11;

    /**
     * Created during field initialization on the main thread, so it is bound to the main looper.
     * payV2's worker thread posts here so the Toasts and getOrderPayCallBack run on the UI thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unchecked")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    // Only status "9000" triggers getOrderPayCallBack; any other status just shows
                    // the failure Toast and leaves the activity open.
                    String resultStatus = payResult.getResultStatus();
                    DebugUtils.print("payResult" + payResult.toString());
                    DebugUtils.print("resultInfo" + resultInfo.toString());
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(SelectPayTypeActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        getOrderPayCallBack();
                    } else {
                        Toast.makeText(SelectPayTypeActivity.this, "支付失败", Toast.LENGTH_SHORT).show();

                    }
                    break;
                }
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        Toast.makeText(SelectPayTypeActivity.this, "授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();

                    } else {
                        // 其他状态值则为授权失败
                        Toast.makeText(SelectPayTypeActivity.this, "授权失败" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();

                    }
                    break;
                }
                default:
                    break;
            }
        }
    };
    /**
     * Created in initData with wxAppId; weixinpay registers that id on it before each sendReq.
     */
    private IWXAPI api;

    /**
     * Order matters. Views must be bound in initView before initData checks boxes, and
     * getPayConfig runs last because its callback changes row visibility. The EventBus
     * registration here pairs with the unregister in onDestroy.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_type_select);
        SystemBarTintManagerV2.setTranslucentStatus(this);
        EventBus.getDefault().register(this);
        initView();
        initData();
        getPayConfig();
    }

    /**
     * Binds every row and checkbox and routes all their clicks to onClick. The title extra
     * replaces the default Payment string only when ValidateUtil.isNotNull accepts it.
     */
    @Override
    public void initView() {
        sharePreferenceUtils = new SharePreferenceUtils(this);
        tv_main_title = (TextView) findViewById(R.id.tv_main_title);
        tv_back = (TextView) findViewById(R.id.tv_back);
        tv_payPal = (CheckBox) findViewById(R.id.tv_payPal);
        tv_stripe = (CheckBox) findViewById(R.id.tv_stripe);
        tv_explain = (TextView) findViewById(R.id.tv_explain);
        btn_ok = (Button) findViewById(com.eltalin.common.R.id.btn_ok);
        tv_alipay = (CheckBox) findViewById(R.id.tv_alipay);
        tv_weixin = (CheckBox) findViewById(R.id.tv_weixin);
        tv_balance = (CheckBox) findViewById(R.id.tv_balance);
        tv_daofu = (CheckBox) findViewById(R.id.tv_daofu);
        tv_Electronic_coupon_payment = (CheckBox) findViewById(R.id.tv_Electronic_coupon_payment);
        ll_alipay = (LinearLayout) findViewById(R.id.ll_alipay);
        ll_weixin = (LinearLayout) findViewById(R.id.ll_weixin);
        ll_balance = (LinearLayout) findViewById(R.id.ll_balance);
        ll_Electronic_coupon_payment = (LinearLayout) findViewById(R.id.ll_Electronic_coupon_payment);
        ll_daofu = (LinearLayout) findViewById(R.id.ll_daofu);
        ll_payPal = (LinearLayout) findViewById(R.id.ll_payPal);
        ll_stripe = (LinearLayout) findViewById(R.id.ll_stripe);
        ll_apac = (LinearLayout) findViewById(R.id.ll_apac);
        tv_apac = (CheckBox) findViewById(R.id.tv_apac);
        lv_list = (ListView) (findViewById(R.id.lv_list));

        tv_back.setVisibility(View.VISIBLE);
        if (ValidateUtil.isNotNull(getIntent().getStringExtra(EXTRA_CODE.S_TITLE))) {
            tv_main_title.setText(getIntent().getStringExtra(EXTRA_CODE.S_TITLE));
        } else {
            tv_main_title.setText(com.eltalin.common.R.string.Payment);
        }

        // A recharge entry hides the balance row here. getPayConfig's wallet branch only shows
        // that row for non-recharge entries, so it stays hidden even when the server enables the
        // wallet.
        if (ValidateUtil.isNotNull(getIntent().getStringExtra(EXTRA_CODE.S_ACTIVITY)) && getIntent().getStringExtra(
                EXTRA_CODE.S_ACTIVITY).equals(S_ACTIVITY_CODE.S_ACTIVITY_CODE_RECHARGE)) {
            ll_balance.setVisibility(View.GONE);
        }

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

    /**
     * Reads the order fields from intent extras and presets one checkbox from the payType label.
     * Example: payType "微信支付", or any unmatched value including null, checks WeChat and sets
     * channelType to "wx". "余额支付" checks balance but leaves channelType at its field default.
     */
    @Override
    public void initData() {
        // wxAppId is kept in a field because weixinpay passes the same id to registerApp.
        wxAppId = wxConfig.getWxAppId(mContext);
        api = WXAPIFactory.createWXAPI(mContext, wxAppId, true);

        // orderNo may be null when the extra is missing. getOrderPayCallBack skips the request
        // through TextUtils.isEmpty, while the sign request sends the value as given.
        orderNo = getIntent().getStringExtra(EXTRA_CODE.S_ORDER_NO);
        createTime = getIntent().getStringExtra(EXTRA_CODE.S_CREATE_TIME);
        // The price is read from the S_MONEY key, not S_TOTAL_PRICE; getPaymentOdersign sends it
        // as orderMoney or appointMoney.
        totalprice = getIntent().getStringExtra(EXTRA_CODE.S_MONEY);
        sysPayType = getIntent().getStringExtra(EXTRA_CODE.S_SYS_PAY_TYPE);
        payType = getIntent().getStringExtra(EXTRA_CODE.PAY_TYPE);
        if ("支付宝".equals(payType)) {
            tv_weixin.setChecked(false);
            tv_alipay.setChecked(true);
            tv_balance.setChecked(false);
            tv_daofu.setChecked(false);

        } else if ("微信支付".equals(payType)) {
            channelType = "wx";
            tv_weixin.setChecked(true);
            tv_alipay.setChecked(false);
            tv_balance.setChecked(false);
            tv_daofu.setChecked(false);

        } else if ("货到付款".equals(payType)) {
            tv_daofu.setChecked(true);
            tv_weixin.setChecked(false);
            tv_alipay.setChecked(false);
            tv_balance.setChecked(false);

        } else if ("余额支付".equals(payType)) {
            tv_balance.setChecked(true);
            tv_daofu.setChecked(false);
            tv_weixin.setChecked(false);
            tv_alipay.setChecked(false);
        } else {
            channelType = "wx";
            tv_weixin.setChecked(true);
            tv_alipay.setChecked(false);
            tv_balance.setChecked(false);
            tv_daofu.setChecked(false);
        }

        setView();

    }

    private void setView() {

    }

    /**
     * Fetches the server's payment configuration and shows or hides each channel row from its
     * flags. For Alipay and WeChat only a flag of 0 hides the row. For apac, delivery, wallet and
     * electronic coupon the row shows only when the flag is non-null and equals 1.
     */
    private void getPayConfig() {
        ApiOrderActions.getPayConfig(new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                DebugUtils.print("支付信息" + responseInfo.result.toString());
                Gson gson = new Gson();
                PayConfigBean bean = gson.fromJson(responseInfo.result, PayConfigBean.class);
                if (1 == bean.getStatus()) {
                    // The WeChat values are saved to preferences only when the app id is
                    // non-empty, so a reply without it keeps previously stored values.
                    if (!TextUtils.isEmpty(bean.getInfo().getWxAppId())) {
                        sharePreferenceUtils.putString("WXAPPID", bean.getInfo().getWxAppId());
                        sharePreferenceUtils.putString("wxAppSecret", bean.getInfo().getWxAppSecret());
                    }
                    if (bean.getInfo().getIsAliAble().intValue() == 0) {
                        ll_alipay.setVisibility(View.GONE);
                    } else {
                        ll_alipay.setVisibility(View.VISIBLE);
                    }
                    // The apac and delivery checks share one try block. If reading the apac flag
                    // throws, the delivery row keeps its current visibility and the wallet block
                    // below still runs.
                    try {
                        if (bean.getInfo().getIsApacAble() == null) {
                            ll_apac.setVisibility(View.GONE);
                        } else {
                            if (1 == bean.getInfo().getIsApacAble().intValue()) {
                                ll_apac.setVisibility(View.VISIBLE);
                            } else {
                                ll_apac.setVisibility(View.GONE);
                            }
                        }
                        if (bean.getInfo().getIsCDeliveryAble() != null && 1 == bean.getInfo().getIsCDeliveryAble().intValue()) {
                            ll_daofu.setVisibility(View.VISIBLE);
                        } else {
                            ll_daofu.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        if (bean.getInfo().getIsWalletAble() != null && 1 == bean.getInfo().getIsWalletAble()
                                .intValue()) {

                            // When the wallet is enabled but this is a recharge entry, nothing is
                            // changed, which leaves the row hidden by initView.
                            if (TextUtils.isEmpty(getIntent().getStringExtra(EXTRA_CODE.S_ACTIVITY)) || !getIntent
                                    ().getStringExtra(EXTRA_CODE.S_ACTIVITY).equals(S_ACTIVITY_CODE
                                    .S_ACTIVITY_CODE_RECHARGE)) {
                                ll_balance.setVisibility(View.VISIBLE);
                            }
                        } else {
                            ll_balance.setVisibility(View.GONE);
                        }

                        if (bean.getInfo().getIsWoPayAble() != null && 1 == bean.getInfo().getIsWoPayAble()
                                .intValue()) {
                            ll_Electronic_coupon_payment.setVisibility(View.VISIBLE);
                        } else {
                            ll_Electronic_coupon_payment.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // When isWx is false, the WeChat row is hidden even though the server enables
                    // it.
                    if (bean.getInfo().getIsWxAble().intValue() == 0) {
                        ll_weixin.setVisibility(View.GONE);
                    } else {
                        if (isWx)
                            ll_weixin.setVisibility(View.VISIBLE);
                        else
                            ll_weixin.setVisibility(View.GONE);
                    }
                    // The server note is shown after the localized Description prefix; an empty
                    // note clears the text.
                    if (!TextUtils.isEmpty(bean.getInfo().getShowNote())) {
                        tv_explain.setText(getResources().getString(com.eltalin.common.R.string.Description) + bean.getInfo()
                                .getShowNote());
                    } else {
                        tv_explain.setText("");
                    }
                } else {
                    // A status other than 1 shows the server's error text and changes no row
                    // visibility.
                    ToastUtil.showToast(mContext, bean.getError());
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                ToastUtil.showToast(mContext, getResources().getString(com.eltalin.common.R.string.Positioning_failed));
            }
        });
    }

    /**
     * Pays the order from the wallet with the current channelType. On status 1 it closes this
     * screen, opens an order screen and posts CommonEvent 24 with the order number. Any other
     * status shows the server error and leaves the screen open.
     */
    private void payBalance() {
        ApiOrderActions.payWallet(channelType, orderNo, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Gson gson = new Gson();
                CommonRequestResultBean bean = gson.fromJson(responseInfo.result, CommonRequestResultBean.class);
                if (1 == bean.getStatus().intValue()) {
                    ToastUtil.showToast(SelectPayTypeActivity.this, getResources().getString(R.string
                            .payment_successful));
                    finish();
                    // A single-shop flag of "1" opens the details screen. Any other value,
                    // including null, opens the order list detail.
                    if ("1".equals(SharePreferenceMethodUtils.getIsSingleShop())) {
                        EgglaStartActivityUtil.gotoDetailsActivity(SelectPayTypeActivity.this, orderNo);
                    } else {
                        OrderUtils.gotoOrderListDetail(SelectPayTypeActivity.this, orderNo, 2, true);
                    }
                    EventBus.getDefault().post(new CommonEvent(24, orderNo));
                } else {
                    ToastUtil.showToast(SelectPayTypeActivity.this, bean.getError());
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                ToastUtil.showToast(mContext, getResources().getString(com.eltalin.common.R.string.Network_connection_error));
            }
        });
    }

    /**
     * Sends the same wallet payment through payInfoByWallet. On success it reports RESULT_OK to
     * the caller and closes, without opening any order screen or posting an event.
     */
    private void payInfoByBalance() {
        ApiOrderActions.payInfoByWallet(channelType, orderNo, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Gson gson = new Gson();
                CommonRequestResultBean bean = gson.fromJson(responseInfo.result, CommonRequestResultBean.class);
                if (1 == bean.getStatus().intValue()) {
                    ToastUtil.showToast(SelectPayTypeActivity.this, getResources().getString(R.string
                            .payment_successful));
                    // setResult must come before finish so the caller's onActivityResult sees
                    // RESULT_OK.
                    setResult(RESULT_OK);
                    finish();
                } else {
                    ToastUtil.showToast(SelectPayTypeActivity.this, bean.getError());
                }

            }

            @Override
            public void onFailure(HttpException e, String s) {
                ToastUtil.showToast(mContext, getResources().getString(com.eltalin.common.R.string.Network_connection_error));

            }
        });
    }


    /**
     * Submits cash on delivery for the order. Success and failure are handled exactly like
     * payBalance, including CommonEvent 24.
     */
    private void payDaoFu() {
        ApiOrderActions.payArriveV2(orderNo, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Gson gson = new Gson();
                CommonRequestResultBean bean = gson.fromJson(responseInfo.result, CommonRequestResultBean.class);
                if (1 == bean.getStatus().intValue()) {
                    ToastUtil.showToast(SelectPayTypeActivity.this, getResources().getString(R.string
                            .payment_successful));
                    finish();
                    if ("1".equals(SharePreferenceMethodUtils.getIsSingleShop())) {
                        EgglaStartActivityUtil.gotoDetailsActivity(SelectPayTypeActivity.this, orderNo);
                    } else {
                        OrderUtils.gotoOrderListDetail(SelectPayTypeActivity.this, orderNo, 2, true);
                    }
                    EventBus.getDefault().post(new CommonEvent(24, orderNo));
                } else {
                    ToastUtil.showToast(SelectPayTypeActivity.this, bean.getError());
                }

            }

            @Override
            public void onFailure(HttpException e, String s) {
                ToastUtil.showToast(mContext, getResources().getString(com.eltalin.common.R.string.Network_connection_error));

            }
        });
    }

    private void payPal() {

    }

    /**
     * Asks the server for an apac payment page and opens the URL from the response's info in a web
     * view titled "支付". The page opens only when the bean parses, status is 1 and info's string
     * form is non-empty; otherwise a Toast reports that the data could not be fetched.
     */
    private void apacPal() {
        ApiOrderActions.getPayapacUrl(orderNo, new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LogUtils.e("获取到的信息为:" + responseInfo.result);
                CommonRequestResultBean bean = new Gson().fromJson(responseInfo.result, CommonRequestResultBean.class);
                if (bean != null && bean.getStatus().intValue() == 1 && bean.getInfo() != null
                        && ValidateUtil.isNotNull(bean.getInfo().toString())) {
                    WebViewUtils.openNetWebView(SelectPayTypeActivity.this, bean.getInfo().toString(), "支付");
                } else {
                    ToastUtil.showToast(SelectPayTypeActivity.this, "获取支付数据失败");
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {

            }
        });

    }

    private void Stripe() {

    }

    /**
     * A CheckBox toggles itself before this listener runs, so the box cases call setChecked(true)
     * to keep a tapped box checked even if it was already checked. Each case clears the other
     * seven boxes, which gives single selection, and sets channelType to the matching key.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case com.eltalin.common.R.id.btn_ok:
                // OK does not pay here. It posts CommonEvent 115 carrying the chosen channelType
                // and goes back, so a receiver of that event acts on the choice; an empty
                // channelType is posted as is.
                EventBus.getDefault().post(new CommonEvent(115, channelType.toString()));
                this.onBackPressed();
                break;
            case R.id.tv_back:
                this.onBackPressed();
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
            // A tap on a row toggles its box. channelType is set to the row's channel even when
            // the toggle leaves the box unchecked; only the balance row then clears it.
            case R.id.ll_daofu:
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
            // Unlike the other toggling rows, the balance row clears channelType when the box ends
            // unchecked. Example: with balance checked, a tap on the row unchecks the box and sets
            // channelType to "", and getPaymentOdersign then shows "请选择支付方式".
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


            // Both electronic coupon cases always check the box, without toggling, and set
            // channelType to "wo_pay".
            case R.id.ll_Electronic_coupon_payment:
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
        }
    }

    /**
     * 返回的 result 作为 purchaserId 重新请求支付签名
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A non-empty "result" extra returned for REQUEST_CODE becomes purchaserId and starts a
        // new sign request. A null intent or a missing result does nothing.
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
     * 查询支付方式返回
     */
    private void getPaymentOdersign() {
        // Requests a payment signature for the current channel and hands the reply to the matching
        // SDK. An empty channelType stops here with a prompt to choose a method.
        if (!TextUtils.isEmpty(channelType)) {
            String url = ApiConstants.ORDER_PAY_SIGN;
            RequestParams params = new BaseRequestParams().getParams();
            // The endpoint and extra parameters depend on sysPayType; an empty or unknown value
            // uses ORDER_PAY_SIGN. "diansou" also sends the sysCustomer resource string and
            // totalprice as orderMoney.
            if (!TextUtils.isEmpty(sysPayType)) {
                switch (sysPayType) {
                    case "xinxifabu":
                        url = ApiConstants.ORDER_PAY_SIGN_XINXI;
                        break;
                    case "diansou":
                        url = ApiMain.ORDER_PAY_SIGN_DIAN_SOU;
                        params.addBodyParameter("sysCustomer", getResources().getString(R.string.sysCustomer));
                        params.addBodyParameter("orderMoney", totalprice);
                        break;
                    case "haoguanjia":
                        // For "haoguanjia" the appointment endpoints are used only when the
                        // orderType extra is "12", and then totalprice is sent as appointMoney.
                        if (!TextUtils.isEmpty(getIntent().getStringExtra("orderType")) && getIntent
                                ().getStringExtra("orderType").equals("12")) {
                            int status;
                            // A missing orderStatus becomes -1012, which selects the same endpoint
                            // as status 1. Example: orderStatus absent or "1" gives
                            // ORDER_APPONIT_PAY_SIGN, and "3" gives ORDER_APPONIT_PAY_SIGN2. A
                            // non-numeric value makes Integer.parseInt throw
                            // NumberFormatException.
                            if (StringUtils.isEmpty(getIntent().getStringExtra("orderStatus"))) {
                                status = -1012;
                            } else {
                                status = Integer.parseInt(getIntent().getStringExtra("orderStatus"));
                            }

                            if (status == -1012 || status == 1) {
                                url = ApiMain.ORDER_APPONIT_PAY_SIGN;
                            } else {
                                url = ApiMain.ORDER_APPONIT_PAY_SIGN2;
                            }
                            params.addBodyParameter("appointMoney", totalprice);

                        } else {
                            url = ApiConstants.ORDER_PAY_SIGN;
                        }
                        break;

                    default:
                        url = ApiConstants.ORDER_PAY_SIGN;
                        break;
                }
            }
            // These three parameters are added for every endpoint, after any parameters specific
            // to sysPayType.
            params.addBodyParameter("payType", channelType);
            params.addBodyParameter("orderNo", orderNo);
            params.addBodyParameter("purchaserId", purchaserId);
            ApiOrderActions.getOrderPaySign(url, params, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    DebugUtils.print("获取签名" + responseInfo.result.toString());
                    // The raw response body is kept in orderInfo; payV2 and weixinpay read it from
                    // this field, so it must be set before either is called.
                    orderInfo = responseInfo.result;
                    if (channelType.equals("wo_pay")) {
                        try {
                            JSONObject json = new JSONObject(orderInfo);
                            // For wo_pay the reply itself is the payment: status "1" skips SDK
                            // dispatch and goes straight to getOrderPayCallBack. Any other reply
                            // hides the coupon row and clears channelType, so the switch below
                            // matches nothing, and the server error is shown only for status "0"
                            // with an error field. A JSON parse failure leaves channelType at
                            // "wo_pay", which the switch also ignores.
                            if (json == null || !json.has("status") || !"1".equals(json.getString("status"))) {
                                ll_Electronic_coupon_payment.setVisibility(View.GONE);
                                channelType = "";
                                if (json != null && json.has("status") && "0".equals(json.getString("status")) && json
                                        .has("error")) {
                                    ToastUtil.showToast(mContext, json.getString("error"));
                                }
                            } else {
                                getOrderPayCallBack();
                                return;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    if (!TextUtils.isEmpty(orderInfo)) {
                        switch (channelType) {
                            case "wx":
                                // Stores the order number under its own preference key with the
                                // value "pay" before launching WeChat. weixinpay only opens
                                // WeChat; this class reports the payment when a CommonEvent with
                                // key 20 reaches onEventMainThread.
                                sharePreferenceUtils.putString(orderNo, "pay");
                                weixinpay();

                                break;
                            case "alipay":

                                payV2();

                                break;
                            case "wo_pay":
                                break;
                        }
                    } else {
                        // An empty body is treated as a network error for every channel.
                        ToastUtil.showToast(mContext, getResources().getString(com.eltalin.common.R.string.Network_connection_error));
                    }

                }

                @Override
                public void onFailure(HttpException e, String s) {
                    ToastUtil.showToast(mContext, "网络连接失败,请重试");
                }
            });
        } else {
            ToastUtil.showToast(mContext, "请选择支付方式");
        }
    }

    /**
     * 支付宝支付业务
     */

    public void payV2() {
        // PayTask.payV2 blocks until the Alipay flow ends, so it runs on a new thread. The result
        // map goes back to mHandler as SDK_PAY_FLAG, where resultStatus decides success.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(SelectPayTypeActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("msp", result.toString());

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * 微信支付
     */
    public void weixinpay() {
        // Builds a WeChat PayReq from the signed JSON in orderInfo. A reply containing a "retcode"
        // field is treated as an error and its retmsg is shown. A missing field or bad JSON throws
        // JSONException, which the catch below shows as the exception message.
        try {
            if (orderInfo != null) {

                JSONObject json = new JSONObject(orderInfo);

                if (null != json && !json.has("retcode")) {
                    PayReq req = new PayReq();

                    // Each request field is copied from the lowercase server key of the same
                    // meaning; "package" maps to packageValue.
                    req.appId = json.getString("appid");
                    req.partnerId = json.getString("partnerid");
                    req.prepayId = json.getString("prepayid");

                    req.nonceStr = json.getString("noncestr");
                    req.timeStamp = json.getString("timestamp");
                    req.packageValue = json.getString("package");
                    req.sign = json.getString("sign");
                    // 在支付之前，如果应用没有注册到微信，应该先调用
                    // IWXMsg.registerApp将应用注册到微信
                    api.registerApp(wxAppId);
                    //调起微信
                    api.sendReq(req);

                } else {
                    Log.d("PAY_GET", "返回错误" + json.getString("retmsg"));
                    Toast.makeText(SelectPayTypeActivity.this, "返回错误" + json.getString("retmsg"), Toast.LENGTH_SHORT)
                            .show();
                }
            } else {
                Log.d("PAY_GET", "服务器请求错误");
                Toast.makeText(SelectPayTypeActivity.this, "服务器请求错误", Toast.LENGTH_SHORT).show();

            }
        } catch (Exception e) {
            Log.e("PAY_GET", "异常：" + e.getMessage());
            Toast.makeText(SelectPayTypeActivity.this, "异常：" + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 微信扫码支付
     */
    public void weixinQRPay() {
        // Opens QRCodeActivity with the codeUrl from orderInfo. A reply without codeUrl shows its
        // retmsg; if retmsg is also missing, the thrown exception's message is shown instead.
        try {
            if (orderInfo != null) {

                JSONObject json = new JSONObject(orderInfo);

                if (null != json && json.has("codeUrl")) {
                    String codeUrl = json.getString("codeUrl");
                    Intent intent = new Intent(mContext, QRCodeActivity.class);
                    intent.putExtra("codeUrl", codeUrl);
                    mContext.startActivity(intent);
                } else {
                    Log.d("PAY_GET", "返回错误" + json.getString("retmsg"));
                    Toast.makeText(SelectPayTypeActivity.this, "返回错误" + json.getString("retmsg"), Toast.LENGTH_SHORT)
                            .show();
                }
            } else {
                Log.d("PAY_GET", "服务器请求错误");
                Toast.makeText(SelectPayTypeActivity.this, "服务器请求错误", Toast.LENGTH_SHORT).show();

            }
        } catch (Exception e) {
            Log.e("PAY_GET", "异常：" + e.getMessage());
            Toast.makeText(SelectPayTypeActivity.this, "异常：" + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Unregisters from EventBus to pair with the register call in onCreate, so no event is
     * delivered to a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }


    /**
     * EventBus delivers this handler on the main thread because of its method name. Only key 20 is
     * handled, and it runs getOrderPayCallBack for the current order and channel.
     */
    public void onEventMainThread(CommonEvent event) {
        switch (event.getKey()) {
            case 20:
                getOrderPayCallBack();
                break;
        }
    }

    /**
     * 请求第三方回调信息
     */
    private void getOrderPayCallBack() {
        // Reports a finished payment to the server and routes the user on; without an order number
        // it does nothing. sysPayType picks the callback URL: "xinxifabu" uses its own endpoint,
        // "diansou" is handed to getPayCallBackOfDianSou, and anything else uses
        // ORDER_PAY_CALLBACK.
        if (!TextUtils.isEmpty(orderNo)) {
            String url = ApiConstants.ORDER_PAY_CALLBACK;
            if (!TextUtils.isEmpty(sysPayType)) {
                switch (sysPayType) {
                    case "xinxifabu":
                        url = ApiConstants.ORDER_PAY_CALLBACK_XINXI;
                        break;
                    case "diansou":
                        getPayCallBackOfDianSou();
                        return;
                    default:
                        url = ApiConstants.ORDER_PAY_CALLBACK;
                        break;
                }
            }
            // channelType, orderNo and tradeNo are read when the request is made, so the server
            // receives the channel selected at that moment.
            ApiOrderActions.getOrderPayCallBack(channelType, orderNo, tradeNo, url, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    // Any successful HTTP response counts, because the body is never parsed.
                    // xinxifabu posts CommonEvent 61. Otherwise the activity extra decides:
                    // recharge posts 38, group opens GroupOrderActivity with the order number, and
                    // anything else posts 24 and opens an order screen as payBalance does. A
                    // failed request leaves the activity open.
                    if (!TextUtils.isEmpty(sysPayType) && "xinxifabu".equals(sysPayType)) {
                        EventBus.getDefault().post(new CommonEvent(61));
                        finish();
                    } else {
                        finish();
                        if (!TextUtils.isEmpty(getIntent().getStringExtra(EXTRA_CODE.S_ACTIVITY)) && getIntent()
                                .getStringExtra(EXTRA_CODE.S_ACTIVITY).equals(S_ACTIVITY_CODE
                                .S_ACTIVITY_CODE_RECHARGE)) {
                            EventBus.getDefault().post(new CommonEvent(38));
                        } else if (!TextUtils.isEmpty(getIntent().getStringExtra(EXTRA_CODE.S_ACTIVITY)) && getIntent
                                ().getStringExtra(EXTRA_CODE.S_ACTIVITY).equals(EXTRA_CODE.S_GROUP)) {
                            Intent intent = new Intent(mContext, GroupOrderActivity.class);
                            intent.putExtra(EXTRA_CODE.S_ORDER_NO, orderNo);
                            startActivity(intent);
                        } else {
                            EventBus.getDefault().post(new CommonEvent(24, orderNo));
                            if ("1".equals(SharePreferenceMethodUtils.getIsSingleShop())) {
                                EgglaStartActivityUtil.gotoDetailsActivity(mContext, orderNo);
                            } else {
                                OrderUtils.gotoOrderListDetail(mContext, orderNo, 2, true);
                            }
                        }
                    }
                }

                @Override
                public void onFailure(HttpException e, String s) {
                }
            });
        }

    }

    /**
     * 点搜扫码支付回调
     */
    private void getPayCallBackOfDianSou() {
        // Reports a diansou payment by order number only. On status 1 it posts CommonEvent 88 and
        // goes back. Other statuses show the server error, and a null response, body or bean does
        // nothing.
        ApiOrderActions.getOrderPayCallBackDianSou(orderNo, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                if (null != responseInfo && null != responseInfo.result) {
                    CommonRequestResultBean commonRequestResultBean = new Gson().fromJson(responseInfo.result,
                            CommonRequestResultBean.class);
                    if (null != commonRequestResultBean) {
                        if (1 == commonRequestResultBean.getStatus().intValue()) {
                            EventBus.getDefault().post(new CommonEvent(88));
                            onBackPressed();
                        } else {
                            ToastUtil.showToast(SelectPayTypeActivity.this, commonRequestResultBean.getError());
                        }
                    }
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
            }
        });
    }


    /**
     * Intent extra keys read by this activity. S_GROUP is not a key but a value compared with the
     * activity extra in getOrderPayCallBack.
     */
    public class EXTRA_CODE {
        public static final String S_TITLE = "title";
        public static final String S_ORDER_NO = "orderNo";
        public static final String S_SYS_PAY_TYPE = "sysPayType";
        public static final String S_ACTIVITY = "activity";
        public static final String S_CREATE_TIME = "createTime";
        public static final String S_TOTAL_PRICE = "totalprice";
        public static final String PAY_TYPE = "payType";
        public static final String S_GROUP = "group";
        public static final String S_MONEY = "money";

    }

    /**
     * Values of the activity extra. Recharge hides the balance row and, after a successful
     * callback, posts CommonEvent 38 instead of opening an order screen.
     */
    public class S_ACTIVITY_CODE {
        public static final String S_ACTIVITY_CODE_RECHARGE = "recharge";
        public static final String S_ACTIVITY_CODE_XXFB = "xinxifabu";
    }

}
