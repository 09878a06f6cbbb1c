/*
 * Robolectric tests of the order tab on the main screen, run against a local O2OServer that is
 * started before each test and stopped after it. The helper call sends API rules to that server's
 * store with the logged-in user's token. receivedOrderRow uses those calls to log in, add an
 * address, and submit, pay and finish an order, then opens the order tab and finds the order's
 * row. Tests start from that row and follow the intents it fires, one screen at a time, through
 * open. The last two tests host the older status fragment in a blank FragmentActivity and drive
 * its private members by reflection.
 */
package com.eltalin.o2o.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.eltalin.baidushenghuo.activity.order.OrderEvaluateActivityV2;
import com.eltalin.baidushenghuo.activity.order.RefundActivity;
import com.eltalin.baidushenghuo.activity.order.fragment.OrderStatusListBaseFragment;
import com.eltalin.baidushenghuo.utils.SharePreferenceMethodUtils;
import com.eltalin.o2o.activity.chat.TXChatActicity;
import com.eltalin.o2o.activity.mine.AddressListActivityV2;
import com.eltalin.o2o.activity.order.OrderActivityV2;
import com.eltalin.o2o.activity.order.OrderSureActivityV2;
import com.eltalin.o2o.activity.pay.PayActivityV2;
import com.eltalin.o2o.fragment.order.OrderStatusListFragmentV2;
import com.amap.api.maps.AMap;
import com.google.gson.JsonObject;
import com.melladex.yunsong.R;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import standin.o2o.O2OServer;

/** An order the person received, from the order tab: ordered again and paid, reviewed goods by goods. */
@RunWith(RobolectricTestRunner.class)
public class OrderTabTest {

    /**
     * Static so the static helpers can reach it; each test replaces it in startServer, so no test
     * sees another's data.
     */
    private static O2OServer server;

    @Before
    public void startServer() throws Exception {
        // Must run before any helper below, since call and the tests read server.store().
        server = StartActivityV2Test.serve();
    }

    @After
    public void stopServer() throws InterruptedException {
        // Stopping after every test frees the server so the next test can start its own.
        StartActivityV2Test.stop(server);
    }

    /**
     * Builds the form from the current token plus fields read as name/value pairs:
     * call("order/pay/byWallet", "orderNo", n) sends {token, orderNo: n}. An odd number of fields
     * throws on the last name, and a repeated name keeps its last value.
     */
    private static JsonObject call(String rule, String... fields) {
        Map<String, String> form = new HashMap<String, String>();
        // The token is read on each call, so calls made after logIn act as that user.
        form.put("token", SharePreferenceMethodUtils.getAccessToken());
        for (int i = 0; i < fields.length; i += 2) {
            form.put(fields[i], fields[i + 1]);
        }
        // No files are sent with any rule here.
        return server.store().call(rule, form, Collections.<String, byte[]>emptyMap());
    }

    /**
     * Logged in, the order the person placed earlier (2 生榨米粉, 1 卤蛋 from 老友粉店 to their address in 南宁), paid and
     * received; the order tab's row of it.
     */
    private static View receivedOrderRow(MainActivityV2 main) throws Exception {
        // Logging in first is required: every later call takes its token from this login.
        StartActivityV2Test.logIn(main, "13900000001", "123456");
        // The new address's id becomes the order's deliveryId.
        String address = call("user/address/add", "buyer", "小李", "telephone", "13900000001", "province", "广西壮族自治区",
                "city", "南宁市", "county", "青秀区", "address", "民族大道 100 号", "lat", "22.82", "lng", "108.37")
                .getAsJsonObject("info").get("id").getAsString();
        // Goods 1002 twice and 1003 once; later tests read their names and goods 1003's stock.
        String orderNo = call("order/submit/v2", "shopId", "1", "deliveryId", address,
                "goodsInfoJson", "[{\"goodsId\":1002,\"totalCount\":2},{\"goodsId\":1003,\"totalCount\":1}]")
                .getAsJsonObject("info").get("orderNo").getAsString();
        // Paying and finishing on the server puts the order in the received state before the tab
        // loads it, without going through the screens.
        call("order/pay/byWallet", "orderNo", orderNo);
        call("order/user/finish", "orderNo", orderNo);

        // The tab is clicked only after the order exists, so the list it loads includes it.
        main.findViewById(R.id.rb_order).performClick();
        StartActivityV2Test.run(2500);
        return orderRow(main, orderNo);
    }

