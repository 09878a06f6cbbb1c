/*
 * Checks NumberFormatUtil: with true, 2.125 rounds half-even to "2.12"; with false, digits are
 * cut, so 2.349 gives "2.34" and 1.99 gives "1.9".
 */
package com.eltalin.common.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class NumberFormatUtilTest {

    @Test
    public void roundsHalfEvenOrCutsDown() {
        assertEquals("2.12", NumberFormatUtil.getDoublePointNum(2.125, true));
        assertEquals("2.34", NumberFormatUtil.getDoublePointNum(2.349, false));
        assertEquals("1.9", NumberFormatUtil.getSinglePointNum(1.99, false));
    }
}
