/*
 * Shows a red-packet popup after an order is paid, driven by two chained server requests.
 * setHongBao fetches the packet info and checks its time window, then getHongBaoPrice fetches the
 * amount for the order. showClassPopupWindow displays a first popup that opens into a second one
 * showing the price. The caller's callback, the activity and the current popup are held in static
 * fields, so each setHongBao call replaces the previous ones and every later step reads them. The
 * failure and no-packet branches call onNoRedPack, and closing a popup calls onDialogDissmiss.
 */
package com.eltalin.o2o.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.melladex.yunsong.R;
import com.common.sys.sysCommon;
import com.google.gson.Gson;
import com.eltalin.baidushenghuo.api.ApiOrderActions;
import com.eltalin.baidushenghuo.bean.RedpacketFinishBean;
import com.eltalin.baidushenghuo.utils.DateTimeUtils;
import com.eltalin.baidushenghuo.utils.DebugUtils;
import com.eltalin.baidushenghuo.utils.SharePreferenceMethodUtils;
import com.eltalin.baidushenghuo.utils.ToastUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

public class ShowRedPacket {

    /**
     * Set by setHongBao and read by every later step and click handler; it may be null, so each
     * use is guarded.
     */
    private static RedPackCallback redPackCallback;
    /**
     * Activity used by every step after setHongBao for toasts, layout inflation and resources.
     */
    private static Activity activity;

    /**
     * The popup currently on screen. It is replaced each time showClassPopupWindow runs, so the
     * dismiss handlers act on the latest one.
     */
    private static PopupWindow sortPopupWindow;

