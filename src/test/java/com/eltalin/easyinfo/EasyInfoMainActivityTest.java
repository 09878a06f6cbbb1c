package com.eltalin.easyinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eltalin.easyinfo.activity.EasyInfoMainActivity;
import com.eltalin.o2o.utils.EasyInfoUtils;
import com.melladex.yunsong.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.o2o.O2OServer;

@RunWith(RobolectricTestRunner.class)
public class EasyInfoMainActivityTest {

    private O2OServer server;

    @Before
    public void setUp() throws Exception {
        server = O2OServer.start(0);
        System.setProperty("standin.server", server.url());
    }

    @After
    public void tearDown() {
        System.clearProperty("standin.server");
        server.stop();
    }

    /**
     * The O2O home's "convenience info" entry opens the classified-info screen with the user's
     * region: it shows its three tabs, the home page with its title bar hidden, and the posts of
     * that city from the server.
     */
    @Test
    public void opensFromO2OEntryWithTabsAndCityPosts() throws Exception {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        EasyInfoUtils.gotoEasyInfo(home, "token-1", "Tester", "广西壮族自治区", "", "13900000001",
                "柳州市", "城中区", "0");
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(EasyInfoMainActivity.class.getName(), intent.getComponent().getClassName());

        EasyInfoMainActivity main = Robolectric.buildActivity(EasyInfoMainActivity.class, intent).setup().get();
        // The region came with the intent, so no region picker is opened on top.
        assertNull(shadowOf(main).getNextStartedActivity());

        ViewGroup tabs = main.findViewById(R.id.view_easytab_container);
        assertEquals(3, tabs.getChildCount());
        ViewPager pager = main.findViewById(R.id.activity_easyinfo_main_vp_container);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(View.GONE, main.findViewById(R.id.layout_head).getVisibility());
        assertEquals("广西壮族自治区柳州市城中区",
                ((TextView) main.findViewById(R.id.fragment_easyinfohome_location)).getText().toString());

        RecyclerView list = main.findViewById(R.id.fragment_easyinfohome_rv);
        TextView title = null;
        for (int i = 0; i < 100 && title == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            title = findTitle(list);
            if (title == null) {
                Thread.sleep(50);
            }
        }
        assertNotNull("a post of the city is listed", title);
        assertEquals("招聘送餐员", title.getText().toString());

        // The "mine" tab shows the title bar with its own title.
        tabs.getChildAt(2).performClick();
        assertEquals(2, pager.getCurrentItem());
        assertEquals(View.VISIBLE, main.findViewById(R.id.layout_head).getVisibility());
        assertEquals(main.getString(R.string.easyinfo_main_title_mine),
                ((TextView) main.findViewById(R.id.tv_main_title)).getText().toString());
        assertTrue(main.findViewById(R.id.easyinfo_fragment_mine_item_minefabu).isShown());
    }

    private static TextView findTitle(RecyclerView list) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i).findViewById(R.id.easyinfo_item_information_tv_title);
            if (row != null && ((TextView) row).getText().length() > 0) {
                return (TextView) row;
            }
        }
        return null;
    }
}
