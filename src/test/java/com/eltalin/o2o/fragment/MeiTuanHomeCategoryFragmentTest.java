package com.eltalin.o2o.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.eltalin.baidushenghuo.bean.FiltrateBean;
import com.eltalin.baidushenghuo.fragment.HomeFragmentVV2;
import com.eltalin.baidushenghuo.fragment.ModHomeBaseFragment;
import com.eltalin.baidushenghuo.utils.SharePreferenceMethodUtils;
import com.eltalin.baidushenghuo.utils.SharePreferenceUtils;
import com.eltalin.o2o.activity.StartActivityV2Test;
import com.eltalin.o2o.activity.home.NewHomeSearchActivity;
import com.eltalin.o2o.adapter.MeiTuanShopListAdapter;
import com.eltalin.o2o.adapter.NearbyShopAdapter;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.melladex.yunsong.R;

import de.greenrobot.event.EventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import standin.o2o.O2OServer;

/** A home category page of the MeiTuan style: the shops of one recommended category. */
@RunWith(RobolectricTestRunner.class)
public class MeiTuanHomeCategoryFragmentTest {

    private O2OServer server;
    private ActivityController<AppCompatActivity> shown;
    private AppCompatActivity host;
    private MeiTuanHomeCategoryFragment page;

    @Before
    public void startServer() throws Exception {
        server = StartActivityV2Test.serve();
        shown = Robolectric.buildActivity(AppCompatActivity.class).setup();
        host = shown.get();
        FrameLayout box = new FrameLayout(host);
        box.setId(R.id.fl_fragment_container);
        host.setContentView(box);
        page = new MeiTuanHomeCategoryFragment();
        Bundle args = new Bundle();
        args.putString(MeiTuanHomeCategoryFragment.Extras.CategoryId, "1");
        page.setArguments(args);
    }

    @After
    public void stopServer() throws InterruptedException {
        shown.destroy();
        StartActivityV2Test.stop(server);
    }

    /** Offline, the page shows the error view instead of loading forever; a tap on it loads the shops. */
    @Test
    public void failedLoadShowsErrorAndRetries() throws InterruptedException {
        System.setProperty("standin.server", "http://127.0.0.1:1");
        show();
        ViewGroup status = (ViewGroup) page.getView().findViewById(R.id.multipleStatusView);
        View error = status.getChildAt(status.getChildCount() - 1);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertTrue(error.isClickable());

        System.setProperty("standin.server", server.url());
        error.performClick();
        StartActivityV2Test.run(2000);
        assertEquals(2, list().getAdapter().getItemCount());
    }

    /** When the page's view is rebuilt (tab detached and attached again), the new list shows the shops. */
    @Test
    public void rebuiltViewShowsTheShops() throws InterruptedException {
        show();
        host.getSupportFragmentManager().beginTransaction().detach(page).commitNow();
        host.getSupportFragmentManager().beginTransaction().attach(page).commitNow();
        StartActivityV2Test.run(2000);
        assertEquals(2, list().getAdapter().getItemCount());
    }

    /** The shop list page's view rebuilt while the page lives on (detached and attached back) keeps it subscribed. */
    @Test
    public void rebuiltShopListViewStaysSubscribed() throws InterruptedException {
        ShopListFragment shops = new ShopListFragment();
        host.getSupportFragmentManager().beginTransaction().add(R.id.fl_fragment_container, shops).commitNow();
        host.getSupportFragmentManager().beginTransaction().detach(shops).commitNow();
        host.getSupportFragmentManager().beginTransaction().attach(shops).commitNow();
        StartActivityV2Test.run(1000);
        assertNotNull(shops.getView());
        assertTrue(EventBus.getDefault().isRegistered(shops));
    }

