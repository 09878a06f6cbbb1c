/*
 * Drives one screen that registers a phone account, resets or changes a password, logs in by SMS
 * code, binds a Wx account to a phone, or runs the Logout request, depending on the "type" string
 * extra. onCreate reads type, picks a layout, registers with EventBus, then runs initView,
 * initData and initListener in that order, because each later step uses views the earlier one
 * found. The code button and the submit button both switch on the same type field to choose an
 * ApiHomeActions or ApiMineActions call. Every request except the Wx binding sends the phone
 * through getCountyNum. Replies are parsed with Gson, where status 1 means success and anything
 * else toasts the server's error text. The selected country (country, countryNum) is shared state
 * that initData seeds and key-56 events update.
 */
package com.eltalin.o2o.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.melladex.yunsong.R;
import com.common.sys.sysCommon;
import com.common.utils.ValidateUtil;
import com.google.gson.Gson;
import com.eltalin.baidushenghuo.activity.mine.ContryListActivity;
import com.eltalin.baidushenghuo.api.ApiHomeActions;
import com.eltalin.baidushenghuo.api.ApiMineActions;
import com.eltalin.baidushenghuo.bean.CommonRequestResultBean;
import com.eltalin.baidushenghuo.bean.CountryListBean;
import com.eltalin.baidushenghuo.bean.LoginBean;
import com.eltalin.baidushenghuo.bean.WxBindBean;
import com.eltalin.baidushenghuo.bean.min.RichTextBean;
import com.eltalin.baidushenghuo.utils.DebugUtils;
import com.eltalin.baidushenghuo.utils.SharePreferenceMethodUtils;
import com.eltalin.baidushenghuo.utils.SharePreferenceUtils;
import com.eltalin.baidushenghuo.utils.StringUtils;
import com.eltalin.baidushenghuo.utils.ToastUtil;
import com.eltalin.common.base.BaseActivity;
import com.eltalin.common.bean.CommonEvent;
import com.eltalin.o2o.app.SystemBarTintManagerV2;
import com.eltalin.o2o.utils.CountryListUtils;
import com.eltalin.o2o.utils.LoginUtils;
import com.eltalin.o2o.utils.WebViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * 注册和忘记密码页面
 * 根据传进来的参数判断是忘记密码跳转还是注册跳转
 */
public class RegisterActivityV2 extends BaseActivity implements View.OnClickListener {
    /**
     * Holds the phone number or user name; most requests read it through getCountyNum, which may
     * strip a leading zero and prepend countryNum.
     */
    private EditText edit_username;
    /**
     * edit_userpassword is hidden in SMS_LOGIN and LOGOUT modes. edit_code must hold exactly 6
     * characters before the text watchers give the submit button its enabled-look background.
     */
    private EditText edit_userpassword,edit_userpassword1, edit_code;
    /**
     * Doubles as the countdown display. Its tag holds the remaining seconds as an Integer, and its
     * text equal to the Get_verification_code string marks it as idle, which is the only state in
     * which a tap requests a code.
     */
    private TextView txt_code;
    private TextView tv_reg;
    private TextView tv_agreement;
    private TextView tv_privacy_agreement;
    private TextView tv_back;
    private TextView tv_country;
    private LinearLayout ll_service,ll_country;
    private Button btn_login;
    private String identifyCode = "";
    private SharePreferenceUtils sharePreferenceUtils;
    /**
     * Keys for intent extras. S_TYPE equals the literal "type" read in onCreate. S_PHONE,
     * S_WX_CITY, S_WX_SEX and S_HONG_BAO are read elsewhere in this class.
     */
    public class EXTRA_CODE{
        public static final String S_WX_OPEN_ID="wxOpenId";
        public static final String S_PHONE="phone";
        public static final String S_TYPE="type";
        public static final String S_WX_NAME="wxName";
        public static final String S_WX_SIGN_PHOTO="wxSignPhoto";
        public static final String S_WX_CITY="wxCity";
        public static final String S_WX_SEX="wxSex";
        public static final String S_HONG_BAO="HongBao";

    }
    /**
     * 跳转类型
     */
    public  class  EXTRA_CODE_TYPE {
        /**
         * Values compared against the type field in three switches: initData, the submit listener
         * and getUserTelPwdCode. Any value not listed here, including the empty string, falls into
         * the default branch, which means register.
         */
        public static final String REGISTER = "register"; //注册
        public static final String EDIT = "edit"; //修改密码
        public static final String FIND = "find"; //找回密码
        public static final String SMS_LOGIN = "smslogin"; //验证码登录
        public static final String WX_LOGIN = "WxLogin"; //微信登录
        /**
         * In LOGOUT mode the password field is hidden, and validate() requires both a code and a
         * user name.
         */
        public static final String LOGOUT="Logout";

    }

