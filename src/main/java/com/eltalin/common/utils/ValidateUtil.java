package com.eltalin.common.utils;

import android.app.Activity;
import android.os.Build;

import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ValidateUtil {
    /**
     * 手机号正则
     *
     * @param str
     * @return 是不是手机号串
     */
    public static boolean isNotMobile(String str) {
        boolean notMobile = true;
        // Null and empty count as not a mobile number.
        if (str == null || str.equals(""))
            return true;
        try {
            // Accepts 11-digit numbers starting 13 to 18, or landlines such as 010-12345678 and
            // 0755-1234567. The anchors bind only to the first and last alternatives.
            Pattern p = Pattern
                    .compile("^(((1[3-8]))\\d{9})|(0\\d{2}-\\d{8})|(0\\d{3}-\\d{7})$");
            Matcher m = p.matcher(str);
            notMobile = !m.matches();
        } catch (Exception e) {
        }
        return notMobile;
    }

    /**
     * 判断Email地址是否合理
     *
     * @param email
     * @return 是不是Email
     */
    public static boolean checkEmail(String email) {
        boolean flag = false;
        if (email == null || email.equals(""))
            return flag;
        try {
            // Local part is alphanumeric runs joined by single '-', '_', '.' or '|' characters and
            // must end alphanumeric; the top-level domain needs two or more letters.
            String check = "^[a-z0-9A-Z]([-|_|\\.]?[a-z0-9A-Z])+@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$";
            Pattern regex = Pattern.compile(check);
            Matcher matcher = regex.matcher(email);
            flag = matcher.matches();
        } catch (Exception e) {
            flag = false;
        }
        return flag;
    }

    /**
     * 密码验证
     *
     * @param str 密码
     * @return 是不是密码
     */
    public static boolean isNotPassword(String str) {
        // Valid passwords are 4 to 19 characters long; null or empty is invalid.
        return str == null || str.equals("") || str.length() < 4
                || str.length() > 19;
    }

    /**
     * 不是null
     *
     * @param strs
     * @return false(存在空null或"") true(都不是空null或"")
     */
    public static boolean isNotNull(String strs) {
        return !(strs == null || strs.equals(""));
    }

    /**
     * 只要存在null就true
     *
     * @param strs
     * @return true(存在空null或"") false(都不是空null或"")
     */
    public static boolean isNull(String strs) {
        return (strs == null || strs.equals(""));
    }

    /**
     * 都是null
     *
     * @param strs
     * @return true(全是空null或"") false(有些不是空null或"")
     */
    public static boolean isAllNull(String... strs) {
        // Zero arguments count as all null.
        if (strs.length > 0) {
            for (int i = 0; i < strs.length; i++) {
                // Whitespace-only strings count as non-empty here.
                if (strs[i] != null && !strs[i].equals("")) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * 判断是不是id true 是id
     *
     * @param id
     * @return
     */
    public static boolean isID(Long id) {
        // Zero and negative values are not ids.
        return (id != null && id > 0L);
    }

    /**
     * 判断是不是 非id
     *
     * @param id
     * @return
     */
    public static boolean isNotID(Long id) {
        return !isID(id);
    }

    /**
     * 判断是不是绝对大于0的long true 是>0
     *
     * @param value
     * @return
     */
    public static boolean isAbsLong(Long value) {
        return (value != null && value > 0);
    }

    /**
     * 判断是不是绝对大于0的long值 true 非绝对大于0
     *
     * @param value
     * @return
     */
    public static boolean isNotAbsLong(Long value) {
        return !isAbsLong(value);
    }

    /**
     * 判断是不是大于等于0的Integer int true 是大于等于0
     *
     * @param value
     * @return
     */
    public static boolean isAbsInteger(Integer value) {
        // Unlike the Long checks, zero passes here.
        return (value != null && value >= 0);
    }

    /**
     * 判断是不是大于等于0的Integer int true 非绝对大于0
     *
     * @param value
     * @return
     */
    public static boolean isNotAbsInteger(Integer value) {
        return !isAbsInteger(value);
    }

    /**
     * 判断是不是绝对大于0的Double true 是绝对大于0的Double
     *
     * @param value
     * @return
     */
    public static boolean isAbsDouble(Double value) {
        // NaN passes, since NaN <= 0.0 is false.
        return value != null && !(value <= 0.0);
    }

    /**
     * 判断是不是绝对大于0的Double true 非绝对大于0的Double
     *
     * @param value
     * @return
     */
    public static boolean isNotAbsDouble(Double value) {
        return !isAbsDouble(value);
    }

    /**
     * 判断是不是是否null true 是null
     *
     * @param object
     * @return
     */
    public static boolean isNull(Object object) {
        return object == null;
    }

    /**
     * 判断list是否有数据
     *
     * @param list
     * @return
     */
    public static boolean isAbsList(List<?> list) {
        return list != null && list.size() > 0;
    }

    /**
     * 判断map是否有数据
     *
     * @param map
     * @return
     */
    public static boolean isAbsMap(Map<?, ?> map) {
        return map != null && map.size() > 0;
    }

    /**
     * 判断是不是网络图片地址
     *
     * @param strs
     * @return true 是网络地址，false 非网络地址;
     */
    public static boolean isNetUrl(String strs) {
        boolean flag = false;
        try {
            // Any string whose first four characters are "http", case-insensitive, counts, so
            // "https" and "httpfoo" both pass; exactly "http" fails the length check.
            if (isNotNull(strs) && strs.length() > 4
                    && "http".equalsIgnoreCase(strs.substring(0, 4))) {
                flag = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return flag;
    }

    /**
     * 判断是不是网络图片地址
     *
     * @param strs
     * @return true 非网络地址，false 是网络地址;
     */
    public static boolean isNotNetUrl(String strs) {
        // Null gives false, while an empty string gives true, because isNull(Object) checks only
        // for null.
        return !isNull(strs) && !isNetUrl(strs);
    }

    /**
     * false 数据不符合为地址要求
     * @param latitude
     * @param longitude
     * @return
     */
    public static boolean isLatLng(Double latitude,Double longitude) {
        // Either coordinate being exactly 0.0 is treated as unset, so points on the equator or the
        // prime meridian are rejected.
        return latitude != null && longitude != null && 0.0D != latitude && 0.0D != longitude;
    }

    /**
     * 数据不符合为地址要求
     * 非法数据
     * @param latitude
     * @param longitude
     * @return
     */
    public static boolean isNotLatLng(Double latitude,Double longitude) {
        return !isLatLng(latitude,longitude);
    }

    /**
     * Same check as ActivityUtils.isDestroy.
     */
    public static boolean isDestroy(Activity mActivity) {
        return  mActivity == null || mActivity.isFinishing() || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && mActivity.isDestroyed());
    }
}
