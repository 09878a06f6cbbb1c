/*
 * Builds a ShopGoodsView on a plain AppCompatActivity, binds it to a new ShopCarView and
 * ShopCarDialog, and sets it to shop 1 before each test, with a server started first. Tests then
 * post events on the default EventBus or feed it shop info and check the local database or simply
 * that nothing throws. @After unregisters the view before destroying the activity.
 * EventBus.getDefault() lives for the whole process, so a view left registered would still receive
 * the next test's events.
 */
package com.eltalin.o2o.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.app.AppCompatActivity;

import com.eltalin.baidushenghuo.bean.ShopInfoBean;
import com.eltalin.baidushenghuo.o2o.shopCar.ShopCarBean;
import com.eltalin.baidushenghuo.utils.SharePreferenceMethodUtils;
import com.eltalin.baidushenghuo.utils.SysDBUtils;
import com.eltalin.common.bean.CommonEvent;
import com.eltalin.o2o.activity.StartActivityV2Test;
import com.eltalin.o2o.widget.dialog.ShopCarDialog;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;
import java.util.HashMap;

import de.greenrobot.event.EventBus;
import standin.o2o.O2OServer;

/** The goods list of a shop's page, with its cart bar. */
@RunWith(RobolectricTestRunner.class)
public class ShopGoodsViewTest {

    private O2OServer server;
    private ActivityController<AppCompatActivity> shown;
    private ShopGoodsView goods;

    @Before
    public void openShopOne() throws Exception {
        server = StartActivityV2Test.serve();
        shown = Robolectric.buildActivity(AppCompatActivity.class).setup();
        goods = new ShopGoodsView(shown.get());
        goods.bindView(new ShopCarView(shown.get()), new ShopCarDialog(shown.get()));
        // Shop id 1 is the page's shop; the cart test checks that items from another shop are not
        // filed under it.
        goods.setPreInfo(1L, 0.0, 1);
        // The one-second run lets work started by setPreInfo finish before a test acts on the
        // view.
        StartActivityV2Test.run(1000);
    }

    @After
    public void stopServer() throws InterruptedException {
        EventBus.getDefault().unregister(goods);
        shown.destroy();
        StartActivityV2Test.stop(server);
    }

    /** A cart change made on another shop's page (event 101) is stored under that shop, not this page's. */
    @Test
    public void cartChangeFromAnotherShopKeepsItsShop() {
        ShopCarBean item = new ShopCarBean();
        item.setShopId(2L);
        item.setGoodsId(21L);
        item.setSpecsId(0L);
        item.setNumber(1);
        item.setUsername(SharePreferenceMethodUtils.getShareUserName());
        // The event has code 101 and carries an item of shop 2, while the page is set to shop 1.
        // The assertions then read the local database under both shop ids for the same user.
        EventBus.getDefault().post(new CommonEvent(101, 1, item));

        String user = SharePreferenceMethodUtils.getShareUserName();
        // Exactly one row must exist under shop 2 and goods 21, so a duplicate insert fails as
        // well as a missing one.
        assertEquals(1, SysDBUtils.getInstance().getDbGoodsList(2L, 21L, user).size());
        assertTrue(SysDBUtils.getInstance().getDbGoodsList(1L, 21L, user).isEmpty());
    }

    /** A delivering shop whose free-delivery amount the server leaves out opens with its plain fee. */
    @Test
    public void shopWithoutFreeDeliveryAmountOpens() {
        // The shop info comes straight from the server's store and is parsed with Gson.
        // setFreeYunFeiMoney returns the info object, which lets the nulled info be passed on in
        // the same line. The test has no assertion: it passes as long as initShopInfo throws
        // nothing.
        JsonObject sent = server.store().call("shop/info", Collections.singletonMap("shopId", "1"), new HashMap<String, byte[]>());
        ShopInfoBean shop = new Gson().fromJson(sent, ShopInfoBean.class);
        goods.initShopInfo(shop.getInfo().setFreeYunFeiMoney(null));
    }
}
