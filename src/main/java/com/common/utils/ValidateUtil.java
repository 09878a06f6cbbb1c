/*
 * Static boolean checks for input and values: phone and email patterns, password length, empty
 * strings, positive numbers, non-empty collections, web URLs, coordinates and whether an Activity
 * is gone. Most positive checks have an isNot twin returning the opposite, except isNotNetUrl,
 * which also returns false for null or empty input.
 */
package com.common.utils;

import android.app.Activity;
import android.os.Build;

import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 验证工具类
 */
public class ValidateUtil {

    /**
     * 判断是否不是手机号
     *
     * @param username
     * @return
     */
    public static boolean isNotMobile(String username) {
        // Null or empty counts as not a phone number.
        if (username == null || username.equals("")) {
            return true;
        }
        boolean notMobile = true;
        try {
            // Either 11 digits starting with 13 to 18, or a landline with a leading 0 and a dash,
            // split 3+8 or 4+7. For example 13812345678 and 010-12345678 both give false, while
            // 12345678901 gives true.
            String check = "^(((1[3-8]))\\d{9})|(0\\d{2}-\\d{8})|(0\\d{3}-\\d{7})$";
            Pattern regex = Pattern.compile(check);
            Matcher matcher = regex.matcher(username);
            if (matcher.matches()) {
                notMobile = false;
            }
        } catch (Exception e) {

        }
        return notMobile;
    }


    /**
     * 判断是否是邮箱
     *
     * @param email
     * @return
     */
    public static boolean checkEmail(String email) {
        boolean flag = false;
        if (email == null || email.equals("")) {
            return flag;
        }
        try {
            String check = "^[a-z0-9A-Z]([-|_|\\.]?[a-z0-9A-Z])+@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$";
            Pattern regex = Pattern.compile(check);
            Matcher matcher = regex.matcher(email);
            flag = matcher.matches();
        } catch (Exception e) {

        }
        return flag;
    }

    public static boolean isNotPassword(String password) {
        // Accepts lengths 4 to 19 inclusive; null, empty, 3 or 20 characters all give true.
        return password == null || password.equals("") || password.length() < 4 || password.length() > 19;
    }

    public static boolean isNotNull(String strs) {
        return strs != null && !strs.equals("");
    }

    public static boolean isNull(String strs) {
        return strs == null || strs.equals("");
    }

    /**
     * True for no arguments or when every argument is null or empty; the first non-empty one
     * returns false.
     */
    public static boolean isAllNull(String... strs) {
        if (strs.length > 0) {
            for (int i = 0; i < strs.length; i++) {
                if (strs[i] != null && !strs[i].equals("")) {
                    return false;
                }
            }
        }
        return true;
    }

    public static boolean isID(Long id) {
        return id != null && id > 0;
    }

    public static boolean isNotID(Long id) {
        return !isID(id);
    }

    /**
     * Same test as isID: strictly positive, so 0 fails.
     */
    public static boolean isAbsLong(Long id) {
        return id != null && id > 0;
    }

    public static boolean isNotAbsLong(Long id) {
        return !isAbsLong(id);
    }

    /**
     * Unlike the Long checks, zero passes here.
     */
    public static boolean isAbsInteger(Integer id) {
        return id != null && id >= 0;
    }

    public static boolean isNotAbsInteger(Integer id) {
        return !isAbsInteger(id);
    }

    /**
     * Written as !(value <= 0), so NaN passes as well as any positive value.
     */
    public static boolean isAbsDouble(Double value) {
        return value != null && !(value <= 0);
    }

    public static boolean isNotAbsDouble(Double value) {
        return !isAbsDouble(value);
    }

    /**
     * The overload is chosen by the argument's compile-time type. A String-typed argument goes to
     * isNull(String), which also treats empty as null, while an Object-typed one is only checked
     * for null.
     */
    public static boolean isNull(Object object) {
        return object == null;
    }

    public static boolean isAbsList(List<?> list) {
        return list != null && list.size() > 0;
    }

    public static boolean isAbsMap(Map<?, ?> map) {
        return map != null && map.size() > 0;
    }

    public static boolean isNetUrl(String url) {
        boolean netUrl = false;
        try {
            // Requires more than four characters starting with http in any case, so https URLs
            // pass while the bare word http fails.
            if (isNotNull(url) && url.length() > 4 && "http".equalsIgnoreCase(url.substring(0, 4))) {
                netUrl = true;
            } else {
                netUrl = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return netUrl;
    }

    public static boolean isNotNetUrl(String url) {
        // Not the plain negation of isNetUrl: null or empty gives false, and any other string not
        // starting with http gives true.
        return !isNull(url) && !isNetUrl(url);
    }

    public static boolean isLatLng(Double latitude, Double longitude) {
        // A zero latitude or longitude counts as missing, so points on the equator or prime
        // meridian fail.
        return latitude != null && longitude != null && 0 != latitude && 0 != longitude;
    }

    public static boolean isNotLatLng(Double latitude, Double longitude) {
        return !isLatLng(latitude, longitude);
    }

    /**
     * 是否销毁
     *
     * @return
     */
    public static boolean isDestroy(Activity mActivity) {
        // isDestroyed exists only from API level 17, so the version test comes first and
        // short-circuits on older systems, where only the finishing check applies.
        if (mActivity == null || mActivity.isFinishing() || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && mActivity.isDestroyed())) {
            return true;
        } else {
            return false;
        }
    }
}
