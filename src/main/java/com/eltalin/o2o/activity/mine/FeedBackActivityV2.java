/*
 * Collects a text message, plus a name and phone in some modes, and submits it through
 * ApiMineActions.FeedBack. The intent's type extra picks the mode in initData. "complaint" hides
 * name and phone and sends type "2" with the shop id extra; "8" sends brand-cooperation type "8";
 * anything else sends feedback type "1". onCreate must inflate the layout, then find views, then
 * fill them, then attach listeners, since each step uses views from the one before. Submit refuses
 * empty trimmed content and closes the screen only when the server returns status 1.
 */
package com.eltalin.o2o.activity.mine;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melladex.yunsong.R;
import com.common.utils.ValidateUtil;
import com.google.gson.Gson;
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

public class FeedBackActivityV2 extends BaseActivity {

    private TextView btn_do;
    private TextView tv_back;
    private TextView tv_main_title;
    private TextView tv_main_right;
    private EditText edit_phone;
    private EditText et_name;
    private RelativeLayout layout_head;

    private EditText txt_content;

    private SharePreferenceUtils sharePreferenceUtils;
    private TextView title_title;

    /**
     * Sent as the request type; it defaults to feedback until initData picks the mode.
     */
    private String type = TYPE_CODE.TYPE_FEEDBACK;
    /**
     * Stays empty outside complaint mode; in complaint mode it comes from the intent and is null
     * if that extra is absent.
     */
    private String shopId = "";


    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back_v2);

        SystemBarTintManagerV2.setTranslucentStatus(this);

        initView();
        initData();
        initListener();
    }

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
        // Complaint mode is matched on the word "complaint", but cooperation mode is matched on
        // its request code "8" itself.
        if (ValidateUtil.isNotNull(getIntent().getStringExtra(EXTRA_CODE.S_TYPE))
                && getIntent().getStringExtra(EXTRA_CODE.S_TYPE).equals(TYPE_CODE.COMPLAINT)) {
            tv_main_title.setText(getResources().getString(com.eltalin.common.R.string.Complaint_merchant));
            txt_content.setHint(getResources().getString(com.eltalin.common.R.string.Please_describe_the_report_in_detail));
            et_name.setVisibility(View.GONE);
            edit_phone.setVisibility(View.GONE);
            type = TYPE_CODE.TYPE_COMPLAINT;
            shopId = getIntent().getStringExtra(EXTRA_CODE.S_SHOP_ID);
        }else if(ValidateUtil.isNotNull(getIntent().getStringExtra(EXTRA_CODE.S_TYPE))
                && getIntent().getStringExtra(EXTRA_CODE.S_TYPE).equals(TYPE_CODE.TYPE_HEZUO)){
            tv_main_title.setText(getResources().getString(R.string.Brand_Cooperation));
            txt_content.setHint(getResources().getString(R.string.Brand_Cooperation_Tril));
            type = TYPE_CODE.TYPE_HEZUO;
        }else {
            tv_main_title.setText(getResources().getString(com.eltalin.common.R.string.Feedbacks));
            type = TYPE_CODE.TYPE_FEEDBACK;
        }
        tv_back.setVisibility(View.VISIBLE);
        setOnclick();

        // The phone is prefilled only for a logged-in user, meaning the stored user name is
        // neither empty nor the not-logged-in placeholder text.
        if (!SharePreferenceMethodUtils.getShareUserName().equalsIgnoreCase("")
                && !SharePreferenceMethodUtils.getShareUserName().equalsIgnoreCase("尚未登录")) {
            edit_phone.setText(SharePreferenceMethodUtils.getShareTelPhone());
        } else {
            edit_phone.setText("");
        }
        // The name is prefilled whether or not the user is logged in.
        et_name.setText(SharePreferenceMethodUtils.getShareName());
        // The enabled look is set up front only if both phone and content already hold text; the
        // watcher below keeps it in step afterwards.
        if (!"".equalsIgnoreCase(edit_phone.getText().toString()) && !"".equalsIgnoreCase(txt_content.getText().toString())){
            btn_do.setBackgroundResource(R.drawable.shape_btn_enable);
        }
    }

    private void setOnclick() {

    }

    private void initListener() {
        btn_do.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Only the trimmed content is checked for emptiness. The button stays clickable
                // whatever its background, and name and phone are sent as typed, untrimmed.
                if (StringUtils.isEmpty(txt_content.getText().toString().trim())) {
                    ToastUtil.showToast(mContext, getResources().getString(com.eltalin.common.R.string.Please_enter_a_suggestion));
                } else {
                    doSubmit(txt_content.getText().toString().trim());
                }
            }
        });

        tv_back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                onBackPressed();
            }
        });
        txt_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
                // Any character, spaces included, gives the enabled look, even though whitespace
                // alone is refused on click.
                if (txt_content.getText().toString().length() > 0){
                    btn_do.setBackgroundResource(R.drawable.shape_btn_enable);
                }else {
                    btn_do.setBackgroundResource(R.drawable.shape_btn_disable);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1,
                                          int arg2, int arg3) {
            }

            @Override
            public void afterTextChanged(Editable arg0) {

            }
        });

    }



    /**
     * On success the screen shows a toast and finishes. A status other than 1 shows the server's
     * error and keeps the form for another try. A network failure shows a generic error.
     */
    private void doSubmit(String feedback) {
        String name = et_name.getText().toString();
        String phone = edit_phone.getText().toString();
        ApiMineActions.FeedBack(name, phone, feedback, type, shopId,new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Gson gson = new Gson();
                LogUtils.d("tagx--login--->"+responseInfo.result.toString());
                CommonRequestResultBean bean = gson.fromJson(responseInfo.result, CommonRequestResultBean.class);
                if(1 == bean.getStatus()){
                    ToastUtil.showToast(mContext, getResources().getString(R.string.submit_success));
                    finish();
                }else {
                    ToastUtil.showToast(mContext, bean.getError());
                }
            }
            @Override
            public void onFailure(HttpException e, String s) {
                System.out.print(e.getExceptionCode()+","+s+e.toString());
                ToastUtil.showToast(mContext, getResources().getString(com.eltalin.common.R.string.Network_connection_error));
            }
        });
    }

    /**
     * COMPLAINT is the intent value that callers pass in; the TYPE_ values are what goes out as
     * the request type.
     */
    public class TYPE_CODE{
        public static final String COMPLAINT = "complaint";   //商家投诉
        public static final String TYPE_FEEDBACK = "1";         //意见反馈
        public static final String TYPE_COMPLAINT = "2";        //商家投诉
        public static final String TYPE_HEZUO = "8";        //商家合作
    }

    /**
     * Intent extra names read in initData.
     */
    public class EXTRA_CODE{
        public static final String S_TYPE = "type";
        public static final String S_SHOP_ID = "shopId";
    }


}
