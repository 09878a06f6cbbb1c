/*
 * Presents a phone-and-password login screen and signs the user in through
 * ApiHomeActions.getUserLogin. The layout depends on sysCommon style flags and the international
 * setting. onCreate runs a fixed order: pick the layout, register with EventBus, bind views, fill
 * data from SharePreferenceMethodUtils, fetch the pay config that enables WeChat sign-in, then
 * attach the text and click listeners. A successful login writes the token, profile and default
 * delivery address to preferences, starts a Tencent IM login alongside, posts a CommonEvent with
 * key 7 and finishes. The fields country and countryNum are shared by initData, the key 56 event
 * and doLogin, which puts countryNum in front of the typed number.
 */
package com.eltalin.o2o.activity.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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

import com.blankj.utilcode.util.ToastUtils;
import com.melladex.yunsong.R;
import com.common.sys.sysCommon;
import com.common.utils.ValidateUtil;
import com.common.view.ModifyPasswordPopWindow;
import com.google.gson.Gson;
import com.eltalin.baidushenghuo.activity.mine.ContryListActivity;
import com.eltalin.baidushenghuo.api.ApiHomeActions;
import com.eltalin.baidushenghuo.api.ApiMineActions;
import com.eltalin.baidushenghuo.api.ApiOrderActions;
import com.eltalin.baidushenghuo.bean.CommonRequestResultBean;
import com.eltalin.baidushenghuo.bean.CountryListBean;
import com.eltalin.baidushenghuo.bean.LoginBean;
import com.eltalin.baidushenghuo.bean.PayConfigBean;
import com.eltalin.baidushenghuo.bean.min.RichTextBean;
import com.eltalin.baidushenghuo.pay.wxConfig;
import com.eltalin.baidushenghuo.utils.DebugUtils;
import com.eltalin.baidushenghuo.utils.SharePreferenceMethodUtils;
import com.eltalin.baidushenghuo.utils.SharePreferenceUtils;
import com.eltalin.baidushenghuo.utils.StringUtils;
import com.eltalin.baidushenghuo.utils.ToastUtil;
import com.eltalin.common.base.BaseActivity;
import com.eltalin.common.bean.CommonEvent;
import com.eltalin.o2o.activity.mine.LanguageActivity;
import com.eltalin.o2o.app.SystemBarTintManagerV2;
import com.eltalin.o2o.bean.TencentSignBean;
import com.eltalin.o2o.utils.CountryListUtilsV2;
import com.eltalin.o2o.utils.LoginUtils;
import com.eltalin.o2o.utils.WebViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.mm.opensdk.utils.Log;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * 登陆页面
 *
 */
public class LoginActivityV2 extends BaseActivity implements View.OnClickListener {

    /**
     * Typed phone number. loginTencent, getUserIsLogin, getFindPswCode and the SMS-login route
     * read it raw, without the country prefix or the leading-zero trim that doLogin applies.
     */
    private EditText edit_username;
    private EditText edit_userpassword;
    private Button btn_login;
    /**
     * Created in initData. getPayConfig's callback and doLogin write through it, so both rely on
     * initData having run first.
     */
    private SharePreferenceUtils sharePreferenceUtils;

    /**
     * Set to true just before being passed to LoginUtils.gotoRegister for SMS login; nothing else
     * here reads it.
     */
    private boolean hasInitMain = false;
    /**
     * Prefix placed before the number in doLogin. It stays empty unless the country list or a key
     * 56 event fills it, and picking China resets it to "".
     */
    private String countryNum = "";
    /**
     * Display name of the chosen country. doLogin compares it with the localized Australia,
     * Cambodia and Laos strings, and the key 56 handler compares it with China.
     */
    private String country = "";
    private TextView btn_password;
    private ImageView tv_wx_login;
    private LinearLayout ll_country;
    private LinearLayout ll_login_other;
    /**
     * Stays null until getPayConfig succeeds with a non-empty app id; the WeChat button checks for
     * null before sending an auth request.
     */
    private IWXAPI mWxApi;
    /**
     * Last agreement body fetched by getRichText; it is written and handed to the web view, but
     * never read again.
     */
    private String richText = "";


