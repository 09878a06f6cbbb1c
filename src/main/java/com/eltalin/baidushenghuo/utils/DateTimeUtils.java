/*
 * Converts between millisecond timestamps and date texts, using the device's default locale and
 * time zone. A new SimpleDateFormat is built on every call, so the methods share no state and may
 * run on any thread. Several public methods are aliases that give the same result under other
 * names. Parse failures never escape: text methods answer with "" or the input, and the difference
 * method answers with 0.
 */
package com.eltalin.baidushenghuo.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Times as the app passes them around: millisecond timestamps (as long or as digit text) and
 * "yyyy-MM-dd HH:mm:ss" texts, and the shorter texts the screens show.
 */
public class DateTimeUtils {

    /**
     * This pattern is shared by parse and the full formatters. Changing it changes what
     * date2TimeStamp, calDateDifferent and friendly_time accept.
     */
    private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";

    private static String format(long time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }

    private static Date parse(String date) throws ParseException {
        // SimpleDateFormat is lenient by default, so out-of-range fields such as month 13 roll
        // into the next year instead of failing.
        return new SimpleDateFormat(DATE_TIME, Locale.getDefault()).parse(date);
    }

    /**
     * Now in milliseconds, as text.
     */
    public static String timeStamp() {
        return String.valueOf(System.currentTimeMillis());
    }

    public static long getCurrentTimestamp() {
        return System.currentTimeMillis();
    }

    public static String getCurTimeStr() {
        return String.valueOf(System.currentTimeMillis());
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" text of a millisecond timestamp.
     */
    public static String timeStamp2Date(long time) {
        return format(time, DATE_TIME);
    }

    public static String getLongToDateTime(long time) {
        return format(time, DATE_TIME);
    }

    /**
     * The millisecond timestamp, as text, of a "yyyy-MM-dd HH:mm:ss" date; "" when the text is no
     * such date.
     */
    public static String date2TimeStamp(String date) {
        try {
            return String.valueOf(parse(date).getTime());
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" of now plus the given hours.
     */
    public static String getTimeByHour(int hour) {
        Calendar calendar = Calendar.getInstance();
        // Adding to HOUR_OF_DAY carries into the date: 25 hours after 23:00 lands two days later
        // at 00:00.
        calendar.add(Calendar.HOUR_OF_DAY, hour);
        return format(calendar.getTimeInMillis(), DATE_TIME);
    }

    /**
     * "MM-dd" of the day the given number of days after today.
     */
    public static String getXDayHou(int day) {
        Calendar calendar = Calendar.getInstance();
        // Month and year roll over, and a negative day gives an earlier date.
        calendar.add(Calendar.DAY_OF_MONTH, day);
        return format(calendar.getTimeInMillis(), "MM-dd");
    }

    public static String getNowYear() {
        return String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
    }

    /** "yyyy-MM-dd" */
    public static String timeStamp3Date(long time) {
        return format(time, "yyyy-MM-dd");
    }

    /** "yyyy-MM-dd", the day to which an "HH:mm:ss" is added to make a full date. */
    public static String timeStampYear3Date(long time) {
        return format(time, "yyyy-MM-dd");
    }

    /** "HH:mm", a time of day in the booking slots. */
    public static String timeStampYear6Date(long time) {
        return format(time, "HH:mm");
    }

    /** "yyyy.MM.dd" */
    public static String timeStampYear7Date(long time) {
        return format(time, "yyyy.MM.dd");
    }

    /** "MM-dd" */
    public static String timeStampMonthDate(long time) {
        return format(time, "MM-dd");
    }

    /** "MM-dd HH:mm" */
    public static String getTimeString3(long time) {
        return format(time, "MM-dd HH:mm");
    }

    /** "HH:mm" */
    public static String getTimeString5(long time) {
        return format(time, "HH:mm");
    }

    /**
     * endDate minus startDate in milliseconds, both "yyyy-MM-dd HH:mm:ss"; 0 when one is no date.
     */
    public static long calDateDifferent(String startDate, String endDate) {
        try {
            // The result is negative when endDate comes earlier. A failure on either side gives 0,
            // the same as two equal dates.
            return parse(endDate).getTime() - parse(startDate).getTime();
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * How long ago a "yyyy-MM-dd HH:mm:ss" date was, for message lists; the text itself when it is
     * no such date.
     */
    public static String friendly_time(String date) {
        try {
            return getFriendlyTimestamp(parse(date).getTime());
        } catch (Exception e) {
            // Text that can't be parsed is shown exactly as it came.
            return date;
        }
    }

    public static String getFriendlyTimestamp(String time) {
        try {
            return getFriendlyTimestamp(Long.parseLong(time));
        } catch (NumberFormatException e) {
            // Text that is not all digits is returned unchanged.
            return time;
        }
    }

    /**
     * "刚刚" under a minute, then minutes, hours, "昨天", days up to a week, then the date.
     */
    public static String getFriendlyTimestamp(long time) {
        // A time in the future gives a negative diff, which falls under the first branch as "刚刚".
        long diff = System.currentTimeMillis() - time;
        long minute = 60 * 1000L;
        long hour = 60 * minute;
        long day = 24 * hour;
        if (diff < minute) {
            return "刚刚";
        } else if (diff < hour) {
            return diff / minute + "分钟前";
        } else if (diff < day) {
            // Whole units rounded down: 119 minutes is under a day, and 119/60 gives "1小时前".
            return diff / hour + "小时前";
        } else if (diff < 2 * day) {
            // This counts elapsed hours, not calendar days. Thirty hours ago is "昨天" even when
            // that was two calendar days back.
            return "昨天";
        } else if (diff < 7 * day) {
            // Two to six full days: 3.5 days gives "3天前".
            return diff / day + "天前";
        }
        // Seven days or more show the stamp's own date.
        return format(time, "yyyy-MM-dd");
    }
}
