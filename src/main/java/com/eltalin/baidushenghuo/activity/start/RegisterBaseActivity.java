/*
 * Runs a phone-number screen as sign-up, password recovery, password change, SMS-code login or
 * phone binding, with the mode taken from the TYPE intent extra read in initData. The mode sets
 * the labels, the endpoint the get-code link calls, and the request the submit button sends once
 * validate passes. A code request that returns status 1 starts a 60-second countdown held in the
 * link's text and tag. Most requests send countryNum plus the typed number, minus a leading zero
 * for two countries. Login and binding results go into shared preferences and out as EventBus
 * events; the bus is joined in onCreate and left in onDestroy.
 */
package com.eltalin.baidushenghuo.activity.start;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.common.sys.sysCommon;
import com.common.utils.GetTextUtil;
import com.common.utils.ValidateUtil;
import com.google.gson.Gson;
import com.eltalin.baidushenghuo.R;
import com.eltalin.baidushenghuo.api.ApiHomeActions;
import com.eltalin.baidushenghuo.api.ApiMineActions;
import com.eltalin.baidushenghuo.bean.CommonRequestResultBean;
import com.eltalin.baidushenghuo.bean.LoginBean;
import com.eltalin.baidushenghuo.bean.WxBindBean;
import com.eltalin.baidushenghuo.utils.DebugUtils;
import com.eltalin.baidushenghuo.utils.SharePreferenceMethodUtils;
import com.eltalin.baidushenghuo.utils.SharePreferenceUtils;
import com.eltalin.baidushenghuo.utils.StringUtils;
import com.eltalin.baidushenghuo.utils.ToastUtil;
import com.eltalin.baidushenghuo.webView.WebViewActivity;
import com.eltalin.common.base.BaseActivity;
import com.eltalin.common.bean.CommonEvent;
import com.eltalin.o2o.app.SystemBarTintManagerV2;
import com.eltalin.o2o.utils.LoginUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import de.greenrobot.event.EventBus;

public class RegisterBaseActivity extends BaseActivity implements View.OnClickListener {
    /**
     * title_back is looked up with the same id as tv_back, so both fields point at one view and
     * whichever click listener is set on it last wins; title_setting is only hidden in initData.
     */
    private TextView title_back, title_setting;
    protected TextView title_title, txt_code;
    /**
     * Only edit_username, edit_userpassword and edit_code are read by the requests in this class;
     * being protected, they are also reachable from subclasses.
     */
    protected EditText edit_username, edit_userpassword, edit_userpassword1, edit_code;
    protected LinearLayout ll_agreement, ll_service;
    private TextView tv_back, tv_user_service;
    private Button btn_login;

    private String identifyCode = "";
    /**
     * Mode taken from the TYPE extra. "find", "edit", "smslogin" and "WxLogin" are matched by
     * name, and any other value is treated as sign-up. It is read again at click time, by validate
     * and by the code field's watcher.
     */
    private String type = "";
    /**
     * Dialling prefix glued in front of the typed number before most requests. It starts empty,
     * which adds no prefix, and nothing in this class assigns it.
     */
    protected String countryNum = "";
    /**
     * Country display name, compared with the localized Australia and Cambodia strings to decide
     * whether a leading zero is dropped. It starts empty, so no zero is removed unless it is set
     * elsewhere.
     */
    protected String country = "";
    protected SharePreferenceUtils sharePreferenceUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before initView looks up views, initView must run before initData
        // writes to them, and initData fills type before any listener is attached.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);

