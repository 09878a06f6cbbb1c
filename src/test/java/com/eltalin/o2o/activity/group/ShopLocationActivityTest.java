package com.eltalin.o2o.activity.group;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.eltalin.baidushenghuo.appConfig.MyApplication;
import com.melladex.yunsong.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/** The shop location screen marks the shop on the map and centres on the user's fix. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class ShopLocationActivityTest {

    @Test
    public void marksTheShopAndFollowsTheUsersFix() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopLocationActivity.class);
        intent.putExtra(ShopLocationActivity.EXTRA_CODE.S_SHOPID, "7");
        intent.putExtra(ShopLocationActivity.EXTRA_CODE.D_ENDLAT, 22.5431);
        intent.putExtra(ShopLocationActivity.EXTRA_CODE.D_ENDLNG, 114.0579);
        ShopLocationActivity activity = Robolectric.buildActivity(ShopLocationActivity.class, intent).setup().get();
        AMap map = ((MapView) activity.findViewById(R.id.mMap)).getMap();

        // the fix reaches the map through the screen, which is the map's location source
        AMapLocation fix = new AMapLocation("gps");
        fix.setLatitude(22.5433);
        fix.setLongitude(114.0580);
        fix.setErrorCode(0);
        activity.onLocationChanged(fix);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(22.5433, map.getCameraPosition().target.latitude, 1e-9);
        assertEquals(18f, map.getCameraPosition().zoom, 0f);
        List<Marker> markers = map.getMapScreenMarkers();
        assertEquals(1, markers.size());
        assertEquals("店铺位置", markers.get(0).getTitle());
        assertEquals(new LatLng(22.5431, 114.0579), markers.get(0).getPosition());
    }
}
