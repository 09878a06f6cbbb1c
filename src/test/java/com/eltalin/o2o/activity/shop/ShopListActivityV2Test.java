/*
 * Runs the shop list screen under Robolectric against a local O2OServer that is started and
 * stopped around each test. foodListIntent captures the intent the home page sends for the 美食 type
 * in 南宁, and the tests build ShopListActivityV2 from it. Because the shops arrive asynchronously,
 * the list is polled: shown idles the main looper, lays the RecyclerView out at phone size and
 * collects every TextView's text, and waitFor repeats this until a shop appears or disappears. A
 * last test round-trips a GameRuleBean through Java serialization.
 */
package com.eltalin.o2o.activity.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eltalin.baidushenghuo.bean.GameRuleBean;
import com.eltalin.baidushenghuo.bean.GoodsInfoBean;
import com.eltalin.baidushenghuo.utils.SharePreferenceUtils;
import com.eltalin.o2o.bean.PlatformListBeanV2;
import com.eltalin.o2o.utils.ShopListUtils;
import com.eltalin.o2o.activity.StartActivityV2Test;
import com.melladex.yunsong.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import standin.o2o.O2OServer;

@RunWith(RobolectricTestRunner.class)
public class ShopListActivityV2Test {

    private O2OServer server;

    @Before
    public void startServer() throws Exception {
        server = StartActivityV2Test.serve();
    }

    @After
    public void stopServer() throws InterruptedException {
        StartActivityV2Test.stop(server);
    }

    /** What the home page's 美食 type starts for a user in 南宁: the shop list's intent. */
    private static Intent foodListIntent() {
        // A bare activity stands in as the caller so that the intent it fires can be caught. The
        // coordinates are written with commit, which is synchronous, under
        // SharePreferenceUtils.FILE_NAME before gotoShopList runs.
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        home.getSharedPreferences(SharePreferenceUtils.FILE_NAME, 0).edit().putString("userSelectedLat", "22.818")
                .putString("userSelectedLng", "108.368").commit();
        ShopListUtils.gotoShopList(home, 1L, "广西壮族自治区", "南宁市", "22.818", "108.368", "美食", null, "home");
        // Returns the intent without starting it; the tests decide how to build the activity from
        // it.
        return shadowOf(home).getNextStartedActivity();
    }

    /**
     * A shop type on the home page opens the shop list of that type in the user's city: the type
     * is the title and the list shows the city's shops of that type from the server, no others.
     */
    @Test
    public void shopTypeOpensListOfItsShops() throws Exception {
        Intent intent = foodListIntent();
        assertEquals(ShopListActivityV2.class.getName(), intent.getComponent().getClassName());

        // setup runs the activity through create, start and resume, and that is when it begins
        // loading the shops for the intent's type and city.
        ShopListActivityV2 list = Robolectric.buildActivity(ShopListActivityV2.class, intent).setup().get();
        assertEquals("美食", ((TextView) list.findViewById(R.id.tv_main_title)).getText().toString());

        RecyclerView shops = list.findViewById(R.id.pull_listview);
        List<String> texts = new ArrayList<>();
        // Polls up to 100 times with 50 ms sleeps, about five seconds in all, and stops as soon as
        // the noodle shop shows up.
        for (int i = 0; i < 100 && !texts.contains("老友粉店"); i++) {
            shown(shops, texts);
            if (!texts.contains("老友粉店")) {
                Thread.sleep(50);
            }
        }
        assertTrue("the city's noodle shop is listed: " + texts, texts.contains("老友粉店"));
        // 邻家便利店 is not of type 美食, so finding it would mean the type filter was not applied.
        assertFalse("a shop of another type is not", texts.contains("邻家便利店"));
    }

    /**
     * A search that finds no shop empties the list: the shops of the previous query do not stay.
     */
    @Test
    public void searchThatFindsNoShopEmptiesTheList() throws Exception {
        ShopListActivityV2 list = Robolectric.buildActivity(ShopListActivityV2.class, foodListIntent()).setup().get();
        RecyclerView shops = list.findViewById(R.id.pull_listview);
        // First waits for the shop to appear, so an empty list later proves the search cleared it
        // rather than that the list never loaded.
        assertTrue("the noodle shop is listed first", waitFor(shops, true));

        ((TextView) list.findViewById(R.id.et_search)).setText("无此店铺");
        // 无此店铺 matches no shop, so the wait ends only once 老友粉店 has left the list.
        assertTrue("no shop is left after a search that finds none", waitFor(shops, false));
    }

    /**
     * Returns true as soon as the presence of 老友粉店 equals listed, and false after 100 tries of 50
     * ms. For example, listed false succeeds on the first pass in which the text is absent.
     */
    private static boolean waitFor(RecyclerView shops, boolean listed) throws InterruptedException {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < 100; i++) {
            shown(shops, texts);
            if (texts.contains("老友粉店") == listed) {
                return true;
            }
            Thread.sleep(50);
        }
        return false;
    }

    /** Lets the main looper run, lays the list out on a phone's screen and puts its texts in texts. */
    private static void shown(RecyclerView shops, List<String> texts) {
        // Runs posted callbacks, such as delivered server answers and adapter updates, before the
        // views are read.
        shadowOf(Looper.getMainLooper()).idle();
        // Without an exact measure and layout the RecyclerView creates no child rows, so collect
        // would find no shop names at all.
        shops.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        shops.layout(0, 0, 1080, 1920);
        // Clears the list so that each call reflects only the current screen, not texts from
        // earlier passes.
        texts.clear();
        collect(shops, texts);
    }

    /**
     * Walks the tree depth first. The TextView test comes before the ViewGroup test, and any view
     * of neither kind is skipped.
     */
    private static void collect(View view, List<String> texts) {
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    /** A shop activity's rule, with its goods, the goods' lines and its agents, passes as a serializable extra. */
    @Test
    public void activityRuleWithItsGoodsSerializes() throws Exception {
        GameRuleBean rule = new GameRuleBean().setGoodsId(1002L).setAgentList(Collections.singletonList(
                new PlatformListBeanV2.DataBean.AgentListBean().setAgentId(1L).setAgentUsername("南宁代理")));
        rule.setGoodsInfo(new GoodsInfoBean(1L, 1002L, 0L, 10.0, 2, 20.0)
                .setGoods(Collections.singletonList(new GoodsInfoBean.GoodsBean(1002L, 0L, 2))));
        // Java serialization fails with NotSerializableException if the rule or any nested goods
        // or agent bean is not Serializable.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        new ObjectOutputStream(bytes).writeObject(rule);
        GameRuleBean back = (GameRuleBean) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        assertEquals(Long.valueOf(1002), back.getGoodsInfo().getGoodsId());
        assertEquals(2, back.getGoodsInfo().getGoods().get(0).getTotalCount());
        assertEquals("南宁代理", back.getAgentList().get(0).getAgentUsername());
    }
}
