/*
 * Opens order, goods and cart screens by wrapping the given extras in an explicit Intent and
 * starting it from the given Context. gotoDetailsActivity first fetches the order by its number
 * and parses the JSON reply with Gson. It then chooses between the pickup screen and two delivery
 * screens, passing the order number under the key orderNum. Nothing opens when the number is
 * empty, the request fails, or the reply is not a success.
 */
package com.common.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.eltalin.baidushenghuo.api.ApiOrderActions;
import com.eltalin.baidushenghuo.bean.OrderDetailBean;
import com.eltalin.o2o.activity.order.EgglaPSNoMapOrderDetailsActivity;
import com.eltalin.o2o.activity.order.EgglaPSWithMapOrderDetailsActivity;
import com.eltalin.o2o.activity.order.EgglaZTOrderDetailsActivity;
import com.eltalin.o2o.activity.shop.EgglaGoodsDetailsActivity;
import com.eltalin.o2o.activity.shop.EgglaGoodsReviewAcytivity;
import com.eltalin.o2o.activity.shop.EgglaShoppCarActivity;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

public class EgglaStartActivityUtil {
    public static void gotoZTDetailsActivity(Context context, Bundle bundle) {
        Intent intent = new Intent(context, EgglaZTOrderDetailsActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void gotoPSNoMapDetailsActivity(Context context, Bundle bundle) {
        Intent intent = new Intent(context, EgglaPSNoMapOrderDetailsActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void gotoPSWithMapDetailsActivity(Context context, Bundle bundle) {
        Intent intent = new Intent(context, EgglaPSWithMapOrderDetailsActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Works asynchronously: the screen opens later from the request callback, so this returns
     * before anything is shown.
     */
    public static void gotoDetailsActivity(final Context context, String orderNum) {
        if (!TextUtils.isEmpty(orderNum)) {
            ApiOrderActions.getOrderInfo(orderNum, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    LogUtils.eTag("Eggla订单详情", responseInfo.result);
                    Gson gson = new Gson();
                    OrderDetailBean orderDetailsbean = gson.fromJson(responseInfo.result, OrderDetailBean.class);
                    // Only a reply whose status field is 1 and that carries an info object opens a
                    // screen; any other reply is dropped without notice.
                    if (1 == orderDetailsbean.getStatus() && orderDetailsbean.getInfo() != null) {
                        OrderDetailBean.InfoBean dataBean = orderDetailsbean.getInfo();
                        // isZiQu equal to 1 sends the order to the pickup screen; any other value
                        // goes to a delivery screen.
                        if (dataBean.getIsZiQu() == 1) {
                            Bundle bundle = new Bundle();
                            bundle.putString("orderNum", dataBean.getOrderNo());
                            gotoZTDetailsActivity(context, bundle);
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putString("orderNum", dataBean.getOrderNo());
                            // Order statuses 3, 4, 41 and 9 open the delivery screen without a
                            // map, every other status the one with a map. The bundle carries the
                            // order number from the reply, not the argument.
                            if (dataBean.getOrderStatus() == 3 || dataBean.getOrderStatus() == 4 || dataBean.getOrderStatus() == 41 || dataBean.getOrderStatus() == 9) {
                                gotoPSNoMapDetailsActivity(context, bundle);
                            } else {
                                gotoPSWithMapDetailsActivity(context, bundle);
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

    public static void gotoGoodsDetails(Context context, Bundle bundle) {
        Intent intent = new Intent(context, EgglaGoodsDetailsActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * The review screen receives the id as a string extra named goodsId rather than a Bundle.
     */
    public static void gotoGoodsReviews(Context context, String goodsId) {
        Intent intent = new Intent(context, EgglaGoodsReviewAcytivity.class);
        intent.putExtra("goodsId", goodsId);
        context.startActivity(intent);
    }

    public static void gotoShoppingCarActivity(Context context, Bundle bundle) {
        Intent intent = new Intent(context, EgglaShoppCarActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
}
