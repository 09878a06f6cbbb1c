/*
 * Top-up screen where the user enters an amount and picks WeChat or Alipay from a bottom sheet;
 * the row then shows the chosen channel's name, subtitle and icon. Fields marked @ViewInject are
 * filled by ViewUtils.inject in onCreate, while the sheet's views are looked up each time it
 * opens. One onClick, set on all of these views, routes every click by view id.
 */
package com.eltalin.baidushenghuo.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.eltalin.baidushenghuo.R;
import com.eltalin.baidushenghuo.appConfig.SystemBarTintManager;
import com.eltalin.baidushenghuo.utils.SharePreferenceUtils;
import com.eltalin.baidushenghuo.utils.ToastUtil;
import com.eltalin.common.base.BaseActivity;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class RechargeActivity extends BaseActivity implements View.OnClickListener {

    private String name;
    private String number;
    private String money;
    private String paramName;
    private String content;
    private String title;
    private Button takePhoto;
    private Button choosePhoto;
    private Button cancel;
    /**
     * Holds the most recently opened sheet; the cancel and channel clicks dismiss it through this
     * field.
     */
    private Dialog dialog;
    private View inflate;
    private String channel;
    private double balance;
    private SharePreferenceUtils sharePreferenceUtils;

    /**
     * Null until ViewUtils.inject runs, so initView must come after injection.
     */
    @ViewInject(R.id.tv_back)
    private TextView mImgLeft;
    @ViewInject(R.id.tv_main_title)
    private TextView mTvTitle;
    @ViewInject(R.id.btn_ok)
    private Button mBtnOk;
    @ViewInject(R.id.et_many)
    private EditText et_many;
    @ViewInject(R.id.ll_right)
    private LinearLayout ll_right;
    @ViewInject(R.id.iv_image)
    private ImageView iv_image;
    @ViewInject(R.id.tv_number)
    private TextView tv_number;
    @ViewInject(R.id.tv_name)
    private TextView tv_name;
    private LinearLayout ll_weixin;
    private LinearLayout ll_alipay;
    private TextView tv_cancel;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_recharge);
        super.onCreate(savedInstanceState);
        SystemBarTintManager.setTranslucentStatus(this);
        // Injection needs the layout set above, and initView must run after it or the injected
        // fields are still null.
        ViewUtils.inject(this);
        initView();
        initData();


    }

    @Override
    public void initView() {

        mTvTitle.setText("充值");
        mImgLeft.setVisibility(View.VISIBLE);
        mImgLeft.setOnClickListener(this);
        mBtnOk.setOnClickListener(this);
        ll_right.setOnClickListener(this);
    }

    @Override
    public void initData() {


    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.tv_back:

                onBackPressed();
                break;

            case R.id.btn_ok:
                // Concatenating with "" hands TextUtils a String; when the amount box is empty a
                // toast is shown.
                if (TextUtils.isEmpty("" + et_many.getText())) {

                    ToastUtil.showToast(this,"~充值金额不可以为空~");
                }
                break;
          case R.id.ll_right:
              //选择微信或支付宝
              dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
              inflate = LayoutInflater.from(this).inflate(R.layout.dialog_layout, null);
              ll_weixin = (LinearLayout) inflate.findViewById(R.id.ll_weixin);
              ll_alipay = (LinearLayout) inflate.findViewById(R.id.ll_alipay);
              tv_cancel = (TextView) inflate.findViewById(R.id.tv_cancel);

              tv_cancel.setOnClickListener(this);
              ll_weixin.setOnClickListener(this);
              ll_alipay.setOnClickListener(this);

              dialog.setContentView(inflate);
              dialog.getWindow().setGravity(Gravity.BOTTOM);
              dialog.show();

              // After the sheet is shown, its window width is set to the display width in pixels
              // so it spans the screen along the bottom.
              WindowManager windowManager = getWindowManager();
              Display display = windowManager.getDefaultDisplay();//获取手机屏幕的宽度
              WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
              lp.width = display.getWidth();
              dialog.getWindow().setAttributes(lp);
              break;

            // This id and the two channel ids exist only inside the sheet layout, so dialog is
            // always set by the time these cases run.
            case R.id.tv_cancel:
                dialog.dismiss();
                break;
            //微信
            case R.id.ll_weixin:

                tv_name.setText("微信支付");
                tv_number.setText("使用微信安全支付");

                // Glide falls back to the launcher icon if the drawable fails to load; the sheet
                // is closed once the row is updated.
                Glide.with(this).load(R.drawable.icon_weixin).error(R.mipmap.ic_launcher).into(iv_image);
                dialog.dismiss();

                break;
            //支付宝
            case R.id.ll_alipay:
                tv_name.setText("支付宝支付");
                tv_number.setText("使用支付宝安全支付");

                Glide.with(this).load(R.drawable.icon_ailpay).error(R.mipmap.ic_launcher).into(iv_image);
                dialog.dismiss();

                break;
        }
    }
}
