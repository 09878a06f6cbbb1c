/*
 * Checks GoodsSpecsAdapter, whose rows hold one goods spec each with add and remove buttons. Each
 * accepted tap changes a count kept in the row, bounded by the spec's stock, and reports it to an
 * onCallSingleListener as a ShopCarBean plus a mode number. The fixture collects every report in
 * order, so a test can pick out the report of a given tap by index. Only isWork varies between
 * tests; the other constructor values stay fixed.
 */
package com.eltalin.baidushenghuo.o2o.shopCar;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.eltalin.baidushenghuo.R;
import com.eltalin.baidushenghuo.assistant.onCallSingleListener;
import com.eltalin.baidushenghuo.bean.SingleGoodsBean;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GoodsSpecsAdapterTest {

    /** The goods detail answer of /action/shop/goods/info as the goods screens read it. */
    private static final String GOODS_INFO = "{\"status\":1,\"info\":{\"id\":70,\"name\":\"Tea\",\"goodsSpecsList\":["
            + "{\"id\":701,\"goodsId\":70,\"name\":\"Large\",\"price\":12.5,\"stock\":2},"
            + "{\"id\":702,\"goodsId\":70,\"name\":\"Small\",\"price\":8.0,\"stock\":0}]}}";

    /**
     * Index i holds the product of the i-th tap that produced a report. A refused add adds nothing
     * here.
     */
    private final List<ShopCarBean> reported = new ArrayList<>();
    /**
     * The int sent with each report: the tests expect 1 for an add and 2 for a remove.
     */
    private final List<Integer> modes = new ArrayList<>();

    private GoodsSpecsAdapter adapter(int isWork) {
        SingleGoodsBean bean = new Gson().fromJson(GOODS_INFO, SingleGoodsBean.class);
        Context context = RuntimeEnvironment.getApplication();
        GoodsSpecsAdapter adapter = new GoodsSpecsAdapter(context, bean.getInfo().getGoodsSpecsList(), "user1",
                22.5, 113.9, "3", "20", isWork, 0L, 1.0, 0);
        adapter.setOnCallBackListener(new onCallSingleListener() {
            @Override
            public void updateProduct(ShopCarBean product, int num) {
                reported.add(product);
                modes.add(num);
            }
        });
        return adapter;
    }

    /**
     * Adding counts up to the spec's stock and no further; each step hands the cart a row with the
     * spec's id, price and the new count. Removing counts down and at zero hides the count.
     */
    @Test
    public void addStopsAtStockAndRemoveReportsTheLowerCount() {
        GoodsSpecsAdapter adapter = adapter(1);
        View row = adapter.getView(0, null, new FrameLayout(RuntimeEnvironment.getApplication()));
        TextView count = row.findViewById(R.id.txt_count);
        View add = row.findViewById(R.id.txt_add);
        View del = row.findViewById(R.id.txt_del);
        assertEquals("Large", ((TextView) row.findViewById(R.id.tv_commodity_name)).getText().toString());
        assertEquals(View.GONE, count.getVisibility());

        // Three adds against stock 2: the first two are accepted, and the third is refused without
        // a report, leaving the count at "2" and two reports.
        add.performClick();
        add.performClick();
        add.performClick();
        assertEquals("2", count.getText().toString());
        assertEquals(2, reported.size());
        // The second add's report carries specsId 701, goodsId 70 and price 12.5 from the spec
        // bean, plus the new count of 2.
        ShopCarBean last = reported.get(1);
        assertEquals(Long.valueOf(701), last.getSpecsId());
        assertEquals(Long.valueOf(70), last.getGoodsId());
        assertEquals(12.5, last.getPrice(), 0);
        assertEquals(2, last.getNumber());
        assertEquals(Integer.valueOf(1), modes.get(1));

        // The two removes take the count from 2 to 1 (report 2) and from 1 to 0 (report 3), both
        // with mode 2. At zero both the count and the remove button are hidden.
        del.performClick();
        del.performClick();
        assertEquals(0, reported.get(3).getNumber());
        assertEquals(Integer.valueOf(2), modes.get(3));
        assertEquals(View.GONE, count.getVisibility());
        assertEquals(View.GONE, del.getVisibility());
    }

    /** While the shop is open a spec without stock shows as sold out and cannot be added. */
    @Test
    public void specWithoutStockShowsSoldOut() {
        GoodsSpecsAdapter adapter = adapter(1);
        // Row 1 is "Small" with stock 0, shown with isWork 1.
        View row = adapter.getView(1, null, new FrameLayout(RuntimeEnvironment.getApplication()));
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_finish).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.txt_add).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.tv_commodity_money).getVisibility());
    }
}
