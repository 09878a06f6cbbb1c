/*
 * Opens EasyInfoMainActivity with the user's session and location data. It passes the API base
 * host and each argument as a string extra under a key that starts with easyinfo_.
 */
package com.eltalin.o2o.utils;

import android.content.Context;
import android.content.Intent;

import com.eltalin.baidushenghuo.api.ApiConstants;
import com.eltalin.easyinfo.activity.EasyInfoMainActivity;

public class EasyInfoUtils {

    public static void gotoEasyInfo(Context mContext, String token, String username, String province, String userIcon,String phone,String city,String country, String bannerflag){
        Intent intent =new Intent(mContext, EasyInfoMainActivity.class);
        intent.putExtra("easyinfo_url", ApiConstants.base_host);
        intent.putExtra("easyinfo_token",token);
        intent.putExtra("easyinfo_username",username);
        intent.putExtra("easyinfo_province",province);
        intent.putExtra("easyinfo_usericon",userIcon);
        intent.putExtra("easyinfo_userphone",phone);
        intent.putExtra("easyinfo_city",city);
        // The country argument is sent under the key easyinfo_county, which is the key the
        // receiving activity has to read to get it.
        intent.putExtra("easyinfo_county",country);
        intent.putExtra("easyinfo_bannerflag",bannerflag);
        mContext.startActivity(intent);
    }

}
