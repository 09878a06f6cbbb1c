/*
 * Runs the login screen. It fills the account and password fields from saved preferences and signs
 * the user in with phone and password. It also offers WeChat authorization, SMS-code login,
 * password recovery, registration and the agreement pages. onCreate calls initView, initData,
 * registerToWX and initListener in that order, and initView and initData each end in an empty hook
 * (setView, setOnclick) that a subclass can fill. A successful password login stores the token,
 * profile, chat credentials and a default address in preferences, starts the chat client, posts
 * EventBus events and finishes the activity.
 */
package com.eltalin.baidushenghuo.activity.start;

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

import com.common.chat.ChatManger;
import com.common.chat.MessageCallBackInterface;
import com.common.sys.sysCommon;
import com.common.utils.ValidateUtil;
import com.google.gson.Gson;
import com.hyphenate.chat.EMMessage;
import com.eltalin.baidushenghuo.R;
import com.eltalin.baidushenghuo.activity.RegisterActivity;
import com.eltalin.baidushenghuo.api.ApiHomeActions;
import com.eltalin.baidushenghuo.api.ApiMineActions;
import com.eltalin.baidushenghuo.api.ApiOrderActions;
import com.eltalin.baidushenghuo.appConfig.MyApplication;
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
import com.eltalin.o2o.utils.LoginUtils;
import com.eltalin.o2o.utils.WebViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * Implements View.OnClickListener so that one onClick switch handles the title bar, the agreement
 * links and the recovery, SMS-login and register buttons. Subclasses reach the views and state
 * through the protected fields.
 */
public class LoginBaseActivity extends BaseActivity implements View.OnClickListener {

    protected EditText edit_username, edit_userpassword;  //账号密码
    protected TextView title_back, txt_code, title_setting, title_title;
    protected Button btn_login;
    protected TextView bth_code, btn_password, tv_back;
    protected TextView tv_privacy_agreement;
    protected TextView tv_agreement;
    protected TextView tv_main_title;
    protected TextView tv_main_right;
    protected ImageView tv_wx_login;
    /**
     * Created in initData and null before that. It holds the chat account, the chat password and
     * the WeChat app id and secret under string keys.
     */
    protected SharePreferenceUtils sharePreferenceUtils;
    /**
     * Becomes true only when SMS-code login is opened, and is then passed to RegisterActivity as
     * the "hasInitMain" extra.
     */
    protected boolean hasInitMain = false;
    private LinearLayout ll_login_other;
    /**
     * Prefix put in front of the phone number in doLogin. While it stays empty, the account sent
     * to the server is just the phone number.
     */
    protected String countryNum = "";
    /**
     * Compared with the Australia and Cambodia string resources in doLogin to decide whether a
     * leading zero is stripped.
     */
    protected String country = "";
    /**
     * Holds the detail content of the last agreement that getRichText loaded successfully.
     */
    protected String richText = "";

