/*
 * Sends the user to a shop screen and works out shop values for display from plain inputs.
 * gotoShop picks one of three shop screens from runtime flags and passes the shop details as
 * extras. doDeliveryPrice derives the delivery fee and shows or hides a title view. getDistance
 * measures from a shop's coordinates to the location the user chose, as stored in shared
 * preferences. The methods share no state.
 */
package com.eltalin.o2o.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.amap.api.navi.model.NaviLatLng;
import com.common.sys.SysMetaDataUtils;
import com.common.sys.sysCommon;
import com.common.utils.JYMathDoubleUtils;
import com.eltalin.baidushenghuo.activity.ShopActivity;
import com.eltalin.baidushenghuo.utils.DistributionUtils;
import com.eltalin.baidushenghuo.utils.DoubleUtil;
import com.eltalin.baidushenghuo.utils.SharePreferenceUtils;
import com.eltalin.common.R;
import com.eltalin.o2o.activity.shop.ShopHomeActivityV2_2;
import com.eltalin.o2o.activity.shop.ShopHomeActivityV2_3;

public class ShopUtils {

    /**
     * Short form for callers that know only the id and the distance price; shopName, imageUrl and
     * isWork reach the screen as null extras.
     */
    public static void gotoShop(Context context, String shopId, Double distancePrice) {
        gotoShop(context, shopId, distancePrice, null, null, null);
    }

    public static void gotoShop(Context context, String shopId, Double distancePrice, String shopName, String imageUrl, Integer isWork) {
        Intent intent ;
        // The big-image list flag takes priority over the system version. Only when that flag is
        // off does version 2 select the V2_2 screen, and every other version falls back to
        // ShopActivity.
        if (sysCommon.isBigImgShopList()){
            intent = new Intent(context, ShopHomeActivityV2_3.class);
        }else{
            int sysVersion = SysMetaDataUtils.getSysVersion(context);
            if (sysVersion == 2) {
                intent = new Intent(context, ShopHomeActivityV2_2.class);
            } else {
                intent = new Intent(context, ShopActivity.class);
            }
        }
        intent.putExtra("shopId", shopId);
        intent.putExtra("distancePrice", distancePrice);
        intent.putExtra("shopName", shopName);
        intent.putExtra("imageUrl", imageUrl);
        intent.putExtra("isWork", isWork);
        context.startActivity(intent);
    }

    /**
     * A fee is considered only for a positive order amount. money, freeYunfeiMoneyStart and
     * freeYunfeiMoney are unboxed in comparisons, so they must be non-null.
     */
    public static void doDeliveryPrice(Context context, Double money, String areaPriceType, Double instantMouney, Double areaMouney, Double freeYunfeiMoneyStart, Double freeYunfeiMoney, TextView tv_delivery_price_title) {
        if (money > 0) {
            Double yunfei = 0.00;
            // Only type "3" uses the area fee; a null or empty type, or any other value, uses the
            // distance fee.
            if (TextUtils.isEmpty(areaPriceType) || !areaPriceType.equals("3")) {
                // 按距离
                yunfei = instantMouney;
            } else {
                yunfei = areaMouney;
            }
            // With an instant fee of 5, money 30, start 20 and freeYunfeiMoney 3, the fee becomes
            // 2, and the view shows the fee label, the money flag and 2.0. A reduction of 8 would
            // give -3, which is clamped to 0 and hides the view. A value of -1 waives the whole
            // fee.
            if (freeYunfeiMoneyStart > 0 && money >= freeYunfeiMoneyStart) {
                if (-1 == freeYunfeiMoney) {
                    yunfei = 0.00;
                } else if (freeYunfeiMoney > 0) {
                    yunfei = JYMathDoubleUtils.sub(yunfei, freeYunfeiMoney);
                    if (yunfei < 0) {
                        yunfei = 0.00;
                    }
                }
            }
            if (yunfei > 0) {
                tv_delivery_price_title.setVisibility(View.VISIBLE);
                tv_delivery_price_title.setText(context.getResources().getString(R.string.Delivery_Fee) + sysCommon.getMoneyFlag(context) + yunfei);
            } else {
                tv_delivery_price_title.setVisibility(View.GONE);
            }
        } else {
            tv_delivery_price_title.setVisibility(View.GONE);
        }
    }

    public static double getDistance(Context context,String lat,String lng){

        SharePreferenceUtils mSharePreference = new SharePreferenceUtils(context);

        String selectedLat = mSharePreference.getString("userSelectedLat", "");
        String selectedLng = mSharePreference.getString("userSelectedLng", "");

        // Both stored coordinates must be present; otherwise 0 is returned. The try covers only
        // the distance and rounding step, so a failure there also yields 0.
        if (!TextUtils.isEmpty(selectedLat) && !TextUtils.isEmpty(selectedLng)) {
            NaviLatLng startLatlng = new NaviLatLng(JYMathDoubleUtils.str2Double(lat), JYMathDoubleUtils.str2Double(lng));
            NaviLatLng endLatlng = new NaviLatLng(JYMathDoubleUtils.str2Double(selectedLat), JYMathDoubleUtils.str2Double(selectedLng));

            double distanceByLatLng = 0;
            try {
                distanceByLatLng = DoubleUtil.changeDouble1(DistributionUtils.getDistance(startLatlng, endLatlng));
            } catch (Exception e) {
            }
            return distanceByLatLng;
        }
      return 0;
    }

}
