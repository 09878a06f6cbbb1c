/*
 * Drives the order list adapters and the order status and detail fragments against a server
 * started afresh for each test. startServer logs in through the server's store, keeps the token in
 * shared preferences, adds an address and submits a one-goods order whose number every test then
 * uses. Pages are hosted alone in a bare activity, and StartActivityV2Test.run gives their
 * asynchronous answers time to arrive. Order state is moved on by calling store rules directly
 * (pay, finish), and pages see the change on a pull-down. Tests that leave a page early hold the
 * store's monitor across the tap and the destroy, so the answer comes only after the page is gone.
 */
package com.eltalin.o2o.fragment.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.eltalin.baidushenghuo.activity.order.fragment.ErrandsOrderDetailsFragment;
import com.eltalin.baidushenghuo.activity.order.fragment.OrderDetailsBaseFragment;
import com.eltalin.baidushenghuo.activity.order.fragment.OrderStatusFragment;
import com.eltalin.baidushenghuo.activity.order.fragment.OrderStatusListBaseFragment;
import com.eltalin.baidushenghuo.adapter.OrderListAdapter;
import com.eltalin.baidushenghuo.bean.OrderListBean;
import com.eltalin.baidushenghuo.fragment.OrderDetailsFragment;
import com.eltalin.baidushenghuo.utils.SharePreferenceMethodUtils;
import com.eltalin.o2o.activity.StartActivityV2Test;
import com.eltalin.o2o.adapter.MergeOrderListAdapter;
import com.eltalin.o2o.adapter.order.OrderListAdapterV2;
import com.eltalin.o2o.fragment.MergeOrderListFragment;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.melladex.yunsong.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import standin.o2o.O2OServer;

/** The order tab's list and an order's detail page, hosted on their own, with a delivery order the person placed. */
@RunWith(RobolectricTestRunner.class)
public class OrderPagesTest {

    /**
     * Set in startServer and stopped in stopServer, so no server or stored order carries over from
     * one test to the next.
     */
    private O2OServer server;
    /**
     * Number of the order submitted in startServer; tests pass it to page constructors or look for
     * it among a row's texts.
     */
    private String orderNo;

    @Before
    public void startServer() throws Exception {
        server = StartActivityV2Test.serve();
        // The token must be stored before the next calls, because call puts the stored token into
        // every form it sends.
        SharePreferenceMethodUtils.putAccessToken(call("user/login/byPassword", "username", "13900000001", "password", "123456")
                .getAsJsonObject("info").get("token").getAsString());
        // The new address's id is the deliveryId of the order below; the three-goods test later
        // reads it back as the first entry of the address list.
        String address = call("user/address/add", "buyer", "小李", "telephone", "13900000001", "province", "广西壮族自治区",
                "city", "南宁市", "county", "青秀区", "address", "民族大道 100 号", "lat", "22.82", "lng", "108.37")
                .getAsJsonObject("info").get("id").getAsString();
        // One line of goods 1002 with count 2; the order starts unpaid, which is why the detail
        // pages first offer cancel.
        orderNo = call("order/submit/v2", "shopId", "1", "deliveryId", address,
                "goodsInfoJson", "[{\"goodsId\":1002,\"totalCount\":2}]").getAsJsonObject("info").get("orderNo").getAsString();
    }

    @After
    public void stopServer() throws InterruptedException {
        StartActivityV2Test.stop(server);
    }

    /**
     * Builds a form from alternating key/value arguments and runs the named rule on the server's
     * store object; an odd number of arguments fails with an index out of bounds, and no files are
     * sent.
     */
    private JsonObject call(String rule, String... fields) {
        Map<String, String> form = new HashMap<String, String>();
        // Put first, so a "token" pair among the fields would replace the stored token.
        form.put("token", SharePreferenceMethodUtils.getAccessToken());
        for (int i = 0; i < fields.length; i += 2) {
            form.put(fields[i], fields[i + 1]);
        }
        return server.store().call(rule, form, Collections.<String, byte[]>emptyMap());
    }

    /**
     * Adds the page to a freshly set-up activity; setup() leaves the activity resumed and
     * commitNow makes the page's view exist on return, and the controller is handed back so a test
     * can pause, stop and destroy the host.
     */
    private static ActivityController<AppCompatActivity> host(Fragment page) {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        FrameLayout box = new FrameLayout(controller.get());
        // The box needs this id because the page is added into fl_fragment_container.
        box.setId(R.id.fl_fragment_container);
        controller.get().setContentView(box);
        controller.get().getSupportFragmentManager().beginTransaction().add(R.id.fl_fragment_container, page).commitNow();
        return controller;
    }

