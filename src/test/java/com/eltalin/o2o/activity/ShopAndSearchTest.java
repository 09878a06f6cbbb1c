package com.eltalin.o2o.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.eltalin.baidushenghuo.activity.LoginActivity;
import com.eltalin.baidushenghuo.activity.ShopHomeActivity;
import com.eltalin.baidushenghuo.activity.ShopHomeOnlyGoodsListActivity;
import com.eltalin.baidushenghuo.activity.ShopListActivity;
import com.eltalin.baidushenghuo.activity.home.ShopHomeBaseActivity;
import com.eltalin.baidushenghuo.fragment.HomeFragmentVV2;
import com.eltalin.baidushenghuo.o2o.shopCar.ShopCarBean;
import com.eltalin.baidushenghuo.utils.SharePreferenceMethodUtils;
import com.eltalin.baidushenghuo.utils.SharePreferenceUtils;
import com.eltalin.baidushenghuo.utils.SysDBUtils;
import com.eltalin.baidushenghuo.views.SmartScrollView;
import com.eltalin.o2o.activity.home.EgglaSearchActivity;
import com.eltalin.o2o.activity.shop.ModSingleGoodActivityV2;
import com.eltalin.o2o.activity.shop.ShopDetailActivityV2;
import com.eltalin.o2o.activity.shop.ShopHomeActivityV2;
import com.eltalin.o2o.activity.shop.ShopHomeActivityV2_2;
import com.eltalin.o2o.activity.shop.ShopHomeActivityV2_3;
import com.eltalin.o2o.activity.shop.ShopHomeActivityV3;
import com.eltalin.o2o.activity.shop.ShopListActivityV2;
import com.eltalin.o2o.activity.shop.ShopReviewAndInfoActivity;
import com.eltalin.o2o.fragment.HomeFragmentV4;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melladex.yunsong.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import standin.o2o.O2OServer;

