/*
 * Computes the haversine distance between two map points on a sphere of the equatorial radius and
 * returns kilometres; the earth's flattening is ignored.
 */
package com.eltalin.baidushenghuo.utils;

import com.amap.api.navi.model.NaviLatLng;

/**
 * Straight-line distance between two points, for delivery ranges, fees and the distance shown on
 * shops.
 */
public class DistributionUtils {

    // equatorial radius in metres, as the map SDK uses
    private static final double EARTH_RADIUS = 6378137.0;

    /**
     * Great-circle distance in kilometres.
     */
    public static double getDistance(NaviLatLng start, NaviLatLng end) {
        double lat1 = Math.toRadians(start.getLatitude());
        double lat2 = Math.toRadians(end.getLatitude());
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(end.getLongitude() - start.getLongitude());
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        // Clamping to 1 keeps asin defined when rounding pushes sqrt(a) just past 1 for nearly
        // opposite points.
        double metres = 2 * EARTH_RADIUS * Math.asin(Math.min(1, Math.sqrt(a)));
        return metres / 1000;
    }
}
