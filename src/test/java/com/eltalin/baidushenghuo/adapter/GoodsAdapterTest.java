/*
 * Parses a shop's goods from fixed JSON with Gson, binds them into GoodsAdapter, and checks how
 * the sectioned list lays them out, how taps map to category and index, and how the add button
 * respects stock. setUp builds a fresh activity, goods list and adapter for each test and records
 * in added every cart row the adapter hands to its onCallBackListener. The adapter writes counts
 * back into the same GoodsBean objects it was given, which the stock test reads through goods.
 */
package com.eltalin.baidushenghuo.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.eltalin.baidushenghuo.R;
import com.eltalin.baidushenghuo.bean.GoodsBean;
import com.eltalin.baidushenghuo.o2o.shopCar.ShopCarBean;
import com.eltalin.baidushenghuo.o2o.shopCar.onCallBackListener;
import com.eltalin.baidushenghuo.views.PinnedHeaderListView;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GoodsAdapterTest {

    /** A shop's goods by category, as /action/shop/goods/list answers and the shop screen reads it. */
    private static final String GOODS = "{\"status\":1,\"data\":["
            + "{\"id\":1,\"name\":\"Drinks\",\"descs\":\"cold\",\"goodsList\":["
            + "{\"id\":11,\"name\":\"Tea\",\"price\":5.0,\"originalPrice\":5.0,\"sellCount\":3,\"stock\":2,\"checkStock\":1,"
            + "\"isMultiSpecs\":0,\"number\":0,\"canBuyType\":0,\"markId\":1,\"categoryId\":1,\"isZhekou\":0,\"packetPrice\":0.5},"
            + "{\"id\":12,\"name\":\"Cola\",\"price\":3.0,\"originalPrice\":4.0,\"sellCount\":0,\"stock\":0,\"checkStock\":1,"
            + "\"isMultiSpecs\":0,\"number\":0,\"canBuyType\":0,\"markId\":1,\"categoryId\":1,\"isZhekou\":0,\"packetPrice\":0.5}]},"
            + "{\"id\":2,\"name\":\"Rice\",\"descs\":\"hot\",\"goodsList\":["
            + "{\"id\":21,\"name\":\"Fried rice\",\"price\":12.0,\"originalPrice\":12.0,\"sellCount\":9,\"stock\":9,\"checkStock\":0,"
            + "\"isMultiSpecs\":0,\"number\":0,\"canBuyType\":0,\"markId\":1,\"categoryId\":1,\"isZhekou\":0,\"packetPrice\":0.5}]}]}";

    private Activity activity;
    private List<GoodsBean.DataBean> goods;
    private GoodsAdapter adapter;
    private final List<ShopCarBean> added = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        goods = new Gson().fromJson(GOODS, GoodsBean.class).getData();
        adapter = new GoodsAdapter(activity, goods, "user1", 7L, "Corner shop", 1, 0, 22.5, 113.9, "3", "20",
                1, 0L, 1.0, 0, 0d, 0);
        adapter.setCallBackListener(new onCallBackListener() {
            @Override
            public void updateProduct(ShopCarBean product, int type) {
                // Both updateProduct overloads record the row, so added counts every hand-off
                // whichever overload the adapter calls.
                added.add(product);
            }

            @Override
            public void updateProduct(ShopCarBean product, int type, boolean isXianGou) {
                added.add(product);
            }

            @Override
            public void delShop(Long shopId) {
            }
        });
    }

    /**
     * The shop screen's list shows each category as a header row followed by its goods; a tap on
     * a goods row reaches the screen's listener as category and index within it.
     */
    @Test
    public void categoriesAndGoodsBindIntoTheListAndAClickNamesSectionAndPosition() {
        PinnedHeaderListView list = new PinnedHeaderListView(activity);
        activity.setContentView(list);
        list.setAdapter(adapter);
        final int[] clicked = {-1, -1};
        list.setOnItemClickListener(new PinnedHeaderListView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int section, int position, long id) {
                clicked[0] = section;
                clicked[1] = position;
            }

            @Override
            public void onSectionClick(AdapterView<?> adapterView, View view, int section, long id) {
                clicked[0] = section;
                clicked[1] = -1;
            }
        });
        // An exact 4000 px height leaves room for all five rows, so getChildAt indices match
        // adapter positions.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);

        // Five flat positions: the Drinks header at 0, Tea at 1, Cola at 2, the Rice header at 3
        // and Fried rice at 4.
        assertEquals(5, list.getCount());
        assertEquals("Drinks", ((TextView) list.getChildAt(0).findViewById(R.id.textItem)).getText().toString());
        assertEquals("Tea", ((TextView) list.getChildAt(1).findViewById(R.id.tv_name)).getText().toString());
        assertEquals("Rice", ((TextView) list.getChildAt(3).findViewById(R.id.textItem)).getText().toString());
        assertEquals("Fried rice", ((TextView) list.getChildAt(4).findViewById(R.id.tv_name)).getText().toString());

        // Flat position 4 is the first goods of section 1, so the listener gets section 1 and
        // position 0.
        list.performItemClick(list.getChildAt(4), 4, list.getItemIdAtPosition(4));
        assertEquals(1, clicked[0]);
        assertEquals(0, clicked[1]);
        // Flat position 2 is Cola, the second goods of section 0.
        list.performItemClick(list.getChildAt(2), 2, list.getItemIdAtPosition(2));
        assertEquals(0, clicked[0]);
        assertEquals(1, clicked[1]);
    }

    /**
     * A goods that keeps stock can be added only up to its stock; each add hands the cart a row
     * with the new count; a goods out of stock shows sold out and no add button.
     */
    @Test
    public void addingStopsAtStockAndSoldOutGoodsCannotBeAdded() {
        PinnedHeaderListView list = new PinnedHeaderListView(activity);
        // getView binds Tea at flat position 1 directly, with no layout; the list serves only as
        // the parent.
        View tea = adapter.getView(1, null, list);
        View add = tea.findViewById(R.id.txt_add);
        add.performClick();
        add.performClick();
        // The third add would exceed Tea's stock of 2, so only two rows reach the listener.
        add.performClick();
        assertEquals(2, added.size());
        // Each row carries the count after its add, so the second row has number 2 and goods id
        // 11.
        assertEquals(2, added.get(1).getNumber());
        assertEquals(Long.valueOf(11), added.get(1).getGoodsId());
        assertEquals("2", ((TextView) tea.findViewById(R.id.txt_count)).getText().toString());
        // The count is also written into the parsed bean that the adapter binds from.
        assertEquals(2, (int) goods.get(0).getGoodsList().get(0).getNumber());

        View cola = adapter.getView(2, null, list);
        // Cola's stock of 0 under checkStock 1 shows the sold-out view and hides add. Its original
        // price of 4.0 differs from its price of 3.0, so the original-price view is shown and ends
        // with 4.0.
        assertEquals(View.VISIBLE, cola.findViewById(R.id.tv_finish).getVisibility());
        assertEquals(View.GONE, cola.findViewById(R.id.txt_add).getVisibility());
        assertEquals(View.VISIBLE, cola.findViewById(R.id.tv_original_price).getVisibility());
        assertTrue(((TextView) cola.findViewById(R.id.tv_original_price)).getText().toString().endsWith("4.0"));
    }
}