/**
 * A hot word on the home searches the located shop's goods. From the home, a shop category opens its
 * shop list; a shop's goods go to the cart (one with its spec and attribute chosen) and open their page; the shop's
 * tabs show its reviews and details.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopAndSearchTest {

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
    public void hotWordOnTheHomeSearchesTheLocatedShopsGoods() throws Exception {
        // the hot words live on the MeiTuan-style home, chosen by the preference the style setting writes
        SharePreferenceMethodUtils.putIsMTStyle("1");
        MainActivityV2 main = StartActivityV2Test.firstRunToMain("南宁");
        // without a location fix the shell keeps the first of the shops it sorted as the located shop
        for (int t = 0; t < 100 && "0".equals(SharePreferenceMethodUtils.getUserSelectLocationShopId()); t++) {
            StartActivityV2Test.run(100);
        }
        View words = main.fragments.get(0).getView().findViewById(R.id.fl_hotsearch);
        assertNotNull(StartActivityV2Test.waitText(words, "老友粉", 3000));
        // each word the home offers finds its goods in the located shop
        for (String word : StartActivityV2Test.texts(words.findViewById(R.id.meituan_view_home_hotwords_rv_words))) {
            StartActivityV2Test.tap(StartActivityV2Test.waitText(words, word, 1000));
            Intent toSearch = StartActivityV2Test.next(main, 2000);
            assertEquals(word, toSearch.getStringExtra(EgglaSearchActivity.Extras.SEARCH_WORDS));
            EgglaSearchActivity search = Robolectric.buildActivity(EgglaSearchActivity.class, toSearch).setup().get();
            assertNotNull(word, StartActivityV2Test.waitText(search.findViewById(R.id.eggla_activity_search_rv_searchdata), word, 3000));
        }
    }

    @Test
    public void categoryOpensItsShopListAndShopGoodsGoToTheCartAndTheirPage() throws Exception {
        MainActivityV2 main = StartActivityV2Test.firstRunToMain("南宁");
        View home = main.fragments.get(0).getView();
        StartActivityV2Test.tap(StartActivityV2Test.waitText(home, "美食", 5000));
        Intent toList = StartActivityV2Test.next(main, 2000);
        assertEquals(ShopListActivityV2.class.getName(), toList.getComponent().getClassName());
        assertEquals("美食", toList.getStringExtra("name"));

        // a review of the shop that gave no star rating
        ReflectionHelpers.<List<JsonObject>>getField(server.store(), "comments").add(new JsonParser().parse(
                "{\"shopId\":1,\"createTime\":1700000000000,\"isUnknownName\":0,\"name\":\"阿明\",\"comment\":\"汤很鲜\"}").getAsJsonObject());
        StartActivityV2Test.tap(StartActivityV2Test.waitText(home, "老友粉店", 5000));
        ShopHomeActivityV2_2 shop = Robolectric.buildActivity(ShopHomeActivityV2_2.class, StartActivityV2Test.next(main, 2000)).setup().get();
        StartActivityV2Test.run(2000);
        View goods = shop.findViewById(R.id.lv_goods);
        for (int id : new int[] {R.id.txt_add, R.id.txt_add, R.id.txt_del}) {
            row(StartActivityV2Test.waitText(goods, "生榨米粉", 5000)).findViewById(id).performClick();
            StartActivityV2Test.run(800);
        }
        TextView count = row(StartActivityV2Test.waitText(goods, "生榨米粉", 1000)).findViewById(R.id.txt_count);
        assertEquals(View.VISIBLE, count.getVisibility());
        assertEquals("1", count.getText().toString());
        List<ShopCarBean> cart = SysDBUtils.getInstance().getDbShopGoodsList(1L, SharePreferenceMethodUtils.getShareUserName());
        assertEquals(1, cart.size());
        assertEquals(1, cart.get(0).getNumber());
        // 老友粉's choice: its first spec by one tap and a 辣度, into the cart at that spec's price
        row(StartActivityV2Test.waitText(goods, "老友粉", 1000)).findViewById(R.id.ll_btn_sel).performClick();
        StartActivityV2Test.run(1000);
        View specs = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        StartActivityV2Test.tap(specs, "小份");
        StartActivityV2Test.tap(specs, "特辣");
        specs.findViewById(R.id.ll_add_car).performClick();
        StartActivityV2Test.run(500);
        List<ShopCarBean> noodles = SysDBUtils.getInstance().getDbGoodsList(1L, 1001L, 10011L, " 特辣 ", SharePreferenceMethodUtils.getShareUserName());
        assertEquals(1, noodles.size());
        assertEquals(12.0, noodles.get(0).getPrice(), 0.001);

        StartActivityV2Test.tap(StartActivityV2Test.waitText(goods, "生榨米粉", 1000));
        ModSingleGoodActivityV2 detail = Robolectric.buildActivity(ModSingleGoodActivityV2.class, StartActivityV2Test.next(shop, 2000)).setup().get();
        assertNotNull(StartActivityV2Test.waitText(detail.findViewById(R.id.tv_goods_detail_name).getRootView(), "生榨米粉", 3000));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.lin_goods_detail_add_car).getVisibility());

        // the shop's tabs: reviews (no cart bar), the shop's details, the goods again
        ViewPager pages = shop.findViewById(R.id.vp_content1);
        View bar = shop.findViewById(R.id.shopcarview);
        StartActivityV2Test.tap(shop.getWindow().getDecorView(), shop.getString(R.string.Reviews));
        StartActivityV2Test.run(500);
        assertEquals(1, pages.getCurrentItem());
        assertEquals(View.GONE, bar.getVisibility());
        assertNotNull(StartActivityV2Test.waitText(pages, "汤很鲜", 3000));
        StartActivityV2Test.tap(shop.getWindow().getDecorView(), shop.getString(R.string.ShopInfoDetails));
        StartActivityV2Test.run(500);
        assertEquals(2, pages.getCurrentItem());
        assertTrue(StartActivityV2Test.texts(pages).contains("广西壮族自治区南宁市青秀区民族大道 12 号"));
        StartActivityV2Test.tap(shop.getWindow().getDecorView(), shop.getString(R.string.screens_goods));
        StartActivityV2Test.run(500);
        assertEquals(0, pages.getCurrentItem());
        assertEquals(View.VISIBLE, bar.getVisibility());
    }

    /** A shop's reviews page that found none shows the review a pull down brings, without its no-data notice. */
    @Test
    public void pulledDownReviewsHideTheNoDataNotice() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopHomeActivityV2_2.class)
                .putExtra("shopId", "1").putExtra("shopName", "老友粉店");
        ShopHomeActivityV2_2 shop = Robolectric.buildActivity(ShopHomeActivityV2_2.class, intent).setup().get();
        StartActivityV2Test.tap(shop.getWindow().getDecorView(), shop.getString(R.string.Reviews));
        StartActivityV2Test.run(1500);
        View empty = shop.findViewById(R.id.rl_empty);
        assertEquals(View.VISIBLE, empty.getVisibility());
        ReflectionHelpers.<List<JsonObject>>getField(server.store(), "comments").add(new JsonParser().parse(
                "{\"shopId\":1,\"createTime\":1700000000000,\"isUnknownName\":0,\"name\":\"阿明\",\"star\":5,\"comment\":\"汤很鲜\"}").getAsJsonObject());
        StartActivityV2Test.drag((View) empty.getParent(), 10, 900);
        assertNotNull(StartActivityV2Test.waitText(shop.findViewById(R.id.vp_content1), "汤很鲜", 3000));
        assertEquals(View.GONE, empty.getVisibility());
    }

    /** A shop's screens, made again by the system (as on a rotation), still show that shop's goods, reviews and details. */
    @Test
    public void recreatedShopScreensKeepTheShop() throws Exception {
        ReflectionHelpers.<List<JsonObject>>getField(server.store(), "comments").add(new JsonParser().parse(
                "{\"shopId\":1,\"createTime\":1700000000000,\"isUnknownName\":0,\"name\":\"阿明\",\"star\":5,\"comment\":\"汤很鲜\"}").getAsJsonObject());
        List<Class<? extends Activity>> screens = Arrays.asList(ShopReviewAndInfoActivity.class, ShopHomeActivityV2_2.class, ShopHomeActivityV2_3.class);
        List<List<String>> shows = Arrays.asList(Arrays.asList("汤很鲜", "广西壮族自治区南宁市青秀区民族大道 12 号"),
                Arrays.asList("生榨米粉", "汤很鲜", "广西壮族自治区南宁市青秀区民族大道 12 号"), Arrays.asList("招牌粉"));
        for (int s = 0; s < screens.size(); s++) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), screens.get(s)).putExtra("shopid", 1L).putExtra("shopId", "1");
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(screens.get(s), intent).setup();
            for (int i = 0; i < 2; i++) {
                StartActivityV2Test.run(2000);
                List<String> shown = StartActivityV2Test.texts(controller.get().getWindow().getDecorView());
                assertTrue(screens.get(s).getSimpleName() + " " + i + " " + shown, shown.containsAll(shows.get(s)));
                controller.recreate();
            }
        }
    }

    /** A banner that links a shop category (link type 3) opens that category's shop list. */
    @Test
    public void categoryBannerOpensItsShopList() throws Exception {
        ReflectionHelpers.<JsonObject>getField(server.store(), "seed").getAsJsonArray("adverts").add(new JsonParser().parse(
                "{\"id\": 9, \"type\": 1, \"name\": \"美食节\", \"imageUrl\": \"banner_nn1.png\", \"isLink\": 1, \"linkType\": 3, \"link\": \"1\", \"city\": \"\"}"));
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new HomeFragmentVV2()).commitNow();
        StartActivityV2Test.run(2000);
        ViewPager banner = host.findViewById(R.id.vp_banner);
        StartActivityV2Test.tap(banner.getChildAt(0));
        Intent toList = StartActivityV2Test.next(host, 1000);
        assertNotNull(toList);
        assertEquals(ShopListActivity.class.getName(), toList.getComponent().getClassName());
        assertEquals(1L, toList.getLongExtra("id", 0));
    }

    /** The home's recommended shops, 20 a page: at their end the "no more" row under the list opens nothing. */
    @Test
    public void noMoreRowUnderTheHomesShopsIsNoShop() throws Exception {
        new SharePreferenceUtils(RuntimeEnvironment.getApplication()).putString("userLocationCity", "南宁");
        // 南宁's 3 shops and 17 more, all recommended: one full page
        Map<Long, JsonObject> shops = ReflectionHelpers.getField(server.store(), "shops");
        shops.get(2L).addProperty("isRecommend", 1);
        for (long id = 101; id < 118; id++) {
            JsonObject copy = shops.get(1L).deepCopy();
            copy.addProperty("id", id);
            shops.put(id, copy);
        }
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HomeFragmentV4 home = new HomeFragmentV4();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        StartActivityV2Test.run(3000);
        ListView list = home.getView().findViewById(R.id.listview);
        assertEquals(20, list.getAdapter().getCount());
        // the user reaches the list's end: page 2 is empty
        ReflectionHelpers.<SmartScrollView.ISmartScrollChangedListener>getField(host.findViewById(R.id.smart_scrollView),
                "mSmartScrollChangedListener").onScrolledToBottom();
        StartActivityV2Test.run(2000);
        assertEquals(21, list.getAdapter().getCount());
        list.performItemClick(null, 20, 0);
        assertNull(StartActivityV2Test.next(host, 500));
    }

    /**
     * The shop page that lists only goods: 结算 stays put while the cart is short of the shop's minimum order (15),
     * and goes on (to log in first) once goods added on the page reach it.
     */
    @Test
    public void goodsOnlyShopPageChecksOutOnceTheMinimumIsReached() throws Exception {
        new SharePreferenceUtils(RuntimeEnvironment.getApplication()).putString("userSelectedschoolId", "0");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopHomeOnlyGoodsListActivity.class);
        intent.putExtra("shopId", 1L);
        intent.putExtra("shopName", "老友粉店");
        ShopHomeOnlyGoodsListActivity shop = Robolectric.buildActivity(ShopHomeOnlyGoodsListActivity.class, intent).setup().get();
        StartActivityV2Test.run(2000);
        View goods = shop.findViewById(R.id.lv_goods);
        for (int added = 1; added <= 2; added++) {
            row(StartActivityV2Test.waitText(goods, "生榨米粉", 5000)).findViewById(R.id.txt_add).performClick();
            StartActivityV2Test.run(500);
            shop.findViewById(R.id.tv_submit).performClick();
            Intent next = StartActivityV2Test.next(shop, 500);
            if (added == 1) {
                assertNull("10 is short of 15", next);
            } else {
                assertNotNull("20 reaches 15", next);
                assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
            }
        }
    }

    /**
     * An open shop that delivers (老友粉店, 南宁) tells a user whose chosen place (柳州) is past its delivery range that
     * it does not deliver there, on its detail page and its shop pages; a place beside the shop shows no such notice.
     */
    @Test
    public void openShopTellsAPlaceOutOfItsDeliveryRange() throws Exception {
        List<Class<? extends Activity>> screens = Arrays.asList(ShopDetailActivityV2.class, ShopHomeActivityV2.class,
                ShopHomeActivityV3.class, ShopHomeActivity.class);
        for (String[] place : new String[][] {{"24.312", "109.411", "out"}, {"22.818", "108.368", "in"}}) {
            RuntimeEnvironment.getApplication().getSharedPreferences(SharePreferenceUtils.FILE_NAME, 0).edit()
                    .putString("userSelectedLat", place[0]).putString("userSelectedLng", place[1]).commit();
            for (Class<? extends Activity> screen : screens) {
                Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("shopId", 1L)
                        .putExtra("shopName", "老友粉店").putExtra("isPeiSong", 1);
                Activity shop = Robolectric.buildActivity(screen, intent).setup().get();
                StartActivityV2Test.run(1500);
                assertEquals(screen.getSimpleName() + " " + place[2], "out".equals(place[2]) ? View.VISIBLE : View.GONE,
                        shop.findViewById(R.id.tv_nopeisong).getVisibility());
            }
        }
    }

    /** A closed shop (柳江超市) whose info leaves out whether it delivers still says on each shop page that it is closed. */
    @Test
    public void closedShopWithoutADeliveryFlagSaysItIsClosed() throws Exception {
        Map<Long, JsonObject> shops = ReflectionHelpers.getField(server.store(), "shops");
        shops.get(5L).remove("isPeiSong");
        List<Class<? extends Activity>> screens = Arrays.asList(ShopHomeBaseActivity.class, ShopHomeActivityV2.class,
                ShopHomeActivityV3.class, ShopHomeActivity.class);
        for (Class<? extends Activity> screen : screens) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("shopId", 5L)
                    .putExtra("shopName", "柳江超市").putExtra("isPeiSong", 1);
            Activity shop = Robolectric.buildActivity(screen, intent).setup().get();
            StartActivityV2Test.run(1500);
            assertEquals(screen.getSimpleName(), View.VISIBLE, shop.findViewById(R.id.tv_nopeisong).getVisibility());
        }
    }

    /** The row of the list that holds view. */
    private static View row(View view) {
        View row = view;
        while (!(row.getParent() instanceof android.widget.AdapterView)) {
            row = (View) row.getParent();
        }
        return row;
    }
}
