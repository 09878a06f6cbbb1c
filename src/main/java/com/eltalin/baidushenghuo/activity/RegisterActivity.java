/*
 * Supplies the two server calls of the code-login flow that RegisterBaseActivity drives:
 * requesting a verification code for the entered username, and logging in with that code. A
 * successful login stores the token, profile fields and one default delivery address in
 * preferences. It then opens MainActivity, posts event key 7 and finishes. Failures show a toast,
 * using the server's error text when the reply carried one.
 */
package com.eltalin.baidushenghuo.activity;

import android.content.Intent;

import com.google.gson.Gson;
import com.eltalin.baidushenghuo.activity.start.RegisterBaseActivity;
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

public class RegisterActivity extends RegisterBaseActivity {


    @Override
    protected void getLoginCode() {

        ApiYunSongOrderActions.getLoginCode(edit_username.getText().toString(), new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> response) {

                String result = response.result;
                DebugUtils.print(result);

                // An empty body shows nothing; otherwise status 1 moves on to initYXM, and any
                // other status shows the server's error text.
                if (!StringUtils.isEmpty(result)) {
                    Gson gson = new Gson();
                    CommonRequestResultBean commonRequestResultBean = gson.fromJson(result, CommonRequestResultBean.class);
                    if (commonRequestResultBean.getStatus() == 1) {
                        initYXM();
                    } else {

                        ToastUtil.showToast(RegisterActivity.this, commonRequestResultBean.getError());
                    }
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                // The exception text and code go only to the debug log; the user sees a general
                // retry message.
                DebugUtils.print(error.toString() + "," + error.getExceptionCode());
                ToastUtil.showToast(mContext, "请求失败，请稍后重试！");
            }
        });
    }


    @Override
    protected void loginByCode() {

        ApiYunSongOrderActions.loginByCode(edit_username.getText().toString(),edit_code.getText().toString(), new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {

                // the response carries the access token, so it is not printed
                DebugUtils.print("登录返回");

                // A null response, a body that Gson turns into null, and a status-1 reply without
                // info each end in a toast and no navigation.
                if (responseInfo == null) {

                    ToastUtil.showToast(RegisterActivity.this, "登录失败请稍后再试");
                } else {

                    Gson gson = new Gson();
                    LoginBean bean = gson.fromJson(responseInfo.result, LoginBean.class);

                    if (bean == null) {

                        ToastUtil.showToast(RegisterActivity.this, "登录失败请稍后再试");
                    } else if (1 == bean.getStatus()) {

                        if (bean.getInfo() == null) {

                            ToastUtil.showToast(RegisterActivity.this, "未获取到您的信息，请联系客服");
                        } else {

                            //保存用户信息
                            SharePreferenceMethodUtils.putAccessToken(bean.getInfo().getToken());
                            // The token and profile fields are written first, then the saved
                            // password is overwritten with an empty string before the default
                            // address is picked.
                            SharePreferenceMethodUtils.putShareUserName(bean.getInfo().getUsername());
                            SharePreferenceMethodUtils.putShareName(bean.getInfo().getName());
                            SharePreferenceMethodUtils.putShareTelPhone(bean.getInfo().getTelPhone());
                            SharePreferenceMethodUtils.putShareAvatar(bean.getInfo().getSignPhoto());
                            SharePreferenceMethodUtils.putUserProvince(bean.getInfo().getProvince());
                            SharePreferenceMethodUtils.putUserCity(bean.getInfo().getCity());

                            //清空保存的密码
                            SharePreferenceMethodUtils.putPassWord("");
                            //保存用户默认收货地址
                            //user_address 默认位1

                            if (bean.getInfo().getUserAddress() != null && bean.getInfo().getUserAddress().size() > 0) {

                                // Picks the first non-null address whose isDefault is 1, tested as
                                // 1 - isDefault == 0. For [null, {isDefault 0}, {isDefault 1}],
                                // index 0 is skipped, index 1 fails the test and index 2 is
                                // stored, which ends the loop. foundDefault tells the fallback
                                // below whether anything was written.
                                boolean foundDefault = false;
                                for (int i = 0; i < bean.getInfo().getUserAddress().size(); i++) {
                                    if (bean.getInfo().getUserAddress().get(i) == null) {
                                        continue;
                                    } else if ((1 - bean.getInfo().getUserAddress().get(i).getIsDefault()) == 0) {

                                        SharePreferenceMethodUtils.putShareUserDefaultAddress(bean.getInfo().getUserAddress().get(i).getAddress());
                                        // Coordinates and the id are stored as text by
                                        // concatenation, e.g. a lng of 116.4 becomes "116.4".
                                        String LNGStr = bean.getInfo().getUserAddress().get(i).getLng() + "";
                                        String LATStr = bean.getInfo().getUserAddress().get(i).getLat() + "";
                                        SharePreferenceMethodUtils.putShareUserDefaultLNG(LNGStr);
                                        SharePreferenceMethodUtils.putShareUserDefaultLAT(LATStr);
                                        SharePreferenceMethodUtils.putShareUserDefaultDeliveryID(bean.getInfo().getUserAddress().get(i).getId() + "");
                                        SharePreferenceMethodUtils.putShareUserDefaultDeliveryName(bean.getInfo().getUserAddress().get(i).getBuyer());
                                        SharePreferenceMethodUtils.putShareUserDefaultDeliveryPhone(bean.getInfo().getUserAddress().get(i).getTelephone());
                                        foundDefault = true;
                                        break;
                                    }
                                }

                                // When no address is flagged as default, the first one is stored
                                // instead. If that entry is null too, no default-address key is
                                // written and earlier values stay as they were.
                                if (!foundDefault) {

                                    if (bean.getInfo().getUserAddress().get(0) != null) {
                                        SharePreferenceMethodUtils.putShareUserDefaultAddress(bean.getInfo().getUserAddress().get(0).getAddress());
                                        String LNGStr = bean.getInfo().getUserAddress().get(0).getLng() + "";
                                        String LATStr = bean.getInfo().getUserAddress().get(0).getLat() + "";
                                        SharePreferenceMethodUtils.putShareUserDefaultLNG(LNGStr);
                                        SharePreferenceMethodUtils.putShareUserDefaultLAT(LATStr);
                                        SharePreferenceMethodUtils.putShareUserDefaultDeliveryID(bean.getInfo().getUserAddress().get(0).getId() + "");
                                        SharePreferenceMethodUtils.putShareUserDefaultDeliveryName(bean.getInfo().getUserAddress().get(0).getBuyer());
                                        SharePreferenceMethodUtils.putShareUserDefaultDeliveryPhone(bean.getInfo().getUserAddress().get(0).getTelephone());
                                    }
                                }

                            } else {

                                // With no addresses at all, every default-address key is set to
                                // empty, so values saved by an earlier login are not carried over.
                                SharePreferenceMethodUtils.putShareUserDefaultAddress("");
                                SharePreferenceMethodUtils.putShareUserDefaultLNG("");
                                SharePreferenceMethodUtils.putShareUserDefaultLAT("");
                                SharePreferenceMethodUtils.putShareUserDefaultDeliveryName("");
                                SharePreferenceMethodUtils.putShareUserDefaultDeliveryID("");
                                SharePreferenceMethodUtils.putShareUserDefaultDeliveryPhone("");
                            }


                            // MainActivity is started before event key 7 is posted and before this
                            // screen finishes.
                            Intent myIntent = new Intent(RegisterActivity.this, MainActivity.class);
                            startActivity(myIntent);
                            EventBus.getDefault().post(new CommonEvent(7));
                            finish();
                        }
                    } else {
                        // A status other than 1 shows the server's error text and keeps the user
                        // on this screen.
                        ToastUtil.showToast(mContext, bean.getError());
                    }
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                DebugUtils.print(error.toString() + "," + error.getExceptionCode());
                ToastUtil.showToast(mContext, "请求失败，请稍后重试！");

            }
        });

    }

}