    /** The shop list, 10 shops a page: a load-more that failed offline is asked again, so no page of shops is skipped. */
    @Test
    public void shopListLoadsTheFailedPageAgain() throws Exception {
        new SharePreferenceUtils(host).putString("userSelectedCity", "南宁市");
        // 南宁's shops and 10 more: two pages
        Map<Long, JsonObject> shops = ReflectionHelpers.getField(server.store(), "shops");
        for (long id = 101; id < 111; id++) {
            JsonObject copy = shops.get(1L).deepCopy();
            copy.addProperty("id", id);
            shops.put(id, copy);
        }
        ShopListFragment list = new ShopListFragment();
        host.getSupportFragmentManager().beginTransaction().add(R.id.fl_fragment_container, list).commitNow();
        StartActivityV2Test.run(2000);
        PullToRefreshListView rows = ReflectionHelpers.getField(list, "lv_order");
        Adapter shown = ReflectionHelpers.getField(list, "homeShopListAdapter");
        assertEquals(10, shown.getCount());
        PullToRefreshBase.OnRefreshListener2<ListView> pull = ReflectionHelpers.getField(rows, "mOnRefreshListener2");
        System.setProperty("standin.server", "http://127.0.0.1:1");
        pull.onPullUpToRefresh(rows);
        StartActivityV2Test.run(1500);
        System.setProperty("standin.server", server.url());
        pull.onPullUpToRefresh(rows);
        StartActivityV2Test.run(2000);
        assertTrue(shown.getCount() > 10);
    }

    /** Nearby shops (and the MeiTuan list) by riding distance: a route search that finds no route (offline) leaves a shop its own 1.68 km, not 0 m. */
    @Test
    public void nearbyShopKeepsItsDistanceWithoutARoute() throws Exception {
        SharePreferenceMethodUtils.putIsRedingDistance(1);
        SharePreferenceMethodUtils.putSysApiVersion("4.5.0");
        SharePreferenceMethodUtils.putUserSelectedLat("22.812");
        SharePreferenceMethodUtils.putUserSelectedLng("108.383");
        NearbyShopFragment nearby = new NearbyShopFragment();
        host.getSupportFragmentManager().beginTransaction().add(R.id.fl_fragment_container, nearby).commitNow();
        StartActivityV2Test.run(4000);
        RecyclerView rows = nearby.getView().findViewById(com.eltalin.signin.R.id.content_view);
        assertEquals("1.68km", ((TextView) rows.getChildAt(1).findViewById(R.id.tv_distance)).getText().toString());
        View row = new MeiTuanShopListAdapter(host, ((NearbyShopAdapter) rows.getAdapter()).getData()).getView(1, null, rows);
        StartActivityV2Test.run(3000);
        assertEquals("1.68km", ((TextView) row.findViewById(R.id.item_newsearch_tv_jl)).getText().toString());
    }

    /** The shop list and the nearby shops, left before their shops come (then before the request fails): dropped, nothing fails. */
    @Test
    public void shopListAnswersAfterLeavingAreDropped() throws Exception {
        Map<String, Object> rules = ReflectionHelpers.getField(server.store(), "rules");
        SharePreferenceMethodUtils.putUserSelectedLat("22.812");
        SharePreferenceMethodUtils.putUserSelectedLng("108.383");
        Fragment[] lists = {new ShopListFragment(), new NearbyShopFragment(), new ShopListFragment(), new NearbyShopFragment()};
        for (Fragment list : lists) {
            if (list == lists[2]) { // the last two lists' requests fail (500)
                rules.put("shop/list", null);
                rules.put("home/recommend/shop/list", null);
            }
            leaveBeforeTheServerAnswers(list, 1500);
            assertTrue(list.getActivity() == null);
        }
    }

