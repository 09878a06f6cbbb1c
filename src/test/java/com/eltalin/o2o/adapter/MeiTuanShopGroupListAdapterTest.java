/*
 * Checks that the group-buy shop list adapter clears the group-deal block when a row view is
 * reused. The first call inflates a row for the shop with goodsInfoVOList, and the second call
 * hands that same view back for the shop without it.
 */
package com.eltalin.o2o.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import com.eltalin.o2o.bean.ShopListBeanV2;
import com.google.gson.Gson;
import com.melladex.yunsong.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MeiTuanShopGroupListAdapterTest {

    /** The group-buy list: a shop with a group deal, then a shop without group-buy goods. */
    private static final String SHOPS = "{\"data\":["
            + "{\"id\":1,\"shopName\":\"老友粉店\",\"score\":4.5,\"length\":1.2,"
            + "\"goodsInfoVOList\":[{\"id\":11,\"type\":1,\"name\":\"双人餐\",\"price\":39.9}]},"
            + "{\"id\":2,\"shopName\":\"甜品屋\",\"score\":4.8,\"length\":0.5}]}";

    /** A row view the list reuses for the shop without group-buy goods no longer shows the first shop's deal. */
    @Test
    public void reusedRowDropsThePreviousShopsDeal() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<ShopListBeanV2.DataBean> shops = new Gson().fromJson(SHOPS, ShopListBeanV2.class).getData();
        MeiTuanShopGroupListAdapter adapter = new MeiTuanShopGroupListAdapter(activity, activity, shops);
        // A null convertView makes the adapter inflate a row. The row is only read here and never
        // attached to a parent.
        View row = adapter.getView(0, null, null);
        assertEquals(View.VISIBLE, row.findViewById(R.id.ll_tuan).getVisibility());
        // The adapter has to return the view it was passed; otherwise the check below would read a
        // row that was never rebound.
        assertEquals(row, adapter.getView(1, row, null));
        assertEquals(View.GONE, row.findViewById(R.id.ll_tuan).getVisibility());
    }
}
