/*
 * Chooses which screen to open for city lists, nearby addresses and map address picking, based on
 * the system version read from app metadata. Version 2 opens the V2 activities and every other
 * value opens the older ones. Each method builds the intent, adds its extras and starts the
 * activity on the given context.
 */
package com.eltalin.o2o.utils;

import android.content.Context;
import android.content.Intent;

import com.common.sys.SysMetaDataUtils;
import com.eltalin.baidushenghuo.activity.CityListActivity;
import com.eltalin.baidushenghuo.activity.SelectAdress;
import com.eltalin.baidushenghuo.activity.home.LocationActivity;
import com.eltalin.o2o.activity.city.MapAddressSelectActivityV2;
import com.eltalin.o2o.activity.common.SelectAddressActivityV2;
import com.eltalin.o2o.activity.mine.CityListActivityV2;

public class CitySelectUtils {



    public static void gotoCityList(Context context, String type) {
        int sysVersion = SysMetaDataUtils.getSysVersion(context);

        Intent intent ;
        // For example, a sysVersion of 1 or 3 falls to default and opens CityListActivity; only 2
        // selects CityListActivityV2.
        switch (sysVersion) {

            case 2:
                intent = new Intent(context, CityListActivityV2.class );
                break;

            default:
                intent = new Intent(context, CityListActivity.class );
                break;
        }

        // The type extra is added after the switch, so both target screens receive it under the
        // same key.
        intent.putExtra("type",type);
        context.startActivity(intent);

    }


    public static void gotoNearbyAddress(Context context) {
        int sysVersion = SysMetaDataUtils.getSysVersion(context);
        Intent intent ;
        switch (sysVersion) {
            case 2:
                intent = new Intent(context, SelectAddressActivityV2.class );
                break;

            default:
                intent = new Intent(context, SelectAdress.class );
                break;
        }
        context.startActivity(intent);

    }


    public static void gotoMapAddress(Context context, String city,String type,String lat,String lng,String selectType) {
        int sysVersion = SysMetaDataUtils.getSysVersion(context);

        Intent intent ;
        switch (sysVersion) {

            case 2:
                intent = new Intent(context, MapAddressSelectActivityV2.class );
                break;

            default:
                intent = new Intent(context, LocationActivity.class );
                break;
        }

        // All five values go as strings under fixed keys whichever activity was picked, so both
        // screens have to read these same keys.
        intent.putExtra("city",city);
        intent.putExtra("type",type);
        intent.putExtra("lat",lat);
        intent.putExtra("lng",lng);
        intent.putExtra("selectType",selectType);
        context.startActivity(intent);
    }
}
