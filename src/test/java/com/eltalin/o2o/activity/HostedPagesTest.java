/*
 * Checks that screens opening the app's bundled web pages pass the logged-in user's token in the
 * page URL. Each test logs in on a fresh main shell, reads the token the log-in stored and taps
 * the entry. It then hands the started intent to opens, which builds the web screen from that
 * intent and checks both the loaded URL and the asset file. The screen opens returns lets the test
 * tap its right button for the next page.
 */
package com.eltalin.o2o.activity;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.common.webView.WebViewActivityV2;
import com.eltalin.baidushenghuo.utils.SharePreferenceMethodUtils;
import com.melladex.yunsong.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.o2o.O2OServer;

/** The web pages the app hosts (stand-ins in its assets) open from their screens with the user's token. */
@RunWith(RobolectricTestRunner.class)
public class HostedPagesTest {

    private O2OServer server;

    @Before
    public void startServer() throws Exception {
        server = StartActivityV2Test.serve();
    }

    @After
    public void stopServer() throws InterruptedException {
        StartActivityV2Test.stop(server);
    }

    /** The page the intent opens: its web view loaded the app's asset `page` with the query, and the asset is there. */
    private static WebViewActivityV2 opens(Intent intent, String page, String query) throws Exception {
        // setup runs create, start and resume, so the web view has loaded its page before its URL
        // is read.
        WebViewActivityV2 screen = Robolectric.buildActivity(WebViewActivityV2.class, intent).setup().get();
        WebView web = (WebView) screen.findViewById(R.id.wv_ad);
        String url = shadowOf(web).getLastLoadedUrl();
        // The URL must be the asset path followed directly by a query, and the query must contain
        // the expected token part; the URL itself is the failure message.
        assertTrue(url, url.startsWith("file:///android_asset/" + page + "?") && url.contains(query));
        // The URL check alone would pass even for a missing file, so the asset's content is read
        // and checked for the marker text naming page.
        String asset = StartActivityV2Test.loadedAsset(web);
        assertNotNull("the app holds " + page, asset);
        assertTrue(asset, asset.contains("Stand-in for " + page));
        return screen;
    }

    /** The home tile 跑腿 opens the errand page with the token, its 订单 button the errand orders. */
    @Test
    public void errandTileOpensTheErrandPageAndItsOrders() throws Exception {
        MainActivityV2 main = StartActivityV2Test.firstRunToMain("南宁");
        StartActivityV2Test.logIn(main, "13900000001", "123456");
        // Read after logIn, once the log-in has stored it; the pages must carry this same token.
        String token = SharePreferenceMethodUtils.getAccessToken();
        main.findViewById(R.id.rb_home).performClick();
        StartActivityV2Test.run(1500);

        StartActivityV2Test.tap(main.fragments.get(0).getView(), "跑腿");
        // next waits up to 2000 ms for the intent the tap starts.
        WebViewActivityV2 errand = opens(StartActivityV2Test.next(main, 2000), "o2o_paotui_h5/paotui.html", "token=" + token);
        errand.findViewById(R.id.tv_right).performClick();
        // The right button's page adds page=orderList&type=1 after the same token.
        opens(StartActivityV2Test.next(errand, 1000), "paotui/index.html", "token=" + token + "&page=orderList&type=1");
    }

    /** The mine tab's points mall opens with the token, its right button the points record. */
    @Test
    public void pointsMallOpensWithItsRecord() throws Exception {
        MainActivityV2 main = StartActivityV2Test.firstRunToMain("南宁");
        StartActivityV2Test.logIn(main, "13900000001", "123456");
        String token = SharePreferenceMethodUtils.getAccessToken();

        main.fragments.get(3).getView().findViewById(R.id.tv_jifen_shop).performClick();
        WebViewActivityV2 mall = opens(StartActivityV2Test.next(main, 2000), "jifen_mall_h5/index.html", "token=" + token);
        mall.findViewById(R.id.tv_right).performClick();
        opens(StartActivityV2Test.next(mall, 1000), "jifen_mall_h5/record.html", "token=" + token);
    }
}
