/*
 * Decides from the user record stored in the local database whether someone is signed in, opens
 * the login screen, and registers the device with JPush under that user. inintJiPush calls
 * isLogin, so both read the same stored record.
 */
package com.melladex.yunsong.util;

import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.JPushInterface;

import com.melladex.yunsong.activity.account.LoginActivity;
import com.melladex.yunsong.bean.UserBean;
import com.melladex.yunsong.db.UserDBUtils;

import java.util.HashSet;
import java.util.Set;

/**
 * 用户逻辑判断工具类
 */
public class UserUtil {
	
	/**
	 * True only when the stored id is non-empty and either the login flag or the quick-login flag
	 * is set; any exception while reading or logging the record returns false.
	 */
	public static boolean isLogin(Context mContext){
		boolean success = false;
		try {
			UserDBUtils helper = new UserDBUtils(mContext);
			UserBean user= helper.getDbUserData();
			LogUtil.showLog("UserUtil.user", ""+user.toString());
			LogUtil.showLog("UserUtil.isLogin_state", ""+user.isLogin_state());
			if (user != null) {
				if (!StringUtil.isNullOrEmpty(user.getId() + "")) {
					if (user.isLogin_state()) {
						success = true;
					}
					if (user.isIs_quick_login()) {
						success = true;
					}
				}
			}
		} catch (Exception e) {
			success =  false;
		}
		return success;
	}
	
	
	public static void jumpToLogin(Context mContext){
		Intent intent = new Intent();
		intent.setClass(mContext, LoginActivity.class);
		mContext.startActivity(intent);	
	}

	
	
	public static void inintJiPush(Context mContext){
	    JPushInterface.setDebugMode(true);
		if(JPushInterface.isPushStopped(mContext)){
			LogUtil.showPrint("JPUSH resumePush");
			JPushInterface.resumePush(mContext);
		}else{
		   JPushInterface.init(mContext);
		   LogUtil.showPrint("JPUSH init ");
		}
		
		// Signed-in users get their id as alias and a tag userId<id>, so id 42 yields alias 42 and
		// tag userId42; everyone else gets alias 0 and tag userId0.
		if(UserUtil.isLogin(mContext)){
    		Set<String> tag=new HashSet<String>();
    		UserDBUtils helper = new UserDBUtils(mContext);
    		UserBean user = helper.getDbUserData();
    		tag.add("userId"+user.getId());
    		JPushInterface.setAliasAndTags(mContext, user.getId()+"", tag);
    	}else{
    		Set<String> tag=new HashSet<String>();
    		UserDBUtils helper = new UserDBUtils(mContext);
    		UserBean user = helper.getDbUserData();
    		tag.add("userId"+0);
    		JPushInterface.setAliasAndTags(mContext, "0", tag);
    	}
		LogUtil.showPrint("JPUSH init ACTION_REGISTRATION_ID " + JPushInterface.ACTION_REGISTRATION_ID);
	}
}
