/*
 * Stores the sign-in user's profile strings through SPUtils. User name, name and phone are kept in
 * a preferences store named by the saved sysCustomer value. That value and canCJ are kept in the
 * default store. Because the store name is looked up on every call, each customer keeps a separate
 * profile, and changing sysCustomer changes which profile the getters read.
 */
package com.eltalin.signin.utils;

import android.content.Context;

import com.blankj.utilcode.util.SPUtils;

public class SigninDataUtils {

    private static Context mContext;
    public static void init(Context context){
        mContext=context;
    }
    /**
     * Call putSysCustomer first. A value written under one customer name cannot be read back after
     * the name changes.
     */
    public static void putUserName(String userName){
        SPUtils.getInstance(getSysCustomer()).put("signinUserName",userName);
    }
    public static String getUserName(){
        return SPUtils.getInstance(getSysCustomer()).getString("signinUserName");
    }
    public static void putName(String Name){
        SPUtils.getInstance(getSysCustomer()).put("signinName",Name);
    }
    public static String getName(){
        return SPUtils.getInstance(getSysCustomer()).getString("signinName");
    }
    public static void putPhone(String phone){
        SPUtils.getInstance(getSysCustomer()).put("signinPhone",phone);
    }
    public static String getPhone(){
        return SPUtils.getInstance(getSysCustomer()).getString("signinPhone");
    }
    public static void putSysCustomer(String sysCustomer){
        SPUtils.getInstance().put("signinsysCustomer",sysCustomer);
    }
    /**
     * Read from the default store, not a per-customer one, because this value is what names the
     * per-customer store.
     */
    public static String getSysCustomer(){
        return SPUtils.getInstance().getString("signinsysCustomer");
    }
    public static void putCanCJ(String canCJ){
        SPUtils.getInstance().put("canCJ",canCJ);
    }
    public static String getCanCJ(){
        return SPUtils.getInstance().getString("canCJ");
    }
}
