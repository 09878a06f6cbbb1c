/*
 * Drives the app from the launcher against a fresh O2OServer per test and checks what the server's
 * store records. The confirm test is one long path: a saved address and login, the home's location
 * notice, goods added and removed on a shop page, the cart, a pull-down refresh and the confirm
 * screen with a red packet. It ends in a stock clash with another buyer's order and the pay
 * screen. The pay tests share payFromOrdersTab, which places an unpaid pick-up order through the
 * server and opens its pay screen from the orders tab. Each pay test then checks the order status
 * and balance in the store after WeChat, balance, short balance or a deselected method.
 */
package com.eltalin.o2o.activity;

import static com.eltalin.o2o.activity.StartActivityV2Test.call;
import static com.eltalin.o2o.activity.StartActivityV2Test.follow;
import static com.eltalin.o2o.activity.StartActivityV2Test.run;
import static com.eltalin.o2o.activity.StartActivityV2Test.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Rect;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.eltalin.baidushenghuo.utils.SharePreferenceMethodUtils;
import com.eltalin.o2o.activity.mine.EgglaRedPacketListActivity;
import com.eltalin.o2o.activity.order.OrderSureActivityV2;
import com.eltalin.o2o.activity.pay.PayActivityV2;
import com.eltalin.o2o.activity.shop.ShopHomeActivityV2_2;
import com.google.gson.JsonObject;
import com.melladex.yunsong.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.o2o.O2OServer;

