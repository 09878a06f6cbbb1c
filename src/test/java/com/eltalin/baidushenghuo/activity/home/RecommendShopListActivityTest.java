/*
 * Starts RecommendShopListActivity as a home entry would, against a local O2OServer that
 * StartActivityV2Test's helpers start and stop around each test. It checks the title, the shops
 * loaded for the stored city and shop type, and their distance text. The city is read from
 * SharePreferenceUtils, so it is written before the activity is built. The list fills
 * asynchronously, so the test polls the adapter, then measures and lays out the RecyclerView by
 * hand so that its rows exist as child views whose texts can be collected.
 */
package com.eltalin.baidushenghuo.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eltalin.baidushenghuo.utils.SharePreferenceUtils;
import com.eltalin.o2o.activity.StartActivityV2Test;
import com.melladex.yunsong.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import standin.o2o.O2OServer;

@RunWith(RobolectricTestRunner.class)
public class RecommendShopListActivityTest {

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
     * A home entry linking to recommended shops opens the list with its title and the city's shops of that type,
     * each with the server's distance while no location is stored.
     */
    @Test
    public void recommendedShopsOpenFromHomeEntry() throws Exception {
        SharePreferenceUtils prefs = new SharePreferenceUtils(RuntimeEnvironment.getApplication());
        // Stored before setup so the value is already in preferences when the activity starts.
        prefs.putString("userSelectedCity", "南宁市");
        // As JumpUtil.doLink starts it for a "recommended shops" entry of shop type 1.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RecommendShopListActivity.class);
        intent.putExtra("title", "推荐美食");
        intent.putExtra("typeId", "1");
        intent.putExtra("imageurl", "");
        intent.putExtra("pageBackImageUrl", "");
        intent.putExtra("pageBackColor", "#FFFFFF");

        RecommendShopListActivity activity = Robolectric.buildActivity(RecommendShopListActivity.class, intent).setup().get();
        assertEquals("推荐美食", ((TextView) activity.findViewById(R.id.tv_main_title)).getText().toString());

        RecyclerView list = (RecyclerView) activity.findViewById(R.id.rv_recommend_shop);
        // Polls up to 100 × 50 ms, idling the main looper so the response callback can fill the
        // adapter. It stops as soon as two items are present.
        for (int i = 0; i < 100 && list.getAdapter().getItemCount() < 2; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        // the head row and the one shop of type 1 in the city
        assertEquals(2, list.getAdapter().getItemCount());
        // Under Robolectric a RecyclerView creates no child views until it is measured and laid
        // out, and collectTexts would then find nothing.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        List<String> texts = new ArrayList<>();
        collectTexts(list, texts);
        assertTrue(texts.toString(), texts.contains("老友粉店"));
        // With no location stored, the row shows the server's distance, which formats here as "0m"
        // after a " | " separator.
        assertTrue(texts.toString(), texts.toString().contains(" | 0m"));
    }

    /**
     * Walks the view tree depth first and collects each TextView's text. A TextView subclass such
     * as a Button is read but not descended into, and views that are neither TextView nor
     * ViewGroup are skipped.
     */
    private static void collectTexts(View view, List<String> texts) {
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
