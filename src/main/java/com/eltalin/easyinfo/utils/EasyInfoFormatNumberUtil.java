/*
 * Truncates a double to an int through a lazily created singleton. It formats the number with a
 * no-decimal DecimalFormat that rounds toward negative infinity, then parses the text back, so 3.9
 * becomes 3 and -2.1 becomes -3.
 */
package com.eltalin.easyinfo.utils;

import java.math.RoundingMode;
import java.text.DecimalFormat;

public class EasyInfoFormatNumberUtil {

    private static EasyInfoFormatNumberUtil easyInfoFormatNumberUtil;

    private static DecimalFormat mIntFormat = new DecimalFormat("0");

    private EasyInfoFormatNumberUtil() {
        mIntFormat.setRoundingMode(RoundingMode.FLOOR);
    }

    public static EasyInfoFormatNumberUtil getInstance() {
        if (easyInfoFormatNumberUtil == null) {
            easyInfoFormatNumberUtil = new EasyInfoFormatNumberUtil();
        }
        return easyInfoFormatNumberUtil;
    }

    /**
     * If the formatted text cannot become an int, for example a value beyond the int range, the
     * exception is swallowed and 0 is returned.
     */
    public int getIntNumber(double number) {
        int formatNumber = 0;
        try {
            formatNumber = Integer.valueOf(mIntFormat.format(number));
        } catch (Exception e) {

        }
        return formatNumber;
    }
}
