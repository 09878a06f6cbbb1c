/*
 * Shows a payment screen for one order and submits payment through the channel the user picks.
 * onCreate binds the views, reads the order number, creation time, total price and system pay type
 * from the launching Intent, starts a countdown, and asks the server which channels to show. Each
 * row or checkbox click checks one box, unchecks the rest and stores a channel key in channelType,
 * which btn_ok later reads to choose a flow. Alipay and WeChat first fetch a signed order string
 * into orderInfo and hand it to the matching SDK; wallet and apac call their own endpoints. After
 * a confirmed payment, getOrderPayCallBack reports to the server, closes the screen and posts an
 * EventBus event.
 */
package com.eltalin.o2o.activity.order;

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
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.melladex.yunsong.R;
import com.common.QRCode.QRCodeActivity;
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
import com.eltalin.baidushenghuo.utils.SharePreferenceUtils;
import com.eltalin.baidushenghuo.utils.StringUtils;
import com.eltalin.baidushenghuo.utils.ToastUtil;
import com.eltalin.baidushenghuo.zhifubao.AuthResult;
import com.eltalin.baidushenghuo.zhifubao.PayResult;
import com.eltalin.common.base.BaseActivity;
import com.eltalin.common.bean.CommonEvent;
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

import org.json.JSONObject;

/**
 * Listens for clicks on every payment row, checkbox, back button and confirm button itself, and
 * receives EventBus events through onEventMainThread while registered between onCreate and
 * onDestroy.
 */
