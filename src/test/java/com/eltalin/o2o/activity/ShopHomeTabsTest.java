package com.eltalin.o2o.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.eltalin.baidushenghuo.appConfig.MyApplication;
import com.eltalin.baidushenghuo.utils.SysDBUtils;
import com.eltalin.o2o.activity.shop.ShopHomeActivityV2_2;
import com.melladex.yunsong.R;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import standin.o2o.O2OServer;

/** J06: a shop opened from the home tab, its goods, reviews and details tabs. */
@RunWith(RobolectricTestRunner.class)
public class ShopHomeTabsTest {

    private static O2OServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = O2OServer.start(0);
        System.setProperty("standin.server", server.url());
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty("standin.server");
        server.stop();
    }

    @Before
    public void freshProcess() {
        ReflectionHelpers.setStaticField(SysDBUtils.class, "myDbUtils", MyApplication.getDbUtils());
    }

    @After
    public void settle() throws InterruptedException {
        StartActivityV2Test.run(1000);
    }

    @Test
    public void homeShopOpensOnItsGoodsAndTheTabsSwitchToReviewsAndDetails() throws Exception {
        MainActivityV2 main = StartActivityV2Test.reachMain();
        assertTrue(StartActivityV2Test.homeShows(main, "老友粉店", 10000));
        assertTrue(StartActivityV2Test.tapText(main.fragments.get(0).getView(), "老友粉店"));
        Intent toShop = StartActivityV2Test.next(main, 2000);
        assertEquals(ShopHomeActivityV2_2.class.getName(), toShop.getComponent().getClassName());
        ShopHomeActivityV2_2 shop = Robolectric.buildActivity(ShopHomeActivityV2_2.class, toShop).setup().get();
        StartActivityV2Test.run(3000);
        ViewPager pages = shop.findViewById(R.id.vp_content1);
        View cart = shop.findViewById(R.id.shopcarview);
        assertEquals(0, pages.getCurrentItem());
        assertTrue(StartActivityV2Test.texts(pages).contains("老友粉"));

        assertTrue(StartActivityV2Test.tapText(shop.getWindow().getDecorView(), shop.getString(R.string.Reviews)));
        StartActivityV2Test.run(500);
        assertEquals(1, pages.getCurrentItem());
        assertEquals(View.GONE, cart.getVisibility());

        assertTrue(StartActivityV2Test.tapText(shop.getWindow().getDecorView(), shop.getString(R.string.ShopInfoDetails)));
        StartActivityV2Test.run(500);
        assertEquals(2, pages.getCurrentItem());
        assertTrue(StartActivityV2Test.texts(pages).contains("广西壮族自治区南宁市青秀区民族大道 12 号"));

        assertTrue(StartActivityV2Test.tapText(shop.getWindow().getDecorView(), shop.getString(R.string.screens_goods)));
        StartActivityV2Test.run(500);
        assertEquals(0, pages.getCurrentItem());
        assertFalse(cart.getVisibility() == View.GONE);
    }
}