    private TextView title_title;
    private TextView title_back;

    private TextView title_setting;
    private TextView tv_country;//国家名称
    private TextView tv_privacy_agreement;//隐私协议
    private TextView tv_agreement;//服务协议
    private TextView tv_main_right;
    private TextView tv_main_title;

    //国际化切换
    private TextView tvChangeLanguage;
    //登录页面切换新样式
    private TextView tv_back;
    private TextView bth_code;
    private TextView txt_code;
    private ImageView iv_back;


    /**
     * The layout chosen here must match what initView looks up: the eggla-style layout supplies
     * iv_back, and the others supply tv_back, bth_code and txt_code. initListener runs after
     * initData so the text prefilled there does not fire the watchers; initData calls
     * getUserIsLogin itself instead.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(sysCommon.isEgglaStyle() || sysCommon.isBigImgShopList() || sysCommon.isMeiTuanStyle()){
            setContentView(R.layout.activity_login_eggla);
            SystemBarTintManagerV2.setStatusBarColor(R.color.white,true,this);
        }

        else{
            if("1".equals(SharePreferenceMethodUtils.getIsShowInternational())){
                setContentView(R.layout.activity_login_v3);
            }else{
                setContentView(R.layout.activity_login_v2);
            }
            SystemBarTintManagerV2.setTranslucentStatus(this);

        }
        // Registered before initData, which may finish the activity at once; onDestroy unregisters
        // in every case.
        EventBus.getDefault().register(this);

        initView();
        initData();

        registerToWX();
        initListener();
    }

    /**
     * Binds views and routes most clicks to onClick. ll_country and tv_wx_login get this activity
     * as their listener here, but initListener and registerToWX later replace both, so onClick
     * never sees them. The branch repeats onCreate's layout test; views from the other branch stay
     * null.
     */
    @Override
    public void initView() {
        edit_username = (EditText) findViewById(R.id.edit_username);
        edit_userpassword = (EditText) findViewById(R.id.edit_userpassword);
        btn_login = (Button) findViewById(R.id.btn_login);
        // title_back is bound to R.id.tv_back, the same id the non-eggla branch binds again into
        // tv_back.
        title_back = (TextView) findViewById(R.id.tv_back);
        tv_privacy_agreement = (TextView) findViewById(R.id.tv_privacy_agreement);
        tv_agreement = (TextView) findViewById(R.id.tv_agreement);
        title_setting = (TextView) findViewById(R.id.tv_main_right);
        tv_country = (TextView) findViewById(R.id.tv_country);
        title_title = (TextView) findViewById(R.id.tv_main_title);
        tv_main_right = (TextView) findViewById(R.id.tv_main_right);
        btn_password = findViewById(R.id.btn_password);
        tv_wx_login = (ImageView) findViewById(R.id.tv_wx_login);
        ll_country = (LinearLayout) findViewById(R.id.ll_country);
        ll_login_other = (LinearLayout)findViewById(R.id.ll_login_other);
        tvChangeLanguage = (TextView) findViewById(R.id.tv_changeLanguage);

        // The right-hand title text is reused as the sign-up link; onClick sends its id to
        // LoginUtils.gotoRegister with "register".
        tv_main_right.setVisibility(View.VISIBLE);
        tv_main_right.setText(com.eltalin.common.R.string.sign_up);

        tv_main_right.setOnClickListener(this);
        btn_password.setOnClickListener(this);
        tv_wx_login.setOnClickListener(this);
        ll_country.setOnClickListener(this);
        tv_agreement.setOnClickListener(this);
        tv_privacy_agreement.setOnClickListener(this);

        if(sysCommon.isEgglaStyle() || sysCommon.isBigImgShopList() || sysCommon.isMeiTuanStyle()){
            iv_back = (ImageView) findViewById(R.id.iv_back);
            iv_back.setOnClickListener(this);
        } else{
            tv_back = (TextView) findViewById(R.id.tv_back);
            bth_code = (TextView) findViewById(R.id.bth_code);
            txt_code = (TextView) findViewById(R.id.txt_code);
            tv_main_title = (TextView) findViewById(R.id.tv_main_title);
            tv_main_title.setText(com.eltalin.common.R.string.log_in);
            tv_back.setVisibility(View.VISIBLE);
            tv_back.setOnClickListener(this);
            bth_code.setOnClickListener(this);
            txt_code.setOnClickListener(this);
        }



    }