    /** An order of three goods: each order list shows its first goods' count beside it, and "......" for the rest. */
    @Test
    public void threeGoodsOrderRowKeepsTheFirstGoodsCount() throws Exception {
        String address = call("user/address/list").getAsJsonArray("data").get(0).getAsJsonObject().get("id").getAsString();
        // Three lines in one order, the first of count 2; the third names a specs id as well.
        call("order/submit/v2", "shopId", "1", "deliveryId", address, "goodsInfoJson", "[{\"goodsId\":1002,\"totalCount\":2},"
                + "{\"goodsId\":1003,\"totalCount\":1},{\"goodsId\":1001,\"goodsSpecsId\":10011,\"totalCount\":1}]");
        // The new order is expected first in order/list; the size check of three fails if the
        // older one-goods order comes first instead.
        OrderListBean.DataBean order = new Gson().fromJson(call("order/list").toString(), OrderListBean.class).getData().get(0);
        assertEquals(3, order.getGoods().size());
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        RecyclerView merged = new RecyclerView(activity);
        merged.setLayoutManager(new LinearLayoutManager(activity));
        // The merged list's row only exists after a layout pass, which the short run below allows,
        // so that findViewHolderForAdapterPosition(0) is not null.
        merged.setAdapter(new MergeOrderListAdapter(Collections.singletonList(order)));
        activity.setContentView(merged);
        StartActivityV2Test.run(100);
        // Rows from the two ListView-style adapters, made on demand, and from the RecyclerView, so
        // all three bindings are checked with the same assertions.
        View[] rows = {new OrderListAdapter(activity, Collections.singletonList(order)).getView(0, null, merged),
                new OrderListAdapterV2(activity, Collections.singletonList(order)).getView(0, null, merged),
                merged.findViewHolderForAdapterPosition(0).itemView};
        for (View row : rows) {
            assertEquals("......", ((TextView) row.findViewById(R.id.tv_commodity_name3)).getText().toString());
            // The first goods' count 2 is shown as "x2" even though the order holds more lines.
            assertEquals("x2", ((TextView) row.findViewById(R.id.tv_count)).getText().toString());
        }
    }

    /** The order list's view made again while the page lives on (detached and attached back) still lists the order. */
    @Test
    public void recreatedOrderListShowsTheOrder() throws Exception {
        MergeOrderListFragment list = new MergeOrderListFragment();
        AppCompatActivity activity = host(list).get();
        StartActivityV2Test.run(2000);
        // Detaching destroys the page's view while the fragment instance lives on; attaching
        // builds a new view, whose list must be filled again.
        activity.getSupportFragmentManager().beginTransaction().detach(list).commitNow();
        activity.getSupportFragmentManager().beginTransaction().attach(list).commitNow();
        StartActivityV2Test.run(2000);
        RecyclerView orders = (RecyclerView) list.getView().findViewById(R.id.fragment_mergeorderlist_rv);
        assertNotNull("the new list has an adapter", orders.getAdapter());
        boolean listed = false;
        // Each position is scrolled to before being looked up, since only bound rows have a
        // holder; the loop stops at the first row whose texts hold orderNo.
        for (int i = 0; i < orders.getAdapter().getItemCount() && !listed; i++) {
            orders.scrollToPosition(i);
            StartActivityV2Test.run(100);
            RecyclerView.ViewHolder row = orders.findViewHolderForAdapterPosition(i);
            listed = row != null && StartActivityV2Test.texts(row.itemView).contains(orderNo);
        }
        assertTrue("the recreated list shows " + orderNo, listed);
    }

    /** The person leaves the order's detail page before its answer comes; the late answer is dropped, nothing fails. */
    @Test
    public void detailAnswerAfterLeavingIsDropped() throws Exception {
        OrderDetailsFragmentV2 detail = new OrderDetailsFragmentV2(orderNo);
        // The page is destroyed at once, before its load can answer; the wait that follows lets
        // the late answer arrive, and the test passes when nothing throws.
        host(detail).pause().stop().destroy();
        StartActivityV2Test.run(2000);
        assertTrue(detail.getActivity() == null);
    }

    /** The person leaves the order's status page (either older one) before its answers come; they are dropped too. */
    @Test
    public void statusAnswersAfterLeavingAreDropped() throws Exception {
        // Type 1 for both older status pages, built for the same order.
        Fragment[] pages = {new OrderStatusFragment(orderNo, 1), new OrderStatusListBaseFragment(orderNo, 1)};
        for (Fragment page : pages) {
            host(page).pause().stop().destroy();
        }
        StartActivityV2Test.run(2000);
        assertTrue(pages[0].getActivity() == null && pages[1].getActivity() == null);
    }

    /** The person cancels the unpaid order on each detail page and leaves before the answer comes; it is dropped. */
    @Test
    public void cancelAnswerAfterLeavingIsDropped() throws Exception {
        leaveBeforeTheAnswer(R.id.tv_cancel, new OrderDetailsBaseFragment(orderNo), new OrderDetailsFragmentV2(orderNo),
                new OrderDetailsPaotuiFragmentV2(orderNo), new ErrandsOrderDetailsFragment(orderNo));
    }

