/*
 * Lets the user request a withdrawal of wallet balance to a bound payout account. onCreate injects
 * the views, wires click listeners, then reads intent extras (balance, account name and number,
 * pay channel, optional type) to fill the account row and the amount hint. EventBus events 39, 40
 * and 72 replace the chosen account and channel while the screen is open. The confirm button
 * checks the amount text and sends it by one of two requests, picked by whether type is set. On
 * success it posts event 38, opens the success screen with the remaining balance and finishes.
 */
package com.eltalin.o2o.activity.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.melladex.yunsong.R;
import com.common.sys.sysCommon;
import com.common.utils.JYMathDoubleUtils;
import com.google.gson.Gson;
import com.eltalin.baidushenghuo.api.ApiMineActions;
import com.eltalin.baidushenghuo.bean.CommonRequestResultBean;
import com.eltalin.baidushenghuo.utils.SharePreferenceMethodUtils;
import com.eltalin.baidushenghuo.utils.SharePreferenceUtils;
import com.eltalin.baidushenghuo.utils.ToastUtil;
import com.eltalin.common.base.BaseActivity;
import com.eltalin.common.bean.CommonEvent;
import com.eltalin.o2o.app.SystemBarTintManagerV2;
import com.eltalin.o2o.utils.MeUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.view.annotation.ViewInject;

import de.greenrobot.event.EventBus;

public class WalletPopActivityV2 extends BaseActivity implements View.OnClickListener {


    @ViewInject(R.id.tv_back)
    private TextView mImgLeft;

    /**
     * Intent extra keys read by initData; D_MONEY carries the balance as a double, the others are
     * strings.
     */
    public class EXTRA_CODE {
        public final static String S_NAME = "name";
        public final static String S_NUMBER = "number";
        public final static String S_PAY = "pay";
        public final static String D_MONEY = "money";
    }


    @ViewInject(R.id.tv_main_title)
    private TextView mTvTitle;


    @ViewInject(R.id.textView9)
    private TextView textView9;
    @ViewInject(R.id.tv_withdrawal_limit)
    private TextView tv_withdrawal_limit;

    @ViewInject(R.id.et_many)
    private EditText et_many;

    @ViewInject(R.id.iv_image)
    private ImageView iv_image;
    @ViewInject(R.id.tv_name)
    private TextView tv_name;
    @ViewInject(R.id.tv_number)
    private TextView tv_number;
    @ViewInject(R.id.ll_right)
    private LinearLayout ll_right;
    @ViewInject(R.id.tv_all)
    private TextView tv_all;



    @ViewInject(R.id.btn_ok)
    private Button mBtnOk;

    /**
     * initData declares locals with these same names, so these two fields are written only by
     * onEventMainThread.
     */
    private String name;
    private String number;
    private double balance;

    /**
     * Channel key sent with the request; the values this class sets are "alipay", "wx" and "bank".
     */
    private String pay = "alipay";
    private String channel;
    private String money;

    /**
     * Empty selects determine; non-empty selects fenxiao_determine, is passed on to the bind
     * screen and makes onDestroy post event 70.
     */
    private String type = "";


