package com.eltalin.o2o.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.eltalin.baidushenghuo.appConfig.MyApplication;
import com.eltalin.baidushenghuo.o2o.shopCar.ShopCarBean;
import com.eltalin.baidushenghuo.utils.SharePreferenceMethodUtils;
import com.eltalin.baidushenghuo.utils.SysDBUtils;
import com.eltalin.o2o.activity.common.LoginActivityV2;
import com.eltalin.o2o.activity.shop.MeiTuanPaoTuiActivity;
import com.eltalin.o2o.adapter.NearbyShopAdapter;
import com.eltalin.o2o.fragment.EgglaHomeFragment;
import com.eltalin.o2o.fragment.EgglaShopCarFragment;
import com.eltalin.o2o.fragment.NearbyShopFragment;
import com.eltalin.o2o.fragment.PolymericFragment;
import com.eltalin.o2o.fragment.ShopCarFragmentV2;
import com.eltalin.o2o.fragment.TakeawayFragment;
import com.eltalin.o2o.fragment.mine.MainMineFragment;
import com.eltalin.o2o.fragment.order.MainOrderFragment;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melladex.yunsong.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import standin.o2o.O2OServer;

/** The main shell's tabs follow the style the server set: home and cart by style, then orders and mine. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityV2Test {

    private O2OServer server;

    @Before
    public void startServer() throws Exception {
        server = StartActivityV2Test.serve();
    }

    @After
    public void stopServer() throws InterruptedException {
        StartActivityV2Test.stop(server);
    }

    /** Answers still on their way land in this test, not in the next one's main looper. */

    @Test
    public void egglaStyleHasTheEgglaHomeAndCart() throws Exception {
        SharePreferenceMethodUtils.putIsShowEgglaStyle("1");
        MainActivityV2 main = Robolectric.buildActivity(MainActivityV2.class).setup().get();
        StartActivityV2Test.run(500);
        assertTrue(main.fragments.get(0) instanceof EgglaHomeFragment);
        assertTrue(main.fragments.get(1) instanceof MainOrderFragment);
        assertTrue(main.fragments.get(2) instanceof EgglaShopCarFragment);
        assertTrue(main.fragments.get(3) instanceof MainMineFragment);
        assertSame(main.findViewById(R.id.rb_shop_car), MainActivityV2.rbShopCar);
        // the goods grid's header (banner, categories) spans both columns of the Eggla home
        RecyclerView grid = main.fragments.get(0).getView().findViewById(R.id.eggla_fragment_home_rv);
        View header = grid.getLayoutManager().findViewByPosition(0);
        assertEquals(grid.getWidth() - grid.getPaddingLeft() - grid.getPaddingRight(), header.getWidth());
    }

    /** A free good in the Eggla cart stays at one: its plus only says that one may be bought. */
    @Test
    public void egglaCartKeepsAFreeGoodAtOne() throws Exception {
        SharePreferenceMethodUtils.putIsShowEgglaStyle("1");
        ReflectionHelpers.setStaticField(SysDBUtils.class, "myDbUtils", MyApplication.getDbUtils());
        ShopCarBean free = new ShopCarBean();
        free.setShopId(1L);
        free.setGoodsId(1001L);
        free.setGoodsName("生榨米粉");
        free.setPrice(0.0);
        free.setType(1);
        free.setNumber(1);
        free.setStock(10);
        free.setFreeGoods(true);
        SysDBUtils.getInstance().saveOrUpdateShopCarBean(free);
        MainActivityV2 main = Robolectric.buildActivity(MainActivityV2.class).setup().get();
        StartActivityV2Test.tap(main.findViewById(R.id.rb_shop_car));
        StartActivityV2Test.run(500);
        // the cart's list of the shops' goods: the free good's row
        ExpandableListView cart = main.fragments.get(2).getView().findViewById(R.id.exListView);
        View row = cart.getExpandableListAdapter().getChildView(0, 0, true, null, cart);
        assertEquals("生榨米粉", ((TextView) row.findViewById(com.eltalin.common.R.id.tv_name)).getText().toString());
        row.findViewById(R.id.txt_add).performClick();
        StartActivityV2Test.run(500);
        assertEquals("1", ((TextView) row.findViewById(R.id.txt_count)).getText().toString());
        assertEquals(1, SysDBUtils.getInstance().getDbShopGoodsList("").get(0).getNumber());
    }

    @Test
    public void meiTuanStyleHasThePolymericHomeAndTheV2Cart() throws Exception {
        SharePreferenceMethodUtils.putIsMTStyle("1");
        // the server's mobile settings choose this home
        ReflectionHelpers.<JsonObject>getField(server.store(), "seed").getAsJsonArray("mobileSettings")
                .add(new JsonParser().parse("{\"code\": \"isMTStyle\", \"val\": \"1\"}"));
        MainActivityV2 main = Robolectric.buildActivity(MainActivityV2.class).setup().get();
        StartActivityV2Test.run(500);
        assertTrue(main.fragments.get(0) instanceof PolymericFragment);
        assertTrue(main.fragments.get(2) instanceof ShopCarFragmentV2);
        // no location fix: the located shops come without a point to measure from, the nearest is stored all the same
        StartActivityV2Test.run(8000);
        assertEquals("1", SharePreferenceMethodUtils.getUserSelectLocationShopId());
        // its industry entries hold 跑腿, which asks for a log-in, then opens the MeiTuan errand screen
        StartActivityV2Test.tap(main.fragments.get(0).getView(), "跑腿");
        StartActivityV2Test.logInOn(StartActivityV2Test.follow(main, LoginActivityV2.class), "13900000001", "123456");
        StartActivityV2Test.tap(main.fragments.get(0).getView(), "跑腿");
        assertEquals(MeiTuanPaoTuiActivity.class.getName(), StartActivityV2Test.next(main, 2000).getComponent().getClassName());
    }

    /** The MT takeaway page lists the nearby shops from the address the user chose, the nearest first. */
    @Test
    public void meiTuanNearbyShopsStartFromTheChosenAddress() throws Exception {
        SharePreferenceMethodUtils.putIsMTStyle("1");
        SharePreferenceMethodUtils.putUserSelectedLat("22.812");
        SharePreferenceMethodUtils.putUserSelectedLng("108.383");
        MainActivityV2 main = Robolectric.buildActivity(MainActivityV2.class).setup().get();
        StartActivityV2Test.run(3000);
        TakeawayFragment takeaway = (TakeawayFragment) main.fragments.get(0).getChildFragmentManager().getFragments().get(1);
        NearbyShopFragment nearby = (NearbyShopFragment) takeaway.getChildFragmentManager().getFragments().get(0);
        RecyclerView list = nearby.getView().findViewById(com.eltalin.signin.R.id.content_view);
        assertEquals("鲜果园", ((NearbyShopAdapter) list.getAdapter()).getData().get(0).getShopName());
    }
}