    /**
     * Stays null until getPayConfig gets a usable app id, so the WeChat button checks for null
     * before sending a request.
     */
    private IWXAPI mWxApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        SystemBarTintManagerV2.setTranslucentStatus(this);
        // Registered here and unregistered in onDestroy, so onEventMainThread receives events for
        // the whole lifetime of the activity.
        EventBus.getDefault().register(this);
        initView();
        initData();
        // Must run after initView because it replaces the click listener that initView set on
        // tv_wx_login.
        registerToWX();
        initListener();
    }


    @Override
    public void initView() {
        edit_username = (EditText) findViewById(R.id.edit_username);
        edit_userpassword = (EditText) findViewById(R.id.edit_userpassword);
        btn_login = (Button) findViewById(R.id.btn_login);
        title_back = (TextView) findViewById(R.id.tv_back);
        txt_code = (TextView) findViewById(R.id.txt_code);
        title_setting = (TextView) findViewById(R.id.tv_main_right);
        title_title = (TextView) findViewById(R.id.tv_main_title);
        bth_code = (TextView) findViewById(R.id.bth_code);
        btn_password = (TextView) findViewById(R.id.btn_password);
        tv_back = (TextView) findViewById(R.id.tv_back);
        tv_privacy_agreement = (TextView) findViewById(R.id.tv_privacy_agreement);
        tv_agreement = (TextView) findViewById(R.id.tv_agreement);
        tv_main_title = (TextView) findViewById(R.id.tv_main_title);
        tv_main_right = (TextView) findViewById(R.id.tv_main_right);
        tv_wx_login = (ImageView) findViewById(R.id.tv_wx_login);
        ll_login_other = (LinearLayout) findViewById(R.id.ll_login_other);
        // Shows the shared title bar's back and right-hand views and relabels them as the login
        // title and a sign-up action.
        tv_back.setVisibility(View.VISIBLE);
        tv_main_right.setVisibility(View.VISIBLE);
        tv_main_title.setText(R.string.log_in);
        tv_main_right.setText(R.string.sign_up);
        tv_back.setOnClickListener(LoginBaseActivity.this);
        tv_main_right.setOnClickListener(LoginBaseActivity.this);
        btn_password.setOnClickListener(LoginBaseActivity.this);
        bth_code.setOnClickListener(LoginBaseActivity.this);
        txt_code.setOnClickListener(LoginBaseActivity.this);
        // This listener is overwritten in registerToWX, and the onClick switch has no case for
        // tv_wx_login anyway.
        tv_wx_login.setOnClickListener(LoginBaseActivity.this);
        tv_agreement.setOnClickListener(LoginBaseActivity.this);
        tv_privacy_agreement.setOnClickListener(LoginBaseActivity.this);
        // Hook for subclasses, called after every view is bound and given its listener.
        setView();
    }

    protected void setView() {

    }

    @Override
    public void initData() {
        sharePreferenceUtils = new SharePreferenceUtils(this);
        // Prefills the account only when the stored user name is neither empty nor the placeholder
        // 尚未登录. The text written in is the stored login name, which comes from a different getter
        // than the one being checked.
        if (!SharePreferenceMethodUtils.getShareUserName().equalsIgnoreCase("") && !SharePreferenceMethodUtils.getShareUserName().equalsIgnoreCase("尚未登录")) {
            edit_username.setText(SharePreferenceMethodUtils.getUserLoginName());
        } else {
            edit_username.setText("");
        }
        // A successful doLogin stores an empty password, so after a normal login this restores an
        // empty field.
        edit_userpassword.setText(SharePreferenceMethodUtils.getPassWord());
        // The TextWatchers are attached later in initListener, so this check is the only thing
        // that highlights the button for prefilled values.
        if (!"".equalsIgnoreCase(edit_username.getText().toString()) && !"".equalsIgnoreCase(edit_userpassword.getText().toString())) {
            btn_login.setBackgroundResource(R.drawable.shape_btn_common);
        }
        // With no "type" extra and a stored token, the user is sent straight to the main screen.
        // finish() does not return, so the rest of initData and onCreate still runs.
        if (TextUtils.isEmpty(getIntent().getStringExtra("type")) && !"".equalsIgnoreCase(SharePreferenceMethodUtils.getAccessToken())) {
            LoginUtils.gotoMain(this);
            finish();
        }
        // The WeChat login area stays visible only when the stored flag is exactly "1".
        if (!"1".equals(SharePreferenceMethodUtils.getHasWXLogin())) {
            ll_login_other.setVisibility(View.GONE);
        }
        // The SMS-code button is only ever made visible here. Otherwise it keeps whatever
        // visibility the layout gives it.
        if ("1".equals(SharePreferenceMethodUtils.getUserHasTelCodeLogin())) {
            bth_code.setVisibility(View.VISIBLE);
        }
        setOnclick();
    }

    protected void setOnclick() {

    }


    private void initListener() {
        // Both watchers apply the same rule, so editing either field recomputes the button style
        // from both fields.
        edit_userpassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Example: username "abc" and password cleared to "" gives the disabled drawable.
                // Only the background changes; the button stays clickable, and doLogin does its
                // own validation.
                if (edit_username.getText().toString().length() > 0 && edit_userpassword.getText().toString().length() > 0) {
                    btn_login.setBackgroundResource(R.drawable.shape_btn_common);
                } else {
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
        edit_username.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (edit_username.getText().toString().length() > 0 && edit_userpassword.getText().toString().length() > 0) {
                    btn_login.setBackgroundResource(R.drawable.shape_btn_common);
                } else {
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
        btn_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the soft keyboard before the request so the progress dialog and any
                // toasts are not hidden behind it.
                hideEditInput();
                doLogin();
            }
        });
    }

    /**
     * 隐藏键盘
     */
    protected void hideEditInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // peekDecorView returns null if the window has no decor view yet, and in that case there
        // is nothing to hide.
        View v = getWindow().peekDecorView();
        if (null != v) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    /**
     * Empty hook that nothing in this class calls.
     */
    protected void initYXM() {

    }

    protected void doLogin() {
        String phone = edit_username.getText().toString();
        // Drops one leading zero for the named countries. Example: "0412345678" becomes
        // "412345678", and with countryNum "61" the account sent is "61412345678".
        if ((!TextUtils.isEmpty(country) && country.equals(getResources().getString(R.string.Australia)) || country.equals(getResources().getString(R.string.Cambodia))) && phone.startsWith("0")) {
            phone = phone.substring(1, phone.length());
        }
        // Captured as final for the callback. It is the value stored as the login name, without
        // the country prefix.
        final String loginUserName = phone;
        String user = countryNum + phone;
        String psw = edit_userpassword.getText().toString();
        // The name is checked before the password, so at most one of the two toasts appears.
        if (StringUtils.isEmpty(user)) {
            ToastUtil.showToast(mContext, getResources().getString(R.string.Username_is_not_allowed_to_be_empty));
        } else if (StringUtils.isEmpty(psw)) {
            ToastUtil.showToast(mContext, getResources().getString(R.string.Password_is_not_allowed_to_be_empty));
        } else {
            // The dialog is hidden in onFailure and at the end of the parsed-response branch.
            sysCommon.showProgressDialog(mContext);
            ApiHomeActions.getUserLogin(user, psw,
                    new RequestCallBack<String>() {

                        @Override
                        public void onSuccess(ResponseInfo<String> responseInfo) {
                            DebugUtils.print("登录返回");
                            if (responseInfo == null) {
                                ToastUtil.showToast(LoginBaseActivity.this,
                                        getResources().getString(R.string.Login_failed_please_try_again_later));
                            } else {
                                // Gson returns null for an empty result, and the next branch
                                // handles that null.
                                LoginBean bean = new Gson().fromJson(responseInfo.result, LoginBean.class);
                                if (bean == null) {
                                    ToastUtil.showToast(LoginBaseActivity.this,
                                            getResources().getString(R.string.Login_failed_please_try_again_later));
                                } else if (1 == bean.getStatus()) {
                                    if (bean.getInfo() == null) {
                                        ToastUtil.showToast(LoginBaseActivity.this, getResources().getString(R.string.Did_not_get_your_information_please_contact_customer_service));
                                        return;
                                    }
                                    // Overwrites the stored session with the new account's data.
                                    // The password is cleared so that the next launch does not
                                    // prefill it.
                                    SharePreferenceMethodUtils.putAccessToken(bean.getInfo().getToken());
                                    SharePreferenceMethodUtils.putShareUserName(bean.getInfo().getUsername());
                                    SharePreferenceMethodUtils.putShareName(bean.getInfo().getName());
                                    SharePreferenceMethodUtils.putShareTelPhone(bean.getInfo().getTelPhone());
                                    SharePreferenceMethodUtils.putShareAvatar(bean.getInfo().getSignPhoto());
                                    SharePreferenceMethodUtils.putUserProvince(bean.getInfo().getProvince());
                                    SharePreferenceMethodUtils.putUserCity(bean.getInfo().getCity());
                                    SharePreferenceMethodUtils.putShareUserType(bean.getInfo().getUserType());
                                    SharePreferenceMethodUtils.putPassWord("");
                                    SharePreferenceMethodUtils.putUserLoginName(loginUserName);
                                    // The chat credentials must be written before hongbao() runs,
                                    // because initHxChat reads them back from these same keys.
                                    sharePreferenceUtils.putString("hxAccount", bean.getInfo().getHxAccount());
                                    sharePreferenceUtils.putString("hxPassword", bean.getInfo().getHxPassword());
                                    // Picks the first entry whose isDefault equals 1 (1 -
                                    // isDefault == 0). Example: for [isDefault 0, isDefault 1] the
                                    // second entry is stored. If no entry matches, the first entry
                                    // is used; if the list is null or empty, every address field
                                    // is cleared.
                                    if (null != bean.getInfo().getUserAddress() && bean.getInfo().getUserAddress().size() > 0) {
                                        boolean hasDefaultAddress = false;
                                        for (int i = 0; i < bean.getInfo().getUserAddress().size(); i++) {
                                            if (null != bean.getInfo().getUserAddress().get(i) && (1 - bean.getInfo().getUserAddress().get(i).getIsDefault()) == 0) {
                                                SharePreferenceMethodUtils.putShareUserDefaultAddress(bean.getInfo().getUserAddress().get(i).getAddress());
                                                // Longitude and latitude are stored as strings made
                                                // by concatenating with "".
                                                String lng = bean.getInfo().getUserAddress().get(i).getLng() + "";
                                                String lat = bean.getInfo().getUserAddress().get(i).getLat() + "";
                                                SharePreferenceMethodUtils.putShareUserDefaultLNG(lng);
                                                SharePreferenceMethodUtils.putShareUserDefaultLAT(lat);
                                                SharePreferenceMethodUtils.putShareUserDefaultDeliveryID(bean.getInfo().getUserAddress().get(i).getId() + "");
                                                SharePreferenceMethodUtils.putShareUserDefaultDeliveryName(bean.getInfo().getUserAddress().get(i).getBuyer());
                                                SharePreferenceMethodUtils.putShareUserDefaultDeliveryPhone(bean.getInfo().getUserAddress().get(i).getTelephone());
                                                hasDefaultAddress = true;
                                                break;
                                            }
                                        }
                                        // Fallback to the first address, but only when it is not
                                        // null.
                                        if (!hasDefaultAddress && null != bean.getInfo().getUserAddress().get(0)) {
                                            SharePreferenceMethodUtils.putShareUserDefaultAddress(bean.getInfo().getUserAddress().get(0).getAddress());
                                            String lng = bean.getInfo().getUserAddress().get(0).getLng() + "";
                                            String lat = bean.getInfo().getUserAddress().get(0).getLat() + "";
                                            SharePreferenceMethodUtils.putShareUserDefaultLNG(lng);
                                            SharePreferenceMethodUtils.putShareUserDefaultLAT(lat);
                                            SharePreferenceMethodUtils.putShareUserDefaultDeliveryID(bean.getInfo().getUserAddress().get(0).getId() + "");
                                            SharePreferenceMethodUtils.putShareUserDefaultDeliveryName(bean.getInfo().getUserAddress().get(0).getBuyer());
                                            SharePreferenceMethodUtils.putShareUserDefaultDeliveryPhone(bean.getInfo().getUserAddress().get(0).getTelephone());
                                        }
                                    } else {
                                        // Clearing these fields keeps an earlier account's default
                                        // address from staying in preferences.
                                        SharePreferenceMethodUtils.putShareUserDefaultAddress("");
                                        SharePreferenceMethodUtils.putShareUserDefaultLNG("");
                                        SharePreferenceMethodUtils.putShareUserDefaultLAT("");
                                        SharePreferenceMethodUtils.putShareUserDefaultDeliveryName("");
                                        SharePreferenceMethodUtils.putShareUserDefaultDeliveryID("");
                                        SharePreferenceMethodUtils.putShareUserDefaultDeliveryPhone("");
                                    }
                                    // Starts chat, posts the events and closes the screen.
                                    hongbao();
                                } else {
                                    ToastUtil.showToast(mContext, bean.getError());
                                }
                                sysCommon.hideProgressDialog();
                            }

                        }

                        @Override
                        public void onFailure(HttpException arg0, String arg1) {
                            // Network failure: hides the dialog shown before the request and
                            // reports a connection error.
                            sysCommon.hideProgressDialog();
                            ToastUtil.showToast(mContext, getResources().getString(R.string.Network_connection_error));
                        }
                    });
        }
    }

    /**
     * Starts the chat client and always posts event key 7 and then finishes. When a non-empty
     * "HongBao" extra came with the intent, it posts key 50 first.
     */
    public void hongbao() {
        initHxChat();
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
     * Does nothing if either stored chat credential is empty. Otherwise it logs in to chat and
     * passes every received message list on as event key 81; the other callbacks are left empty.
     */
    private void initHxChat() {
        ChatManger chatManger = MyApplication.getInstance().getChatManger();
        String hxCode = sharePreferenceUtils.getString("hxAccount", "");
        String hxPassword = sharePreferenceUtils.getString("hxPassword", "");
        if (!TextUtils.isEmpty(hxCode) && !TextUtils.isEmpty(hxPassword)) {
            chatManger.initChat(hxCode, hxPassword, new MessageCallBackInterface() {
                @Override
                public void onSuccess(String response) {

                }

                @Override
                public void doSome() {

                }

                @Override
                public void onFail(String response) {

                }

                @Override
                public void listener(List<EMMessage> emMessagesList) {
                    EventBus.getDefault().post(new CommonEvent(81, emMessagesList));
                }
            });
        }
    }

    /**
     * Fetches the WeChat configuration asynchronously. A tap before that request succeeds finds
     * mWxApi still null and shows the configuration toast.
     */
    protected void registerToWX() {
        getPayConfig();
        tv_wx_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null == mWxApi) {
                    ToastUtil.showToast(LoginBaseActivity.this, "请联系管理员,检查微信配置是否正确");
                    return;
                }
                SendAuth.Req req = new SendAuth.Req();
                // Asks for the snsapi_userinfo authorization scope. The state string is returned
                // unchanged in the SDK's auth response.
                req.scope = "snsapi_userinfo";
                req.state = "wechat_sdk_微信登录";
                mWxApi.sendReq(req);
            }
        });
    }

    /**
     * Returns silently when the response, its result, the status or the app id is missing. Only
     * the network-failure path shows a toast.
     */
    private void getPayConfig() {
        ApiOrderActions.getPayConfig(new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                if (null == responseInfo || ValidateUtil.isNull(responseInfo.result)) {
                    return;
                }
                PayConfigBean bean = new Gson().fromJson(responseInfo.result, PayConfigBean.class);
                if (null == bean || 1 != bean.getStatus() || bean.getInfo() == null || !ValidateUtil.isNotNull(bean.getInfo().getWxAppId())) {
                    return;
                }
                // The id and secret are saved first because wxConfig.getWxAppId reads the app id
                // from this same activity's context on the next line.
                sharePreferenceUtils.putString("WXAPPID", bean.getInfo().getWxAppId());
                sharePreferenceUtils.putString("wxAppSecret", bean.getInfo().getWxAppSecret());
                String appId = wxConfig.getWxAppId(LoginBaseActivity.this);
                // Creates the API with signature checking off and registers the app id, which must
                // happen before sendReq is used.
                mWxApi = WXAPIFactory.createWXAPI(LoginBaseActivity.this, appId, false);
                mWxApi.registerApp(appId);
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                ToastUtil.showToast(mContext, "微信appID获取失败，请稍后再试！");
            }
        });
    }

    /**
     * With this EventBus the onEventMainThread name means events are delivered on the UI thread,
     * so views can be touched directly.
     */
    public void onEventMainThread(CommonEvent event) {
        switch (event.getKey()) {
            case 6: // 收到账号和密码后填入输入框
                // Fills the fields only when both values are non-empty. The setText calls fire the
                // TextWatchers, which update the button style.
                if (!TextUtils.isEmpty(event.getValue()) && !TextUtils.isEmpty(event.getOtherValue())) {
                    edit_username.setText(event.getValue().toString());
                    edit_userpassword.setText(event.getOtherValue().toString());
                }
                break;
            // Posts the same 50-then-7 pair as the HongBao branch of hongbao() and then closes the
            // screen.
            case 68:
                EventBus.getDefault().post(new CommonEvent(50));
                EventBus.getDefault().post(new CommonEvent(7));
                finish();
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                onBackPressed();
                break;
            case R.id.tv_agreement:
                // The terms agreement is requested as type 5 and the privacy agreement as type 4.
                getRichText(5);
                break;
            case R.id.tv_privacy_agreement:
                getRichText(4);
                break;
            case R.id.btn_password:
                Intent passwordIntent = new Intent(this, RegisterActivity.class);
                // Opens RegisterActivity in the "find" mode.
                passwordIntent.putExtra("type", "find");
                startActivity(passwordIntent);
                break;
            case R.id.bth_code:
                Intent codeIntent = new Intent(this, RegisterActivity.class);
                codeIntent.putExtra("type", "smslogin");
                // The field stays true after this. The trimmed phone and the incoming "HongBao"
                // extra are passed on so that the SMS flow can finish the same way.
                hasInitMain = true;
                codeIntent.putExtra("hasInitMain", hasInitMain);
                codeIntent.putExtra("phone", edit_username.getText().toString().trim());
                codeIntent.putExtra("HongBao", getIntent().getStringExtra("HongBao"));
                startActivity(codeIntent);
                break;
            case R.id.tv_main_right:
                Intent intent = new Intent(LoginBaseActivity.this, RegisterActivity.class);
                // Opens RegisterActivity in the "register" mode.
                intent.putExtra("type", "register");
                startActivity(intent);
                break;
        }
    }

    //获取协议
    private void getRichText(final int type) {
        // Sends the type as a string together with the sysCustomer resource. On status 1 the first
        // item's content and title open in a local web view; an empty list shows the No_agreement
        // toast.
        ApiMineActions.getRichText(type + "", getResources().getString(
                R.string.sysCustomer), new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Gson gson = new Gson();
                RichTextBean bean = gson.fromJson(responseInfo.result, RichTextBean.class);
                if (1 == bean.getStatus()) {
                    if (bean.getData() != null && bean.getData().size() > 0) {
                        richText = bean.getData().get(0).getDetailContent();
                        WebViewUtils.openLocalWebView(mContext,
                                richText, bean.getData().get(0).getTitle(), "", "richText");
                    } else {
                        ToastUtil.showToast(mContext, getResources().getString(R.string.No_agreement));
                    }
                }
            }

            @Override
            public void onFailure(HttpException arg0, String arg1) {

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate so the finished activity no longer receives
        // events.
        EventBus.getDefault().unregister(this);
    }

}
