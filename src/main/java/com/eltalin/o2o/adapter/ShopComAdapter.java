/*
 * Fills a list of review rows from EvaluateListBean.DataBean entries, each showing an author
 * label, a formatted creation time, the review text and up to four photos. Rows are recycled
 * through a ViewHolder kept in the view tag, so getView resets every photo slot before filling it
 * for the current entry. Photo loading is posted through runOnUiThread and done by Glide, which
 * needs the Context passed to the constructor to be an Activity.
 */
package com.eltalin.o2o.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.melladex.yunsong.R;
import com.common.utils.ValidateUtil;
import com.eltalin.baidushenghuo.bean.EvaluateListBean;
import com.eltalin.baidushenghuo.utils.DateTimeUtils;

import java.util.List;

/**
 * @Description:团购评论
 */
public class ShopComAdapter extends BaseAdapter {

    private Activity activity;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Held by reference and read on every call; getCount uses its size directly, so it must not be
     * null.
     */
    private List<EvaluateListBean.DataBean> list;

    public ShopComAdapter(Activity activity, Context context, List<EvaluateListBean.DataBean> list) {
        this.context = context;
        this.activity = activity;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {

        if (list == null && list.size() == 0) {
            convertView = inflater.inflate(R.layout.item_common_empty, null);
        } else {
            final ViewHolder viewHolder;

            // Views are looked up once per inflated row and cached in the tag; a reused row skips
            // inflation and lookups.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_group_comment, null);
                viewHolder = new ViewHolder();
                viewHolder.img_one = (ImageView) convertView.findViewById(R.id.img_one);
                viewHolder.img_two = (ImageView) convertView.findViewById(R.id.img_two);
                viewHolder.img_three = (ImageView) convertView.findViewById(R.id.img_three);
                viewHolder.img_four = (ImageView) convertView.findViewById(R.id.img_four);
                viewHolder.tv_userName = (TextView) convertView.findViewById(R.id.tv_userName);
                viewHolder.tv_createTime = (TextView) convertView.findViewById(R.id.tv_createTime);
                viewHolder.tv_comContent = (TextView) convertView.findViewById(R.id.tv_comContent);
                viewHolder.ll_img = (LinearLayout) convertView.findViewById(R.id.ll_img);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }


            // The author label falls back in three steps: the name if present, else a fixed
            // anonymous prefix plus characters 7 to 10 of createUser, else the prefix alone. For a
            // createUser of "abcdefghijk" the suffix is "hijk"; a createUser shorter than 11
            // characters makes substring throw.
            if (ValidateUtil.isNotNull(list.get(position).getName())) {
                viewHolder.tv_userName.setText(list.get(position).getName());
            } else if (ValidateUtil.isNotNull(list.get(position).getCreateUser())) {
                String substring = list.get(position).getCreateUser().substring(7, 11);
                viewHolder.tv_userName.setText("匿名用户" + substring);
            } else {
                viewHolder.tv_userName.setText("匿名用户");
            }


            // A null or empty comment shows a fixed placeholder text instead.
            if (list.get(position).getComment() != null
                    && !TextUtils.isEmpty(list.get(position).getComment())) {
                viewHolder.tv_comContent.setText(list.get(position).getComment());
            } else {
                viewHolder.tv_comContent.setText("暂无数据");
            }
            // The creation time goes through DateTimeUtils.timeStamp3Date and becomes a string by
            // concatenation.
            viewHolder.tv_createTime.setText("" + DateTimeUtils.timeStamp3Date(list.get(position).getCreateTime()));


            // All four photo slots and their container are reset first because a recycled row
            // still holds the previous entry's visibility; INVISIBLE keeps each slot's space while
            // GONE removes the photo strip when the entry has no photos.
            viewHolder.img_one.setVisibility(View.INVISIBLE);
            viewHolder.img_two.setVisibility(View.INVISIBLE);
            viewHolder.img_three.setVisibility(View.INVISIBLE);
            viewHolder.img_four.setVisibility(View.INVISIBLE);
            viewHolder.ll_img.setVisibility(View.GONE);

            // Each present URL reveals its own slot and the container; slots are independent, so a
            // missing second photo leaves a blank gap between the first and third.
            if (ValidateUtil.isNotNull(list.get(position).getImage1Url())) {
                viewHolder.img_one.setVisibility(View.VISIBLE);
                viewHolder.ll_img.setVisibility(View.VISIBLE);
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The load reads the URL from the list again when the posted task runs,
                        // and shows the no-picture icon while loading and on error.
                        Glide.with(context).load(list.get(position).getImage1Url()).placeholder(R.drawable.icon_no_pic)
                                .error(R.drawable.icon_no_pic)
                                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                .into(viewHolder.img_one);
                    }
                });
            }
            if (ValidateUtil.isNotNull(list.get(position).getImage2Url())) {
                viewHolder.img_two.setVisibility(View.VISIBLE);
                viewHolder.ll_img.setVisibility(View.VISIBLE);
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Glide.with(context).load(list.get(position).getImage2Url()).placeholder(R.drawable.icon_no_pic)
                                .error(R.drawable.icon_no_pic)
                                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                .into(viewHolder.img_two);
                    }
                });
            }
            if (ValidateUtil.isNotNull(list.get(position).getImage3Url())) {
                viewHolder.img_three.setVisibility(View.VISIBLE);
                viewHolder.ll_img.setVisibility(View.VISIBLE);
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Glide.with(context).load(list.get(position).getImage3Url()).placeholder(R.drawable.icon_no_pic)
                                .error(R.drawable.icon_no_pic)
                                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                .into(viewHolder.img_three);
                    }
                });
            }
            if (ValidateUtil.isNotNull(list.get(position).getImage4Url())) {
                viewHolder.img_four.setVisibility(View.VISIBLE);
                viewHolder.ll_img.setVisibility(View.VISIBLE);
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Glide.with(context).load(list.get(position).getImage4Url()).placeholder(R.drawable.icon_no_pic)
                                .error(R.drawable.icon_no_pic)
                                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                .into(viewHolder.img_four);
                    }
                });
            }

        }

        return convertView;

    }

    /**
     * Holds the eight views found in item_group_comment.
     */
    class ViewHolder {
        ImageView img_one, img_two, img_three, img_four;
        LinearLayout ll_img;
        TextView tv_userName, tv_createTime, tv_comContent;
    }

}
