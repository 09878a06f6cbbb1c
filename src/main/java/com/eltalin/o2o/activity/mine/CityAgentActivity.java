/*
 * Shows a form for applying as a city agent and posts it. The screen is built by initView and
 * initData, and only btn_do leads to submit. submit checks the name and then the phone, stops at
 * the first failure with a toast, and otherwise sends all fields through ApiMineActions. A
 * callback reads the answer as CommonRequestResultBean.
 */
package com.eltalin.o2o.activity.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.eltalin.baidushenghuo.api.ApiMineActions;
import com.eltalin.baidushenghuo.bean.CommonRequestResultBean;
import com.eltalin.baidushenghuo.utils.SharePreferenceMethodUtils;
import com.eltalin.baidushenghuo.utils.StringUtils;
import com.eltalin.baidushenghuo.utils.ToastUtil;
import com.eltalin.common.base.BaseActivity;
import com.eltalin.o2o.app.SystemBarTintManagerV2;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.melladex.yunsong.R;

/**
 * 申请成为城市代理: name, phone, backup phone, email and the region applied for (province, city,
 * county) sent through ApiMineActions.submitcityAgent. The name and phone are checked as
 * AddAddressActivityV2 checks them; the server's answer is shown, and a successful one closes the form.
 */
public class CityAgentActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The views are looked up once in initView; only tv_back and btn_do get click handlers.
     */
    private TextView tv_back;
    private TextView tv_main_title;
    private EditText et_name;
    private EditText et_phone;
    private EditText et_phone2;
    private EditText et_email;
    private EditText et_province;
    private EditText et_city;
    private EditText et_county;
    private Button btn_do;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_agent);
        SystemBarTintManagerV2.setTranslucentStatus(this);
        // initData writes into the views that initView found, so it has to run second.
        initView();
        initData();
    }

    @Override
    public void initView() {
        tv_back = (TextView) findViewById(R.id.tv_back);
        tv_main_title = (TextView) findViewById(R.id.tv_main_title);
        et_name = (EditText) findViewById(R.id.et_name);
        et_phone = (EditText) findViewById(R.id.et_phone);
        et_phone2 = (EditText) findViewById(R.id.et_phone2);
        et_email = (EditText) findViewById(R.id.et_email);
        et_province = (EditText) findViewById(R.id.et_province);
        et_city = (EditText) findViewById(R.id.et_city);
        et_county = (EditText) findViewById(R.id.et_county);
        btn_do = (Button) findViewById(R.id.btn_do);
        tv_back.setOnClickListener(this);
        btn_do.setOnClickListener(this);
    }

    @Override
    public void initData() {
        tv_main_title.setText(getResources().getString(R.string.City_Agent));
        // As the feedback form does: the stored name and phone are offered.
        et_name.setText(SharePreferenceMethodUtils.getShareName());
        et_phone.setText(SharePreferenceMethodUtils.getShareTelPhone());
    }

    @Override
    public void onClick(View v) {
        // Any other id falls to default and does nothing.
        switch (v.getId()) {
            case R.id.tv_back:
                onBackPressed();
                break;
            case R.id.btn_do:
                submit();
                break;
            default:
                break;
        }
    }

    private void submit() {
        // Both values are trimmed, so input made only of spaces counts as empty.
        String name = et_name.getText().toString().trim();
        String telPhone = et_phone.getText().toString().trim();
        if (StringUtils.isEmpty(name)) {
            ToastUtil.showToast(this, getResources().getString(com.eltalin.common.R.string.FeedBack_name));
            return;
        }
        if (StringUtils.isEmpty(telPhone)) {
            ToastUtil.showToast(this, getResources().getString(com.eltalin.common.R.string.FeedBack_phone));
            return;
        }
        // Only numbers starting with "1" must be exactly 11 characters long: "1380013" is
        // rejected, while "075512345" passes, and so does a number of any length that does not
        // start with 1.
        if (telPhone.startsWith("1") && telPhone.length() != 11) {
            ToastUtil.showToast(this, getResources().getString(com.eltalin.common.R.string.please_enter_valid_number));
            return;
        }
        // The optional fields are sent trimmed and may be empty strings; no check applies to them.
        ApiMineActions.submitcityAgent(name, telPhone, et_phone2.getText().toString().trim(), et_email.getText().toString().trim(),
                et_province.getText().toString().trim(), et_city.getText().toString().trim(), et_county.getText().toString().trim(),
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        // Status 1 means success; any other status shows the server's error text
                        // and leaves the form filled in for another try.
                        CommonRequestResultBean bean = new Gson().fromJson(responseInfo.result, CommonRequestResultBean.class);
                        if (1 == bean.getStatus()) {
                            ToastUtil.showToast(mContext, getResources().getString(R.string.submit_success));
                            // finish() runs only on success, so a rejected application keeps the
                            // entered values.
                            finish();
                        } else {
                            ToastUtil.showToast(mContext, bean.getError());
                        }
                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                        // A network failure keeps the form and its input, so the user can submit
                        // again.
                        ToastUtil.showToast(mContext, getResources().getString(com.eltalin.common.R.string.Network_connection_error));
                    }
                });
    }
}
