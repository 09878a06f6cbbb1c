/*
 * Supplies the banner pages of a shop's ViewPager from ShopBannerBean items, loading each item's
 * image URL into a new ImageView. With two or more banners, getCount reports the list size times
 * LOOP_COUNT. instantiateItem maps each page back with position modulo size, so the pager can
 * start mid-range and be scrolled either way.
 */
package com.eltalin.o2o.adapter.shop;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.melladex.yunsong.R;
import com.eltalin.o2o.bean.ShopBannerBean;

import java.util.List;

/**
 * The banner pages of a shop (MeiTuan style). With more than one banner the pager runs round:
 * it reports many pages and shows banner position % size, so it can start in the middle.
 */
public class MeiTuanShopBannerAdapter extends PagerAdapter {
    /**
     * Multiplier on the page count for two or more banners; it also bounds how far the pager can
     * scroll before it reaches an end.
     */
    private static final int LOOP_COUNT = 1000;
    private Context context;
    private List<ShopBannerBean.DataBean> datas;

    public MeiTuanShopBannerAdapter(Context context, List<ShopBannerBean.DataBean> datas) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public int getCount() {
        if (datas == null) {
            return 0;
        }
        // Two banners give 2000 pages; one banner gives one page, so it neither repeats nor
        // scrolls.
        return datas.size() > 1 ? datas.size() * LOOP_COUNT : datas.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // With two banners, page 1000 maps to 1000 % 2 = 0, the first banner. The count above is 0
        // for an empty list, so this division never meets a zero size.
        ShopBannerBean.DataBean dataBean = datas.get(position % datas.size());
        Glide.with(context).load(dataBean.getImageUrl()).error(R.drawable.icon_no_pic).into(imageView);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
