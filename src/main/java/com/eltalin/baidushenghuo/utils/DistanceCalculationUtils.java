/*
 * Computes the distance between a user position given as strings and a shop position given as
 * doubles, rounded through DoubleUtil.changeDouble1.
 */
package com.eltalin.baidushenghuo.utils;

import android.text.TextUtils;

import com.amap.api.navi.model.NaviLatLng;

public class DistanceCalculationUtils {

    /**
     * 计算距离
     *
     * @param user_Lat       用户纬度
     * @param user_Lon       用户经度
     * @param shopLoLat      店铺纬度
     * @param shopLoLon      店铺经度
     * @return double
     */
    public static double juli(String user_Lat,String user_Lon, double shopLoLat, double shopLoLon) {
        if (!TextUtils.isEmpty(user_Lat)&& !TextUtils.isEmpty(user_Lon)) {
            NaviLatLng startLatLng = new NaviLatLng(shopLoLat,shopLoLon);
            // Non-numeric strings still pass the emptiness check and make parseDouble throw
            // NumberFormatException.
            NaviLatLng endLatLng = new NaviLatLng(Double.parseDouble(user_Lat),
                    Double.parseDouble(user_Lon));
            return DoubleUtil.changeDouble1(DistributionUtils.getDistance(startLatLng, endLatLng));
        } else {
            // -1 signals that a user coordinate string is null or empty.
            return -1;
        }
    }

}
