/*
 * Converts a WGS-84 point to BD-09 in two stages. First wgs84_to_gcj02 adds offsets built by
 * transformLat and transformLon around a reference point. Then wgs84_to_bd09 adjusts that point in
 * polar form and shifts it. Points outside the latitude and longitude box skip the first stage.
 */
package com.melladex.yunsong.util;

import java.util.HashMap;
import java.util.Map;

/**
 * Turns GPS coordinates (WGS-84) into the Baidu map's (BD-09), through GCJ-02.
 */
public class PositionUtil {

	private static final double PI = Math.PI;
	private static final double X_PI = Math.PI * 3000.0 / 180.0;
	private static final double A = 6378245.0;
	private static final double EE = 0.00669342162296594323;

	/**
	 * Keys "lat" and "lot" (longitude).
	 */
	public static Map<String, Double> wgs84_to_bd09(double lat, double lon) {
		double[] gcj = wgs84_to_gcj02(lat, lon);
		// x is the longitude and y is the latitude, because wgs84_to_gcj02 returns latitude first.
		double x = gcj[1], y = gcj[0];
		// The polar radius and angle each get a small sine or cosine correction before they are
		// turned back into x and y.
		double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * X_PI);
		double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * X_PI);
		Map<String, Double> map = new HashMap<String, Double>();
		map.put("lat", z * Math.sin(theta) + 0.006);
		map.put("lot", z * Math.cos(theta) + 0.0065);
		return map;
	}

	private static double[] wgs84_to_gcj02(double lat, double lon) {
		// No offset is added outside the box, so those points reach the BD-09 step unchanged.
		if (outOfChina(lat, lon)) {
			return new double[] { lat, lon };
		}
		// The offsets are computed relative to longitude 105 and latitude 35.
		double dLat = transformLat(lon - 105.0, lat - 35.0);
		double dLon = transformLon(lon - 105.0, lat - 35.0);
		double radLat = lat / 180.0 * PI;
		double magic = Math.sin(radLat);
		magic = 1 - EE * magic * magic;
		double sqrtMagic = Math.sqrt(magic);
		// The next two lines turn the offsets into degrees. They divide by the radius of curvature
		// along the meridian and along the parallel at this latitude, from A and EE.
		dLat = (dLat * 180.0) / ((A * (1 - EE)) / (magic * sqrtMagic) * PI);
		dLon = (dLon * 180.0) / (A / sqrtMagic * Math.cos(radLat) * PI);
		return new double[] { lat + dLat, lon + dLon };
	}

	private static boolean outOfChina(double lat, double lon) {
		// The comparisons are strict, so a longitude of exactly 72.004 still counts as inside.
		return lon < 72.004 || lon > 137.8347 || lat < 0.8293 || lat > 55.8271;
	}

	private static double transformLat(double x, double y) {
		double ret = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x));
		ret += (20.0 * Math.sin(6.0 * x * PI) + 20.0 * Math.sin(2.0 * x * PI)) * 2.0 / 3.0;
		ret += (20.0 * Math.sin(y * PI) + 40.0 * Math.sin(y / 3.0 * PI)) * 2.0 / 3.0;
		ret += (160.0 * Math.sin(y / 12.0 * PI) + 320 * Math.sin(y * PI / 30.0)) * 2.0 / 3.0;
		return ret;
	}

	private static double transformLon(double x, double y) {
		double ret = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x));
		ret += (20.0 * Math.sin(6.0 * x * PI) + 20.0 * Math.sin(2.0 * x * PI)) * 2.0 / 3.0;
		ret += (20.0 * Math.sin(x * PI) + 40.0 * Math.sin(x / 3.0 * PI)) * 2.0 / 3.0;
		ret += (150.0 * Math.sin(x / 12.0 * PI) + 300.0 * Math.sin(x / 30.0 * PI)) * 2.0 / 3.0;
		return ret;
	}
}
