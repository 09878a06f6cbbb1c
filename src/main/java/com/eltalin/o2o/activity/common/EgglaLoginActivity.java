/*
 * Signs a user in from a phone-number-and-password form and saves the account returned by the
 * server into shared preferences. onCreate wires the views, prefills saved credentials, fetches
 * the WeChat config that enables the WeChat login button, and attaches text watchers that keep the
 * login button's look in step with the inputs. doLogin prefixes the country code, posts the
 * credentials, stores the profile and a default address, starts the Tencent IM login and then
 * leaves through hongbao. EventBus events from other screens change the selected country, trigger
 * an automatic login or close this screen. A first-login check on the username can open a popup
 * that sets a new password with an SMS code.
 */
package com.eltalin.o2o.activity.common;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melladex.yunsong.R;
import com.common.utils.ValidateUtil;
import com.common.view.ModifyPasswordPopWindow;
import com.google.gson.Gson;
import com.eltalin.baidushenghuo.activity.mine.ContryListActivity;
import com.eltalin.baidushenghuo.api.ApiHomeActions;
import com.eltalin.baidushenghuo.api.ApiMineActions;
import com.eltalin.baidushenghuo.api.ApiOrderActions;
import com.eltalin.baidushenghuo.bean.CommonRequestResultBean;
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
import com.eltalin.o2o.app.SystemBarTintManagerV2;
import com.eltalin.o2o.bean.TencentSignBean;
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

/**
 * 登录页面
 */
