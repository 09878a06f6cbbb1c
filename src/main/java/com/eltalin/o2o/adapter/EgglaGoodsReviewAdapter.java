/*
 * Binds each product review row: the reviewer's avatar and name, the star rating, the comment text
 * and a photo grid. Tapping a grid photo opens EasyInfoPhotoActivity with all of that review's
 * photos and the tapped position.
 */
package com.eltalin.o2o.adapter;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.widget.RatingBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melladex.yunsong.R;
import com.eltalin.baidushenghuo.bean.EvaluateListBean;
import com.eltalin.common.widget.GridPhotoView;
import com.eltalin.easyinfo.activity.EasyInfoPhotoActivity;
import com.eltalin.o2o.utils.EgglaDataUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class EgglaGoodsReviewAdapter extends BaseQuickAdapter<EvaluateListBean.DataBean, BaseViewHolder> {

    public EgglaGoodsReviewAdapter(@Nullable List<EvaluateListBean.DataBean> data) {
        super(R.layout.eggla_item_goodsreview, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EvaluateListBean.DataBean item) {
        CircleImageView egglaItemGoodsreviewCimgUsericon = helper.getView(R.id.eggla_item_goodsreview_cimg_usericon);
        TextView egglaItemGoodsreviewTvUsername = helper.getView(R.id.eggla_item_goodsreview_tv_username);
        RatingBar egglaItemGoodsreviewRbXingxing = helper.getView(R.id.eggla_item_goodsreview_rb_xingxing);
        TextView egglaItemGoodsreviewTvReview = helper.getView(R.id.eggla_item_goodsreview_tv_review);
        GridPhotoView egglaItemGoodsreviewGpvPhoto = helper.getView(R.id.eggla_item_goodsreview_gpv_photo);

        // A failed avatar load shows the launcher icon instead.
        Glide.with(mContext)
                .load(item.getSignPhoto())
                .error(R.mipmap.ic_launcher)
                .into(egglaItemGoodsreviewCimgUsericon);
        egglaItemGoodsreviewTvUsername.setText(item.getName());
        Integer star = item.getStar();
        // A null star value skips the call, so setRating is given only real ratings.
        if (star != null) {
            egglaItemGoodsreviewRbXingxing.setRating(star);
        }
        egglaItemGoodsreviewTvReview.setText(item.getComment());

        //底部九宫格
        ArrayList<String> imageDatas = EgglaDataUtils.paseGoodsReviewImageDatas(item);
        // The grid's photo list comes from EgglaDataUtils.paseGoodsReviewImageDatas; the same list
        // is passed whole to the viewer when a photo is tapped.
        egglaItemGoodsreviewGpvPhoto.setDatas(imageDatas);
        egglaItemGoodsreviewGpvPhoto.setOnItemClickListener(new GridPhotoView.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // A null or empty list opens nothing; otherwise the viewer gets the full list and
                // the index of the tapped photo, such as 2 for the third image.
                if (imageDatas != null && imageDatas.size() > 0) {
                    Intent startIntent = new Intent(mContext, EasyInfoPhotoActivity.class);
                    startIntent.putStringArrayListExtra(EasyInfoPhotoActivity.PHOTODATAS, imageDatas);
                    startIntent.putExtra(EasyInfoPhotoActivity.PHOTODCURRENTITEM, position);
                    mContext.startActivity(startIntent);
                }
            }
        });
    }
}
