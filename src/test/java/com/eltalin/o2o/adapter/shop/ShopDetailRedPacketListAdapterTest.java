/*
 * Checks a red packet cell that is bound first for a packet still to claim and then reused for one
 * already claimed. The reused cell has to show the claimed text and ignore a tap.
 */
package com.eltalin.o2o.adapter.shop;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.eltalin.o2o.bean.ShopRedPacketListBean;
import com.google.gson.Gson;
import com.melladex.yunsong.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ShopDetailRedPacketListAdapterTest {

    /** A shop's red packets: one still to claim, one the person already claimed. */
    private static final String PACKETS = "{\"data\":["
            + "{\"id\":1,\"price\":5.0,\"priceRang\":30.0,\"isSplit\":0},"
            + "{\"id\":2,\"price\":3.0,\"priceRang\":20.0,\"isSplit\":1}]}";

    /** A cell reused for the claimed packet shows 已领取 and a tap on it claims nothing. */
    @Test
    public void reusedCellOfAClaimedPacketClaimsNothing() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<ShopRedPacketListBean.DataBean> packets = new Gson().fromJson(PACKETS, ShopRedPacketListBean.class).getData();
        ShopDetailRedPacketListAdapter adapter = new ShopDetailRedPacketListAdapter(activity, packets);
        // Positions passed to the claim listener; the test expects it to stay empty.
        final List<Integer> claimed = new ArrayList<>();
        adapter.setOnItemClickListener(new ShopDetailRedPacketListAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, ShopRedPacketListBean.DataBean packet, int position) {
                claimed.add(position);
            }
        });
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        // The RecyclerView serves only as the parent for inflation. It has no adapter and is never
        // laid out, so the test drives holder creation and binding itself.
        ShopDetailRedPacketListAdapter.CategoryShopHolder cell = adapter.onCreateViewHolder(list, 0);
        adapter.onBindViewHolder(cell, 0);
        // Binding position 1 into the holder just bound for position 0 mimics recycling. isSplit 1
        // marks the second packet as claimed, so click handling left over from position 0 would
        // show up here as a claim.
        adapter.onBindViewHolder(cell, 1);
        TextView get = cell.itemView.findViewById(R.id.tv_shop_discount_get);
        assertEquals("已领取", get.getText().toString());
        get.performClick();
        assertEquals(0, claimed.size());
    }
}