public class EgglaLoginActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Set to false here and not read or written anywhere else in this class.
     */
    private boolean hasInitMain = false;

    private EditText edit_username;//用户名
    private EditText edit_userpassword;//密码
    private TextView btn_password;//忘记密码
    private TextView bth_zhuce;//注册
    /**
     * Its background is switched between an enabled and a disabled shape by the text watchers. The
     * click listener stays attached either way, so doLogin still runs and does its own empty
     * checks.
     */
    private Button btn_login;
    private IWXAPI mWxApi;//微信api
    private TextView title_back;
    /**
     * Dialing prefix put in front of the typed phone number in doLogin and sent on its own in
     * getFindPswCode. It is replaced by event 56 and set to empty when China is chosen.
     */
    private String countryNum = "0044";
    /**
     * Country name shown by default. doLogin compares it with the Australia and Cambodia strings
     * to decide whether to drop a leading zero, and event 56 overwrites it.
     */
    private String country = "英国";
    private TextView tv_country;
    private ImageView iv_back;
    private ImageView tv_wx_login;
    /**
     * Created in initData and later used by doLogin and getPayConfig to store the chat account and
     * WeChat keys. It must be set before any network callback reaches those methods.
     */
    private SharePreferenceUtils sharePreferenceUtils;
    private LinearLayout ll_country;
    private TextView tv_agreement;
    private TextView tv_privacy_agreement;
    /**
     * Holds the last agreement body loaded by getRichText, which is then shown in a local web
     * view.
     */
    private String richText = "";
    private LinearLayout ll_login_other;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_eggla);
        SystemBarTintManagerV2.setTranslucentStatus(this);
        // Registered before the views are built so that events posted while this screen is open
        // reach onEventMainThread. onDestroy removes the registration.
        EventBus.getDefault().register(this);
        initView();
        // initData runs before initListener, so the text it puts into the fields does not fire the
        // username watcher. For that reason it calls getUserIsLogin itself.
        initData();
        // Runs even if initData already called finish() for a signed-in user, because finish()
        // does not stop onCreate from continuing.
        registerToWX();
        initListener();
    }

    @Override
    public void initView() {
        edit_username = (EditText) findViewById(R.id.edit_username);
        edit_userpassword = (EditText) findViewById(R.id.edit_userpassword);
        btn_login = (Button) findViewById(R.id.btn_login);
        title_back = (TextView) findViewById(R.id.tv_back);
        tv_privacy_agreement = (TextView) findViewById(R.id.tv_privacy_agreement);
        tv_agreement = (TextView) findViewById(R.id.tv_agreement);
        btn_password = (TextView) findViewById(R.id.btn_password);
        bth_zhuce = (TextView) findViewById(R.id.tv_main_right);
        tv_wx_login = (ImageView) findViewById(R.id.tv_wx_login);
        tv_country = (TextView) findViewById(R.id.tv_country);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        ll_country = (LinearLayout) findViewById(R.id.ll_country);
        ll_login_other = (LinearLayout) findViewById(R.id.ll_login_other);

        // tv_wx_login gets this generic listener here, but registerToWX later replaces it with its
        // own listener, and onClick has no case for it anyway.
        btn_password.setOnClickListener(this);
        tv_wx_login.setOnClickListener(this);
        tv_agreement.setOnClickListener(this);
        tv_privacy_agreement.setOnClickListener(this);
        bth_zhuce.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        ll_country.setOnClickListener(this);
        setView();
    }

    private void setView() {
    }

    @Override
    public void initData() {
        sharePreferenceUtils = new SharePreferenceUtils(this);
        // A saved name is used only when it is neither empty nor the placeholder shown for
        // logged-out users. In that case the first-login check runs at once for the prefilled
        // name.
        if (!SharePreferenceMethodUtils.getShareUserName().equalsIgnoreCase("") && !SharePreferenceMethodUtils.getShareUserName().equalsIgnoreCase("尚未登录")) {
            edit_username.setText(SharePreferenceMethodUtils.getShareUserName());
            getUserIsLogin();
        } else {
            edit_username.setText("");
        }
        // The password is put back from preferences, but a successful doLogin saves an empty
        // password, so after a normal login this field usually starts blank.
        edit_userpassword.setText(SharePreferenceMethodUtils.getPassWord());
        // Both fields must be non-empty for the login button to start with the enabled shape.
        // Otherwise it keeps whatever background the layout gives it.
        if (!"".equalsIgnoreCase(edit_username.getText().toString()) && !"".equalsIgnoreCase(edit_userpassword.getText().toString())) {
            btn_login.setBackgroundResource(R.drawable.shape_btn_common);
        }

        // Skips the form when the screen was opened without a "type" extra and an access token is
        // already stored. The user is sent to the main screen and this activity is finished.
        if (TextUtils.isEmpty(getIntent().getStringExtra("type")) && !"".equalsIgnoreCase(SharePreferenceMethodUtils.getAccessToken())) {
            LoginUtils.gotoMain(this);
            finish();
        }

        // The other-login row, which holds the WeChat button, stays visible only when the stored
        // flag is exactly "1".
        if(!"1".equals(SharePreferenceMethodUtils.getHasWXLogin())){
            ll_login_other.setVisibility(View.GONE);
        }
        setOnclick();
    }

    private void setOnclick() {
    }

    private void initListener() {
        // Both watchers apply the same rule: the enabled shape only while both fields hold at
        // least one character. Each watcher reads both fields, so a change in either one updates
        // the button.
        edit_userpassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (edit_username.getText().toString().length() > 0 && edit_userpassword.getText().toString().length() > 0) {
                    btn_login.setBackgroundResource(R.drawable.shape_btn_common);
                } else {
                    btn_login.setBackgroundResource(R.drawable.shape_btn_disable);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        edit_username.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (edit_username.getText().toString().length() > 0 && edit_userpassword.getText().toString().length() > 0) {
                    btn_login.setBackgroundResource(R.drawable.shape_btn_common);
                } else {
                    btn_login.setBackgroundResource(R.drawable.shape_btn_disable);
                }
                // Called on every change to the username, but getUserIsLogin returns at once
                // unless the text is exactly 11 characters. The network check therefore runs only
                // at that length.
                getUserIsLogin();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The login button gets its own listener instead of the activity's onClick. The keyboard
        // is hidden before the request so that result toasts are not covered.
        btn_login.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {//登录
                hideEditInput();
                doLogin();
            }
        });
    }

    //隐藏键盘
    protected void hideEditInput() {
        //隐藏键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // peekDecorView returns null when the window has no decor view yet, and then there is no
        // window token to pass to hideSoftInputFromWindow.
        View v = getWindow().peekDecorView();
        if (null != v) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    //登錄腾讯云
    private void loginTencent() {
        // Asks the server for a signature for the raw typed username, without the country prefix.
        // It then logs into Tencent IM with that name and the returned info string.
        ApiHomeActions.getTencentSign(edit_username.getText().toString(), new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                if (responseInfo == null || ValidateUtil.isNull(responseInfo.result)) {
                    return;
                }
                TencentSignBean bean = new Gson().fromJson(responseInfo.result, TencentSignBean.class);
                // Only a status of 1 leads to the IM login. Any IM error is only written to the
                // log, so the app login carries on whatever happens here.
                if (bean != null && 1 == bean.getStatus()) {
                    TIMManager.getInstance().login(edit_username.getText().toString(), bean.getInfo(), new TIMCallBack() {
                        @Override
                        public void onError(int code, String desc) {
                            Log.e("error", "login failed. code: " + code + " errmsg: " + desc);
                        }

                        @Override
                        public void onSuccess() {
                            Log.e("success", "login succ");
                        }
                    });
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                ToastUtil.showToast(mContext, getResources().getString(com.eltalin.common.R.string.Network_connection_error));
            }
        });

    }

    private void doLogin() {
        String phone = edit_username.getText().toString();
        // Because of the order of && and ||, a leading zero is dropped when the country is
        // Australia, or when it is Cambodia even if the string is empty. For example, phone "0123"
        // with prefix "0044" gives "0044123" for those countries and "00440123" for any other.
        if (!TextUtils.isEmpty(country)&& country.equals(getResources().getString(com.eltalin.common.R.string.Australia))||country.equals(getResources().getString(com.eltalin.common.R.string.Cambodia))){
            if (phone.startsWith("0")){
                phone = phone.substring(1, phone.length());
            }
        }
        final String user = countryNum + phone;
        final String psw = edit_userpassword.getText().toString();

        // user always contains countryNum, so with a non-empty prefix this check never fires. It
        // catches an empty number only when the prefix is empty, as it is after China is picked.
        if (StringUtils.isEmpty(user)) {
            ToastUtil.showToast(mContext, getResources().getString(com.eltalin.common.R.string.Username_is_not_allowed_to_be_empty));

            return;
        }

        if (StringUtils.isEmpty(psw)) {
            ToastUtil.showToast(mContext, getResources().getString(com.eltalin.common.R.string.Password_is_not_allowed_to_be_empty));

            return;
        }


        // Sends the prefixed username and the raw password. Errors from the server arrive in
        // onSuccess as a non-1 status and are shown as bean.getError(). onFailure covers only
        // transport failures.
        ApiHomeActions.getUserLogin(user, psw, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // The response carries the token and chat password, so its body is not logged
                DebugUtils.print("登录返回");
                if (responseInfo != null) {
                    LoginBean bean = new Gson().fromJson(responseInfo.result, LoginBean.class);
                    if (bean == null) {
                        ToastUtil.showToast(EgglaLoginActivity.this, getResources().getString(com.eltalin.common.R.string.Login_failed_please_try_again_later));
                    } else if (1 == bean.getStatus()) {
                        // A status of 1 without an info object is treated as a failure. Nothing is
                        // stored, and the IM login is not started.
                        if (bean.getInfo() == null) {
                            ToastUtil.showToast(EgglaLoginActivity.this, getResources().getString(com.eltalin.common.R.string.Did_not_get_your_information_please_contact_customer_service));
                            return;
                        }
                        // Started before the preferences are written. It reads the username field
                        // directly and does not depend on the token stored below.
                        loginTencent();
                        SharePreferenceMethodUtils.putAccessToken(bean.getInfo().getToken());
                        SharePreferenceMethodUtils.putShareUserName(bean.getInfo().getUsername());
                        SharePreferenceMethodUtils.putShareName(bean.getInfo().getName());
                        SharePreferenceMethodUtils.putShareTelPhone(bean.getInfo().getTelPhone());
                        SharePreferenceMethodUtils.putShareAvatar(bean.getInfo().getSignPhoto());
                        SharePreferenceMethodUtils.putUserProvince(bean.getInfo().getProvince());
                        SharePreferenceMethodUtils.putUserCity(bean.getInfo().getCity());
                        SharePreferenceMethodUtils.putShareUserType(bean.getInfo().getUserType());
                        // The password is saved as empty after login, so only the token and
                        // profile fields hold the session from here on.
                        SharePreferenceMethodUtils.putPassWord("");
                        sharePreferenceUtils.putString("hxAccount", bean.getInfo().getHxAccount());
                        sharePreferenceUtils.putString("hxPassword", bean.getInfo().getHxPassword());

                        // The first address whose isDefault equals 1 (written as 1 - isDefault ==
                        // 0) is stored as the default delivery address. If none matches, the first
                        // entry in the list is used.
                        if (bean.getInfo().getUserAddress() != null && bean.getInfo().getUserAddress().size() > 0) {
                            boolean hasDefaultAddress = false;
                            String lng;
                            String lat;
                            for (int i = 0; i < bean.getInfo().getUserAddress().size(); i++) {
                                if (bean.getInfo().getUserAddress().get(i) != null && 1 - bean.getInfo().getUserAddress().get(i).getIsDefault() == 0) {
                                    // Coordinates are stored as strings built by concatenating
                                    // with "". A null Double would therefore be saved as "null".
                                    lng = "" + bean.getInfo().getUserAddress().get(i).getLng();
                                    lat = "" + bean.getInfo().getUserAddress().get(i).getLat();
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

                            // Fallback when no entry is marked default. If that first entry is
                            // null, nothing is written and earlier stored values stay.
                            if (!hasDefaultAddress && bean.getInfo().getUserAddress().get(0) != null) {
                                lng = "" + bean.getInfo().getUserAddress().get(0).getLng();
                                lat = "" + bean.getInfo().getUserAddress().get(0).getLat();
                                SharePreferenceMethodUtils.putShareUserDefaultAddress(bean.getInfo().getUserAddress().get(0).getAddress());
                                SharePreferenceMethodUtils.putShareUserDefaultLNG(lng);
                                SharePreferenceMethodUtils.putShareUserDefaultLAT(lat);

                                SharePreferenceMethodUtils.putShareUserDefaultDeliveryID("" + bean.getInfo().getUserAddress().get(0).getId());
                                SharePreferenceMethodUtils.putShareUserDefaultDeliveryName(bean.getInfo().getUserAddress().get(0).getBuyer());
                                SharePreferenceMethodUtils.putShareUserDefaultDeliveryPhone(bean.getInfo().getUserAddress().get(0).getTelephone());
                            }


                        } else {
                            // With no addresses, every default-address field is cleared so that an
                            // earlier account's address is not left in preferences.
                            SharePreferenceMethodUtils.putShareUserDefaultAddress("");
                            SharePreferenceMethodUtils.putShareUserDefaultLNG("");
                            SharePreferenceMethodUtils.putShareUserDefaultLAT("");

                            SharePreferenceMethodUtils.putShareUserDefaultDeliveryName("");
                            SharePreferenceMethodUtils.putShareUserDefaultDeliveryID("");
                            SharePreferenceMethodUtils.putShareUserDefaultDeliveryPhone("");
                        }
                        // Called only after every preference is written, because hongbao posts
                        // events and finishes this screen, and listeners of those events may read
                        // the stored session.
                        hongbao();
                    } else {
                        ToastUtil.showToast(mContext, bean.getError());
                    }
                } else {
                    ToastUtil.showToast(EgglaLoginActivity.this, getResources().getString(com.eltalin.common.R.string.Login_failed_please_try_again_later));
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                ToastUtil.showToast(mContext, getResources().getString(com.eltalin.common.R.string.Network_connection_error));
            }
        });
    }

    /**
     * Always posts event 7 and closes the screen. When the "HongBao" extra is present, event 50 is
     * posted first, so listeners receive 50 before 7.
     */
    public void hongbao() {
        if (!TextUtils.isEmpty(getIntent().getStringExtra("HongBao"))) {
            EventBus.getDefault().post(new CommonEvent(50));
            EventBus.getDefault().post(new CommonEvent(7));
            finish();
        } else {
            EventBus.getDefault().post(new CommonEvent(7));
            finish();
        }
    }

    /**
     * 注册到微信
     */
    private void registerToWX() {
        // The WeChat API is created only inside the getPayConfig callback, so mWxApi stays null
        // until that request succeeds. A tap before then shows the configuration toast and sends
        // nothing.
        getPayConfig();
        // This replaces the activity-wide listener that initView put on tv_wx_login. It builds a
        // SendAuth request and hands it to the WeChat SDK, and the reply is not handled here.
        tv_wx_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mWxApi == null) {
                    ToastUtil.showToast(EgglaLoginActivity.this, "请联系管理员,检查微信配置是否正确");
                    return;
                }
                final SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "wechat_sdk_微信登录";
                mWxApi.sendReq(req);
            }
        });

    }

    /*获取微信配置*/
    private void getPayConfig() {
        ApiOrderActions.getPayConfig(new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                if (responseInfo == null || ValidateUtil.isNull(responseInfo.result)) {
                    return;
                }
                PayConfigBean bean = new Gson().fromJson(responseInfo.result, PayConfigBean.class);
                // Config is accepted only with status 1, an info object and a non-empty WeChat app
                // id. The id and secret are saved first, then the id is read back through wxConfig
                // to create and register the API.
                if (bean != null && 1 == bean.getStatus() && bean.getInfo() != null && ValidateUtil.isNotNull(bean.getInfo().getWxAppId())) {
                    sharePreferenceUtils.putString("WXAPPID", bean.getInfo().getWxAppId());
                    sharePreferenceUtils.putString("wxAppSecret", bean.getInfo().getWxAppSecret());
                    String wxAppId = wxConfig.getWxAppId(EgglaLoginActivity.this);
                    mWxApi = WXAPIFactory.createWXAPI(EgglaLoginActivity.this, wxAppId, false);
                    mWxApi.registerApp(wxAppId);
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                ToastUtil.showToast(mContext, "微信appID获取失败，请稍后再试！");
            }
        });
    }

    //是否需要修改密码
    private void getUserIsLogin() {
        // Any length other than 11 returns at once without a request. This is what limits the
        // calls made from the username watcher.
        if (edit_username.getText().toString().length() != 11) return;
        ApiOrderActions.getUserIsLogin(edit_username.getText().toString(), new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                if (responseInfo == null || ValidateUtil.isNull(responseInfo.result)) {
                    return;
                }
                CommonRequestResultBean bean = new Gson().fromJson(responseInfo.result, CommonRequestResultBean.class);
                // Unlike most calls here, this one acts only when the status is 0 and the type is
                // "firstLogin". It then requests a code and shows the new-password popup for the
                // same username.
                if (bean == null || bean.getStatus() != 0)
                    return;
                if (!TextUtils.isEmpty(bean.getType()) && bean.getType().equals("firstLogin")) {
                    // The code request goes out before the popup is shown, so the user can type
                    // the SMS code into the popup as soon as it appears.
                    getFindPswCode(edit_username.getText().toString());
                    final ModifyPasswordPopWindow modifyPasswordPopWindow = new ModifyPasswordPopWindow(mContext);
                    modifyPasswordPopWindow.showModifyPasswordPopWindow(edit_username.getText().toString());
                    if (modifyPasswordPopWindow != null) {
                        modifyPasswordPopWindow.setOnPopConfirmListener(new ModifyPasswordPopWindow.OnConfirmClickListener() {
                            @Override
                            public void sureonClick(String username, String code, String password) {
                                // The popup's confirm button sends the name, code and new
                                // password. The popup is passed along so modifyPassword can close
                                // it when the change succeeds.
                                modifyPassword(username, code, password, modifyPasswordPopWindow);
                            }
                        });
                    }
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {

            }
        });
    }

    //修改密码
    private void modifyPassword(String username, String code, String password, final ModifyPasswordPopWindow modifyPasswordPopWindow) {
        ApiHomeActions.modifyPsw(username, code, password, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // Status 1 shows success and dismisses the popup. Any other status shows the
                // server error and leaves the popup open so the user can retry. An empty result
                // does nothing at all.
                String result = responseInfo.result;
                if (!StringUtils.isEmpty(result)) {
                    Gson gson = new Gson();
                    CommonRequestResultBean commonRequestResultBean = gson.fromJson(result,
                            CommonRequestResultBean.class);
                    if (commonRequestResultBean.getStatus() == 1) {
                        ToastUtil.showToast(mContext, "设置成功！");
                        modifyPasswordPopWindow.dismiss();
                        return;
                    } else {
                        ToastUtil.showToast(mContext, commonRequestResultBean.getError());
                        return;
                    }
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                ToastUtil.showToast(mContext, com.eltalin.common.R.string.Network_connection_error);
            }
        });
    }

    ;

    /*获取验证码*/
    private void getFindPswCode(String username) {
        // Sends the username and countryNum as two separate values, unlike doLogin, which joins
        // them into one string.
        ApiHomeActions.getPswTelCode(username, countryNum, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                if (!StringUtils.isEmpty(result)) {
                    Gson gson = new Gson();
                    CommonRequestResultBean commonRequestResultBean = gson.fromJson(result,
                            CommonRequestResultBean.class);
                    if (commonRequestResultBean.getStatus() == 1) {
                        ToastUtil.showToast(mContext, "获取验证码成功！");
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

    ;

    /**
     * greenrobot EventBus calls methods named onEventMainThread on the main thread, so the views
     * can be changed here directly.
     */
    public void onEventMainThread(CommonEvent event) {
        switch (event.getKey()) {
            // Event 6 carries a username and password. Both are put into the fields, which fires
            // the watchers, and then doLogin runs with the current country prefix.
            case 6:
                if (!TextUtils.isEmpty(event.getValue()) && !TextUtils.isEmpty(event.getOtherValue())) {
                    edit_username.setText(event.getValue().toString());
                    edit_userpassword.setText(event.getOtherValue().toString());
                    doLogin();
                }
                break;
            // Event 68 closes the screen after posting 50 and then 7, the same sequence hongbao
            // uses when the HongBao extra is present.
            case 68:
                EventBus.getDefault().post(new CommonEvent(50));
                EventBus.getDefault().post(new CommonEvent(7));
                finish();
                break;
            // Event 56 carries a country name and a dial prefix. Both values must be non-empty,
            // and for China the prefix is cleared so doLogin sends the bare number.
            case 56:
                if (!TextUtils.isEmpty(event.getValue()) && !TextUtils.isEmpty(event.getOtherValue())) {
                    tv_country.setText(event.getValue());
                    country = event.getValue();
                    if (event.getValue().equals(getResources().getString(com.eltalin.common.R.string.China))) {
                        countryNum = "";
                    } else {
                        countryNum = event.getOtherValue();
                    }
                }
                break;
            default:
                break;
        }
    }


    private void getRichText(int type) {
        // The numeric type goes as a string together with the sysCustomer resource. Only status 1
        // is handled: the first entry is opened in a local web view, or a toast says no agreement
        // was returned.
        ApiMineActions.getRichText(type + "", getResources().getString(R.string.sysCustomer), new RequestCallBack<String>() {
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

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_privacy_agreement:
                // Type 4 loads the privacy text and type 5 the user agreement through the same
                // getRichText request.
                getRichText(4);
                break;
            case R.id.tv_agreement:
                getRichText(5);
                break;
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.btn_password:
                // Forgot-password reuses the register flow, started through LoginUtils with the
                // "find" mode.
                LoginUtils.gotoRegister(this, "find");
                break;
            case R.id.ll_country:
                Intent intent = new Intent(mContext, ContryListActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_main_right:
                // Registration opens EgglaRegisterActivity directly with type "register", instead
                // of going through LoginUtils like the forgot-password path.
                Intent registerIntent = new Intent(this, EgglaRegisterActivity.class);
                registerIntent.putExtra("type", "register");
                startActivity(registerIntent);
                break;
            default:
                break;
        }
    }

    public void onDestroy() {
        super.onDestroy();
        // Balances the register call in onCreate. Without it, EventBus would keep a reference to
        // this destroyed activity and keep sending it events.
        EventBus.getDefault().unregister(this);
    }

}
