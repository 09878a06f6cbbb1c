/*
 * Handles login by SMS code on top of a base login screen. The code button requests a code for the
 * entered phone number, and a successful request starts a one-second countdown on that button.
 * doLogin sends the phone number and the password field's text, then copies the returned token,
 * profile and one chosen delivery address into shared preferences before posting a refresh event
 * and closing. The code button's label doubles as state: a code is requested only while it shows
 * the idle label "获取验证码", and the remaining seconds live in the button's tag.
 */
package com.eltalin.baidushenghuo.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.google.gson.Gson;
import com.eltalin.baidushenghuo.activity.start.LoginBaseActivity;
import com.eltalin.baidushenghuo.api.ApiYunSongOrderActions;
import com.eltalin.baidushenghuo.bean.CommonRequestResultBean;
import com.eltalin.baidushenghuo.bean.LoginBean;
import com.eltalin.baidushenghuo.utils.DebugUtils;
import com.eltalin.baidushenghuo.utils.SharePreferenceMethodUtils;
import com.eltalin.baidushenghuo.utils.StringUtils;
import com.eltalin.baidushenghuo.utils.ToastUtil;
import com.eltalin.common.bean.CommonEvent;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import de.greenrobot.event.EventBus;

/**
* @文件名：LoginActivity.java
* @功能描述(大致功能):登录
*/
public class LoginActivity extends LoginBaseActivity {

