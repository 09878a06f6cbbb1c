/*
 * Runs the checkout for one order. It reads the order number, amounts and payment type from the
 * launching intent, asks the server which payment channels are enabled, and lets the user pick a
 * channel before tapping the pay button. The chosen channel is held in the string channelType:
 * onClick sets it, and the pay button's switch reads it to send a wallet, Alipay or WeChat sign,
 * saved card, PayPal, Apac web page or 'daofu' request. Alipay and WeChat first fetch a server
 * sign into orderInfo; Alipay's SDK result comes back through mHandler, EventBus key 20 comes back
 * through onEventMainThread, and both lead to getOrderPayCallBack to confirm the order. Most
 * success paths show ShowRedPacket, then open the order detail or post EventBus events and finish,
 * while a countdown, the wallet balance and the saved-card list load alongside.
 */
package com.eltalin.o2o.activity.pay;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melladex.yunsong.R;
import com.common.QRCode.QRCodeActivity;
import com.common.sys.sysCommon;
import com.common.utils.GetTextUtil;
import com.common.utils.ValidateUtil;
import com.google.gson.Gson;
import com.eltalin.baidushenghuo.api.ApiConstants;
import com.eltalin.baidushenghuo.api.ApiMain;
import com.eltalin.baidushenghuo.api.ApiMineActions;
import com.eltalin.baidushenghuo.api.ApiOrderActions;
import com.eltalin.baidushenghuo.api.BaseRequestParams;
import com.eltalin.baidushenghuo.bean.BlanceBean;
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
import com.eltalin.common.bean.CommonEvent;
import com.eltalin.o2o.activity.base.EgglaBaseActivity;
import com.eltalin.o2o.adapter.order.TransitAdapter;
import com.eltalin.o2o.bean.CommonResponseBean;
import com.eltalin.o2o.bean.PayPalCallBackBean;
import com.eltalin.o2o.bean.TransitListBean;
import com.eltalin.o2o.utils.JumpUtil;
import com.eltalin.o2o.utils.OrderUtils;
import com.eltalin.o2o.utils.ShowRedPacket;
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

import me.leefeng.promptlibrary.PromptButton;
import me.leefeng.promptlibrary.PromptButtonListener;
import me.leefeng.promptlibrary.PromptDialog;

import org.json.JSONObject;

/**
 * Description: 支付界面
 */
public class EgglaPayActivity extends EgglaBaseActivity implements View.OnClickListener {

    private static final String TAG = "EgglaPayActivity";
    /**
     * The two price views hold the amount as plain text; when the balance switch is tapped,
     * pricesbig is parsed back to a double, so it must hold a bare number with no currency sign.
     */
    private TextView btn_ok, eggla_activity_pay_tv_time, eggla_activity_pay_tv_orderno, eggla_activity_pay_tv_pricesbig, eggla_activity_pay_tv_pricesmall, eggla_activity_pay_tv_priceflag, eggla_activity_pay_tv_canusebalance; // 支付按钮
    private RecyclerView rv_transitlist;
    /**
     * Each box stands for one channel; onClick unchecks all the others, and the balance switch,
     * whenever one is chosen, so the boxes mirror the single value in channelType.
     */
    private CheckBox tv_alipay, tv_weixin, tv_payPal, tv_apac, tv_transit, tv_arrive; // 支付渠道选择
    private LinearLayout ll_weixin, ll_alipay, ll_payPal, ll_transit, ll_balance, ll_apac, ll_arrive;
    private TransitAdapter transitAdapter;
    /**
     * Card details sent by transit(); set by tapping a list row or chosen again on each reload in
     * getTransitList, and cleared when that same card is deleted.
     */
    private TransitListBean.DataBean selectTransitDataBean; //选择的交通卡数据信息
    private Switch eggla_activity_pay_sw_usebalance;
    private SharePreferenceUtils sharePreferenceUtils;
    private double eachOffsetCash;
    private List<GoodsBean.DataBean.GoodsListBean> goodsListBeen = new ArrayList<>();
    private List<ShopBean> shopBeen = new ArrayList<>();
    /**
     * orderNo, createTime, money, totalprice and sysPayType are filled from intent extras in
     * initData; an extra that is absent leaves the field null, not the empty default.
     */
    private String orderNo = "";
    private String createTime = "";
    private String tradeNo = "";
    private String totalprice = "";
    private String money = "";
    /**
     * Picks the sign URL, the callback URL and the flow after payment: 'xinxifabu', 'diansou',
     * 'haoguanjia' and 'openVip' have their own branches, and any other value, or none, takes the
     * general order path.
     */
    private String sysPayType = "";
    /**
     * Values used below are alipay, wx, payPal, apac, wallet, daofu and transit; it starts at
     * alipay to match the box that initData checks.
     */
    private String channelType = "alipay";//默认支付宝
    /**
     * Raw body of the sign response; payV2 passes it unchanged to the Alipay SDK, while weixinpay
     * and weixinQRPay parse it as JSON.
     */
    private String orderInfo = "";
    private String wxAppId = "";
    private RelativeLayout layoutHead;
    /**
     * Created in initData from wxAppId; weixinpay registers that same id on it before each
     * request.
     */
    private IWXAPI api;
    /**
     * Second gate for the WeChat row: getPayConfig shows that row only when the server enables it
     * and this flag is true.
     */
    private boolean isWx = true;
    protected double integralMoney = 0.0;
    private long integral = 0L;
    private String moneyFlag = "";

    /**
     * Values compared against intent data: RECHARGE against the "activity" extra, which hides the
     * wallet and 'daofu' rows and changes the success flow, and XXFB against sysPayType, which
     * switches to the info-publishing endpoints.
     */
    public class S_ACTIVITY_CODE {
        public static final String S_ACTIVITY_CODE_RECHARGE = "recharge"; //充值
        public static final String S_ACTIVITY_CODE_XXFB = "xinxifabu"; //发布信息
    }

    /**
     * activity 间传递数据
     */
    public class EXTRA_CODE {
        /**
         * Intent extra keys read in initView and initData; a launching screen must put its values
         * under exactly these strings.
         */
        public static final String S_ORDER_NO = "orderNo";
        public static final String S_CREATE_TIME = "createTime";
        public static final String S_MONEY = "money";
        public static final String S_TOTAL_PRICE = "totalprice";

        public static final String S_SYS_PAY_TYPE = "sysPayType";
        public static final String S_ACTIVITY = "activity";
        public static final String S_TITLE = "title";
    }

    /**
     * Created on the main thread, so both the countdown ticks and the 2-second delayed callback in
     * onEventMainThread run on the UI thread and may touch views.
     */
    private Handler myHandler = new Handler();