    /** On the received order's errand pages the person taps the courier's heart and leaves before the answer comes. */
    @Test
    public void courierFavouriteAnswerAfterLeavingIsDropped() throws Exception {
        // Paid and finished through the store, the order is received, which the courier's heart
        // button on the errand pages needs.
        call("order/pay/byWallet", "orderNo", orderNo);
        call("order/user/finish", "orderNo", orderNo);
        leaveBeforeTheAnswer(R.id.iv_postman_shoucang, new OrderDetailsPaotuiFragmentV2(orderNo), new ErrandsOrderDetailsFragment(orderNo));
    }

    /**
     * For each page in turn: host it, let it load, then inside the store's monitor tap the button
     * and destroy the host, so the request sent by the tap is answered only after the page has
     * left its activity.
     */
    private void leaveBeforeTheAnswer(int button, Fragment... pages) throws InterruptedException {
        for (Fragment page : pages) {
            ActivityController<AppCompatActivity> host = host(page);
            StartActivityV2Test.run(2000);
            synchronized (server.store()) { // the server answers only once the page is gone
                page.getView().findViewById(button).performClick();
                host.pause().stop().destroy();
            }
            StartActivityV2Test.run(2000);
            assertTrue(page.getActivity() == null);
        }
    }

    /**
     * The unpaid order's detail pages offer cancel; paid meanwhile and pulled down, they offer a refund and no cancel;
     * received and pulled down again, the older and V2 pages show the courier's block.
     */
    @Test
    public void detailPagesFollowTheOrder() throws Exception {
        // All four pages are hosted at once, each in its own activity, and one wait covers all
        // their loads.
        Fragment[] pages = {new OrderDetailsBaseFragment(orderNo), new OrderDetailsFragmentV2(orderNo),
                new OrderDetailsPaotuiFragmentV2(orderNo), new ErrandsOrderDetailsFragment(orderNo)};
        for (Fragment page : pages) {
            host(page);
        }
        StartActivityV2Test.run(2000);
        for (Fragment page : pages) {
            assertTrue(page + " offers cancel", page.getView().findViewById(R.id.tv_cancel).isShown());
        }
        call("order/pay/byWallet", "orderNo", orderNo);
        pullDown(pages);
        for (Fragment page : pages) {
            assertTrue(page + " offers a refund", page.getView().findViewById(R.id.tv_refund).isShown());
            assertFalse(page + " offers no cancel", page.getView().findViewById(R.id.tv_cancel).isShown());
        }
        call("order/user/finish", "orderNo", orderNo);
        // Only the first two pages are pulled down again, and only they are checked for the
        // courier's block.
        pullDown(pages[0], pages[1]);
        for (int i = 0; i < 2; i++) {
            assertTrue(pages[i] + " shows the courier", pages[i].getView().findViewById(R.id.ll_post).isShown());
        }
    }

    /**
     * Runs each page's refresh by fetching the SwipeRefreshLayout's private "mListener" field and
     * calling onRefresh, as a pull gesture would, then waits once for all answers.
     */
    private static void pullDown(Fragment... pages) throws InterruptedException {
        for (Fragment page : pages) {
            SwipeRefreshLayout pull = (SwipeRefreshLayout) page.getView().findViewById(R.id.sr_manage);
            ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(pull, "mListener").onRefresh();
        }
        StartActivityV2Test.run(2000);
    }

    /** Each status and detail page of the unpaid order, made again by the system (as on a rotation), shows what it showed. */
    @Test
    public void recreatedPagesKeepTheOrder() throws Exception {
        // Eight pages, every one built with the unpaid order's number.
        Fragment[] pages = {new OrderStatusFragment(orderNo, 1), new OrderStatusListBaseFragment(orderNo, 1),
                new OrderStatusListFragmentV2(orderNo, 1), new OrderDetailsBaseFragment(orderNo), new OrderDetailsFragmentV2(orderNo),
                new OrderDetailsPaotuiFragmentV2(orderNo), new ErrandsOrderDetailsFragment(orderNo), new OrderDetailsFragment(orderNo)};
        for (Fragment page : pages) {
            // The page goes into android.R.id.content, which the recreated activity has as well;
            // the hand-made fl_fragment_container box would be missing after recreate.
            ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
            controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
            StartActivityV2Test.run(2000);
            // Texts shown before the recreation, compared with the new instance's texts
            // afterwards.
            List<String> shown = StartActivityV2Test.texts(page.getView());
            // Destroys the activity and builds a new one; its fragment manager makes a new page
            // instance from the saved state.
            controller.recreate();
            StartActivityV2Test.run(2000);
            // The only fragment added, so index 0 is the restored page.
            Fragment again = controller.get().getSupportFragmentManager().getFragments().get(0);
            assertTrue(again != page);
            assertEquals(page.toString(), shown, StartActivityV2Test.texts(again.getView()));
        }
    }
}
