/*
 * Checks the adapter of the more-shops list, binding rows one at a time through a helper. The
 * first shop shows its name, its score as text and one FlowLayout tag per showGameList entry. The
 * second shop has no showGameList, so its tag row is hidden.
 */
package com.eltalin.o2o.adapter;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.eltalin.common.widget.FlowLayout;
import com.eltalin.o2o.bean.ShopListBeanV2;
import com.google.gson.Gson;
import com.melladex.yunsong.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ShopMoreListAdapterTest {

    /** The shop list answer (/action/shop/withGame/list/v2) as the shop lists read it. */
    private static final String SHOPS = "{\"status\":1,\"data\":["
            + "{\"id\":5,\"shopName\":\"Noodle House\",\"score\":4.5,\"startFree\":20.0,\"monthOrderCount\":12,"
            + "\"showGameList\":[\"20-5\",\"New 3\"]},"
            + "{\"id\":6,\"shopName\":\"Tea Shop\",\"score\":4.0}]}";

    /**
     * Builds and binds a holder for one position with the application context behind the parent,
     * as a RecyclerView would, without laying out any list.
     */
    private BaseViewHolder bind(ShopMoreListAdapter adapter, int position) {
        BaseViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), adapter.getItemViewType(position));
        adapter.onBindViewHolder(holder, position);
        return holder;
    }

    /**
     * A shop row shows the shop's name and score and one tag per activity of the shop; a shop
     * without activities hides the tag row.
     */
    @Test
    public void rowShowsTheShopAndItsActivityTags() {
        Context context = RuntimeEnvironment.getApplication();
        ShopListBeanV2 bean = new Gson().fromJson(SHOPS, ShopListBeanV2.class);
        ShopMoreListAdapter adapter = new ShopMoreListAdapter(bean.getData(), context);

        BaseViewHolder first = bind(adapter, 0);
        // The name view's id comes from the common module's R and the other ids from the app's R,
        // so both are needed to reach the row's views.
        assertEquals("Noodle House", ((TextView) first.getView(com.eltalin.common.R.id.tv_name)).getText().toString());
        assertEquals("4.5", ((TextView) first.getView(R.id.tv_score)).getText().toString());
        FlowLayout tags = first.getView(R.id.fl_shophd);
        assertEquals(View.VISIBLE, tags.getVisibility());
        // Exactly one tag per showGameList entry, so two entries give two children and nothing
        // else is added to the layout.
        assertEquals(2, tags.getChildCount());
        // Tags keep the order of showGameList: child 0 holds its first entry and child 1 its
        // second.
        assertEquals("20-5", ((TextView) tags.getChildAt(0).findViewById(R.id.item_shophd_tv_name)).getText().toString());
        assertEquals("New 3", ((TextView) tags.getChildAt(1).findViewById(R.id.item_shophd_tv_name)).getText().toString());

        BaseViewHolder second = bind(adapter, 1);
        assertEquals("Tea Shop", ((TextView) second.getView(com.eltalin.common.R.id.tv_name)).getText().toString());
        // A missing showGameList gives GONE, not an empty row left visible.
        assertEquals(View.GONE, ((FlowLayout) second.getView(R.id.fl_shophd)).getVisibility());
    }
}
