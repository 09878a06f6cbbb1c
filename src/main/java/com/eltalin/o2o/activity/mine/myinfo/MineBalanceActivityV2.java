/*
 * Shows the signed-in user's wallet balance and opens the withdraw, recharge and recharge-record
 * screens. onCreate registers with EventBus, then initView wires the title bar and buttons, and
 * initData sets button visibility from a stored wallet flag before calling getBalance. getBalance
 * fetches the balance asynchronously, parses it with Gson, displays it, and stores the amount and
 * withdrawal-account fields that the withdraw button later passes to MeUtils.gotoWalletPop. A
 * CommonEvent with key 38 triggers another fetch 500 ms later, and onDestroy unregisters from the
 * bus and cancels that pending fetch.
 */
package com.eltalin.o2o.activity.mine.myinfo;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.melladex.yunsong.R;
import com.common.sys.sysCommon;
import com.common.utils.ValidateUtil;
import com.google.gson.Gson;
import com.eltalin.baidushenghuo.activity.mine.ChongZhiActivity;
import com.eltalin.baidushenghuo.api.ApiMineActions;
import com.eltalin.baidushenghuo.bean.BlanceBean;
import com.eltalin.baidushenghuo.utils.SharePreferenceMethodUtils;
import com.eltalin.baidushenghuo.utils.SharePreferenceUtils;
import com.eltalin.baidushenghuo.utils.ToastUtil;
import com.eltalin.common.base.BaseActivity;
import com.eltalin.common.bean.CommonEvent;
import com.eltalin.o2o.activity.mine.RechargeActivityV2;
import com.eltalin.o2o.activity.mine.RechargeRecordActivity;
import com.eltalin.o2o.app.SystemBarTintManagerV2;
import com.eltalin.o2o.utils.MeUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import de.greenrobot.event.EventBus;

public class MineBalanceActivityV2 extends BaseActivity implements View.OnClickListener {