    public static void setHongBao(   final String orderNo,  final Activity context,
                                     final View view, RedPackCallback cb ) {
        redPackCallback = cb;
        activity = context;
        ApiOrderActions.getRedpacketInfo(new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                DebugUtils.print("支付完订单显示红包" + responseInfo.result.toString());
                Gson gson = new Gson();
                RedpacketFinishBean data = gson.fromJson(responseInfo.result,
                        RedpacketFinishBean.class);

                // Status 1 means the info is present; any other status shows the server's error
                // text and reports that there is no packet.
                if (1 == data.getStatus()) {
                    // The current timestamp is compared directly with the packet's start and end
                    // times, so those must use the same units as DateTimeUtils.timeStamp.
                    Long stamp = Long.parseLong(DateTimeUtils.timeStamp());

                    // 红包的开始与结束时间 非空判断
                    if (data.getInfo() != null
                            && data.getInfo().getStartTime() != null
                            && data.getInfo().getStartTime() > 0
                            && data.getInfo().getEndTime() != null
                            && data.getInfo().getEndTime() > 0) {
                        // The window includes its start and excludes its end: with start 100 and
                        // end 200, stamps 100 to 199 go on, while 200 reports that there is no
                        // packet.
                        if (!(data.getInfo().getStartTime() <= stamp && stamp < data.getInfo()
                                .getEndTime())) {
                            if (redPackCallback != null)
                                redPackCallback.onNoRedPack();
                            return;
                        }
                        // The packet info id is sent as the game id for the price request.
                        getHongBaoPrice("" + data.getInfo().getId(), orderNo, view, context);
                    } else {
                        if (redPackCallback != null)
                            redPackCallback.onNoRedPack();
                        return;
                    }


                } else {
                    ToastUtil.showToast(activity, data.getError());
                    if (redPackCallback != null)
                        redPackCallback.onNoRedPack();
                }

            }

            @Override
            public void onFailure(HttpException error, String msg) {
                ToastUtil.showToast(activity, "网络连接失败，请稍后再试！");
                if (redPackCallback != null)
                    redPackCallback.onNoRedPack();
            }
        });
    }

    protected static void getHongBaoPrice( String gameId,  String orderNo,
                                           final View view, final Context context) {
        ApiOrderActions.getRedpacketPrice(orderNo, gameId, new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                DebugUtils.print("显示红包金额" + responseInfo.result.toString());
                Gson gson = new Gson();
                RedpacketFinishBean data = gson.fromJson(responseInfo.result,
                        RedpacketFinishBean.class);
                if (1 == data.getStatus()) {
                    // Type 1 is the first popup; the price is carried along for the second one.
                    showClassPopupWindow(1, data.getInfo().getPrice(), view);
                } else {
                    if (redPackCallback != null)
                        redPackCallback.onNoRedPack();
                    ToastUtil.showToast(activity, data.getError());
                }

            }

            @Override
            public void onFailure(HttpException error, String msg) {
                if (redPackCallback != null)
                    redPackCallback.onNoRedPack();
            }
        });
    }

    private static void showClassPopupWindow(int type, final Double price,
                                             final View view) {
        View contentView = null;
        if (type == 1) {
            contentView = LayoutInflater.from(activity).inflate(
                    R.layout.popwindow_red_finish, null);
        } else {
            contentView = LayoutInflater.from(activity).inflate(
                    R.layout.popwindow_red_finish2, null);
        }
        // -1 is the platform's MATCH_PARENT, so the popup fills the width and height, and passing
        // true makes it focusable so it takes input.
        sortPopupWindow = new PopupWindow(contentView,
                -1, -1, true);
        sortPopupWindow.setTouchable(true);
        sortPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        // A tap on any part of the content that no child handles closes the popup and reports
        // onDialogDissmiss.
        contentView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                sortPopupWindow.dismiss();
                if (redPackCallback != null)
                    redPackCallback.onDialogDissmiss();

            }
        });
        sortPopupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false leaves every touch to the popup's normal handling.
                return false;

            }
        });
        sortPopupWindow.setBackgroundDrawable(activity.getResources()
                .getDrawable(com.eltalin.common.R.color.black_50));

        // Type 1 wires the open button to the second popup; any other type shows the price.
        if (type == 1) {
            initClassPopView(price, activity, contentView, view);
        } else {
            initClassPopView2(price, contentView);

        }

        // Anchored below the given view with no offset.
        sortPopupWindow.showAsDropDown(view, 0, 0);

    }

    private static void initClassPopView(final Double price, Activity activity,
                                         View contentView, final View view) {
        ImageView iv_canel = (ImageView) contentView
                .findViewById(R.id.iv_canel);

        LinearLayout ll_image = (LinearLayout) contentView
                .findViewById(R.id.ll_image);
        ImageView iv_head = (ImageView) contentView.findViewById(R.id.iv_head);
        // The avatar comes from the shared-preferences value; the second popup repeats the same
        // load.
        Glide.with(activity).load(SharePreferenceMethodUtils.getShareAvatar())
                .into(iv_head);

        // Opening the packet dismisses this popup and shows type 2 with the same price and anchor,
        // without reporting a dismissal to the callback.
        ll_image.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                sortPopupWindow.dismiss();
                showClassPopupWindow(2, price, view);
            }
        });
        iv_canel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                sortPopupWindow.dismiss();
                if (redPackCallback != null)
                    redPackCallback.onDialogDissmiss();

            }
        });
    }

    private static void initClassPopView2(Double price, View contentView) {

        ImageView iv_canel2 = (ImageView) contentView
                .findViewById(R.id.iv_canel2);
        TextView tv_price = (TextView) contentView.findViewById(R.id.tv_price);
        LinearLayout ll_image = (LinearLayout) contentView
                .findViewById(R.id.ll_image);
        ImageView iv_head = (ImageView) contentView.findViewById(R.id.iv_head);
        Glide.with(activity).load(SharePreferenceMethodUtils.getShareAvatar())
                .into(iv_head);
        // A null price shows the money flag followed by 0.0. Otherwise the Double's default text,
        // for example 3.5, follows the flag.
        if (price != null) {
            tv_price.setText(sysCommon.getMoneyFlag(activity) + price);
        } else {
            tv_price.setText(sysCommon.getMoneyFlag(activity) + "0.0");
        }
        // In this second popup, both the image and the cancel icon close it and report
        // onDialogDissmiss.
        ll_image.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                sortPopupWindow.dismiss();
                if (redPackCallback != null)
                    redPackCallback.onDialogDissmiss();

            }
        });
        iv_canel2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                sortPopupWindow.dismiss();
                if (redPackCallback != null)
                    redPackCallback.onDialogDissmiss();

            }
        });
    }

    /**
     * onNoRedPack marks a run that ends without a popup; onDialogDissmiss marks the user closing a
     * popup.
     */
    public interface RedPackCallback {
        void onDialogDissmiss();
        void onNoRedPack();
    }

}