    private void setView() {
    }

    /**
     * Prefills the form from preferences, may skip straight to the main screen, and shows optional
     * rows according to stored flags, each compared with the string "1".
     */
    @Override
    public void initData() {
        sharePreferenceUtils = new SharePreferenceUtils(this);

        // The stored user name counts as logged in unless it is empty or the placeholder "尚未登录".
        // Only then is the field filled, from getUserLoginName rather than the name just tested,
        // and the first-login check started.
        if (!SharePreferenceMethodUtils.getShareUserName().equalsIgnoreCase("") && !SharePreferenceMethodUtils.getShareUserName().equalsIgnoreCase("尚未登录")) {
            edit_username.setText(SharePreferenceMethodUtils.getUserLoginName());
            getUserIsLogin();
        } else {
            edit_username.setText("");
        }
        // Password prefill. A successful doLogin stores "" here, so after one login this field
        // starts empty.
        edit_userpassword.setText(SharePreferenceMethodUtils.getPassWord());
        // With both fields non-empty the active button style is applied; otherwise the layout's
        // own background stays.
        if (!"".equalsIgnoreCase(edit_username.getText().toString()) && !"".equalsIgnoreCase(edit_userpassword.getText().toString())) {
            btn_login.setBackgroundResource(R.drawable.shape_btn_common);
        }
        // 直接登陆
        if (TextUtils.isEmpty(getIntent().getStringExtra("type"))) {
            if (!"".equalsIgnoreCase(SharePreferenceMethodUtils.getAccessToken())) {
                LoginUtils.gotoMain(this);
                finish();
            }
        }


        // Any value other than "1", including an empty one, hides the alternative-login row.
        if (!"1".equals(SharePreferenceMethodUtils.getHasWXLogin())) {
            ll_login_other.setVisibility(View.GONE);
        }

        if("1".equals(SharePreferenceMethodUtils.getUserHasTelCodeLogin())){
            // bth_code exists only in the non-eggla layouts, so the layout test is repeated before
            // touching it.
            if(!sysCommon.isEgglaStyle() && !sysCommon.isBigImgShopList()&& !sysCommon.isMeiTuanStyle()){
                bth_code.setVisibility(View.VISIBLE);
            }
        }
        if("1".equals(SharePreferenceMethodUtils.getIsShowInternational())){
            ll_country.setVisibility(View.VISIBLE);
            tvChangeLanguage.setVisibility(View.VISIBLE);
            tvChangeLanguage.setOnClickListener(this);
            Integer defaultCode = SharePreferenceMethodUtils.getSetDefaultAreaCode();
            List<CountryListBean> list = CountryListUtilsV2.getCountryList(this,defaultCode);

            // The preset country is taken from index 1 of the returned list, not index 0. Its name
            // is shown and its phone field becomes countryNum.
            if (ValidateUtil.isAbsList(list)) {
                country = list.get(1).getName();
                countryNum = list.get(1).getPhone();

                tv_country.setText(country);
            }
        }else{
            ll_country.setVisibility(View.GONE);
            tvChangeLanguage.setVisibility(View.GONE);
        }

        setOnclick();
    }

    private void setOnclick() {

    }

