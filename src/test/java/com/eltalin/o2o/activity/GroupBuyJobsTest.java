package com.eltalin.o2o.activity;

import static com.eltalin.o2o.activity.StartActivityV2Test.follow;
import static com.eltalin.o2o.activity.StartActivityV2Test.run;
import static com.eltalin.o2o.activity.StartActivityV2Test.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.eltalin.baidushenghuo.utils.SharePreferenceMethodUtils;
import com.eltalin.o2o.activity.common.LoginActivityV2;
import com.eltalin.o2o.activity.group.GroupBuyingActivity;
import com.eltalin.o2o.activity.group.GroupGoodsActivity;
import com.eltalin.o2o.activity.group.GroupOrderActivity;
import com.eltalin.o2o.activity.group.GroupShopInfoActivity;
import com.eltalin.o2o.activity.group.GroupSubmitActivity;
import com.eltalin.o2o.activity.pay.PayActivityV2;
import com.eltalin.o2o.utils.ShopTypeLinkUtils;
import com.melladex.yunsong.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import standin.o2o.O2OServer;

/** Group-buy: from the launcher against the O2O stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class GroupBuyJobsTest {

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
     * The group-buy list (the home's 团购 link) lists only the shops with deals, with their deal; it leads to a shop
     * whose page lists its deal and voucher; the deal opens with its price and a count of 1; bought (logging in) and paid from the
     * balance, the deal's page, opened from its row on the order tab, shows its voucher number and offers no Cancel.
     */
    @Test
    public void groupShopListsItsDeals() throws Exception {
        MainActivityV2 main = StartActivityV2Test.openMain();
        ShopTypeLinkUtils.gotoGroup(main, "");
        GroupBuyingActivity buying = follow(main, GroupBuyingActivity.class);
        View list = buying.findViewById(R.id.lv_recommend);
        assertNotNull(StartActivityV2Test.waitText(list, "水果拼盘双人套餐", 10000));
        assertFalse(StartActivityV2Test.texts(list).contains("老友粉店"));
        tap(list, "鲜果园");
        GroupShopInfoActivity shop = follow(buying, GroupShopInfoActivity.class);
        assertNotNull(StartActivityV2Test.waitText(shop.getWindow().getDecorView(), "50元代金券", 3000));
        tap(shop.getWindow().getDecorView(), "水果拼盘双人套餐");
        GroupGoodsActivity deal = follow(shop, GroupGoodsActivity.class);
        assertNotNull(StartActivityV2Test.waitText(deal.getWindow().getDecorView(), "¥29.9", 3000));

        deal.findViewById(R.id.btn_buy).performClick();
        GroupSubmitActivity submit = follow(deal, GroupSubmitActivity.class);
        assertEquals("1", ((TextView) submit.findViewById(R.id.tv_count)).getText().toString());
        submit.findViewById(R.id.tv_buy).performClick();
        StartActivityV2Test.logInOn(follow(submit, LoginActivityV2.class), "13900000001", "123456");
        submit.findViewById(R.id.tv_buy).performClick();
        PayActivityV2 pay = follow(submit, PayActivityV2.class);
        run(1500);
        pay.findViewById(R.id.ll_balance).performClick();
        pay.findViewById(com.eltalin.common.R.id.btn_ok).performClick();
        run(2000);
        String orderNo = pay.getIntent().getStringExtra("orderNo");
        main.findViewById(R.id.rb_order).performClick();
        tap(main.fragments.get(1).getView(), "水果拼盘双人套餐");
        GroupOrderActivity order = follow(main, GroupOrderActivity.class);
        assertNotNull(StartActivityV2Test.waitText(order.getWindow().getDecorView(), "Coupon No." + orderNo, 3000));
        assertNull("a paid deal's page offers no Cancel", StartActivityV2Test.shown(order.getWindow().getDecorView(), R.id.tv_cancel));
    }

    /** Leaving an MT-style group shop before its page has answered closes it quietly. */
    @Test
    public void leavingAGroupShopBeforeItLoads() throws Exception {
        SharePreferenceMethodUtils.putIsMTStyle("1");
        Intent intent = new Intent().putExtra(GroupShopInfoActivity.EXTRA_CODE.S_SHOPID, "3");
        Robolectric.buildActivity(GroupShopInfoActivity.class, intent).create().start().destroy();
        run(3000);
    }

    /** Leaving a deal's page before its details have answered closes it quietly, in the default style. */
    @Test
    public void leavingADealBeforeItLoads() throws Exception {
        leaveDealBeforeItLoads("0");
    }

    /** The same in the MT style. */
    @Test
    public void leavingAnMTDealBeforeItLoads() throws Exception {
        leaveDealBeforeItLoads("1");
    }

    /** Buy tapped on a deal's page before its details have answered opens no order form, in either style. */
    @Test
    public void buyingADealBeforeItLoadsOpensNothing() throws Exception {
        for (String isMTStyle : new String[] {"0", "1"}) {
            SharePreferenceMethodUtils.putIsMTStyle(isMTStyle);
            Intent intent = new Intent().putExtra(GroupGoodsActivity.EXTRA_CODE.S_SHOPID, "3")
                    .putExtra(GroupGoodsActivity.EXTRA_CODE.S_GOODSID, "9001");
            GroupGoodsActivity deal;
            synchronized (server.store()) { // the server answers only after the tap
                deal = Robolectric.buildActivity(GroupGoodsActivity.class, intent).setup().get();
                deal.findViewById(R.id.btn_buy).performClick();
            }
            assertNull("style " + isMTStyle, StartActivityV2Test.next(deal, 1000));
        }
    }

    /** Leaving a group shop right after tapping a voucher's buy button, before the voucher has answered, is no crash. */
    @Test
    public void leavingAShopBeforeAVoucherLoads() throws Exception {
        SharePreferenceMethodUtils.putIsMTStyle("0");
        Intent intent = new Intent().putExtra(GroupShopInfoActivity.EXTRA_CODE.S_SHOPID, "3");
        ActivityController<GroupShopInfoActivity> shop = Robolectric.buildActivity(GroupShopInfoActivity.class, intent).setup();
        View page = shop.get().getWindow().getDecorView();
        assertNotNull(StartActivityV2Test.waitText(page, "50元代金券", 3000));
        synchronized (server.store()) { // the server answers only once the page is gone
            StartActivityV2Test.shown(page, R.id.item_group_voucher_tv_qg).performClick();
            shop.pause().stop().destroy();
        }
        run(3000);
    }

    /** Leaving a group shop before it loads, in the default style: its comments answer once the page is gone. */
    @Test
    public void leavingAShopBeforeItLoads() throws Exception {
        SharePreferenceMethodUtils.putIsMTStyle("0");
        Intent intent = new Intent().putExtra(GroupShopInfoActivity.EXTRA_CODE.S_SHOPID, "3");
        synchronized (server.store()) { // the server answers only once the page is gone
            Robolectric.buildActivity(GroupShopInfoActivity.class, intent).setup().pause().stop().destroy();
        }
        run(3000);
    }

    private void leaveDealBeforeItLoads(String isMTStyle) throws Exception {
        SharePreferenceMethodUtils.putIsMTStyle(isMTStyle);
        Intent intent = new Intent().putExtra(GroupGoodsActivity.EXTRA_CODE.S_SHOPID, "3")
                .putExtra(GroupGoodsActivity.EXTRA_CODE.S_GOODSID, "9001");
        synchronized (server.store()) { // the server answers only once the page is gone
            Robolectric.buildActivity(GroupGoodsActivity.class, intent).create().start().destroy();
        }
        run(3000);
    }
}
