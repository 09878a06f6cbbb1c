/*
 * Binds the goods of one shop-list row, each with image, name and price. The adapter is its own
 * item-click listener, registered in the constructor, so a tap opens that goods' shop.
 */
package com.eltalin.o2o.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melladex.yunsong.R;
import com.common.utils.GetTextUtil;
import com.eltalin.baidushenghuo.views.RoundedImageView;
import com.eltalin.o2o.bean.ShopListBeanV2;
import com.eltalin.o2o.utils.ShopUtils;

import java.util.List;

/**
 * Goods strip inside one row of the shop list; a tapped goods item opens its shop.
 */
public class ShopListGoodsAdapter extends BaseQuickAdapter<ShopListBeanV2.DataBean.GoodsInfoVOListBean, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {

    public ShopListGoodsAdapter(@Nullable List<ShopListBeanV2.DataBean.GoodsInfoVOListBean> data) {
        super(R.layout.item_newsearchgoods, data);
        setOnItemClickListener(this);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopListBeanV2.DataBean.GoodsInfoVOListBean item) {
        RoundedImageView rimg = (RoundedImageView) helper.getView(R.id.item_newsearchgoods_rimg);
        Glide.with(mContext).load(item.getImageUrl()).error(R.drawable.icon_no_pic).into(rimg);
        helper.setText(R.id.item_newsearchgoods_tv_goodsname, item.getName());
        // The price prefix comes from the common module's currency string, not from sysCommon's
        // money flag as in the other adapters.
        helper.setText(R.id.item_newsearchgoods_tv_goodsprice, GetTextUtil.getResText(mContext, com.eltalin.common.R.string.currency) + item.getPrice());
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // getData() is read at click time, so the position maps to the list currently shown.
        ShopListBeanV2.DataBean.GoodsInfoVOListBean listBean = getData().get(position);
        // The shop id is passed as a string built by concatenation, and the last argument is fixed
        // at 0 as a double.
        ShopUtils.gotoShop(mContext, listBean.getShopId() + "", 0d);
    }
}
