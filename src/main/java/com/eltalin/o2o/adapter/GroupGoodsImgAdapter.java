/*
 * Binds goods image entries into item_goods_img rows, loading each URL with Glide and showing
 * icon_no_pic if the load fails. The adapter starts with null data, so items must be supplied
 * later through BaseQuickAdapter.
 */
package com.eltalin.o2o.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melladex.yunsong.R;
import com.eltalin.baidushenghuo.bean.SingleGoodsBean;

public class GroupGoodsImgAdapter extends BaseQuickAdapter<SingleGoodsBean.InfoBean.GoodsImagesListBean, BaseViewHolder> {
    private Context context;
    public GroupGoodsImgAdapter(Context context) {
        super(R.layout.item_goods_img, null);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, SingleGoodsBean.InfoBean.GoodsImagesListBean item) {
        // Rows with a null or empty URL skip the load and leave the ImageView as it was.
        if(item.getUrl()!=null && !TextUtils.isEmpty(item.getUrl())){
            ImageView img_goods=helper.getView(R.id.img_goods);
            Glide.with(context).load(item.getUrl()).error(R.drawable.icon_no_pic).into(img_goods);
        }
    }
}
