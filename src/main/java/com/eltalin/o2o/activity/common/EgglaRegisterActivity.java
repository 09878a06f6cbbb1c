/*
 * Drives one phone-and-SMS-code screen that registers a user, logs in by SMS code, binds a WeChat
 * account to a phone, resets or changes a password, or closes an account, depending on the "type"
 * intent extra. The code button runs a type-specific code request. Only when the server answers
 * status 1 does it start a 60 second countdown that blocks further requests. The main button runs
 * validate() and then the type-specific submit call, and every phone sent, except in the WeChat
 * bind, first passes through getCountyNum(). Successful login and bind copy the returned profile
 * and a default delivery address into SharePreferenceMethodUtils before leaving the screen. The
 * activity stays registered with EventBus from onCreate until onDestroy.
 */
package com.eltalin.o2o.activity.common;

import android.content.Context;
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
import com.eltalin.baidushenghuo.api.ApiHomeActions;
import com.eltalin.baidushenghuo.api.ApiMineActions;
import com.eltalin.baidushenghuo.bean.CommonRequestResultBean;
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
import com.eltalin.o2o.utils.LoginUtils;
import com.eltalin.o2o.utils.WebViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import de.greenrobot.event.EventBus;

/**
 * Receives clicks only for the back button and the three agreement links; the code and submit
 * buttons get their own anonymous listeners in initListener.
 */
public class EgglaRegisterActivity extends BaseActivity implements View.OnClickListener {

    private ImageView iv_back;
    private Button btn_login;
    private TextView txt_code;
    /**
     * tv_reg, tv_agreement and tv_privacy_agreement each open a rich-text document fetched from
     * the server; the number each one requests is set in onClick.
     */
    private TextView tv_reg, tv_privacy_agreement, tv_agreement;
    /**
     * edit_username holds the phone number, edit_userpassword the password sent by register and
     * the password calls, and edit_code the SMS code, which the watchers treat as complete at
     * exactly 6 characters.
     */
    private EditText edit_username, edit_userpassword, edit_code, edit_userpassword1;

    private LinearLayout ll_agreement, ll_agreement_reg;
    private SharePreferenceUtils sharePreferenceUtils;

    private String identifyCode = "";
    /**
     * Read once from the EXTRA_CODE.S_TYPE extra; it selects which code request and which submit
     * call run, which fields validate() demands, and which rule the code watcher uses to colour
     * the button.
     */
    private String type = "";
    /**
     * countryNum is put in front of the phone by getCountyNum and is also sent as its own argument
     * with every code request; country only decides whether a leading zero is dropped first.
     */
    private String countryNum = "";
    private String country = "";

    /**
     * Holds the detail content of the last agreement opened by getRichText.
     */
    private String richText = "";

    /**
     * Intent extra keys this screen reads: S_PHONE and S_TYPE in initData, S_HONG_BAO in
     * loginByCode, and the WeChat profile keys in WxBindPhone.
     */
    public class EXTRA_CODE {
        public static final String S_PHONE = "phone";
        public static final String S_TYPE = "type";
        public static final String S_HONG_BAO = "HongBao";//线下红包登录使用
        //第三方绑定手机时，需要保存微信用户的数据
        public static final String S_WX_OPEN_ID = "wxOpenId";
        public static final String S_WX_SIGN_PHOTO = "wxSignPhoto";
        public static final String S_WX_NAME = "wxName";
        public static final String S_WX_CITY = "wxCity";
        public static final String S_WX_SEX = "wxSex";

    }

    /**
     * Values expected in the S_TYPE extra. The switches compare them case-sensitively, and
     * REGISTER has no case of its own, so it reaches register() and getRegTelCode() through the
     * default branches like any unlisted value.
     */
    public class EXTRA_CODE_TYPE {
        public static final String WX_LOGIN = "WxLogin";
        public static final String SMS_LOGIN = "smslogin"; //短信登录
        public static final String FIND = "find";  //找回密码
        public static final String EDIT = "edit"; //修改密码
        public static final String REGISTER = "register"; //注册
        public static final String LOGOUT = "Logout"; //注销
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView looks up views, initData needs those views to
        // fill in the phone, and listeners are attached last because they read both.
        setContentView(R.layout.activity_register_eggla);
        SystemBarTintManagerV2.setTranslucentStatus(this);
        // Paired with the unregister in onDestroy, so the bus holds no reference to this activity
        // once it is gone.
        EventBus.getDefault().register(this);
        initView();
        initData();
        initListener();
    }

