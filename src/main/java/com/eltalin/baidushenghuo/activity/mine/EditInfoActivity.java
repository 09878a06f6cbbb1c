/*
 * Edits one profile field at a time and saves the whole profile in a single request. startMe packs
 * every current field into the Intent together with a type key naming the field to edit. initData
 * uses that key to choose the title, hint and pre-filled text of the single input box. doSave
 * reads all fields back from the Intent, replaces only the one named by type with the trimmed
 * input, and submits them all. On success it stores the name and phone locally, posts a
 * CommonEvent, and closes.
 */
package com.eltalin.baidushenghuo.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.common.sys.sysCommon;
import com.google.gson.Gson;
import com.eltalin.baidushenghuo.R;
import com.eltalin.baidushenghuo.api.ApiMineActions;
import com.eltalin.baidushenghuo.bean.LoginBean;
import com.eltalin.baidushenghuo.utils.DebugUtils;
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

import java.text.SimpleDateFormat;
import java.util.Date;

public class EditInfoActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "EditInfoActivity";
    private TextView tv_back;
    private TextView tv_main_title;
    private EditText et_info;
    private Button btn_do;
    private String type;
    private SharePreferenceUtils sharePreferenceUtils;

    private String name = "";
    private String sex = "";
    private String signature = "";

    private String province = "";
    private String city = "";
    private String county = "";
    private String address = "";

    private String phone = "";
    private String phone2 = "";

    private SimpleDateFormat formatter;
    private Date curDate;

    private long beginType;

    /**
     * Every field is passed, not only the edited one, because doSave resubmits the full profile
     * and would otherwise have no values for the untouched fields.
     */
    public static void startMe(Context from, String type, String name, String phone, String address, String sex, String signature, String phone2, String province, String city, String county) {
        Intent intent = new Intent(from, EditInfoActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("name", name);
        intent.putExtra("phone", phone);
        intent.putExtra("address", address);
        intent.putExtra("sex", sex);
        intent.putExtra("signature", signature);
        intent.putExtra("phone2", phone2);
        intent.putExtra("province", province);
        intent.putExtra("city", city);
        intent.putExtra("county", county);
        from.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_info);

        SystemBarTintManagerV2.setTranslucentStatus(this);

        initView();
        initData();
    }

    @Override
    public void initView() {
        tv_back = (TextView) findViewById(R.id.tv_back);
        tv_main_title = (TextView) findViewById(R.id.tv_main_title);
        et_info = (EditText) findViewById(R.id.et_info);
        btn_do = (Button) findViewById(R.id.btn_do);

        tv_back.setVisibility(View.VISIBLE);
        tv_main_title.setText(getResources().getString(R.string.Basic_Information));

        tv_back.setOnClickListener(this);
        btn_do.setOnClickListener(this);
    }

    @Override
    public void initData() {
        sharePreferenceUtils = new SharePreferenceUtils(this);
        type = getIntent().getStringExtra("type");

        // A missing or empty type skips this block, leaving the generic Basic Information title
        // and an empty input.
        if (!TextUtils.isEmpty(type)) {
            switch (type) {
                case "name":
                    tv_main_title.setText(getResources().getString(R.string.Modify_username));
                    et_info.setHint(getResources().getString(R.string.please_enter_user_name));
                    et_info.setText(getIntent().getStringExtra("name"));
                    break;
                case "phone":
                    tv_main_title.setText(getResources().getString(R.string.Modify_phone_number));
                    et_info.setHint(getResources().getString(R.string.Please_enter_phone_number));
                    et_info.setText(getIntent().getStringExtra("phone"));
                    break;
                case "address":
                    tv_main_title.setText(getResources().getString(R.string.Modify_Address));
                    et_info.setHint(getResources().getString(R.string.Modify_Address));
                    et_info.setText(getIntent().getStringExtra("address"));
                    break;
                case "sex":
                    tv_main_title.setText("修改性别");
                    et_info.setHint("请输入性别");
                    et_info.setText(getIntent().getStringExtra("sex"));
                    break;
                case "signature":
                    tv_main_title.setText(getResources().getString(R.string.Modify_the_signature));
                    et_info.setHint(getResources().getString(R.string.Please_enter_a_signature));
                    et_info.setText(getIntent().getStringExtra("signature"));
                    break;
                case "phone2":
                    tv_main_title.setText("修改备用手机号");
                    et_info.setHint("请输入备用手机号");
                    et_info.setText(getIntent().getStringExtra("phone2"));
                    break;
                // Any other type, including the address parts, gets no specific title or
                // pre-filled text.
                default:
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                onBackPressed();
                break;
            case R.id.btn_do:
                doSave();
                break;
        }
    }

    private void doSave() {
        String infoStr = et_info.getText().toString().trim();

        // Input that is blank after trimming is rejected with a toast before any request is made.
        if (TextUtils.isEmpty(infoStr)) {
            ToastUtil.showToast(mContext, getResources().getString(R.string.Please_fill_in_the_correct_information));
            return;
        } else {
            // The member fields are reloaded from the Intent on every save, so each save starts
            // again from the values passed to startMe.
            name = getIntent().getStringExtra("name");
            phone = getIntent().getStringExtra("phone");
            address = getIntent().getStringExtra("address");
            sex = getIntent().getStringExtra("sex");
            signature = getIntent().getStringExtra("signature");
            phone2 = getIntent().getStringExtra("phone2");

            province = getIntent().getStringExtra("province");
            city = getIntent().getStringExtra("city");

            // Only county is normalized: a null or empty extra becomes "". The other extras are
            // passed on exactly as received.
            if (TextUtils.isEmpty(getIntent().getStringExtra("county"))) {
                county = "";
            } else {
                county = getIntent().getStringExtra("county");
            }
            // Only the field named by type takes the new text. For example, type "phone" with
            // input " 138 " sends phone "138" and every other field unchanged.
            switch (type) {
                case "name":
                    name = infoStr;
                    break;
                case "phone":
                    phone = infoStr;
                    break;
                case "address":
                    address = infoStr;
                    break;
                case "sex":
                    sex = infoStr;
                    break;
                case "signature":
                    signature = infoStr;
                    break;
                case "phone2":
                    phone2 = infoStr;
                    break;

                default:
                    break;
            }
        }

        // The progress dialog is hidden in both callbacks, on success as well as on failure.
        sysCommon.showProgressDialog(EditInfoActivity.this);
        Log.d(TAG, "doSave: " + province);
        Log.d(TAG, "doSave: " + city);
        Log.d(TAG, "doSave: " + county);
        // The full set of profile fields is sent on every save, whichever single field was edited.
        ApiMineActions.getUserInfoModify1(name, signature, phone, phone2, sex, province, city, county, address, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                DebugUtils.print("个人基本信息" + responseInfo.result.toString());
                Gson gson = new Gson();
                LoginBean bean = gson.fromJson(responseInfo.result, LoginBean.class);
                if (1 == bean.getStatus()) {
                    ToastUtil.showToast(mContext, getResources().getString(R.string.success));
                    // Only the name and phone are cached locally; the cache is updated only after
                    // the server confirms the change with status 1.
                    SharePreferenceMethodUtils.putShareName(name);
                    SharePreferenceMethodUtils.putShareTelPhone(phone);
                    // Posted before finish() so that screens subscribed to code 10 can refresh
                    // their profile data.
                    EventBus.getDefault().post(new CommonEvent(10));
                    finish();
                } else {
                    ToastUtil.showToast(mContext, bean.getError());
                }
                sysCommon.hideProgressDialog();
            }

            @Override
            public void onFailure(HttpException e, String s) {
                // A network failure keeps the screen open with the user's input intact so the save
                // can be retried.
                sysCommon.hideProgressDialog();
                ToastUtil.showToast(mContext, getResources().getString(R.string.Network_connection_error));
            }
        });
    }

}