public class PaymentActivityV2 extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "PaymentBaseActivity";
    /**
     * Message.what codes that mHandler uses to tell an Alipay pay result apart from an auth
     * result.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;
    private IWXAPI api;
    private SharePreferenceUtils sharePreferenceUtils;

    private TextView tv_main_title, tv_back;
    private CheckBox tv_alipay, tv_weixin, tv_balance, tv_daofu, tv_payPal, tv_stripe, tv_apac;
    private LinearLayout ll_alipay, ll_weixin, ll_balance, ll_daofu, ll_payPal, ll_stripe, ll_apac;

    private TextView tv_order_no, tv_totalprice, tv_time, tv_explain;
    private Button btn_ok;

    private List<GoodsBean.DataBean.GoodsListBean> goodsListBeen = new ArrayList<>();

    private List<ShopBean> shopBeen = new ArrayList<>();

    /**
     * Copied from the "orderNo" Intent extra in initData and sent with every payment, callback and
     * wallet request.
     */
    private String orderNo = "";
    private String createTime = "";
    /**
     * Sent to the payment callback; nothing in this class assigns it, so it keeps its initial
     * value.
     */
    private String tradeNo = "";
    private String totalprice = "";
    /**
     * Selects which sign and callback endpoints to use; null or empty leaves the default endpoints
     * in place.
     */
    private String sysPayType = "";

    // 支付方式

    private String channelType = "alipay";

    /**
     * Raw response body of the sign request; payV2 passes it unchanged to the Alipay SDK and
     * weixinpay parses it as JSON.
     */
    private String orderInfo = "";

    /**
     * Resolved in initData and registered with the WeChat API just before each payment request is
     * sent.
     */
    private String wxAppId = "";

    /**
     * 目前支持微信的
     */

    private boolean isWx = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: views must exist before initData writes into them, and initData must
        // read createTime before initYXM computes the remaining seconds from it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_v2);
        SystemBarTintManagerV2.setTranslucentStatus(this);
        // Registration is what lets onEventMainThread receive events; onDestroy removes it again.
        EventBus.getDefault().register(this);
        initView();
        initData();
        initYXM();
        // Runs asynchronously, so every row stays visible with its XML default until the config
        // response arrives and hides the disabled channels.
        getPayConfig();
    }

    @Override
    public void initView() {

        // All later preference writes, such as the WeChat keys and the pending-pay marker, go
        // through this instance.
        sharePreferenceUtils = new SharePreferenceUtils(this);
        tv_main_title = (TextView) findViewById(R.id.tv_main_title);
        tv_back = (TextView) findViewById(R.id.tv_back);
        tv_order_no = (TextView) findViewById(R.id.tv_order_no);
        tv_totalprice = (TextView) findViewById(R.id.tv_totalprice);
        tv_time = (TextView) findViewById(R.id.tv_time);
        tv_payPal = (CheckBox) findViewById(R.id.tv_payPal);
        tv_stripe = (CheckBox) findViewById(R.id.tv_stripe);
        tv_explain = (TextView) findViewById(R.id.tv_explain);
        btn_ok = (Button) findViewById(com.eltalin.common.R.id.btn_ok);
        tv_alipay = (CheckBox) findViewById(R.id.tv_alipay);
        tv_weixin = (CheckBox) findViewById(R.id.tv_weixin);
        tv_balance = (CheckBox) findViewById(R.id.tv_balance);
        tv_daofu = (CheckBox) findViewById(R.id.tv_daofu);
        ll_alipay = (LinearLayout) findViewById(R.id.ll_alipay);
        ll_weixin = (LinearLayout) findViewById(R.id.ll_weixin);
        ll_balance = (LinearLayout) findViewById(R.id.ll_balance);
        ll_daofu = (LinearLayout) findViewById(R.id.ll_daofu);
        ll_payPal = (LinearLayout) findViewById(R.id.ll_payPal);
        ll_stripe = (LinearLayout) findViewById(R.id.ll_stripe);
        ll_apac = (LinearLayout) findViewById(R.id.ll_apac);
        tv_apac = (CheckBox) findViewById(R.id.tv_apac);

        // The same click listener serves every clickable view below; onClick tells them apart by
        // view id.
        tv_back.setVisibility(View.VISIBLE);

        // A non-empty "title" extra replaces the default Payment title.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("title"))) {
            tv_main_title.setText(getIntent().getStringExtra("title"));
        } else {
            tv_main_title.setText(com.eltalin.common.R.string.Payment);
        }

        if (!TextUtils.isEmpty(getIntent().getStringExtra("activity")) && getIntent().getStringExtra("activity").equals("recharge")) {
            // 充值不显示余额支付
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
        ll_apac.setOnClickListener(this);

    }

    /**
     * Starts a once-per-second countdown in tv_time whose tag holds the remaining seconds.
     * createTime must be a numeric string, otherwise Long.parseLong throws here. The difference
     * from the current timestamp is divided by 1000, so both values are treated as milliseconds.
     */
    private void initYXM() {
        if (!TextUtils.isEmpty(createTime)) {
            String currentTime = DateTimeUtils.timeStamp();
            // Example: created 125000 ms ago gives miao / 1000 = 125, so the tag becomes 600 - 125
            // = 475 seconds.
            Long miao = Long.parseLong(currentTime) - Long.parseLong(createTime);
            if (miao != null) {

                // Inside the window only the tag is set; the text is first written by the first
                // tick one second later. At 600 seconds or more elapsed, the fixed text and a tag
                // of 599 are used instead.
                if (600 > miao / 1000) {
                    tv_time.setTag(600 - miao / 1000);
                } else {
                    tv_time.setText("10分钟");
                    tv_time.setTag(599);
                }
            } else {
                tv_time.setText("10分钟");
                tv_time.setTag(599);
            }

        } else {
            tv_time.setText("10分钟");
            tv_time.setTag(599);
        }
        // Ticks run on the main looper through myHandler, so the TextView may be updated directly
        // inside run.
        myHandler.postDelayed(new Runnable() {
            @Override
            public void run() {

                // Each tick renders the current tag and then decrements it. Example: tag 475 shows
                // 7 minutes 55 seconds and stores 474. Re-posting stops once the tag is 1, so the
                // last text shown is for 2 seconds.
                if (Integer.parseInt(String.valueOf(tv_time.getTag())) - 1 != 0) {
                    int minute = Integer.parseInt(String.valueOf(tv_time.getTag())) / 60;
                    int second = Integer.parseInt(String.valueOf(tv_time.getTag())) % 60;
                    tv_time.setText(minute + getResources().getString(com.eltalin.common.R.string.Minutes) + second + getResources().getString(com.eltalin.common.R.string.Seconds));
                    // The tag may start as a Long, from the elapsed-time branch, or as an Integer;
                    // going through String.valueOf lets parseInt read both.
                    tv_time.setTag((Integer.parseInt(String.valueOf(tv_time.getTag())) - 1));
                    myHandler.postDelayed(this, 1000);// 每隔1s执行
                }

            }
        }, 1000);
    }

    /**
     * Field initializers run before onCreate, so this handler exists by the time initYXM posts to
     * it even though it is declared below. The no-argument Handler binds to the main looper
     * because the activity is created on the main thread.
     */
    private Handler myHandler = new Handler();

    @Override
    public void initData() {
        // 生成APPID
        wxAppId = wxConfig.getWxAppId(mContext);
        // IWXAPI 是第三方app和微信通信的openapi接口
        api = WXAPIFactory.createWXAPI(mContext, wxAppId, true);


        // Any of these extras may be null; orderNo and totalprice are then shown as the text
        // "null", and a null sysPayType uses the default endpoints.
        orderNo = getIntent().getStringExtra("orderNo");
        // The extra key is spelled "creatTime"; initYXM reads the value stored here.
        createTime = getIntent().getStringExtra("creatTime");
        totalprice = getIntent().getStringExtra("totalprice");
        Log.d(TAG, "initData: " + getIntent().getStringExtra("totalprice"));
        sysPayType = getIntent().getStringExtra("sysPayType");

        tv_order_no.setText(getResources().getString(com.eltalin.common.R.string.OrderNo) + orderNo);
        tv_totalprice.setText(getResources().getString(com.eltalin.common.R.string.currency) + totalprice);

        // 默认显示的是支付宝，等请求后再更改
        tv_weixin.setChecked(false);
        // Matches the initial channelType of "alipay", so pressing confirm without touching a row
        // pays with Alipay.
        tv_alipay.setChecked(true);
        setView();
    }

    private void setView() {

    }

    /**
     * 获取支付配置依据配置显示支付方式
     */
    private void getPayConfig() {
        // Fetches the server's pay config and uses it to show or hide the channel rows and the
        // explanation text. Hiding a row does not change channelType or any checkbox, so a hidden
        // default channel stays selected. A status other than 1 only shows the server's error
        // message.
        ApiOrderActions.getPayConfig(new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LogUtils.e("获取允许支付的支付方式");
                DebugUtils.print("支付信息" + responseInfo.result.toString());
                Gson gson = new Gson();
                PayConfigBean bean = gson.fromJson(responseInfo.result, PayConfigBean.class);

                if (1 == bean.getStatus()) {
                    if (!TextUtils.isEmpty(bean.getInfo().getWxAppId())) {
                        // The WeChat id and secret are stored only when the id is non-empty, so an
                        // empty id in the config leaves any earlier values in place.
                        sharePreferenceUtils.putString("WXAPPID", bean.getInfo().getWxAppId());
                        sharePreferenceUtils.putString("wxAppSecret", bean.getInfo().getWxAppSecret());
                    }

                    // 支付宝的支付
                    if (bean.getInfo().getIsAliAble() == 0) {
                        ll_alipay.setVisibility(View.GONE);
                    } else {
                        ll_alipay.setVisibility(View.VISIBLE);
                    }

                    // apac pal
                    try {
                        // isApacAble is compared against null first because it is a boxed value
                        // that may be absent, in which case the row is hidden.
                        if (bean.getInfo().getIsApacAble() != null && 1 == bean.getInfo().getIsApacAble()) {
                            ll_apac.setVisibility(View.VISIBLE);
                        } else {
                            ll_apac.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    try {
                        // 余额支付
                        if (bean.getInfo().getIsWalletAble() != null && 1 == bean.getInfo().getIsWalletAble()) {
                            // A recharge keeps the wallet row hidden even when the wallet is
                            // enabled, matching what initView already did.
                            if (!TextUtils.isEmpty(getIntent().getStringExtra("activity")) && getIntent().getStringExtra("activity").equals("recharge")) {

                            } else {
                                ll_balance.setVisibility(View.VISIBLE);
                            }
                        } else {
                            ll_balance.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // 微信支付
                    if (bean.getInfo().getIsWxAble() == 0) {
                        ll_weixin.setVisibility(View.GONE);
                    } else if (isWx) {
                        ll_weixin.setVisibility(View.VISIBLE);
                    } else {
                        ll_weixin.setVisibility(View.GONE);
                    }

                    // The explanation line is cleared when the config has no note, so stale text
                    // from the layout is not left on screen.
                    if (!TextUtils.isEmpty(bean.getInfo().getShowNote())) {
                        tv_explain.setText("*说明:" + bean.getInfo().getShowNote());
                    } else {
                        tv_explain.setText("");
                    }
                } else {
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
     * 余额支付
     */
    private void payBlance() {
        // Pays the order from the wallet on the server side; no SDK is involved. On status 1 it
        // shows success, closes this screen, opens the order detail and posts event key 24 with
        // the order number; otherwise it shows the server's error text.
        ApiOrderActions.payWallet(channelType, orderNo, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Gson gson = new Gson();
                CommonRequestResultBean bean = gson.fromJson(responseInfo.result, CommonRequestResultBean.class);

                if (1 == bean.getStatus()) { // 成功

                    ToastUtil.showToast(PaymentActivityV2.this, getResources().getString(R.string.payment_successful));

                    // finish only marks this activity to close, so starting the detail screen from
                    // mContext on the next line still works.
                    finish();
                    OrderUtils.gotoOrderListDetail(mContext, orderNo, 2, true);

                    EventBus.getDefault().post(new CommonEvent(24, orderNo));

                } else {
                    // 失败，需要返回原因
                    ToastUtil.showToast(PaymentActivityV2.this, bean.getError());
                }

            }

            @Override
            public void onFailure(HttpException e, String s) {
                ToastUtil.showToast(PaymentActivityV2.this, getResources().getString(com.eltalin.common.R.string.Network_connection_error));
            }
        });
    }

    private void payDaoFu() {
        
    }

    private void payPal() {
    }

    /**
     * apac 支付
     */

    private void apacPal() {
        // Asks the server for a payment page URL for this order. Only a response with status 1 and
        // a non-empty info value opens it: this screen is closed with onBackPressed, then the URL
        // is loaded in a web view.
        ApiOrderActions.getPayapacUrl(orderNo, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LogUtils.e("获取到的信息为:" + responseInfo.result);
                CommonRequestResultBean bean = new Gson().fromJson(responseInfo.result, CommonRequestResultBean.class);
                if (bean != null && bean.getStatus() == 1 && bean.getInfo() != null && ValidateUtil.isNotNull(bean.getInfo().toString())) {

                    PaymentActivityV2.this.onBackPressed();
                    WebViewUtils.openNetWebView(PaymentActivityV2.this, bean.getInfo().toString(), "支付");
                } else {
                    ToastUtil.showToast(PaymentActivityV2.this, "获取支付数据失败");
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
     * Keeps exactly one channel checkbox checked and channelType equal to that channel's key, then
     * btn_ok dispatches on channelType.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                onBackPressed();
                break;

            // Row clicks and checkbox clicks for the same channel set the same state, so either
            // one selects the channel.
            case R.id.ll_weixin:
                tv_weixin.setChecked(true);
                tv_alipay.setChecked(false);
                tv_balance.setChecked(false);
                tv_daofu.setChecked(false);
                tv_payPal.setChecked(false);
                tv_apac.setChecked(false);
                tv_stripe.setChecked(false);
                channelType = "wx";
                setView();
                break;

            // A CheckBox has already toggled itself before its click listener runs, so
            // setChecked(true) stops a second tap from clearing the selection.
            case R.id.tv_weixin:
                tv_weixin.setChecked(true);
                tv_alipay.setChecked(false);
                tv_apac.setChecked(false);
                tv_balance.setChecked(false);
                tv_daofu.setChecked(false);
                tv_payPal.setChecked(false);
                tv_stripe.setChecked(false);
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
                channelType = "alipay";
                setView();
                break;

            case R.id.ll_daofu:
                // Unlike the Alipay and WeChat rows, this row toggles its box, but channelType is
                // set to "daofu" either way, so confirm still uses this channel after the box is
                // unticked. The balance, payPal and stripe rows behave the same way.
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
                channelType = "wallet";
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

                channelType = "wallet";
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

                channelType = "stripe";
                setView();
                break;


            case R.id.tv_apac:// 选择apac
                tv_payPal.setChecked(false);
                tv_apac.setChecked(true);
                tv_daofu.setChecked(false);
                tv_weixin.setChecked(false);
                tv_alipay.setChecked(false);
                tv_balance.setChecked(false);
                tv_stripe.setChecked(false);
                channelType = "apac";
                setView();
                break;
            case com.eltalin.common.R.id.btn_ok:
                // The checkbox state is not read here; only channelType decides the flow.
                switch (channelType) {
                    case "wallet":
                        payBlance();
                        break;
                    case "daofu":
                        payDaoFu();
                        break;
                    case "payPal":
                        payPal();
                        break;

                    case "apac":
                        apacPal();

                        break;

                    case "stripe":
                        Stripe();

                        break;
                    // Covers "wx", "alipay" and any other key that has no case above; all of them
                    // go through the sign request.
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
     * Requests a signed payment string for the current order and channel, then starts the WeChat
     * or Alipay SDK with it.
     */
    private void getPaymentOdersign() {
        if (TextUtils.isEmpty(channelType)) {
            ToastUtil.showToast(mContext, "请选择支付方式");
            return;
        }

        // Starts from the default sign URL; the sysPayType switch below may replace it.
        String url = ApiConstants.ORDER_PAY_SIGN;
        RequestParams params = new BaseRequestParams().getParams();
        if (!TextUtils.isEmpty(sysPayType)) {
            switch (sysPayType) {
                case "haoguanjia":
                    // Example: orderType "12" with orderStatus "3" uses ORDER_APPONIT_PAY_SIGN2,
                    // while a missing orderStatus or "1" uses ORDER_APPONIT_PAY_SIGN. A
                    // non-numeric orderStatus makes parseInt throw.
                    if (!TextUtils.isEmpty(getIntent().getStringExtra("orderType")) && getIntent().getStringExtra("orderType").equals("12")) {// 预约订单

                        int status;
                        if (StringUtils.isEmpty(getIntent().getStringExtra("orderStatus"))) {
                            // A missing orderStatus gets this value so that the check below takes
                            // the same branch as status 1.
                            status = -1012;
                        } else {
                            status = Integer.parseInt(getIntent().getStringExtra("orderStatus"));
                        }

                        if (status == -1012 || status == 1) {
                            url = ApiMain.ORDER_APPONIT_PAY_SIGN;
                        } else {
                            url = ApiMain.ORDER_APPONIT_PAY_SIGN2;
                        }
                        // For this order type the Intent's total price is also sent as the amount
                        // to charge.
                        params.addBodyParameter("appointMoney", totalprice);
                    } else {
                        url = ApiConstants.ORDER_PAY_SIGN;
                    }
                    break;
                case "xinxifabu":
                    url = ApiConstants.ORDER_PAY_SIGN_XINXI;
                    break;
                default:
                    url = ApiConstants.ORDER_PAY_SIGN;
                    break;
            }


        }
        // Added last so that they go with whichever URL was chosen above.
        params.addBodyParameter("payType", channelType);
        params.addBodyParameter("orderNo", orderNo);
        ApiOrderActions.getOrderPaySign(url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                DebugUtils.print("获取签名" + responseInfo.result.toString());
                // Kept in a field because payV2 and weixinpay read it from there instead of taking
                // a parameter.
                orderInfo = responseInfo.result;
                if (!TextUtils.isEmpty(orderInfo)) {
                    // Only "wx" and "alipay" act on the response; any other channel that reaches
                    // this point ignores it.
                    switch (channelType) {

                        case "wx":
                            // Stores a marker in preferences keyed by the order number before
                            // WeChat is launched.
                            sharePreferenceUtils.putString(orderNo, "pay");
                            weixinpay();
                            break;
                        case "alipay":
                            payV2();
                            break;
                    }
                } else {
                    ToastUtil.showToast(mContext, getResources().getString(com.eltalin.common.R.string.Network_connection_error));
                }

            }

            @Override
            public void onFailure(HttpException e, String s) {
                ToastUtil.showToast(mContext, "网络连接失败,请重试");
            }
        });
    }

    /**
     * Runs the Alipay payment for orderInfo on a new worker thread, because PayTask.payV2 blocks
     * until the user finishes in the Alipay UI; the result is passed back through mHandler.
     */
    public void payV2() {

        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(PaymentActivityV2.this);
                // The second argument asks the SDK to show its loading indicator while it works.
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("msp", result.toString());

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                // Sending the result to mHandler moves its handling back to the main thread, where
                // Toasts and the server callback can run.
                mHandler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * 用户点击微信支付时调用
     */
    public void weixinpay() {
        // Parses orderInfo as the WeChat prepay JSON and launches the WeChat client with it. A
        // missing field makes getString throw JSONException, which lands in the catch below and is
        // shown as a toast. The payment outcome is not handled in this method.
        try {

            if (orderInfo != null) {
                JSONObject json = new JSONObject(orderInfo);
                // A response with a "retcode" key is treated as an error, and its "retmsg" is
                // shown instead.
                if (null != json && !json.has("retcode")) {

                    PayReq req = new PayReq();
                    req.appId = json.getString("appid");
                    req.partnerId = json.getString("partnerid");
                    req.prepayId = json.getString("prepayid");
                    req.nonceStr = json.getString("noncestr");
                    req.timeStamp = json.getString("timestamp");
                    req.packageValue = json.getString("package");
                    req.sign = json.getString("sign");

                    // Registration is repeated here, right before each request is sent.
                    api.registerApp(wxAppId);
                    // 这里是提交给微信平台了
                    api.sendReq(req);

                } else {
                    Log.d("PAY_GET", "返回错误" + json.getString("retmsg"));
                    Toast.makeText(this, "返回错误" + json.getString("retmsg"), Toast.LENGTH_SHORT).show();
                }
            } else {
                Log.d("PAY_GET", "服务器请求错误");
                Toast.makeText(this, "服务器请求错误", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            Log.e("PAY_GET", "异常：" + e.getMessage());
            Toast.makeText(this, "异常：" + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 微信扫码支付，打开二维码页面
     */
    public void weixinQRPay() {
        // Opens QRCodeActivity with the "codeUrl" value from orderInfo; a response without that
        // key falls through to the "retmsg" error path.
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
                    Toast.makeText(this, "返回错误" + json.getString("retmsg"), Toast.LENGTH_SHORT).show();
                }
            } else {
                Log.d("PAY_GET", "服务器请求错误");
                Toast.makeText(this, "服务器请求错误", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            Log.e("PAY_GET", "异常：" + e.getMessage());
            Toast.makeText(this, "异常：" + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Receives the SDK results that worker threads post and handles them on the main thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // PayResult parses the map that PayTask.payV2 returned; only a status of "9000"
                // goes on to notify the server.
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult(); // 同步返回需要验证的信息
                    DebugUtils.print("payResult" + payResult.toString());
                    DebugUtils.print("resultInfo" + resultInfo.toString());
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        Toast.makeText(PaymentActivityV2.this, "支付成功", Toast.LENGTH_SHORT).show();
                        // The server callback runs only after the SDK reports success, and it is
                        // what closes this screen and opens the order detail.
                        getOrderPayCallBack();

                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        Toast.makeText(PaymentActivityV2.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();
                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功，具体状态码代表含义可参考授权接口文档
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        // 获取alipay_open_id，调支付时作为参数extern_token 的value
                        // 传入，则支付账户为该授权账户
                        Toast.makeText(PaymentActivityV2.this, "授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();

                    } else {
                        // 其他状态值则为授权失败
                        Toast.makeText(PaymentActivityV2.this, "授权失败" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();

                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this call EventBus would keep a reference to the finished activity and keep
        // sending it events.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 刷新订单状态
     */
    public void onEventMainThread(CommonEvent event) {
        // Event key 20 triggers the same server callback that a successful Alipay result does.
        switch (event.getKey()) {
            case 20:
                getOrderPayCallBack();
                break;
            default:
                break;
        }
    }

    /**
     * 支付后，返回支付状态
     */
    private void getOrderPayCallBack() {
        // Reports the payment to the server for the selected channel and then leaves this screen.
        // Without an order number no request is made.
        if (!TextUtils.isEmpty(orderNo)) {
            String url;
            // 信息发布订单使用单独的回调地址
            if ((!TextUtils.isEmpty(sysPayType)) && ("xinxifabu".equalsIgnoreCase(sysPayType))) {
                // The sysPayType comparison here ignores case, while the switch in
                // getPaymentOdersign matches "xinxifabu" exactly.
                url = ApiConstants.ORDER_PAY_CALLBACK_XINXI;
            } else {
                url = ApiConstants.ORDER_PAY_CALLBACK;
            }
            // The response body is not inspected; any successful HTTP response counts as
            // confirmed.
            ApiOrderActions.getOrderPayCallBack(channelType, orderNo, tradeNo, url, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    finish();
                    // A recharge posts event key 38 and opens no detail screen; other orders open
                    // the order detail and post event key 24 with the order number, as payBlance
                    // does.
                    if (!TextUtils.isEmpty(getIntent().getStringExtra("activity")) && getIntent().getStringExtra("activity").equals("recharge")) {
                        EventBus.getDefault().post(new CommonEvent(38));
                    } else {
                        OrderUtils.gotoOrderListDetail(PaymentActivityV2.this, orderNo, 2, true);
                        EventBus.getDefault().post(new CommonEvent(24, orderNo));
                    }
                }

                @Override
                public void onFailure(HttpException e, String s) {
                }
            });
        }
    }
}
