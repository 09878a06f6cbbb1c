/*
 * Opens the order-evaluation screen for an order number, or the feedback screen for a shop with a
 * type. Only gotoEvaluate adds FLAG_ACTIVITY_NEW_TASK, so it can start from a non-activity
 * context. gotoFeedBack needs an activity context to start its screen.
 */
package com.eltalin.o2o.utils;

import android.content.Context;
import android.content.Intent;

import com.eltalin.baidushenghuo.activity.order.OrderEvaluateActivityV2;
import com.eltalin.o2o.activity.mine.FeedBackActivityV2;

public class ShopEvaluateUtils {


    public static void gotoEvaluate(Context context, String orderNo) {
        Intent intent = new Intent(context, OrderEvaluateActivityV2.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("orderNo", orderNo);
        context.startActivity(intent);
    }


    public static void gotoFeedBack(Context context, String type, String shopId) {
        Intent intent = new Intent(context, FeedBackActivityV2.class);
        intent.putExtra("type", type);
        intent.putExtra("shopId", shopId);
        context.startActivity(intent);
    }
}
