/*
 * Checks the card list adapter of the pay screen. Every call to flag or bind builds and binds a
 * fresh holder, so each check sees the adapter's current state, including the selected id set part
 * way through.
 */
package com.eltalin.o2o.adapter.order;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.eltalin.o2o.bean.TransitListBean;
import com.google.gson.Gson;
import com.melladex.yunsong.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TransitAdapterTest {

    /**
     * Two 16-character numbers and one of three characters. The three-character one is expected to
     * show as empty text, not as masked digits.
     */
    private static final String CARDS = "{\"status\":1,\"data\":["
            + "{\"id\":4,\"cardNumber\":\"4111111111111111\",\"isDefault\":0},"
            + "{\"id\":9,\"cardNumber\":\"5500005555555559\",\"isDefault\":1},"
            + "{\"id\":12,\"cardNumber\":\"123\",\"isDefault\":0}]}";

    private static BaseViewHolder bind(TransitAdapter adapter, int position) {
        BaseViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), adapter.getItemViewType(position));
        adapter.onBindViewHolder(holder, position);
        return holder;
    }

    /**
     * Returns the visibility of the flag view of a freshly bound row.
     */
    private static int flag(TransitAdapter adapter, int position) {
        return bind(adapter, position).getView(R.id.item_transit_tv_falg).getVisibility();
    }

    /**
     * The card list of the pay screen masks every card number but its last three digits and flags
     * the default card, until the buyer picks a card: then only the picked one is flagged.
     */
    @Test
    public void cardsAreMaskedAndTheDefaultOrPickedOneFlagged() {
        TransitListBean cards = new Gson().fromJson(CARDS, TransitListBean.class);
        TransitAdapter adapter = new TransitAdapter(cards.getData());

        BaseViewHolder first = bind(adapter, 0);
        // 16 characters give 13 asterisks followed by the last three digits.
        assertEquals("*************111", ((TextView) first.getView(R.id.item_transit_tv_number)).getText().toString());
        assertEquals("", ((TextView) bind(adapter, 2).getView(R.id.item_transit_tv_number)).getText().toString());
        // Unflagged cards are INVISIBLE rather than GONE, so their rows keep the flag's space.
        assertEquals(View.INVISIBLE, flag(adapter, 0));
        assertEquals(View.VISIBLE, flag(adapter, 1));

        // Selecting id 4 moves the flag to the first card and takes it off the card with isDefault
        // 1, so a selection overrides the default.
        adapter.setSelectId(4);
        assertEquals(View.VISIBLE, flag(adapter, 0));
        assertEquals(View.INVISIBLE, flag(adapter, 1));
    }
}
