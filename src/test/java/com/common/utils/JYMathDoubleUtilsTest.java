/*
 * Pins down JYMathDoubleUtils' decimal arithmetic, rounding and lenient parsing. Every assertion
 * uses a delta of 0, so results must equal the decimal literal exactly, which plain double
 * arithmetic misses for cases such as 0.1 + 0.2.
 */
package com.common.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class JYMathDoubleUtilsTest {

    @Test
    public void pricesAddAndSubtractInDecimals() {
        assertEquals(0.3, JYMathDoubleUtils.add(0.1, 0.2), 0);
        assertEquals(6.6, JYMathDoubleUtils.sub(9.9, 3.3), 0);
        assertEquals(3.3, JYMathDoubleUtils.mul(1.1, 3), 0);
    }

    @Test
    public void deliveryFeeIsFixedCostPlusKmCostRoundedHalfUp() {
        // fixed cost 5, 2.35 km beyond the free distance at 1.5 a km: 5 + 3.525 = 8.525 -> 8.5
        double over = JYMathDoubleUtils.div(JYMathDoubleUtils.str2Double("2350"), 1000);
        assertEquals(8.5, JYMathDoubleUtils.round(JYMathDoubleUtils.add(JYMathDoubleUtils.str2Double("5"),
                JYMathDoubleUtils.mul(over, 1.5)), 1), 0);
        // 8.525 as a binary double lies slightly below 8.525, yet the expected two-place result is
        // 8.53, so round must work on the decimal value.
        assertEquals(8.53, JYMathDoubleUtils.round(8.525, 2), 0);
    }

    @Test
    public void textThatIsNoNumberCountsAsZero() {
        assertEquals(0, JYMathDoubleUtils.str2Double(""), 0);
        assertEquals(0, JYMathDoubleUtils.str2Double(null), 0);
        assertEquals(0, JYMathDoubleUtils.str2Double("null"), 0);
        // Leading whitespace still parses; only text that is not a number falls back to 0.
        assertEquals(12.5, JYMathDoubleUtils.str2Double(" 12.5"), 0);
    }
}
