/*
 * Checks DateTimeUtils conversions between millisecond timestamps held as strings and date text.
 * Formatting a timestamp and parsing the text back must give the same number, also when the text
 * is rebuilt from the separate "MM-dd" and "HH:mm" parts. Text that is no date yields "" instead
 * of an exception.
 */
package com.eltalin.baidushenghuo.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class DateTimeUtilsTest {

    @Test
    public void shownTimeReadsBackToTheSameTimestamp() {
        // a booking time is shown with timeStamp2Date and later sent as date2TimeStamp of the text
        long time = Long.parseLong(DateTimeUtils.date2TimeStamp("2026-05-01 12:30:00"));
        assertEquals("2026-05-01 12:30:00", DateTimeUtils.timeStamp2Date(time));
        // Format then parse must return the original millisecond string exactly, since the booking
        // time is re-sent this way.
        assertEquals(String.valueOf(time), DateTimeUtils.date2TimeStamp(DateTimeUtils.timeStamp2Date(time)));
        // the booking slots of a day: "MM-dd" and "HH:mm" joined back into a full date
        assertEquals(String.valueOf(time), DateTimeUtils.date2TimeStamp("2026-" + DateTimeUtils.timeStampMonthDate(time)
                + " " + DateTimeUtils.timeStampYear6Date(time) + ":00"));
    }

    @Test
    public void textThatIsNoDateGivesNoTimestamp() {
        // A bare number and an empty string are both rejected with "", so callers must check for
        // "" before Long.parseLong.
        assertEquals("", DateTimeUtils.date2TimeStamp("1700000000000"));
        assertEquals("", DateTimeUtils.date2TimeStamp(""));
    }

    @Test
    public void bookingLimitIsHoursAheadOfNow() {
        // 30 * 24 = 720 hours ahead. The text is compared back as milliseconds with a 2000 ms
        // tolerance, because the text holds only whole seconds and the clock moves between the two
        // calls.
        long limit = Long.parseLong(DateTimeUtils.date2TimeStamp(DateTimeUtils.getTimeByHour(30 * 24)));
        long expected = System.currentTimeMillis() + 30L * 24 * 3600 * 1000;
        assertEquals(expected, limit, 2000);
    }
}
