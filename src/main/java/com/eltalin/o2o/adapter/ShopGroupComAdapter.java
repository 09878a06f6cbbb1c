/*
 * Binds one group-buy comment per row through BaseQuickAdapter's convert. It picks a display name,
 * fills the text and time, and shows each of four image slots that has a URL. The image strip is
 * hidden when no slot has one. The list starts empty (null data) and is filled through the base
 * adapter.
 */
package com.eltalin.o2o.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melladex.yunsong.R;
import com.common.utils.ValidateUtil;
import com.eltalin.baidushenghuo.bean.EvaluateListBean;
import com.eltalin.baidushenghuo.utils.DateTimeUtils;

/**
 * Comments on a group-buy shop: user, time, text and up to four images.
 */
public class ShopGroupComAdapter extends BaseQuickAdapter<EvaluateListBean.DataBean, BaseViewHolder> {

    private Context context;

    public ShopGroupComAdapter(Context context) {
        super(R.layout.item_group_comment, null);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, EvaluateListBean.DataBean item) {
        if (ValidateUtil.isNotNull(item.getName())) {
            helper.setText(R.id.tv_userName, item.getName());
        } else if (ValidateUtil.isNotNull(item.getCreateUser()) && item.getCreateUser().length() >= 11) {
            helper.setText(R.id.tv_userName, "匿名用户" + item.getCreateUser().substring(7, 11));
        } else {
            helper.setText(R.id.tv_userName, "匿名用户");
        }
        helper.setText(R.id.tv_comContent, ValidateUtil.isNotNull(item.getComment()) ? item.getComment() : "暂无数据");
        helper.setText(R.id.tv_createTime, "" + DateTimeUtils.timeStamp3Date(item.getCreateTime()));

        String[] urls = {item.getImage1Url(), item.getImage2Url(), item.getImage3Url(), item.getImage4Url()};
        int[] ids = {R.id.img_one, R.id.img_two, R.id.img_three, R.id.img_four};
        boolean hasImage = false;
        for (int i = 0; i < ids.length; i++) {
            ImageView imageView = helper.getView(ids[i]);
            if (ValidateUtil.isNotNull(urls[i])) {
                hasImage = true;
                imageView.setVisibility(View.VISIBLE);
                Glide.with(context).load(urls[i]).placeholder(R.drawable.icon_no_pic).error(R.drawable.icon_no_pic).into(imageView);
            } else {
                // INVISIBLE rather than GONE keeps the empty slot's space, so the remaining images
                // stay in their columns.
                imageView.setVisibility(View.INVISIBLE);
            }
        }
        helper.getView(R.id.ll_img).setVisibility(hasImage ? View.VISIBLE : View.GONE);
    }
}
