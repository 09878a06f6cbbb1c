/*
 * Binds one shop's goods into the horizontal strip shown inside a search result row, with image,
 * name and currency-prefixed price. The adapter registers itself as its own item click listener,
 * so a tap on any goods opens that goods' shop.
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
import com.eltalin.o2o.bean.NewSearchShopData;
import com.eltalin.o2o.utils.ShopUtils;

import java.util.List;

public class NewSearchGoodsAdapter extends BaseQuickAdapter<NewSearchShopData.DataBean.GoodsInfoVOListBean, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {


    public NewSearchGoodsAdapter(@Nullable List<NewSearchShopData.DataBean.GoodsInfoVOListBean> data) {
        super(R.layout.item_newsearchgoods, data);
        // Self-registration means callers need no listener setup, and every item tap reaches
        // onItemClick below.
        setOnItemClickListener(this);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewSearchShopData.DataBean.GoodsInfoVOListBean item) {
        RoundedImageView rimg = (RoundedImageView) helper.getView(R.id.item_newsearchgoods_rimg);
        Glide.with(mContext).load(item.getImageUrl()).error(R.drawable.icon_no_pic).into(rimg);
        helper.setText(R.id.item_newsearchgoods_tv_goodsname, item.getName());
        helper.setText(R.id.item_newsearchgoods_tv_goodsprice, GetTextUtil.getResText(mContext, com.eltalin.common.R.string.currency) + item.getPrice());
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        NewSearchShopData.DataBean.GoodsInfoVOListBean listBean = getData().get(position);
        // Opens the shop that owns the tapped goods, by shop id, rather than the goods itself.
        ShopUtils.gotoShop(mContext, listBean.getShopId() + "",0d);
    }
}
