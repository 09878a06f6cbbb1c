/*
 * Drives the main shell through the mine tab's language screen and checks that the home, order and
 * mine tabs then show labels in the chosen language. Each test gets its own local O2O server from
 * StartActivityV2Test.serve, which is stopped after the test. Orders are made by calling that
 * server directly, not through the screens. The helper choose needs the current shell and returns
 * a new one, so every later step must use the returned shell, not the one passed in.
 */
package com.eltalin.o2o.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.eltalin.o2o.activity.mine.LanguageActivity;
import com.melladex.yunsong.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import standin.o2o.O2OServer;

/** The home tab (HomeFragmentV2_2) in the language the person chose. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabLanguageTest {

    /**
     * Set for each test in startServer; the JSON calls the test makes go to this server.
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

    /**
     * English chosen on the mine tab's language screen: the home tab's paged grid, categories and icons show the
     * server's English names and its location notice English words; 中文 there brings the Chinese labels (the order tab's
     * empty list too), English again the English ones (a paid order's status on the order tab too).
     */
    @Test
    public void categoriesInTheChosenLanguage() throws Exception {
        // The first-run shell is replaced at once by the one restarted in English. In fragments,
        // index 0 is the home, 1 the orders and 3 the mine tab.
        MainActivityV2 main = choose(StartActivityV2Test.firstRunToMain("南宁"), R.id.txt_english);
        View home = main.fragments.get(0).getView();
        // the paged grid (GridViewPager) and the grid (HomeGridViewV1Adapter) of the server's plain categories 美食, 超市, 水果,
        // 团购 (外卖, the MeiTuan-style home's takeaway page, not in this style)
        assertEquals(Arrays.asList("Food", "Market", "Fruit", "Group"), StartActivityV2Test.texts(home.findViewById(R.id.mGridViewPager)));
        // The paged grid and the plain grid must each give the same four names in the same order;
        // list equality fails on any extra, missing or reordered entry.
        assertEquals(Arrays.asList("Food", "Market", "Fruit", "Group"), StartActivityV2Test.texts(home.findViewById(R.id.gridview)));
        // the icon grid (HomeGridViewV1OneAdapter) of its type-2 category 跑腿
        assertEquals(Arrays.asList("Errand"), StartActivityV2Test.texts(home.findViewById(R.id.gridview1)));

        // the home's notice that locating failed, its words in English too
        assertTrue(StartActivityV2Test.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .containsAll(Arrays.asList("Location failed", "Choose location manually", "Locate again")));

        // Switching from the English shell returns yet another shell, and the English one is not
        // used again.
        MainActivityV2 chinese = choose(main, R.id.txt_chinese);
        assertEquals("我的", ((TextView) chinese.findViewById(R.id.rb_mine)).getText().toString());
        // a buyer with no orders: the order tab's merged list says so in Chinese
        StartActivityV2Test.logIn(chinese, "13900000001", "123456");
        // The buyer logs in first so the order tab loads this buyer's orders; there are none yet,
        // which gives the empty-list text.
        chinese.findViewById(R.id.rb_order).performClick();
        // 2500 ms of looper time lets the order list's request come back before its text is read.
        StartActivityV2Test.run(2500);
        assertTrue(StartActivityV2Test.texts(chinese.fragments.get(1).getView()).contains("暂无订单"));
        // an order paid from the balance: back in English, its row on the order tab gives its English status
        String orderNo = StartActivityV2Test.call(server, "order/submit/v2", "_username", "13900000001", "shopId", "1", "isZiQu", "1",
                "buyName", "小李", "buyPhone", "13900000001", "goodsInfoJson", "[{\"goodsId\":1002,\"totalCount\":2}]")
                .getAsJsonObject("info").get("orderNo").getAsString();
        // Paying from the wallet moves the order to paid on the server while the shell is still in
        // Chinese; the English shell made next lists it on its order tab.
        StartActivityV2Test.call(server, "order/pay/byWallet", "_username", "13900000001", "orderNo", orderNo);
        MainActivityV2 english = choose(chinese, R.id.txt_english);
        assertEquals("Mine", ((TextView) english.findViewById(R.id.rb_mine)).getText().toString());
        english.findViewById(R.id.rb_order).performClick();
        // assertNotNull expects waitText to find the English status within 3000 ms of opening the
        // tab.
        assertNotNull(StartActivityV2Test.waitText(english.fragments.get(1).getView(), "Paid", 3000));
    }

    /** Taps the mine tab's Language row, then the language on LanguageActivity; the main shell it restarts. */
    private static MainActivityV2 choose(MainActivityV2 main, int language) throws Exception {
        // The mine tab is opened and given 1500 ms so its Language row exists before the tap.
        main.findViewById(R.id.rb_mine).performClick();
        StartActivityV2Test.run(1500);
        // The row is found by its label in the shell's current language, since getString reads it
        // from main's own resources; a fixed English or Chinese text would miss it after a switch.
        StartActivityV2Test.tap(main.fragments.get(3).getView(), main.getString(R.string.Language));
        LanguageActivity languages = StartActivityV2Test.follow(main, LanguageActivity.class);
        languages.findViewById(language).performClick();
        // Choosing a language starts a new MainActivityV2 from LanguageActivity; follow returns
        // that new instance, and it is the one to use from here on.
        MainActivityV2 restarted = StartActivityV2Test.follow(languages, MainActivityV2.class);
        // 3000 ms lets the new shell's tabs load their server data before the caller reads them.
        StartActivityV2Test.run(3000);
        return restarted;
    }
}
