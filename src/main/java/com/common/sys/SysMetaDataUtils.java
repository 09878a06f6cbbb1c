/*
 * Reads values from the application's manifest meta-data, using the key names from META_DATA_CODE.
 * It also reads the app label from the package manager. Both read methods query ApplicationInfo
 * with GET_META_DATA and take one key from its bundle. getSysVersion builds on the integer reader
 * and falls back to 0.
 */
package com.common.sys;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.common.utils.ValidateUtil;

public class SysMetaDataUtils {

	/**
	 * 从applicationInfo中获取metaData
	 * 
	 * @param context
	 * @return metaData中对应的字符串
	 */
	public static String getMetaData(Context context, String metaDataCode) {
		// Stays null when the context is null, the key is empty, or the package lookup throws
		// NameNotFoundException.
		String app_code = null;
		if (null != context && !ValidateUtil.isNull(metaDataCode)) {
			try {
				ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(),
						PackageManager.GET_META_DATA);
				Bundle bundle = ai.metaData;
				app_code = bundle.getString(metaDataCode);
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
		}
		return app_code;
	}

	/**
	 * 从applicationInfo中获取metaData
	 * 
	 * @param context
	 * @return metaData中对应的整数
	 */
	public static Integer getMetaDataInt(Context context, String metaDataCode) {
		Integer app_code = null;
		if (null != context && !ValidateUtil.isNull(metaDataCode)) {
			try {
				ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(),
						PackageManager.GET_META_DATA);
				Bundle bundle = ai.metaData;
				// Bundle.getInt returns 0 for an absent key, so the result is null only when the
				// lookup itself was skipped or failed.
				app_code = bundle.getInt(metaDataCode);
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
		}
		return app_code;
	}

	public static int getSysVersion(Context context) {
		// Defaults to 0 when there is no context or no value for the VERSION key.
		int appversion = 0;
		if (null != context) {
			Integer version = getMetaDataInt(context, META_DATA_CODE.VERSION);
			if (!ValidateUtil.isNull(version)) {
				appversion = version;
			}
		}
		return appversion;
	}

    public static String getAppName(Context context){
    	PackageManager packageManager = null;
        ApplicationInfo applicationInfo = null;
        try {
            packageManager = context.getApplicationContext()
                    .getPackageManager();
            // Flags 0 are enough here because only the label is read, not the meta-data.
            applicationInfo = packageManager.getApplicationInfo(
                    context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            applicationInfo = null;
        }
        return (String) packageManager.getApplicationLabel(applicationInfo);
    }
}
