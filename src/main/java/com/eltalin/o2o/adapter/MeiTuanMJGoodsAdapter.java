/*
 * Binds goods entries into meituan_item_manjiangoods cells, each showing the money sign before the
 * price, the name, and an image that Glide loads from the entry's URL. MeiTuanMJAdapter creates
 * one of these for each multi-goods combo as its horizontal nested list. It handles taps through
 * this adapter's item click listener.
 */
package com.eltalin.o2o.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melladex.yunsong.R;
import com.common.sys.sysCommon;
import com.eltalin.o2o.bean.EgglaHomeClassGoods;

import java.util.List;

public class MeiTuanMJGoodsAdapter extends BaseQuickAdapter<EgglaHomeClassGoods.DataBean, BaseViewHolder> {

    public MeiTuanMJGoodsAdapter(@Nullable List<EgglaHomeClassGoods.DataBean> data) {
        super(R.layout.meituan_item_manjiangoods, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EgglaHomeClassGoods.DataBean item) {
        ImageView meituanItemManjiangoodsImgIcon = helper.getView(R.id.meituan_item_manjiangoods_img_icon);
        TextView meituanItemManjiangoodsTvPrice = helper.getView(R.id.meituan_item_manjiangoods_tv_price);
        TextView meituanItemManjiangoodsTvName = helper.getView(R.id.meituan_item_manjiangoods_tv_name);
        meituanItemManjiangoodsTvPrice.setText(sysCommon.getMoneyFlag(mContext)+ item.getPrice());
        meituanItemManjiangoodsTvName.setText(item.getName());
        Glide.with(mContext).load(item.getImageUrl()).into(meituanItemManjiangoodsImgIcon);
    }
}