    /** The order tab's row of the order (the merged order list: its header, then the orders). */
    private static View orderRow(MainActivityV2 main, String orderNo) throws InterruptedException {
        RecyclerView orders = (RecyclerView) main.findViewById(R.id.fragment_mergeorderlist_rv);
        // Each position is scrolled to first, because a RecyclerView has holders only for bound
        // rows; for any other position findViewHolderForAdapterPosition returns null and the row
        // is skipped.
        for (int i = 0; i < orders.getAdapter().getItemCount(); i++) {
            orders.scrollToPosition(i);
            StartActivityV2Test.run(100);
            RecyclerView.ViewHolder row = orders.findViewHolderForAdapterPosition(i);
            if (row != null && StartActivityV2Test.texts(row.itemView).contains(orderNo)) {
                return row.itemView;
            }
        }
        // Reached only when no bound row shows the order number.
        throw new AssertionError("the order tab lists " + orderNo);
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent) throws InterruptedException {
        // Checking the intent's target first makes a wrong screen fail with both class names,
        // instead of building the wrong activity.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // setup() takes the activity through create, start and resume before the 1500 ms wait lets
        // its loading finish.
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        StartActivityV2Test.run(1500);
        return activity;
    }

    /**
     * 再来一单 opens the confirm screen with the goods; with the address chosen it submits and is paid from the
     * balance; its status page lists its statuses, newest first, and its refund screen opens with nothing chosen; the
     * paid order is then refunded.
     */
    @Test
    public void orderAgainIsSubmittedAndPaid() throws Exception {
        MainActivityV2 main = StartActivityV2Test.openMain();
        receivedOrderRow(main).findViewById(R.id.tv_recyr_order).performClick();
        OrderSureActivityV2 sure = open(OrderSureActivityV2.class, StartActivityV2Test.next(main, 3000));
        assertTrue(StartActivityV2Test.texts(sure.getWindow().getDecorView()).containsAll(Arrays.asList("生榨米粉", "卤蛋")));

        sure.findViewById(R.id.ll_address).performClick();
        AddressListActivityV2 addresses = open(AddressListActivityV2.class, StartActivityV2Test.next(sure, 1000));
        ListView list = (ListView) addresses.findViewById(R.id.lv_address);
        // Clicks the first listed address through the list's own item click, which is what
        // finishes the address screen.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, list.getAdapter().getItemId(0));
        assertTrue("the address is taken", addresses.isFinishing());
        StartActivityV2Test.run(500);
        assertEquals("民族大道 100 号", ((TextView) sure.findViewById(R.id.tv_address)).getText().toString());

        // Balance and egg stock are taken before submitting so the refund can be checked against
        // them at the end.
        double balance = server.store().balance("13900000001");
        int eggs = call("goods/detail/v2", "goodsId", "1003").getAsJsonObject("info").get("stock").getAsInt();
        // The confirm screen's total is kept as text and must appear unchanged on the pay screen.
        String total = ((TextView) sure.findViewById(R.id.tv_total)).getText().toString();
        sure.findViewById(R.id.tv_submit).performClick();
        PayActivityV2 pay = open(PayActivityV2.class, StartActivityV2Test.next(sure, 3000));
        assertTrue("the pay screen asks the confirm screen's " + total, StartActivityV2Test.texts(pay.getWindow().getDecorView()).contains(total));
        // The new order's number comes from the pay screen's extra, not from the earlier order.
        String orderNo = pay.getIntent().getStringExtra("orderNo");
        pay.findViewById(R.id.ll_balance).performClick();
        pay.findViewById(com.eltalin.common.R.id.btn_ok).performClick();
        StartActivityV2Test.run(2000);
        assertTrue(pay.isFinishing());
        JsonObject order = server.store().order(orderNo);
        assertEquals(2, order.get("orderStatus").getAsInt());
        // The balance must drop by exactly mustPayMoney: from 100 with 23.5 due, 76.5 is expected,
        // within 0.001.
        assertEquals(balance - order.get("mustPayMoney").getAsDouble(), server.store().balance("13900000001"), 0.001);
        // the home's strip (polled every 30 s) shows the order under way with its estimated time beside its status
        main.findViewById(R.id.rb_home).performClick();
        View time = null;
        // Checks every 500 ms for up to 30000 ms, at most 61 checks, so a full 30 s polling period
        // can pass; it stops as soon as the time view is shown.
        for (int t = 0; t <= 30000 && time == null; t += 500) {
            StartActivityV2Test.run(500);
            time = StartActivityV2Test.shown(main.fragments.get(0).getView(), R.id.tv_order_time);
        }
        // A width above zero shows the view was laid out with room, not only made visible.
        assertTrue("the home strip's time has room", time != null && time.getWidth() > 0);
        assertTrue(((TextView) time).getText().toString().startsWith("Estimated delivery "));

        // refunded from the detail the payment opens; once the shop agrees, the balance and the stock are back
        OrderActivityV2 detail = open(OrderActivityV2.class, StartActivityV2Test.next(pay, 3000));
        Fragment status = detail.getSupportFragmentManager().getFragments().get(0);
        assertTrue(status instanceof OrderStatusListFragmentV2);
        assertNull("a paid order's status page offers no cancel", StartActivityV2Test.shown(status.getView(), R.id.tv_cancel));
        List<String> statuses = StartActivityV2Test.texts(status.getView().findViewById(R.id.lv_status));
        // Both statuses must be present and 已支付 must come first; if 待支付 is missing its index is -1
        // and the check fails.
        assertTrue(statuses.toString(), statuses.indexOf("已支付") >= 0 && statuses.indexOf("已支付") < statuses.indexOf("待支付"));
        View row = ((ListView) status.getView().findViewById(R.id.lv_status)).getChildAt(0);
        View icon = row.findViewById(R.id.iv_image), title = row.findViewById(R.id.tv_title);
        int[] at = new int[2], titleAt = new int[2];
        icon.getLocationInWindow(at);
        title.getLocationInWindow(titleAt);
        float dp = icon.getResources().getDisplayMetrics().density;
        // The icon must be square and at most 32 dp wide: at density 2, no wider than 64 px.
        assertTrue("a small icon", icon.getWidth() > 0 && icon.getWidth() <= 32 * dp && icon.getHeight() == icon.getWidth());
        // The title must start right of the icon's right edge, and its top must be above the
        // icon's bottom, so they share a line.
        assertTrue("the status title beside it", title.getHeight() > 0 && titleAt[0] >= at[0] + icon.getWidth() && titleAt[1] < at[1] + icon.getHeight());

        // the order tab's 申请退单 opens the refund screen with nothing chosen yet
        main.findViewById(R.id.rb_mine).performClick();
        main.findViewById(R.id.rb_order).performClick();
        StartActivityV2Test.run(2500);
        orderRow(main, orderNo).findViewById(R.id.tv_refund).performClick();
        RefundActivity refund = open(RefundActivity.class, StartActivityV2Test.next(main, 3000));
        ListView lines = (ListView) refund.findViewById(R.id.mylistview);
        // Every refundable line must start at a count of "0".
        for (int i = 0; i < lines.getAdapter().getCount(); i++) {
            assertEquals("0", ((TextView) lines.getAdapter().getView(i, null, lines).findViewById(R.id.item_shopCar_dish_num)).getText().toString());
        }
        // The refund itself is asked for from the detail screen and confirmed with the dialog's
        // 确定.
        StartActivityV2Test.shown(detail.getWindow().getDecorView(), R.id.tv_refund).performClick();
        StartActivityV2Test.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        StartActivityV2Test.run(1500);
        // The shop's agreement is made on the server; the tab is then reloaded to show it.
        server.store().decideRefund(orderNo, true);
        main.findViewById(R.id.rb_mine).performClick();
        main.findViewById(R.id.rb_order).performClick();
        StartActivityV2Test.run(2500);
        assertTrue(StartActivityV2Test.texts(orderRow(main, orderNo)).contains("已退款"));
        // The full amount paid must come back, so the balance equals its value before submitting.
        assertEquals(balance, server.store().balance("13900000001"), 0.001);
        // Goods 1003's stock must return to its count before this order.
        assertEquals(eggs, call("goods/detail/v2", "goodsId", "1003").getAsJsonObject("info").get("stock").getAsInt());
    }

