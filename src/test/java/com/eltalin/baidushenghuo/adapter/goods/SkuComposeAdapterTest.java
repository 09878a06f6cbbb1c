/*
 * Checks SkuComposeAdapter inside AutoFlowLayout: one tag per goods spec, with each spec's select
 * flag shown as the tag's activated state. A tap moves the activation to the tapped tag alone and
 * passes its position to the layout's item click listener. The specs come from Gson-parsed goods
 * detail JSON, and the starting selection is set on the bean before the adapter is attached.
 */
package com.eltalin.baidushenghuo.adapter.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.eltalin.baidushenghuo.R;
import com.eltalin.baidushenghuo.bean.SingleGoodsBean;
import com.eltalin.baidushenghuo.utils.AutoFlowLayout;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SkuComposeAdapterTest {

    /**
     * Two specs in list order, so child 0 is "Large" and child 1 is "Small".
     */
    private static final String GOODS_INFO = "{\"status\":1,\"info\":{\"id\":70,\"name\":\"Tea\",\"goodsSpecsList\":["
            + "{\"id\":701,\"name\":\"Large\",\"price\":12.5},"
            + "{\"id\":702,\"name\":\"Small\",\"price\":8.0}]}}";

    /**
     * The spec dialog's tags: the spec marked selected starts activated; a tap on another spec
     * moves the activation to it (one choice at a time) and reports its position.
     */
    @Test
    public void oneSpecIsChosenAtATimeAndATapReportsItsPosition() {
        List<SingleGoodsBean.InfoBean.GoodsSpecsListBean> specs =
                new Gson().fromJson(GOODS_INFO, SingleGoodsBean.class).getInfo().getGoodsSpecsList();
        // The activated state is asserted right after setAdapter without any later refresh, so the
        // flag has to be in the bean before the layout builds its tags.
        specs.get(0).setSelect(true);
        AutoFlowLayout layout = new AutoFlowLayout(RuntimeEnvironment.getApplication());
        layout.setAdapter(new SkuComposeAdapter(RuntimeEnvironment.getApplication(), specs, layout));
        final List<Integer> taps = new ArrayList<>();
        // The listener is registered after the adapter, and the tap below is still expected to
        // reach it.
        layout.setOnItemClickListener(new AutoFlowLayout.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                taps.add(position);
            }
        });

        assertEquals(2, layout.getChildCount());
        TextView large = layout.getChildAt(0).findViewById(R.id.tv_value);
        TextView small = layout.getChildAt(1).findViewById(R.id.tv_value);
        assertEquals("Small", small.getText().toString());
        assertTrue(large.isActivated());
        assertFalse(small.isActivated());

        // Tapping "Small" is expected to deactivate "Large", activate "Small" and record position
        // 1 as the first and only tap.
        layout.getChildAt(1).performClick();
        assertFalse(large.isActivated());
        assertTrue(small.isActivated());
        assertEquals(1, (int) taps.get(0));
    }
}
