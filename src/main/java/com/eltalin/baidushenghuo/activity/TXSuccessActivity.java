/*
 * Shows the result screen after a withdrawal. It reads the amount, channel and remaining balance
 * from the launching Intent and writes them into three text views. The back view and the OK button
 * both just leave the screen. ViewUtils.inject runs after setContentView, so the @ViewInject
 * fields are bound before initView and initData use them.
 */
package com.eltalin.baidushenghuo.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.eltalin.baidushenghuo.R;
import com.eltalin.baidushenghuo.appConfig.SystemBarTintManager;
import com.eltalin.baidushenghuo.utils.SharePreferenceUtils;
import com.eltalin.common.base.BaseActivity;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class TXSuccessActivity extends BaseActivity implements View.OnClickListener {

    private String money;
    private String channel;
    private SharePreferenceUtils sharePreferenceUtils;
    private double yue;
    @ViewInject(R.id.tv_yue)
    private TextView tv_yue;
    @ViewInject(R.id.tv_money)
    private TextView tv_money;
    @ViewInject(R.id.tv_number)
    private TextView tv_number;
    @ViewInject(R.id.tv_main_title)
    private TextView mTvTitle;
    @ViewInject(R.id.tv_back)
    private TextView mImgLeft;
    @ViewInject(R.id.btn_ok)
    private Button mBtnOk;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_txsuccess);
        SystemBarTintManager.setTranslucentStatus(this);
        ViewUtils.inject(this);
        initView();
        initData();
    }

    @Override
    public void initView() {
        mImgLeft.setVisibility(View.VISIBLE);
        mTvTitle.setText("提现详情");
        mImgLeft.setOnClickListener(this);
        mBtnOk.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // A missing "yue" extra defaults to 0, which the last branch below shows as "0.0元".
        yue = getIntent().getDoubleExtra("yue",0);
        // The views are filled only when both string extras are non-empty; otherwise all three
        // text views keep their layout text.
        if(!getIntent().getStringExtra("money").isEmpty() && !getIntent().getStringExtra("channel").isEmpty()){
            money = getIntent().getStringExtra("money");
            channel = getIntent().getStringExtra("channel");
            tv_number.setText(channel);
            tv_money.setText(money+"元");
            // The unit is picked by size: 250000000 shows "2.5亿元" and 35000 shows "3.5万元". Exactly
            // 100000000 or exactly 10000 fails both strict tests and is shown in plain 元.
            if (yue>100000000.){
                tv_yue.setText(yue/100000000.+"亿元");
            }else if (yue>10000.&& yue<100000000.){
                tv_yue.setText(yue/10000.0+"万元");
            }else{
                tv_yue.setText(yue+"元");
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Back and OK behave the same way: both close the screen through onBackPressed.
            case R.id.tv_back:
                onBackPressed();
                break;
            case R.id.btn_ok:
                onBackPressed();
                break;
            default:
                break;
        }
    }
}