    /** With the shop system's reorder feature off, a received order's row offers no 再来一单. */
    @Test
    public void reorderHiddenWhenTheFeatureIsOff() throws Exception {
        MainActivityV2 main = StartActivityV2Test.openMain();
        // Set before receivedOrderRow clicks the tab, so the row is bound with the feature already
        // off.
        SharePreferenceMethodUtils.putHasAgainOrder("0");
        assertEquals(View.GONE, receivedOrderRow(main).findViewById(R.id.tv_recyr_order).getVisibility());
    }

    /** 评价 lists the order's goods; each is rated on its own and the server keeps those ratings. */
    @Test
    public void reviewRatesEachGoods() throws Exception {
        MainActivityV2 main = StartActivityV2Test.openMain();
        // The row's tv_payment view is what opens the review screen.
        receivedOrderRow(main).findViewById(R.id.tv_payment).performClick();
        OrderEvaluateActivityV2 review = open(OrderEvaluateActivityV2.class, StartActivityV2Test.next(main, 3000));
        RecyclerView goods = (RecyclerView) review.findViewById(R.id.rv_goods);
        List<String> names = new ArrayList<String>();
        // Names are read in adapter order, each row scrolled to so it has a holder.
        for (int i = 0; i < goods.getAdapter().getItemCount(); i++) {
            goods.scrollToPosition(i);
            StartActivityV2Test.run(100);
            names.add(((TextView) goods.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tv_goods_name)).getText().toString());
        }
        assertEquals(Arrays.asList("生榨米粉", "卤蛋"), names);