    @Override
    public void initView() {
        edit_username = findViewById(R.id.edit_username);
        edit_userpassword = findViewById(R.id.edit_userpassword);
        edit_userpassword1 = findViewById(R.id.edit_userpassword1);
        txt_code = findViewById(R.id.txt_code);
        iv_back = findViewById(R.id.iv_back);
        tv_privacy_agreement = findViewById(R.id.tv_privacy_agreement);
        tv_reg = findViewById(R.id.tv_reg);
        tv_agreement = findViewById(R.id.tv_agreement);
        edit_code = findViewById(R.id.edit_code);
        btn_login = findViewById(R.id.btn_login);

        ll_agreement = findViewById(R.id.ll_agreement);
        ll_agreement_reg = findViewById(R.id.ll_agreement_reg);

        // txt_code and btn_login are left out here because initListener gives them their own
        // listeners later, which would replace this one anyway.
        iv_back.setOnClickListener(this);
        tv_reg.setOnClickListener(this);
        tv_agreement.setOnClickListener(this);
        tv_privacy_agreement.setOnClickListener(this);
    }

    @Override
    public void initData() {
        sharePreferenceUtils = new SharePreferenceUtils(this);
        // Exceptions while reading the extras are swallowed, so a problem only leaves the fields
        // as they were. When a phone extra is given, it pre-fills the phone field so the user only
        // has to enter the code.
        try {
            type = getIntent().getStringExtra(EXTRA_CODE.S_TYPE);
            edit_username.setText(getIntent().getStringExtra(EXTRA_CODE.S_PHONE));
        } catch (Exception e) {
        }
    }

