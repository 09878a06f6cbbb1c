/*
 * Opens the red-packet list and runs the new-user red-packet popup flow. showRedPacket first
 * checks locally stored flags. getNewUserHongBao then asks the server about the campaign and shows
 * a type-1 popup when the current time is inside the campaign window. Tapping that popup's image
 * either starts the claim through pullNewerRedPacket or sends the user to login, and a successful
 * claim shows a type-2 popup with the amount. Every popup is built by showClassPopupWindow and
 * anchored to the given view.
 */
package com.eltalin.o2o.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.melladex.yunsong.R;
import com.common.sys.SysMetaDataUtils;
import com.common.utils.ValidateUtil;
import com.google.gson.Gson;
import com.eltalin.baidushenghuo.activity.LoginActivity;
import com.eltalin.baidushenghuo.activity.mine.RedPacketRecordActivity;
import com.eltalin.baidushenghuo.api.ApiHomeActions;
import com.eltalin.baidushenghuo.bean.HomeNewRedpacketBean;
import com.eltalin.baidushenghuo.bean.home.NewUserRedPacket;
import com.eltalin.baidushenghuo.utils.DateTimeUtils;
import com.eltalin.baidushenghuo.utils.SharePreferenceMethodUtils;
import com.eltalin.baidushenghuo.utils.SharePreferenceUtils;
import com.eltalin.baidushenghuo.utils.ToastUtil;
import com.eltalin.o2o.activity.mine.EgglaRedPacketListActivity;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

/**
 * 处理跳转到红包相关的功能
 * <p>
 * 1. 红包列表
 * <p>
 * 2. 新人红包弹框
 */
public class RedPacketUtils {

    public static void gotoRedPacketList(Context context, String type, String selectedId, String totalMoney) {

        Intent intent;

        int sysVersion = SysMetaDataUtils.getSysVersion(context);
        // Version 2 opens EgglaRedPacketListActivity and any other version opens
        // RedPacketRecordActivity. Both get type, selected id and total money under the extra keys
        // defined by EgglaRedPacketListActivity.
        if (2 - sysVersion == 0) {
            intent = new Intent(context, EgglaRedPacketListActivity.class);
        } else {
            intent = new Intent(context, RedPacketRecordActivity.class);
        }
        intent.putExtra(EgglaRedPacketListActivity.EXTRA_CODE.S_TYPE, type);
        intent.putExtra(EgglaRedPacketListActivity.EXTRA_CODE.S_SELECTED_ID, selectedId);
        intent.putExtra(EgglaRedPacketListActivity.EXTRA_CODE.S_TOTAL_MONEY, totalMoney);
        context.startActivity(intent);
    }


    public static void showRedPacket(Context context, View contentView, View view) {
        initNewerRedPacket(context, contentView, view);
    }

    /**
     * Returns without a server call when the stored new-user flag is not "1". It also returns when
     * a logged-in user's name equals the stored "ISHAVE_HONG_BAO" value (after a toast), or when a
     * logged-in user's order flag is non-zero. For example, a logged-in user with flag "1", no
     * stored claim and getHasOrder 0 goes on to the request. With no logged-in user, the claim and
     * order checks are skipped and the request is made whenever the flag is "1".
     */
    private static void initNewerRedPacket(Context context, View contentView, View view) {

        SharePreferenceUtils sharePreferenceUtils = new SharePreferenceUtils(context);

        if (sharePreferenceUtils != null) {
            //获取新人有红包status=1 代表有，status=0 代表没有
            String status = SharePreferenceMethodUtils.getHasNewUserRedPacket();

            if (ValidateUtil.isNotNull(status) && "1".equalsIgnoreCase(status)) { //有新人红包

                //登录后 去判断是否领取

                String userName = SharePreferenceMethodUtils.getShareUserName();//登录用户

                if (!ValidateUtil.isNull(userName)) { //本地普通的登录用户
                    if (userName.equalsIgnoreCase(sharePreferenceUtils.getString("ISHAVE_HONG_BAO", ""))) {
                        ToastUtil.showToast(context, "您已领取过此红包！");
                        return;
                    } else {
                        //去判断有没首次下单

                        int isHasOrder = SharePreferenceMethodUtils.getHasOrder();
                        if (isHasOrder != 0) { //有首次下单 ，直接返回
                            return;
                        }
                    }
                }

                getNewUserHongBao(context, contentView, view);
            }

        }
    }


    /**
     * Shows the type-1 popup only when the response status is 1 and the device timestamp lies
     * strictly between the campaign start and end times. Because both bounds are exclusive, a
     * timestamp equal to either one shows nothing. A null response, body, bean, info or start time
     * ends without any message, and a network failure shows the exception message as a toast.
     */
    private static void getNewUserHongBao(final Context context, final View contentView, final View view) {
        ApiHomeActions.getNewRedpacketInfo(new RequestCallBack<String>() {

                                               @Override
                                               public void onSuccess(ResponseInfo<String> responseInfo) {
                                                   if (responseInfo == null || responseInfo.result == null) {
                                                       return;
                                                   }
                                                   NewUserRedPacket newUserRedPacket = new Gson().fromJson(responseInfo.result, NewUserRedPacket.class);

                                                   if (newUserRedPacket == null) {
                                                       return;
                                                   }

                                                   if (1 == newUserRedPacket.getStatus()) {
                                                       //获取手机的时间戳
                                                       String nowStamp = DateTimeUtils.timeStamp();

                                                       if (newUserRedPacket.getInfo() == null || newUserRedPacket.getInfo().getStartTime() == null) {
                                                           return;
                                                       }
                                                       //判断当前时间是不是在活动时间里
                                                       if (Long.parseLong(nowStamp) > newUserRedPacket.getInfo().getStartTime() && Long.parseLong(nowStamp) < newUserRedPacket.getInfo().getEndTime()
                                                               ) {
                                                           // Type 1 is wired by initClassPopView and does not
                                                           // use the price argument.
                                                           showClassPopupWindow(context, contentView, view, 1, 0d);
                                                       }
                                                   }

                                               }

                                               @Override
                                               public void onFailure(HttpException e, String s) {
                                                   ToastUtil.showToast(context, e.getMessage());
                                               }
                                           }
        );
    }