        SystemBarTintManagerV2.setTranslucentStatus(RegisterBaseActivity.this);
        // Paired with the unregister call in onDestroy; EventBus 2 finds onEventMainThread by its
        // name.
        EventBus.getDefault().register(this);
        initView();
        initData();
        initListener();
    }

    /**
     * 初始化控件
     */
    @Override
    public void initView() {
        title_back = (TextView) findViewById(R.id.tv_back);
        title_setting = (TextView) findViewById(R.id.tv_main_right);
        title_title = (TextView) findViewById(R.id.tv_main_title);
        edit_username = (EditText) findViewById(R.id.edit_username);
        edit_userpassword = (EditText) findViewById(R.id.edit_userpassword);
        edit_userpassword1 = (EditText) findViewById(R.id.edit_userpassword1);
        txt_code = (TextView) findViewById(R.id.txt_code);
        tv_back = (TextView) findViewById(R.id.tv_back);
        tv_user_service = (TextView) findViewById(R.id.tv_user_service);
        edit_code = (EditText) findViewById(R.id.edit_code);
        btn_login = (Button) findViewById(R.id.btn_login);
        ll_agreement = (LinearLayout) findViewById(R.id.ll_agreement);
        ll_service = (LinearLayout) findViewById(R.id.ll_service);

        // The activity becomes this view's listener here, but initListener later gives the same
        // view, through title_back, its own listener, which replaces this one. Both end in
        // onBackPressed.
        tv_back.setVisibility(View.VISIBLE);
        tv_back.setOnClickListener(this);
        tv_user_service.setOnClickListener(this);
    }

    /**
     * Empty hook, called as the last step of initData after the mode's labels and field states are
     * set, and before initListener attaches the click and text listeners.
     */
    protected void setOnclick() {
    }

    @Override
    public void initData() {
        sharePreferenceUtils = new SharePreferenceUtils(RegisterBaseActivity.this);

        title_setting.setVisibility(View.INVISIBLE);
        // An exception while reading the extras is swallowed, so the screen still opens with
        // whatever values were set before the failure.
        try {
            type = getIntent().getStringExtra(EXTRA.TYPE);
            edit_username.setText(getIntent().getStringExtra(EXTRA.PHONE));
        } catch (Exception e) {

        }
        // Sets the title and button text per mode. Only edit, smslogin and sign-up also change a
        // field's state or visibility; find and WxLogin change labels only.
        switch (type) {
            case "find":
                title_title.setText(R.string.Retrieve_Password);
                btn_login.setText(R.string.Retrieve);
                break;
            // Change-password mode fills the phone from the saved user name and locks the field,
            // so the code and new password go to the stored account's number.
            case "edit":
                title_title.setText(R.string.Modify_Password);
                btn_login.setText(R.string.Preservation);
                edit_username.setText(SharePreferenceMethodUtils.getShareUserName());
                edit_username.setEnabled(false);
                break;
            // SMS login needs no password, so the field is hidden; validate and the code field's
            // watcher likewise skip the password check in this mode.
            case "smslogin":
                title_title.setText(R.string.SMS_Login);
                btn_login.setText(R.string.Log_In);
                edit_userpassword.setVisibility(View.GONE);
                break;
            // Binding mode keeps the password field visible, and validate still requires it,
            // although WxBindPhone sends only the phone and code.
            case "WxLogin":
                title_title.setText(R.string.Binding_Phone);
                btn_login.setText(R.string.OK);
                break;
            // Sign-up, also reached for any unmatched type, is the only mode that shows the
            // service-agreement row; its text opens the agreement page through onClick.
            default:
                title_title.setText(R.string.Sign_Up);
                ll_service.setVisibility(View.VISIBLE);
                break;
        }

        setOnclick();
    }

    /**
     * 倒计时
     */

    protected void initYXM() {
        // Starts the resend countdown. The link shows 60 seconds, and the tag holds the remaining
        // count, which the Runnable lowers once a second on myHandler. It is called only after a
        // code request returns status 1.
        txt_code.setText(GetTextUtil.getResText(mContext, R.string.Left) + "60" + GetTextUtil.getResText(mContext, R.string.Seconds));
        // The tag, not the visible text, is the source of the remaining seconds; the text is
        // rebuilt from it on each tick.
        txt_code.setTag(60);
        myHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // If the label is already back, the Runnable stops without reposting, which ends
                // this countdown.
                if (!txt_code.getText().toString().equalsIgnoreCase(getResources().getString(R.string.Get_verification_code))) {
                    // Trace: tag 60 shows 59 after one second and stores 59. When the tag reaches
                    // 1, the next tick sees 1 - 1 == 0 and restores the label instead. The display
                    // runs from 60 down to 1, and the label returns on the sixtieth tick, which
                    // makes the link usable again.
                    if (Integer.parseInt(String.valueOf(txt_code.getTag())) - 1 == 0) {
                        txt_code.setText(R.string.Get_verification_code);
                    } else {
                        txt_code.setText(GetTextUtil.getResText(mContext, R.string.Left) + String.valueOf(Integer.parseInt(String.valueOf(txt_code.getTag())) - 1) + GetTextUtil.getResText(mContext, R.string.Seconds));
                        txt_code.setTag(Integer.parseInt(String.valueOf(txt_code.getTag())) - 1);
                        // Reposting itself keeps the countdown going. The tag is parsed from its
                        // String form each time because setTag stores an Object.
                        myHandler.postDelayed(this, 1000);
                    }
                }
            }
        }, 1000);
    }

    /**
     * Plain Handler with no message handling of its own. It serves only as the timer for initYXM's
     * postDelayed calls, which run on the thread that created the activity.
     */
    private Handler myHandler = new Handler() {
        @Override
        public void handleMessage(final Message msg) {
            super.handleMessage(msg);
        }
    };

    /**
     * 设置监听
     */
    public void initListener() {
        //获取验证码
        txt_code.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // The link works only when the trimmed phone has at least 8 characters and the
                // link shows its label, so taps during a countdown are ignored. Example:
                // "0412345678" (10 characters) passes, while "1234567" gets a toast.
                String username = edit_username.getText().toString().trim();
                if (ValidateUtil.isNull(username)) {
                    ToastUtil.showToast(mContext, R.string.User_phone_number_can_not_be_empty);
                } else if (username.length() < 8) {
                    ToastUtil.showToast(mContext, R.string.User_phone_number_not_enough);
                } else if (txt_code.getText().toString().trim().equalsIgnoreCase(getResources().getString(R.string.Get_verification_code))) {
                    getUserTelPwdCode();
                }
            }
        });
        //登录按钮
        btn_login.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // validate shows its own toast and returns false when a field is missing. The grey
                // or active background set by the watchers does not block this click.
                if (validate()) {
                    // Same mode names as initData: find and edit share modifyPassword, and every
                    // unmatched type registers.
                    switch (type) {
                        case "find":
                        case "edit":
                            modifyPassword();
                            break;
                        case "smslogin":
                            loginByCode();
                            break;
                        case "WxLogin":
                            /*绑定手机号*/
                            WxBindPhone();
                            break;
                        default:
                            register();
                            break;
                    }
                }
            }
        });
        //返回
        title_back.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                onBackPressed();
            }
        });
        //  密码输入框
        edit_userpassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2,
                                      int arg3) {
                // Only the button's background style changes here. It is active when phone and
                // password are non-empty and the code is exactly 6 characters; a 5-character code
                // keeps it grey. Unlike the code field's watcher, this check requires the password
                // in every mode.
                if (edit_username.getText().toString().length() > 0
                        && edit_userpassword.getText().toString()
                        .length() > 0 && edit_code.getText().toString().length() == 6) {
                    btn_login
                            .setBackgroundResource(R.drawable.shape_btn_common);
                } else {
                    btn_login
                            .setBackgroundResource(R.drawable.shape_btn_disable);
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
        //  手机号输入框
        edit_username.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2,
                                      int arg3) {
                // Same rule as the password watcher, re-evaluated when the phone changes; it also
                // applies the password rule in SMS-login mode.
                if (edit_username.getText().toString().length() > 0
                        && edit_userpassword.getText().toString()
                        .length() > 0 && edit_code.getText().toString().length() == 6) {
                    btn_login
                            .setBackgroundResource(R.drawable.shape_btn_common);
                } else {
                    btn_login
                            .setBackgroundResource(R.drawable.shape_btn_disable);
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
        //  验证码输入框
        edit_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2,
                                      int arg3) {
                // In SMS login the password is hidden, so only a non-empty phone and a 6-character
                // code decide the style; other modes also require a password.
                if ("smslogin".equals(type)) {//短信登录
                    if (edit_username.getText().toString().length() > 0
                            && edit_code.getText().toString().length() == 6) {
                        btn_login
                                .setBackgroundResource(R.drawable.shape_btn_common);
                    } else {
                        btn_login
                                .setBackgroundResource(R.drawable.shape_btn_disable);
                    }
                } else {//登录、注册
                    if (edit_username.getText().toString().length() > 0
                            && edit_userpassword.getText().toString()
                            .length() > 0 && edit_code.getText().toString().length() == 6) {
                        btn_login
                                .setBackgroundResource(R.drawable.shape_btn_common);
                    } else {
                        btn_login
                                .setBackgroundResource(R.drawable.shape_btn_disable);
                    }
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
     * 用户注册
     */
    protected void register() {
        // The dialog opened here is hidden in both callbacks. On success it is hidden after the
        // result is handled.
        sysCommon.showProgressDialog(this);
        String phone = edit_username.getText().toString();
        //去掉开头的0
        if ((ValidateUtil.isNotNull(country) && country.equals(GetTextUtil.getResText(mContext, R.string.Australia))) || country.equals(GetTextUtil.getResText(mContext, R.string.Cambodia))) {
            if (phone.startsWith("0"))
                phone = phone.substring(1, phone.length());
        }
        String username = countryNum + phone;

        String province = SharePreferenceMethodUtils.getUserSelectProvince();
        String city = SharePreferenceMethodUtils.getUserSelectCity("");
        // This local country holds the selected district and hides the field of the same name for
        // the rest of the method; the field was already used above for the leading-zero check.
        String country = SharePreferenceMethodUtils.getUserSelectDistrict();

        city = sysCommon.convertSHI(city);
        province = sysCommon.convertSHENG(province);
        ApiHomeActions.userRegisterByTelCode(username, edit_code.getText().toString(),
                edit_userpassword.getText().toString(), province, city, country,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        String result = responseInfo.result;
                        DebugUtils.print(result);
                        if (!StringUtils.isEmpty(result)) {
                            Gson gson = new Gson();
                            CommonRequestResultBean commonRequestResultBean = gson.fromJson(result, CommonRequestResultBean.class);
                            // Status 1 means success. Any other status shows the server's error
                            // text and leaves the screen open for another try.
                            if (commonRequestResultBean.getStatus() == 1) {
                                ToastUtil.showToast(RegisterBaseActivity.this, R.string.login_was_successful);
                                // Event key 6 carries the phone and password as they read in the
                                // fields when the response arrives, not the prefixed username that
                                // was sent. It is posted before the screen closes.
                                EventBus.getDefault().post(new CommonEvent(
                                        6, edit_username.getText().toString(), edit_userpassword.getText().toString()));
                                onBackPressed();
                            } else {
                                ToastUtil.showToast(RegisterBaseActivity.this, commonRequestResultBean.getError());
                            }
                        }
                        // Also runs when the body is empty, so the dialog closes even though no
                        // toast is shown.
                        sysCommon.hideProgressDialog();
                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                        DebugUtils.print(e.toString() + "," + e.getExceptionCode());
                        sysCommon.hideProgressDialog();
                        ToastUtil.showToast(mContext, R.string.Network_connection_error);
                    }
                });
    }

    /**
     * 修改密码
     */
    protected void modifyPassword() {
        // Serves both find and edit modes. The phone is built the same way as in register, but no
        // progress dialog is shown here.
        String phone = edit_username.getText().toString();
        //去掉开头的0
        if ((ValidateUtil.isNotNull(country) && country.equals(GetTextUtil.getResText(mContext, R.string.Australia))) || country.equals(GetTextUtil.getResText(mContext, R.string.Cambodia))) {
            if (phone.startsWith("0"))
                phone = phone.substring(1, phone.length());
        }
        String username = countryNum + phone;
        // Sends the new password with the code. In edit mode the number comes from the locked
        // field that initData filled with the saved user name.
        ApiHomeActions.modifyPsw(username, edit_code.getText().toString(),
                edit_userpassword.getText().toString(),
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        String result = responseInfo.result;
                        DebugUtils.print(result);
                        if (!StringUtils.isEmpty(result)) {
                            Gson gson = new Gson();
                            CommonRequestResultBean commonRequestResultBean = gson.fromJson(result, CommonRequestResultBean.class);
                            if (commonRequestResultBean.getStatus() == 1) {
                                ToastUtils.showShort(R.string.Successfully_modified);
                                onBackPressed();
                            } else {
                                ToastUtil.showToast(RegisterBaseActivity.this, commonRequestResultBean.getError());
                            }
                        }
                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                        DebugUtils.print(e.toString() + "," + e.getExceptionCode());
                        ToastUtil.showToast(mContext, R.string.Network_connection_error);
                    }
                });
    }

    /**
     * 绑定手机号
     */
    protected void WxBindPhone() {
        // The WX open id, photo and name come from preferences, and city and sex from intent
        // extras. The phone is sent as typed, with no countryNum and no leading-zero handling.
        String wxOpenId = SharePreferenceMethodUtils.getWXOpenId();
        String signPhoto = SharePreferenceMethodUtils.getWXPhoto();
        String name = SharePreferenceMethodUtils.getWXName();
        String city = getIntent().getStringExtra(EXTRA.WXCITY);
        String sex = getIntent().getStringExtra(EXTRA.WXSEX);
        ApiHomeActions.WxBindPhone(wxOpenId, edit_username.getText().toString(), edit_code.getText().toString(),
                signPhoto, name, city, sex,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        String result = responseInfo.result;
                        DebugUtils.print("微信绑定手机号 " + result);
                        if (!StringUtils.isEmpty(result)) {
                            Gson gson = new Gson();
                            WxBindBean bean = gson.fromJson(result, WxBindBean.class);

                            // The bind-success toast is shown before info is checked, so it
                            // appears even when nothing can be saved.
                            if (bean.getStatus() == 1) {
                                ToastUtils.showShort(R.string.Bind_Success);
                                // A success without info stops here after the toast, so nothing is
                                // stored and the screen stays open.
                                if (bean.getInfo() == null) {
                                    ToastUtils.showShort(R.string.not_get_information);
                                    return;
                                }
                                SharePreferenceMethodUtils.putAccessToken(bean.getInfo().getToken());
                                SharePreferenceMethodUtils.putShareUserName(bean.getInfo().getUsername());
                                // Server values are used for name and avatar. When either is
                                // empty, the WX name or photo read at the start is stored instead.
                                if (!TextUtils.isEmpty(bean.getInfo().getName())) {
                                    SharePreferenceMethodUtils.putShareName(bean.getInfo().getName());
                                } else {
                                    SharePreferenceMethodUtils.putShareName(name);
                                }
                                SharePreferenceMethodUtils.putShareTelPhone(bean.getInfo().getTelPhone());

                                if (!TextUtils.isEmpty(bean.getInfo().getSignPhoto())) {
                                    SharePreferenceMethodUtils.putShareAvatar(bean.getInfo().getSignPhoto());
                                } else {
                                    SharePreferenceMethodUtils.putShareAvatar(signPhoto);
                                }

                                SharePreferenceMethodUtils.putUserProvince(bean.getInfo().getProvince());
                                SharePreferenceMethodUtils.putUserCity(bean.getInfo().getCity());

                                SharePreferenceMethodUtils.putShareUserType(bean.getInfo().getUserType());
                                // No plain password is kept; the saved one is cleared.
                                SharePreferenceMethodUtils.putPassWord("");

                                // Default-address choice, repeated in loginByCode. The first
                                // non-null entry whose isDefault is 1 (1 - isDefault == 0) is
                                // stored; otherwise entry 0 is stored if it is not null. Example:
                                // [isDefault 0, null, isDefault 1] skips the null and stores the
                                // third entry.
                                if (bean.getInfo().getUserAddress() != null && bean.getInfo().getUserAddress().size() > 0) {
                                    boolean hasDefaultAddress = false;
                                    for (int i = 0; i < bean.getInfo().getUserAddress().size(); i++) {
                                        if (bean.getInfo().getUserAddress().get(i) == null) continue;
                                        if (1 - bean.getInfo().getUserAddress().get(i).getIsDefault() == 0) {
                                            SharePreferenceMethodUtils.putShareUserDefaultAddress

                                                    (bean.getInfo().getUserAddress().get(i).getAddress());
                                            // String concatenation turns the coordinates into text
                                            // for the preference setters.
                                            String lng = "" + bean.getInfo().getUserAddress().get(i).getLng();
                                            String lat = "" + bean.getInfo().getUserAddress().get(i).getLat();
                                            SharePreferenceMethodUtils.putShareUserDefaultLNG(lng);
                                            SharePreferenceMethodUtils.putShareUserDefaultLAT(lat);
                                            SharePreferenceMethodUtils.putShareUserDefaultDeliveryID("" + bean.getInfo().getUserAddress().get(i).getId());
                                            SharePreferenceMethodUtils.putShareUserDefaultDeliveryName(bean.getInfo().getUserAddress().get(i).getBuyer());
                                            SharePreferenceMethodUtils.putShareUserDefaultDeliveryPhone(bean.getInfo().getUserAddress().get(i).getTelephone());

                                            hasDefaultAddress = true;
                                            break;
                                        }
                                    }
                                    // If no entry is marked default and entry 0 is null, nothing
                                    // is written, so earlier saved default-address values stay as
                                    // they were.
                                    if (!hasDefaultAddress
                                            && bean.getInfo().getUserAddress().get(0) != null) {
                                        SharePreferenceMethodUtils.putShareUserDefaultAddress(
                                                bean.getInfo().getUserAddress().get(0).getAddress());
                                        String lng = "" + bean.getInfo().getUserAddress().get(0).getLng();
                                        String lat = "" + bean.getInfo().getUserAddress().get(0).getLat();
                                        SharePreferenceMethodUtils.putShareUserDefaultLNG(lng);
                                        SharePreferenceMethodUtils.putShareUserDefaultLAT(lat);
                                        SharePreferenceMethodUtils.putShareUserDefaultDeliveryID("" + bean.getInfo().getUserAddress().get(0).getId());
                                        SharePreferenceMethodUtils.putShareUserDefaultDeliveryName(bean.getInfo().getUserAddress().get(0).getBuyer());
                                        SharePreferenceMethodUtils.putShareUserDefaultDeliveryPhone(bean.getInfo().getUserAddress().get(0).getTelephone());
                                    }
                                } else {
                                    // With a null or empty address list, every default-address
                                    // value is cleared to an empty string.
                                    SharePreferenceMethodUtils.putShareUserDefaultAddress("");
                                    SharePreferenceMethodUtils.putShareUserDefaultLNG("");
                                    SharePreferenceMethodUtils.putShareUserDefaultLAT("");
                                    SharePreferenceMethodUtils.putShareUserDefaultDeliveryName("");
                                    SharePreferenceMethodUtils.putShareUserDefaultDeliveryID("");
                                    SharePreferenceMethodUtils.putShareUserDefaultDeliveryPhone("");
                                }

                                EventBus.getDefault().post(new CommonEvent(7));
                                RegisterBaseActivity.this.finish();
                            } else {
                                ToastUtil.showToast(RegisterBaseActivity.this, bean.getError());
                            }
                        }
                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                        DebugUtils.print(e.toString() + "," + e.getExceptionCode());
                        ToastUtil.showToast(mContext, R.string.Network_connection_error);
                    }
                });
    }


    /**
     * 验证码登录
     */
    protected void loginByCode() {
        String phone = edit_username.getText().toString();
        //去掉开头的0
        if (ValidateUtil.isNotNull(country) && (country.equals(GetTextUtil.getResText(mContext, R.string.Australia)) || country.equals(GetTextUtil.getResText(mContext, R.string.Cambodia)))) {
            if (phone.startsWith("0"))
                phone = phone.substring(1, phone.length());
        }
        String username = countryNum + phone;
        // Sends the prefixed number and the code; no password is involved in this mode.
        ApiMineActions.loginByCode(username,
                edit_code.getText().toString(),
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        // responseInfo.result is only logged before the checks below.
                        DebugUtils.print("登录返回" + responseInfo.result);
                        if (responseInfo == null || StringUtils.isEmpty(responseInfo.result)) {
                            ToastUtils.showShort(R.string.Login_failed_please_try_again_later);
                        } else {
                            Gson gson = new Gson();
                            LoginBean bean = gson.fromJson(responseInfo.result, LoginBean.class);
                            // Unlike WxBindPhone, there is no fallback: name and avatar are stored
                            // exactly as the server returns them.
                            if (1 == bean.getStatus()) {
                                if (bean.getInfo() == null) {
                                    ToastUtils.showShort(R.string.Did_not_get_your_information_please_contact_customer_service);
                                    return;
                                }
                                SharePreferenceMethodUtils.putAccessToken(bean.getInfo().getToken());
                                SharePreferenceMethodUtils.putShareUserName(bean.getInfo().getUsername());
                                SharePreferenceMethodUtils.putShareName(bean.getInfo().getName());
                                SharePreferenceMethodUtils.putShareTelPhone(bean.getInfo().getTelPhone());

                                SharePreferenceMethodUtils.putShareAvatar(bean.getInfo().getSignPhoto());
                                SharePreferenceMethodUtils.putUserProvince(bean.getInfo().getProvince());
                                SharePreferenceMethodUtils.putUserCity(bean.getInfo().getCity());

                                SharePreferenceMethodUtils.putShareUserType(bean.getInfo().getUserType());
                                SharePreferenceMethodUtils.putPassWord("");
                                // Same default-address selection as WxBindPhone: the first entry
                                // with isDefault 1, else a non-null entry 0, else all values
                                // cleared when the list is null or empty.
                                if (bean.getInfo().getUserAddress() != null && bean.getInfo().getUserAddress().size() > 0) {
                                    boolean hasDefaultAddress = false;
                                    for (int i = 0; i < bean.getInfo().getUserAddress().size(); i++) {
                                        if (bean.getInfo().getUserAddress().get(i) == null) continue;
                                        if (1 - bean.getInfo().getUserAddress().get(i).getIsDefault() == 0) {
                                            SharePreferenceMethodUtils.putShareUserDefaultAddress

                                                    (bean.getInfo().getUserAddress().get(i).getAddress());
                                            String lng = "" + bean.getInfo().getUserAddress().get(i).getLng();
                                            String lat = "" + bean.getInfo().getUserAddress().get(i).getLat();
                                            SharePreferenceMethodUtils.putShareUserDefaultLNG(lng);
                                            SharePreferenceMethodUtils.putShareUserDefaultLAT(lat);
                                            SharePreferenceMethodUtils.putShareUserDefaultDeliveryID("" + bean.getInfo().getUserAddress().get(i).getId());
                                            SharePreferenceMethodUtils.putShareUserDefaultDeliveryName(bean.getInfo().getUserAddress().get(i).getBuyer());
                                            SharePreferenceMethodUtils.putShareUserDefaultDeliveryPhone(bean.getInfo().getUserAddress().get(i).getTelephone());

                                            hasDefaultAddress = true;
                                            break;
                                        }
                                    }
                                    if (!hasDefaultAddress
                                            && bean.getInfo().getUserAddress().get(0) != null) {
                                        SharePreferenceMethodUtils.putShareUserDefaultAddress(
                                                bean.getInfo().getUserAddress().get(0).getAddress());
                                        String lng = "" + bean.getInfo().getUserAddress().get(0).getLng();
                                        String lat = "" + bean.getInfo().getUserAddress().get(0).getLat();
                                        SharePreferenceMethodUtils.putShareUserDefaultLNG(lng);
                                        SharePreferenceMethodUtils.putShareUserDefaultLAT(lat);
                                        SharePreferenceMethodUtils.putShareUserDefaultDeliveryID("" + bean.getInfo().getUserAddress().get(0).getId());
                                        SharePreferenceMethodUtils.putShareUserDefaultDeliveryName(bean.getInfo().getUserAddress().get(0).getBuyer());
                                        SharePreferenceMethodUtils.putShareUserDefaultDeliveryPhone(bean.getInfo().getUserAddress().get(0).getTelephone());
                                    }
                                } else {
                                    SharePreferenceMethodUtils.putShareUserDefaultAddress("");
                                    SharePreferenceMethodUtils.putShareUserDefaultLNG("");
                                    SharePreferenceMethodUtils.putShareUserDefaultLAT("");
                                    SharePreferenceMethodUtils.putShareUserDefaultDeliveryName("");
                                    SharePreferenceMethodUtils.putShareUserDefaultDeliveryID("");
                                    SharePreferenceMethodUtils.putShareUserDefaultDeliveryPhone("");
                                }
                                // With a non-empty HONGBAO extra, key 68 is posted and this
                                // activity only finishes. Otherwise key 7 is posted,
                                // LoginUtils.gotoMain runs, key 7 is posted a second time and the
                                // activity finishes.
                                if (!TextUtils.isEmpty(getIntent().getStringExtra(EXTRA.HONGBAO))) {
                                    EventBus.getDefault()
                                            .post(new CommonEvent(68));
                                    RegisterBaseActivity.this.finish();
                                } else {
                                    EventBus.getDefault().post(new CommonEvent(7));
                                    LoginUtils.gotoMain(RegisterBaseActivity.this);
                                    EventBus.getDefault().post(new CommonEvent(7));
                                    RegisterBaseActivity.this.finish();
                                }
                            } else {
                                ToastUtil.showToast(mContext, bean.getError());
                            }
                            // Reached after a status-1 login with info, or after any other status.
                            // The early return for missing info and the empty-body branch skip it.
                            sysCommon.hideProgressDialog();
                        }
                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                        DebugUtils.print(e.toString() + "," + e.getExceptionCode());
                        ToastUtils.showShort(R.string.Network_connection_error);
                    }
                });
    }

    /**
     * 获取验证码（phone & password）
     */
    private void getUserTelPwdCode() {
        // Checks again for an empty phone, then picks the endpoint by mode: find and edit ask for
        // a password-reset code, smslogin and WxLogin share the login code, and every other type
        // asks for a sign-up code.
        if (!TextUtils.isEmpty(edit_username.getText())) {
            switch (type) {
                case "find":/*找回密码*/
                case "edit":
                    getFindPswCode();
                    break;
                case "smslogin":/*验证码登录*/
                case "WxLogin":/*微信绑定手机号*/
                    getLoginCode();
                    break;
                default:/*注册*/
                    getRegTelCode();
                    break;
            }
        }
    }

    /**
     * 注册获取验证码
     */
    private void getRegTelCode() {
        String phone = edit_username.getText().toString();
        //去掉开头的0
        if ((ValidateUtil.isNotNull(country) && country.equals(GetTextUtil.getResText(mContext, R.string.Australia))) || country.equals(GetTextUtil.getResText(mContext, R.string.Cambodia))) {
            if (phone.startsWith("0"))
                phone = phone.substring(1, phone.length());
        }
        String username = countryNum + phone;
        // countryNum is both glued in front of the number and passed as its own parameter. Only
        // status 1 starts the countdown, so a refused request leaves the link ready to tap again.
        ApiHomeActions.getUserRegisterGetTelCode(username, countryNum, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                DebugUtils.print(result);
                if (!StringUtils.isEmpty(result)) {
                    Gson gson = new Gson();
                    CommonRequestResultBean commonRequestResultBean = gson.fromJson(result, CommonRequestResultBean.class);
                    if (commonRequestResultBean.getStatus() == 1) {
                        initYXM();
                    } else {
                        ToastUtil.showToast(RegisterBaseActivity.this, commonRequestResultBean.getError());
                    }
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                DebugUtils.print(e.toString() + "," + e.getExceptionCode());
                ToastUtil.showToast(mContext, R.string.Network_connection_error);
            }
        });
    }


    /**
     * 找回密码获取验证码
     */
    private void getFindPswCode() {
        String phone = edit_username.getText().toString();
        //去掉开头的0
        if ((ValidateUtil.isNotNull(country) && country.equals(GetTextUtil.getResText(mContext, R.string.Australia))) || country.equals(GetTextUtil.getResText(mContext, R.string.Cambodia))) {
            if (phone.startsWith("0"))
                phone = phone.substring(1, phone.length());
        }
        String username = countryNum + phone;
        // Same number handling and result handling as getRegTelCode, but against the
        // password-reset endpoint; status 1 starts the countdown.
        ApiHomeActions.getPswTelCode(username, countryNum, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                DebugUtils.print(result);
                if (!StringUtils.isEmpty(result)) {
                    Gson gson = new Gson();
                    CommonRequestResultBean commonRequestResultBean = gson.fromJson(result, CommonRequestResultBean.class);
                    if (commonRequestResultBean.getStatus() == 1) {
                        initYXM();
                    } else {
                        ToastUtil.showToast(RegisterBaseActivity.this, commonRequestResultBean.getError());
                    }
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                DebugUtils.print(e.toString() + "," + e.getExceptionCode());
                ToastUtil.showToast(mContext, R.string.Network_connection_error);
            }
        });
    }


    /**
     * 获取登录验证码（phone）
     */
    protected void getLoginCode() {
        // Unlike the other two code requests, the phone is sent as typed, with countryNum only as
        // a separate parameter and no leading-zero removal. Used by smslogin and WxLogin.
        ApiMineActions.getLoginCode(edit_username.getText().toString(), countryNum, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                DebugUtils.print(result);
                if (!StringUtils.isEmpty(result)) {
                    Gson gson = new Gson();
                    CommonRequestResultBean commonRequestResultBean = gson.fromJson(result, CommonRequestResultBean.class);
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
                ToastUtil.showToast(mContext, R.string.Network_connection_error);
            }
        });
    }

    /**
     * Returns true only when the fields the mode needs are filled, and toasts the first problem
     * found. In smslogin only a non-blank code is needed. Elsewhere a non-empty phone and a
     * non-blank password are checked first, then the code. Length is not checked, so a 4-character
     * code passes here even though the watchers want 6.
     */
    private boolean validate() {
        if ("smslogin".equals(type)) {
            if (edit_code.getText().toString().trim().equals("")) {
                ToastUtils.showShort(R.string.Verification_Code);
                return false;
            }
        } else {
            // The phone is compared untrimmed, so a value made only of spaces counts as filled,
            // while password and code are trimmed first.
            if (edit_username.getText().toString().equalsIgnoreCase("")
                    || edit_userpassword.getText().toString().trim().equalsIgnoreCase("")
                    ) {
                ToastUtils.showShort(R.string.Username_password_cannot_empty);
                return false;
            } else if (edit_code.getText().toString().trim().equals("")) {
                ToastUtils.showShort(R.string.Verification_Code);
                return false;
            }
        }

        return true;
    }

    /**
     * EventBus 2 calls this on the main thread for every posted CommonEvent, chosen by method-name
     * convention, including the events this activity posts itself. The body only reads the key and
     * acts on none.
     */
    public void onEventMainThread(CommonEvent event) {
        event.getKey();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate, so the bus stops delivering events to this
        // activity once it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        // Handles the views that initView gave this activity as listener. The tv_back case is not
        // reached once initListener replaces that view's listener, but both paths go back.
        switch (v.getId()) {
            case R.id.tv_back:
                onBackPressed();
                break;
            case R.id.tv_user_service:
                // Opens the service agreement in WebViewActivity; url, title, isNet, isShowBack
                // and needLocation are extras read by that activity.
                Intent webViewIntent = new Intent(mContext, WebViewActivity.class);
                SharePreferenceMethodUtils.getAccessToken();
                webViewIntent.putExtra("url", "userService/userService.html");
                webViewIntent.putExtra("title", GetTextUtil.getResText(mContext, R.string.user_service_agreement));
                webViewIntent.putExtra("isNet", 0);
                webViewIntent.putExtra("isShowBack", 1);
                webViewIntent.putExtra("needLocation", 0);
                startActivity(webViewIntent);
                break;
        }
    }

    /**
     * Keys of the intent extras this activity reads: TYPE picks the mode, PHONE pre-fills the
     * number, HONGBAO changes where SMS login goes after success, and WXCITY and WXSEX supply
     * binding details. The class is not static, but its compile-time String constants can still be
     * read as RegisterBaseActivity.EXTRA.TYPE.
     */
    public class EXTRA {
        public static final String PHONE = "phone";
        public static final String TYPE = "type";
        public static final String HONGBAO = "HongBao";
        //微信登录
        public static final String WXCITY = "wxCity";
        public static final String WXSEX = "wxSex";
    }
}
