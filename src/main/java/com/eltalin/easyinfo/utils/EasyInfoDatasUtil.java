/*
 * Reads and writes the easy-info module's location, login and display settings in the default
 * SharedPreferences store through SPUtils, using one fixed key per value. Each getter returns what
 * the matching setter last stored. The string getters return SPUtils' default when a key is
 * missing, and getStyle falls back to 0. The values are shared by every caller, so
 * EasyInfoHomeHeaderView and EasyInfoStartActivityUtil read what other screens have written here.
 */
package com.eltalin.easyinfo.utils;

import com.blankj.utilcode.util.SPUtils;

/**
 * 便民信息数据工具类
 */
public class EasyInfoDatasUtil {

    public static void putLng(String lng) {
        SPUtils.getInstance().put("easyinfo_lng", lng);
    }

    public static String getLng() {
        return SPUtils.getInstance().getString("easyinfo_lng");
    }

    public static void putLat(String lat) {
        SPUtils.getInstance().put("easyinfo_lat", lat);
    }

    public static String getLat() {
        return SPUtils.getInstance().getString("easyinfo_lat");
    }

    public static void putCity(String city) {
        SPUtils.getInstance().put("easyinfo_city", city);
    }

    public static String getCity() {
        return SPUtils.getInstance().getString("easyinfo_city");
    }

    public static void putProvince(String province) {
        SPUtils.getInstance().put("easyinfo_province", province);
    }

    public static String getProvince() {
        return SPUtils.getInstance().getString("easyinfo_province");
    }

    /**
     * putContry and getContry both use the key easyinfo_county, so they stay paired; any other
     * reader of this value must use that exact key.
     */
    public static void putContry(String contry) {
        SPUtils.getInstance().put("easyinfo_county", contry);
    }

    public static String getContry() {
        return SPUtils.getInstance().getString("easyinfo_county");
    }

    public static void putToken(String token) {
        SPUtils.getInstance().put("easyinfo_token", token);
    }

    public static String getToken() {
        return SPUtils.getInstance().getString("easyinfo_token");
    }

    public static void putCurrentUserName(String userName) {
        SPUtils.getInstance().put("easyinfo_username", userName);
    }

    public static String getCurrentUserName() {
        return SPUtils.getInstance().getString("easyinfo_username");
    }

    public static void putUserIcon(String userIcon) {
        SPUtils.getInstance().put("easyinfo_usericon", userIcon);
    }

    public static String getUserIcon() {
        return SPUtils.getInstance().getString("easyinfo_usericon");
    }

    public static void putPhone(String phone) {
        SPUtils.getInstance().put("easyinfo_userphone", phone);
    }

    public static String getPhone() {
        return SPUtils.getInstance().getString("easyinfo_userphone");
    }

    /**
     * The value is kept as a string, but EasyInfoHomeHeaderView reads it as an integer bit flag
     * and ignores a value that does not parse.
     */
    public static void putBMXXShowBanner(String str) {
        SPUtils.getInstance().put("bianminHasShowBanner", str);
    }

    public static String getBMXXShowBanner() {
        return SPUtils.getInstance().getString("bianminHasShowBanner");
    }


    /**
     * Style 0 selects the plain detail screen in EasyInfoStartActivityUtil.gotoIndoDetails, and
     * style 1 selects the typed detail screens.
     */
    public static void putStyle(int style) {
        SPUtils.getInstance().put("easyinfo_style", style);
    }

    /**
     * Returns 0 when no style has been stored, so the plain detail screen is used by default.
     */
    public static int getStyle() {
        return SPUtils.getInstance().getInt("easyinfo_style", 0);
    }
}
