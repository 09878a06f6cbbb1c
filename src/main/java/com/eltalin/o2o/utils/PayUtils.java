/*
 * Launches the payment screen for an order. The shorter gotoPay overloads fill the missing
 * arguments with null and call the seven-argument form, which picks the activity by system version
 * and puts every argument into the intent as extras. gotoPay3 skips that choice and passes a ready
 * Bundle straight to EgglaPayActivity.
 */
package com.eltalin.o2o.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.common.sys.SysMetaDataUtils;
import com.common.sys.sysCommon;
import com.eltalin.baidushenghuo.activity.PaymentActivity;
import com.eltalin.o2o.activity.pay.EgglaPayActivity;
import com.eltalin.o2o.activity.pay.PayActivityV2;

public class PayUtils {

    public static void gotoPay(Context context, String orderNo, String money) {
        gotoPay(context, orderNo, money, null, null, null, null);
    }

    public static void gotoPay(Context context, String orderNo, String money, String title) {
        gotoPay(context, orderNo, money, title, null, null, null);
    }

    /**
     * Mind the argument order here: orderType comes before createTime but is passed on as
     * sysPayType, the last parameter of the full form, and activity is null.
     */
    public static void gotoPay(Context context, String orderNo, String money, String title, String orderType, String createTime) {
        gotoPay(context, orderNo, money, title, null, createTime, orderType);
    }

    public static void gotoPay(Context context, String orderNo, String money, String title, String createTime) {
        gotoPay(context, orderNo, money, title, null, createTime, null);
    }

    /**
     * @param context
     * @param orderNo
     * @param money
     * @param title
     * @param activity
     * @param createTime
     * @param sysPayType 支付类型标识
     */
    public static void gotoPay(Context context, String orderNo, String money, String title, String activity, String createTime, String sysPayType) {
        Intent intent;
        int sysVersion = SysMetaDataUtils.getSysVersion(context);
        // Version 2 uses EgglaPayActivity for the Eggla style and PayActivityV2 otherwise; any
        // other version uses PaymentActivity, which also gets the amount as "totalprice".
        if (2 - sysVersion == 0) {
            if (sysCommon.isEgglaStyle()) {
                intent = new Intent(context, EgglaPayActivity.class);
            } else {
                intent = new Intent(context, PayActivityV2.class);
            }
        } else {
            intent = new Intent(context, PaymentActivity.class);
            intent.putExtra("totalprice", money);
        }
        // Null arguments are still put as extras; getStringExtra then returns null for them, just
        // as if they were absent.
        intent.putExtra("orderNo", orderNo);
        intent.putExtra("money", money);
        intent.putExtra("createTime", createTime);
        intent.putExtra("activity", activity);
        intent.putExtra("sysPayType", sysPayType);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }


    public static void gotoPay3(Context context, Bundle bundle) {
        Intent intent = new Intent(context, EgglaPayActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

}
