/*
 * Lets the user enter a wallet recharge amount, pick a payment method from a bottom sheet, and
 * submit a recharge order to the server. onCreate inflates and injects the views, then initView
 * routes the back, sheet-opening and confirm clicks into the single onClick switch. Confirm checks
 * only that the amount is non-empty, then submitOrder posts it and parses the reply into a
 * WalletBean. On status 1 it opens one of two payment screens with the order number and the
 * server's amount, then finishes. The sheet rows only exist inside the dialog built by the
 * ll_right case, so their clicks arrive only after that case has set the shared dialog field.
 */
package com.eltalin.o2o.activity.mine;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.melladex.yunsong.R;
import com.common.sys.sysCommon;
import com.google.gson.Gson;
import com.eltalin.baidushenghuo.activity.PaymentActivity;
import com.eltalin.baidushenghuo.api.ApiMineActions;
import com.eltalin.baidushenghuo.bean.WalletBean;
import com.eltalin.baidushenghuo.utils.DebugUtils;
import com.eltalin.baidushenghuo.utils.SharePreferenceMethodUtils;
import com.eltalin.baidushenghuo.utils.SharePreferenceUtils;
import com.eltalin.baidushenghuo.utils.ToastUtil;
import com.eltalin.common.base.BaseActivity;
import com.eltalin.o2o.activity.pay.EgglaPayActivity;
import com.eltalin.o2o.app.SystemBarTintManagerV2;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * 钱包充值
 */
public class RechargeActivityV2 extends BaseActivity implements View.OnClickListener {
    /**
     * Icon of the chosen payment method, replaced through Glide when a sheet row is tapped.
     */
    @ViewInject(R.id.iv_image)
    private ImageView iv_image;
    @ViewInject(R.id.tv_number)
    private TextView tv_number;
    @ViewInject(com.eltalin.common.R.id.tv_name)
    private TextView tv_name;
    private View inflate;
    /**
     * A fresh Dialog is assigned on every ll_right tap; the cancel and choice cases dismiss
     * whichever instance was built last.
     */
    private Dialog dialog;
    private Button choosePhoto;
    private Button takePhoto;
    private Button cancel;
    private LinearLayout ll_weixin;
    private LinearLayout ll_alipay;
    private String name;
    private String number;
    private SharePreferenceUtils sharePreferenceUtils;
    private TextView tv_cancel;

    @ViewInject(R.id.ll_right)
    private LinearLayout ll_right;

    /**
     * Amount text sent as-is to walletSubmit; only emptiness is checked before sending.
     */
    @ViewInject(R.id.et_many)
    private EditText et_many;

    private double balance;
    private String paramName;
    private String content;
    private String title;
    private String money;
    private String channel;

    //标题栏
    @ViewInject(R.id.tv_back)
    private TextView mImgLeft;
    @ViewInject(R.id.tv_main_title)
    private TextView mTvTitle;

    @ViewInject(com.eltalin.common.R.id.btn_ok)
    private Button mBtnOk;//确认按钮

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before ViewUtils.inject below, which looks the annotated views up
        // in it; without it those fields stay null.
        setContentView(R.layout.activity_recharge_v2);
        super.onCreate(savedInstanceState);

        SystemBarTintManagerV2.setTranslucentStatus(this);
        ViewUtils.inject(this);

