/*
 * Each method turns its doubles into BigDecimal through Double.toString, computes, and returns a
 * double again; str2Double reads text leniently.
 */
package com.common.utils;

import java.math.BigDecimal;

/**
 * Decimal arithmetic for prices, fees and distances: each operation goes through BigDecimal on the
 * decimal text of its operands, so 0.1 + 0.2 gives 0.3.
 */
public class JYMathDoubleUtils {

    // scale of a division that names none
    private static final int DEF_DIV_SCALE = 10;

    public static double add(double v1, double v2) {
        return decimal(v1).add(decimal(v2)).doubleValue();
    }

    public static double sub(double v1, double v2) {
        return decimal(v1).subtract(decimal(v2)).doubleValue();
    }

    public static double mul(double v1, double v2) {
        return decimal(v1).multiply(decimal(v2)).doubleValue();
    }

    public static double div(double v1, double v2) {
        // Ten decimals, e.g. div(1, 3) gives 0.3333333333.
        return div(v1, v2, DEF_DIV_SCALE);
    }

    /**
     * v1 / v2 rounded half-up to scale decimals; a zero divisor throws ArithmeticException.
     */
    public static double div(double v1, double v2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException("The scale must be a positive integer or zero");
        }
        return decimal(v1).divide(decimal(v2), scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * v rounded half-up to scale decimals.
     */
    public static double round(double v, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException("The scale must be a positive integer or zero");
        }
        // round(2.345, 2) gives 2.35, because the text "2.345" is rounded rather than the binary
        // value.
        return decimal(v).setScale(scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * The number a server text holds; 0 when it is empty or not a number.
     */
    public static Double str2Double(String str) {
        if (str == null || str.trim().length() == 0) {
            return 0d;
        }
        try {
            // Blanks around the number are trimmed, so " 3.5 " reads as 3.5.
            return Double.parseDouble(str.trim());
        } catch (NumberFormatException e) {
            return 0d;
        }
    }

    /**
     * Double.toString gives the shortest decimal that reads back as the same double, e.g. "0.1",
     * whereas new BigDecimal(0.1) would hold the binary value's long expansion. NaN or infinity
     * make the constructor throw NumberFormatException.
     */
    private static BigDecimal decimal(double v) {
        return new BigDecimal(Double.toString(v));
    }
}
