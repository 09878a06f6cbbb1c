/*
 * Checks the category goods adapter on Robolectric. A cart row saved through SysDBUtils before the
 * adapter is built comes back as the count of a plain goods row. A tap on that row's minus lowers
 * the count and calls the page's listener. A goods with specs gets the spec button in place of the
 * +/- group. Rows are created and bound through the bind helper, and the listener writes what it
 * is told into a shared list.
 */
package com.eltalin.o2o.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.eltalin.baidushenghuo.appConfig.MyApplication;
import com.eltalin.baidushenghuo.o2o.shopCar.ShopCarBean;
import com.eltalin.baidushenghuo.o2o.shopCar.onCallBackListener;
import com.eltalin.baidushenghuo.utils.SysDBUtils;
import com.eltalin.o2o.bean.EgglaHomeClassGoods;
import com.google.gson.Gson;
import com.melladex.yunsong.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EgglaClassGoodsAdapterTest {

    /** A category's goods as the category page reads them: plain rice and a drink with specs. */
    private static final String GOODS = "{\"status\":1,\"data\":["
            + "{\"id\":7,\"shopId\":3,\"name\":\"Rice\",\"descs\":\"5 kg\",\"price\":12.5,\"isMultiSpecs\":0,\"checkStock\":0,\"sellCount\":4},"
            + "{\"id\":8,\"shopId\":3,\"name\":\"Tea\",\"price\":6.0,\"isMultiSpecs\":1,\"checkStock\":0,\"sellCount\":0}]}";

    /**
     * Creates a holder for the view type of the given position, with a FrameLayout of the activity
     * as parent, then binds that position into it. Each call gives a freshly bound row without
     * laying out a list.
     */
    private static BaseViewHolder bind(EgglaClassGoodsAdapter adapter, Activity activity, int position) {
        BaseViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(activity), adapter.getItemViewType(position));
        adapter.onBindViewHolder(holder, position);
        return holder;
    }

    /**
     * A plain goods row shows its name, price and the count already in the cart with +/-; the
     * minus takes one off and tells the page; a goods with specs shows the spec button instead.
     */
    @Test
    public void plainGoodsShowTheCartCountAndSpecGoodsTheSpecButton() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // the cart store of this run's application (a class loaded by an earlier test keeps its own)
        ReflectionHelpers.setStaticField(SysDBUtils.class, "myDbUtils", MyApplication.getDbUtils());
        // Cart row for goods 7 of shop 3 with number 2. These ids match the first goods of GOODS,
        // and the Rice row is expected to show the 2.
        ShopCarBean inCart = new ShopCarBean();
        inCart.setShopId(3L);
        inCart.setGoodsId(7L);
        inCart.setType(1);
        inCart.setNumber(2);
        SysDBUtils.getInstance().saveOrUpdateShopCarBean(inCart);
        List<EgglaHomeClassGoods.DataBean> goods = new Gson().fromJson(GOODS, EgglaHomeClassGoods.class).getData();
        EgglaClassGoodsAdapter adapter = new EgglaClassGoodsAdapter(activity, goods);
        final List<Integer> told = new ArrayList<>();
        adapter.setOnCallBackListener(new onCallBackListener() {
            @Override
            public void updateProduct(ShopCarBean product, int type) {
                // Adds the type first, then the number, so each report adds two entries in that
                // order.
                told.add(type);
                told.add(product.getNumber());
            }

            @Override
            public void updateProduct(ShopCarBean product, int type, boolean isXianGou) {
                // Passes the three-argument report on to the two-argument one, so a report is
                // recorded whichever form the adapter calls.
                updateProduct(product, type);
            }

            @Override
            public void delShop(Long shopId) {
            }
        });

        BaseViewHolder rice = bind(adapter, activity, 0);
        assertEquals("Rice", ((TextView) rice.getView(R.id.eggla_item_goodclasslist_tv_title)).getText().toString());
        assertEquals("5 kg", ((TextView) rice.getView(R.id.eggla_item_goodclasslist_tv_desc)).getText().toString());
        assertEquals(View.VISIBLE, rice.getView(R.id.ll_ordinary).getVisibility());
        assertEquals(View.GONE, rice.getView(R.id.ll_btn_sel).getVisibility());
        TextView count = rice.getView(R.id.eggla_item_goodclasslist_tv_goodsnum);
        assertEquals("2", count.getText().toString());
        assertEquals(View.VISIBLE, rice.getView(R.id.eggla_item_goodclasslist_tv_cut).getVisibility());

        rice.getView(R.id.eggla_item_goodclasslist_tv_cut).performClick();
        assertEquals("1", count.getText().toString());
        // Exactly one report: type 2 with number 1, the count after the minus lowered it from 2.
        assertEquals(java.util.Arrays.asList(2, 1), told);

        // Tea has isMultiSpecs 1, so its row hides the plain +/- group and shows the spec button.
        BaseViewHolder tea = bind(adapter, activity, 1);
        assertEquals(View.GONE, tea.getView(R.id.ll_ordinary).getVisibility());
        assertEquals(View.VISIBLE, tea.getView(R.id.ll_btn_sel).getVisibility());
    }
}
