/*
 * Supplies the payment-confirmation step for PaymentBaseActivity, using its orderNo, channelType
 * and tradeNo fields. It reports them to the server and, on success, moves to that order's detail
 * screen.
 */
package com.eltalin.baidushenghuo.activity;

import android.content.Intent;
import android.text.TextUtils;

import com.eltalin.baidushenghuo.activity.order.PaymentBaseActivity;
import com.eltalin.baidushenghuo.api.ApiOrderActions;
import com.eltalin.common.bean.CommonEvent;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import de.greenrobot.event.EventBus;

/**
 * 选择支付方式
 */
public class PaymentActivity extends PaymentBaseActivity {


    @Override
    protected void getOrderPayCallBack() {

        // Nothing is sent when orderNo is null or empty.
        if (!TextUtils.isEmpty(orderNo)) {

            ApiOrderActions.getOrderPayCallBack(channelType, orderNo, tradeNo, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    // The detail screen is opened before this one finishes, and event key 24 is
                    // posted after that. A failed request does nothing and leaves the user on this
                    // screen.
                    Intent intent = new Intent(mContext, OrderDetailsActivity.class);
                        intent.putExtra("orderNo",orderNo);
                    startActivity(intent);
                    finish();
                    EventBus.getDefault().post(new CommonEvent(24));
                }

                @Override
                public void onFailure(HttpException error, String msg) {

                }
            });
        }
    }
}
