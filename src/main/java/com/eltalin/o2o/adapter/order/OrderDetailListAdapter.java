/*
 * Shows each sub-order of a merged order as a shop header followed by one inflated row per goods
 * item. The goods rows are built by hand into a LinearLayout inside the item rather than by a
 * nested list, so every bind clears them and rebuilds them from item.getGoods().
 */
package com.eltalin.o2o.adapter.order;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melladex.yunsong.R;
import com.common.sys.sysCommon;
import com.eltalin.baidushenghuo.bean.OrderDetailBean;

import java.util.List;

/**
 * The sub-orders of a merged order on the order detail: each shop with its goods (name, specs,
 * count and price).
 */
public class OrderDetailListAdapter extends BaseQuickAdapter<OrderDetailBean.InfoBean.OrderInfoListBean, BaseViewHolder> {

    /**
     * Used for Glide's loading, for inflating goods rows and for reading the currency sign.
     */
    private Activity activity;

    public OrderDetailListAdapter(Activity activity, @Nullable List<OrderDetailBean.InfoBean.OrderInfoListBean> data) {
        super(R.layout.item_order_detail_shop, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderDetailBean.InfoBean.OrderInfoListBean item) {
        helper.setText(R.id.item_order_detail_shop_tv_shopname, item.getShopName());
        ImageView imgShop = helper.getView(R.id.item_order_detail_shop_img);
        Glide.with(activity).load(item.getShopImageUrl()).error(R.drawable.icon_no_pic).into(imgShop);
        LinearLayout llGoods = helper.getView(R.id.item_order_detail_shop_ll_goods);
        // Clearing first is needed because the holder may be recycled from another shop; without
        // it, that shop's goods rows would stay above this one's.
        llGoods.removeAllViews();
        // A null goods list leaves the shop with a header and no goods rows.
        if (item.getGoods() != null) {
            for (OrderDetailBean.InfoBean.GoodsBean goods : item.getGoods()) {
                View row = View.inflate(activity, R.layout.item_order_detail_goods, null);
                String name = goods.getName();
                // Specs are appended in brackets only when not null or empty, so name "Tea" with
                // specs "Large" shows as "Tea(Large)".
                if (!TextUtils.isEmpty(goods.getSpecs())) {
                    name = name + "(" + goods.getSpecs() + ")";
                }
                ((TextView) row.findViewById(R.id.item_order_detail_goods_tv_name)).setText(name);
                ((TextView) row.findViewById(R.id.item_order_detail_goods_tv_count)).setText("x" + goods.getTotalCount());
                ((TextView) row.findViewById(R.id.item_order_detail_goods_tv_price)).setText(sysCommon.getMoneyFlag(activity) + goods.getTotalPrice());
                llGoods.addView(row);
            }
        }
    }
}