/** Cart and order confirm (with a red packet used), pay: from the launcher against the O2O stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest {

    /**
     * Replaced before every test and stopped after it, so each test starts from the server's
     * initial store: for example, 13900000001 holds a balance of 100.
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

    /** Taps + (or, for goods with specs, the choice of spec) on the shop's goods row of the name. */
    private static void add(ShopHomeActivityV2_2 shop, String name) throws InterruptedException {
        // Rows are built fresh from the adapter rather than taken from the screen, so goods that
        // are scrolled out of view can still be found and clicked. The first row whose name
        // matches exactly is used.
        ListView goods = shop.findViewById(R.id.lv_goods);
        ListAdapter rows = goods.getAdapter();
        for (int i = 0; i < rows.getCount(); i++) {
            View row = rows.getView(i, null, goods);
            TextView title = row.findViewById(com.eltalin.common.R.id.tv_name);
            if (title != null && name.equals(title.getText().toString())) {
                View specs = row.findViewById(R.id.ll_btn_sel);
                (specs.getVisibility() == View.VISIBLE ? specs : row.findViewById(R.id.txt_add)).performClick();
                // The add takes effect asynchronously, so a second passes before the next action.
                run(1000);
                return;
            }
        }
        throw new AssertionError("no goods " + name);
    }

    /** The answers to the platform's games the app has taken (it logs each). */
    private static int platformGamesAnswered() {
        // Counts every log line under the tag that starts with "平台活动", one per answer. The count
        // only grows, so callers compare it with an earlier value.
        int answers = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("数据打印")) {
            answers += item.msg.trim().startsWith("平台活动") ? 1 : 0;
        }
        return answers;
    }

    /** Taps − on the shop's goods row of the name. */
    private static void less(ShopHomeActivityV2_2 shop, String name) throws InterruptedException {
        // waitText returns the view holding the name. The walk up the parents stops at the direct
        // child of the ListView, which is the row that holds the − button.
        View row = StartActivityV2Test.waitText(shop.findViewById(R.id.lv_goods), name, 1000);
        while (!(row.getParent() instanceof ListView)) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.txt_del).performClick();
        run(1000);
    }

    /**
     * A saved address 4.7 km from the shop; two rice noodles (the second from the cart's list), an egg and a large
     * 老友粉 make the shop's "15 off 3", which still holds at the cart tab's checkout after a pull-down on the home; with
     * the platform's red packet (20 off 5) the confirm screen's total, with the goods' and the shop's packing and its
     * fixed delivery fee, is what the pay screen asks and the order is charged.
     * Another buyer taking the last eggs meanwhile has the order refused until they cancel.
     */
    @Test
    public void confirmTotalIsWhatTheOrderCharges() throws Exception {
        // Saved through the server for the buyer before the app opens, so the confirm screen later
        // picks this address.
        call(server, "user/address/add", "_username", "13900000001", "buyer", "小李", "telephone", "13900000001", "province", "广西壮族自治区",
                "city", "南宁市", "county", "兴宁区", "address", "朝阳路 1 号", "lat", "22.815", "lng", "108.322");
        // the city the first run's city list stored, which the home asks the platform's games for
        SharePreferenceMethodUtils.putUserLocationCity("南宁");
        MainActivityV2 main = StartActivityV2Test.openMain();
        StartActivityV2Test.logIn(main, "13900000001", "123456");
        main.findViewById(R.id.rb_home).performClick();
        run(3000);
        // the home asks the platform's games when it opens and again when it fails to locate (its 定位失败 notice); each
        // answer rewrites every stored game rule: the person closes the notice and opens the shop once the
        // home has both answers
        Dialog notice = null;
        // Polls for up to 15 s in 100 ms steps. It stops only once the notice has been seen and at
        // least two answers have been logged, because an answer arriving later would rewrite the
        // rules again.
        for (int t = 0; t < 15000 && (notice == null || platformGamesAnswered() < 2); t += 100) {
            run(100);
            for (Dialog shown : ShadowDialog.getShownDialogs()) {
                // Each pass looks at every dialog shown so far and keeps the last one whose texts
                // include "Location failed".
                notice = StartActivityV2Test.texts(shown.getWindow().getDecorView()).contains("Location failed") ? shown : notice;
            }
        }
        assertTrue("the home's 定位失败 notice and both answers", notice != null && platformGamesAnswered() >= 2);
        notice.onBackPressed();
        // fragments index 0 is the home tab.
        tap(main.fragments.get(0).getView(), "老友粉店");
        ShopHomeActivityV2_2 shop = follow(main, ShopHomeActivityV2_2.class);
        run(3000);
        add(shop, "生榨米粉");
        add(shop, "生榨米粉");
        // Two adds and one − leave one 生榨米粉 in the cart; the cart's + brings it back to two
        // further down.
        less(shop, "生榨米粉");
        add(shop, "卤蛋");
        add(shop, "老友粉");
        // 老友粉 has specs, so add clicked its spec choice, and the latest popup window is that spec
        // chooser.
        View specs = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        tap(specs, "大份");
        tap(specs, "特辣");
        tap(specs.findViewById(R.id.ll_add_car));
        shop.findViewById(R.id.view_shopcar_ll_shopcarcontainer).performClick();
        run(500);
        ListView cart = shop.findViewById(R.id.shopcardialog).findViewById(R.id.lv_shop_car);
        // Every cart row that shows 生榨米粉 gets a +, taking that line to two.
        for (int i = 0; i < cart.getAdapter().getCount(); i++) {
            View row = cart.getAdapter().getView(i, null, cart);
            if (StartActivityV2Test.texts(row).contains("生榨米粉")) {
                row.findViewById(R.id.increase).performClick();
            }
        }
        run(1000);
        assertFalse("the cart's + after a − on the shop page", ShadowToast.showedToast("Lack of stock"));
        // Kept so the confirm screen's goods total can be checked against what the shop page's
        // cart bar showed.
        String bar = ((TextView) shop.findViewById(R.id.view_shopcar_shoppingPrise)).getText().toString();
        // the shop page's cart bar, its checkout too, lies whole inside the window
        View checkout = shop.findViewById(R.id.view_shopcar_tv_submit);
        Rect shown = new Rect();
        // getGlobalVisibleRect is true when any part shows. Equal heights and a bottom within the
        // window mean the button is not cut off.
        assertTrue("the cart bar's checkout in the window", checkout.getGlobalVisibleRect(shown)
                && shown.height() == checkout.getHeight() && shown.bottom <= shop.getWindow().getDecorView().getHeight());
        // the person goes back to the home and pulls it down (its answer rewrites every stored game rule), then checks
        // out from the cart tab: the shop's 15 off 3 still holds
        shop.onBackPressed();
        // Taken before the pull, so the wait below can see the new answer the refresh brings.
        int answers = platformGamesAnswered();
        SwipeRefreshLayout pull = main.fragments.get(0).getView().findViewById(R.id.sr_manage);
        // The drag runs from y 10 to y 900 on the refresh layout.
        StartActivityV2Test.drag(pull, 10, 900); // down well past its spinner
        assertTrue("the home takes the pull", pull.isRefreshing());
        // the layout hands the pull to the home's onRefresh when its spinner's view animation ends (View.onAnimationEnd),
        // which Robolectric's view animations never call: the test makes that call
        ((SwipeRefreshLayout.OnRefreshListener) main.fragments.get(0)).onRefresh();
        // Waits for up to 10 s for the answer count to grow past its value before the pull.
        for (int t = 0; t < 10000 && platformGamesAnswered() == answers; t += 100) {
            run(100);
        }
        assertTrue("the pull-down asks the platform's games again", platformGamesAnswered() > answers);
        main.findViewById(R.id.rb_shop_car).performClick();
        // fragments index 2 is the cart tab; txt_sum is its checkout.
        tap(main.fragments.get(2).getView().findViewById(R.id.txt_sum));
        OrderSureActivityV2 sure = follow(main, OrderSureActivityV2.class);
        run(3000);
        assertEquals("朝阳路 1 号", ((TextView) sure.findViewById(R.id.tv_address)).getText().toString());
        // the shop bar promised the goods' total the confirm screen starts from (the platform offers no reduction)
        assertEquals(Double.parseDouble(bar.replaceAll("[^0-9.]", "")), Double.parseDouble(
                ((TextView) sure.findViewById(R.id.tv_total_price)).getText().toString().replaceAll("[^0-9.]", "")), 0.001);
        sure.findViewById(R.id.ll_red_envelopes).performClick();
        // Picks the platform's red packet by its row text on the packet list. The confirm screen
        // then shows the reduced total.
        tap(follow(sure, EgglaRedPacketListActivity.class).getWindow().getDecorView(), "Over 20.0 available ");
        run(1000);
        String total = ((TextView) sure.findViewById(R.id.tv_total)).getText().toString();
        assertEquals("¥36.0", total);

        // another buyer takes the last eggs meanwhile
        String other = call(server, "order/submit/v2", "_username", "13900000003", "shopId", "1", "isZiQu", "1", "buyName", "小王",
                "buyPhone", "13900000003", "goodsInfoJson", "[{\"goodsId\":1003,\"totalCount\":3}]").getAsJsonObject("info").get("orderNo").getAsString();
        sure.findViewById(R.id.tv_submit).performClick();
        run(2000);
        assertTrue(ShadowToast.showedToast("卤蛋 库存不足"));
        // A refused submit must not go on to the pay screen.
        assertNull(shadowOf(sure).getNextStartedActivity());
        // Cancelling the other order returns its stock, so the same submit now succeeds.
        call(server, "order/user/cancel", "_username", "13900000003", "orderNo", other);
        sure.findViewById(R.id.tv_submit).performClick();
        PayActivityV2 pay = follow(sure, PayActivityV2.class);
        // The pay screen's orderNo extra is looked up in the server's store, so the amount checked
        // is the one the order is charged.
        JsonObject order = server.store().order(pay.getIntent().getStringExtra("orderNo"));
        assertNotNull(order);
        // The charge must equal the ¥36.0 the confirm screen showed.
        assertEquals(36.0, order.get("mustPayMoney").getAsDouble(), 0.001);
        run(1000);
        assertTrue(StartActivityV2Test.texts(pay.getWindow().getDecorView()).contains(total));
    }

    /**
     * An unpaid pick-up order, paid from the orders tab: WeChat hands the server's request to the WeChat SDK (no
     * WeChat here, so nothing is paid); the balance pays it.
     */
    @Test
    public void unpaidOrderPaysByWeChatRequestThenBalance() throws Exception {
        PayActivityV2 pay = payFromOrdersTab("13900000001", "123456");
        String orderNo = pay.getIntent().getStringExtra("orderNo");
        // Read before paying, since the balance check at the end subtracts exactly this amount.
        double must = server.store().order(orderNo).get("mustPayMoney").getAsDouble();

        pay.findViewById(R.id.ll_weixin).performClick();
        pay.findViewById(com.eltalin.common.R.id.btn_ok).performClick();
        run(2000);
        // The WeChat SDK logs a message starting with "sendReq" when it is asked to send. Nothing
        // more is done with WeChat here.
        boolean sent = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10")) {
            sent |= item.msg.startsWith("sendReq");
        }
        assertTrue("the WeChat SDK is asked to pay", sent);
        // Status 1 is the unpaid status this order had, so the WeChat attempt paid nothing.
        assertEquals(1, server.store().order(orderNo).get("orderStatus").getAsInt());

        pay.findViewById(R.id.ll_balance).performClick();
        pay.findViewById(com.eltalin.common.R.id.btn_ok).performClick();
        // a second tap before the answer asks the paid order again
        pay.findViewById(com.eltalin.common.R.id.btn_ok).performClick();
        run(2000);
        // A successful balance pay closes the pay screen.
        assertTrue(pay.isFinishing());
        assertEquals(2, server.store().order(orderNo).get("orderStatus").getAsInt());
        // 100 is this user's starting balance. Despite the double tap, the amount is taken only
        // once.
        assertEquals(100 - must, server.store().balance("13900000001"), 0.001);
    }

    /** 13900000002's balance (5.00) is short of the order: its balance pay is refused and the order stays unpaid. */
    @Test
    public void shortBalanceIsRefused() throws Exception {
        PayActivityV2 pay = payFromOrdersTab("13900000002", "654321");
        pay.findViewById(R.id.ll_balance).performClick();
        pay.findViewById(com.eltalin.common.R.id.btn_ok).performClick();
        run(2000);
        assertTrue(ShadowToast.showedToast("余额不足"));
        // The pay screen stays open after the refusal, so the person can choose again.
        assertFalse(pay.isFinishing());
        assertEquals(1, server.store().order(pay.getIntent().getStringExtra("orderNo")).get("orderStatus").getAsInt());
        assertEquals(5.0, server.store().balance("13900000002"), 0.001);
    }

    /** The balance row tapped twice is deselected: confirming then asks for a way to pay and takes nothing. */
    @Test
    public void deselectedBalancePaysNothing() throws Exception {
        PayActivityV2 pay = payFromOrdersTab("13900000001", "123456");
        pay.findViewById(R.id.ll_balance).performClick();
        pay.findViewById(R.id.ll_balance).performClick();
        pay.findViewById(com.eltalin.common.R.id.btn_ok).performClick();
        run(2000);
        assertTrue(ShadowToast.showedToast("请选择支付方式"));
        assertEquals(1, server.store().order(pay.getIntent().getStringExtra("orderNo")).get("orderStatus").getAsInt());
        // The balance is untouched at its starting 100.
        assertEquals(100.0, server.store().balance("13900000001"), 0.001);
    }

    /** The user's unpaid pick-up order placed earlier, paid from the orders tab: its pay screen. */
    private PayActivityV2 payFromOrdersTab(String user, String password) throws Exception {
        // Placed straight through the server before the app opens, so the orders tab lists this
        // order as unpaid.
        call(server, "order/submit/v2", "_username", user, "shopId", "1", "isZiQu", "1", "buyName", "小李",
                "buyPhone", user, "goodsInfoJson", "[{\"goodsId\":1002,\"totalCount\":2}]");
        MainActivityV2 main = StartActivityV2Test.openMain();
        StartActivityV2Test.logIn(main, user, password);
        main.findViewById(R.id.rb_order).performClick();
        // fragments index 1 is the orders tab. The first "Payment" text found there opens the pay
        // screen.
        tap(main.fragments.get(1).getView(), "Payment");
        PayActivityV2 pay = follow(main, PayActivityV2.class);
        // Gives the pay screen time to load the order before the caller taps anything.
        run(1500);
        return pay;
    }
}
