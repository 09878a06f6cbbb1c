/*
 * Turns the application-wide PAOTUI_VERSION number into a path segment: 1 gives paotui, 2 gives
 * o2o_paotui_h5, and null or any other number leaves the empty string.
 */
package com.eltalin.baidushenghuo.data;

import android.content.Context;

import com.eltalin.baidushenghuo.appConfig.MyApplication;

public class PaoTuiVersion {

    public static String getPaotuiPath(Context context){
        String data = "";

        try {
            if (MyApplication.PAOTUI_VERSION != null && MyApplication.PAOTUI_VERSION == 1) {
                data = "paotui";
            }
            if (MyApplication.PAOTUI_VERSION != null && MyApplication.PAOTUI_VERSION == 2) {
                data = "o2o_paotui_h5";
            }
        }catch (Exception e){
            e.printStackTrace();
            data = "o2o_paotui_h5";
        }

        return data;
    }


}