    /**
     * Never null after onCreate. A missing extra becomes "" so the String switches below do not
     * throw, since switching on a null String raises NullPointerException.
     */
    private String type = "";
    /**
     * Prefix that getCountyNum puts in front of the phone; it is also passed on its own to every
     * code request. It stays "" when the international flag is off or when China is picked in a
     * key-56 event.
     */
    private String countryNum = "";
    /**
     * Display name of the selected country. getCountyNum compares it with the Australia, Cambodia
     * and Laos strings to decide whether to drop a leading zero.
     */
    private String country = "";
    /**
     * Last agreement body fetched by getRichText; each fetch overwrites it before opening it in a
     * web view.
     */
    private String richText = "";//富文本，注册协议和隐私协议
    /**
     * ll_agreement_reg is made visible for register and ll_agreement for SMS login. In the other
     * modes both keep whatever visibility the layout gives them.
     */
    private LinearLayout ll_agreement_reg,ll_agreement;
    /**
     * Created as a field during construction on the main thread, so the runnables posted to it run
     * there. handleMessage adds nothing, and the handler is only used for postDelayed in initYXM.
     */
    private Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }

    };
    private TextView tvChangeLanguage;
    private ImageView iv_back;
    private TextView title_setting, title_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The literal "type" matches EXTRA_CODE.S_TYPE. Callers that pass nothing get the register
        // flow.
        type = getIntent().getStringExtra("type");
        if (type == null) {
            type = "";
        }
        // && binds tighter than ||, so this reads: (eggla style and type is empty or "register"),
        // or isBigImgShopList(), or isMeiTuanStyle(). Any of these selects the eggla layout with a
        // white status bar. initView repeats the exact same condition to choose which back control
        // to wire, so the two must change together.
        if(sysCommon.isEgglaStyle()&&(TextUtils.isEmpty(type)||type.equals("register"))||sysCommon.isBigImgShopList() || sysCommon.isMeiTuanStyle()){
            setContentView(R.layout.activity_register_eggla);
            SystemBarTintManagerV2.setStatusBarColor(R.color.white, true, this);
        }else{
            // Outside those styles, the international flag "1" selects the v3 layout; any other
            // value selects v2.
            if ("1".equals(SharePreferenceMethodUtils.getIsShowInternational())){
                setContentView(R.layout.activity_register_v3);
            }else {
                setContentView(R.layout.activity_register_v2);
            }
        }
        // Registering here, before any view work, lets key-56 events reach onEventMainThread.
        // onDestroy undoes this.
        EventBus.getDefault().register(this);
        // initData and initListener dereference fields that initView assigns, so this call must
        // come first.
        initView();

        initData();

        initListener();
    }

    @Override
    public void initView() {

        // Every lookup runs against the layout chosen in onCreate. ll_country, tv_reg,
        // tv_agreement and tv_privacy_agreement are used without null checks, so every layout
        // variant must contain those ids.
        edit_username = (EditText) findViewById(R.id.edit_username);
        edit_userpassword = (EditText) findViewById(R.id.edit_userpassword);
        edit_userpassword1 = findViewById(R.id.edit_userpassword1);

        txt_code = (TextView) findViewById(R.id.txt_code);
        tv_country = findViewById(R.id.tv_country);
        tv_privacy_agreement = findViewById(R.id.tv_privacy_agreement);
        tv_reg = findViewById(R.id.tv_reg);
        tv_agreement = findViewById(R.id.tv_agreement);
        edit_code = (EditText) findViewById(R.id.edit_code);
        btn_login = (Button) findViewById(R.id.btn_login);
        ll_agreement=findViewById(R.id.ll_agreement);
        ll_agreement_reg=findViewById(R.id.ll_agreement_reg);
        ll_service=findViewById(R.id.ll_service);
        tvChangeLanguage=findViewById(R.id.tv_changeLanguage);

        ll_country = findViewById(R.id.ll_country);
        ll_country.setOnClickListener(this);
        tv_reg.setOnClickListener(this);
        tv_agreement.setOnClickListener(this);
        tv_privacy_agreement.setOnClickListener(this);

        // The same condition as in onCreate. The eggla branch only wires iv_back, with a null
        // check. The other branch uses the title bar views unchecked and is the only place
        // title_title is assigned, which is why initData null-checks title_title.
        if(sysCommon.isEgglaStyle()&&(TextUtils.isEmpty(type)||type.equals("register"))||sysCommon.isBigImgShopList() || sysCommon.isMeiTuanStyle()){
            iv_back = (ImageView)findViewById(R.id.iv_back);
            if (iv_back != null) {
                iv_back.setOnClickListener(this);
            }
        }else{
            title_setting = (TextView) findViewById(R.id.tv_main_right);
            // INVISIBLE hides the right-hand title action but keeps its space in the bar.
            title_setting.setVisibility(View.INVISIBLE);
            title_title = (TextView) findViewById(R.id.tv_main_title);

            tv_back = (TextView)findViewById(R.id.tv_back);
            tv_back.setVisibility(View.VISIBLE);
            tv_back.setOnClickListener(this);
        }
    }

    /**
     * Empty. initData calls it last, so anything added here runs after the mode-specific setup.
     */
    private void setOnclick() {
    }

    @Override
    public void initData() {

        sharePreferenceUtils = new SharePreferenceUtils(this);
        try {
            // Pre-fills the phone from the caller's extra. In EDIT mode the switch below
            // overwrites it with the stored login name.
            edit_username.setText(getIntent().getStringExtra(EXTRA_CODE.S_PHONE));
        }catch (Exception e){
        }
        // This stored value is used as an index into the country list, so it must be a valid
        // position in that list.
        Integer setDefaultAreaCode = SharePreferenceMethodUtils.getSetDefaultAreaCode();
        // International mode shows the language switch and country row and seeds country and
        // countryNum from the default entry. With any other flag value both stay "" and
        // getCountyNum returns the phone unchanged.
        if ("1".equals(SharePreferenceMethodUtils.getIsShowInternational())){
            tvChangeLanguage.setVisibility(View.VISIBLE);
            tvChangeLanguage.setOnClickListener(this);
            ll_country.setVisibility(View.VISIBLE);
            List<CountryListBean> countryListInfo = CountryListUtils.getCountryList(this);
            country = countryListInfo.get(setDefaultAreaCode).getName();
            countryNum = countryListInfo.get(setDefaultAreaCode).getPhone();
            tv_country.setText(country);
        }
        // Applies the per-mode title, button label and field visibility. title_title is
        // null-checked because the eggla layout path never assigns it.
        switch (type){
            case EXTRA_CODE_TYPE.FIND:
                if (title_title != null) title_title.setText(com.eltalin.common.R.string.Retrieve_Password);
                btn_login.setText(com.eltalin.common.R.string.Retrieve);
                break;
            case EXTRA_CODE_TYPE.EDIT:
                if (title_title != null) title_title.setText(com.eltalin.common.R.string.Modify_Password);
                btn_login.setText(com.eltalin.common.R.string.Preservation);
                // EDIT mode fixes the phone to the stored login name and disables the field, so
                // only the code and the new password are typed.
                edit_username.setText( SharePreferenceMethodUtils.getUserLoginName());
                edit_username.setEnabled(false);

                break;
            case EXTRA_CODE_TYPE.SMS_LOGIN:
                if (title_title != null) title_title.setText(com.eltalin.common.R.string.SMS_Login);
                btn_login.setText(com.eltalin.common.R.string.Log_In);
                // SMS login needs no password, so the field is hidden and the login-style
                // agreement row replaces the register one.
                edit_userpassword.setVisibility(View.GONE);
                ll_agreement_reg.setVisibility(View.GONE);
                ll_agreement.setVisibility(View.VISIBLE);
                break;
            case EXTRA_CODE_TYPE.WX_LOGIN:
                if (title_title != null) title_title.setText(com.eltalin.common.R.string.Binding_Phone);
                btn_login.setText(com.eltalin.common.R.string.OK);
                break;
            case EXTRA_CODE_TYPE.LOGOUT:
                if (title_title != null) title_title.setText(R.string.Logout);
                btn_login.setText(com.eltalin.common.R.string.OK);
                // Logout needs only phone and code; validate() and the code watcher skip the
                // password check for this mode.
                edit_userpassword.setVisibility(View.GONE);
                break;
            default:
                // 默认注册
                if(!sysCommon.isEgglaStyle() && !sysCommon.isBigImgShopList() && !sysCommon.isMeiTuanStyle()){
                    title_title.setText(com.eltalin.common.R.string.Sign_Up);
                }
                ll_agreement_reg.setVisibility(View.VISIBLE);
                ll_agreement.setVisibility(View.GONE);
                break;
        }
        setOnclick();
    }


    /**
     * Starts the 60-second resend countdown. It is called only after a code request returns status
     * 1.
     */
    private void initYXM() {// 验证码60秒倒计时
        txt_code.setText(getResources().getString(com.eltalin.common.R.string.Left) + 60
                + getResources().getString(com.eltalin.common.R.string.Seconds));
        txt_code.setTag(60);
        // Each tick reads the tag and subtracts one. At 0 the label returns to the idle text and
        // the chain stops; otherwise the label and tag get the new number and the runnable reposts
        // itself. Trace: the tag starts at 60 and the first tick shows 59; the tick that finds tag
        // 1 computes 0 and restores the idle text. The label therefore counts down from 60 to 1
        // and is idle again after about 60 seconds.
        myHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                // If the label already shows the idle text, the tick does nothing and does not
                // repost, which ends the chain.
                if (!txt_code
                        .getText()
                        .toString()
                        .equalsIgnoreCase(
                                getResources().getString(
                                        com.eltalin.common.R.string.Get_verification_code))) {
                    // getTag returns an Object, so the count is turned back into an int through
                    // String.valueOf and parseInt on every read.
                    if (Integer.parseInt(String.valueOf(txt_code.getTag())) - 1 == 0) {
                        txt_code.setText(com.eltalin.common.R.string.Get_verification_code);
                    } else {
                        txt_code.setText(getResources().getString(
                                com.eltalin.common.R.string.Left)
                                + String.valueOf(Integer.parseInt(String
                                .valueOf(txt_code.getTag())) - 1)
                                + getResources().getString(com.eltalin.common.R.string.Seconds));
                        txt_code.setTag(Integer.parseInt(String.valueOf(txt_code
                                .getTag())) - 1);
                        // Reposting the same runnable keeps one chain running, one tick per 1000
                        // ms.
                        myHandler.postDelayed(this, 1000);
                    }
                }
            }
        }, 1000);
    }

    public void initListener() {
        //点击获取验证码
        txt_code.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Checks the raw field, before any country prefix: empty gives one toast and fewer
                // than 8 characters after trim gives another. For example "1234567" is rejected
                // and "12345678" passes.
                String code_phone = edit_username.getText().toString().trim();
                if (ValidateUtil.isNull(code_phone)) {
                    ToastUtil.showToast(mContext, com.eltalin.common.R.string.User_phone_number_can_not_be_empty);
                } else if(code_phone.length()<8){
                    ToastUtil.showToast(mContext, com.eltalin.common.R.string.User_phone_number_not_enough);
                } else {
                    // Only the idle label triggers a request, so taps during the countdown are
                    // ignored. getUserTelPwdCode then picks the endpoint from type.
                    if (txt_code.getText().toString().trim()
                            .equalsIgnoreCase(getResources().getString(com.eltalin.common.R.string.Get_verification_code))) {
                        getUserTelPwdCode();
                    }
                }

            }

        });

        // Wires the submit button and the three text watchers.
        itemListen();
    }

    protected void hideEditInput() {
        // peekDecorView returns null when the window has no decor view yet; in that case the
        // keyboard is left alone.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View v = getWindow().peekDecorView();
        if (null != v) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }

    }

    private void itemListen() {
        //提交
        btn_login.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The watchers below only change the button's background, never its enabled state.
                // validate() is what actually stops incomplete input here.
                hideEditInput();
                if (validate()) {
                    // 判断 type
                    switch (type) {
                        case EXTRA_CODE_TYPE.FIND:
                            modifyPassword();
                            break;
                        case EXTRA_CODE_TYPE.EDIT:
                            modifyPassword();
                            break;
                        case EXTRA_CODE_TYPE.SMS_LOGIN:
                            loginByCode();
                            break;
                        case EXTRA_CODE_TYPE.WX_LOGIN:
                            WxBindPhone();
                            break;
                        case EXTRA_CODE_TYPE.LOGOUT:
                            Logout();
                            break;
                        default:
                            register();
                            break;
                    }
                }

            }
        });
        // Sets the enabled look only when the phone is non-empty, the password is non-empty and
        // the code is exactly 6 characters. For example, a 5-character code keeps the disabled
        // drawable.
        edit_userpassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (edit_username.getText().toString().length()>0&&edit_userpassword.getText().toString().length()>0&&edit_code.getText().toString().length()==6){
                    btn_login.setBackgroundResource(R.drawable.shape_btn_common);
                }else {
                    btn_login.setBackgroundResource(R.drawable.shape_btn_disable);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Same three-part rule. In SMS_LOGIN and LOGOUT the password stays empty, so editing the
        // phone in those modes always sets the disabled drawable; only the code watcher applies
        // the password-free rule.
        edit_username.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (edit_username.getText().toString().length()>0&&edit_userpassword.getText().toString().length()>0&&edit_code.getText().toString().length()==6){
                    btn_login.setBackgroundResource(R.drawable.shape_btn_common);
                }else {
                    btn_login.setBackgroundResource(R.drawable.shape_btn_disable);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        edit_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // For SMS_LOGIN and LOGOUT the password is hidden, so only a non-empty phone and a
                // 6-character code are required. Other modes use the same rule as the other two
                // watchers.
                if (EXTRA_CODE_TYPE.SMS_LOGIN.equals(type)||EXTRA_CODE_TYPE.LOGOUT.equals(type)){
                    if (edit_username.getText().toString().length()>0&&edit_code.getText().toString().length()==6){
                        btn_login.setBackgroundResource(R.drawable.shape_btn_common);
                    }else {
                        btn_login.setBackgroundResource(R.drawable.shape_btn_disable);
                    }
                }else {
                    if (edit_username.getText().toString().length()>0&&edit_userpassword.getText().toString().length()>0&&edit_code.getText().toString().length()==6){
                        btn_login.setBackgroundResource(R.drawable.shape_btn_common);
                    }else {
                        btn_login.setBackgroundResource(R.drawable.shape_btn_disable);
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }
    /**
     * ====== 协议 ======
     */
    private void getRichText(int type) {
        // The parameter shadows the type field, so here it is the agreement kind that onClick
        // passes: 1 for tv_reg, 5 for tv_agreement, 4 for tv_privacy_agreement. It is sent as a
        // string together with the sysCustomer resource.
        ApiMineActions.getRichText("" + type, getResources().getString(R.string.sysCustomer), new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {

                Gson gson = new Gson();
                RichTextBean richTextBean = gson.fromJson(responseInfo.result, RichTextBean.class);
                // Only status 1 is handled. The first data entry's content and title open in a
                // local web view, and an empty list toasts No_agreement. Other statuses and
                // network failures show nothing.
                if (1 == richTextBean.getStatus()) {
                    if (richTextBean.getData() != null && richTextBean.getData().size() > 0){
                        richText = richTextBean.getData().get(0).getDetailContent();
                        WebViewUtils.openLocalWebView(mContext, richText, richTextBean.getData().get(0).getTitle(),"","richText");
                    }else {
                        ToastUtil.showToast(mContext,getResources().getString(R.string.No_agreement));
                    }
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {

            }
        });
    }

    private void register() {
        // The progress dialog shown here is hidden in both callbacks, including the success path
        // with an empty body.
        sysCommon.showProgressDialog(this);
        // The phone goes through getCountyNum. Province, city and district come from the stored
        // user selection, and city and province are normalised by convertSHI and convertSHENG. The
        // local variable country shadows the field and holds the district.
        String username = getCountyNum();
        String province = SharePreferenceMethodUtils.getUserSelectProvince();
        String city = SharePreferenceMethodUtils.getUserSelectCity("");
        String country = SharePreferenceMethodUtils.getUserSelectDistrict();

        city= sysCommon.convertSHI(city);
        province =sysCommon.convertSHENG(province);
        LogUtils.eTag("注册地址", province, city,country);
        // Argument order is phone, code, password, province, city, district. The code is not
        // checked by validate() in this mode; the server decides.
        ApiHomeActions.userRegisterByTelCode(username,
                edit_code.getText().toString(),
                edit_userpassword.getText().toString(),
                province, city,country,
                new RequestCallBack<String>() {

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        LogUtils.eTag("注册信息", responseInfo.result);

                        String result = responseInfo.result;
                        DebugUtils.print(result);

                        if (!StringUtils.isEmpty(result)) {
                            Gson gson = new Gson();
                            CommonRequestResultBean commonRequestResultBean = gson.fromJson(result, CommonRequestResultBean.class);
                            // 判断成功与否
                            if (commonRequestResultBean.getStatus() == 1) {

                                ToastUtil.showToast(RegisterActivityV2.this, com.eltalin.common.R.string.login_was_successful);

                                // Key-6 event carrying the raw field text and the password, not
                                // the prefixed phone that was sent, after which the screen closes.
                                EventBus.getDefault().post(
                                        new CommonEvent(6, edit_username.getText().toString(), edit_userpassword.getText().toString()));

                                RegisterActivityV2.this.onBackPressed();

                            } else {
                                // 报错提示
                                ToastUtil.showToast(RegisterActivityV2.this, commonRequestResultBean.getError());
                            }
                        }
                        sysCommon.hideProgressDialog();
                    }

                    @Override
                    public void onFailure(HttpException e, String arg1) {

                        DebugUtils.print(e.toString() + "," + e.getExceptionCode());
                        sysCommon.hideProgressDialog();
                        ToastUtil.showToast(mContext,
                                com.eltalin.common.R.string.Network_connection_error);
                    }
                });
    }
    /**
     * 注销
     */
    private void Logout() {
        // Same dialog handling as register. The request carries only the prefixed phone and the
        // code.
        sysCommon.showProgressDialog(this);
        String username = getCountyNum();
        ApiHomeActions.Logout(username,
                edit_code.getText().toString(),
                new RequestCallBack<String>() {

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {

                        String result = responseInfo.result;
                        DebugUtils.print(result);

                        if (!StringUtils.isEmpty(result)) {
                            Gson gson = new Gson();
                            CommonRequestResultBean commonRequestResultBean = gson.fromJson(result, CommonRequestResultBean.class);
                            // 判断成功与否
                            if (commonRequestResultBean.getStatus() == 1) {
                                ToastUtil.showToast(RegisterActivityV2.this, com.eltalin.common.R.string.success);

                                // On status 1 the screen closes after the success toast; otherwise
                                // it stays open with the server's error.
                                RegisterActivityV2.this.onBackPressed();

                            } else {
                                // 报错提示
                                ToastUtil.showToast(RegisterActivityV2.this, commonRequestResultBean.getError());
                            }
                        }
                        sysCommon.hideProgressDialog();
                    }

                    @Override
                    public void onFailure(HttpException arg0, String arg1) {

                        sysCommon.hideProgressDialog();
                        ToastUtil.showToast(mContext,
                                com.eltalin.common.R.string.Network_connection_error);
                    }
                });
    }
    /**
     * 修改密码
     */
    private void modifyPassword() {
        // Serves both FIND and EDIT. No progress dialog is shown for this request, and a failure
        // only toasts a network error.
        String username = getCountyNum();

        ApiHomeActions.modifyPsw(username, edit_code.getText().toString(),
                edit_userpassword.getText().toString(),
                new RequestCallBack<String>() {

                    @Override
                    public void onFailure(HttpException arg0, String arg1) {

                        ToastUtil.showToast(mContext, com.eltalin.common.R.string.Network_connection_error);
                    }

                    @Override
                    public void onSuccess(
                            ResponseInfo<String> responseInfo) {
                        String result = responseInfo.result;
                        DebugUtils.print(result);

                        if (!StringUtils.isEmpty(result)) {
                            Gson gson = new Gson();
                            CommonRequestResultBean commonRequestResultBean = gson.fromJson(result, CommonRequestResultBean.class);
                            // 判断成功与否
                            if (commonRequestResultBean.getStatus() == 1) {
                                ToastUtil.showToast(RegisterActivityV2.this, getResources().getString(
                                        com.eltalin.common.R.string.Successfully_modified));

                                // Closes the screen only after status 1, so a wrong code leaves
                                // the user on the form with the server error.
                                RegisterActivityV2.this.onBackPressed();

                            } else {
                                // 报错提示
                                ToastUtil.showToast(RegisterActivityV2.this, commonRequestResultBean.getError());
                            }
                        }
                    }
                });

    }

    /**微信绑定手机号
     */
    private void WxBindPhone(){

        // The open id, avatar and name come from stored preferences; city and sex come from the
        // intent extras. The phone is sent exactly as typed, without getCountyNum and its country
        // prefix.
        String wxOpenId = SharePreferenceMethodUtils.getWXOpenId();

        String signPhoto = SharePreferenceMethodUtils.getWXPhoto();
        String name = SharePreferenceMethodUtils.getWXName();
        String city = getIntent().getStringExtra(EXTRA_CODE.S_WX_CITY);
        String sex = getIntent().getStringExtra(EXTRA_CODE.S_WX_SEX);

        ApiHomeActions.WxBindPhone(wxOpenId,
                edit_username.getText().toString(),
                edit_code.getText().toString(),
                signPhoto,
                name,
                city,
                sex,
                new RequestCallBack<String>() {

                    @Override
                    public void onSuccess(
                            ResponseInfo<String> responseInfo) {

                        String result = responseInfo.result;
                        DebugUtils.print("微信绑定手机号 "+result);

                        if (!StringUtils.isEmpty(result)) {
                            Gson gson = new Gson();
                            WxBindBean wxBindBean = gson.fromJson(result, WxBindBean.class);
                            // 判断成功与否
                            if (wxBindBean.getStatus() == 1) {
                                ToastUtil.showToast(RegisterActivityV2.this, getResources().getString(
                                        com.eltalin.common.R.string.success));

                                //保存用户信息
                                if (wxBindBean.getInfo() == null) {
                                    ToastUtil.showToast(mContext, com.eltalin.common.R.string.not_get_information);
                                } else {

                                    SharePreferenceMethodUtils.putAccessToken(wxBindBean.getInfo().getToken());
                                    SharePreferenceMethodUtils.putShareUserName(wxBindBean.getInfo().getUsername());
                                    // Non-empty server values for name and avatar win; otherwise
                                    // the locally stored Wx name and photo are kept.
                                    if (!TextUtils.isEmpty(wxBindBean.getInfo().getName())) SharePreferenceMethodUtils.putShareName(wxBindBean.getInfo().getName());
                                    else SharePreferenceMethodUtils.putShareName(name);
                                    SharePreferenceMethodUtils.putShareTelPhone(wxBindBean.getInfo().getTelPhone());
                                    if (!TextUtils.isEmpty(wxBindBean.getInfo().getSignPhoto())) SharePreferenceMethodUtils.putShareAvatar(wxBindBean.getInfo().getSignPhoto());
                                    else SharePreferenceMethodUtils.putShareAvatar(signPhoto);
                                    SharePreferenceMethodUtils.putUserProvince(wxBindBean.getInfo().getProvince());
                                    SharePreferenceMethodUtils.putUserCity(wxBindBean.getInfo().getCity());
                                    SharePreferenceMethodUtils.putShareUserType(wxBindBean.getInfo().getUserType());

                                    // Clears any stored password because this login had none.
                                    SharePreferenceMethodUtils.putPassWord("");
                                    // Picks the default delivery address. No addresses resets all
                                    // six default-address keys to "". Otherwise the first non-null
                                    // entry with isDefault 1 wins, since 1 - isDefault == 0 only
                                    // when isDefault is 1; with none flagged, entry 0 is used if
                                    // it is non-null. Trace: flags [0,1,1] store index 1, flags
                                    // [0,0] store index 0.
                                    if (wxBindBean.getInfo().getUserAddress() == null || wxBindBean.getInfo().getUserAddress().size() <= 0 ) {
                                        SharePreferenceMethodUtils.putShareUserDefaultAddress("");
                                        SharePreferenceMethodUtils.putShareUserDefaultLNG("");
                                        SharePreferenceMethodUtils.putShareUserDefaultLAT("");
                                        SharePreferenceMethodUtils.putShareUserDefaultDeliveryName("");
                                        SharePreferenceMethodUtils.putShareUserDefaultDeliveryID("");
                                        SharePreferenceMethodUtils.putShareUserDefaultDeliveryPhone("");
                                    }else {
                                        boolean needDefault = false;
                                        for (int i = 0; i < wxBindBean.getInfo().getUserAddress().size(); i++) {
                                            if (wxBindBean.getInfo().getUserAddress().get(i) != null && 1 -wxBindBean.getInfo().getUserAddress().get(i).getIsDefault() == 0) {  // 1是默认
                                                SharePreferenceMethodUtils.putShareUserDefaultAddress(wxBindBean.getInfo().getUserAddress().get(i).getAddress());

                                                // Longitude and latitude are stored as strings built
                                                // by concatenating with "".
                                                String lng = wxBindBean.getInfo().getUserAddress().get(i).getLng()+"";
                                                String lat = wxBindBean.getInfo().getUserAddress().get(i).getLat()+"";
                                                SharePreferenceMethodUtils.putShareUserDefaultLNG(lng);
                                                SharePreferenceMethodUtils.putShareUserDefaultLAT(lat);

                                                SharePreferenceMethodUtils.putShareUserDefaultDeliveryID(""+wxBindBean.getInfo().getUserAddress().get(i).getId());
                                                SharePreferenceMethodUtils.putShareUserDefaultDeliveryName(wxBindBean.getInfo().getUserAddress().get(i).getBuyer());
                                                SharePreferenceMethodUtils.putShareUserDefaultDeliveryPhone(wxBindBean.getInfo().getUserAddress().get(i).getTelephone());
                                                needDefault = true;
                                                break;
                                            }
                                        }
                                        // 没有默认,又返回了地址,默认选中第一条
                                        if (!needDefault && wxBindBean.getInfo().getUserAddress().get(0) != null) {
                                            SharePreferenceMethodUtils.putShareUserDefaultAddress(wxBindBean.getInfo().getUserAddress().get(0).getAddress());

                                            String lng = wxBindBean.getInfo().getUserAddress().get(0).getLng()+"";
                                            String lat = wxBindBean.getInfo().getUserAddress().get(0).getLat()+"";
                                            SharePreferenceMethodUtils.putShareUserDefaultLNG(lng);
                                            SharePreferenceMethodUtils.putShareUserDefaultLAT(lat);

                                            SharePreferenceMethodUtils.putShareUserDefaultDeliveryID(""+wxBindBean.getInfo().getUserAddress().get(0).getId());
                                            SharePreferenceMethodUtils.putShareUserDefaultDeliveryName(wxBindBean.getInfo().getUserAddress().get(0).getBuyer());
                                            SharePreferenceMethodUtils.putShareUserDefaultDeliveryPhone(wxBindBean.getInfo().getUserAddress().get(0).getTelephone());
                                        }

                                    }

                                    // Posts key 7 and simply finishes; unlike loginByCode it does
                                    // not open the main screen.
                                    EventBus.getDefault().post(new CommonEvent(7));
                                    RegisterActivityV2.this.finish();
                                }
                            } else {
                                // 报错提示
                                ToastUtil.showToast(RegisterActivityV2.this, wxBindBean.getError());
                            }
                        }

                    }

                    @Override
                    public void onFailure(HttpException e, String arg1) {
                        DebugUtils.print(e.toString() + "," + e.getExceptionCode());
                        ToastUtil.showToast(mContext, com.eltalin.common.R.string.Network_connection_error);
                    }
                });

    }

    /**
     * 验证码登录
     */
    private void loginByCode(){
        String username = getCountyNum();

        // Sends the prefixed phone and the code. validate() has already required a non-empty code
        // for this mode.
        ApiMineActions.loginByCode(username, edit_code.getText().toString(), new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                DebugUtils.print("登录返回" + responseInfo.result);
                // An empty body is reported as a network error, and no user data is touched.
                if (responseInfo == null || StringUtils.isEmpty(responseInfo.result)) {
                    ToastUtil.showToast(mContext, com.eltalin.common.R.string.Network_connection_error);
                    return;
                }

                Gson gson = new Gson();
                LoginBean loginBean = gson.fromJson(responseInfo.result, LoginBean.class);
                if (1 == loginBean.getStatus()) {
                    //保存用户信息
                    if (loginBean.getInfo() == null) {
                        ToastUtil.showToast(mContext, com.eltalin.common.R.string.not_get_information);
                        return;
                    }

                    // Same persistence as the Wx binding, except name and avatar come from the
                    // server with no local fallback.
                    SharePreferenceMethodUtils.putAccessToken(loginBean.getInfo().getToken());
                    SharePreferenceMethodUtils.putShareUserName(loginBean.getInfo().getUsername());
                    SharePreferenceMethodUtils.putShareName(loginBean.getInfo().getName());
                    SharePreferenceMethodUtils.putShareTelPhone(loginBean.getInfo().getTelPhone());
                    SharePreferenceMethodUtils.putShareAvatar(loginBean.getInfo().getSignPhoto());
                    SharePreferenceMethodUtils.putUserProvince(loginBean.getInfo().getProvince());
                    SharePreferenceMethodUtils.putUserCity(loginBean.getInfo().getCity());
                    SharePreferenceMethodUtils.putShareUserType(loginBean.getInfo().getUserType());

                    SharePreferenceMethodUtils.putPassWord("");
                    // Same default-address choice as in WxBindPhone: the first entry with
                    // isDefault 1, else entry 0, else every key reset to "".
                    if (loginBean.getInfo().getUserAddress() == null || loginBean.getInfo().getUserAddress().size() <= 0 ) {
                        SharePreferenceMethodUtils.putShareUserDefaultAddress("");
                        SharePreferenceMethodUtils.putShareUserDefaultLNG("");
                        SharePreferenceMethodUtils.putShareUserDefaultLAT("");
                        SharePreferenceMethodUtils.putShareUserDefaultDeliveryName("");
                        SharePreferenceMethodUtils.putShareUserDefaultDeliveryID("");
                        SharePreferenceMethodUtils.putShareUserDefaultDeliveryPhone("");
                    }else {
                        boolean needDefault = false;
                        for (int i = 0; i < loginBean.getInfo().getUserAddress().size(); i++) {
                            if (loginBean.getInfo().getUserAddress().get(i) != null && 1 -loginBean.getInfo().getUserAddress().get(i).getIsDefault() == 0) {  // 1是默认
                                SharePreferenceMethodUtils.putShareUserDefaultAddress(loginBean.getInfo().getUserAddress().get(i).getAddress());

                                String lng = loginBean.getInfo().getUserAddress().get(i).getLng()+"";
                                String lat = loginBean.getInfo().getUserAddress().get(i).getLat()+"";
                                SharePreferenceMethodUtils.putShareUserDefaultLNG(lng);
                                SharePreferenceMethodUtils.putShareUserDefaultLAT(lat);

                                SharePreferenceMethodUtils.putShareUserDefaultDeliveryID(""+loginBean.getInfo().getUserAddress().get(i).getId());
                                SharePreferenceMethodUtils.putShareUserDefaultDeliveryName(loginBean.getInfo().getUserAddress().get(i).getBuyer());
                                SharePreferenceMethodUtils.putShareUserDefaultDeliveryPhone(loginBean.getInfo().getUserAddress().get(i).getTelephone());
                                needDefault = true;
                                break;
                            }
                        }
                        // 没有默认,又返回了地址,默认选中第一条
                        if (!needDefault && loginBean.getInfo().getUserAddress().get(0) != null) {
                            SharePreferenceMethodUtils.putShareUserDefaultAddress(loginBean.getInfo().getUserAddress().get(0).getAddress());

                            String lng = loginBean.getInfo().getUserAddress().get(0).getLng()+"";
                            String lat = loginBean.getInfo().getUserAddress().get(0).getLat()+"";
                            SharePreferenceMethodUtils.putShareUserDefaultLNG(lng);
                            SharePreferenceMethodUtils.putShareUserDefaultLAT(lat);

                            SharePreferenceMethodUtils.putShareUserDefaultDeliveryID(""+loginBean.getInfo().getUserAddress().get(0).getId());
                            SharePreferenceMethodUtils.putShareUserDefaultDeliveryName(loginBean.getInfo().getUserAddress().get(0).getBuyer());
                            SharePreferenceMethodUtils.putShareUserDefaultDeliveryPhone(loginBean.getInfo().getUserAddress().get(0).getTelephone());
                        }

                    }

                    // With a non-empty HongBao extra, the screen posts key 68 and just closes.
                    // Otherwise it posts key 7, opens the main screen through LoginUtils.gotoMain,
                    // posts key 7 a second time and closes.
                    if (!TextUtils.isEmpty(getIntent().getStringExtra(EXTRA_CODE.S_HONG_BAO))) {
                        EventBus.getDefault().post(new CommonEvent(68));
                        finish();
                    } else {
                        EventBus.getDefault().post(new CommonEvent(7));
                        LoginUtils.gotoMain(RegisterActivityV2.this);
                        EventBus.getDefault().post(new CommonEvent(7));
                        finish();
                    }
                } else {
                    // The server's error text is shown and the form stays as typed.
                    ToastUtil.showToast(mContext, loginBean.getError());
                }
                sysCommon.hideProgressDialog();
            }

            @Override
            public void onFailure(HttpException arg0, String arg1) {
                ToastUtil.showToast(mContext, com.eltalin.common.R.string.Network_connection_error);
            }
        });
    }
    /**
     * 获取短信验证码
     */

    private void getUserTelPwdCode() {
        // Maps type to the code endpoint: EDIT and FIND use the password code, SMS_LOGIN and
        // WX_LOGIN share the login code, LOGOUT has its own, and everything else uses the register
        // code.
        if (!TextUtils.isEmpty(edit_username.getText())) {
            switch (type) {
                case EXTRA_CODE_TYPE.EDIT:
                    getFindPswCode();
                    break;
                case EXTRA_CODE_TYPE.FIND:
                    getFindPswCode();
                    break;
                case EXTRA_CODE_TYPE.SMS_LOGIN:
                    getLoginCode();
                    break;
                case EXTRA_CODE_TYPE.WX_LOGIN:
                    getLoginCode();
                    break;
                case EXTRA_CODE_TYPE.LOGOUT:
                    getLogoutTelCode();
                    break;
                default:
                    getRegTelCode();
                    break;
            }
        }
    }
    //注册获取验证码
    private void getRegTelCode() {
        // Sends the prefixed phone plus countryNum as its own argument. Only status 1 starts the
        // countdown, so a rejected request leaves the label idle and tappable.
        String username = getCountyNum();
        ApiHomeActions.getUserRegisterGetTelCode(username, countryNum,
                new RequestCallBack<String>() {

                    @Override
                    public void onSuccess(
                            ResponseInfo<String> responseInfo) {
                        LogUtils.eTag("注册验证码", responseInfo.result);

                        String result = responseInfo.result;
                        DebugUtils.print(result);
                        if (!StringUtils.isEmpty(result)) {

                            Gson gson = new Gson();
                            CommonRequestResultBean commonRequestResultBean = gson.fromJson(result, CommonRequestResultBean.class);
                            // 判断成功与否
                            if (commonRequestResultBean.getStatus() == 1) {
                                initYXM();
                            } else {
                                // 报错提示
                                ToastUtil.showToast(RegisterActivityV2.this, commonRequestResultBean.getError());
                            }
                        }
                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                        LogUtils.eTag("注册验证码失败", s);
                        DebugUtils.print(e.toString() + "," + e.getExceptionCode());
                        ToastUtil.showToast(mContext,
                                com.eltalin.common.R.string.Network_connection_error);
                    }
                });
    }
    /**
    * 注销验证码
    */
private void getLogoutTelCode() {
    // Same pattern for the Logout code: prefixed phone plus countryNum, with the countdown started
    // only on status 1.
    String username = getCountyNum();
    ApiHomeActions.getLogoutGetTelCode(username, countryNum,
            new RequestCallBack<String>() {

                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {

                    String result = responseInfo.result;
                    DebugUtils.print(result);
                    if (!StringUtils.isEmpty(result)) {

                        Gson gson = new Gson();
                        CommonRequestResultBean commonRequestResultBean = gson.fromJson(result, CommonRequestResultBean.class);
                        // 判断成功与否
                        if (commonRequestResultBean.getStatus() == 1) {
                            initYXM();
                        } else {
                            // 报错提示
                            ToastUtil.showToast(RegisterActivityV2.this, commonRequestResultBean.getError());
                        }
                    }
                }

                @Override
                public void onFailure(HttpException e, String arg1) {

                    DebugUtils.print(e.toString() + "," + e.getExceptionCode());
                    ToastUtil.showToast(mContext,
                            com.eltalin.common.R.string.Network_connection_error);
                }
            });
}
    //修改密码获取验证码
    private void getFindPswCode() {
        // Used for both FIND and EDIT; on status 1 it starts the countdown like the other code
        // requests.
        String username = getCountyNum();
        ApiHomeActions.getPswTelCode(username, countryNum,
                new RequestCallBack<String>() {

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {

                        String result = responseInfo.result;
                        DebugUtils.print(result);
                        if (!StringUtils.isEmpty(result)) {

                            Gson gson = new Gson();
                            CommonRequestResultBean commonRequestResultBean = gson.fromJson(result, CommonRequestResultBean.class);
                            // 判断成功与否
                            if (commonRequestResultBean.getStatus() == 1) {

                                initYXM();
                            } else {
                                // 报错提示
                                ToastUtil.showToast(RegisterActivityV2.this, commonRequestResultBean.getError());
                            }
                        }
                    }

                    @Override
                    public void onFailure(HttpException e, String arg1) {

                        DebugUtils.print(e.toString() + "," + e.getExceptionCode());
                        ToastUtil.showToast(mContext,
                                com.eltalin.common.R.string.Network_connection_error);
                    }
                });
    }

    //验证码登录获取验证码
    private void getLoginCode(){
        // Shared by SMS login and Wx binding. Here the phone is prefixed, unlike the later
        // WxBindPhone request, which sends it raw.
        String phone = getCountyNum();
        ApiMineActions.getLoginCode(phone, countryNum, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {

                String result = responseInfo.result;
                DebugUtils.print(result);
                if (!StringUtils.isEmpty(result)) {

                    Gson gson = new Gson();
                    CommonRequestResultBean commonRequestResultBean = gson.fromJson(result, CommonRequestResultBean.class);
                    // 判断成功与否
                    if (commonRequestResultBean.getStatus() == 1) {

                        initYXM();
                    } else {
                        // 报错提示
                        ToastUtil.showToast(mContext, commonRequestResultBean.getError());
                    }
                }
            }

            @Override
            public void onFailure(HttpException e, String arg1) {

                DebugUtils.print(e.toString() + "," + e.getExceptionCode());
                ToastUtil.showToast(mContext,
                        com.eltalin.common.R.string.Network_connection_error);
            }
        });
    }

    /**
     * 手机号/新密码信息校验
     *
     * @return boolean
     */
    private boolean validate() {

        // SMS_LOGIN needs only a non-empty trimmed code. LOGOUT needs a code and then a user name,
        // checked in that order so the code toast wins. Every other mode needs phone and password,
        // and the code is left for the server to judge.
        if (EXTRA_CODE_TYPE.SMS_LOGIN.equals(type)) {
            String identify = edit_code.getText().toString().trim();
            if (ValidateUtil.isNull(identify)) {
                ToastUtil.showToast(mContext, getResources().getString(com.eltalin.common.R.string.Verification_Code));
                return false;
            }
        }else  if (EXTRA_CODE_TYPE.LOGOUT.equals(type)){
            String identify = edit_code.getText().toString().trim();
            if (ValidateUtil.isNull(identify)) {
                ToastUtil.showToast(mContext, getResources().getString(com.eltalin.common.R.string.Verification_Code));
                return false;
            }
            String username = edit_username.getText().toString().trim();
            if (ValidateUtil.isNull(username)) {
                ToastUtil.showToast(mContext, getResources().getString(com.eltalin.common.R.string.User_name_cannot_be_empty));
                return false;
            }
        } else {
            String name = edit_username.getText().toString().trim();

            if (ValidateUtil.isNull(name)
                    || ValidateUtil.isNull(edit_userpassword.getText()
                    .toString().trim())) {
                ToastUtil.showToast(mContext, getResources().getString(com.eltalin.common.R.string.Username_password_cannot_empty));
                return false;
            }
        }
        return true;
    }

    /**
     * EventBus calls methods with this name on the main thread for posted CommonEvent objects
     * while the activity is registered. Only key 56 is handled here.
     */
    public void onEventMainThread(CommonEvent event) {
        switch (event.getKey()) {
            case 56:
                // Both strings must be non-empty: value is the country name shown in tv_country
                // and otherValue is the prefix. Picking the China string clears countryNum, so
                // phones are then sent without a prefix.
                if (!TextUtils.isEmpty(event.getValue()) && !TextUtils.isEmpty(event.getOtherValue())){
                    tv_country.setText(event.getValue());
                    country = event.getValue();
                    if (event.getValue().equals(getResources().getString(com.eltalin.common.R.string.China))){
                        countryNum = "";
                    }else {
                        countryNum = event.getOtherValue();
                    }
                }
                break;
        }
    }

    /**
     * Builds the phone sent to the server. The field text is not trimmed here.
     */
    private String getCountyNum() {
        String username = edit_username.getText().toString();
        if ("1".equals(SharePreferenceMethodUtils.getIsShowInternational())){
            // Only in international mode, and only for the Australia, Cambodia or Laos names, one
            // leading "0" is dropped before the prefix is added. Trace: country Australia,
            // countryNum "61", field "0412345678" gives "61412345678"; for other countries the
            // zero is kept, and with the flag off the text is returned unchanged.
            if (!TextUtils.isEmpty(country) && (country.equals(getResources().getString(com.eltalin.common.R.string.Australia)) || country.equals(getResources().getString(com.eltalin.common.R.string.Cambodia)) || country.equals(getResources().getString(com.eltalin.common.R.string.Laos))) && username.startsWith("0")) {
                username = username.substring(1, username.length());
            }
            username = countryNum  + username;
        }
        return username;
    }

    @Override
    protected void onDestroy() {
        // Unregisters the subscription made in onCreate so events stop reaching a destroyed
        // activity.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        // iv_back and tv_back both go back; only one of them is wired, depending on the layout.
        // ll_country opens the country list without reading a result: tv_country and countryNum
        // change only when a key-56 event arrives. The three agreement links fetch agreement kinds
        // 1, 5 and 4.
        switch (v.getId()){
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.ll_country:
                Intent intent1 =new Intent(mContext, ContryListActivity.class);
                startActivity(intent1);
                break;
            case R.id.tv_reg:
                getRichText(1);

                break;
            case R.id.tv_changeLanguage:
                Intent intent=new Intent(this,LanguageActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_agreement:
                getRichText(5);
                break;
            case R.id.tv_privacy_agreement:
                getRichText(4);
                break;
            case R.id.tv_back:
                onBackPressed();
                break;
        }
    }
}
