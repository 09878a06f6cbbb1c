/*
 * Builds a FlowLayout inside a Robolectric activity and fills it with three ShopDetailsHD items,
 * each shown as a ShopHdItem child. It then checks four things: there is one child per item, a
 * child shows its item's text, only one child is selected after two taps, and refilling with fewer
 * items removes the extra children. The listener appends every item it receives, so `picked` lists
 * the tapped items in tap order.
 */
package com.eltalin.common.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.eltalin.o2o.bean.ShopDetailsHD;
import com.eltalin.o2o.widget.ShopHdItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FlowLayoutTest {

    @Test
    public void showsOneTagPerActivityAndSelectsOnlyTheTappedOne() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FlowLayout flShophd = new FlowLayout(activity);
        // Final so the anonymous listener can append to it. After the two taps below, index 0
        // holds the first tapped item and index 1 the second.
        final List<FlowLayout.ModuleImpl> picked = new ArrayList<>();
        flShophd.setOnItemSelectListener(new FlowLayout.OnItemSelectListener() {
            @Override
            public void onItemSelect(int position, FlowLayout.ModuleImpl data) {
                picked.add(data);
            }
        });
        // as the shop lists fill it from a shop's game list
        List<ShopDetailsHD> hds = Arrays.asList(new ShopDetailsHD("满20减5"), new ShopDetailsHD("满40减12"), new ShopDetailsHD("首单立减3"));
        // setDatas takes the item class to build for each entry. The test relies on children being
        // created in list order, one per element.
        flShophd.setDatas(hds, ShopHdItem.class);

        assertEquals(3, flShophd.getChildCount());
        ShopHdItem second = (ShopHdItem) flShophd.getChildAt(1);
        assertEquals("满40减12", ((TextView) second.findViewById(com.melladex.yunsong.R.id.item_shophd_tv_name)).getText().toString());

        // Tapping the first child and then the second must move the selection rather than add to
        // it.
        flShophd.getChildAt(0).performClick();
        second.performClick();
        // assertSame proves the listener receives the very ShopDetailsHD object that was passed
        // in, not an equal one.
        assertSame(hds.get(1), picked.get(1));
        assertFalse(((ShopHdItem) flShophd.getChildAt(0)).isSelect());
        assertTrue(second.isSelect());

        // refilled with fewer tags: the old ones go
        flShophd.setDatas(hds.subList(0, 1), ShopHdItem.class);
        // One child remains rather than three children with two hidden, and the remaining child is
        // visible.
        assertEquals(1, flShophd.getChildCount());
        assertEquals(View.VISIBLE, flShophd.getChildAt(0).getVisibility());
    }
}
