/*
 * Backs a pager inside a pop-up. Each page is a fresh ImageView that Glide fills from a URL; it is
 * added to the container when the pager asks for it and removed when it scrolls out of range. The
 * view itself serves as the page key.
 */
package com.eltalin.baidushenghuo.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Pages through the photos of a pop-up viewer, one full-size image per page; a tap on a photo
 * closes the pop-up.
 */
public class CirclePhotoViewPagerAdapter extends PagerAdapter {

    private final Context context;
    private final List<String> urls;
    private final PopupWindow popupWindow;

    public CirclePhotoViewPagerAdapter(Context context, List<String> urls, PopupWindow popupWindow) {
        this.context = context;
        this.urls = urls;
        this.popupWindow = popupWindow;
    }

    @Override
    public int getCount() {
        return urls == null ? 0 : urls.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Works because instantiateItem returns the ImageView itself as the key.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Loads asynchronously, so the page is empty until the image arrives; the image is then
        // scaled to fit whole inside the page.
        Glide.with(context).load(urls.get(position)).into(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the pop-up that was passed in, and the pager closes with it.
                popupWindow.dismiss();
            }
        });
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Without this removal, pages scrolled away would stay in the container and pile up.
        container.removeView((View) object);
    }
}
