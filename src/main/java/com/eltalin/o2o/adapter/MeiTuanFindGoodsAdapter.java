/*
 * Binds a list of MeiTuanHomeMultiAdapter.TestBean items into meituan_item_takeaway_goods rows
 * through BaseQuickAdapter. convert reads no field of the item; it only loads one fixed image
 * address into the row's img_icon view with Glide.
 */
package com.eltalin.o2o.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melladex.yunsong.R;

import java.util.List;

public class MeiTuanFindGoodsAdapter  extends BaseQuickAdapter<MeiTuanHomeMultiAdapter.TestBean, BaseViewHolder> {
    public MeiTuanFindGoodsAdapter(@Nullable List<MeiTuanHomeMultiAdapter.TestBean> data) {
        super(R.layout.meituan_item_takeaway_goods, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MeiTuanHomeMultiAdapter.TestBean item) {
        ImageView imgIcon = helper.getView(R.id.img_icon);
        Glide.with(mContext).load("https://ss0.bdstatic.com/70cFuHSh_Q1YnxGkpoWK1HF6hhy/it/u=2489714642,705462530&fm=26&gp=0.jpg")
                .into(imgIcon);

    }
}