    private SharePreferenceUtils sharePreferenceUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_wallet_pop_v2);
        super.onCreate(savedInstanceState);
        SystemBarTintManagerV2.setTranslucentStatus(this);
        // Registration is what delivers CommonEvent to onEventMainThread; onDestroy undoes it.
        EventBus.getDefault().register(this);
        // Fills every @ViewInject field, so it must run before initView, which dereferences them.
        ViewUtils.inject(this);
        initView();
        initData();

    }

    @Override
    public void initView() {
        mTvTitle.setText(getResources().getString(R.string.Withdrawal_application));
        textView9.setText(getResources().getString(R.string.Withdrawal_Amount) + "(" + sysCommon.getMoneyFlag(this) + ")");
        // The 200 here is display text only; onClick does not compare the entered amount with it.
        tv_withdrawal_limit.setText(getResources().getString(R.string.Withdrawal_Limit) + sysCommon.getMoneyFlag(this) + "200");
        mImgLeft.setVisibility(View.VISIBLE);
        mImgLeft.setOnClickListener(this);
        mBtnOk.setOnClickListener(this);
        ll_right.setOnClickListener(this);
        tv_all.setOnClickListener(this);
    }


    @Override
    public void initData() {
        sharePreferenceUtils = new SharePreferenceUtils(this);
        // A missing or empty extra leaves type as "", keeping the ordinary withdrawal path.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("type"))) {
            type = getIntent().getStringExtra("type");
        }

        // A missing balance extra yields 0, which tv_all would then copy into the field as "0.0".
        balance = getIntent().getDoubleExtra(EXTRA_CODE.D_MONEY, 0);
        String number = getIntent().getStringExtra(EXTRA_CODE.S_NUMBER);
        if (number == null || "".equals(number)) {
            number = "";
        }
        String name = getIntent().getStringExtra(EXTRA_CODE.S_NAME);
        if (TextUtils.isEmpty(name)) {
            name = "";
        }

        // An absent or empty pay extra falls back to "alipay", so pay is non-empty from here on.
        pay = getIntent().getStringExtra(EXTRA_CODE.S_PAY);
        if (TextUtils.isEmpty(pay)) {
            pay = "alipay";
        }

        if (TextUtils.isEmpty(pay)) {
            pay = SharePreferenceMethodUtils.getLastPopType();
        }


        // Both name and number are needed to show an account, e.g. "A" and "123" give "A(123)";
        // otherwise the row shows the bind prompt under the Alipay label. Any pay other than
        // "alipay" is labelled and drawn as WeChat here.
        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(number) && !TextUtils.isEmpty(pay)) {

            tv_number.setText(name + "(" + number + ")");
            if ("alipay".equals(pay)) {
                tv_name.setText(getResources().getString(R.string.Alipay));

            } else {
                tv_name.setText(getResources().getString(R.string.Wechat));
                Glide.with(this).load(R.drawable.icon_weixin).error(R.mipmap.ic_launcher).into(iv_image);
            }
        } else {
            tv_number.setText(getResources().getString(R.string.Click_bind));
            tv_name.setText(getResources().getString(R.string.Alipay));
        }
        // With a balance of 50.5 the hint reads the Transferable text, then "50.5", then the yuan
        // text.
        et_many.setHint(getResources().getString(R.string.Transferable) + balance + getResources().getString(R.string.yuan));
    }

    /**
     * Called on the main thread by EventBus. Key 40 selects WeChat, 39 Alipay and 72 bank card;
     * each takes the number from getValue and the name from getOtherValue, redraws the row and
     * icon, and saves pay as the last-used type. Other keys are ignored.
     */
    public void onEventMainThread(CommonEvent event) {
        switch (event.getKey()) {
            case 40:
                pay = "wx";
                number = event.getValue();
                name = event.getOtherValue();
                tv_number.setText(number);
                tv_number.setText(name + "(" + number + ")");
                tv_name.setText(getResources().getString(R.string.Wechat));
                Glide.with(this).load(R.drawable.icon_weixin).error(R.mipmap.ic_launcher).into(iv_image);
                SharePreferenceMethodUtils.putLastPopType(pay);
                break;
            case 39:
                pay = "alipay";
                number = event.getValue();
                name = event.getOtherValue();
                tv_number.setText(name + "(" + number + ")");
                tv_name.setText(getResources().getString(R.string.Alipay));
                Glide.with(this).load(R.drawable.icon_ailpay).error(R.mipmap.ic_launcher).into(iv_image);
                SharePreferenceMethodUtils.putLastPopType(pay);
                break;
            case 72:
                pay = "bank";
                number = event.getValue();
                name = event.getOtherValue();
                tv_number.setText(number);
                tv_number.setText(name + "(" + number + ")");
                tv_name.setText(getResources().getString(R.string.Bank_card));
                Glide.with(this).load(R.drawable.pic_yinhangka).error(R.mipmap.ic_launcher).into(iv_image);
                SharePreferenceMethodUtils.putLastPopType(pay);
                break;
            default:
                break;
        }
    }


    /**
     * 提现
     */
    private void determine() {
        // Both values are captured when the request starts; channel is the row text, e.g.
        // "A(123)", and is only passed to the success screen.
        money = et_many.getText() + "";
        channel = tv_number.getText() + "";

        // Only the amount and channel key go to the server from here.
        ApiMineActions.withdrawals(money, pay, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                System.out.print(responseInfo.result.toString());
                CommonRequestResultBean bean = new Gson().fromJson(responseInfo.result, CommonRequestResultBean.class);
                // Status 1 is treated as success; any other status shows the server's error
                // message.
                if (1 == bean.getStatus()) {
                    EventBus.getDefault().post(new CommonEvent(38));
                    // Plain double subtraction, e.g. balance 100 and money "30" give 70.0.
                    double yue = balance - JYMathDoubleUtils.str2Double(money);
                    MeUtils.gotoWalletPopSuccess(mContext, channel, money, yue);
                    finish();
                } else {
                    ToastUtil.showToast(WalletPopActivityV2.this, bean.getError());
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                ToastUtil.showToast(WalletPopActivityV2.this, e.getMessage() + getResources().getString(R.string.Withdrawal_failed));
            }
        });

    }

    /**
     * 分销提现
     */
    private void fenxiao_determine() {
        money = et_many.getText() + "";
        channel = tv_number.getText() + "";
        // The distribution request also carries the customer string resource and the stored user
        // name.
        String username = SharePreferenceMethodUtils.getShareUserName();

        ApiMineActions.cashAdd(getResources().getString(R.string.sysCustomer), username, money, pay, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                System.out.print(responseInfo.result.toString());
                CommonRequestResultBean bean = new Gson().fromJson(responseInfo.result, CommonRequestResultBean.class);
                if (1 == bean.getStatus()) {
                    EventBus.getDefault().post(new CommonEvent(38));
                    // Same remaining-balance result as in determine, but computed with
                    // JYMathDoubleUtils.sub.
                    double yue = JYMathDoubleUtils.sub(balance, JYMathDoubleUtils.str2Double(money));
                    MeUtils.gotoWalletPopSuccess(mContext, channel, money, yue);
                    finish();
                } else {
                    ToastUtil.showToast(WalletPopActivityV2.this, bean.getError());
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                ToastUtil.showToast(WalletPopActivityV2.this, e.getMessage() + getResources().getString(R.string.Withdrawal_failed));
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                onBackPressed();
                break;
            case R.id.btn_ok:
                // Only the exact texts "0" and "0.0" count as zero, so "0.00" passes this check.
                // An empty field also passes here and is caught by the next check.
                if ("0.0".equals(et_many.getText() + "") || "0".equals(et_many.getText() + "")) {
                    ToastUtil.showToast(this, getResources().getString(R.string.You_have_no_available_balance));
                } else {
                    if (TextUtils.isEmpty(et_many.getText() + "")) {
                        ToastUtil.showToast(this, getResources().getString(R.string.The_transfer_amount_cannot_be_empty));
                    } else {
                        if (!TextUtils.isEmpty(type)) {
                            fenxiao_determine();
                        } else {
                            determine();
                        }
                    }
                }
                break;
            case R.id.ll_right:
                // The bind screen gets the same type; the chosen account comes back through events
                // 39, 40 or 72.
                MeUtils.gotoWalletPopBind(this, type);
                break;
            case R.id.tv_all:
                // Fills the field with the balance's double text, e.g. 100 becomes "100.0".
                et_many.setText("" + balance);
                break;
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Event 70 is posted only when the screen ran in the distribution mode.
        if (!TextUtils.isEmpty(type)) {
            EventBus.getDefault().post(new CommonEvent(70));
        }
    }

}
