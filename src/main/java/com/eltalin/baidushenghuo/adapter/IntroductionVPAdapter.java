/*
 * Provides ViewPager pages for adverts, building one center-cropped ImageView per DataBean and
 * loading its image with Glide. The pager calls instantiateItem to add a page and destroyItem to
 * remove it. Because the returned key is the ImageView itself, isViewFromObject only needs to
 * compare identity. A tap passes the advert to whichever listener is set at that moment, and
 * getItemPosition forces every page to be rebuilt when the data changes.
 */
package com.eltalin.baidushenghuo.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.eltalin.baidushenghuo.bean.HomeAdvertBean;

import java.util.List;

/**
 * Pages of an advert banner, one picture per advert; a tap hands the advert to the listener.
 */
public class IntroductionVPAdapter extends PagerAdapter {

    private final Context mContext;
    private final List<HomeAdvertBean.DataBean> mList;
    /**
     * May be null or set later; it is read at tap time, so a listener set after the pages exist
     * still takes effect.
     */
    private OnIntroductionVPClickListener mListener;

    public IntroductionVPAdapter(Context context, List<HomeAdvertBean.DataBean> list) {
        // With no listener, taps do nothing until setOnIntroductionClickListener is called.
        this(context, list, null);
    }

    public IntroductionVPAdapter(Context context, List<HomeAdvertBean.DataBean> list, OnIntroductionVPClickListener listener) {
        this.mContext = context;
        this.mList = list;
        this.mListener = listener;
    }

    public void setOnIntroductionClickListener(OnIntroductionVPClickListener listener) {
        this.mListener = listener;
    }

    @Override
    public int getCount() {
        // A null list gives no pages, so instantiateItem is never called for it.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The bean is captured final, so the click reports the advert the page was built for.
        final HomeAdvertBean.DataBean bean = mList.get(position);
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
        // The page must be added to the container before it is returned; the same view then serves
        // as the key passed to destroyItem.
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The key given by instantiateItem is the page view, so it can be removed directly.
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE marks every page as stale on notifyDataSetChanged, so the pager destroys
        // and rebuilds them all from the current list.
        return POSITION_NONE;
    }

    public interface OnIntroductionVPClickListener {
        void onIntroductionClick(HomeAdvertBean.DataBean bean);
    }
}
