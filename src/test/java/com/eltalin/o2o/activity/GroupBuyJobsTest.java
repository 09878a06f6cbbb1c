package com.eltalin.o2o.activity;

import static com.eltalin.o2o.activity.StartActivityV2Test.follow;
import static com.eltalin.o2o.activity.StartActivityV2Test.run;
import static com.eltalin.o2o.activity.StartActivityV2Test.tap;
import static org.junit.Assert.assertNotNull;

import com.eltalin.o2o.activity.group.GroupBuyingActivity;
import com.eltalin.o2o.activity.group.GroupGoodsActivity;
import com.eltalin.o2o.activity.group.GroupShopInfoActivity;
import com.eltalin.o2o.utils.ShopTypeLinkUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.o2o.O2OServer;

/** J13 group-buy: from the launcher against the O2O stand-in server. */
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

    /** The group-buy list (the home's 团购 link) leads to a shop whose page lists its deal, which opens with its price. */
    @Test
    public void groupShopListsItsDeals() throws Exception {
        MainActivityV2 main = StartActivityV2Test.openMain();
        ShopTypeLinkUtils.gotoGroup(main, "");
        GroupBuyingActivity buying = follow(main, GroupBuyingActivity.class);
        tap(buying.getWindow().getDecorView(), "鲜果园");
        GroupShopInfoActivity shop = follow(buying, GroupShopInfoActivity.class);
        tap(shop.getWindow().getDecorView(), "水果拼盘双人套餐");
        GroupGoodsActivity deal = follow(shop, GroupGoodsActivity.class);
        assertNotNull(StartActivityV2Test.waitText(deal.getWindow().getDecorView(), "¥29.9", 3000));
    }
}
