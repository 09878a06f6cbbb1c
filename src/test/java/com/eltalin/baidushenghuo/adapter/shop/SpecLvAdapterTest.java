/*
 * Checks SpecLvAdapter, which shows one row per spec group with a TagFlowLayout of that group's
 * values, and records each group's choice in a caller-owned SpecUpData list at the same index. The
 * test supplies one empty slot per group before any tap, and the taps fill those slots in place.
 * Each tap also fires OnGetSpec so the screen can react, and the test counts those calls.
 */
package com.eltalin.baidushenghuo.adapter.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.ListView;
import android.widget.TextView;

import com.eltalin.baidushenghuo.bean.guigeBean.Spec;
import com.eltalin.baidushenghuo.bean.guigeBean.SpecUpData;
import com.eltalin.baidushenghuo.bean.guigeBean.SpecValues;
import com.melladex.yunsong.R;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SpecLvAdapterTest {

    /**
     * The spec list of the goods detail: one row per spec group with its name, the "choose up to"
     * hint for a multiple choice and one tag per value, none chosen yet; tapping tags writes
     * the chosen values into the row's slot of the selection and tells the screen.
     */
    @Test
    public void rowsShowTheGroupsAndTapsFillTheSelection() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ListView list = new ListView(activity);
        // Size is built with true and Toppings with false. Only the Toppings row is expected to
        // show the limit hint, and its text carries Toppings' last constructor argument, 2.
        Spec size = new Spec("1", "Size", true, new ArrayList<>(Arrays.asList(
                new SpecValues("11", "S", "12", 14.0, "", "0"),
                new SpecValues("12", "L", "15", 18.0, "", "0"))), 0.0, 1, 1);
        Spec toppings = new Spec("2", "Toppings", false, new ArrayList<>(Arrays.asList(
                new SpecValues("21", "Egg", "0", 0.0, "", "0"),
                new SpecValues("22", "Ham", "0", 0.0, "", "0"),
                new SpecValues("23", "Cheese", "0", 0.0, "", "0"))), 2.0, 1, 2);
        // Slot 0 receives the Size choice and slot 1 the Toppings choice, matching the order
        // passed to setData.
        List<SpecUpData> chosen = new ArrayList<>(Arrays.asList(new SpecUpData(), new SpecUpData()));
        // A one-element array lets the anonymous callback increment the count.
        final int[] told = {0};
        SpecLvAdapter adapter = new SpecLvAdapter(activity, R.layout.item_spec_json, chosen);
        adapter.setData(new ArrayList<>(Arrays.asList(size, toppings)));
        adapter.setOnGetSpec(new SpecLvAdapter.OnGetSpec() {
            @Override
            public void OnGetSpec() {
                told[0]++;
            }
        });
        list.setAdapter(adapter);

        View sizeRow = adapter.getView(0, null, list);
        assertEquals("Size", ((TextView) sizeRow.findViewById(R.id.tv_name)).getText().toString());
        assertEquals(View.GONE, sizeRow.findViewById(R.id.tv_sub_title).getVisibility());
        TagFlowLayout sizeTags = (TagFlowLayout) sizeRow.findViewById(R.id.tag_flow);
        assertEquals(2, sizeTags.getChildCount());
        assertEquals("S", tagText(sizeTags, 0));
        assertEquals("L", tagText(sizeTags, 1));
        assertFalse(((Checkable) sizeTags.getChildAt(0)).isChecked());

        sizeTags.getChildAt(1).performClick();
        // The id "12" and price "15" come from the first and third strings of the L value, not
        // from its double 18.0. valuesName starts with a space because each chosen name is added
        // after a space.
        assertEquals("12", chosen.get(0).id);
        assertEquals("15", chosen.get(0).price);
        assertEquals(" L", chosen.get(0).valuesName);

        View toppingsRow = adapter.getView(1, null, list);
        TextView hint = (TextView) toppingsRow.findViewById(R.id.tv_sub_title);
        assertEquals(View.VISIBLE, hint.getVisibility());
        assertEquals("(最多可选2)", hint.getText().toString());
        TagFlowLayout toppingTags = (TagFlowLayout) toppingsRow.findViewById(R.id.tag_flow);
        // Egg and Cheese are tapped, leaving Ham out. The expected valuesName lists them in tap
        // order, nowCount is 2, and price is "2.0", the group's double, not a sum of the values'
        // "0" prices. One Size tap plus two Toppings taps make the three OnGetSpec calls.
        toppingTags.getChildAt(0).performClick();
        toppingTags.getChildAt(2).performClick();
        assertEquals(" Egg Cheese", chosen.get(1).valuesName);
        assertEquals(Integer.valueOf(2), chosen.get(1).nowCount);
        assertEquals("2.0", chosen.get(1).price);
        assertEquals(3, told[0]);
    }

    /**
     * Each tag is a ViewGroup whose first child is the TextView holding the value's name.
     */
    private static String tagText(TagFlowLayout tags, int i) {
        return ((TextView) ((ViewGroup) tags.getChildAt(i)).getChildAt(0)).getText().toString();
    }
}
