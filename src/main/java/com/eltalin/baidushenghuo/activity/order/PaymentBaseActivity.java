/*
 * Runs the payment screen that several order flows share. It reads the order number, creation
 * time, amount and business type from the launching Intent, shows a ten-minute countdown, and asks
 * the server which payment channels are enabled. Every checkbox and row writes one shared
 * channelType field, and the confirm button dispatches on it: wallet and APAC go straight to their
 * own endpoints, while cash-on-delivery, PayPal and Stripe are left to subclass overrides.
 * Everything else fetches a signed order string that is handed to the Alipay or WeChat SDK. After
 * a successful payment, getOrderPayCallBack reports it to the server and then, depending on the
 * Intent's activity extra and sysPayType, posts an EventBus event or opens the next screen.
 * Subclasses adjust the layout through setView, which runs after every channel change.
 */
package com.eltalin.baidushenghuo.activity.order;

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
import com.common.QRCode.QRCodeActivity;
import com.common.utils.ValidateUtil;
import com.google.gson.Gson;
import com.eltalin.baidushenghuo.R;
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

import org.json.JSONObject;

/**
 * 支付业务 基类
 */
public class PaymentBaseActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "PaymentBaseActivity";

    private TextView tv_main_title;
    private TextView tv_back;
    private TextView tv_order_no;
    /**
     * Protected so subclasses can rewrite the amount text that initData fills with the currency
     * string followed by totalprice.
     */
    protected TextView tv_totalprice;
    /**
     * The tag, not the text, is the countdown's state: it holds the seconds left and is read back
     * with Integer.parseInt on every tick.
     */
    private TextView tv_time;
    protected CheckBox tv_payPal;//paypal支付
    protected CheckBox tv_stripe;//stripe支付
    private TextView tv_explain;//支付说明
    private Button btn_ok;
    /**
     * The seven CheckBoxes are kept mutually exclusive by hand in onClick, which unchecks every
     * other box on each selection; this one starts checked in initData to match channelType's
     * default.
     */
    private CheckBox tv_alipay;
    protected CheckBox tv_weixin;
    private CheckBox tv_balance;//余额
    private CheckBox tv_daofu;//到付
    private CheckBox tv_apac;//apac支付
    /**
     * Shown only when getPayConfig reports the APAC flag as exactly 1; otherwise it is hidden once
     * the config response arrives.
     */
    private LinearLayout ll_apac;//apac支付
    protected LinearLayout ll_alipay;//支付宝支付
    protected LinearLayout ll_weixin;//微信支付
    /**
     * Hidden in initView for recharge screens, and getPayConfig repeats the same test before
     * showing it, so a recharge never offers the wallet row.
     */
    protected LinearLayout ll_balance;//余额
    protected LinearLayout ll_daofu;//到付
    protected LinearLayout ll_payPal;//paypal支付
    protected LinearLayout ll_stripe;//stripe支付

    //信息
    private List<GoodsBean.DataBean.GoodsListBean> goodsListBeen = new ArrayList<GoodsBean.DataBean.GoodsListBean>();
    private List<ShopBean> shopBeen = new ArrayList<ShopBean>();
    /**
     * Overwritten in initData by the Intent extra, which is null when the extra is absent;
     * getOrderPayCallBack tests it with TextUtils.isEmpty, which covers both null and empty.
     */
    protected String orderNo = "";
    protected String createTime = "";
    /**
     * Sent to the server by getOrderPayCallBack; nothing in this class assigns it, so it goes out
     * as the empty string unless a subclass sets it.
     */
    protected String tradeNo = "";
    protected String totalprice = "";
    //订单业务区分类型
    private String sysPayType = "";

    /**
     * Holds one of "alipay", "wx", "wallet", "daofu", "payPal", "stripe", "apac", or "" when the
     * wallet row is unchecked. The btn_ok switch and the signing response both branch on it, so it
     * must stay in step with the checked box.
     */
    protected String channelType = "alipay";//需要支付的方式
    /**
     * The raw body of the signing response, stored as-is. For "alipay" it is passed unchanged to
     * PayTask.payV2; weixinpay and weixinQRPay parse it as JSON.
     */
    protected String orderInfo = "";
    /**
     * Read once in initData. It is used to create api and is registered again just before each
     * WeChat request.
     */
    private String wxAppId = "";

    /**
     * A subclass can clear this in setView, which runs inside initData before getPayConfig's
     * response arrives; the WeChat row then stays hidden even when the server enables it.
     */
    protected boolean isWx = true;//是否显示微信支付

    private IWXAPI api;
    /**
     * Built with the no-argument constructor during construction on the main thread, so the
     * countdown runnable posted to it runs on the UI thread and may touch tv_time directly.
     */
    private Handler myHandler = new Handler();

    /**
     * Intent 参数键
     */
    public class EXTRA_CODE {
        /**
         * Keys the launcher puts in the Intent. S_TITLE overrides the heading; S_ACTIVITY carries
         * S_RECHARGE or S_GROUP to change where the screen goes after payment; S_ORDERNO,
         * S_CREATTIME and S_TOTALPRICE feed initData.
         */
        public static final String S_TITLE = "title";
        public static final String S_ACTIVITY = "activity";
        public static final String S_RECHARGE = "recharge";
        public static final String S_GROUP = "group";
        public static final String S_ORDERNO = "orderNo";
        public static final String S_CREATTIME = "creatTime";
        public static final String S_TOTALPRICE = "totalprice";
        //订单业务区分类型
        public static final String S_SYSPAYTYPE = "sysPayType";
        /**
         * Compared against the sysPayType extra, not against S_ACTIVITY. It selects the separate
         * signing, wallet and callback endpoints for info-publishing orders.
         */
        public static final String S_ACTIVITY_CODE_XXFB = "xinxifabu";

        /**
         * Read only in the "haoguanjia" branch of getPaymentOdersign, where orderType "12"
         * together with orderStatus picks the appointment signing endpoint.
         */
        public static final String S_ORDERTYPE = "orderType";
        public static final String S_ORDERSTATUS = "orderStatus";

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment);
        SystemBarTintManagerV2.setTranslucentStatus(this);
        // Registration lets onEventMainThread receive CommonEvent posts; the unregister in
        // onDestroy balances it.
        EventBus.getDefault().register(this);
        // The call order matters. initView must bind the views that initData writes into, and
        // initData must set createTime before initYXM computes the remaining time. getPayConfig
        // comes last so its asynchronous response overrides the visibility set in initView.
        initView();
        initData();
        initYXM();
        getPayConfig();
    }

    protected SharePreferenceUtils sharePreferenceUtils;

    @Override
    public void initView() {
        // Created first because both getPayConfig and the WeChat signing path write through it.
        sharePreferenceUtils = new SharePreferenceUtils(PaymentBaseActivity.this);
        tv_main_title = (TextView) findViewById(R.id.tv_main_title);
        tv_back = (TextView) findViewById(R.id.tv_back);
        tv_order_no = (TextView) findViewById(R.id.tv_order_no);
        tv_totalprice = (TextView) findViewById(R.id.tv_totalprice);
        tv_time = (TextView) findViewById(R.id.tv_time);
        tv_payPal = (CheckBox) findViewById(R.id.tv_payPal);
        tv_stripe = (CheckBox) findViewById(R.id.tv_stripe);
        tv_explain = (TextView) findViewById(R.id.tv_explain);
        btn_ok = (Button) findViewById(R.id.btn_ok);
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
        tv_back.setVisibility(View.VISIBLE);
        // A missing or empty title extra falls back to the generic payment string.
        if (!TextUtils.isEmpty(getIntent().getStringExtra(EXTRA_CODE.S_TITLE))) {
            tv_main_title.setText(getIntent().getStringExtra(EXTRA_CODE.S_TITLE));
        } else {
            tv_main_title.setText(R.string.Payment);
        }
        if (!TextUtils.isEmpty(getIntent().getStringExtra(EXTRA_CODE.S_ACTIVITY))) {
            String who = getIntent().getStringExtra(EXTRA_CODE.S_ACTIVITY);
            // For a recharge the wallet row is hidden up front, and getPayConfig runs the same
            // check so its response cannot show it again.
            if (!TextUtils.isEmpty(who) && who.equals(EXTRA_CODE.S_RECHARGE)) {
                ll_balance.setVisibility(View.GONE);
            }
        }
        // One listener serves every control, and onClick tells them apart by view id. A new
        // payment row therefore needs both a registration here and a case there.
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
     * 自动取消
     */
    private void initYXM() {
        // Seconds left are 600 minus the seconds since creation, with the timestamp difference
        // divided by 1000. Example: a difference of 120000 gives 120 s and a tag of 480. If 600 s
        // or more have passed, or there is no creation time, the label reads ten minutes and the
        // tag restarts at 599.
        if (!TextUtils.isEmpty(createTime)) {
            String time = DateTimeUtils.timeStamp();
            Long miaosu = Long.parseLong(time) - Long.parseLong(createTime);
            if (miaosu != null) {
                if (600 > (miaosu / 1000L)) {
                    // This branch stores a Long and leaves the text unset until the first tick one
                    // second later. Parsing String.valueOf of the tag works for both the Long and
                    // the Integer tags.
                    tv_time.setTag(600 - (miaosu / 1000L));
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
        myHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Each tick shows the current tag as minutes and seconds, stores tag minus one,
                // and reschedules itself one second later. The test comes before the update, so
                // once the tag reaches 1 the runnable stops and the label keeps its last text.
                // Example: tag 480 prints 8 minutes 0 seconds and becomes 479.
                if (Integer.parseInt(String.valueOf(tv_time.getTag())) - 1 != 0) {
                    int fen = Integer.parseInt(String.valueOf(tv_time.getTag())) / 60;
                    int miao = Integer.parseInt(String.valueOf(tv_time.getTag())) % 60;
                    tv_time.setText(fen + getResources().getString(R.string.Minutes) + miao + getResources().getString(R.string.Seconds));
                    tv_time.setTag(Integer.parseInt(String.valueOf(tv_time.getTag())) - 1);
                    myHandler.postDelayed(this, 1000);
                }
            }
        }, 1000);
    }

    @Override
    public void initData() {
        // api is created with the app id available at this moment. getPayConfig later saves the
        // server's id to preferences, but this class does not rebuild wxAppId or api from it.
        wxAppId = wxConfig.getWxAppId(mContext);
        api = WXAPIFactory.createWXAPI(mContext, wxAppId, true);
        // A missing extra yields null here, and string concatenation then renders orderNo or
        // totalprice as the text "null" in the labels below.
        orderNo = getIntent().getStringExtra(EXTRA_CODE.S_ORDERNO);
        createTime = getIntent().getStringExtra(EXTRA_CODE.S_CREATTIME);
        totalprice = getIntent().getStringExtra(EXTRA_CODE.S_TOTALPRICE);
        Log.d(TAG, "initData: " + getIntent().getStringExtra(EXTRA_CODE.S_TOTALPRICE));
        sysPayType = getIntent().getStringExtra(EXTRA_CODE.S_SYSPAYTYPE);
        tv_order_no.setText(getResources().getString(R.string.OrderNo) + orderNo);
        tv_totalprice.setText(getResources().getString(R.string.currency) + totalprice);
        // Alipay starts checked to agree with channelType's default of "alipay", so pressing
        // confirm without touching anything takes the Alipay signing path.
        tv_weixin.setChecked(false);
        tv_alipay.setChecked(true);
        // Called last so a subclass sees the Intent data and the default selection; onClick calls
        // it again after every channel change.
        setView();
    }

    /**
     * ui 适配子类
     */
    protected void setView() {
    }

    /**
     * 获取需要支付的数据，获取当前账户是否允许支持哪些支付方式
     * 后台配置：是否允许支付宝支付
     * 是否允许微信支付
     */
    private void getPayConfig() {
        // The response is parsed into PayConfigBean. Only status 1 changes the screen; any other
        // status shows the server's error text, and a transport failure shows a fixed toast. Each
        // channel flag is applied on its own, so one missing flag does not stop the others from
        // updating.
        ApiOrderActions.getPayConfig(new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LogUtils.e("获取允许支付的支付方式");
                DebugUtils.print("支付信息" + responseInfo.result.toString());
                Gson gson = new Gson();
                PayConfigBean data = gson.fromJson(responseInfo.result, PayConfigBean.class);
                if (1 == data.getStatus()) {
                    //微信支付id，支付密钥的保存
                    if (!TextUtils.isEmpty(data.getInfo().getWxAppId())) {
                        // Both values are saved only when the app id is non-empty, so an empty id
                        // leaves any previously stored pair untouched.
                        sharePreferenceUtils.putString("WXAPPID", data.getInfo().getWxAppId());
                        sharePreferenceUtils.putString("wxAppSecret", data.getInfo().getWxAppSecret());
                    }
                    // Only 0 hides Alipay; any other value shows the row.
                    if (0 == data.getInfo().getIsAliAble()) {
                        ll_alipay.setVisibility(View.GONE);
                    } else {
                        ll_alipay.setVisibility(View.VISIBLE);
                    }
                    try {
                        // These flags are boxed, so the null check comes first and only an
                        // explicit 1 shows the row. The try-catch keeps an exception here from
                        // stopping the remaining channel updates.
                        if (data.getInfo().getIsApacAble() != null && 1 == data.getInfo().getIsApacAble()) {
                            ll_apac.setVisibility(View.VISIBLE);
                        } else {
                            ll_apac.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        if (data.getInfo().getIsWalletAble() != null && 1 == data.getInfo().getIsWalletAble()) {
                            // Even with the wallet enabled, the row is not shown on a recharge
                            // screen, matching the check in initView; there it simply keeps the
                            // hidden state from initView.
                            if (TextUtils.isEmpty(getIntent().getStringExtra(EXTRA_CODE.S_ACTIVITY)) || !getIntent().getStringExtra(EXTRA_CODE.S_ACTIVITY).equals(EXTRA_CODE.S_RECHARGE)) {
                                ll_balance.setVisibility(View.VISIBLE);
                            }
                        } else {
                            ll_balance.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // WeChat is shown only when the server flag is non-zero and isWx is still
                    // true; a flag of 0 hides it regardless of isWx.
                    if (data.getInfo().getIsWxAble() == 0) {
                        ll_weixin.setVisibility(View.GONE);
                    } else {
                        if (isWx) {
                            ll_weixin.setVisibility(View.VISIBLE);
                        } else {
                            ll_weixin.setVisibility(View.GONE);
                        }
                    }
                    // The server note replaces the explanation text, or the text is cleared when
                    // the note is empty.
                    if (!TextUtils.isEmpty(data.getInfo().getShowNote())) {
                        tv_explain.setText("*说明:" + data.getInfo().getShowNote());
                    } else {
                        tv_explain.setText("");
                    }
                } else {
                    ToastUtil.showToast(mContext, data.getError());
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                ToastUtil.showToast(mContext, getResources().getString(R.string.Positioning_failed));
            }
        });
    }


    /**
     * 余额扣款（信息发布）
     */
    private void payInfoByBalance() {
        // Charges the wallet through the info-publishing endpoint. On status 1 it only finishes
        // the screen, without the order-detail navigation or event that payBlance sends; other
        // statuses show the server error.
        ApiOrderActions.payInfoByWallet(channelType, orderNo, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Gson gson = new Gson();
                CommonRequestResultBean data = gson.fromJson(responseInfo.result, CommonRequestResultBean.class);
                if (1 == data.getStatus()) {
                    ToastUtil.showToast(PaymentBaseActivity.this, "支付成功！");
                    finish();
                } else {
                    ToastUtil.showToast(PaymentBaseActivity.this, data.getError());
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                ToastUtil.showToast(PaymentBaseActivity.this, "网络连接失败,请稍后重试!");
            }
        });
    }

    /**
     * 余额扣款
     */
    protected void payBlance() {
        // Used for every wallet payment whose sysPayType is not the info-publishing value. On
        // status 1 the screen finishes, the order detail opens for orderNo, and CommonEvent 24
        // carries orderNo to subscribers; any other status keeps the screen open with the server
        // error.
        ApiOrderActions.payWallet(channelType, orderNo, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Gson gson = new Gson();
                CommonRequestResultBean data = gson.fromJson(responseInfo.result, CommonRequestResultBean.class);
                if (1 == data.getStatus()) {

                    ToastUtil.showToast(PaymentBaseActivity.this, "支付成功！");
                    finish();
                    OrderUtils.gotoOrderListDetail(mContext, orderNo, 2, true);
                    EventBus.getDefault().post(new CommonEvent(24, orderNo));
                } else {
                    ToastUtil.showToast(PaymentBaseActivity.this, data.getError());
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                ToastUtil.showToast(PaymentBaseActivity.this, "网络连接失败,请稍后重试!");
            }
        });
    }

    /**
     * 到付
     */
    protected void payDaoFu() {

    }

    /**
     * paypal支付
     */
    protected void payPal() {

    }

    /***
     * apac 支付
     */
    protected void apacPal(){
        // Asks the server for a payment page for orderNo; the page address comes back as the
        // result's info. Only status 1 with a non-empty info continues: the screen is left through
        // onBackPressed and the address is opened in a web view. Otherwise a failure toast is
        // shown.
        ApiOrderActions.getPayapacUrl(orderNo, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LogUtils.e("获取到的信息为:" + responseInfo.result);
                CommonRequestResultBean commonRequestResultBean = new Gson().fromJson(responseInfo.result, CommonRequestResultBean.class);
                if (commonRequestResultBean != null && commonRequestResultBean.getStatus() == 1 && commonRequestResultBean.getInfo() != null &&
                        ValidateUtil.isNotNull(commonRequestResultBean.getInfo().toString())) {
                    PaymentBaseActivity.this.onBackPressed();
                    WebViewUtils.openNetWebView(PaymentBaseActivity.this,commonRequestResultBean.getInfo().toString(),"支付");
                } else {
                    ToastUtil.showToast(PaymentBaseActivity.this, "获取支付数据失败");
                }
            }

            // A network failure leaves the screen unchanged and shows no message.
            @Override
            public void onFailure(HttpException e, String s) {

            }
        });
    }
    /**
     * stripe 支付
     */
    protected void Stripe() {

    }


    @Override
    public void onClick(View v) {
        // Every selection unchecks all the other boxes, sets channelType to the matching string,
        // and calls setView so subclasses can react. The row cases for cash-on-delivery, wallet,
        // PayPal and Stripe toggle their own box, while the checkbox cases always end checked.
        switch (v.getId()) {
            case R.id.tv_back:
                onBackPressed();
                break;
            case R.id.ll_weixin:
                // The WeChat row and its checkbox set identical state, so tapping either one
                // selects the channel.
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
            case R.id.tv_weixin:
                // A CheckBox toggles itself before its click listener runs, so setting it checked
                // again keeps a second tap on an already-checked box from leaving it unchecked.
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
                // Tapping the row flips the box, so a second tap on the row unchecks
                // cash-on-delivery.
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
                // The wallet row clears channelType when it ends unchecked. Pressing confirm then
                // falls to getPaymentOdersign, which stops with a prompt to choose a method.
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
            case R.id.tv_apac:
                tv_payPal.setChecked(false);
                tv_apac.setChecked(true);
                tv_daofu.setChecked(false);
                tv_weixin.setChecked(false);
                tv_alipay.setChecked(false);
                tv_balance.setChecked(false);
                tv_stripe.setChecked(false);
                // Selecting APAC routes the confirm button to apacPal instead of the signing
                // request.
                channelType = "apac";
                setView();
                break;
            case R.id.btn_ok:
                // Only cash-on-delivery, wallet, PayPal, Stripe and APAC have their own handlers.
                // "alipay", "wx" and the empty string all go to getPaymentOdersign, which sorts
                // them by channelType.
                switch (channelType) {
                    case "daofu":
                        payDaoFu();
                        break;
                    case "wallet":
                        // 信息发布订单走单独的余额扣款接口
                        if (ValidateUtil.isNotNull(sysPayType) && (EXTRA_CODE.S_ACTIVITY_CODE_XXFB.equalsIgnoreCase(sysPayType))) {
                            payInfoByBalance();
                        } else {
                            payBlance();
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
     * 获去订单的签名
     */
    protected void getPaymentOdersign() {
        // An empty channelType, which the wallet row leaves when unchecked, stops here with a
        // prompt before any request is made.
        if (TextUtils.isEmpty(channelType)) {
            ToastUtil.showToast(mContext, "请选择支付方式");
        } else {
            /**
             * 根据 sysPayType 进入不同的接口
             */
            String url = ApiConstants.ORDER_PAY_SIGN;
            // Starts from the shared base parameters and the general signing URL. sysPayType may
            // swap the URL and add fields, and payType and orderNo are appended in every case.
            RequestParams params = new BaseRequestParams().getParams();
            // The emptiness check also keeps a null sysPayType out of the string switch, which
            // would throw NullPointerException on null.
            if (!TextUtils.isEmpty(sysPayType)) {
                switch (sysPayType) {
                    //信息发布
                    case EXTRA_CODE.S_ACTIVITY_CODE_XXFB:
                        url = ApiConstants.ORDER_PAY_SIGN_XINXI;
                        break;
                    case "diansou":
                        url = ApiMain.ORDER_PAY_SIGN_DIAN_SOU;
                        params.addBodyParameter("sysCustomer", getResources().getString(R.string.sysCustomer));
                        params.addBodyParameter("orderMoney", totalprice);
                        break;
                    case "haoguanjia":
                        // Only orderType "12" changes anything; other values keep the general URL
                        // and add no fields. A missing orderStatus becomes the sentinel -1012,
                        // which is treated like status 1 and picks ORDER_APPONIT_PAY_SIGN; any
                        // other status picks ORDER_APPONIT_PAY_SIGN2. The status extra must be
                        // numeric for Integer.parseInt.
                        if (!TextUtils.isEmpty(getIntent().getStringExtra(EXTRA_CODE.S_ORDERTYPE)) &&
                                getIntent().getStringExtra(EXTRA_CODE.S_ORDERTYPE).equals("12")) {
                            int status = 0;
                            if (StringUtils.isEmpty(getIntent().getStringExtra(EXTRA_CODE.S_ORDERSTATUS))) {
                                status = -1012;
                            } else {
                                status = Integer.parseInt(getIntent().getStringExtra(EXTRA_CODE.S_ORDERSTATUS));
                            }
                            if (status == -1012 ||
                                    status == 1) {
                                url = ApiMain.ORDER_APPONIT_PAY_SIGN;
                            } else {
                                url = ApiMain.ORDER_APPONIT_PAY_SIGN2;
                            }
                            params.addBodyParameter("appointMoney", totalprice);
                        }
                        break;
                    default:
                        url = ApiConstants.ORDER_PAY_SIGN;
                        break;
                }
            }
            params.addBodyParameter("payType", channelType);
            params.addBodyParameter("orderNo", orderNo);
            // The whole response body is kept in orderInfo without checking a status field, so it
            // must already be in the form the SDK step expects: JSON for WeChat, the order string
            // for Alipay.
            ApiOrderActions.getOrderPaySign(url, params, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    DebugUtils.print("获取签名" + responseInfo.result.toString());
                    orderInfo = responseInfo.result;
                    if (!TextUtils.isEmpty(orderInfo)) {
                        // Channels other than "wx" and "alipay" do nothing with the signature. The
                        // empty-body check catches only a blank response, not an error message
                        // inside the body.
                        switch (channelType) {
                            case "wx":
                                // orderNo is stored in preferences with the value "pay" before
                                // WeChat is launched; nothing in this class reads it back.
                                sharePreferenceUtils.putString(orderNo,"pay");
                                weixinpay();
                                break;
                            case "alipay":
                                payV2();
                                break;
                        }
                    } else {
                        ToastUtil.showToast(mContext, getResources().getString(R.string.Network_connection_error));
                    }
                }

                @Override
                public void onFailure(HttpException e, String s) {
                    ToastUtil.showToast(mContext, "网络连接失败,请重试");
                }
            });
        }
    }


    /**
     * Message codes for mHandler: SDK_PAY_FLAG carries the Alipay payment result map, and
     * SDK_AUTH_FLAG carries an authorization result map.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;

    /**
     * 支付宝支付业务
     */
    public void payV2() {
        // PayTask.payV2 blocks until the Alipay flow ends, so it runs on a new thread. The result
        // map is posted to mHandler, whose handleMessage runs on the main thread, where toasts and
        // the follow-up request can be made.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(PaymentBaseActivity.this);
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

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    DebugUtils.print("payResult" + payResult.toString());
                    DebugUtils.print("resultInfo" + resultInfo.toString());

                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        Toast.makeText(PaymentBaseActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        getOrderPayCallBack();
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        Toast.makeText(PaymentBaseActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                // The authorization branch only reports through a toast with the auth code; it
                // does not touch order state or channelType.
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();
                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功，具体状态码代表含义可参考授权接口文档
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        // 获取alipay_open_id，调支付时作为参数extern_token 的value
                        // 传入，则支付账户为该授权账户
                        Toast.makeText(PaymentBaseActivity.this,
                                "授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();

                    } else {
                        // 其他状态值则为授权失败
                        Toast.makeText(PaymentBaseActivity.this,
                                "授权失败" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();

                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * 微信支付
     */
    public void weixinpay() {
        // Expects orderInfo to be a JSON object with appid, partnerid, prepayid, noncestr,
        // timestamp, package and sign. A "retcode" key marks a server error, and its "retmsg" is
        // shown instead. A missing key or unparsable body throws JSONException, which the catch
        // turns into a toast with the exception message.
        try {
            if (orderInfo != null) {
                JSONObject json = new JSONObject(orderInfo);
                if (null != json && !json.has("retcode")) {
                    PayReq req = new PayReq();
                    req.appId = json.getString("appid");
                    req.partnerId = json.getString("partnerid");
                    req.prepayId = json.getString("prepayid");
                    req.nonceStr = json.getString("noncestr");
                    req.timeStamp = json.getString("timestamp");
                    req.packageValue = json.getString("package");
                    req.sign = json.getString("sign");
                    // registerApp runs right before sendReq so the request goes out under wxAppId.
                    // sendReq only hands the request over, and nothing in this method waits for
                    // the payment result.
                    api.registerApp(wxAppId);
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
     * 微信扫码支付
     */
    public void weixinQRPay() {
        // The QR variant reads only "codeUrl" from orderInfo and passes it to QRCodeActivity under
        // the same key. Without it, "retmsg" is shown; if that key is missing too, the resulting
        // JSONException is caught and toasted.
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Handles CommonEvents posted on the EventBus while this screen is registered. Key 20 runs the
     * same server callback as a successful Alipay result; all other keys are ignored.
     */
    public void onEventMainThread(CommonEvent event) {
        switch (event.getKey()) {
            case 20:
                getOrderPayCallBack();
                break;
        }
    }

    /**
     * 支付成功的回调接口
     */
    protected void getOrderPayCallBack() {
        // Does nothing when orderNo is null or empty. The URL follows the same sysPayType split as
        // signing, except "diansou", which has its own callback request and returns early. The
        // general reply body is never inspected: any HTTP success finishes the screen and
        // continues by context, and an HTTP failure is ignored.
        if (!TextUtils.isEmpty(orderNo)) {
            // 区分普通订单 / 信息发布 / 点搜
            String url = ApiConstants.ORDER_PAY_CALLBACK;
            if (!TextUtils.isEmpty(sysPayType)) {
                switch (sysPayType) {
                    case EXTRA_CODE.S_ACTIVITY_CODE_XXFB:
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
            ApiOrderActions.getOrderPayCallBack(channelType, orderNo, tradeNo, url, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    // finish is called before the next screen starts, so this screen leaves the
                    // back stack once the new one is shown.
                    finish();
                    // The branches are checked in order: a recharge posts event 38, an
                    // info-publishing order posts 61, a group order opens GroupOrderActivity with
                    // orderNo, and any other order opens its detail and posts event 24 with
                    // orderNo, as payBlance does.
                    if (!TextUtils.isEmpty(getIntent().getStringExtra(EXTRA_CODE.S_ACTIVITY)) && getIntent().getStringExtra(EXTRA_CODE.S_ACTIVITY).equals(EXTRA_CODE.S_RECHARGE)) {
                        EventBus.getDefault().post(new CommonEvent(38));
                    } else if (EXTRA_CODE.S_ACTIVITY_CODE_XXFB.equals(sysPayType)) {
                        EventBus.getDefault().post(new CommonEvent(61));
                    } else if (!TextUtils.isEmpty(getIntent().getStringExtra(EXTRA_CODE.S_ACTIVITY)) && getIntent().getStringExtra(EXTRA_CODE.S_ACTIVITY).equals(EXTRA_CODE.S_GROUP)) {
                        Intent intent = new Intent(mContext, GroupOrderActivity.class);
                        intent.putExtra(EXTRA_CODE.S_ORDERNO, orderNo);
                        startActivity(intent);

                    } else {
                        OrderUtils.gotoOrderListDetail(mContext, orderNo, 2, true);
                        EventBus.getDefault().post(new CommonEvent(24, orderNo));
                    }
                }

                @Override
                public void onFailure(HttpException e, String s) {
                }
            });
        }
    }

    /**
     * 点搜支付回调
     */
    private void getPayCallBackOfDianSou() {
        // Unlike the general callback, this one parses the reply. Status 1 posts event 88 and
        // leaves through onBackPressed, another status shows the server error, and a null body, a
        // null bean or a network failure does nothing.
        ApiOrderActions.getOrderPayCallBackDianSou(orderNo, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                if (responseInfo != null && responseInfo.result != null) {
                    CommonRequestResultBean commonRequestResultBean = new Gson().fromJson(responseInfo.result, CommonRequestResultBean.class);
                    if (commonRequestResultBean != null) {
                        if (1 == commonRequestResultBean.getStatus()) {
                            EventBus.getDefault().post(new CommonEvent(88));
                            onBackPressed();
                        } else {
                            ToastUtil.showToast(PaymentBaseActivity.this, commonRequestResultBean.getError());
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
