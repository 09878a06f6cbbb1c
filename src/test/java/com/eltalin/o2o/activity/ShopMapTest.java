/*
 * Follows a group-buy shop from the list to its map and into navigation, against a fresh O2OServer
 * per test. The shell is opened as a returning user; each screen is built from the intent the
 * previous one fired, and the looper is advanced between steps. The map screen is fed a location
 * fix by calling its listener method directly, then the camera, the single shop marker and the
 * navigation intent's coordinates are checked.
 */
package com.eltalin.o2o.activity;

import static com.eltalin.o2o.activity.StartActivityV2Test.next;
import static com.eltalin.o2o.activity.StartActivityV2Test.open;
import static com.eltalin.o2o.activity.StartActivityV2Test.run;
import static com.eltalin.o2o.activity.StartActivityV2Test.tap;
import static com.eltalin.o2o.activity.StartActivityV2Test.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.PopupWindow;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.navi.AMapNavi;
import com.eltalin.baidushenghuo.activity.gps.NavigationActivityV2;
import com.eltalin.o2o.activity.group.GroupBuyingActivity;
import com.eltalin.o2o.activity.group.GroupShopInfoActivity;
import com.eltalin.o2o.activity.group.ShopLocationActivity;
import com.eltalin.o2o.utils.ShopTypeLinkUtils;
import com.melladex.yunsong.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import standin.o2o.O2OServer;

/**
 * The group-buy shop page's address row (ll_map) opens ShopLocationActivity with the shop marked where the
 * server puts it and the user's fix followed; 导航, 直接前往 rides there in NavigationActivityV2.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopMapTest {

    /**
     * Replaced before every test and stopped after it.
     */
    private O2OServer server;

    @Before
    public void startServer() throws Exception {
        server = StartActivityV2Test.serve();
    }

    @After
    public void stopServer() throws InterruptedException {
        StartActivityV2Test.stop(server);
    }

    @Test
    public void shopAddressShowsTheShopOnTheMapAndRidesThere() throws Exception {
        MainActivityV2 main = StartActivityV2Test.openMain();
        // what the home's 团购 tile calls
        ShopTypeLinkUtils.gotoGroup(main, "");
        GroupBuyingActivity buying = open(next(main, 1000), GroupBuyingActivity.class);
        // Waits up to 8 s for the server's group shops to be listed.
        assertTrue("group shops listed", StartActivityV2Test.shows(buying, "鲜果园", 8000));
        tap(buying.getWindow().getDecorView(), "鲜果园");
        GroupShopInfoActivity shop = open(next(buying, 2000), GroupShopInfoActivity.class);
        run(2000);
        // The shop page's texts are the failure message, so a missing address shows what was on
        // screen.
        assertTrue(texts(shop).toString(), texts(shop).contains("金湖路 6 号"));

        shop.findViewById(R.id.ll_map).performClick();
        ShopLocationActivity location = open(next(shop, 1000), ShopLocationActivity.class);
        run(500);
        // Before any fix, the screen already shows the shop's name, address and distance.
        assertTrue(texts(location).toString(), texts(location).containsAll(java.util.Arrays.asList("鲜果园", "金湖路 6 号", "距离1.8km")));
        // The AMap behind the screen's MapView is where the camera and markers are read.
        AMap map = ((MapView) location.findViewById(R.id.mMap)).getMap();
        // a fix a few steps from the shop, from the location client whose listener the screen is
        AMapLocation fix = new AMapLocation("gps");
        fix.setLatitude(22.8123);
        fix.setLongitude(108.3829);
        // Error code 0 marks the fix as a successful one in the AMap location API, so the screen
        // acts on it.
        fix.setErrorCode(0);
        location.onLocationChanged(fix);
        run(100);
        // The camera follows the user's fix, not the shop.
        assertEquals(22.8123, map.getCameraPosition().target.latitude, 1e-9);
        List<Marker> markers = map.getMapScreenMarkers();
        // Exactly one marker, the shop, stands at the server's coordinates 22.812, 108.383; the
        // fix adds none.
        assertEquals(1, markers.size());
        assertEquals("店铺位置", markers.get(0).getTitle());
        assertEquals(new LatLng(22.812, 108.383), markers.get(0).getPosition());

        // The navigation button opens a PopupWindow of choices; tv_direct picks riding straight
        // there.
        location.findViewById(R.id.cv_navigation).performClick();
        PopupWindow choice = shadowOf(location.getApplication()).getLatestPopupWindow();
        choice.getContentView().findViewById(R.id.tv_direct).performClick();
        NavigationActivityV2 ride = open(next(location, 1000), NavigationActivityV2.class);
        run(500);
        AMapNavi navi = AMapNavi.getInstance(ride);
        // Navigation is running, and the intent carries the fix's latitude as the start and the
        // shop's longitude as the end.
        assertTrue(navi.isNavigating());
        assertEquals(22.8123, ride.getIntent().getDoubleExtra(ShopLocationActivity.EXTRA_CODE.D_STARTLAT, 0), 1e-9);
        assertEquals(108.383, ride.getIntent().getDoubleExtra(ShopLocationActivity.EXTRA_CODE.D_ENDLNG, 0), 1e-9);
    }
}
