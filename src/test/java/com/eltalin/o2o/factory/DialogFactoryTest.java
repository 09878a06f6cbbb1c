/*
 * Checks the company-area discount dialog. The goods' price tiers go from parsed JSON into
 * showCompanyDiscountInfoDialog, and the main looper is idled before the dialog is read. The rows
 * of the dialog's RecyclerView are then bound by hand to read their texts, and the close view
 * dismisses the dialog.
 */
package com.eltalin.o2o.factory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.eltalin.baidushenghuo.bean.GoodsBean;
import com.google.gson.Gson;
import com.melladex.yunsong.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DialogFactoryTest {

    /** A goods row of the company area's goods list with its price tiers, as the server sends it. */
    private static final String GOODS = "{\"id\":7,\"name\":\"Rice\",\"goodsPriceNumberList\":["
            + "{\"scalePrice\":25,\"minNumber\":10},{\"scalePrice\":10,\"minNumber\":3}]}";

    /**
     * The "Discount" link of a company-area goods row lists the goods' price tiers, fewest pieces
     * first, each with its discount in tenths; Close shuts the dialog.
     */
    @Test
    public void discountDialogListsTheTiersOfTheGoods() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        GoodsBean.DataBean.GoodsListBean goods = new Gson().fromJson(GOODS, GoodsBean.DataBean.GoodsListBean.class);

        DialogFactory.showCompanyDiscountInfoDialog(activity, goods.getGoodsPriceNumberList());
        // Runs everything queued on the main looper before the dialog is looked up.
        shadowOf(Looper.getMainLooper()).idle();

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        RecyclerView list = (RecyclerView) dialog.findViewById(R.id.dialog_companydis_rv);
        assertEquals(2, list.getAdapter().getItemCount());
        // Both expected discounts fit (100 - scalePrice) / 10 with two decimals: scalePrice 10
        // gives 9.00 and 25 gives 7.50.
        assertEquals("Over 3 pieces,total price 9.00/10", rowText(list, 0));
        assertEquals("Over 10 pieces,total price 7.50/10", rowText(list, 1));

        dialog.findViewById(R.id.dialog_companydis_tv_close).performClick();
        assertFalse(dialog.isShowing());
    }

    /**
     * Creates and binds a holder for one position through the adapter's public createViewHolder
     * and bindViewHolder, so a row's text can be read without laying out the list.
     */
    private static String rowText(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(new FrameLayout(list.getContext()), adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        View row = holder.itemView;
        return ((TextView) row.findViewById(R.id.item_companydis_tv)).getText().toString();
    }
}