    /**
     * Starts the countdown on txt_code after a code was sent. Text and tag start at 60, and each
     * second a runnable lowers the tag by one and shows the seconds left. When the lowered value
     * reaches 0, the text returns to the Get_verification_code label, which ends the loop and lets
     * the click handler request again. Trace: after one second the tag is 59 and the text shows
     * 59; at the tick where the tag is 1, time becomes 0 and the label comes back, about 60
     * seconds in.
     */
    private void initYXM() {
        txt_code.setText(getResources().getString(com.eltalin.common.R.string.Left) + "60" + getResources().getString(com.eltalin.common.R.string.Seconds));
        // The tag is the real counter; the text is only display, and the runnable reads the tag
        // back on every tick.
        txt_code.setTag(60);
        myHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // If the label has already been put back, the runnable does nothing and does not
                // repost, so the chain ends.
                if (!txt_code.getText().toString().equalsIgnoreCase(getResources().getString(com.eltalin.common.R.string.Get_verification_code))) {
                    int time = Integer.parseInt(String.valueOf(txt_code.getTag())) - 1;
                    if (time == 0) {
                        txt_code.setText(com.eltalin.common.R.string.Get_verification_code);
                    } else {
                        // The text is built from the old tag minus one before the tag itself is
                        // lowered, so after these two lines text and tag show the same number.
                        txt_code.setText(getResources().getString(com.eltalin.common.R.string.Left) + String.valueOf(Integer.parseInt(String.valueOf(txt_code.getTag())) - 1) + getResources().getString(com.eltalin.common.R.string.Seconds));
                        txt_code.setTag(Integer.parseInt(String.valueOf(txt_code.getTag())) - 1);
                        // Reposting only in this branch keeps the countdown alive; reaching 0
                        // simply stops posting.
                        myHandler.postDelayed(this, 1000);
                    }

                }
            }
        }, 1000);
    }

    /**
     * Wires the code button, the submit button and three text watchers. It must run after initView
     * because every listener reads the views found there, and it reads the type that initData set.
     */
    public void initListener() {
        txt_code.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Trimmed for these checks, but the request later reads the untrimmed field text
                // through getCountyNum.
                String strPhone = edit_username.getText().toString().trim();
                if (ValidateUtil.isNull(strPhone)) {
                    ToastUtil.showToast(mContext, com.eltalin.common.R.string.User_phone_number_can_not_be_empty);
                } else if (strPhone.length() < 8) {
                    ToastUtil.showToast(mContext, com.eltalin.common.R.string.User_phone_number_not_enough);
                } else if (txt_code.getText().toString().trim().equalsIgnoreCase(getResources().getString(com.eltalin.common.R.string.Get_verification_code))) {
                    getUserTelPwdCode();
                }
            }
        });

        btn_login.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Closes the keyboard before validation, so it is gone whatever the outcome.
                hideEditInput();
                if (validate()) {
                    // Each submit type has its own endpoint: FIND and EDIT share modifyPassword,
                    // and any value not listed registers.
                    switch (type) {
                        case EXTRA_CODE_TYPE.WX_LOGIN:
                            WxBindPhone();
                            break;
                        case EXTRA_CODE_TYPE.SMS_LOGIN:
                            loginByCode();
                            break;
                        case EXTRA_CODE_TYPE.FIND: //找回密码
                        case EXTRA_CODE_TYPE.EDIT: //修改密码
                            modifyPassword();
                            break;
                        case EXTRA_CODE_TYPE.LOGOUT: //注销
                            Logout();
                            break;
                        default:
                            register();
                            break;
                    }
                }
            }
        });


        // The three watchers only switch the button background between the common and disabled
        // shapes. btn_login stays clickable either way, and validate() does the actual checking.
        edit_userpassword.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

                // Example: with a phone and a password entered and a 5-character code, the
                // disabled shape stays; typing the sixth code character makes this check pass and
                // switches to the common shape.
                if (edit_username.getText().toString().length() > 0 && edit_userpassword.getText().toString().length() > 0 && edit_code.getText().toString().length() == 6) {
                    btn_login.setBackgroundResource(R.drawable.shape_btn_common);
                } else {
                    btn_login.setBackgroundResource(R.drawable.shape_btn_disable);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

            }

            @Override
            public void afterTextChanged(Editable arg0) {
            }
        });

        // Same rule as the password watcher, run again when the phone changes; both of these
        // watchers require a password whatever the type.
        edit_username.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

                if (edit_username.getText().toString().length() > 0 && edit_userpassword.getText().toString().length() > 0 && edit_code.getText().toString().length() == 6) {
                    btn_login.setBackgroundResource(R.drawable.shape_btn_common);
                } else {
                    btn_login.setBackgroundResource(R.drawable.shape_btn_disable);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            }

            @Override
            public void afterTextChanged(Editable arg0) {
            }
        });

        edit_code.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

                // SMS login and account closing ask for no password, so only the phone and a
                // 6-character code count for them here.
                if (EXTRA_CODE_TYPE.SMS_LOGIN.equals(type) || EXTRA_CODE_TYPE.LOGOUT.equals(type)) {
                    if (edit_username.getText().toString().length() > 0 && edit_code.getText().toString().length() == 6) {
                        btn_login.setBackgroundResource(R.drawable.shape_btn_common);
                    } else {
                        btn_login.setBackgroundResource(R.drawable.shape_btn_disable);
                    }
                } else {
                    if (edit_username.getText().toString().length() > 0 && edit_userpassword.getText().toString().length() > 0 && edit_code.getText().toString().length() == 6) {
                        btn_login.setBackgroundResource(R.drawable.shape_btn_common);
                    } else {
                        btn_login.setBackgroundResource(R.drawable.shape_btn_disable);
                    }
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

    /**
     * peekDecorView returns null when the window has no decor view yet. In that case there is no
     * window token to hide the keyboard from, and the call is skipped.
     */
    protected void hideEditInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View v = getWindow().peekDecorView();
        if (null != v) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }

    }

    /**
     * Built with the no-argument constructor while the activity is constructed, so it posts to the
     * main thread's looper. initYXM only uses it for postDelayed, and handleMessage adds nothing
     * to the default.
     */
    private Handler myHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };


    /**
     * 获取富文本消息获取接口
     */
    private void getRichText(int type) {
        // The int type is sent as a string together with the sysCustomer resource string. On
        // status 1, the first returned item's content and title open in a local web view, and an
        // empty list shows No_agreement. Other statuses and network failures show nothing.
        ApiMineActions.getRichText("" + type, getResources().getString(R.string.sysCustomer), new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Gson gson = new Gson();
                RichTextBean bean = gson.fromJson(responseInfo.result, RichTextBean.class);
                if (1 == bean.getStatus()) {
                    if (bean.getData() != null && bean.getData().size() > 0) {
                        // Only the first item of the returned list is used, even when several come
                        // back.
                        richText = bean.getData().get(0).getDetailContent();
                        WebViewUtils.openLocalWebView(mContext, richText, bean.getData().get(0).getTitle(), "", "richText");
                    } else {
                        ToastUtil.showToast(mContext, getResources().getString(R.string.No_agreement));
                    }
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
            }
        });
    }


    /**
     * 注册接口用户注册
     */
    private void register() {
        // Shows the progress dialog that both callbacks below hide again.
        sysCommon.showProgressDialog(EgglaRegisterActivity.this);
        String username = "";
        // Sends the country-adjusted phone, while the success event below carries the raw field
        // text.
        username = getCountyNum();
        String province = SharePreferenceMethodUtils.getUserSelectProvince();
        String city = SharePreferenceMethodUtils.getUserSelectCity("");
        // This local country shadows the field of the same name, so the saved district has no
        // effect on getCountyNum's check.
        String country = SharePreferenceMethodUtils.getUserSelectDistrict();

        // Province and city names pass through sysCommon's converters before being sent; the
        // district is sent as stored.
        city = sysCommon.convertSHI(city);
        province = sysCommon.convertSHENG(province);
        LogUtils.eTag("注册地址", province, city, country);

        ApiHomeActions.userRegisterByTelCode(username, edit_code.getText().toString(), edit_userpassword.getText().toString(),
                province, city, country, new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        LogUtils.eTag("注册信息", responseInfo.result);
                        String result = responseInfo.result;
                        DebugUtils.print(result);
                        // An empty body skips all handling without a toast, but the dialog is
                        // still hidden below.
                        if (!StringUtils.isEmpty(result)) {
                            Gson gson = new Gson();
                            CommonRequestResultBean commonRequestResultBean =
                                    gson.fromJson(result, CommonRequestResultBean.class);
                            if (commonRequestResultBean.getStatus() == 1) {
                                ToastUtil.showToast(EgglaRegisterActivity.this, com.eltalin.common.R.string.login_was_successful);
                                // Posts event key 6 with the phone and password as typed, for
                                // other subscribers; this activity's own onEventMainThread does
                                // nothing with it. onBackPressed then leaves the screen.
                                EventBus.getDefault().post(new CommonEvent(6, edit_username.getText().toString(), edit_userpassword.getText().toString()));
                                onBackPressed();
                            } else {
                                ToastUtil.showToast(EgglaRegisterActivity.this, commonRequestResultBean.getError());
                            }
                        }
                        // Reached whether or not the body was empty, so the dialog is dismissed
                        // after every response.
                        sysCommon.hideProgressDialog();
                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                        DebugUtils.print(e.toString() + "," + e.getExceptionCode());
                        sysCommon.hideProgressDialog();
                        ToastUtil.showToast(mContext, com.eltalin.common.R.string.Network_connection_error);
                    }
                });
    }

    /**
     * 手机注销处理
     */
    private void Logout() {
        // Sends only the adjusted phone and the code. Status 1 shows success and leaves the
        // screen, and any other status shows the server's error text.
        sysCommon.showProgressDialog(EgglaRegisterActivity.this);
        String username = "";
        username = getCountyNum();
        ApiHomeActions.Logout(username, edit_code.getText().toString(), new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                DebugUtils.print(result);
                if (!StringUtils.isEmpty(result)) {
                    Gson gson = new Gson();
                    CommonRequestResultBean commonRequestResultBean =
                            gson.fromJson(result, CommonRequestResultBean.class);
                    if (commonRequestResultBean.getStatus() == 1) {
                        ToastUtil.showToast(EgglaRegisterActivity.this, com.eltalin.common.R.string.success);
                        onBackPressed();
                    } else {
                        ToastUtil.showToast(EgglaRegisterActivity.this, commonRequestResultBean.getError());
                    }
                }
                sysCommon.hideProgressDialog();
            }

            @Override
            public void onFailure(HttpException e, String s) {
                // The dialog is hidden before the toast on network failure as well, so the screen
                // is usable again.
                sysCommon.hideProgressDialog();
                ToastUtil.showToast(mContext, com.eltalin.common.R.string.Network_connection_error);
            }
        });
    }

    /**
     * 修改密码/重置密码
     */
    private void modifyPassword() {
        // Serves both FIND and EDIT with the same request of phone, code and new password. Unlike
        // register and Logout, it shows no progress dialog.
        String username = "";
        username = getCountyNum();
        ApiHomeActions.modifyPsw(username, edit_code.getText().toString(), edit_userpassword.getText().toString(),
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        String result = responseInfo.result;
                        DebugUtils.print(result);
                        if (!StringUtils.isEmpty(result)) {
                            Gson gson = new Gson();
                            CommonRequestResultBean commonRequestResultBean =
                                    gson.fromJson(result, CommonRequestResultBean.class);
                            // Only status 1 leaves the screen; any other status keeps it open with
                            // the server's error, so the user can correct the code and try again.
                            if (commonRequestResultBean.getStatus() == 1) {

                                ToastUtil.showToast(EgglaRegisterActivity.this, getResources().getString(com.eltalin.common.R.string.Successfully_modified));
                                onBackPressed();
                            } else {
                                ToastUtil.showToast(EgglaRegisterActivity.this, commonRequestResultBean.getError());
                            }
                        }
                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                        ToastUtil.showToast(mContext, com.eltalin.common.R.string.Network_connection_error);
                    }
                });
    }

    /***
     * 绑定手机号
     */
    private void WxBindPhone() {
        // The WeChat profile comes from extras the caller supplied, not from this screen; any key
        // that was not supplied reads as null and is sent as such.
        String wxOpenId = getIntent().getStringExtra(EXTRA_CODE.S_WX_OPEN_ID);
        String signPhoto = getIntent().getStringExtra(EXTRA_CODE.S_WX_SIGN_PHOTO);
        String name = getIntent().getStringExtra(EXTRA_CODE.S_WX_NAME);
        String city = getIntent().getStringExtra(EXTRA_CODE.S_WX_CITY);
        String sex = getIntent().getStringExtra(EXTRA_CODE.S_WX_SEX);

        // Sends the phone field as typed, without the getCountyNum adjustment the other calls use.
        ApiHomeActions.WxBindPhone(wxOpenId, edit_username.getText().toString(), edit_code.getText().toString(), signPhoto, name,
                city, sex, new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        String result = responseInfo.result;
                        DebugUtils.print("微信绑定手机号 " + result);
                        if (!StringUtils.isEmpty(result)) {
                            Gson gson = new Gson();
                            WxBindBean bean = gson.fromJson(result, WxBindBean.class);
                            // Status 1 without an info object shows the toast and returns with the
                            // screen still open and nothing saved.
                            if (bean.getStatus() == 1) {
                                ToastUtil.showToast(EgglaRegisterActivity.this, getResources().getString(com.eltalin.common.R.string.success));
                                if (null == bean.getInfo()) {
                                    ToastUtil.showToast(mContext, com.eltalin.common.R.string.not_get_information);
                                    return;
                                }
                                //保存用户信息
                                SharePreferenceMethodUtils.putAccessToken(bean.getInfo().getToken());
                                SharePreferenceMethodUtils.putShareUserName(bean.getInfo().getUsername());
                                //名称为空则使用微信名称
                                if (!TextUtils.isEmpty(bean.getInfo().getName())) {
                                    SharePreferenceMethodUtils.putShareName(bean.getInfo().getName());
                                } else {
                                    SharePreferenceMethodUtils.putShareName(name);
                                }
                                SharePreferenceMethodUtils.putShareTelPhone(bean.getInfo().getTelPhone());
                                //头像为空则使用微信头像
                                if (!TextUtils.isEmpty(bean.getInfo().getSignPhoto())) {
                                    SharePreferenceMethodUtils.putShareAvatar(bean.getInfo().getSignPhoto());
                                } else {
                                    SharePreferenceMethodUtils.putShareAvatar(signPhoto);
                                }
                                SharePreferenceMethodUtils.putUserProvince(bean.getInfo().getProvince());
                                SharePreferenceMethodUtils.putUserCity(bean.getInfo().getCity());
                                SharePreferenceMethodUtils.putShareUserType(bean.getInfo().getUserType());
                                // The saved password is set empty, since this login supplied none.
                                SharePreferenceMethodUtils.putPassWord("");
                                // Chooses the default delivery address: the first non-null entry
                                // whose isDefault is 1 (tested as 1 - isDefault == 0), otherwise
                                // entry 0. With isDefault values 0, 1, 1, the second entry is
                                // saved and the loop stops there.
                                if (null != bean.getInfo().getUserAddress() && bean.getInfo().getUserAddress().size() > 0) {
                                    boolean hasDefaultAddress = false;
                                    for (int i = 0; i < bean.getInfo().getUserAddress().size(); i++) {
                                        if (null != bean.getInfo().getUserAddress().get(i) && 1 - bean.getInfo().getUserAddress().get(i).getIsDefault() == 0) {
                                            hasDefaultAddress = true;
                                            SharePreferenceMethodUtils.putShareUserDefaultAddress(bean.getInfo().getUserAddress().get(i).getAddress());
                                            String lng = bean.getInfo().getUserAddress().get(i).getLng() + "";
                                            String lat = bean.getInfo().getUserAddress().get(i).getLat() + "";
                                            SharePreferenceMethodUtils.putShareUserDefaultLNG(lng);
                                            SharePreferenceMethodUtils.putShareUserDefaultLAT(lat);
                                            SharePreferenceMethodUtils.putShareUserDefaultDeliveryID(bean.getInfo().getUserAddress().get(i).getId() + "");
                                            SharePreferenceMethodUtils.putShareUserDefaultDeliveryName(bean.getInfo().getUserAddress().get(i).getBuyer());
                                            SharePreferenceMethodUtils.putShareUserDefaultDeliveryPhone(bean.getInfo().getUserAddress().get(i).getTelephone());
                                            break;
                                        }
                                    }
                                    if (!hasDefaultAddress) {
                                        // Fallback to the first entry, provided it is not null; if
                                        // it is null, the previously stored address values are
                                        // left unchanged.
                                        if (bean.getInfo().getUserAddress().get(0) != null) {
                                            SharePreferenceMethodUtils.putShareUserDefaultAddress(bean.getInfo().getUserAddress().get(0).getAddress());
                                            String lng = bean.getInfo().getUserAddress().get(0).getLng() + "";
                                            String lat = bean.getInfo().getUserAddress().get(0).getLat() + "";
                                            SharePreferenceMethodUtils.putShareUserDefaultLNG(lng);
                                            SharePreferenceMethodUtils.putShareUserDefaultLAT(lat);
                                            SharePreferenceMethodUtils.putShareUserDefaultDeliveryID(bean.getInfo().getUserAddress().get(0).getId() + "");
                                            SharePreferenceMethodUtils.putShareUserDefaultDeliveryName(bean.getInfo().getUserAddress().get(0).getBuyer());
                                            SharePreferenceMethodUtils.putShareUserDefaultDeliveryPhone(bean.getInfo().getUserAddress().get(0).getTelephone());
                                        }
                                    }
                                } else {
                                    // No address list, or an empty one: all six default-address
                                    // values are set empty, so no earlier values remain.
                                    SharePreferenceMethodUtils.putShareUserDefaultAddress("");
                                    SharePreferenceMethodUtils.putShareUserDefaultLNG("");
                                    SharePreferenceMethodUtils.putShareUserDefaultLAT("");
                                    SharePreferenceMethodUtils.putShareUserDefaultDeliveryName("");
                                    SharePreferenceMethodUtils.putShareUserDefaultDeliveryID("");
                                    SharePreferenceMethodUtils.putShareUserDefaultDeliveryPhone("");
                                }
                                // Opens the main screen, posts event key 7 and closes this
                                // activity, so back does not return here.
                                LoginUtils.gotoMain(EgglaRegisterActivity.this.mContext);
                                EventBus.getDefault().post(new CommonEvent(7));
                                finish();
                            } else {
                                ToastUtil.showToast(EgglaRegisterActivity.this, bean.getError());
                            }
                        }
                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                        DebugUtils.print(e.toString() + "," + e.getExceptionCode());
                        ToastUtil.showToast(mContext, com.eltalin.common.R.string.Network_connection_error);
                    }
                });
    }

    /**
     * 快速登陆
     */
    private void loginByCode() {
        String username = "";
        username = getCountyNum();
        // Logs in with only the adjusted phone and the code, which is why validate() asks for
        // nothing else in SMS_LOGIN mode.
        ApiMineActions.loginByCode(username, edit_code.getText().toString(), new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {

                DebugUtils.print("登录返回" + responseInfo.result);
                if (responseInfo == null) {
                    ToastUtil.showToast(mContext, com.eltalin.common.R.string.Network_connection_error);
                } else {
                    LoginBean bean = new Gson().fromJson(responseInfo.result, LoginBean.class);
                    // A null bean, which Gson gives for an empty body, is reported like a network
                    // error.
                    if (bean == null) {
                        ToastUtil.showToast(mContext, com.eltalin.common.R.string.Network_connection_error);
                    } else if (1 == bean.getStatus()) {
                        // 登录成功
                        if (null == bean.getInfo()) {
                            ToastUtil.showToast(mContext, com.eltalin.common.R.string.not_get_information);
                            return;
                        }
                        // Unlike WxBindPhone, name and avatar are saved exactly as the server
                        // returned them, with no fallback.
                        SharePreferenceMethodUtils.putAccessToken(bean.getInfo().getToken());
                        SharePreferenceMethodUtils.putShareUserName(bean.getInfo().getUsername());
                        SharePreferenceMethodUtils.putShareName(bean.getInfo().getName());
                        SharePreferenceMethodUtils.putShareTelPhone(bean.getInfo().getTelPhone());
                        SharePreferenceMethodUtils.putShareAvatar(bean.getInfo().getSignPhoto());
                        SharePreferenceMethodUtils.putUserProvince(bean.getInfo().getProvince());
                        SharePreferenceMethodUtils.putUserCity(bean.getInfo().getCity());
                        SharePreferenceMethodUtils.putShareUserType(bean.getInfo().getUserType());
                        SharePreferenceMethodUtils.putPassWord("");
                        // Same default-address choice as in WxBindPhone: the first entry with
                        // isDefault 1, else entry 0, else every field set empty.
                        if (null != bean.getInfo().getUserAddress() && bean.getInfo().getUserAddress().size() > 0) {
                            boolean hasDefaultAddress = false;
                            for (int i = 0; i < bean.getInfo().getUserAddress().size(); i++) {
                                if (null != bean.getInfo().getUserAddress().get(i) && 1 - bean.getInfo().getUserAddress().get(i).getIsDefault() == 0) {
                                    hasDefaultAddress = true;
                                    SharePreferenceMethodUtils.putShareUserDefaultAddress(bean.getInfo().getUserAddress().get(i).getAddress());
                                    String lng = bean.getInfo().getUserAddress().get(i).getLng() + "";
                                    String lat = bean.getInfo().getUserAddress().get(i).getLat() + "";
                                    SharePreferenceMethodUtils.putShareUserDefaultLNG(lng);
                                    SharePreferenceMethodUtils.putShareUserDefaultLAT(lat);
                                    SharePreferenceMethodUtils.putShareUserDefaultDeliveryID(bean.getInfo().getUserAddress().get(i).getId() + "");
                                    SharePreferenceMethodUtils.putShareUserDefaultDeliveryName(bean.getInfo().getUserAddress().get(i).getBuyer());
                                    SharePreferenceMethodUtils.putShareUserDefaultDeliveryPhone(bean.getInfo().getUserAddress().get(i).getTelephone());
                                    break;
                                }
                            }
                            if (!hasDefaultAddress) {
                                if (bean.getInfo().getUserAddress().get(0) != null) {
                                    SharePreferenceMethodUtils.putShareUserDefaultAddress(bean.getInfo().getUserAddress().get(0).getAddress());
                                    String lng = bean.getInfo().getUserAddress().get(0).getLng() + "";
                                    String lat = bean.getInfo().getUserAddress().get(0).getLat() + "";
                                    SharePreferenceMethodUtils.putShareUserDefaultLNG(lng);
                                    SharePreferenceMethodUtils.putShareUserDefaultLAT(lat);
                                    SharePreferenceMethodUtils.putShareUserDefaultDeliveryID(bean.getInfo().getUserAddress().get(0).getId() + "");
                                    SharePreferenceMethodUtils.putShareUserDefaultDeliveryName(bean.getInfo().getUserAddress().get(0).getBuyer());
                                    SharePreferenceMethodUtils.putShareUserDefaultDeliveryPhone(bean.getInfo().getUserAddress().get(0).getTelephone());
                                }
                            }
                        } else {
                            SharePreferenceMethodUtils.putShareUserDefaultAddress("");
                            SharePreferenceMethodUtils.putShareUserDefaultLNG("");
                            SharePreferenceMethodUtils.putShareUserDefaultLAT("");
                            SharePreferenceMethodUtils.putShareUserDefaultDeliveryName("");
                            SharePreferenceMethodUtils.putShareUserDefaultDeliveryID("");
                            SharePreferenceMethodUtils.putShareUserDefaultDeliveryPhone("");
                        }
                        // With the HongBao extra set, only event key 68 is posted and the screen
                        // closes back to its caller. Otherwise event key 7 is posted both before
                        // and after gotoMain opens the main screen.
                        if (!TextUtils.isEmpty(getIntent().getStringExtra(EXTRA_CODE.S_HONG_BAO))) {
                            EventBus.getDefault().post(new CommonEvent(68));
                            finish();
                        } else {
                            EventBus.getDefault().post(new CommonEvent(7));
                            LoginUtils.gotoMain(EgglaRegisterActivity.this);
                            EventBus.getDefault().post(new CommonEvent(7));
                            finish();
                        }
                    } else {
                        // 登录失败
                        ToastUtil.showToast(mContext, bean.getError());
                    }
                    // Runs after every handled response except the early return for missing info.
                    sysCommon.hideProgressDialog();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                ToastUtil.showToast(mContext, com.eltalin.common.R.string.Network_connection_error);
            }
        });
    }

    /**
     * 按类型获取验证码
     */
    private void getUserTelPwdCode() {
        // Picks the code endpoint from type, matching the submit switch: WeChat bind and SMS login
        // share the login code, FIND and EDIT use the password code, LOGOUT has its own, and
        // everything else uses the registration code. An empty phone sends nothing.
        if (!TextUtils.isEmpty(edit_username.getText())) {
            switch (type) {
                case EXTRA_CODE_TYPE.WX_LOGIN:
                case EXTRA_CODE_TYPE.SMS_LOGIN:
                    getLoginCode();
                    break;
                case EXTRA_CODE_TYPE.FIND:
                case EXTRA_CODE_TYPE.EDIT:
                    getFindPswCode();
                    break;
                case EXTRA_CODE_TYPE.LOGOUT: //注销
                    getLogoutTelCode();
                    break;
                default:
                    getRegTelCode();
                    break;
            }
        }
    }

    /**
     * 用户注册获取手机验证码
     */
    private void getRegTelCode() {
        String username = "";
        username = getCountyNum();
        // On status 1 the countdown starts. Any other status shows the server's error and leaves
        // the label as it was, so the button can be pressed again at once.
        ApiHomeActions.getUserRegisterGetTelCode(username, countryNum, new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LogUtils.eTag("注册验证码", responseInfo.result);
                String result = responseInfo.result;
                DebugUtils.print(result);
                if (!StringUtils.isEmpty(result)) {
                    Gson gson = new Gson();
                    CommonRequestResultBean commonRequestResultBean =
                            gson.fromJson(result, CommonRequestResultBean.class);
                    if (commonRequestResultBean.getStatus() == 1) {
                        initYXM();
                    } else {
                        ToastUtil.showToast(EgglaRegisterActivity.this, commonRequestResultBean.getError());
                    }
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                LogUtils.eTag("注册验证码失败", s);
                DebugUtils.print(e.toString() + "," + e.getExceptionCode());
                ToastUtil.showToast(mContext, com.eltalin.common.R.string.Network_connection_error);
            }
        });
    }

    /**
     * 注销获取手机验证码
     */
    private void getLogoutTelCode() {
        String username = "";
        username = getCountyNum();
        // Same handling as the registration code request; only the endpoint differs.
        ApiHomeActions.getLogoutGetTelCode(username, countryNum, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                DebugUtils.print(result);
                if (!StringUtils.isEmpty(result)) {
                    Gson gson = new Gson();
                    CommonRequestResultBean commonRequestResultBean =
                            gson.fromJson(result, CommonRequestResultBean.class);
                    if (commonRequestResultBean.getStatus() == 1) {
                        initYXM();
                    } else {
                        ToastUtil.showToast(EgglaRegisterActivity.this, commonRequestResultBean.getError());
                    }
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                DebugUtils.print(e.toString() + "," + e.getExceptionCode());
                ToastUtil.showToast(mContext, com.eltalin.common.R.string.Network_connection_error);
            }
        });
    }

    /**
     * 找回/修改密码获取手机验证码
     */
    private void getFindPswCode() {
        String username = "";
        username = getCountyNum();
        // Shared by FIND and EDIT. The countdown starts only after the server confirms with status
        // 1.
        ApiHomeActions.getPswTelCode(username, countryNum, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                DebugUtils.print(result);
                if (!StringUtils.isEmpty(result)) {
                    Gson gson = new Gson();
                    CommonRequestResultBean commonRequestResultBean =
                            gson.fromJson(result, CommonRequestResultBean.class);
                    if (commonRequestResultBean.getStatus() == 1) {
                        initYXM();
                    } else {
                        ToastUtil.showToast(EgglaRegisterActivity.this, commonRequestResultBean.getError());
                    }
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                DebugUtils.print(e.toString() + "," + e.getExceptionCode());
                ToastUtil.showToast(mContext, com.eltalin.common.R.string.Network_connection_error);
            }
        });
    }

    /**
     * Used for both WX_LOGIN and SMS_LOGIN, so the WeChat bind receives the same kind of code as
     * SMS login.
     */
    private void getLoginCode() {
        String phone = getCountyNum();
        ApiMineActions.getLoginCode(phone, countryNum, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                DebugUtils.print(result);
                if (!StringUtils.isEmpty(result)) {
                    Gson gson = new Gson();
                    CommonRequestResultBean commonRequestResultBean =
                            gson.fromJson(result, CommonRequestResultBean.class);
                    if (commonRequestResultBean.getStatus() == 1) {
                        initYXM();
                    } else {
                        ToastUtil.showToast(mContext, commonRequestResultBean.getError());
                    }
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                DebugUtils.print(e.toString() + "," + e.getExceptionCode());
                ToastUtil.showToast(mContext, com.eltalin.common.R.string.Network_connection_error);
            }
        });
    }

    /**
     * Checks only for emptiness after trimming, per type. SMS login needs the code, and account
     * closing needs the code and the phone. Every other type, including a null type, needs the
     * phone and the password. Code length is not checked here; the watchers only reflect it in the
     * button's look.
     */
    private boolean validate() {
        if (EXTRA_CODE_TYPE.SMS_LOGIN.equals(type)) {
            if (ValidateUtil.isNull(edit_code.getText().toString().trim())) {
                ToastUtil.showToast(mContext, getResources().getString(com.eltalin.common.R.string.Verification_Code));
                return false;
            }
        } else if (EXTRA_CODE_TYPE.LOGOUT.equals(type)) {
            if (ValidateUtil.isNull(edit_code.getText().toString().trim())) {
                ToastUtil.showToast(mContext, getResources().getString(com.eltalin.common.R.string.Verification_Code));
                return false;
            }
            if (ValidateUtil.isNull(edit_username.getText().toString().trim())) {
                ToastUtil.showToast(mContext, getResources().getString(com.eltalin.common.R.string.User_name_cannot_be_empty));
                return false;
            }
        } else if (ValidateUtil.isNull(edit_username.getText().toString().trim())
                || ValidateUtil.isNull(edit_userpassword.getText().toString().trim())) {
            ToastUtil.showToast(mContext, getResources().getString(com.eltalin.common.R.string.Username_password_cannot_empty));
            return false;
        }
        return true;
    }


    /**
     * EventBus delivers CommonEvent posts here on the main thread because of the method name. The
     * key is read and nothing else happens, so events this screen posts itself have no effect
     * here.
     */
    public void onEventMainThread(CommonEvent event) {
        event.getKey();
    }

    /**
     * Builds the phone that is sent to the server. It changes anything only when the international
     * switch is "1". For Australia or Cambodia a leading 0 is dropped, then countryNum is put in
     * front. Example: with country Australia, countryNum "61" and field "0412345678", the result
     * is "61412345678". With the switch off, the field text comes back unchanged.
     */
    private String getCountyNum() {
        String username;
        username = edit_username.getText().toString();
        if ("1".equals(SharePreferenceMethodUtils.getIsShowInternational())) {
            if (!TextUtils.isEmpty(country) && (country.equals(getResources().getString(com.eltalin.common.R.string.Australia)) || country.equals(getResources().getString(com.eltalin.common.R.string.Cambodia))) && username.startsWith("0")) {
                // substring(1, length) removes exactly one leading zero; "00412" becomes "0412".
                username = username.substring(1, username.length());
            }
            username = countryNum + username;
        }
        return username;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Only the four views registered in initView arrive here. The three links request documents 1,
     * 5 and 4 through getRichText.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_reg:
                getRichText(1);
                break;
            case R.id.tv_agreement:
                getRichText(5);
                break;
            case R.id.tv_privacy_agreement:
                getRichText(4);
                break;
        }
    }
}
