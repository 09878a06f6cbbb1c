/*
 * Checks that the category tab stores a cart change under the shop it came with. The test starts
 * the local server, sets the location shop and an empty shop info, adds the fragment to a plain
 * AppCompatActivity and waits for its loading. It then posts a cart event on EventBus and reads
 * the cart table through SysDBUtils. Teardown runs in order: the activity is destroyed, then the
 * shared shop info is cleared and the server stopped.
 */
package com.eltalin.o2o.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.app.AppCompatActivity;
import android.widget.FrameLayout;

import com.eltalin.baidushenghuo.bean.ShopInfoBean;
import com.eltalin.baidushenghuo.o2o.shopCar.ShopCarBean;
import com.eltalin.baidushenghuo.utils.SharePreferenceMethodUtils;
import com.eltalin.baidushenghuo.utils.SysDBUtils;
import com.eltalin.common.bean.CommonEvent;
import com.eltalin.o2o.activity.StartActivityV2Test;
import com.eltalin.o2o.utils.EgglaDataUtils;
import com.melladex.yunsong.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import de.greenrobot.event.EventBus;
import standin.o2o.O2OServer;

/** The goods category tab of the home screen, for the shop of the user's location. */
@RunWith(RobolectricTestRunner.class)
public class EgglaClassFragmentTest {

    private O2OServer server;
    private ActivityController<AppCompatActivity> shown;

    @Before
    public void startServer() throws Exception {
        server = StartActivityV2Test.serve();
    }

    @After
    public void stopServer() throws InterruptedException {
        shown.destroy();
        // EgglaDataUtils holds the shop info statically, so it is reset for the tests that run
        // after this one.
        EgglaDataUtils.setShopInfoBean(null);
        StartActivityV2Test.stop(server);
    }

    /** A cart change made on another shop's page (event 101) is stored under that shop, not the tab's. */
    @Test
    public void cartChangeFromAnotherShopKeepsItsShop() throws InterruptedException {
        // The tab's own shop is 3, from the stored location shop id. The event below is for shop
        // 2, so a row under shop 3 would mean the event's shop had been replaced.
        SharePreferenceMethodUtils.putUserSelectLocationShopId("3");
        ShopInfoBean shop = new ShopInfoBean();
        // The shop info gets an empty InfoBean before the fragment starts, so the fragment has an
        // info object to read.
        shop.setInfo(new ShopInfoBean.InfoBean());
        EgglaDataUtils.setShopInfoBean(shop);
        shown = Robolectric.buildActivity(AppCompatActivity.class).setup();
        AppCompatActivity host = shown.get();
        FrameLayout box = new FrameLayout(host);
        box.setId(R.id.fl_fragment_container);
        host.setContentView(box);
        host.getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_fragment_container, new EgglaClassFragment()).commitNow();
        // Gives the fragment's requests to the local server 1000 ms to finish before the event is
        // posted.
        StartActivityV2Test.run(1000);

        ShopCarBean item = new ShopCarBean();
        item.setShopId(2L);
        item.setGoodsId(21L);
        item.setSpecsId(0L);
        item.setNumber(1);
        item.setUsername(SharePreferenceMethodUtils.getShareUserName());
        // Code 101 is the cart-change event under test. The row keeps shop 2 and the current user
        // name, so the lookups below match it.
        EventBus.getDefault().post(new CommonEvent(101, 1, item));

        String user = SharePreferenceMethodUtils.getShareUserName();
        assertEquals(1, SysDBUtils.getInstance().getDbGoodsList(2L, 21L, user).size());
        assertTrue(SysDBUtils.getInstance().getDbGoodsList(3L, 21L, user).isEmpty());
    }
}
