package com.eltalin.baidushenghuo.activity.gps;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.amap.api.navi.AMapNavi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Riding navigation: once the navigator is ready a route is asked for, and once found guidance starts. */
@RunWith(RobolectricTestRunner.class)
public class NavigationActivityV2Test {

    @Test
    public void startsGuidanceOnTheRidingRouteBetweenTheTwoPoints() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NavigationActivityV2.class);
        intent.putExtra(NavigationActivityV2.EXTRA_CODE.D_STARTLAT, 22.5433);
        intent.putExtra(NavigationActivityV2.EXTRA_CODE.D_STARTLNG, 114.0580);
        intent.putExtra(NavigationActivityV2.EXTRA_CODE.D_ENDLAT, 22.5431);
        intent.putExtra(NavigationActivityV2.EXTRA_CODE.D_ENDLNG, 114.0579);
        NavigationActivityV2 activity = Robolectric.buildActivity(NavigationActivityV2.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(AMapNavi.getInstance(activity).isNavigating());
    }
}