    /**
     * 显示popwindow
     */
    private static void showClassPopupWindow(final Context context, View contentView, View view, int type, Double price) {
        // The type picks the layout: 1 inflates the "new" layout, 2 the "list_new" layout and 3
        // the "old" layout. Any other value keeps the contentView passed in, so the caller's view
        // is used only in that case.
        if (1 == type) {
            contentView = LayoutInflater.from(context).inflate(R.layout.popwindow_red_envelopes_new, null);
        } else if (2 == type) {
            contentView = LayoutInflater.from(context).inflate(R.layout.popwindow_red_envelopes_list_new, null);
        } else if (3 == type) {
            contentView = LayoutInflater.from(context).inflate(R.layout.popwindow_red_envelopes_old, null);
        }

        // The popup matches the parent in both dimensions and is focusable, so it takes input
        // until dismissed; tapping anywhere on the content view dismisses it.
        final PopupWindow sortPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        sortPopupWindow.setTouchable(true);
        sortPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        contentView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                sortPopupWindow.dismiss();
            }
        });

        // The interceptor returns false, so it never consumes a touch and the popup handles
        // touches normally.
        sortPopupWindow.setTouchInterceptor(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });

        // This replaces the BitmapDrawable set above, so the black_50 colour resource is the
        // background that is drawn.
        sortPopupWindow.setBackgroundDrawable(context.getResources().getDrawable(com.eltalin.common.R.color.black_50));

        // Only types 1 and 2 get handlers beyond the tap-to-dismiss set above; type 3 gets none.
        if (1 == type) {
            initClassPopView(context, contentView, view, sortPopupWindow);
        } else if (2 == type) {
            initClassPopView2(context, contentView, price, sortPopupWindow);
        }

        sortPopupWindow.showAsDropDown(view, 0, 0);
    }

    /**
     * The image click dismisses the popup and stores the current user name through putHaveHongBao
     * before branching, so this happens even if the user then goes to login or the claim fails.
     * With an access token the packet is claimed through pullNewerRedPacket; without one,
     * LoginActivity opens with a "HongBao" extra.
     */
    private static void initClassPopView(final Context context, final View contentView, final View view, final PopupWindow sortPopupWindow) {

        SharePreferenceUtils sharePreferenceUtils = new SharePreferenceUtils(context);


        if (sharePreferenceUtils != null) {
            LinearLayout ll_image = (LinearLayout) contentView.findViewById(R.id.ll_image);

            ll_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sortPopupWindow.dismiss();
                    SharePreferenceMethodUtils.putHaveHongBao(SharePreferenceMethodUtils.getShareUserName());
                    String accessToken = SharePreferenceMethodUtils.getAccessToken();
                    if (!TextUtils.isEmpty(accessToken)) {
                        pullNewerRedPacket(context, contentView, view);
                    } else {
                        Intent intent = new Intent(context, LoginActivity.class);
                        intent.putExtra("HongBao", "Hongbao");
                        context.startActivity(intent);
                    }
                }
            });
        }
    }

    private static void initClassPopView2(final Context context, final View contentView, final Double price, final PopupWindow sortPopupWindow) {

        SharePreferenceUtils sharePreferenceUtils = new SharePreferenceUtils(context);


        if (sharePreferenceUtils != null) {
            // Showing the amount popup also stores the current user name through putHaveHongBao.
            SharePreferenceMethodUtils.putHaveHongBao(SharePreferenceMethodUtils.getShareUserName());
            TextView tv_price = (TextView) contentView.findViewById(R.id.tv_price);
            Button bt_button = (Button) contentView.findViewById(R.id.bt_button);

            // A null price shows "￥0.0"; otherwise the Double is appended as it is, so 5.0 shows
            // "￥5.0".
            if (price != null) {
                tv_price.setText("￥" + price);
            } else {
                tv_price.setText("￥0.0");
            }
            bt_button.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    sortPopupWindow.dismiss();
                }
            });
        }
    }

    /**
     * Claims the new-user red packet. Status 1 shows the type-2 popup with the returned price, any
     * other status shows the server's error text as a toast, and a failed request shows the
     * exception message. A null response, body or parsed bean ends without any message.
     */
    private static void pullNewerRedPacket(final Context context, final View contentView, final View view) {
        ApiHomeActions.getNewRedpacket(new RequestCallBack<String>() {

                                               @Override
                                               public void onSuccess(ResponseInfo<String> responseInfo) {
                                                   if (responseInfo == null || responseInfo.result == null) {
                                                       return;
                                                   }
                                                   HomeNewRedpacketBean homeNewRedpacketBean = new Gson().fromJson(responseInfo.result, HomeNewRedpacketBean.class);
                                                   if (homeNewRedpacketBean != null) {
                                                       if (1 == homeNewRedpacketBean.getStatus()) {
                                                           showClassPopupWindow(context, contentView, view, 2, homeNewRedpacketBean.getInfo().getPrice());
                                                       } else {
                                                           ToastUtil.showToast(context, homeNewRedpacketBean.getError());
                                                       }
                                                   }

                                               }

                                               @Override
                                               public void onFailure(HttpException e, String s) {
                                                   ToastUtil.showToast(context, e.getMessage());
                                               }
                                           }
        );
    }
}