    /** The sort pop-up of the nearby shops and of the search: 配送费 sorts as the 配送费 tab does (2), not by sales (3). */
    @Test
    public void nearbyAndSearchSortByDeliveryFee() throws Exception {
        NearbyShopFragment nearby = new NearbyShopFragment();
        host.getSupportFragmentManager().beginTransaction().add(R.id.fl_fragment_container, nearby).commitNow();
        NewHomeSearchActivity search = Robolectric.buildActivity(NewHomeSearchActivity.class).setup().get();
        for (Object page : new Object[] {nearby, search}) {
            View shown = page == search ? search.getWindow().getDecorView() : nearby.getView();
            shown.findViewById(R.id.tv_comprehensive).performClick();
            ReflectionHelpers.<PopupWindow>getField(page, "sortPopupWindow").getContentView().findViewById(R.id.tv_yunfei).performClick();
            assertEquals("2", ReflectionHelpers.getField(page, "orderType"));
        }
    }

    /** The homes' recommended shops: a load-more that failed offline is asked again, so no page of shops is skipped. */
    @Test
    public void homesLoadTheFailedPageAgain() throws Exception {
        new SharePreferenceUtils(host).putString("userLocationCity", "南宁");
        // 25 recommended shops in 南宁 and in 济南 (HomeFragmentVV2's city): two pages of 20, three of 10 on HomeFragmentVV2
        Map<Long, JsonObject> shops = ReflectionHelpers.getField(server.store(), "shops");
        shops.get(2L).addProperty("isRecommend", 1);
        for (long id = 101; id < 148; id++) {
            JsonObject copy = shops.get(1L).deepCopy();
            copy.addProperty("id", id);
            copy.addProperty("city", id < 123 ? "南宁市" : "济南市");
            shops.put(id, copy);
        }
        Fragment[] homes = {new HomeFragmentV4(), new ModHomeBaseFragment(), new HomeFragmentV2_2(), new HomeFragmentVV2()};
        for (Fragment home : homes) {
            Robolectric.buildActivity(FragmentActivity.class).setup().get().getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, home).commitNow();
            StartActivityV2Test.run(3000);
            Object shopList = home instanceof HomeFragmentVV2 ? ReflectionHelpers.getField(home, "shopListViewController") : home;
            int first = ReflectionHelpers.<List<?>>getField(shopList, "dataBeanList").size();
            System.setProperty("standin.server", "http://127.0.0.1:1");
            ReflectionHelpers.callInstanceMethod(shopList, "loadMore");
            StartActivityV2Test.run(1500);
            System.setProperty("standin.server", server.url());
            ReflectionHelpers.callInstanceMethod(shopList, "loadMore");
            StartActivityV2Test.run(2000);
            assertEquals(home.getClass().getSimpleName(), first == 20 ? 25 : 20, ReflectionHelpers.<List<?>>getField(shopList, "dataBeanList").size());
        }
    }

    /** The homes' sort pop-up: 评分, 起送 and 配送费 ask for the shops by rating (4), minimum order (5) and as the 配送费 tab (2). */
    @Test
    public void homeSortsByRatingAndMinimumOrder() throws Exception {
        Fragment[] homes = {new ModHomeBaseFragment(), new HomeFragmentV4(), new HomeFragmentV2_2()};
        for (Fragment home : homes) {
            Robolectric.buildActivity(FragmentActivity.class).setup().get().getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, home).commitNow();
            StartActivityV2Test.run(1000);
            int[] options = {R.id.tv_pingfen, R.id.tv_start, R.id.tv_yunfei};
            for (int i = 0; i < options.length; i++) {
                ReflectionHelpers.<View>getField(home, "tv_comprehensive").performClick();
                ReflectionHelpers.<PopupWindow>getField(home, "sortPopupWindow").getContentView().findViewById(options[i]).performClick();
                assertEquals(new String[] {"4", "5", "2"}[i], ReflectionHelpers.getField(home, "orderType"));
            }
        }
    }

    /** A user (new, then one who has ordered) leaves a home before its answers come; they are dropped, nothing fails. */
    @Test
    public void homeAnswersAfterLeavingAreDropped() throws Exception {
        Fragment[] homes = {new ModHomeBaseFragment(), new HomeFragmentV4(), new ModHomeBaseFragment()};
        SharePreferenceMethodUtils.putHasNewUserRedPacket("1"); // the seed's settings, as the shell stores them
        SharePreferenceMethodUtils.putHasOrder(0); // for a new user, logged in
        SharePreferenceMethodUtils.putShareUserName("13900000003");
        for (Fragment home : homes) {
            if (home == homes[1]) { // 济南, the default, has no shops ("no more"); 南宁 has
                new SharePreferenceUtils(host).putString("userLocationCity", "南宁");
            }
            if (home == homes[2]) { // the red packet list instead of the new-user packet
                Map<String, String> form = new HashMap<String, String>();
                form.put("username", "13900000001");
                form.put("password", "123456");
                form.put("token", server.store().call("user/login/byPassword", form, new HashMap<String, byte[]>())
                        .getAsJsonObject("info").get("token").getAsString());
                SharePreferenceMethodUtils.putAccessToken(form.get("token"));
                form.put("shopId", "1");
                form.put("isZiQu", "1");
                form.put("goodsInfoJson", "[{\"goodsId\":1002,\"totalCount\":1}]");
                server.store().call("order/submit/v2", form, new HashMap<String, byte[]>());
            }
            leaveBeforeTheServerAnswers(home, 3000);
            assertTrue(home.getActivity() == null);
        }
    }

    private void show() throws InterruptedException {
        host.getSupportFragmentManager().beginTransaction().add(R.id.fl_fragment_container, page).commitNow();
        StartActivityV2Test.run(2000);
    }

    private RecyclerView list() {
        return (RecyclerView) page.getView().findViewById(com.eltalin.signin.R.id.content_view);
    }

    /** Five recommended categories, the first three as pictures: a tap on the first picture opens the one it shows (11). */
    @Test
    public void homePictureOpensItsCategory() throws Exception {
        recommendedCategories(5);
        Fragment[] homes = {new HomeFragmentV4(), new ModHomeBaseFragment()};
        for (Fragment home : homes) {
            FragmentActivity shell = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            shell.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
            StartActivityV2Test.run(2000);
            home.getView().findViewById(R.id.image_tuijian1).performClick();
            android.content.Intent opened = StartActivityV2Test.next(shell, 500);
            assertEquals(home.getClass().getSimpleName(), 11L, opened == null ? 0 : opened.getLongExtra("id", 0));
        }
    }

    /** Offline, a user leaves a home before its requests fail: the failures are dropped, nothing fails. */
    @Test
    public void homeFailuresAfterLeavingAreDropped() throws Exception {
        new SharePreferenceUtils(host).putString("userLocationCity", "南宁");
        System.setProperty("standin.server", "http://127.0.0.1:1");
        Fragment[] homes = {new HomeFragmentV4(), new ModHomeBaseFragment(), new HomeFragmentV2_2(), new EgglaHomeFragment(),
                new com.eltalin.baidushenghuo.fragment.HomeFragment()};
        for (Fragment home : homes) {
            ActivityController<FragmentActivity> gone = Robolectric.buildActivity(FragmentActivity.class).setup();
            gone.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
            gone.pause().stop().destroy();
            StartActivityV2Test.run(2000);
            assertTrue(home.getActivity() == null);
        }
    }

    /** A home's 25 recommended shops paged to the second page, then a filter applied: its first page (20) replaces the list. */
    @Test
    public void homeFilterStartsAtTheFirstPage() throws Exception {
        new SharePreferenceUtils(host).putString("userLocationCity", "南宁");
        Map<Long, JsonObject> shops = ReflectionHelpers.getField(server.store(), "shops");
        shops.get(2L).addProperty("isRecommend", 1);
        for (long id = 101; id < 123; id++) {
            JsonObject copy = shops.get(1L).deepCopy();
            copy.addProperty("id", id);
            shops.put(id, copy);
        }
        ModHomeBaseFragment home = new ModHomeBaseFragment();
        Robolectric.buildActivity(FragmentActivity.class).setup().get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, home).commitNow();
        List<?> rows = ReflectionHelpers.getField(home, "dataBeanList");
        for (int t = 0; t < 150 && rows.isEmpty(); t++) { // the shops load once the location fix has failed
            StartActivityV2Test.run(100);
        }
        ReflectionHelpers.callInstanceMethod(home, "loadMore");
        StartActivityV2Test.run(2000);
        assertEquals(25, rows.size());
        home.getView().findViewById(R.id.tv_shaixuan).performClick();
        android.widget.PopupWindow filters = org.robolectric.Shadows.shadowOf(host.getApplication()).getLatestPopupWindow();
        ReflectionHelpers.<List<FiltrateBean>>getField(filters, "dictList").get(1).getChildren().get(2).isSelected = true; // 自取
        filters.getContentView().findViewById(R.id.tv_confirm).performClick();
        StartActivityV2Test.run(2000);
        assertEquals(20, rows.size());
    }

    /** HomeFragmentVV2 (济南) shows a banner, then is destroyed: its carousel stops with it. */
    @Test
    public void destroyedHomeStopsItsBanner() throws Exception {
        ReflectionHelpers.<JsonObject>getField(server.store(), "seed").getAsJsonArray("adverts").get(0).getAsJsonObject()
                .addProperty("city", "济南市");
        ActivityController<FragmentActivity> shell = Robolectric.buildActivity(FragmentActivity.class).setup();
        HomeFragmentVV2 home = new HomeFragmentVV2();
        shell.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        StartActivityV2Test.run(2000);
        Object banner = ReflectionHelpers.getField(home, "bannerViewController");
        android.os.Handler carousel = ReflectionHelpers.getField(banner, "handler");
        Runnable next = ReflectionHelpers.getField(banner, "bannerRunnable");
        assertTrue(carousel.hasCallbacks(next));
        shell.pause().stop().destroy();
        assertTrue(!carousel.hasCallbacks(next));
    }

    /** A new user leaves a home before its answers come (three recommended categories): they are dropped, nothing fails. */
    @Test
    public void homeLateAnswersAreDropped() throws Exception {
        recommendedCategories(3);
        SharePreferenceMethodUtils.putHasNewUserRedPacket("1"); // the seed's settings, as the shell stores them
        SharePreferenceMethodUtils.putHasOrder(0);
        Fragment[] homes = {new HomeFragmentV4(), new HomeFragmentV2_2(), new EgglaHomeFragment(), new MeiTuanHomeFragment()};
        for (Fragment home : homes) {
            leaveBeforeTheServerAnswers(home, 3000);
            assertTrue(home.getActivity() == null);
        }
    }

    /** Shows the page in a new activity and destroys it while the server holds its answers, then lets them come for ms. */
    private void leaveBeforeTheServerAnswers(Fragment page, long ms) throws Exception {
        ActivityController<FragmentActivity> gone = Robolectric.buildActivity(FragmentActivity.class).setup();
        synchronized (server.store()) { // the server answers only once the page is gone
            gone.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
            gone.pause().stop().destroy();
        }
        StartActivityV2Test.run(ms);
    }

    /** Adds count recommended categories (ids from 11), as HomeFragmentV4 and ModHomeBaseFragment ask for them (pId -1). */
    private void recommendedCategories(int count) {
        com.google.gson.JsonArray types = ReflectionHelpers.<JsonObject>getField(server.store(), "seed").getAsJsonArray("shopTypes");
        for (long id = 11; id < 11 + count; id++) {
            JsonObject copy = types.get(0).getAsJsonObject().deepCopy();
            copy.addProperty("id", id);
            copy.addProperty("type", 2);
            copy.addProperty("pId", -1);
            types.add(copy);
        }
    }
}
