/*
 * Binds a withdrawal account by letting the user choose either an Alipay or a WeChat channel. Two
 * CheckBoxes and their row layouts are kept mutually exclusive by hand. Every selection path sets
 * channelType to "alipay" or "wx". When the choice switches, it also fills the name and id inputs
 * from the stored pair for that channel. Alipay is preselected in initData, and the confirm button
 * leaves the screen the same way back does.
 */
package com.eltalin.baidushenghuo.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltalin.baidushenghuo.R;
import com.eltalin.baidushenghuo.appConfig.SystemBarTintManager;
import com.eltalin.common.base.BaseActivity;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class ZhifubaoActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(R.id.tv_back)
    private TextView mImgLeft;
    @ViewInject(R.id.ed_name)
    private EditText ed_name;
    @ViewInject(R.id.ed_id)
    private EditText ed_id;
    @ViewInject(R.id.tv_alipay)
    private CheckBox tv_alipay;
    @ViewInject(R.id.tv_weixin)
    private CheckBox tv_weixin;
    @ViewInject(R.id.tv_main_title)
    private TextView mTvTitle;
    @ViewInject(R.id.btn_do)
    private Button btn_do;
    @ViewInject(R.id.ll_weixin)
    private LinearLayout ll_weixin;
    @ViewInject(R.id.ll_alipay)
    private LinearLayout ll_alipay;

    /**
     * The current channel, either "alipay" or "wx"; it starts as "alipay" from initData.
     */
    private String channelType;
    private String alipay = "";
    private String alipayRealName = "";
    private String tenpay = "";
    private String tenpayRealName = "";
    private String tenpayopenId = "";
    /**
     * payName and payNumber fill the inputs when Alipay is chosen, and weiName and weiNumber when
     * WeChat is chosen. setText with a null value shows empty text.
     */
    private String payName;
    private String payNumber;
    private String weiName;
    private String weiNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhifubao);
        SystemBarTintManager.setTranslucentStatus(this);
        ViewUtils.inject(this);
        initView();
        initData();
    }

    @Override
    public void initView() {
        mTvTitle.setText("绑定账户");
        mImgLeft.setVisibility(View.VISIBLE);
        mImgLeft.setOnClickListener(this);
        btn_do.setOnClickListener(this);
        ll_weixin.setOnClickListener(this);
        ll_alipay.setOnClickListener(this);
        tv_weixin.setOnClickListener(this);
        tv_alipay.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // Alipay is checked without filling the inputs; they are filled only when a channel is
        // picked by a click.
        tv_alipay.setChecked(true);
        channelType = "alipay";
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_back:
                onBackPressed();
                break;
            case R.id.btn_do:
                onBackPressed();
                break;
            case R.id.ll_weixin:
                // On a row tap, the inputs stay as they are if WeChat was already checked, and are
                // loaded from the WeChat pair if it was not. Either way the lines below leave
                // WeChat checked and Alipay cleared, so a row tap never ends unchecked.
                if (tv_weixin.isChecked()){
                    tv_weixin.setChecked(false);
                }else{
                    tv_weixin.setChecked(true);
                    ed_id.setText(weiNumber);
                    ed_name.setText(weiName);
                }
                tv_weixin.setChecked(true);
                tv_alipay.setChecked(false);
                channelType = "wx";

                break;
            case R.id.tv_weixin:
                // A tap on the CheckBox itself has already toggled it, so it is forced back to
                // checked. The inputs are always reloaded from the WeChat pair.
                tv_weixin.setChecked(true);
                tv_alipay.setChecked(false);
                ed_id.setText(weiNumber);
                ed_name.setText(weiName);
                channelType = "wx";
                break;
            case R.id.ll_alipay:
                // This mirrors the WeChat row: the inputs reload only when Alipay was not yet
                // checked, and Alipay always ends checked.
                if (tv_alipay.isChecked()){
                    tv_alipay.setChecked(false);
                }else{
                    tv_alipay.setChecked(true);
                    ed_id.setText(payNumber);
                    ed_name.setText(payName);
                }
                tv_alipay.setChecked(true);
                tv_weixin.setChecked(false);
                channelType = "alipay";

                break;
            case R.id.tv_alipay:
                // Like the WeChat box, Alipay is forced checked and the inputs are reloaded from
                // the Alipay pair.
                tv_alipay.setChecked(true);
                tv_weixin.setChecked(false);
                ed_id.setText(payNumber);
                ed_name.setText(payName);
                channelType = "alipay";
                break;
            default:
                break;
        }
    }
}