    private TextView tv_back, tv_main_title, tv_money, tv_main_right;
    private Button btn_tixian, btn_chongzhi;
    /**
     * number, name and pay hold the withdrawal account chosen in getBalance; they stay null until
     * a successful response carries Alipay or Tenpay data.
     */
    private String number;
    private String name;
    private String pay;
    /**
     * Raw balance from the last successful fetch, 0 before any; it is passed unscaled to the
     * withdraw popup.
     */
    private double money;
    private SharePreferenceUtils sharePreferenceUtils;
    /**
     * Used only to delay the balance refetch; onDestroy removes its pending callbacks.
     */
    private Handler mHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_balance_v2);
        SystemBarTintManagerV2.setTranslucentStatus(this);
        // Registered before initData so a balance-change event can arrive at any time after
        // creation; onDestroy unregisters to release the activity.
        EventBus.getDefault().register(this);
        initView();
        initData();
    }

    @Override
    public void initView() {
        tv_back = (TextView) findViewById(R.id.tv_back);
        tv_main_title = (TextView) findViewById(R.id.tv_main_title);
        tv_money = (TextView) findViewById(R.id.tv_money);
        btn_tixian = (Button) findViewById(R.id.btn_tixian);
        btn_chongzhi = (Button) findViewById(R.id.btn_chongzhi);
        tv_main_right = (TextView) findViewById(R.id.tv_main_right);

        tv_back.setVisibility(View.VISIBLE);
        tv_main_right.setVisibility(View.VISIBLE);
        tv_main_title.setText(getResources().getString(com.eltalin.common.R.string.My_balance));
        tv_main_right.setText(getResources().getString(R.string.RechargeRecord));

        tv_back.setOnClickListener(this);
        btn_tixian.setOnClickListener(this);
        btn_chongzhi.setOnClickListener(this);
        tv_main_right.setOnClickListener(this);
    }

    @Override
    public void initData() {

        sharePreferenceUtils = new SharePreferenceUtils(this);

        // Flag mapping: "0" hides both buttons, "1" shows both, "2" shows only recharge, "3" shows
        // only withdraw; empty or any other value leaves the layout's default visibility.
        String hasWallet = SharePreferenceMethodUtils.getHasWallet();
        if (!TextUtils.isEmpty(hasWallet)) {
            if (hasWallet.equals("0")) {
                btn_chongzhi.setVisibility(View.GONE);
                btn_tixian.setVisibility(View.GONE);
            }

            if (hasWallet.equals("1")) {
                btn_chongzhi.setVisibility(View.VISIBLE);
                btn_tixian.setVisibility(View.VISIBLE);
            }

            if (hasWallet.equals("2")) {
                btn_chongzhi.setVisibility(View.VISIBLE);
                btn_tixian.setVisibility(View.GONE);
            }

            if (hasWallet.equals("3")) {
                btn_chongzhi.setVisibility(View.GONE);
                btn_tixian.setVisibility(View.VISIBLE);
            }
        }

        getBalance();
    }

    // 余额变动后重新获取余额
    public void onEventMainThread(CommonEvent event) {
        // Key 38 is the balance-changed event; each one posts another delayed fetch of the same
        // runnable.
        switch (event.getKey()) {
            case 38:
                mHandler.postDelayed(runnable, 500);
                break;
            default:
                break;
        }
    }

    /**
     * A single shared instance, so removeCallbacks in onDestroy can cancel every pending post of
     * it.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            getBalance();// 执行获取余额操作
        }
    };

    public void getBalance() {
        ApiMineActions.getBlance(new RequestCallBack<String>() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LogUtils.eTag("获取金额", responseInfo.result);
                System.out.print(responseInfo.result);

                BlanceBean bean = new Gson().fromJson(responseInfo.result, BlanceBean.class);

                if (bean.getStatus() == 1) {
                    //添加货币符号
                    double money = bean.getInfo().getMoney();
                    // Amounts above one million are scaled: 2500000 shows "2.5" plus the Million
                    // string, while exactly 1000000 takes the else branch and shows the currency
                    // flag plus "1000000.0".
                    if (money > 1000000) {
                        tv_money.setText(money / 1000000 + getResources().getString(R.string.Million));
                    } else {
                        tv_money.setText(sysCommon.getMoneyFlag(mContext) + money);
                    }
                    // A null or empty Alipay value counts as empty here.
                    if (isEmptyValue(bean.getInfo().getAlipay())
                            && TextUtils.isEmpty(bean.getInfo().getAlipayRealName())) {
                        // Reached when Alipay account and real name are both empty; Tenpay is used
                        // if either of its values is present, otherwise the account fields keep
                        // whatever they held before.
                        if (isEmptyValue(bean.getInfo().getTenpay())
                                && TextUtils.isEmpty(bean.getInfo().getTenpayRealName())) {
                        } else {
                            number = bean.getInfo().getTenpay() + "";
                            name = bean.getInfo().getTenpayRealName();
                            pay = "Tenpay";
                        }
                    } else {
                        // Alipay wins whenever its account or real name is non-empty;
                        // concatenating with "" turns a null account into the text "null".
                        number = bean.getInfo().getAlipay() + "";
                        name = bean.getInfo().getAlipayRealName();
                        pay = "Alipay";
                    }

                    // Stored separately from the display so the withdraw popup receives the full
                    // amount, not the million-scaled text.
                    MineBalanceActivityV2.this.money = bean.getInfo().getMoney();

                } else {
                    // Any status other than 1 shows the server's error text and leaves the
                    // displayed balance unchanged.
                    ToastUtil.showToast(MineBalanceActivityV2.this, bean.getError());
                }

            }

            @Override
            public void onFailure(HttpException e, String msg) {
                ToastUtil.showToast(MineBalanceActivityV2.this, e.getMessage());
            }
        });
    }

    /**
     * Takes Object so non-String account values are tested by their toString form; null and ""
     * both count as empty.
     */
    private static boolean isEmptyValue(Object value) {
        return value == null || TextUtils.isEmpty(value.toString());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                onBackPressed();
                break;
            case R.id.tv_main_right:
                Intent intentMone = new Intent(MineBalanceActivityV2.this, RechargeRecordActivity.class);
                startActivity(intentMone);
                break;
            case R.id.btn_tixian:
                // Uses values from the most recent successful getBalance; if none has completed,
                // name, number and pay are null and money is 0.
                MeUtils.gotoWalletPop(this, name, money, number, pay);
                break;
            case R.id.btn_chongzhi:
                // A stored value of "1", in any letter case, opens ChongZhiActivity; null or any
                // other value opens RechargeActivityV2.
                String hasNewUserRedPacket = SharePreferenceMethodUtils.getHasChongzhi();
                if (ValidateUtil.isNotNull(hasNewUserRedPacket) && "1".equalsIgnoreCase(hasNewUserRedPacket)) {
                    Intent intent = new Intent(MineBalanceActivityV2.this, ChongZhiActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(MineBalanceActivityV2.this, RechargeActivityV2.class);
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Cancels a delayed refetch so getBalance is not started after the activity is destroyed.
        if (mHandler != null && runnable != null) {
            mHandler.removeCallbacks(runnable);
        }
    }

}
