/*
 * Formats doubles as strings with two or one fixed decimals, using shared static DecimalFormat
 * instances that either round half-even or floor.
 */
package com.eltalin.common.utils;

import java.math.RoundingMode;
import java.text.DecimalFormat;

public class NumberFormatUtil {

    private static DecimalFormat mDoublePointNum = new DecimalFormat("0.00");
    private static DecimalFormat mSinglePointNum = new DecimalFormat("0.0");

    public static String getDoublePointNum(double distance, boolean isUpNum) {
        // The mode is set on every call because it persists on the shared formatter; for 1.239,
        // FLOOR gives "1.23" and HALF_EVEN gives "1.24".
        mDoublePointNum.setRoundingMode(isUpNum ? RoundingMode.HALF_EVEN : RoundingMode.FLOOR);
        String disStr = "0.00";
        try {
            disStr = mDoublePointNum.format(distance);
        } catch (Exception e) {
        }
        return disStr;
    }

    public static String getSinglePointNum(double distance, boolean isUpNum) {
        mSinglePointNum.setRoundingMode(isUpNum ? RoundingMode.HALF_EVEN : RoundingMode.FLOOR);
        String disStr = "0.00";
        try {
            disStr = mSinglePointNum.format(distance);
        } catch (Exception e) {
        }
        return disStr;
    }
}
