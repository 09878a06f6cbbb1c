package com.eltalin.o2o.fragment.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.widget.FrameLayout;

import com.eltalin.baidushenghuo.utils.SharePreferenceMethodUtils;
import com.eltalin.o2o.activity.StartActivityV2Test;
import com.eltalin.o2o.fragment.mine.MainMineFragment;
import com.eltalin.o2o.utils.StyleUtils;
import com.melladex.yunsong.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import standin.o2o.O2OServer;

@RunWith(RobolectricTestRunner.class)
public class MainOrderFragmentTest {

    private O2OServer server;

    @Before
    public void startServer() throws Exception {
        server = StartActivityV2Test.serve();
    }

    @After
    public void stopServer() throws InterruptedException {
        StartActivityV2Test.stop(server);
        forgetStyles();
    }

    /** The style lookup asks the server again (StyleUtils keeps its answer for the process). */
    private static void forgetStyles() {
        ReflectionHelpers.setStaticField(StyleUtils.class, "StyleDatas", null);
        ReflectionHelpers.setStaticField(StyleUtils.class, "StyleMap", null);
    }

    /** The order tab shows the MeiTuan order pages when the user switched to the MeiTuan style. */
    @Test
    public void meiTuanSwitchShowsMeiTuanOrders() {
        SharePreferenceMethodUtils.putIsMTStyle("1");
        assertEquals(MeiTuanOrderFragment.class, orderPage().getClass());
    }

    /** Without the switch the order tab is the app's own order list. */
    @Test
    public void otherwiseTheOrderList() {
        SharePreferenceMethodUtils.putIsMTStyle("0");
        Fragment page = orderPage();
        assertTrue(page instanceof com.eltalin.o2o.fragment.MergeOrderListFragment
                || page instanceof com.eltalin.o2o.fragment.OrderListFragmentV2);
    }

    /**
     * The style lookup answering while the app is in the background, or after the tab is gone, is no crash; back in
     * the foreground the tab shows its order list.
     */
    @Test
    public void styleAnsweringLate() throws Exception {
        assertNotNull(pageAfterLateStyle(new MainOrderFragment(), new MainOrderFragment()));
    }

    /** The same for the "mine" tab, which picks its page the same way. */
    @Test
    public void mineStyleAnsweringLate() throws Exception {
        assertNotNull(pageAfterLateStyle(new MainMineFragment(), new MainMineFragment()));
    }

    private Fragment pageAfterLateStyle(Fragment tab, Fragment gone) throws Exception {
        SharePreferenceMethodUtils.putHasStyleManage("1");
        forgetStyles();
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        AppCompatActivity host = controller.get();
        FrameLayout box = new FrameLayout(host);
        box.setId(R.id.fl_fragment_container);
        host.setContentView(box);
        synchronized (server.store()) { // the server answers only once the app is in the background
            host.getSupportFragmentManager().beginTransaction().add(R.id.fl_fragment_container, tab).add(gone, "gone").commitNow();
            host.getSupportFragmentManager().beginTransaction().remove(gone).commitNow();
            controller.pause().stop();
        }
        StartActivityV2Test.run(3000);
        controller.start().resume();
        return tab.getChildFragmentManager().findFragmentById(R.id.fl_fragment_container);
    }

    private Fragment orderPage() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FrameLayout box = new FrameLayout(host);
        box.setId(R.id.fl_fragment_container);
        host.setContentView(box);
        MainOrderFragment tab = new MainOrderFragment();
        host.getSupportFragmentManager().beginTransaction().add(R.id.fl_fragment_container, tab).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return tab.getChildFragmentManager().findFragmentById(R.id.fl_fragment_container);
    }
}
