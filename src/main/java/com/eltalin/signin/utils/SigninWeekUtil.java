/*
 * Date helpers for a Monday-to-Sunday sign-in week. They build the seven formatted dates of the
 * week that contains a date, optionally replacing that date with the 今日 label, and map dates to
 * weekday numbers or names. getTimeInterval depends on getDayOfWeek, which shifts a Sunday back
 * one day and numbers Monday 1 through Saturday 6.
 */
package com.eltalin.signin.utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class SigninWeekUtil {
    private final static String TODAY_TAG = "今日";


    /**
     * 获取当前一周的时间区间(周一-周日)
     *
     * @return List<String></>
     */
    public static List<String> getTimeIntervalOfCurrentDay() {
        SimpleDateFormat sdf = new SimpleDateFormat("MM.dd", Locale.CHINA);
        return getTimeInterval(sdf, new Date(), true);
    }


    /**
     * 获取当前一周的时间区间(周一-周日)
     *
     * @param isTagToday 是否标记 当前是今日
     * @return List<String></>
     */
    public static List<String> getTimeIntervalOfCurrentDay(SimpleDateFormat sdf, boolean isTagToday) {
        return getTimeInterval(sdf, new Date(), isTagToday);
    }


    /**
     * 获取一周的时间区间(周一-周日)
     *
     * @param date 指定日期
     * @return List<String></>
     */
    public static List<String> getTimeInterval(SimpleDateFormat sdf, Date date, boolean isTagToday) {
        List<String> resultArrays = new ArrayList<>();
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // Captured before getDayOfWeek is called, because that call moves a Sunday calendar back
        // to Saturday.
        boolean isSunday = cal.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY;
        int day = getDayOfWeek(cal);
        System.out.println(day);
        // After getDayOfWeek the first day of the week is Monday (2), so this adds 1 - day. A
        // Wednesday (day 3) moves back 2 days to Monday. A Sunday, already shifted to Saturday
        // (day 6), moves back 5 more days.
        cal.add(Calendar.DATE, cal.getFirstDayOfWeek() - day - 1);
        for (int i = 1; i <= 7; i++) {
            String weekDate = sdf.format(cal.getTime());
            // i runs 1..7 from Monday; the given date is entry day, or 7 on a Sunday (where day is
            // 6).
            if (i == (isSunday ? 7 : day) && isTagToday) {
                weekDate = TODAY_TAG;
            }
            // Advanced only after formatting, so each pass formats the next day from Monday
            // onward.
            cal.add(Calendar.DATE, 1);
            resultArrays.add(weekDate);
        }
        return resultArrays;
    }

    /**
     * 获取当前日期 是星期几
     *
     * @return
     */
    public static int getTodayOfWeek() {
        return getDayOfWeek(Calendar.getInstance());
    }


    /**
     * 获取指定日期 是星期几
     *
     * @param cal
     * @return
     */
    public static int getDayOfWeek(Calendar cal) {
        // Mutates the caller's calendar. A Sunday is moved back one day so it counts as Saturday
        // (6) instead of 0, and the first day of the week becomes Monday. Monday to Saturday give
        // 1 to 6.
        int dayWeek = cal.get(Calendar.DAY_OF_WEEK);
        if (1 == dayWeek) {
            cal.add(Calendar.DAY_OF_MONTH, -1);
        }
        cal.setFirstDayOfWeek(Calendar.MONDAY);
        return cal.get(Calendar.DAY_OF_WEEK) - 1;
    }

    /**
     * 获取当前日期是 星期几(星期日，星期一。。)
     *
     * @return
     */
    public static String getWeekNameOfCurrentDay(String[] weekDays) {
        return getWeekOfDate(weekDays, new Date());
    }


    /**
     * 获取指定日期是星期几
     *
     * @param weekDays
     * @param date
     * @return
     */
    public static String getWeekOfDate(String[] weekDays, Date date) {
        int w;
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // Here Sunday gives 0 and Saturday 6, so weekDays needs seven names starting with Sunday.
        // Unlike getDayOfWeek, Sunday is not folded into Saturday.
        w = cal.get(Calendar.DAY_OF_WEEK) - 1;
        if (w < 0) {
            w = 0;
        }
        return weekDays[w];
    }
}
