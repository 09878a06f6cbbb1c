/*
 * Checks with Robolectric that the invite H5 page opened from the mine tab can drive the app
 * through the JavaScript bridge object its WebViewActivityV2 registers. Each test starts a local
 * O2OServer through StartActivityV2Test helpers and stops it afterwards. The page's own order
 * request and the app's payment both write to that server's store, where the test then reads them.
 * The test logs in, taps the entry and fetches the bridge from the WebView. It then calls the
 * bridge's methods as the page's script would: title first, then payment, then close.
 */
package com.eltalin.o2o.activity;

import static com.eltalin.o2o.activity.StartActivityV2Test.next;
import static com.eltalin.o2o.activity.StartActivityV2Test.open;
import static com.eltalin.o2o.activity.StartActivityV2Test.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.TextView;

import com.common.webView.WebViewActivityV2;
import com.eltalin.baidushenghuo.utils.SharePreferenceMethodUtils;
import com.eltalin.o2o.activity.pay.PayActivityV2;
import com.google.gson.JsonObject;
import com.melladex.yunsong.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import standin.o2o.O2OServer;

/**
 * The mine tab's 推荐有奖 opens the server's H5 page in WebViewActivityV2; the page talks to the app through
 * its JYJSInterface bridge: it changes the title, has an order it made paid on the app's pay screen, closes itself.
 */
@RunWith(RobolectricTestRunner.class)
public class WebViewBridgeTest {

    /**
     * Created before each test and stopped after it by the shared helpers in StartActivityV2Test.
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
    public void pageChangesTitleHasItsOrderPaidFromBalanceAndClosesItself() throws Exception {
        MainActivityV2 main = StartActivityV2Test.openMain();
        StartActivityV2Test.logIn(main, "13900000001", "123456");
        // Index 3 of main.fragments is taken as the mine tab here, and the entry is found by its
        // label string rather than by an id.
        StartActivityV2Test.tap(main.fragments.get(3).getView(), main.getString(R.string.Recommended_awards));
        WebViewActivityV2 page = open(next(main, 2000), WebViewActivityV2.class);
        WebView web = (WebView) page.findViewById(R.id.wv_ad);
        String token = SharePreferenceMethodUtils.getAccessToken();
        // The loaded URL must carry the logged-in access token as a token query parameter; the URL
        // itself is the failure message.
        assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().contains("token=" + token));
        // The bridge is looked up by the name the page's script uses, so calling its methods from
        // the test does what the page's JavaScript would.
        WebViewActivityV2.JYJSInterface bridge = (WebViewActivityV2.JYJSInterface) shadowOf(web).getJavascriptInterface("JYJSInterface");

        bridge.changeTitle("邀请好友得红包");
        run(300);
        // The title is read only after run(300) has let queued work settle.
        assertEquals("邀请好友得红包", ((TextView) page.findViewById(com.eltalin.common.R.id.tv_title)).getText().toString());

        // the page submits its order to the server itself, with the token it was given
        Map<String, String> form = new HashMap<String, String>();
        form.put("token", token);
        form.put("shopId", "3");
        form.put("orderType", "16");
        form.put("goodsInfoJson", "[{\"goodsId\":9001,\"goodsPrice\":29.9,\"totalCount\":1,\"shopId\":3}]");
        // The order goes straight to the store's order/submit/v2 with no files, as the page would
        // post it, and the orderNo from its info object is what the bridge hands to the pay
        // screen.
        String orderNo = server.store().call("order/submit/v2", form, Collections.<String, byte[]>emptyMap())
                .getAsJsonObject("info").get("orderNo").getAsString();
        // The amount string matches the single item's goodsPrice of 29.9.
        bridge.openPayPage("支付", orderNo, "29.9");
        PayActivityV2 pay = open(next(page, 1000), PayActivityV2.class);
        run(1500);
        // Balance is chosen before OK is pressed, so the payment is taken from the account
        // balance.
        pay.findViewById(R.id.ll_balance).performClick();
        pay.findViewById(com.eltalin.common.R.id.btn_ok).performClick();
        // Polls for at most 30 × 100 ms = 3 s for the pay screen to finish itself once the payment
        // succeeds.
        for (int i = 0; i < 30 && !pay.isFinishing(); i++) {
            run(100);
        }
        assertTrue("paid", pay.isFinishing());
        JsonObject order = server.store().order(orderNo);
        assertEquals("已支付", order.get("orderStatusName").getAsString());
        // Pins the account's balance after the 29.9 payment; the 0.001 delta absorbs floating
        // point error.
        assertEquals(70.1, server.store().balance("13900000001"), 0.001);

        // The pay screen finishing must leave the page open; only closePage finishes it.
        assertFalse(page.isFinishing());
        bridge.closePage("done");
        assertTrue(page.isFinishing());
    }
}
