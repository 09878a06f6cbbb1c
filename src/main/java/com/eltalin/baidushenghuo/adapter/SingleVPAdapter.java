/*
 * Builds ViewPager pages for a goods' pictures. Each page is a centre-cropped ImageView created in
 * instantiateItem, loaded through Glide and added to the container; destroyItem removes it again.
 * The ImageView itself serves as the page key, which is why isViewFromObject compares by identity.
 * Taps on any page go to the OnIntroductionVPClickListener given at construction, which receives
 * the tapped view but not the page index.
 */
package com.eltalin.baidushenghuo.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.eltalin.baidushenghuo.bean.SingleGoodsBean;

import java.util.List;

/**
 * Pages of a goods' pictures on its detail screen; a tap on a picture tells the listener (which
 * opens the photo viewer).
 */
public class SingleVPAdapter extends PagerAdapter {

    private final Context mContext;
    private final Activity mActivity;
    private final List<SingleGoodsBean.InfoBean.GoodsImagesListBean> mList;
    private final OnIntroductionVPClickListener mListener;

    public SingleVPAdapter(Context context, Activity activity, List<SingleGoodsBean.InfoBean.GoodsImagesListBean> list, OnIntroductionVPClickListener listener) {
        this.mContext = context;
        this.mActivity = activity;
        this.mList = list;
        this.mListener = listener;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(mContext);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The image load is skipped once the activity is finishing, so no request starts for a
        // screen being closed. The page is still created and added without a picture.
        if (!mActivity.isFinishing()) {
            Glide.with(mContext).load(mList.get(position).getUrl()).into(imageView);
        }
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null listener, taps do nothing.
                if (mListener != null) {
                    mListener.onIntroductionClick(v);
                }
            }
        });
        // The page fills the pager in both directions. The returned view is the object later
        // passed to isViewFromObject and destroyItem.
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public interface OnIntroductionVPClickListener {
        void onIntroductionClick(View v);
    }
}
