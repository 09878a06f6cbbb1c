/*
 * Checks RelativeDateFormat.format on dates a fixed span before now: just over five minutes,
 * thirty hours and just over three days, each expected to be named by its largest fitting unit.
 */
package com.melladex.yunsong.util;

import static org.junit.Assert.assertEquals;

import java.util.Date;

import org.junit.Test;

public class RelativeDateFormatTest {

    private static String ago(long millis) {
        return RelativeDateFormat.format(new Date(System.currentTimeMillis() - millis));
    }

    @Test
    public void namesTheLargestUnitThatFits() {
        assertEquals("5分钟前", ago(5 * 60 * 1000L + 500));
        assertEquals("昨天", ago(30 * 3600 * 1000L));
        assertEquals("3天前", ago(3 * 24 * 3600 * 1000L + 1000));
    }
}
