/*
 * Each method turns its doubles into BigDecimal through Double.toString, so 0.1 is taken as
 * exactly 0.1 rather than its binary value. The operation is then done exactly and the result
 * converted back to double. sum(0.1, 0.2) therefore gives 0.3, where plain addition gives
 * 0.30000000000000004.
 */
package com.eltalin.baidushenghuo.utils;

import java.math.BigDecimal;

/**
 * Decimal arithmetic for cart sums, packing fees and distances, through BigDecimal on the decimal
 * text of each operand.
 */
public class DoubleUtil {

    public static double sum(double d1, double d2) {
        return new BigDecimal(Double.toString(d1)).add(new BigDecimal(Double.toString(d2))).doubleValue();
    }

    public static double sub(double d1, double d2) {
        return new BigDecimal(Double.toString(d1)).subtract(new BigDecimal(Double.toString(d2))).doubleValue();
    }

    public static double mul(double d1, double d2) {
        return new BigDecimal(Double.toString(d1)).multiply(new BigDecimal(Double.toString(d2))).doubleValue();
    }

    /**
     * d1 / d2 rounded half-up to scale decimals.
     */
    public static double div(double d1, double d2, int scale) {
        // A d2 of 0 throws ArithmeticException. NaN or infinite operands produce text that
        // BigDecimal rejects with NumberFormatException.
        return new BigDecimal(Double.toString(d1)).divide(new BigDecimal(Double.toString(d2)), scale,
                BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * d kept to one decimal, rounded half-up (2.35 -> 2.4).
     */
    public static double changeDouble1(double d) {
        return new BigDecimal(Double.toString(d)).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
    }
}
