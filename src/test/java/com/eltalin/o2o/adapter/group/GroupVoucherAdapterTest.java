/*
 * Checks the group voucher adapter inside a real RecyclerView. The list is attached to the
 * activity, measured and laid out, so the layout manager creates and binds both rows. The test
 * then reads the bound texts, the struck-through original price and the click routing from those
 * rows. Buy-button child clicks and plain row clicks go to two BaseQuickAdapter listeners that
 * append to one list. The order of the recorded strings therefore shows which listener fired for
 * which tap.
 */
package com.eltalin.o2o.adapter.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.common.sys.sysCommon;
import com.eltalin.baidushenghuo.bean.GoodsBean;
import com.google.gson.Gson;
import com.melladex.yunsong.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GroupVoucherAdapterTest {

    /** Two vouchers of a group-buy shop's goods answer: one with an original price, one without. */
    private static final String GOODS = "{\"data\":[{\"goodsList\":["
            + "{\"id\":11,\"name\":\"Lunch for two\",\"price\":39.9,\"originalPrice\":59.0},"
            + "{\"id\":12,\"name\":\"Coffee voucher\",\"price\":10.0}]}]}";

    /**
     * The vouchers are bound into a RecyclerView row by row (name, price with the currency, the
     * original price struck through or hidden); a tap on a row's "buy now" button reaches the
     * child-click listener with that row's position, a tap on the row the item-click listener.
     */
    @Test
    public void bindsVouchersAndRoutesBuyAndRowClicks() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<GoodsBean.DataBean.GoodsListBean> vouchers =
                new Gson().fromJson(GOODS, GoodsBean.class).getData().get(0).getGoodsList();
        GroupVoucherAdapter adapter = new GroupVoucherAdapter(vouchers);
        // Shared by both listeners. Each tap appends one string, so the final toString shows the
        // order of the taps and the positions they carried.
        final List<String> clicks = new ArrayList<>();
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter a, View view, int position) {
                // The view id is part of the entry, so the check can tell that the buy button
                // raised the child click and not some other child view.
                clicks.add("buy " + view.getId() + " " + position);
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                clicks.add("row " + position);
            }
        });
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        // Exact 1080 by 1920 specs give the list a fixed size. Without measure and layout the list
        // would have no children, and getChildCount would be 0.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);

        assertEquals(2, list.getChildCount());
        // The currency prefix comes from sysCommon.getMoneyFlag. Each price is expected as that
        // prefix followed by the double as Java prints it, so 39.9 stays 39.9 and 59.0 stays 59.0.
        String money = sysCommon.getMoneyFlag(activity);
        View first = list.getChildAt(0);
        assertEquals("Lunch for two", text(first, R.id.item_group_voucher_tv_name));
        assertEquals(money + "39.9", text(first, R.id.item_group_voucher_tv_price));
        TextView orPrice = first.findViewById(R.id.item_group_voucher_tv_orprice);
        assertEquals(View.VISIBLE, orPrice.getVisibility());
        assertEquals(money + "59.0", orPrice.getText().toString());
        // Only the strike-through bit of the paint flags is tested, so any other flags the row
        // sets don't affect the check.
        assertTrue((orPrice.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        View second = list.getChildAt(1);
        assertEquals("Coffee voucher", text(second, R.id.item_group_voucher_tv_name));
        // The second voucher has no originalPrice, so its original-price view is GONE.
        assertEquals(View.GONE, second.findViewById(R.id.item_group_voucher_tv_orprice).getVisibility());

        // Buy on the second row first, then a tap on the first row itself. The expected list
        // therefore shows position 1 for the child click and 0 for the row click.
        second.findViewById(R.id.item_group_voucher_tv_qg).performClick();
        first.performClick();
        assertEquals("[buy " + R.id.item_group_voucher_tv_qg + " 1, row 0]", clicks.toString());
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