    @Override
    protected boolean isHaveTitle() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.eggla_activity_pay;
    }

    @Override
    public void initView() {
        sharePreferenceUtils = new SharePreferenceUtils(this);
        layoutHead = (RelativeLayout) findViewById(com.eltalin.signin.R.id.layout_head);
        eggla_activity_pay_tv_pricesbig = (TextView) findViewById(R.id.eggla_activity_pay_tv_pricesbig);
        eggla_activity_pay_tv_pricesmall = (TextView) findViewById(R.id.eggla_activity_pay_tv_pricesmall);
        eggla_activity_pay_tv_time = (TextView) findViewById(R.id.eggla_activity_pay_tv_time);
        eggla_activity_pay_tv_orderno = (TextView) findViewById(R.id.eggla_activity_pay_tv_orderno);
        eggla_activity_pay_sw_usebalance = (Switch) findViewById(R.id.eggla_activity_pay_sw_usebalance);
        eggla_activity_pay_tv_canusebalance = (TextView) findViewById(R.id.eggla_activity_pay_tv_canusebalance);
        eggla_activity_pay_tv_priceflag = (TextView) findViewById(R.id.eggla_activity_pay_tv_priceflag);

        tv_alipay = (CheckBox) findViewById(R.id.tv_alipay); // 支付宝
        tv_weixin = (CheckBox) findViewById(R.id.tv_weixin); // 微信
        tv_payPal = (CheckBox) findViewById(R.id.tv_payPal); //PayPal
        ll_alipay = (LinearLayout) findViewById(R.id.ll_alipay); // 支付宝
        ll_weixin = (LinearLayout) findViewById(R.id.ll_weixin); // 微信
        ll_payPal = (LinearLayout) findViewById(R.id.ll_payPal); //PayPal
        ll_transit = (LinearLayout) findViewById(R.id.ll_transit); //兑换交通卡
        btn_ok = (TextView) findViewById(R.id.eggla_activity_goodsdetails_bt_buy); // 支付按钮
        ll_balance = (LinearLayout) findViewById(R.id.ll_balance); // 余额支付
        ll_apac = (LinearLayout) findViewById(R.id.ll_apac); // Apac 支付
        tv_apac = (CheckBox) findViewById(R.id.tv_apac); // Apac 支付
        tv_transit = (CheckBox) findViewById(R.id.tv_transit); // 交通卡支付
        rv_transitlist = (RecyclerView) findViewById(R.id.rv_transitlist); // 交通卡列表
        ll_arrive = (LinearLayout) findViewById(R.id.ll_arrive); //货到付款
        tv_arrive = (CheckBox) findViewById(R.id.tv_arrive); //货到付款
        rv_transitlist.setLayoutManager(new LinearLayoutManager(this));

        eggla_activity_pay_tv_priceflag.setText(sysCommon.getMoneyFlag(this));
        // A title passed by the caller wins over the default Payment string, though initData later
        // sets the title again.
        if (!TextUtils.isEmpty(getIntent().getStringExtra(EXTRA_CODE.S_TITLE))) {
            setCurrentTitle(getIntent().getStringExtra(EXTRA_CODE.S_TITLE));
        } else {
            setCurrentTitle(com.eltalin.common.R.string.Payment); // 支付
        }

        // Recharge orders cannot be paid from the wallet, so its row is hidden at once;
        // getPayConfig never shows it again for recharge.
        if (!TextUtils.isEmpty(getIntent().getStringExtra(EXTRA_CODE.S_ACTIVITY)) && getIntent().getStringExtra(EXTRA_CODE.S_ACTIVITY).equals(S_ACTIVITY_CODE.S_ACTIVITY_CODE_RECHARGE)) {
            ll_balance.setVisibility(View.GONE);
        }
        btn_ok.setOnClickListener(this);
        tv_alipay.setOnClickListener(this);
        tv_weixin.setOnClickListener(this);
        ll_alipay.setOnClickListener(this);
        ll_weixin.setOnClickListener(this);
        ll_payPal.setOnClickListener(this);
        tv_payPal.setOnClickListener(this);
        tv_apac.setOnClickListener(this);
        ll_apac.setOnClickListener(this);
        ll_transit.setOnClickListener(this);
        tv_transit.setOnClickListener(this);
        ll_arrive.setOnClickListener(this);
        tv_arrive.setOnClickListener(this);
        eggla_activity_pay_sw_usebalance.setOnClickListener(this);

        // Any setChecked(false) on the card box, which every other channel's click makes, fires
        // this too and hides the card list.
        tv_transit.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isTransitList(isChecked);
            }
        });


    }

    @Override
    public void initData() {
        // Runs after initView, so this title replaces the one chosen there.
        setCurrentTitle(getResources().getString(R.string.eggla_pay_title));
        wxAppId = wxConfig.getWxAppId(mContext);
        api = WXAPIFactory.createWXAPI(mContext, wxAppId, true);

        orderNo = getIntent().getStringExtra(EXTRA_CODE.S_ORDER_NO);
        createTime = getIntent().getStringExtra(EXTRA_CODE.S_CREATE_TIME);
        money = getIntent().getStringExtra(EXTRA_CODE.S_MONEY);
        totalprice = getIntent().getStringExtra(EXTRA_CODE.S_TOTAL_PRICE);
        sysPayType = getIntent().getStringExtra(EXTRA_CODE.S_SYS_PAY_TYPE);
        eggla_activity_pay_tv_orderno.setText(getResources().getString(com.eltalin.common.R.string.OrderNo) + orderNo);

        // When both extras are present, totalprice is written second and wins on screen; it is
        // also the value the balance switch compares against the wallet.
        if (!TextUtils.isEmpty(money)) {
            eggla_activity_pay_tv_pricesmall.setText(sysCommon.getMoneyFlag(this) + money);
            eggla_activity_pay_tv_pricesbig.setText(money);
        }

        if (!TextUtils.isEmpty(totalprice)) {
            eggla_activity_pay_tv_pricesmall.setText(sysCommon.getMoneyFlag(this) + totalprice);
            eggla_activity_pay_tv_pricesbig.setText(totalprice);
        }

        // Starts on Alipay to match channelType's default; setView is empty, so the visible state
        // comes only from the checked boxes.
        tv_weixin.setChecked(false);
        tv_alipay.setChecked(true);
        setView();
        // The countdown, balance, and channel config start together; only the config request
        // decides which rows are visible.
        initYXM();
        initBalance();
        getPayConfig();
    }

    /**
     * Wallet balance from initBalance; it stays 0 until that request succeeds, so until then the
     * balance switch refuses any positive price.
     */
    private double mTotalMoney = 0;

    /**
     * Fetches the wallet balance, shows it in the can-use label, and keeps the raw number for the
     * switch check; a status other than 1 only shows the server's error.
     */
    public void initBalance() {
        ApiMineActions.getBlance(new RequestCallBack<String>() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                BlanceBean bean = new Gson().fromJson(responseInfo.result, BlanceBean.class);
                if (bean.getStatus() == 1) {
                    String money;
                    double totalMoney = bean.getInfo().getMoney();
                    // Large amounts are shortened: 2500000 becomes 2.5 followed by the Million
                    // string, while 800 shows as the money sign plus 800.0.
                    if (totalMoney > 1000000) {
                        money = (totalMoney / 1000000) + getResources().getString(R.string.Million);
                    } else {
                        money = sysCommon.getMoneyFlag(EgglaPayActivity.this) + totalMoney;
                    }
                    // The raw amount is stored, not the shortened label, so the comparison in
                    // onClick uses the real value.
                    mTotalMoney = totalMoney;
                    eggla_activity_pay_tv_canusebalance.setText(GetTextUtil.getResText(EgglaPayActivity.this, R.string.eggla_canuse_balance) + money);
                } else {
                    ToastUtils.showShort(bean.getError());
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                ToastUtils.showShort(e.getMessage());
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so onEventMainThread receives events only
        // while the activity exists.
        EventBus.getDefault().register(this);
    }

    /**
     * 初始化支付倒计时
     */
    private void initYXM() {
        // Keeps the seconds left in the time view's tag and ticks it down once a second;
        // createTime is expected in milliseconds since the epoch, and a missing or unparsable
        // value falls back to a fresh 599.
        Long cTime = null;
        if (ValidateUtil.isNotNull(createTime)) {
            try {
                cTime = Long.parseLong(createTime);
            } catch (Exception e) {
                e.printStackTrace();
                cTime = null;
            }
        }
        if (cTime == null) {
            eggla_activity_pay_tv_time.setText("10分钟");
            eggla_activity_pay_tv_time.setTag(599);
        } else {
            // Example: an order created 120000 ms ago gives 120 seconds elapsed, 600 > 120, so the
            // tag becomes 480 and the first tick shows 8 minutes 0 seconds.
            Long miao = DateTimeUtils.getCurrentTimestamp() - cTime;
            if (miao != null) {
                // Ten minutes or more since creation restarts the display at 599 instead of
                // reaching zero or going negative.
                if (600 > miao / 1000) {
                    eggla_activity_pay_tv_time.setTag(600 - miao / 1000);
                } else {
                    eggla_activity_pay_tv_time.setText("10分钟");
                    eggla_activity_pay_tv_time.setTag(599);
                }
            } else {
                eggla_activity_pay_tv_time.setText("10分钟");
                eggla_activity_pay_tv_time.setTag(599);
            }
        }
        // The tag may be a Long or an Integer depending on the branch above, so each read goes
        // through String.valueOf and parseInt.
        myHandler.postDelayed(new Runnable() {
            public void run() {
                // Ticking stops once the tag reaches 1: the condition tag - 1 != 0 fails and no
                // further post is made, so the display freezes on its last value.
                if (Integer.parseInt(String.valueOf(eggla_activity_pay_tv_time.getTag())) - 1 != 0) {
                    int minute = Integer.parseInt(String.valueOf(eggla_activity_pay_tv_time.getTag())) / 60;
                    int second = Integer.parseInt(String.valueOf(eggla_activity_pay_tv_time.getTag())) % 60;
                    eggla_activity_pay_tv_time.setText(minute + getResources().getString(com.eltalin.common.R.string.Minutes) + second + getResources().getString(com.eltalin.common.R.string.Seconds));
                    eggla_activity_pay_tv_time.setTag(Integer.parseInt(String.valueOf(eggla_activity_pay_tv_time.getTag())) - 1);
                    myHandler.postDelayed(this, 1000);
                }
            }
        }, 1000);
    }

    private void setView() {
    }


    /**
     * 获取当前支付渠道
     */
    private void getPayConfig() {
        // Asks the server which channels are enabled and shows or hides each row; it also saves
        // the WeChat app id to shared preferences when one is returned.
        ApiOrderActions.getPayConfig(new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LogUtils.e("获取允许支付的支付方式");
                DebugUtils.print("支付信息" + responseInfo.result.toString());
                Gson gson = new Gson();
                PayConfigBean bean = gson.fromJson(responseInfo.result, PayConfigBean.class);
                if (1 == bean.getStatus()) {
                    if (!TextUtils.isEmpty(bean.getInfo().getWxAppId())) {
                        sharePreferenceUtils.putString("WXAPPID", bean.getInfo().getWxAppId());// 微信
                        sharePreferenceUtils.putString("wxAppSecret", bean.getInfo().getWxAppSecret());
                    }

                    if (bean.getInfo().getIsAliAble() == 0) {
                        ll_alipay.setVisibility(View.GONE);
                    } else {
                        ll_alipay.setVisibility(View.VISIBLE);
                    }

                    // The PayPal, card, Apac, 'daofu' and wallet flags are boxed, so each is
                    // null-checked first; any value other than 1 hides the row.
                    if (bean.getInfo().getIsPaypalAble() != null && bean.getInfo().getIsPaypalAble() - 1 == 0) {
                        ll_payPal.setVisibility(View.VISIBLE);
                    } else {
                        ll_payPal.setVisibility(View.GONE);
                    }

                    // 显示交通列表
                    if (bean.getInfo().getIsTransitAble() != null && bean.getInfo().getIsTransitAble() - 1 == 0) {
                        // The card list request starts only when the card channel is enabled, and
                        // onResume later repeats it only while this row is visible.
                        getTransitList();
                        ll_transit.setVisibility(View.VISIBLE);
                    } else {
                        ll_transit.setVisibility(View.GONE);
                    }

                    //APac
                    try {
                        if (bean.getInfo().getIsApacAble() != null && 1 == bean.getInfo().getIsApacAble()) {
                            ll_apac.setVisibility(View.VISIBLE);
                        } else {
                            ll_apac.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    //货到付款
                    try {
                        if (bean.getInfo().getIsCDeliveryAble() != null && 1 == bean.getInfo().getIsCDeliveryAble()) {
                            // 'daofu' is offered only when the flag is 1 and the order is not a
                            // recharge.
                            if (TextUtils.isEmpty(getIntent().getStringExtra(EXTRA_CODE.S_ACTIVITY)) || !getIntent().getStringExtra(EXTRA_CODE.S_ACTIVITY).equals(S_ACTIVITY_CODE.S_ACTIVITY_CODE_RECHARGE)) {
                                ll_arrive.setVisibility(View.VISIBLE);
                            } else {
                                ll_arrive.setVisibility(View.GONE);
                            }
                        } else {
                            ll_arrive.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    //钱包支付
                    try {
                        // Visible only when the flag is 1 and the order is not a recharge; with
                        // flag 1 on a recharge the row keeps the GONE set in initView.
                        if (bean.getInfo().getIsWalletAble() != null && 1 == bean.getInfo().getIsWalletAble()) {
                            if (TextUtils.isEmpty(getIntent().getStringExtra(EXTRA_CODE.S_ACTIVITY)) || !getIntent().getStringExtra(EXTRA_CODE.S_ACTIVITY).equals(S_ACTIVITY_CODE.S_ACTIVITY_CODE_RECHARGE)) {
                                ll_balance.setVisibility(View.VISIBLE);
                            }
                        } else {
                            ll_balance.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // WeChat needs both the server flag and the isWx field before its row is
                    // shown.
                    if (bean.getInfo().getIsWxAble() == 0) {
                        ll_weixin.setVisibility(View.GONE);
                    } else {
                        if (isWx) {
                            ll_weixin.setVisibility(View.VISIBLE);
                        } else {
                            ll_weixin.setVisibility(View.GONE);
                        }
                    }

                } else {
                    ToastUtil.showToast(mContext, bean.getError());
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                ToastUtil.showToast(mContext,
                        getResources().getString(com.eltalin.common.R.string.Positioning_failed));
            }
        });
    }

    /**
     * 使用余额支付
     */
    private void payBalance() {
        // Pays the order from the wallet; 'openVip' posts event 128 and closes, and every other
        // type shows the red-packet step and then opens the order detail.
        ApiOrderActions.payWallet(channelType, orderNo, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                sysCommon.hideProgressDialog();
                Gson gson = new Gson();
                CommonRequestResultBean bean = gson
                        .fromJson(responseInfo.result, CommonRequestResultBean.class);
                if (1 == bean.getStatus()) {
                    ToastUtil.showToast(EgglaPayActivity.this, getResources().getString(R.string.payment_successful));
                    if (!TextUtils.isEmpty(sysPayType) && "openVip".equals(sysPayType)) {
                        EventBus.getDefault().post(new CommonEvent(128));
                        finish();
                    } else {
                        // Both red-packet callbacks do the same: close, open the order detail, and
                        // post event 24 with the order number and then event 118.
                        ShowRedPacket.setHongBao(orderNo, EgglaPayActivity.this, layoutHead, new ShowRedPacket.RedPackCallback() {
                            @Override
                            public void onNoRedPack() {
                                finish();
                                OrderUtils.gotoOrderListDetail(mContext, orderNo, 2, true);
                                EventBus.getDefault().post(new CommonEvent(24, orderNo));
                                EventBus.getDefault().post(new CommonEvent(118));
                            }

                            @Override
                            public void onDialogDissmiss() {
                                finish();
                                OrderUtils.gotoOrderListDetail(mContext, orderNo, 2, true);
                                EventBus.getDefault().post(new CommonEvent(24, orderNo));
                                EventBus.getDefault().post(new CommonEvent(118));
                            }
                        });
                    }
                } else {
                    ToastUtil.showToast(EgglaPayActivity.this, bean.getError());
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                sysCommon.hideProgressDialog();
                ToastUtil.showToast(mContext,
                        getResources().getString(com.eltalin.common.R.string.Network_connection_error));
            }
        });
    }

    /**
     * 使用余额支付 充值
     */
    private void payInfoByBalance() {
        // Wallet payment for 'xinxifabu' orders; on success it returns RESULT_OK to the caller
        // rather than opening an order page.
        ApiOrderActions.payInfoByWallet(channelType, orderNo, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                sysCommon.hideProgressDialog();
                Gson gson = new Gson();
                CommonRequestResultBean bean = gson
                        .fromJson(responseInfo.result, CommonRequestResultBean.class);
                if (1 == bean.getStatus()) {
                    ToastUtil.showToast(EgglaPayActivity.this, getResources().getString(R.string.payment_successful));
                    setResult(RESULT_OK);
                    finish();
                } else {
                    ToastUtil.showToast(EgglaPayActivity.this, bean.getError());
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                sysCommon.hideProgressDialog();
                ToastUtil.showToast(mContext,
                        getResources().getString(com.eltalin.common.R.string.Network_connection_error));
            }
        });
    }

    /**
     * 货到付款支付
     */
    private void payDaoFu() {
        // Sends the 'daofu' request for the order; unlike the other pay calls it hides no progress
        // dialog, and success follows the same red-packet then order-detail flow.
        ApiOrderActions.payArriveV2(orderNo, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Gson gson = new Gson();
                CommonRequestResultBean bean = gson
                        .fromJson(responseInfo.result, CommonRequestResultBean.class);
                if (1 == bean.getStatus()) {
                    ToastUtils.showShort(R.string.payment_successful);
                    ShowRedPacket.setHongBao(orderNo, EgglaPayActivity.this, layoutHead, new ShowRedPacket.RedPackCallback() {
                        @Override
                        public void onNoRedPack() {
                            finish();
                            OrderUtils.gotoOrderListDetail(mContext, orderNo, 2, true);
                            EventBus.getDefault().post(new CommonEvent(24, orderNo));
                            EventBus.getDefault().post(new CommonEvent(118));
                        }

                        @Override
                        public void onDialogDissmiss() {
                            finish();
                            OrderUtils.gotoOrderListDetail(mContext, orderNo, 2, true);
                            EventBus.getDefault().post(new CommonEvent(24, orderNo));
                            EventBus.getDefault().post(new CommonEvent(118));
                        }
                    });
                } else {
                    ToastUtil.showToast(EgglaPayActivity.this, bean.getError());
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                ToastUtil.showToast(mContext,
                        getResources().getString(com.eltalin.common.R.string.Network_connection_error));
            }
        });
    }

    /**
     * 获取Aapc 链接
     */
    private void apacPal() {
        // Asks the server for an Apac payment URL and opens it in a web view titled with the
        // payment string; the activity stays open underneath.
        ApiOrderActions.getPayapacUrl(orderNo, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                sysCommon.hideProgressDialog();
                LogUtils.e("获取到的信息为:" + responseInfo.result);
                CommonRequestResultBean bean = new Gson().fromJson(responseInfo.result, CommonRequestResultBean.class);
                // The info object's string form must be non-empty to be used as the URL; any other
                // reply shows the get-pay-data failure toast.
                if (bean != null && bean.getStatus() == 1 && bean.getInfo() != null && ValidateUtil.isNotNull(bean.getInfo().toString())) {
                    // 打开网页
                    WebViewUtils.openNetWebView(EgglaPayActivity.this, bean.getInfo().toString(), GetTextUtil.getResText(EgglaPayActivity.this, com.eltalin.common.R.string.payment));
                } else {
                    ToastUtils.showShort(R.string.get_pay_data_filed);
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                sysCommon.hideProgressDialog();
            }
        });
    }

    /**
     * Strpie支付
     */
    private void Stripe() {

    }

    @Override
    public void onClick(View v) {
        // Channel rows and their boxes are handled alike: check the chosen box, uncheck every
        // other one and the balance switch, and store the matching channelType.
        switch (v.getId()) {
            case R.id.ll_weixin: // 微信
                tv_weixin.setChecked(true);
                tv_alipay.setChecked(false);
                tv_payPal.setChecked(false);
                eggla_activity_pay_sw_usebalance.setChecked(false);
                tv_apac.setChecked(false);
                tv_transit.setChecked(false);
                tv_arrive.setChecked(false);
                channelType = "wx";
                setView();
                break;
            case R.id.tv_weixin: // 微信
                tv_weixin.setChecked(true);
                tv_alipay.setChecked(false);
                tv_apac.setChecked(false);
                tv_payPal.setChecked(false);
                tv_transit.setChecked(false);
                tv_arrive.setChecked(false);
                eggla_activity_pay_sw_usebalance.setChecked(false);
                channelType = "wx";
                setView();
                break;
            case R.id.ll_alipay: // 支付宝
                tv_alipay.setChecked(true);
                tv_weixin.setChecked(false);
                tv_payPal.setChecked(false);
                eggla_activity_pay_sw_usebalance.setChecked(false);
                tv_apac.setChecked(false);
                tv_transit.setChecked(false);
                tv_arrive.setChecked(false);
                channelType = "alipay";
                setView();
                break;
            case R.id.tv_alipay:// 支付宝
                tv_alipay.setChecked(true);
                tv_weixin.setChecked(false);
                tv_payPal.setChecked(false);
                eggla_activity_pay_sw_usebalance.setChecked(false);
                tv_apac.setChecked(false);
                tv_transit.setChecked(false);
                tv_arrive.setChecked(false);
                channelType = "alipay";
                setView();
                break;
            case R.id.ll_payPal: // PayPal
                if (tv_payPal.isChecked()) {
                    tv_payPal.setChecked(false);
                } else {
                    tv_payPal.setChecked(true);
                }
                tv_alipay.setChecked(false);
                tv_weixin.setChecked(false);
                tv_transit.setChecked(false);
                tv_apac.setChecked(false);
                tv_arrive.setChecked(false);
                eggla_activity_pay_sw_usebalance.setChecked(false);
                channelType = "payPal";
                setView();
                break;
            case R.id.tv_payPal:// PayPal
                tv_payPal.setChecked(true);
                tv_apac.setChecked(false);
                tv_weixin.setChecked(false);
                tv_alipay.setChecked(false);
                tv_transit.setChecked(false);
                tv_arrive.setChecked(false);
                eggla_activity_pay_sw_usebalance.setChecked(false);
                channelType = "payPal";
                setView();
                break;
            case R.id.tv_apac: // apct
                tv_apac.setChecked(true);
                tv_weixin.setChecked(false);
                tv_alipay.setChecked(false);
                tv_payPal.setChecked(false);
                tv_transit.setChecked(false);
                tv_arrive.setChecked(false);
                eggla_activity_pay_sw_usebalance.setChecked(false);
                channelType = "apac";
                setView();
                break;
            // Dispatches on channelType; alipay and wx both need a server sign first, while the
            // other channels call their own endpoints directly.
            case R.id.eggla_activity_goodsdetails_bt_buy:// 支付
                switch (channelType) {
                    case "wallet":
                        // Info-publishing orders use the separate wallet endpoint that returns
                        // RESULT_OK; every other type uses payBalance.
                        if (ValidateUtil.isNotNull(sysPayType) && S_ACTIVITY_CODE.S_ACTIVITY_CODE_XXFB.equalsIgnoreCase(sysPayType)) {
                            payInfoByBalance();
                        } else {
                            payBalance();
                        }
                        break;
                    case "alipay"://支付宝
                    case "wx":
                        getPaymentOdersign();
                        break;
                    case "transit"://兑换交通卡
                        transit();
                        // 交通卡
                        break;
                    case "payPal": //PayPal 支付
                        payPal();
                        break;
                    case "apac": // apct支付
                        apacPal();
                        break;
                    case "daofu":
                        payDaoFu();
                        break;
                    default:
                        getPaymentOdersign();
                        break;
                }
                break;
            case R.id.eggla_activity_pay_sw_usebalance: //使用余额支付
                try {
                    // The wallet is chosen only if it covers the displayed price: balance 50
                    // against price 80.00 unchecks the switch and shows Insufficient_balance,
                    // while balance 100 selects wallet.
                    String payMoney = GetTextUtil.getTextViewText(eggla_activity_pay_tv_pricesbig);
                    double money = Double.valueOf(payMoney);
                    if (mTotalMoney < money) {
                        eggla_activity_pay_sw_usebalance.setChecked(false);
                        ToastUtils.showShort(R.string.Insufficient_balance);
                        setView();
                    } else {
                        eggla_activity_pay_sw_usebalance.setChecked(true);
                        tv_weixin.setChecked(false);
                        tv_alipay.setChecked(false);
                        tv_apac.setChecked(false);
                        tv_payPal.setChecked(false);
                        tv_transit.setChecked(false);
                        tv_arrive.setChecked(false);
                        channelType = "wallet";
                        setView();
                    }
                } catch (Exception e) {
                    eggla_activity_pay_sw_usebalance.setChecked(false);
                    ToastUtils.showShort(R.string.Insufficient_balance);
                    setView();
                }
                break;
            case R.id.ll_arrive: // 货到付款
            // Row and box behave the same for 'daofu' and for the card channel below.
            case R.id.tv_arrive: // 货到付款
                tv_alipay.setChecked(false);
                tv_weixin.setChecked(false);
                tv_payPal.setChecked(false);
                eggla_activity_pay_sw_usebalance.setChecked(false);
                tv_apac.setChecked(false);
                tv_transit.setChecked(false);
                tv_arrive.setChecked(true);
                channelType = "daofu";
                setView();
                break;
            case R.id.ll_transit: //交通卡
            case R.id.tv_transit: //交通卡
                tv_alipay.setChecked(false);
                tv_weixin.setChecked(false);
                tv_payPal.setChecked(false);
                eggla_activity_pay_sw_usebalance.setChecked(false);
                tv_apac.setChecked(false);
                // Checking this box also fires the listener set in initView, which shows the card
                // list.
                tv_transit.setChecked(true);
                tv_arrive.setChecked(false);
                channelType = "transit";
                setView();
                break;
            default:
                break;
        }
    }

    /**
     * 交通卡支付
     */
    private void transit() {
        // Sends the chosen card's number, expiry and CVV with the order number; without a chosen
        // card it only asks the user to select one.
        if (selectTransitDataBean == null) {
            ToastUtils.showShort(R.string.Please_select_the_credit_card_to_be_paid);
        } else {
            String cardNumber = selectTransitDataBean.getCardNumber(); //卡号
            String cvv = selectTransitDataBean.getCvv(); //cvv
            String expirationDate = selectTransitDataBean.getExpirationDate();
            com.blankj.utilcode.util.LogUtils.eTag("信用卡支付", selectTransitDataBean.getId());
            ApiOrderActions.payTransit(cardNumber, expirationDate, cvv, orderNo, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    sysCommon.hideProgressDialog();
                    com.blankj.utilcode.util.LogUtils.eTag("信用卡支付返回", responseInfo.result);
                    CommonResponseBean bean = new Gson().fromJson(responseInfo.result, CommonResponseBean.class);
                    if (bean.getStatus() != null && bean.getStatus() - 1 == 0) {
                        // Recharge and info-publishing payments post event 38 and close; other
                        // orders go through the red-packet step, then event 24 and the order
                        // detail.
                        if ((!TextUtils.isEmpty(getIntent().getStringExtra(EXTRA_CODE.S_ACTIVITY)) && getIntent().getStringExtra(EXTRA_CODE.S_ACTIVITY).equals(S_ACTIVITY_CODE.S_ACTIVITY_CODE_RECHARGE)) || S_ACTIVITY_CODE.S_ACTIVITY_CODE_XXFB.equalsIgnoreCase(sysPayType)) {
                            EventBus.getDefault().post(new CommonEvent(38));
                            finish();
                        } else {
                            ShowRedPacket.setHongBao(orderNo, EgglaPayActivity.this, layoutHead, new ShowRedPacket.RedPackCallback() {
                                @Override
                                public void onNoRedPack() {
                                    EventBus.getDefault().post(new CommonEvent(24, orderNo));
                                    OrderUtils.gotoOrderListDetail(mContext, orderNo, 2, true);
                                    finish();

                                }

                                @Override
                                public void onDialogDissmiss() {
                                    EventBus.getDefault().post(new CommonEvent(24, orderNo));
                                    OrderUtils.gotoOrderListDetail(mContext, orderNo, 2, true);
                                    finish();
                                }
                            });
                        }
                    } else {
                        ToastUtils.showShort(bean.getError());
                    }
                }

                @Override
                public void onFailure(HttpException e, String s) {
                    sysCommon.hideProgressDialog();
                    ToastUtil.showToast(mContext,
                            getResources().getString(com.eltalin.common.R.string.Network_connection_error));

                }
            });
        }
    }

    /**
     * 显示隐藏交通卡列表
     * 控件的显示与隐藏
     */
    private void isTransitList(boolean isShow) {
        rv_transitlist.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * Id of the chosen card; -1 means none, and it matches no card id as long as the server never
     * uses -1.
     */
    private int selectTransitId = -1; //选择使用的交通卡id

    /**
     * 获取交通卡列表
     */
    private void getTransitList() {
        // Builds the adapter, its footer and its click handling only on the first call, then
        // always fetches the list again; that request replaces the list through
        // initTransitAdapter.
        if (transitAdapter == null) {
            ArrayList<TransitListBean.DataBean> predata = new ArrayList<>();
            transitAdapter = new TransitAdapter(predata);
            View inflate = View.inflate(mContext, R.layout.view_footer_transit, null);
            // The footer opens the add-card screen; on return, onResume reloads the list so the
            // new card appears.
            inflate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    JumpUtil.gotoAddTransit(mContext);
                }
            });
            transitAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                    List<TransitListBean.DataBean> data = transitAdapter.getData();
                    // Position comes from the adapter's data, which holds only cards, so a footer
                    // tap never reaches this lookup.
                    TransitListBean.DataBean dataBean = data.get(position);
                    switch (view.getId()) {
                        case R.id.ll_container:
                            if (dataBean != null && dataBean.getId() != null) {
                                selectTransitId = dataBean.getId();
                                selectTransitDataBean = dataBean;
                                // The adapter marks the chosen row by this id, so it is updated
                                // along with the fields before the redraw.
                                transitAdapter.setSelectId(selectTransitId);
                                transitAdapter.notifyDataSetChanged();
                            }
                            break;
                        case R.id.item_transit_tv_edit:
                            JumpUtil.gotoEditTransit(mContext, dataBean);
                            break;
                        case R.id.item_transit_tv_delete:
                            // Deletion asks for confirmation first; the card is removed only after
                            // OK in showDeleteTransitDialog.
                            if (dataBean != null)
                                showDeleteTransitDialog(dataBean.getId());
                            break;
                        default:
                            break;
                    }
                }
            });
            //添加点击事件
            transitAdapter.addFooterView(inflate);
            rv_transitlist.setAdapter(transitAdapter);
        }
        ApiOrderActions.getTransitList(new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                try {
                    TransitListBean bean = new Gson().fromJson(responseInfo.result, TransitListBean.class);
                    // Any status other than 1, or null data, leaves the list and selection
                    // untouched, and any parse error is swallowed by the catch below.
                    if (bean.getStatus() != null && bean.getStatus() - 1 == 0 && bean.getData() != null) {
                        TransitListBean.DataBean keptTransit = null;
                        for (TransitListBean.DataBean dataBean : bean.getData()) {
                            // Example: card 7 chosen earlier and still in the reply keeps card 7,
                            // and its object is swapped for the fresh one so edited details are
                            // sent.
                            if (dataBean.getId() != null && dataBean.getId() - selectTransitId == 0) {
                                keptTransit = dataBean;
                                break;
                            }
                        }
                        if (keptTransit != null) {
                            selectTransitDataBean = keptTransit;
                        } else {
                            for (TransitListBean.DataBean dataBean : bean.getData()) {
                                // When the card picked earlier is not in the list, the first card
                                // marked as default becomes the selection.
                                if (dataBean.getIsDefault() != null && dataBean.getIsDefault() - 1 == 0) {
                                    selectTransitId = dataBean.getId();
                                    selectTransitDataBean = dataBean;
                                    break;
                                }
                            }
                        }
                        // By the time this runs from getTransitList the adapter already exists, so
                        // the list is simply replaced with the new data.
                        initTransitAdapter(bean.getData());
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure(HttpException e, String s) {

            }
        });
    }

    /**
     * 初始化交通卡Adapter
     */
    private void initTransitAdapter(List<TransitListBean.DataBean> data) {
        // Builds the adapter the same way as getTransitList when none exists; otherwise it swaps
        // in the new data and redraws.
        if (transitAdapter == null) {
            ArrayList<TransitListBean.DataBean> predata = new ArrayList<>();
            transitAdapter = new TransitAdapter(predata);
            View inflate = View.inflate(mContext, R.layout.view_footer_transit, null);
            inflate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    JumpUtil.gotoAddTransit(mContext);
                }
            });
            transitAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                    List<TransitListBean.DataBean> data = transitAdapter.getData();
                    TransitListBean.DataBean dataBean = data.get(position);
                    switch (view.getId()) {
                        case R.id.ll_container:
                            if (dataBean != null && dataBean.getId() != null) {
                                selectTransitId = dataBean.getId();
                                selectTransitDataBean = dataBean;
                                transitAdapter.setSelectId(selectTransitId);
                                transitAdapter.notifyDataSetChanged();
                            }
                            break;
                        case R.id.item_transit_tv_edit:
                            JumpUtil.gotoEditTransit(mContext, dataBean);
                            break;
                        case R.id.item_transit_tv_delete:
                            if (dataBean != null)
                                showDeleteTransitDialog(dataBean.getId());
                            break;
                        default:
                            break;
                    }
                }
            });
            //添加点击事件
            transitAdapter.addFooterView(inflate);
            rv_transitlist.setAdapter(transitAdapter);
        } else {
            transitAdapter.setNewData(data);
            transitAdapter.notifyDataSetChanged();
        }
    }

    private void showDeleteTransitDialog(Integer id) {
        // Shows a warning with Cancel and OK; only OK calls doDeleteTransit with the card's id.
        PromptDialog infoDialog = new PromptDialog(this);
        PromptButton promptButton1 = new PromptButton(GetTextUtil.getResText(this, com.eltalin.common.R.string.OK), new PromptButtonListener() {
            @Override
            public void onClick(PromptButton button) {
                doDeleteTransit(id);
            }
        });
        infoDialog.showWarnAlert(GetTextUtil.getResText(this, R.string.delete_or_not) + "?", new PromptButton(GetTextUtil.getResText(this, com.eltalin.common.R.string.CANCLE), new PromptButtonListener() {
            @Override
            public void onClick(PromptButton button) {
                infoDialog.dismiss();
            }
        }), promptButton1);
    }

    private void doDeleteTransit(Integer id) {
        // Deletes the card on the server; on status 1 it clears the selection if that card was
        // chosen, and reloads, which may pick the default card instead.
        ApiOrderActions.deleteTransit("" + id, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                try {
                    CommonResponseBean bean = new Gson().fromJson(responseInfo.result, CommonResponseBean.class);
                    if (bean.getStatus() != null && bean.getStatus() - 1 == 0) {
                        ToastUtils.showShort(com.eltalin.common.R.string.successfully_deleted);
                        // Comparing by subtraction unboxes both Integers, so equal ids match even
                        // when they are separate boxed objects.
                        if (selectTransitDataBean != null && selectTransitDataBean.getId() != null && selectTransitDataBean.getId() - id == 0) {
                            selectTransitDataBean = null;
                            selectTransitId = -1;
                        }
                        getTransitList();
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {

            }
        });
    }


    @Override
    protected void onResume() {
        // Reloads the card list on each resume while the card row is shown, so additions and edits
        // made on the add or edit screens appear here.
        super.onResume();
        //再次拉取交通卡列表
        if (ll_transit.getVisibility() == View.VISIBLE)
            getTransitList();
    }

    /**
     * PayPal 付款
     */
    protected void payPal() {
        // Asks for a PayPal link for the order, opens it in a web view and closes this screen;
        // status 1 without a link does nothing.
        ApiOrderActions.getPayPal("paypal", orderNo, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                sysCommon.hideProgressDialog();
                PayPalCallBackBean bean = new Gson().fromJson(responseInfo.result, PayPalCallBackBean.class);
                if (1 == bean.getStatus()) {
                    //支付链接
                    if (ValidateUtil.isNotNull(bean.getInfo())) {
                        WebViewUtils.openNetWebView(mContext, bean.getInfo(), "PayPal");
                        finish();
                    }
                } else {
                    ToastUtils.showShort(bean.getError());
                }

            }

            @Override
            public void onFailure(HttpException e, String s) {
                sysCommon.hideProgressDialog();
                ToastUtil.showToast(mContext,
                        getResources().getString(com.eltalin.common.R.string.Network_connection_error));
            }
        });
    }

    /**
     * 获取支付签名
     */
    private void getPaymentOdersign() {
        // Fetches the server sign for Alipay or WeChat; the URL depends on sysPayType, and payType
        // and orderNo are always added last.
        if (TextUtils.isEmpty(channelType)) {
            ToastUtils.showShort(R.string.Please_select_mode_of_payment);
        } else {
            String url = ApiConstants.ORDER_PAY_SIGN;
            RequestParams params = new BaseRequestParams().getParams();
            // Example for 'haoguanjia': orderType "12" with no orderStatus gives -1012, and "1"
            // also picks ORDER_APPONIT_PAY_SIGN; "3" picks the SIGN2 endpoint, and both send
            // totalprice as appointMoney.
            if (!TextUtils.isEmpty(sysPayType)) {
                switch (sysPayType) {
                    case S_ACTIVITY_CODE.S_ACTIVITY_CODE_XXFB:
                        url = ApiConstants.ORDER_PAY_SIGN_XINXI;
                        break;
                    // 'diansou' adds the customer string and totalprice as orderMoney to the
                    // general params.
                    case "diansou":
                        url = ApiMain.ORDER_PAY_SIGN_DIAN_SOU;
                        params.addBodyParameter("sysCustomer", getResources().getString(R.string.sysCustomer));
                        params.addBodyParameter("orderMoney", totalprice);
                        break;
                    case "haoguanjia":
                        if (!TextUtils.isEmpty(getIntent().getStringExtra("orderType")) && getIntent().getStringExtra("orderType").equals("12")) {
                            int status;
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
            // Added after the switch, so every endpoint gets the same two fields besides any
            // extras added above.
            params.addBodyParameter("payType", channelType);
            params.addBodyParameter("orderNo", orderNo);// 支付宝回调单号
            ApiOrderActions.getOrderPaySign(url, params, new RequestCallBack<String>() {

                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    DebugUtils.print("获取签名" + responseInfo.result.toString());
                    // The whole response body is kept as orderInfo; an empty body shows a network
                    // error, and any channel other than alipay or wx is ignored here.
                    orderInfo = responseInfo.result;
                    if (!TextUtils.isEmpty(orderInfo)) {
                        switch (channelType) {
                            case "alipay":
                                payV2();
                                break;
                            case "wx":
                                // Saves a preference keyed by the order number before launching
                                // WeChat.
                                sharePreferenceUtils.putString(orderNo, "pay");
                                weixinpay();
                                break;
                            default:
                                break;
                        }
                    } else {
                        ToastUtil.showToast(mContext,
                                getResources().getString(com.eltalin.common.R.string.Network_connection_error));
                    }
                }

                @Override
                public void onFailure(HttpException error, String msg) {
                    ToastUtil.showToast(mContext,
                            getResources().getString(com.eltalin.common.R.string.Network_connection_error));

                }
            });
        }

    }

    /**
     * 支付宝Android 版本2
     */
    public void payV2() {
        // PayTask.payV2 blocks until the Alipay flow ends, so it runs on a new thread and hands
        // its result map to mHandler on the main thread.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(EgglaPayActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("msp", result.toString());
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                // Tagged SDK_PAY_FLAG so handleMessage reads the map as a payment result.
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
        try {
            // Builds a WeChat PayReq from the sign JSON; if a required key is missing, getString
            // throws and the catch only logs, so nothing is sent.
            if (orderInfo != null) {
                JSONObject json = new JSONObject(orderInfo);
                // A reply with retcode is an error reply and only its retmsg is logged.
                if (json != null && !json.has("retcode")) {
                    PayReq req = new PayReq();
                    req.appId = json.getString("appid");
                    req.partnerId = json.getString("partnerid");
                    req.prepayId = json.getString("prepayid");
                    req.nonceStr = json.getString("noncestr");
                    req.timeStamp = json.getString("timestamp");
                    req.packageValue = json.getString("package");
                    req.sign = json.getString("sign");
                    // 将该app注册到微信
                    api.registerApp(wxAppId);
                    api.sendReq(req);
                } else {
                    Log.d("PAY_GET", "返回错误" + json.getString("retmsg"));
                }
            } else {
                Log.d("PAY_GET", "服务器请求错误");
            }
        } catch (Exception e) {
            Log.e("PAY_GET", "异常：" + e.getMessage());
        }
    }

    /**
     * 打开二维码页面
     */
    public void weixinQRPay() {
        // Opens QRCodeActivity with the codeUrl from the sign JSON; without codeUrl it logs
        // retmsg, and a missing retmsg ends in the catch.
        try {
            if (orderInfo != null) {
                JSONObject json = new JSONObject(orderInfo);
                if (json != null && json.has("codeUrl")) {
                    String codeUrl = json.getString("codeUrl");
                    Intent intent = new Intent(mContext, QRCodeActivity.class);
                    intent.putExtra("codeUrl", codeUrl);
                    mContext.startActivity(intent);
                } else {
                    Log.d("PAY_GET", "返回错误" + json.getString("retmsg"));
                }
            } else {
                Log.d("PAY_GET", "服务器请求错误");
            }
        } catch (Exception e) {
            Log.e("PAY_GET", "异常：" + e.getMessage());
        }
    }

    /**
     * Message codes for mHandler: 1 carries a payment result, 2 an authorization result.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // The cast assumes msg.obj is the map put there by payV2.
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
                        ToastUtils.showShort(R.string.payment_successful);
                        // Only status 9000 goes on to confirm with the server; every other status
                        // just shows payment_failed and leaves the screen open.
                        getOrderPayCallBack();
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        ToastUtils.showShort(R.string.payment_failed);
                    }
                    break;

                }
                case SDK_AUTH_FLAG: {
                    // Reads the authorization map and shows the auth code in a success or failure
                    // toast, depending on the status and result code.
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();
                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功，具体状态码代表含义可参考授权接口文档
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        // 获取alipay_open_id，调支付时作为参数extern_token 的value
                        // 传入，则支付账户为该授权账户
                        Toast.makeText(EgglaPayActivity.this,
                                GetTextUtil.getResText(EgglaPayActivity.this, R.string.payment_Authorization_succeeded) + "\n" + String.format("authCode:%s", authResult.getAuthCode()),
                                Toast.LENGTH_SHORT).show();
                    } else {
                        // 其他状态值则为授权失败
                        Toast.makeText(EgglaPayActivity.this,
                                GetTextUtil.getResText(EgglaPayActivity.this, R.string.payment_Authorization_failed) + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();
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
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus delivers here on the main thread because of the method name; only keys 20, 21 and
     * 22 are handled, and 21 and 22 just hide the progress dialog.
     */
    public void onEventMainThread(CommonEvent event) {
        switch (event.getKey()) {
            case 20:
                sysCommon.hideProgressDialog();
                // Key 20 waits 2 seconds before confirming the order with the server.
                myHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getOrderPayCallBack();
                    }
                }, 2000);
                break;
            case 21:
                com.blankj.utilcode.util.LogUtils.eTag("支付失败","失败了");
                sysCommon.hideProgressDialog();
                break;
            case 22:
                com.blankj.utilcode.util.LogUtils.eTag("支付失败","取消了");
                sysCommon.hideProgressDialog();
                break;
        }
    }

    /**
     * 订单支付回调
     */
    private void getOrderPayCallBack() {
        // Tells the server the order was paid, sending channel, order number and tradeNo;
        // 'diansou' is sent to its own confirm call instead, and an empty order number does
        // nothing.
        if (!TextUtils.isEmpty(orderNo)) {
            // If sysPayType is empty, or has no case here, the general order callback URL is
            // used, as for the sign URL.
            String url = ApiConstants.ORDER_PAY_CALLBACK;
            if (!TextUtils.isEmpty(sysPayType)) {
                switch (sysPayType) {
                    case S_ACTIVITY_CODE.S_ACTIVITY_CODE_XXFB:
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
            // Failures are ignored, so a failed confirmation leaves the screen as it was.
            ApiOrderActions.getOrderPayCallBack(channelType, orderNo, tradeNo, url,
                    new RequestCallBack<String>() {

                        @Override
                        public void onSuccess(ResponseInfo<String> responseInfo) {
                            // Info-publishing returns RESULT_OK and 'openVip' posts event 128,
                            // both closing at once; every other type shows the red-packet step.
                            if (!TextUtils.isEmpty(sysPayType) && S_ACTIVITY_CODE.S_ACTIVITY_CODE_XXFB.equals(sysPayType)) {
                                setResult(RESULT_OK);
                                finish();
                            } else if (!TextUtils.isEmpty(sysPayType) && "openVip".equals(sysPayType)) {
                                EventBus.getDefault().post(new CommonEvent(128));
                                finish();
                            } else {
                                ShowRedPacket.setHongBao(orderNo, EgglaPayActivity.this, layoutHead, new ShowRedPacket.RedPackCallback() {
                                    @Override
                                    public void onNoRedPack() {
                                        finish();
                                        // After the red packet, recharge or info-publishing posts
                                        // event 38; other orders post events 24 and 118 and open
                                        // the order detail.
                                        if ((!TextUtils.isEmpty(getIntent().getStringExtra(EXTRA_CODE.S_ACTIVITY)) && getIntent().getStringExtra(EXTRA_CODE.S_ACTIVITY).equals(S_ACTIVITY_CODE.S_ACTIVITY_CODE_RECHARGE)) || S_ACTIVITY_CODE.S_ACTIVITY_CODE_XXFB.equalsIgnoreCase(sysPayType)) {
                                            EventBus.getDefault().post(new CommonEvent(38));
                                        } else {
                                            EventBus.getDefault().post(new CommonEvent(24, orderNo));
                                            EventBus.getDefault().post(new CommonEvent(118));
                                            OrderUtils.gotoOrderListDetail(mContext, orderNo, 2, true);
                                        }
                                    }

                                    @Override
                                    public void onDialogDissmiss() {
                                        finish();
                                        if ((!TextUtils.isEmpty(getIntent().getStringExtra(EXTRA_CODE.S_ACTIVITY)) && getIntent().getStringExtra(EXTRA_CODE.S_ACTIVITY).equals(S_ACTIVITY_CODE.S_ACTIVITY_CODE_RECHARGE)) || S_ACTIVITY_CODE.S_ACTIVITY_CODE_XXFB.equalsIgnoreCase(sysPayType)) {
                                            EventBus.getDefault().post(new CommonEvent(38));
                                        } else {
                                            EventBus.getDefault().post(new CommonEvent(24, orderNo));
                                            EventBus.getDefault().post(new CommonEvent(118));
                                            OrderUtils.gotoOrderListDetail(mContext, orderNo, 2, true);
                                        }


                                    }
                                });
                            }
                        }

                        @Override
                        public void onFailure(HttpException error, String msg) {

                        }
                    });
        }

    }

    /**
     * 确认点搜支付
     */
    private void getPayCallBackOfDianSou() {
        // Confirms a 'diansou' payment; on status 1 it posts event 88 and leaves through
        // onBackPressed, otherwise it shows the server's error.
        ApiOrderActions.getOrderPayCallBackDianSou(orderNo, new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                if (responseInfo != null && responseInfo.result != null) {
                    CommonRequestResultBean commonRequestResultBean = new Gson()
                            .fromJson(responseInfo.result, CommonRequestResultBean.class);
                    if (commonRequestResultBean != null) {
                        if (1 == commonRequestResultBean.getStatus()) {
                            EventBus.getDefault().post(new CommonEvent(88));
                            onBackPressed();
                        } else {
                            ToastUtil.showToast(EgglaPayActivity.this, commonRequestResultBean.getError());
                        }
                    }
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {

            }
        });
    }
}
