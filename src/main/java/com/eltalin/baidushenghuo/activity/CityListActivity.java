/*
 * Picking a city opens MoreAddressActivity with the city name and the type "citylist". Location
 * results are ignored.
 */
package com.eltalin.baidushenghuo.activity;

import android.content.Intent;

import com.amap.api.location.AMapLocation;
import com.eltalin.baidushenghuo.activity.home.CityListBaseActivity;

/**
 * 城市列表
 */
public class CityListActivity extends CityListBaseActivity {

    @Override
    protected void setListener(String name) {
        Intent intent = new Intent(this, MoreAddressActivity.class);
        intent.putExtra("city",name);
        intent.putExtra("type","citylist");
        startActivity(intent);
    }

    @Override
    protected void setLocationAddress(AMapLocation aMapLocation) {

    }
}
