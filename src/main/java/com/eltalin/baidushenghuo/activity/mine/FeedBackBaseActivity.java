/*
 * Shows one form used either for general feedback or, when the Intent's type extra is "complaint",
 * for a complaint about a shop. initData picks the mode, sets the request type code, and pre-fills
 * the name and phone from shared preferences. initListener wires the submit and back buttons, plus
 * a text watcher that changes the submit button's look. doSubmit posts the name, phone, content,
 * type code and shop id, then closes on success. The protected views and the empty setOnclick hook
 * are left for subclasses to adjust.
 */
package com.eltalin.baidushenghuo.activity.mine;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.eltalin.baidushenghuo.R;
import com.eltalin.baidushenghuo.api.ApiMineActions;
import com.eltalin.baidushenghuo.bean.CommonRequestResultBean;
import com.eltalin.baidushenghuo.utils.SharePreferenceMethodUtils;
import com.eltalin.baidushenghuo.utils.SharePreferenceUtils;
import com.eltalin.baidushenghuo.utils.StringUtils;
import com.eltalin.baidushenghuo.utils.ToastUtil;
import com.eltalin.common.base.BaseActivity;
import com.eltalin.o2o.app.SystemBarTintManagerV2;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;

public class FeedBackBaseActivity extends BaseActivity {
    private TextView tv_back;
    protected TextView tv_main_right;
    protected TextView tv_main_title;

    protected TextView btn_do;
    private EditText edit_phone;
    private EditText txt_content;
    private EditText et_name;

    /**
     * The request type code is "1" for feedback and "2" for a complaint about a shop.
     */
    private String type = "1";
    private SharePreferenceUtils sharePreferenceUtils;
    private RelativeLayout layout_head;

    protected TextView title_title;
    /**
     * Stays "" in feedback mode and is sent that way.
     */
    private String shopId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_feed_back);

        SystemBarTintManagerV2.setTranslucentStatus(this);

        initView();
        initData();
        initListener();
    }

    @Override
    public void initView() {
        tv_back = (TextView) findViewById(R.id.tv_back);
        tv_main_right = (TextView) findViewById(R.id.tv_main_right);
        tv_main_title = (TextView) findViewById(R.id.tv_main_title);

        btn_do = (Button) findViewById(R.id.btn_do);
        edit_phone = (EditText) findViewById(R.id.et_phone);
        et_name = (EditText) findViewById(R.id.et_name);
        txt_content = (EditText) findViewById(R.id.et_content);
    }

    @Override
    public void initData() {
        sharePreferenceUtils = new SharePreferenceUtils(this);

        // Only the exact string "complaint" switches to complaint mode; any other value, or no
        // extra, gives feedback mode.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("type")) && getIntent().getStringExtra("type").equals("complaint")) {
            tv_main_title.setText(getResources().getString(R.string.Complaint_merchant));
            txt_content.setHint(getResources().getString(R.string.Please_describe_the_report_in_detail));
            et_name.setVisibility(View.GONE);
            edit_phone.setVisibility(View.GONE);

            type = "2";
            // In complaint mode the name and phone boxes are hidden, but they are still filled
            // below and their contents are still submitted.
            shopId = getIntent().getStringExtra("shopId");

        } else {
            tv_main_title.setText(getResources().getString(R.string.Feedbacks));
            type = "1";
        }

        tv_back.setVisibility(View.VISIBLE);

        setOnclick();

        // The phone is pre-filled only when the stored user name is neither empty nor the
        // not-logged-in label.
        if (SharePreferenceMethodUtils.getShareUserName().equalsIgnoreCase("") || SharePreferenceMethodUtils.getShareUserName().equalsIgnoreCase("尚未登录")) {
            edit_phone.setText("");
        } else {
            edit_phone.setText(SharePreferenceMethodUtils.getShareTelPhone());
        }
        et_name.setText(SharePreferenceMethodUtils.getShareName());

        // The button is drawn enabled at start only if both the phone and content boxes already
        // hold text.
        if (!"".equalsIgnoreCase(edit_phone.getText().toString()) && !"".equalsIgnoreCase(txt_content.getText().toString())) {
            btn_do.setBackgroundResource(R.drawable.shape_btn_enable);
        }
    }

    /**
     * An empty hook called from initData after the title and mode are set; subclasses can override
     * it to add their own click handling.
     */
    protected void setOnclick() {

    }

    public void initListener() {
        btn_do.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        // Content is trimmed before the check, so text made only of spaces is
                        // rejected with a toast.
                        if (StringUtils.isEmpty(txt_content.getText().toString().trim())) {
                            ToastUtil.showToast(mContext, getResources().getString(R.string.Please_enter_a_suggestion));
                        } else {
                            // 发起反馈提交
                            doSubmit(txt_content.getText().toString().trim());
                        }
                    }
                }

        );
        tv_back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                onBackPressed();
            }
        });

        // 意见反馈框判断是否点亮
        txt_content.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
                // This checks the raw length, so spaces alone make the button look enabled even
                // though the submit click still rejects them.
                if (txt_content.getText().toString().length() > 0) {
                    btn_do.setBackgroundResource(R.drawable.shape_btn_enable);
                } else {
                    btn_do.setBackgroundResource(R.drawable.shape_btn_disable);
                }

            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

            }

            @Override
            public void afterTextChanged(Editable arg0) {

            }
        });
    }


    // 保存意见反馈的人的名字、反馈内容、反馈电话
    private void doSubmit(String feedback) {
        // Name and phone are sent untrimmed, exactly as they appear in the boxes.
        String name = et_name.getText().toString();
        String phone = edit_phone.getText().toString();

        ApiMineActions.FeedBack(name, phone, feedback, type, shopId, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Gson gson = new Gson();
                LogUtils.d("tester--login--->" + responseInfo.result.toString());
                CommonRequestResultBean bean = gson.fromJson(responseInfo.result, CommonRequestResultBean.class);
                if (1 == bean.getStatus()) {
                    ToastUtil.showToast(mContext, getResources().getString(R.string.Thank_you_for_your_valuable_comments));
                    finish();
                } else {
                    ToastUtil.showToast(mContext, bean.getError());
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                // Failure details go only to standard output; the user sees just the generic
                // network error toast, and the form stays open.
                System.out.print(e.getExceptionCode() + "," + s + e.toString());
                ToastUtil.showToast(mContext, getResources().getString(R.string.Network_connection_error));
            }
        });
    }

}
