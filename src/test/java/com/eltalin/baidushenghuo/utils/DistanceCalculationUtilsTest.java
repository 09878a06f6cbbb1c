/*
 * Checks juli, the user-to-shop distance in kilometres rounded to one decimal and -1 without a
 * user position, and the DoubleUtil arithmetic the shop lists use for delivery minutes.
 */
package com.eltalin.baidushenghuo.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class DistanceCalculationUtilsTest {

    @Test
    public void distanceToTheShopIsInKilometresToOneDecimal() {
        // Tiananmen to the Bund: about 1068 km
        double km = DistanceCalculationUtils.juli("31.2304", "121.4737", 39.9042, 116.4074);
        assertEquals(1068, km, 3);
        // Rounding the result to one decimal again must leave it unchanged, which shows juli
        // already returns one decimal.
        assertEquals(km, Math.round(km * 10) / 10.0, 0);
        // 0.01 degree of latitude is about 1.1 km
        assertEquals(1.1, DistanceCalculationUtils.juli("30.01", "120", 30, 120), 0);
        // no user position
        assertEquals(-1, DistanceCalculationUtils.juli("", "120", 30, 120), 0);
    }

    @Test
    public void deliveryMinutesRoundHalfUp() {
        // 30 minutes plus one for each started half kilometre beyond, as the shop lists compute it
        assertEquals(33, DoubleUtil.sum(DoubleUtil.div(1.25 * 1000, 500d, 0), 30d), 0);
        // 2.35 is expected to round up to 2.4 at one decimal.
        assertEquals(2.4, DoubleUtil.changeDouble1(2.35), 0);
    }
}
