/*
 * Sends a red envelope: the user types an amount, scans a QR code for the recipient's ID, and the
 * amount and ID are posted to the server. A TextWatcher keeps the money field parsed on every
 * edit, and the pay button validates it before opening CaptureActivity for a result.
 * onActivityResult takes the scanned text from the "result" extra and calls
 * ApiHomeActions.RedEnvelope with it and the current money value. On status 1 it shows a success
 * toast, posts a CommonEvent with key 110 and closes; otherwise it shows the server's error.
 */
package com.eltalin.o2o.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melladex.yunsong.R;
import com.common.qrScanV2.CaptureActivity;
import com.google.gson.Gson;
import com.eltalin.baidushenghuo.api.ApiHomeActions;
import com.eltalin.baidushenghuo.utils.ToastUtil;
import com.eltalin.baidushenghuo.views.CircleImageView;
import com.eltalin.common.base.BaseActivity;
import com.eltalin.common.bean.CommonEvent;
import com.eltalin.o2o.app.SystemBarTintManagerV2;
import com.eltalin.o2o.bean.CommonResponseBean;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.orhanobut.logger.Logger;

import de.greenrobot.event.EventBus;

/**
 * 红包页面
 */

public class RedEnvelopeActivity extends BaseActivity {


    /**
     * Log tag for the raw server reply printed in onSuccess.
     */
    private static final String TAG = "RedEnvelopeActivity";
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_main_title)
    TextView tvMainTitle;
    @BindView(R.id.iv_head)
    CircleImageView ivHead;
    @BindView(com.eltalin.common.R.id.tv_name)
    TextView tvName;
    @BindView(R.id.et_price)
    EditText etPrice;
    @BindView(R.id.system_bar_tint)
    LinearLayout systemBarTint;
    /**
     * Kept in step with the field by onTextChanged; 0.0 means empty or not a number, e.g. ".".
     */
    private Double money = 0.0;
    /**
     * Overwritten with the scanned text on each successful scan before the request is sent.
     */
    private String purchaserId = "";//转账的ID
    /**
     * Must match the request code checked in onActivityResult, which ignores results for any other
     * code.
     */
    private int REQUEST_CODE = 22;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_red_envelope);
        SystemBarTintManagerV2.setTranslucentStatus(this);
        // Binding must follow setContentView, since ButterKnife looks the annotated views up in
        // the inflated layout.
        ButterKnife.bind(this);

        initView();
        initData();

        tvBack.setVisibility(View.VISIBLE);
        tvMainTitle.setText(getResources().getString(R.string.Red_envelope));

    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        etPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The field's current text is parsed on every edit; Double.parseDouble accepts
                // forms such as " 12.5 " (12.5) or "1e2" (100.0).
                if (!TextUtils.isEmpty(etPrice.getText().toString())) {
                    try {
                        money = Double.parseDouble(etPrice.getText().toString());
                    } catch (NumberFormatException e) {
                        money = 0.0;
                    }
                } else {
                    money = 0.0;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    /**
     * ButterKnife routes clicks on both the back view and the pay button to this method.
     */
    @OnClick({R.id.tv_back, R.id.btn_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.btn_pay:
                // Rejects blank text and any non-positive value, e.g. "0", "-5" or "." all fail
                // because money is then 0.0 or below.
                if (TextUtils.isEmpty(etPrice.getText().toString().trim()) || money <= 0) {
                    Toast.makeText(mContext, getResources().getString(R.string.Please_enter_exchange_amount), Toast.LENGTH_SHORT).show();
                    return;
                }
                //跳转扫一扫界面
                Intent intent = new Intent(mContext, CaptureActivity.class);
                // The scanner's answer comes back through onActivityResult with REQUEST_CODE.
                startActivityForResult(intent, REQUEST_CODE);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A result with no Intent, or from another request code, is ignored, so nothing is sent.
        if (REQUEST_CODE == requestCode && data != null) {
            //处理扫描结果
            String result_code = data.getStringExtra("result");
            // Only a non-empty scanned string is used; an empty one leaves purchaserId unchanged
            // and sends nothing.
            if (result_code != null && !TextUtils.isEmpty(result_code)) {
                purchaserId = result_code;
                //请求网络
                ApiHomeActions.RedEnvelope(purchaserId, "" + money, new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        Log.d(TAG, "onSuccess: " + responseInfo.result);
                        Logger.json(responseInfo.result);
                        Gson gson = new Gson();
                        CommonResponseBean backBean = gson.fromJson(responseInfo.result, CommonResponseBean.class);
                        // Status 1 means the transfer succeeded; any other value shows the
                        // server's error and keeps the screen open for another try.
                        if (1 == backBean.getStatus()) {
                            ToastUtil.showToast(RedEnvelopeActivity.this, getResources().getString(com.eltalin.common.R.string.success));
                            // Posted before finish so any EventBus subscriber handling key 110 can
                            // react to the completed transfer.
                            EventBus.getDefault().post(new CommonEvent(110));
                            finish();
                        } else {
                            ToastUtil.showToast(RedEnvelopeActivity.this, backBean.getError());
                        }
                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                        // On a network failure the screen stays open with the amount kept, so the
                        // user can scan again.
                        ToastUtil.showToast(RedEnvelopeActivity.this, getResources().getString(com.eltalin.common.R.string.Network_connection_error));
                    }
                });
            }
        }
    }
}
