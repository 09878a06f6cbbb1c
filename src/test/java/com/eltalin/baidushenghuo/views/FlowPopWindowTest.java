/*
 * Checks FlowPopWindow's shop filter, whose groups and options the popup builds itself. A tap on
 * an option selects both the option view and its FiltrateBean child. Confirm hands all groups to
 * the listener and then clears every selected flag, so a row built again from the adapter shows
 * nothing ticked.
 */
package com.eltalin.baidushenghuo.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.eltalin.baidushenghuo.R;
import com.eltalin.baidushenghuo.bean.FiltrateBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FlowPopWindowTest {

    /**
     * The shop filter: options tapped in the groups are ticked; confirm hands the screen the
     * groups with those ticks (and their codes), then clears every tick for the next opening.
     */
    @Test
    public void tickedOptionsReachTheScreenOnConfirmAndAreThenCleared() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // No filter data is passed; the two groups come from the popup itself.
        FlowPopWindow pop = new FlowPopWindow(activity);
        final List<Integer> confirmed = new ArrayList<>();
        pop.setOnConfirmClickListener(new FlowPopWindow.OnConfirmClickListener() {
            @Override
            public void onConfirmClick(List<FiltrateBean> filtrateList) {
                for (FiltrateBean group : filtrateList) {
                    for (FiltrateBean.Children child : group.getChildren()) {
                        if (child.isSelected) confirmed.add(child.id);
                    }
                }
            }

            @Override
            public void onConfirmReset(List<FiltrateBean> filtrateList) {
            }
        });
        View content = pop.getContentView();
        ListView list = content.findViewById(R.id.listview);
        // A ListView creates its child rows only during layout, so it is measured 480 px wide with
        // unbounded height and laid out to the measured height, which makes both group rows exist
        // as children.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, 480, list.getMeasuredHeight());
        assertEquals(2, list.getChildCount());

        ViewGroup service = list.getChildAt(1).findViewById(R.id.wll_options);
        // The second option of the second group.
        TextView platform = (TextView) service.getChildAt(1);
        assertEquals(activity.getString(R.string.Platform_distribution), platform.getText().toString());
        platform.performClick();
        assertTrue(platform.isSelected());

        content.findViewById(R.id.tv_confirm).performClick();
        assertEquals(1, confirmed.size());
        // Only the tapped option is reported, with the id the popup's own data gives it.
        assertEquals(11, (int) confirmed.get(0));

        // A row freshly built from the adapter, not the laid-out one, shows the data's state after
        // confirm.
        ViewGroup serviceAgain = list.getAdapter().getView(1, null, list).findViewById(R.id.wll_options);
        assertFalse(serviceAgain.getChildAt(1).isSelected());
    }
}
