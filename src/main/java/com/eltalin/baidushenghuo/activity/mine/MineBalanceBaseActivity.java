/*
 * Shows the user's account balance, with buttons for withdrawal and recharge. initData sets the
 * button visibility from a stored wallet flag and then calls getBalance. getBalance also runs
 * again whenever a CommonEvent with key 38 arrives over EventBus. It fills the balance text and
 * stores the payout account, real name, channel and withdrawable amount in fields. The withdraw
 * click later copies those fields into the intent for WalletPopActivity, so they hold null or 0
 * until the first successful response.
 */
package com.eltalin.baidushenghuo.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.common.utils.JYMathDoubleUtils;
import com.google.gson.Gson;
import com.eltalin.baidushenghuo.R;
import com.eltalin.baidushenghuo.activity.WalletPopActivity;
import com.eltalin.baidushenghuo.api.ApiMineActions;
import com.eltalin.baidushenghuo.bean.BlanceBean;
import com.eltalin.baidushenghuo.utils.SharePreferenceMethodUtils;
import com.eltalin.baidushenghuo.utils.SharePreferenceUtils;
import com.eltalin.baidushenghuo.utils.ToastUtil;
import com.eltalin.common.base.BaseActivity;
import com.eltalin.common.bean.CommonEvent;
import com.eltalin.o2o.app.SystemBarTintManagerV2;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import de.greenrobot.event.EventBus;

/**
 * 我的余额
 */
public class MineBalanceBaseActivity extends BaseActivity implements View.OnClickListener {

    private TextView tv_back;
    private TextView tv_main_title;
    private TextView tv_money;
    private Button btn_tixian;
    private Button btn_chongzhi; // 充值
    /**
     * number, name and pay are set only in getBalance's success branch. When the response has
     * neither Alipay nor Tenpay details, they keep their previous values.
     */
    private String number; // 提现人账号
    private String name; // 提现人真实姓名
    /**
     * The withdrawable amount, derived from the response's money and award money. It is separate
     * from the total shown in tv_money.
     */
    private double money; // 可提现的钱
    private String pay; // 支付宝还是微信

    private SharePreferenceUtils sharePreferenceUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_balance);
        SystemBarTintManagerV2.setTranslucentStatus(this);
        // Registered here and unregistered in onDestroy. While registered, onEventMainThread
        // receives CommonEvent posts.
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

        tv_back.setVisibility(View.VISIBLE);
        tv_main_title.setText("我的余额");
        tv_back.setOnClickListener(this);
        btn_tixian.setOnClickListener(this);
        btn_chongzhi.setOnClickListener(this);
    }

    @Override
    public void initData() {
        sharePreferenceUtils = new SharePreferenceUtils(this);
        //判断是否有钱包功能
        String hasWallet = SharePreferenceMethodUtils.getHasWallet();
        // Wallet flag "0" hides both buttons, "1" shows both, "2" shows only recharge and "3"
        // shows only withdraw. An empty flag or any other value leaves the visibility set by the
        // layout.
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
        //获取余额接口
        getBalance();
    }

    /**
     * EventBus delivers this on the main thread, so the reload's result can update views. Only key
     * 38 triggers a reload; all other keys are ignored.
     */
    public void onEventMainThread(CommonEvent evt) {
        switch (evt.getKey()) {
            case 38:
                getBalance();
                break;
        }
    }

    //获取余额接口
    public void getBalance() {
        ApiMineActions.getBlance(new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                System.out.print(responseInfo.result);
                Gson gson = new Gson();
                BlanceBean blanceBean = gson.fromJson(responseInfo.result, BlanceBean.class);
                if (blanceBean.getStatus() == 1) {
                    double money = blanceBean.getInfo().getMoney();
                    // Worked numbers: 150000000 shows 1.5亿元, 250000 shows 25.0万元 and 5000 shows
                    // 5000.0元. Both bounds are strict, so exactly 10000 or 100000000 falls to the
                    // plain 元 branch.
                    if (money > 100000000) {
                        tv_money.setText((money / 100000000) + "亿元");
                    } else if (money > 10000 && money < 100000000) {
                        tv_money.setText((money / 10000) + "万元");
                    } else {
                        tv_money.setText(money + "元");
                    }

                    //绑定支付宝账号姓名
                    if ((blanceBean.getInfo().getAlipay() == null || TextUtils.isEmpty(blanceBean.getInfo().getAlipay() + "")) && TextUtils.isEmpty(blanceBean.getInfo().getAlipayRealName())) {

                        //绑定微信账号姓名
                        if ((blanceBean.getInfo().getTenpay() == null || TextUtils.isEmpty(blanceBean.getInfo().getTenpay() + "")) && TextUtils.isEmpty(blanceBean.getInfo().getTenpayRealName())) {

                        } else {
                            number = blanceBean.getInfo().getTenpay() + "";
                            name = blanceBean.getInfo().getTenpayRealName();
                            pay = "Tenpay";
                        }

                    } else {
                        number = blanceBean.getInfo().getAlipay() + "";
                        name = blanceBean.getInfo().getAlipayRealName();
                        pay = "Alipay";
                    }

                    // The local money above shadows this field, hence the qualified name. The
                    // field is what the withdraw screen receives, computed by
                    // JYMathDoubleUtils.sub from total money and award money.
                    MineBalanceBaseActivity.this.money = JYMathDoubleUtils.sub(blanceBean.getInfo().getMoney(),blanceBean.getInfo().getAwardMoney());

                } else {
                    // On a non-1 status the server's error text is shown and the cached payout
                    // fields are left untouched.
                    ToastUtil.showToast(MineBalanceBaseActivity.this, blanceBean.getError());
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                ToastUtil.showToast(MineBalanceBaseActivity.this, e.getMessage());
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                this.onBackPressed();
                break;
            case R.id.btn_tixian:
                // The extras come from the cached fields. If this is tapped before a successful
                // getBalance, number, name and pay are null and money is 0.0.
                Intent intent = new Intent(this, WalletPopActivity.class);
                intent.putExtra("number",number);
                intent.putExtra("name",name);
                intent.putExtra("money",money);
                intent.putExtra("pay",pay);
                startActivity(intent);
                break;
            case R.id.btn_chongzhi:
                Intent chongZhiIntent = new Intent(this, ChongZhiActivity.class);
                startActivity(chongZhiIntent);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
