/*
 * Passes every argument straight to EgglaClassGoodsAdapter, so all binding and cart handling live
 * there. The only choice made here is the caller's: which item layout id is passed in.
 */
package com.eltalin.o2o.adapter;

import android.app.Activity;
import android.support.annotation.Nullable;

import com.eltalin.baidushenghuo.bean.ShopInfoBean;
import com.eltalin.o2o.bean.EgglaHomeClassGoods;
import com.eltalin.o2o.widget.ShopCarView;

import java.util.List;

/**
 * The goods of a second-level category on the shop page: the rows of EgglaClassGoodsAdapter
 * (price, add/remove to the cart with its animation into the shop's cart bar, spec button) in the
 * item layout the shop page picks (item_secondclassgood or meituan_item_secondclassgood).
 */
public class ShopSecondClassGoodsAdapter extends EgglaClassGoodsAdapter {

    public ShopSecondClassGoodsAdapter(int layoutResId, Activity activity, @Nullable List<EgglaHomeClassGoods.DataBean> data,
                                       ShopCarView shopcarView, ShopInfoBean.InfoBean shopInfo) {
        // The shop's cart view and shop info are handed on untouched.
        super(layoutResId, activity, data, shopcarView, shopInfo);
    }
}