        initView();
        initData();
    }

    @Override
    public void initView() {
        mTvTitle.setText("充值");
        mImgLeft.setVisibility(View.VISIBLE);

        // All three listeners feed the same onClick, which dispatches on the view id.
        mImgLeft.setOnClickListener(this);
        mBtnOk.setOnClickListener(this);

        ll_right.setOnClickListener(this);
    }

    @Override
    public void initData() {
    }

    /**
     * Shows a progress dialog, posts the typed amount with the fixed arguments "5" and "", and
     * hides the dialog again on both the success and failure paths.
     */
    protected void submitOrder() {
        sysCommon.showProgressDialog(RechargeActivityV2.this);

        ApiMineActions.walletSubmit(et_many.getText() + "", "5", "", new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                DebugUtils.print("提交订单 " + responseInfo.result.toString());

                Gson gson = new Gson();
                WalletBean bean = gson.fromJson(responseInfo.result, WalletBean.class);
                // Status 1 means the order was created; any other value shows the server's error
                // text and keeps this screen open.
                if (1 == bean.getStatus()) {
                    // The amount forwarded is the server's mustPayMoney, not the typed text;
                    // string concatenation turns a double such as 50 into "50.0".
                    double toprice = bean.getInfo().getMustPayMoney();
                    Intent intent;

                    // Only the stored value "1" selects EgglaPayActivity; null, empty or any other
                    // value falls back to PaymentActivity.
                    String isShowEgglaStyle = SharePreferenceMethodUtils.getIsShowEgglaStyle();
                    if (!TextUtils.isEmpty(isShowEgglaStyle) && isShowEgglaStyle.equals("1")) {
                        intent = new Intent(RechargeActivityV2.this, EgglaPayActivity.class);
                    } else {
                        intent = new Intent(RechargeActivityV2.this, PaymentActivity.class);
                    }
                    intent.putExtra("orderNo", bean.getInfo().getOrderNo() + "");
                    intent.putExtra("totalprice", toprice + "");
                    // Marks the payment as a recharge for the receiving screen, alongside the
                    // order number and price extras.
                    intent.putExtra("activity", "recharge");
                    startActivity(intent);

                    // Finishing removes this screen from the back stack, so backing out of payment
                    // does not return to the filled-in form.
                    finish();
                } else {
                    ToastUtil.showToast(RechargeActivityV2.this, bean.getError());
                }

                // Runs after both branches, including after startActivity and finish, so the
                // progress dialog is always hidden once a reply arrives.
                sysCommon.hideProgressDialog();
            }

            @Override
            public void onFailure(HttpException e, String s) {
                ToastUtil.showToast(RechargeActivityV2.this, "糟糕，网络出错啦");
                sysCommon.hideProgressDialog();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                onBackPressed();
                break;
            case R.id.ll_right:
                dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
                inflate = LayoutInflater.from(this).inflate(R.layout.dialog_layout, null);
                ll_weixin = (LinearLayout) inflate.findViewById(R.id.ll_weixin);
                ll_alipay = (LinearLayout) inflate.findViewById(R.id.ll_alipay);
                tv_cancel = (TextView) inflate.findViewById(R.id.tv_cancel);
                // The cancel and both method rows report to this same onClick and are handled by
                // the cases below.
                tv_cancel.setOnClickListener(this);
                ll_weixin.setOnClickListener(this);
                ll_alipay.setOnClickListener(this);
                dialog.setContentView(inflate);
                Window dialogWindow = dialog.getWindow();
                dialogWindow.setGravity(Gravity.BOTTOM);
                dialog.show();//显示对话框
                WindowManager windowManager = getWindowManager();
                Display display = windowManager.getDefaultDisplay();  //为获取屏幕宽、高
                android.view.WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();  //获取对话框当前的参数值
                // Width is set after show() to the display width in pixels, e.g. 1080 on a
                // 1080-pixel-wide screen, so the bottom sheet spans the full width.
                layoutParams.width = display.getWidth();    //宽度设置为屏幕宽度
                dialog.getWindow().setAttributes(layoutParams);     //设置生效

                break;
            case R.id.tv_cancel:
                dialog.dismiss();
                break;
            case R.id.ll_weixin:
                // Only the displayed name, hint and icon change here; submitOrder sends the same
                // fixed arguments whichever method is shown.
                tv_name.setText("微信支付");
                tv_number.setText("使用微信安全支付");
                // If the drawable fails to load, the launcher icon is shown instead.
                Glide.with(this).load(R.drawable.icon_weixin).error(R.mipmap.ic_launcher).into(iv_image);
                dialog.dismiss();
                break;
            case R.id.ll_alipay:
                tv_name.setText("支付宝支付");
                tv_number.setText("使用支付宝安全支付");
                Glide.with(this).load(R.drawable.icon_ailpay).error(R.mipmap.ic_launcher).into(iv_image);
                dialog.dismiss();
                break;
            case com.eltalin.common.R.id.btn_ok:
                // getText() + "" turns the Editable into a String; only the empty string is
                // rejected, so blanks or non-numeric text still reach the server.
                if (TextUtils.isEmpty(et_many.getText() + "")) {
                    ToastUtil.showToast(this, "~充值金额不可以为空~");
                    return;
                }

                submitOrder();
                break;
        }
    }

}
