/*
 * Fills each row of a ListView with one evaluation from the shared list: avatar and name,
 * formatted creation time, star rating and score, comment text, and a strip of up to four images.
 * getView reuses a row's ViewHolder from its tag. It cancels earlier image loads on the four slots
 * and then starts new ones through Glide. The name and avatar follow the anonymous flag unless the
 * app's package name matches the one checked in getView. Tapping any image collects the row's
 * non-empty image URLs and hands them to PhotoPopupWindow. The list is held by reference, so
 * whoever changes it must call notifyDataSetChanged.
 */
package com.eltalin.baidushenghuo.adapter.shop;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.eltalin.baidushenghuo.R;
import com.eltalin.baidushenghuo.bean.EvaluateListBean;
import com.eltalin.baidushenghuo.utils.DateTimeUtils;
import com.eltalin.baidushenghuo.utils.DebugUtils;
import com.eltalin.baidushenghuo.views.PhotoPopupWindow;
import com.eltalin.baidushenghuo.views.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品and评价列表
 */
public class GoodEvaluateListAdapter extends BaseAdapter {



    /**
     * Used for inflating rows, Glide requests, resources and the package-name check.
     */
    private Context context;
    /**
     * Held by reference, not copied; getCount and getItem read it directly, so a null list throws
     * on the first getCount.
     */
    private List<EvaluateListBean.DataBean> mList;
    private LayoutInflater inflater;
    /**
     * Activity handed to PhotoPopupWindow when an image is tapped, kept apart from context, which
     * the constructor takes as any Context.
     */
    private Activity mActivity;


    /**
     * The inflater is built from context once here and then serves every row.
     */
    public GoodEvaluateListAdapter(Context context, Activity activity, List<EvaluateListBean.DataBean> list) {
        this.context = context;
        this.mList = list;
        this.mActivity = activity;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {
        return this.mList.size();
    }

    @Override
    public Object getItem(int i) {
        return this.mList.get(i);
    }

    /**
     * The position is used as the id, so ids shift when entries are added or removed.
     */
    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A null convertView means there is no recycled row, so the layout is inflated and every
        // child is looked up once. The references are kept in the tag so later calls skip
        // findViewById.
        if (convertView == null) {
            //实例化布局文件
            convertView = inflater.inflate(R.layout.item_zy_evaluate, null);
            viewHolder = new ViewHolder();
            viewHolder.rIv_head = (RoundedImageView) convertView.findViewById(R.id.rIv_head);
            viewHolder.tv_username = (TextView) convertView.findViewById(R.id.tv_username);
            viewHolder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            viewHolder.rb_xingxing = (RatingBar) convertView.findViewById(R.id.rb_xingxing);
            viewHolder.tv_score = (TextView) convertView.findViewById(R.id.tv_score);
            viewHolder.tv_count = (TextView) convertView.findViewById(R.id.tv_count);
            viewHolder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
            viewHolder.iv_image1 = (ImageView) convertView.findViewById(R.id.iv_image1);
            viewHolder.iv_image2 = (ImageView) convertView.findViewById(R.id.iv_image2);
            viewHolder.iv_image3 = (ImageView) convertView.findViewById(R.id.iv_image3);
            viewHolder.iv_image4 = (ImageView) convertView.findViewById(R.id.iv_image4);
            viewHolder.ll_image = (LinearLayout) convertView.findViewById(R.id.ll_image);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        //匹配数据
        if (context.getPackageName().equals("com.eltalin.xiyandaojia")) {
            Glide.with(context)
                    .load(mList.get(position).getSignPhoto())
                    .error(R.drawable.icon_default_head)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(viewHolder.rIv_head);
            viewHolder.tv_username.setText(mList.get(position).getName());
        } else {
            // An isUnknownName of 1 shows the default head and the name 匿名. Any other value shows
            // the stored photo and name, with the default head if the photo load fails.
            if (1 == mList.get(position).getIsUnknownName()) {
                viewHolder.rIv_head.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_default_head));
                viewHolder.tv_username.setText("匿名");
            } else {
                Glide.with(context)
                        .load(mList.get(position).getSignPhoto())
                        .error(R.drawable.icon_default_head)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .into(viewHolder.rIv_head);
                viewHolder.tv_username.setText(mList.get(position).getName());
            }


        }
        // getCreateTime is unboxed here, so a null value throws before the guarded try block below
        // is reached.
        viewHolder.tv_time.setText(DateTimeUtils.timeStamp2Date(mList.get(position).getCreateTime().longValue()));
        // The star value is cut to a whole number, so 4.5 shows as 4 stars while the score text
        // still reads 4.5. A null star shows no stars rather than the recycled row's.
        viewHolder.rb_xingxing.setRating(mList.get(position).getStar() == null ? 0 : mList.get(position).getStar().intValue());
        // String concatenation turns a star of 4.5 into "4.5" and a null star into the text
        // "null".
        viewHolder.tv_score.setText(mList.get(position).getStar() + "");
        viewHolder.tv_content.setText(mList.get(position).getComment());

