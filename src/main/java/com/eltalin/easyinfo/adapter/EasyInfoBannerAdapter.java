/*
 * Builds one full-size, center-cropped ImageView per banner and loads its picture with Glide. The
 * page view itself serves as the pager's key for that page. Taps are passed to an optional
 * listener together with the bean of the tapped page. Because getItemPosition returns
 * POSITION_NONE, every page is rebuilt from the current list whenever the pager is notified of a
 * change.
 */
package com.eltalin.easyinfo.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.eltalin.easyinfo.bean.EasyInfoHomeTopBannerBean;

import java.util.List;

/**
 * Pages of the city-info top banner, one picture per banner; a tap hands the banner to the
 * listener.
 */
public class EasyInfoBannerAdapter extends PagerAdapter {

    private final Context mContext;
    /**
     * May be null: getCount then reports no pages, so instantiateItem is never asked for one.
     */
    private List<EasyInfoHomeTopBannerBean.DataBean> mBannerList;
    /**
     * Optional; while it is null, taps on banners are ignored.
     */
    private OnBannerVPClickListener mListener;

    public EasyInfoBannerAdapter(Context context, List<EasyInfoHomeTopBannerBean.DataBean> bannerList) {
        this.mContext = context;
        this.mBannerList = bannerList;
    }

    /**
     * Only swaps the reference; the pager reads the new list once notifyDataSetChanged is called
     * on this adapter.
     */
    public void setBannerList(List<EasyInfoHomeTopBannerBean.DataBean> bannerList) {
        this.mBannerList = bannerList;
    }

    public void setOnBannerClickListener(OnBannerVPClickListener listener) {
        this.mListener = listener;
    }

    @Override
    public int getCount() {
        return mBannerList == null ? 0 : mBannerList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Captured as final, so the click handler reports the banner this page was built from,
        // even after the list is replaced.
        final EasyInfoHomeTopBannerBean.DataBean bean = mBannerList.get(position);
        ImageView imageView = new ImageView(mContext);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(mContext).load(bean.getImageUrl()).into(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onIntroductionClick(bean);
                }
            }
        });
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // Pages are rebuilt after setBannerList so new pictures show at once.
        return POSITION_NONE;
    }

    /**
     * Implemented by the screen that hosts the banner to react to a tapped banner.
     */
    public interface OnBannerVPClickListener {
        void onIntroductionClick(EasyInfoHomeTopBannerBean.DataBean bannerBean);
    }
}