        // 生榨米粉 then 卤蛋, each scrolled to: a touch on its second, third star (as wide as the drawable, 4dp apart)
        int star = review.getResources().getDrawable(R.drawable.icon_shoucang).getIntrinsicWidth();
        for (int i = 0; i < 2; i++) {
            goods.scrollToPosition(i);
            StartActivityV2Test.run(100);
            View stars = goods.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.rb_goodsStar);
            // The centre of star i + 1: with star 40 px, density 2 and no padding, i = 1 gives 2 ×
            // 48 + 20 = 116, the third star. So 生榨米粉 gets 2 and 卤蛋 gets 3.
            float x = stars.getPaddingLeft() + (i + 1) * (star + 4 * review.getResources().getDisplayMetrics().density) + star / 2f;
            long now = SystemClock.uptimeMillis();
            // A down and an up at the same point form one tap on that star.
            stars.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 1, 0));
            stars.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, 1, 0));
        }
        goods.scrollToPosition(0);
        StartActivityV2Test.run(100);
        ((android.widget.EditText) review.findViewById(R.id.et_comment)).setText("粉很好吃");
        StartActivityV2Test.tap(review.getWindow().getDecorView(), "Submit");
        StartActivityV2Test.run(2000);
        assertTrue(review.isFinishing());
        // Reads the first review of type 1 for each goods id: 3 stars for 1003, then 2 for 1002.
        assertEquals(3, call("different/type/comment/list", "commentType", "1", "objId", "1003")
                .getAsJsonArray("data").get(0).getAsJsonObject().get("star").getAsInt());
        assertEquals(2, call("different/type/comment/list", "commentType", "1", "objId", "1002")
                .getAsJsonArray("data").get(0).getAsJsonObject().get("star").getAsInt());
    }

    /** The order's page opens a chat with its shop, where a message sent shows. */
    @Test
    public void orderPageChatsWithTheShop() throws Exception {
        MainActivityV2 main = StartActivityV2Test.openMain();
        receivedOrderRow(main);
        // Tapping the goods name in the order's row opens the order's page.
        StartActivityV2Test.tap(main.getWindow().getDecorView(), "生榨米粉");
        OrderActivityV2 detail = open(OrderActivityV2.class, StartActivityV2Test.next(main, 3000));
        StartActivityV2Test.shown(detail.getWindow().getDecorView(), R.id.tv_hx_chart_shop).performClick();
        TXChatActicity chat = open(TXChatActicity.class, StartActivityV2Test.next(detail, 3000));
        ChatLayout layout = (ChatLayout) chat.findViewById(R.id.activity_chat_chatlayout);
        layout.getInputLayout().getInputText().setText("几点送到？");
        StartActivityV2Test.tap(chat.getWindow().getDecorView(), "Send");
        StartActivityV2Test.run(500);
        // The chat must show the shop's name and the sent message prefixed with the sender's phone
        // number.
        assertTrue(StartActivityV2Test.texts(chat).containsAll(Arrays.asList("老友粉店", "13900000001: 几点送到？")));
    }

    /**
     * The older order status page's map, while an order is delivered: each courier poll redraws the address, shop
     * and courier, and the map keeps one marker of each.
     */
    @Test
    public void courierPollsKeepOneMarkerEach() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        OrderStatusListBaseFragment status = new OrderStatusListBaseFragment("1", 13);
        // commitNow attaches the fragment at once, so its map exists before the fields are set.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, status).commitNow();
        // The stand-in server keeps no courier position, so the places are set and each redraw is called as a poll
        // that succeeds calls it.
        String[] at = {"userLat", "22.8200", "userLng", "108.3700", "shopLat", "22.8201", "shopLng", "108.3701",
                "postLat", "22.8202", "postLng", "108.3702"};
        // Six Double fields are set from name/value pairs; each name must match a field of the
        // fragment exactly.
        for (int i = 0; i < at.length; i += 2) {
            ReflectionHelpers.setField(status, at[i], Double.valueOf(at[i + 1]));
        }
        for (int poll = 0; poll < 3; poll++) {
            // Three calls of initData(true) act as three successful polls on the same map.
            ReflectionHelpers.callInstanceMethod(status, "initData", ReflectionHelpers.ClassParameter.from(boolean.class, true));
        }
        AMap map = ReflectionHelpers.getField(status, "aMap");
        // Three markers after three redraws means each redraw replaces the address, shop and
        // courier markers instead of adding more.
        assertEquals(3, map.getMapScreenMarkers().size());
    }

    /** The person leaves that page while a courier poll is on its way; the late answer is dropped, nothing fails. */
    @Test
    public void courierAnswerAfterLeavingIsDropped() throws Exception {
        // The controller is kept so the host's lifecycle can be ended while a request is pending.
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        OrderStatusListBaseFragment status = new OrderStatusListBaseFragment("1", 13);
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, status).commitNow();
        StartActivityV2Test.run(1000);
        ReflectionHelpers.setField(status, "postmanUsername", "13900000002");
        // A courier username must be set before the poll starts; the poll is then left pending.
        ReflectionHelpers.callInstanceMethod(status, "getPostLocation", ReflectionHelpers.ClassParameter.from(boolean.class, true));
        // The host is destroyed before the answer can arrive.
        host.pause().stop().destroy();
        // Any failure while handling the late answer would surface during this wait; afterwards
        // the fragment must no longer have an activity.
        StartActivityV2Test.run(2000);
        assertTrue(status.getActivity() == null);
    }
}
