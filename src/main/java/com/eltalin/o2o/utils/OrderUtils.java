/*
 * Opens the detail screen for one order, choosing the screen from the app's display style and its
 * configured system version. The Eggla, Meituan and big-image shop-list styles go through
 * EgglaStartActivityUtil with only the order number. Otherwise, version 2 opens OrderActivityV2
 * and any other version opens OrderListOrderDetailActivity, and either screen gets orderNo,
 * orderStatus and isPaySuccess as extras.
 */
package com.eltalin.o2o.utils;

import android.content.Context;
import android.content.Intent;

import com.blankj.utilcode.util.LogUtils;
import com.common.sys.SysMetaDataUtils;
import com.common.sys.sysCommon;
import com.common.utils.EgglaStartActivityUtil;
import com.eltalin.baidushenghuo.activity.order.OrderListOrderDetailActivity;
import com.eltalin.o2o.activity.order.OrderActivityV2;

public class OrderUtils {


    public static void gotoOrderListDetail(Context context, String orderNo, Integer orderStatus, Boolean isPaySuccess) {
        if (sysCommon.isEgglaStyle() || sysCommon.isMeiTuanStyle() || sysCommon.isBigImgShopList()) {
            EgglaStartActivityUtil.gotoDetailsActivity(context,orderNo);
        } else {
            int sysVersion = SysMetaDataUtils.getSysVersion(context);
            LogUtils.eTag("test--","order--sysVersion"+sysVersion);
            Intent intent;
            // 2 - sysVersion == 0 is true exactly when sysVersion is 2.
            if (2 - sysVersion == 0) {
                intent = new Intent(context, OrderActivityV2.class);
            } else {
                intent = new Intent(context, OrderListOrderDetailActivity.class);
            }
            intent.putExtra("orderNo", orderNo);
            intent.putExtra("orderStatus", orderStatus);
            intent.putExtra("isPaySuccess", isPaySuccess);
            context.startActivity(intent);
        }
    }

}