    /**
     * Its handleMessage only calls super, so in this class it is used solely to post the delayed
     * countdown runnables on the main thread.
     */
    private Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    @Override
    protected void setView() {
        tv_main_right.setVisibility(View.GONE);
        txt_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trimming means a field of only spaces counts as empty, but getLoginCode later
                // sends the untrimmed text.
                if (!edit_username.getText().toString().trim().equalsIgnoreCase("")) {
                    // While the label shows a countdown, clicks do nothing, so a second code
                    // cannot be requested until the countdown ends.
                    if (txt_code.getText().toString().trim().equalsIgnoreCase("获取验证码")) {
                        getLoginCode();
                    }
                } else {
                    ToastUtil.showToast(mContext, "用户手机号不能为空!");
                }
            }
        });
    }

    @Override
    protected void initYXM() {
        // The runnable reads the remaining count from the tag, not from the text, so the text and
        // the tag must be set together.
        txt_code.setText("还剩60秒");
        txt_code.setTag(60);

        // 每秒递减倒计时，结束后恢复为可再次获取验证码
        myHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // If the label has already gone back to the idle text, the chain stops without
                // rescheduling.
                if (!txt_code.getText().toString().equalsIgnoreCase("获取验证码")) {
                    // Trace: the tag starts at 60, and the first tick shows "还剩59秒" with tag 59.
                    // When the tag is 1, 1 - 1 == 0, so the label resets and no further tick is
                    // posted, about 60 seconds after the start.
                    if (Integer.parseInt(String.valueOf(txt_code.getTag())) - 1 == 0) {
                        txt_code.setText("获取验证码");
                    } else {

                        txt_code.setText("还剩" + (Integer.parseInt(String.valueOf(txt_code.getTag())) - 1) + "秒");
                        txt_code.setTag(Integer.parseInt(String.valueOf(txt_code.getTag())) - 1);
                        // Reposting the same runnable keeps a single chain, and only the reset
                        // branch ends it.
                        myHandler.postDelayed(this, 1000);
                    }
                }
            }
        }, 1000);
    }

    //打开通道获取验证码
    protected void getLoginCode() {
        ApiYunSongOrderActions.getLoginCode(edit_username.getText().toString(), new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;

                DebugUtils.print(result);

                // An empty response body is dropped silently, with no toast and no countdown.
                if (!StringUtils.isEmpty(result)) {
                    Gson gson = new Gson();
                    CommonRequestResultBean commonRequestResultBean = gson.fromJson(result, CommonRequestResultBean.class);

                    // Only status 1 starts the countdown; any other status shows the server's
                    // error text and leaves the button idle.
                    if (commonRequestResultBean.getStatus() == 1) {
                        initYXM();
                    } else {
                        ToastUtil.showToast(LoginActivity.this, commonRequestResultBean.getError());
                    }
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                // Network failure leaves the label untouched, so the user can tap again at once.
                DebugUtils.print(e.toString() + "," + e.getExceptionCode());
                ToastUtil.showToast(mContext, "请求失败，请稍后重试！");
            }
        });
    }

    @Override
    protected void doLogin() {
        // The phone number and password field text are sent as typed, without trimming.
        ApiYunSongOrderActions.loginByCode(edit_username.getText().toString(), edit_userpassword.getText().toString(), new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                DebugUtils.print("登录返回" + responseInfo.result);

                if (responseInfo == null || responseInfo.result == null) {
                    ToastUtil.showToast(LoginActivity.this,"登录失败请稍后再试");
                } else {

                    Gson gson = new Gson();
                    LoginBean bean = gson.fromJson(responseInfo.result,LoginBean.class) ;
                    // Gson returns null for an empty body, and this branch turns that into the
                    // generic failure toast.
                    if (bean == null) {
                        ToastUtil.showToast(LoginActivity.this,"登录失败请稍后再试");
                    } else if(1 == bean.getStatus()){
                        // Success without user info saves nothing and does not close the screen.
                        if(bean.getInfo() == null) {
                            ToastUtil.showToast(LoginActivity.this,"未获取到您的信息，请联系客服");
                        }else{
                            // The token and profile fields are written before the address, and any
                            // stored password is overwritten with an empty string.
                            SharePreferenceMethodUtils.putAccessToken(bean.getInfo().getToken());
                            //用户名
                            SharePreferenceMethodUtils.putShareUserName(bean.getInfo().getUsername());
                            SharePreferenceMethodUtils.putShareName(bean.getInfo().getName());
                            SharePreferenceMethodUtils.putShareTelPhone(bean.getInfo().getTelPhone());
                            SharePreferenceMethodUtils.putShareAvatar(bean.getInfo().getSignPhoto());
                            SharePreferenceMethodUtils.putUserProvince(bean.getInfo().getProvince());
                            SharePreferenceMethodUtils.putUserCity(bean.getInfo().getCity());
                            // No plain password is kept; the saved one is cleared.
                            SharePreferenceMethodUtils.putPassWord("");

                            // The first non-null entry whose isDefault is 1 wins, and the break
                            // ignores later defaults. For example, with [A(0), B(1), C(1)] only B
                            // is stored.
                            if (bean.getInfo().getUserAddress()!=null&&bean.getInfo().getUserAddress().size()>0) {
                                boolean hasDefaultAddress = false;
                                for (int i = 0; i < bean.getInfo().getUserAddress().size(); i++) {
                                    if (bean.getInfo().getUserAddress().get(i) != null) {
                                        // 1 - isDefault == 0 holds exactly when isDefault is 1.
                                        if (1 - bean.getInfo().getUserAddress().get(i).getIsDefault() == 0) {
                                            SharePreferenceMethodUtils.putShareUserDefaultAddress(bean.getInfo().getUserAddress().get(i).getAddress());
                                            // Appending "" turns the numeric coordinates into
                                            // strings for the string-based preference setters.
                                            String lnd = bean.getInfo().getUserAddress().get(i).getLng() + "";
                                            String lan = bean.getInfo().getUserAddress().get(i).getLat() + "";
                                            SharePreferenceMethodUtils.putShareUserDefaultLNG(lnd);
                                            SharePreferenceMethodUtils.putShareUserDefaultLAT(lan);
                                            SharePreferenceMethodUtils.putShareUserDefaultDeliveryID(bean.getInfo().getUserAddress().get(i).getId() + "");

                                            SharePreferenceMethodUtils.putShareUserDefaultDeliveryName(bean.getInfo().getUserAddress().get(i).getBuyer());
                                            SharePreferenceMethodUtils.putShareUserDefaultDeliveryPhone(bean.getInfo().getUserAddress().get(i).getTelephone());
                                            // The agent id goes through the inherited
                                            // sharePreferenceUtils instance under a literal key,
                                            // not through a SharePreferenceMethodUtils setter.
                                            sharePreferenceUtils.putString("userDefaultDeliverySchooId", bean.getInfo().getUserAddress().get(i).getAgentId() + "");
                                            hasDefaultAddress = true;
                                            break;
                                        }
                                    }
                                }
                                // With no entry flagged as default, the first entry is used. If
                                // that entry is null, nothing is written and the previously stored
                                // address values stay.
                                if(!hasDefaultAddress){
                                    if(bean.getInfo().getUserAddress().get(0) != null){
                                        SharePreferenceMethodUtils.putShareUserDefaultAddress(bean.getInfo().getUserAddress().get(0).getAddress());
                                        String lnd = bean.getInfo().getUserAddress().get(0).getLng() + "";
                                        String lan = bean.getInfo().getUserAddress().get(0).getLat() + "";
                                        SharePreferenceMethodUtils.putShareUserDefaultLNG(lnd);
                                        SharePreferenceMethodUtils.putShareUserDefaultLAT(lan);
                                        SharePreferenceMethodUtils.putShareUserDefaultDeliveryID(bean.getInfo().getUserAddress().get(0).getId() + "");

                                        SharePreferenceMethodUtils.putShareUserDefaultDeliveryName(bean.getInfo().getUserAddress().get(0).getBuyer());
                                        SharePreferenceMethodUtils.putShareUserDefaultDeliveryPhone(bean.getInfo().getUserAddress().get(0).getTelephone());
                                        sharePreferenceUtils.putString("userDefaultDeliverySchooId", bean.getInfo().getUserAddress().get(0).getAgentId() + "");
                                    }
                                }

                            } else {
                                //配送地址
                                SharePreferenceMethodUtils.putShareUserDefaultAddress("");
                                // An empty or missing address list clears every stored delivery
                                // field, so no earlier login's address is left behind.
                                SharePreferenceMethodUtils.putShareUserDefaultLNG("");
                                SharePreferenceMethodUtils.putShareUserDefaultLAT("");
                                //收货人姓名
                                SharePreferenceMethodUtils.putShareUserDefaultDeliveryName("");
                                //收货人id
                                SharePreferenceMethodUtils.putShareUserDefaultDeliveryID("");
                                //收货人电话
                                SharePreferenceMethodUtils.putShareUserDefaultDeliveryPhone("");
                                sharePreferenceUtils.putString("userDefaultDeliverySchooId", "");
                            }

                            //刷新登录首页的显示
                            EventBus.getDefault().post(new CommonEvent(7));
                            // The event with code 7 is posted on the default bus before finishing,
                            // so subscribers get it even though this screen closes right after.
                            LoginActivity.this.finish();
                        }
                    }else{
                        ToastUtil.showToast(mContext,bean.getError());
                    }
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                // The failure is logged with its exception code, and a generic retry toast is
                // shown.
                DebugUtils.print(e.toString()+","+e.getExceptionCode());
                ToastUtil.showToast(mContext,"请求失败，请稍后重试！");
            }
        });
    }

}
