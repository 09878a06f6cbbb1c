/*
 * Lets the user enter an amount to withdraw to an Alipay account. initData puts the balance and
 * the account name and number from the Intent into the labels and the input hint. onClick handles
 * the "all" shortcut, the submit check, and opening ZhifubaoActivity to change the account. The
 * layout is set and the views injected before initView and initData touch the injected fields.
 */
package com.eltalin.baidushenghuo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltalin.baidushenghuo.R;
import com.eltalin.baidushenghuo.appConfig.SystemBarTintManager;
import com.eltalin.baidushenghuo.utils.SharePreferenceUtils;
import com.eltalin.baidushenghuo.utils.ToastUtil;
import com.eltalin.common.base.BaseActivity;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import de.greenrobot.event.EventBus;

public class WalletPopActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(R.id.btn_ok)
    private Button mBtnOk;
    @ViewInject(R.id.tv_back)
    private TextView mImgLeft;
    @ViewInject(R.id.tv_main_title)
    private TextView mTvTitle;
    @ViewInject(R.id.et_many)
    private EditText et_many;
    private String money;

    @ViewInject(R.id.ll_right)
    private LinearLayout ll_right;
    @ViewInject(R.id.iv_image)
    private ImageView iv_image;
    @ViewInject(R.id.tv_name)
    private TextView tv_name;
    @ViewInject(R.id.tv_number)
    private TextView tv_number;
    @ViewInject(R.id.tv_all)
    private TextView tv_all;
    private SharePreferenceUtils sharePreferenceUtils;
    private String title;
    private String channel;
    private String name;
    private String number;
    private String content;
    /**
     * The balance comes from the Intent's "money" double extra and feeds both the input hint and
     * the "all" shortcut.
     */
    private double balance;
    private String paramName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_wallet_pop);
        super.onCreate(savedInstanceState);
        SystemBarTintManager.setTranslucentStatus(this);
        ViewUtils.inject(this);
        initView();
        initData();
    }

    @Override
    public void initView() {
        mTvTitle.setText("提现申请");
        mImgLeft.setVisibility(View.VISIBLE);
        mImgLeft.setOnClickListener(this);
        mBtnOk.setOnClickListener(this);
        ll_right.setOnClickListener(this);
        tv_all.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // These empty defaults keep the label from showing "null" when an extra is missing or
        // blank. They are locals and shadow the fields of the same names.
        String name = "";
        String number = "";
        balance = getIntent().getDoubleExtra("money",0);
        if (getIntent().getStringExtra("number")!=null && !"".equals(getIntent().getStringExtra("number"))) {
            number = getIntent().getStringExtra("number");
        }
        if(!TextUtils.isEmpty(getIntent().getStringExtra("name"))) {
            name = getIntent().getStringExtra("name");
        }
        tv_name.setText("支付宝");
        // With name "A" and number "123" the label reads "A(123)"; with both extras missing it
        // reads "()".
        tv_number.setText(name + "(" + number + ")");
        // Concatenating the double always prints a decimal part, so a balance of 50 gives the hint
        // "可转出50.0元".
        et_many.setHint("可转出"+balance+"元");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_ok:

                // The raw text is compared, so only exactly "0" or "0.0" gives the no-balance
                // toast and "0.00" does not. Empty text fails this test and reaches the next
                // branch. Any other text takes no further action here.
                if("0.0".equals(""+et_many.getText()) || "0".equals(""+et_many.getText())){
                    ToastUtil.showToast(WalletPopActivity.this,"~您无可用余额~");
                }else if(TextUtils.isEmpty(""+et_many.getText())){
                    ToastUtil.showToast(WalletPopActivity.this,"~转出金额不可以为空~");
                }
                break;
            case R.id.tv_back:
                onBackPressed();
                break;
            case R.id.ll_right:
                // The original Intent extras are passed on, not the defaulted locals, so a missing
                // extra stays null in ZhifubaoActivity.
                Intent zhifubaoIntent = new Intent(this,ZhifubaoActivity.class);
                zhifubaoIntent.putExtra("name",getIntent().getStringExtra("name"));
                zhifubaoIntent.putExtra("number",getIntent().getStringExtra("number"));
                startActivity(zhifubaoIntent);
                break;
            case R.id.tv_all:
                // Fills the input with the whole balance in the same format as the hint, for
                // example "50.0".
                et_many.setText(""+balance);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters this activity from the default EventBus after the base class cleanup has
        // run.
        EventBus.getDefault().unregister(this);
    }
}
