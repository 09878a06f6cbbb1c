/*
 * Opens the home search screen, choosing the newer activity when the system version read from app
 * metadata is 2 and the older HomeSearchActivity otherwise.
 */
package com.eltalin.o2o.utils;

import android.content.Context;
import android.content.Intent;

import com.common.sys.SysMetaDataUtils;
import com.eltalin.baidushenghuo.activity.HomeSearchActivity;
import com.eltalin.o2o.activity.home.HomeSearchActivityV2;
import com.eltalin.o2o.activity.home.NewHomeSearchActivity;

public class HomeSearchUtils {

    public static void gotoSearch(Context mContext, String school, String yunfei, Integer isWork) {
        Intent intent = null;
        // Two minus the version equals 0 only when the version is 2.
        if (2 - SysMetaDataUtils.getSysVersion(mContext) == 0) {
            intent = new Intent(mContext, HomeSearchActivityV2.class);
        } else {
            intent = new Intent(mContext, HomeSearchActivity.class);
        }
        intent.putExtra("school", school);
        intent.putExtra("yunfei", yunfei);
        intent.putExtra("isWork", isWork);
        mContext.startActivity(intent);
    }

    /**
     * Unlike gotoSearch, this adds no extras to either target.
     */
    public static void gotoNweSearch(Context mContext) {
        Intent intent = null;
        if (2 - SysMetaDataUtils.getSysVersion(mContext) == 0) {
            intent = new Intent(mContext, NewHomeSearchActivity.class);
        } else {
            intent = new Intent(mContext, HomeSearchActivity.class);
        }
        mContext.startActivity(intent);
    }

}