        // When a star is present, the whole-number rating is applied again; an exception here is
        // logged through DebugUtils instead of ending the bind.
        try {
            if (mList.get(position).getStar() != null) {
                viewHolder.rb_xingxing.setRating(mList.get(position).getStar().intValue());

            }
        } catch (Exception e) {
            DebugUtils.print("星级出错：" + e.getMessage());
        }
        // Clearing cancels any load still pending from the row this view showed before, so a slow
        // image for an earlier position cannot land in this one.
        Glide.clear(viewHolder.iv_image1);
        Glide.clear(viewHolder.iv_image2);
        Glide.clear(viewHolder.iv_image3);
        Glide.clear(viewHolder.iv_image4);
        // The branches test the URLs in order from the first, so the number of images shown is the
        // count of leading non-empty URLs. For example, with URLs 1, 2 and 4 set, images 1 and 2
        // are shown; an empty first URL hides the strip.
        if (!TextUtils.isEmpty(mList.get(position).getImage1Url())
                && !TextUtils.isEmpty(mList.get(position).getImage2Url())
                && !TextUtils.isEmpty(mList.get(position).getImage3Url())
                && !TextUtils.isEmpty(mList.get(position).getImage4Url())) {
            // Fewer than four images leaves the unused slots empty, because all slots are
            // cleared above before loading.
            viewHolder.ll_image.setVisibility(View.VISIBLE);
            Glide.with(context)
                    .load(mList.get(position).getImage1Url())
                    .error(R.drawable.icon_no_pic)
                    .into(viewHolder.iv_image1);
            Glide.with(context)
                    .load(mList.get(position).getImage2Url())
                    .error(R.drawable.icon_no_pic)
                    .into(viewHolder.iv_image2);
            Glide.with(context)
                    .load(mList.get(position).getImage3Url())
                    .error(R.drawable.icon_no_pic)
                    .into(viewHolder.iv_image3);
            Glide.with(context)
                    .load(mList.get(position).getImage4Url())
                    .error(R.drawable.icon_no_pic)
                    .into(viewHolder.iv_image4);
        } else if (!TextUtils.isEmpty(mList.get(position).getImage1Url())
                && !TextUtils.isEmpty(mList.get(position).getImage2Url())
                && !TextUtils.isEmpty(mList.get(position).getImage3Url())) {
            viewHolder.ll_image.setVisibility(View.VISIBLE);
            Glide.with(context)
                    .load(mList.get(position).getImage1Url())
                    .error(R.drawable.icon_no_pic)
                    .into(viewHolder.iv_image1);
            Glide.with(context)
                    .load(mList.get(position).getImage2Url())
                    .error(R.drawable.icon_no_pic)
                    .into(viewHolder.iv_image2);
            Glide.with(context)
                    .load(mList.get(position).getImage3Url())
                    .error(R.drawable.icon_no_pic)
                    .into(viewHolder.iv_image3);
        } else if (!TextUtils.isEmpty(mList.get(position).getImage1Url())
                && !TextUtils.isEmpty(mList.get(position).getImage2Url())) {
            viewHolder.ll_image.setVisibility(View.VISIBLE);
            Glide.with(context)
                    .load(mList.get(position).getImage1Url())
                    .error(R.drawable.icon_no_pic)
                    .into(viewHolder.iv_image1);
            Glide.with(context)
                    .load(mList.get(position).getImage2Url())
                    .error(R.drawable.icon_no_pic)
                    .into(viewHolder.iv_image2);
        } else if (!TextUtils.isEmpty(mList.get(position).getImage1Url())) {
            viewHolder.ll_image.setVisibility(View.VISIBLE);
            Glide.with(context)
                    .load(mList.get(position).getImage1Url())
                    .error(R.drawable.icon_no_pic)
                    .into(viewHolder.iv_image1);
        } else {
            // With no first image the whole strip is hidden, whatever the later URLs hold.
            viewHolder.ll_image.setVisibility(View.GONE);
        }
        // Each of the four listeners builds the same list in order 1 to 4, skipping empty URLs. It
        // passes that list to PhotoPopupWindow with the activity, start index 0 and the tapped
        // view, so the index is 0 whichever slot was tapped.
        viewHolder.iv_image1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ArrayList<String> images = new ArrayList<>();
                if (!TextUtils.isEmpty(mList.get(position).getImage1Url())) {
                    images.add(mList.get(position).getImage1Url());
                }
                if (!TextUtils.isEmpty(mList.get(position).getImage2Url())) {
                    images.add(mList.get(position).getImage2Url());
                }
                if (!TextUtils.isEmpty(mList.get(position).getImage3Url())) {
                    images.add(mList.get(position).getImage3Url());
                }
                if (!TextUtils.isEmpty(mList.get(position).getImage4Url())) {
                    images.add(mList.get(position).getImage4Url());
                }
                if (images != null && images.size() > 0) {
                    new PhotoPopupWindow(mActivity, images, 0, v);
                }
            }
        });
        viewHolder.iv_image2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ArrayList<String> images = new ArrayList<>();
                if (!TextUtils.isEmpty(mList.get(position).getImage1Url())) {
                    images.add(mList.get(position).getImage1Url());
                }
                if (!TextUtils.isEmpty(mList.get(position).getImage2Url())) {
                    images.add(mList.get(position).getImage2Url());
                }
                if (!TextUtils.isEmpty(mList.get(position).getImage3Url())) {
                    images.add(mList.get(position).getImage3Url());
                }
                if (!TextUtils.isEmpty(mList.get(position).getImage4Url())) {
                    images.add(mList.get(position).getImage4Url());
                }
                if (images != null && images.size() > 0) {
                    new PhotoPopupWindow(mActivity, images, 0, v);
                }
            }
        });
        viewHolder.iv_image3.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ArrayList<String> images = new ArrayList<>();
                if (!TextUtils.isEmpty(mList.get(position).getImage1Url())) {
                    images.add(mList.get(position).getImage1Url());
                }
                if (!TextUtils.isEmpty(mList.get(position).getImage2Url())) {
                    images.add(mList.get(position).getImage2Url());
                }
                if (!TextUtils.isEmpty(mList.get(position).getImage3Url())) {
                    images.add(mList.get(position).getImage3Url());
                }
                if (!TextUtils.isEmpty(mList.get(position).getImage4Url())) {
                    images.add(mList.get(position).getImage4Url());
                }
                if (images != null && images.size() > 0) {
                    new PhotoPopupWindow(mActivity, images, 0, v);
                }
            }
        });
        // As with the other slots, the list is rebuilt from mList on every tap.
        viewHolder.iv_image4.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ArrayList<String> images = new ArrayList<>();
                if (!TextUtils.isEmpty(mList.get(position).getImage1Url())) {
                    images.add(mList.get(position).getImage1Url());
                }
                if (!TextUtils.isEmpty(mList.get(position).getImage2Url())) {
                    images.add(mList.get(position).getImage2Url());
                }
                if (!TextUtils.isEmpty(mList.get(position).getImage3Url())) {
                    images.add(mList.get(position).getImage3Url());
                }
                if (!TextUtils.isEmpty(mList.get(position).getImage4Url())) {
                    images.add(mList.get(position).getImage4Url());
                }
                if (images != null && images.size() > 0) {
                    new PhotoPopupWindow(mActivity, images, 0, v);
                }
            }
        });
        return convertView;
    }

    //封装布局文件内的id
    class ViewHolder {
        /**
         * These references are found once per inflated row; the holder rides on the row's tag and
         * is read back when the row is recycled.
         */
        RoundedImageView rIv_head;
        TextView tv_username;
        TextView tv_time;
        RatingBar rb_xingxing;
        TextView tv_score;
        TextView tv_count;
        TextView tv_content;
        ImageView iv_image1;
        ImageView iv_image2;
        ImageView iv_image3;
        ImageView iv_image4;
        LinearLayout ll_image;
    }
}