    /**
     * Both watchers recompute the button style from the two fields on every change. Only the
     * user-name watcher also calls getUserIsLogin, so the first-login check runs whenever the
     * number is edited to exactly 11 characters.
     */
    private void initListener() {
        edit_userpassword.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
                if (edit_username.getText().toString().length() > 0 && edit_userpassword.getText().toString().length() > 0) {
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
        edit_username.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
                if (edit_username.getText().toString().length() > 0 && edit_userpassword.getText().toString().length() > 0) {
                    btn_login.setBackgroundResource(R.drawable.shape_btn_common);
                } else {
                    btn_login.setBackgroundResource(R.drawable.shape_btn_disable);
                }
                getUserIsLogin();
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

            }

            @Override
            public void afterTextChanged(Editable arg0) {
            }
        });

        // The keyboard is hidden, then doLogin validates and sends the request. The button stays
        // clickable even while styled as disabled, since only its background changes.
        btn_login.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                hideEditInput();
                doLogin();
            }
        });

        // Replaces the listener set in initView. Country changes reach this screen only through
        // the key 56 event in onEventMainThread.
        ll_country.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, ContryListActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * peekDecorView returns null while the window has no decor yet; in that case nothing is
     * hidden.
     */
    protected void hideEditInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(
                Context.INPUT_METHOD_SERVICE);
        View v = getWindow().peekDecorView();
        if (v != null) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    /**
     * Two-step IM sign-in: ask the server for a signature for the typed user name, then pass the
     * name and bean.getInfo() to TIMManager.login. doLogin's success path starts it without
     * waiting for it. Failures only produce a log line or a network toast and never block the app
     * login.
     */
    private void loginTencent() {
        ApiHomeActions.getTencentSign(edit_username.getText().toString(), new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                if (responseInfo == null || ValidateUtil.isNull(responseInfo.result)) {
                    return;
                }
                TencentSignBean bean = new Gson().fromJson(responseInfo.result, TencentSignBean.class);
                // An unparsable body or a status other than 1 drops the IM login silently.
                if (bean == null || 1 != bean.getStatus()) {
                    return;
                }
                TIMManager.getInstance().login(
                        edit_username.getText().toString(), //用户帐号
                        bean.getInfo(), //用户签名
                        new TIMCallBack() {
                            @Override
                            public void onError(int code, String desc) {
                                //错误码code和错误描述desc，可用于定位请求失败原因
                                Log.e("error", "login failed. code: " + code + " errmsg: " + desc);
                            }

                            @Override
                            public void onSuccess() {
                                Log.e("success", "login succ");
                            }
                        });

            }

            @Override
            public void onFailure(HttpException e, String s) {
                ToastUtil.showToast(mContext, getResources().getString(com.eltalin.common.R.string.Network_connection_error));
            }
        });
    }

    /**
     * Builds the account as countryNum followed by the phone number, checks that account and
     * password are non-empty, and sends them. The success path saves the session to preferences
     * and hands off to hongbao.
     */
    private void doLogin() {
        final String userTel = edit_username.getText().toString();
        String fixTel = userTel;
        // For Australia, Cambodia or Laos a leading "0" is removed. For example, with countryNum
        // "61" and typed "0412345678", fixTel becomes "412345678" and username "61412345678".
        if ((!TextUtils.isEmpty(country) && country.equals(getResources().getString(com.eltalin.common.R.string.Australia))
                || country.equals(getResources().getString(com.eltalin.common.R.string.Cambodia))
                || country.equals(getResources().getString(com.eltalin.common.R.string.Laos))) && userTel.startsWith("0")) {
            fixTel = userTel.substring(1, userTel.length());
        }
        // loginUserName, without prefix or leading zero, is what a successful login stores as the
        // login name, so initData later refills the field in that form.
        final String loginUserName = fixTel;
        String username = countryNum + fixTel;
        String passwrod = edit_userpassword.getText().toString();
        // The empty check runs on the combined string, so a non-empty countryNum alone passes it;
        // the password is checked separately.
        if (StringUtils.isEmpty(username)) {
            ToastUtil.showToast(mContext, getResources().getString(com.eltalin.common.R.string.Username_is_not_allowed_to_be_empty));
        } else if (StringUtils.isEmpty(passwrod)) {
            ToastUtil.showToast(mContext, getResources().getString(com.eltalin.common.R.string.Password_is_not_allowed_to_be_empty));
        } else {

            ApiHomeActions.getUserLogin(username, passwrod, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    // 返回内容含登录凭证，不写入日志
                    DebugUtils.print("登录返回");
                    if (responseInfo == null) {
                        ToastUtil.showToast(LoginActivityV2.this, getResources().getString(com.eltalin.common.R.string.Login_failed_please_try_again_later));
                    } else {

                        // Status 1 with info means success. Status 1 without info shows the
                        // contact-customer-service toast, and any other status shows the server's
                        // error text.
                        LoginBean bean = new Gson().fromJson(responseInfo.result, LoginBean.class);
                        if (bean == null) {
                            ToastUtil.showToast(LoginActivityV2.this, getResources().getString(com.eltalin.common.R.string.Login_failed_please_try_again_later));
                        } else if (1 == bean.getStatus()) {
                            if (bean.getInfo() == null) {
                                ToastUtil.showToast(LoginActivityV2.this, getResources().getString(com.eltalin.common.R.string.Did_not_get_your_information_please_contact_customer_service));
                            } else {
                                // Started before the preferences are written. It is asynchronous
                                // and uses the raw field, not loginUserName.
                                loginTencent();
                                //登陆到腾讯end

                                SharePreferenceMethodUtils.putAccessToken(bean.getInfo().getToken());
                                SharePreferenceMethodUtils.putShareUserName(bean.getInfo().getUsername());
                                SharePreferenceMethodUtils.putShareName(bean.getInfo().getName());
                                SharePreferenceMethodUtils.putShareTelPhone(bean.getInfo().getTelPhone());
                                SharePreferenceMethodUtils.putShareAvatar(bean.getInfo().getSignPhoto());

                                SharePreferenceMethodUtils.putUserProvince(bean.getInfo().getProvince());
                                SharePreferenceMethodUtils.putUserCity(bean.getInfo().getCity());

                                //用户类型
                                SharePreferenceMethodUtils.putShareUserType(bean.getInfo().getUserType());

                                // The stored password is cleared after success, so initData's
                                // password prefill is empty next time.
                                SharePreferenceMethodUtils.putPassWord("");
                                SharePreferenceMethodUtils.putUserLoginName(loginUserName);

                                // hxAccount and hxPassword go through the instance helper under
                                // fixed keys, not through SharePreferenceMethodUtils.
                                sharePreferenceUtils.putString("hxAccount", bean.getInfo().getHxAccount());
                                sharePreferenceUtils.putString("hxPassword", bean.getInfo().getHxPassword());

                                /**
                                 * 默认收货地址
                                 */
                                if (bean.getInfo().getUserAddress() != null && bean.getInfo().getUserAddress().size() > 0) {
                                    // Picks the first non-null address whose isDefault is 1 (1 -
                                    // value == 0) and stops there. For example, isDefault values
                                    // [0, 1, 1] select index 1. If none matches, entry 0 is used.
                                    boolean hasDefaultAddress = false;
                                    for (int i = 0; i < bean.getInfo().getUserAddress().size(); i++) {
                                        if (bean.getInfo().getUserAddress().get(i) != null) {
                                            if (1 - bean.getInfo().getUserAddress().get(i).getIsDefault() == 0) {
                                                // Longitude and latitude are stored as strings by
                                                // concatenating them with "".
                                                String lng = "" + bean.getInfo().getUserAddress().get(i).getLng();
                                                String lat = "" + bean.getInfo().getUserAddress().get(i).getLat();

                                                SharePreferenceMethodUtils.putShareUserDefaultAddress(bean.getInfo().getUserAddress().get(i).getAddress());
                                                SharePreferenceMethodUtils.putShareUserDefaultLNG(lng);
                                                SharePreferenceMethodUtils.putShareUserDefaultLAT(lat);
                                                SharePreferenceMethodUtils.putShareUserDefaultDeliveryID("" + bean.getInfo().getUserAddress().get(i).getId());
                                                SharePreferenceMethodUtils.putShareUserDefaultDeliveryName(bean.getInfo().getUserAddress().get(i).getBuyer());
                                                SharePreferenceMethodUtils.putShareUserDefaultDeliveryPhone(bean.getInfo().getUserAddress().get(i).getTelephone());
                                                hasDefaultAddress = true;
                                                break;
                                            }
                                        }
                                    }
                                    // Entry 0 is the fallback only when it is non-null. If it is
                                    // null and nothing was marked default, previously stored
                                    // address values stay as they were.
                                    if (!hasDefaultAddress && bean.getInfo().getUserAddress().get(0) != null) {
                                        String lng = "" + bean.getInfo().getUserAddress().get(0).getLng();
                                        String lat = "" + bean.getInfo().getUserAddress().get(0).getLat();
                                        SharePreferenceMethodUtils.putShareUserDefaultAddress(bean.getInfo().getUserAddress().get(0).getAddress());
                                        SharePreferenceMethodUtils.putShareUserDefaultLNG(lng);
                                        SharePreferenceMethodUtils.putShareUserDefaultLAT(lat);
                                        SharePreferenceMethodUtils.putShareUserDefaultDeliveryID("" + bean.getInfo().getUserAddress().get(0).getId());
                                        SharePreferenceMethodUtils.putShareUserDefaultDeliveryName(bean.getInfo().getUserAddress().get(0).getBuyer());
                                        SharePreferenceMethodUtils.putShareUserDefaultDeliveryPhone(bean.getInfo().getUserAddress().get(0).getTelephone());
                                    }
                                } else {
                                    // With no addresses every default-address key is reset to "",
                                    // so values stored by an earlier login do not carry over.
                                    SharePreferenceMethodUtils.putShareUserDefaultAddress("");
                                    SharePreferenceMethodUtils.putShareUserDefaultLNG("");
                                    SharePreferenceMethodUtils.putShareUserDefaultLAT("");
                                    SharePreferenceMethodUtils.putShareUserDefaultDeliveryName("");
                                    SharePreferenceMethodUtils.putShareUserDefaultDeliveryID("");
                                    SharePreferenceMethodUtils.putShareUserDefaultDeliveryPhone("");
                                }

                                hongbao(bean);
                            }

                        } else {
                            String error = bean.getError();
                            ToastUtil.showToast(mContext, error);
                        }
                    }

                }

                @Override
                public void onFailure(HttpException arg0, String arg1) {
                    ToastUtil.showToast(mContext, getResources().getString(com.eltalin.common.R.string.Network_connection_error));
                }
            });

        }
    }

    /**
     * With a non-empty "HongBao" extra, a key 50 event is posted before the key 7 event that
     * carries the LoginBean; otherwise only key 7 is posted. This activity is itself subscribed,
     * so it also receives key 7, whose handler calls finish as well.
     */
    public void hongbao(LoginBean bean) {
        if (!TextUtils.isEmpty(getIntent().getStringExtra("HongBao"))) {
            EventBus.getDefault().post(new CommonEvent(50));
            EventBus.getDefault().post(new CommonEvent(7, bean));
            finish();
        } else {
            EventBus.getDefault().post(new CommonEvent(7, bean));
            finish();
        }
    }

    /**
     * 注册微信登录
     */
    private void registerToWX() {
        // The WeChat button depends on getPayConfig's asynchronous result; until mWxApi exists, a
        // tap only shows the contact-manager toast. This listener replaces the one initView set.
        getPayConfig();

        tv_wx_login.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (mWxApi == null) {
                    ToastUtils.showShort(R.string.Contact_manager);
                    return;
                }
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";//微信授权获取用户信息
                req.state = "wechat_sdk_微信登录";
                mWxApi.sendReq(req);
            }
        });
    }

    /**
     * On status 1 with a non-empty wxAppId, the id and secret are saved under "WXAPPID" and
     * "wxAppSecret". wxConfig.getWxAppId then supplies the id used to create and register the
     * IWXAPI. Empty bodies, parse results of null or other statuses leave mWxApi null without a
     * message; only network failures show a toast.
     */
    private void getPayConfig() {
        ApiOrderActions.getPayConfig(new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                if (responseInfo == null || ValidateUtil.isNull(responseInfo.result)) {
                    return;
                }

                PayConfigBean bean = new Gson().fromJson(responseInfo.result, PayConfigBean.class);
                if (bean == null) {
                    return;
                }
                if (1 == bean.getStatus() && bean.getInfo() != null) {
                    if (ValidateUtil.isNotNull(bean.getInfo().getWxAppId())) {
                        sharePreferenceUtils.putString("WXAPPID", bean.getInfo().getWxAppId());
                        sharePreferenceUtils.putString("wxAppSecret", bean.getInfo().getWxAppSecret());

                        String wxappID = wxConfig.getWxAppId(LoginActivityV2.this);
                        mWxApi = WXAPIFactory.createWXAPI(LoginActivityV2.this, wxappID, false);
                        mWxApi.registerApp(wxappID);
                    }
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                ToastUtils.showShort(R.string.get_wxappid_filed);
            }
        });
    }

    /**
     * 检测是否首次登录
     */
    private void getUserIsLogin() {
        // Only an exact 11-character entry triggers the check, and each edit that lands on 11
        // characters sends a new request. A status 0 reply of type "firstLogin" requests a
        // verification code and opens ModifyPasswordPopWindow, whose confirm button feeds
        // modifyPassword. Other replies and failures are ignored.
        if (edit_username.getText().toString().length() == 11) {
            ApiOrderActions.getUserIsLogin(edit_username.getText().toString(), new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    if (responseInfo == null || ValidateUtil.isNull(responseInfo.result)) {
                        return;
                    }

                    CommonRequestResultBean bean = new Gson().fromJson(responseInfo.result, CommonRequestResultBean.class);
                    if (bean == null) {
                        return;
                    }
                    if (bean.getStatus() == 0) {
                        if (!TextUtils.isEmpty(bean.getType()) && bean.getType().equals("firstLogin")) {
                            getFindPswCode(edit_username.getText().toString());//获取验证码
                            ModifyPasswordPopWindow modifyPasswordPopWindow = new ModifyPasswordPopWindow(mContext);
                            modifyPasswordPopWindow.showModifyPasswordPopWindow(edit_username.getText().toString());
                            if (modifyPasswordPopWindow != null) {
                                modifyPasswordPopWindow.setOnPopConfirmListener(
                                        new ModifyPasswordPopWindow.OnConfirmClickListener() {

                                            @Override
                                            public void sureonClick(String phoneNumb, String verificationCode, String password) {
                                                modifyPassword(phoneNumb, verificationCode, password, modifyPasswordPopWindow);
                                            }
                                        }
                                );
                            }
                        }
                    }
                }

                @Override
                public void onFailure(HttpException e, String s) {

                }
            });
        }
    }

    //修改密码
    private void modifyPassword(final String phoneNumb, String verificationCode, String password, final ModifyPasswordPopWindow modifyPasswordPopWindow) {
        // Sends the number, code and new password. Status 1 shows a success toast and dismisses
        // the popup passed in; any other status shows the server error and leaves the popup open.
        // An empty body does nothing.
        ApiHomeActions.modifyPsw(phoneNumb, verificationCode, password, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                if (!StringUtils.isEmpty(result)) {
                    Gson gson = new Gson();
                    CommonRequestResultBean commonRequestResultBean = gson.fromJson(result, CommonRequestResultBean.class);
                    if (commonRequestResultBean.getStatus() == 1) {
                        ToastUtils.showShort(com.eltalin.common.R.string.Set_successfully);
                        modifyPasswordPopWindow.dismiss();
                    } else {
                        ToastUtil.showToast(mContext, commonRequestResultBean.getError());
                    }
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                ToastUtil.showToast(mContext, com.eltalin.common.R.string.Network_connection_error);
            }
        });
    }

    //获取 修改密码验证码
    private void getFindPswCode(String phoneNumb) {
        // Requests a code for the raw number together with the current countryNum. Status 1 shows
        // a success toast, other statuses show the server error, and an empty body does nothing.
        ApiHomeActions.getPswTelCode(phoneNumb, countryNum, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                if (!StringUtils.isEmpty(result)) {
                    Gson gson = new Gson();
                    CommonRequestResultBean commonRequestResultBean = gson.fromJson(result, CommonRequestResultBean.class);
                    if (commonRequestResultBean.getStatus() == 1) {
                        ToastUtils.showShort(R.string.get_verification_code_success);
                    } else {
                        ToastUtil.showToast(mContext, commonRequestResultBean.getError());
                    }
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                ToastUtil.showToast(mContext, com.eltalin.common.R.string.Network_connection_error);
            }
        });
    }

    /**
     * EventBus calls this on the main thread for every posted CommonEvent, including the ones this
     * screen posts itself; keys not listed are ignored.
     */
    public void onEventMainThread(CommonEvent event) {
        switch (event.getKey()) {
            case 7:
                finish();
                break;
            // Key 56 needs both value and otherValue. Value becomes the shown country and
            // otherValue the prefix, except that China resets countryNum to "".
            case 56:
                if (TextUtils.isEmpty(event.getValue()) || TextUtils.isEmpty(event.getOtherValue())) {
                    return;
                }
                tv_country.setText(event.getValue());
                country = event.getValue();
                if (event.getValue().equals(getResources().getString(com.eltalin.common.R.string.China))) {
                    countryNum = "";
                } else {
                    countryNum = event.getOtherValue();
                }
                break;
            // Key 68 posts key 50 and key 7 events itself and then finishes.
            case 68:
                EventBus.getDefault().post(new CommonEvent(50));
                EventBus.getDefault().post(new CommonEvent(7));
                finish();
                break;
            // Setting the fields fires the text watchers, so getUserIsLogin may also run before
            // doLogin if the value has 11 characters.
            case 6:
                if (!TextUtils.isEmpty(event.getValue()) && !TextUtils.isEmpty(event.getOtherValue())) {
                    edit_username.setText(event.getValue().toString());
                    edit_userpassword.setText(event.getOtherValue().toString());
                    doLogin();
                }
                break;
        }
    }

    /**
     * The type is sent as a string together with R.string.sysCustomer. Status 1 with data opens
     * the first entry's content and title in a local web view, and status 1 with no data shows
     * No_agreement. Other statuses and failures show nothing.
     */
    private void getRichText(int type) {
        ApiMineActions.getRichText("" + type, getResources().getString(R.string.sysCustomer), new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Gson gson = new Gson();
                RichTextBean bean = gson.fromJson(responseInfo.result, RichTextBean.class);
                if (1 == bean.getStatus()) {
                    if (bean.getData() != null && bean.getData().size() > 0) {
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
     * tv_agreement requests type 5 and tv_privacy_agreement type 4. btn_password opens the
     * register flow in "find" mode, tv_main_right in "register" mode, and bth_code in "smslogin"
     * mode with the trimmed number, hasInitMain and the HongBao extra. The tv_changeLanguage case
     * has no break and falls into default, which only breaks.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                onBackPressed();
                break;
            case R.id.tv_agreement:
                getRichText(5);
                break;
            case R.id.tv_privacy_agreement:
                getRichText(4);
                break;
            case R.id.btn_password:
                LoginUtils.gotoRegister(this, "find");
                break;
            case R.id.bth_code:
                hasInitMain = true;
                LoginUtils.gotoRegister(this, "smslogin", edit_username.getText().toString().trim(), hasInitMain, getIntent().getStringExtra("HongBao"));
                break;
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_main_right:
                LoginUtils.gotoRegister(this, "register");
                break;
            case R.id.tv_changeLanguage:
                /**
                 * 切换国际化
                 */
                Intent intent = new Intent(this, LanguageActivity.class);
                startActivity(intent);
            default:
                break;
        }
    }


    /**
     * Matches the register call in onCreate; without it EventBus would keep delivering events to a
     * destroyed activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
