/*
 * Full-screen photo viewer: it shows a ViewPager of URL images with a row of dot indicators, one
 * dot per URL. All the work happens in the constructor. It inflates the content, wraps it in a
 * separate PopupWindow, builds the dots and sets the adapter. Then it selects the starting page
 * and dot, shows that popup centred on rootView, and attaches a page listener that moves the
 * enabled dot as pages change.
 */
package com.eltalin.baidushenghuo.views;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.eltalin.baidushenghuo.R;
import com.eltalin.baidushenghuo.adapter.CirclePhotoViewPagerAdapter;

import java.util.ArrayList;

/**
 * 点击ScrollView的照片，弹出框是照片
 */
public class PhotoPopupWindow extends PopupWindow {

    private ArrayList<String> urls;
    private Activity mContext;//上下文对象
    private LinearLayout mPhotoPointLayout;//所有圆点容器的布局

    /**
     * gridViewPosition is the starting index for both the page shown and the enabled dot.
     */
    public PhotoPopupWindow(Activity context, ArrayList<String> urls, int gridViewPosition,View rootView) {

        mContext = context;
        this.urls = urls;

        View contentView = View.inflate(context, R.layout.circle_popup_photo, null);
        PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        ViewPager mPhotoViewPager = (ViewPager) contentView.findViewById(R.id.circle_popup_viewpager);
        if (mPhotoPointLayout == null) {
            mPhotoPointLayout = (LinearLayout) contentView.findViewById(R.id.ll_popup_point);
        }
        // The existing child count is read before clearing, and setPhotoPoint skips adding dots
        // when that count equals urls.size().
        int count = mPhotoPointLayout.getChildCount();
        if(count>0){
            mPhotoPointLayout.removeAllViewsInLayout();
        }
        setPhotoPoint(count,mPhotoPointLayout);

        // The adapter receives the inner popupWindow, not this instance.
        mPhotoViewPager.setAdapter(new CirclePhotoViewPagerAdapter(context,urls,popupWindow));

        // getChildAt returns null for an index outside the dots, for example when urls is empty,
        // so the check keeps this from failing.
        View view = mPhotoPointLayout.getChildAt(gridViewPosition);
        if (view != null){//该view可能为null
            view.setEnabled(true);
        }

        mPhotoViewPager.setCurrentItem(gridViewPosition);//当前要显示哪张条目，由调用方传进来
        // A fully transparent ColorDrawable is set as this window's background.
        ColorDrawable dw = new ColorDrawable(0x00000000);
        this.setBackgroundDrawable(dw);
        // Turning off clipping lets the popup extend past the screen bounds.
        popupWindow.setClippingEnabled(false);
        popupWindow.showAtLocation(rootView, Gravity.CENTER, 0, 0);
        // The listener is attached after setCurrentItem, so that initial selection does not reach
        // it; this is why the start dot was enabled by hand above.
        mPhotoViewPager.setOnPageChangeListener(new MyOnPageChangeListener(mPhotoPointLayout,gridViewPosition));

    }

    /**
     * 得到photo的数量，添加对应的圆点
     */
    private void setPhotoPoint(int count,LinearLayout mPointLayout) {
        // Returns with no dots added when urls is empty or the count already matches the number of
        // URLs.
        if (count == urls.size() || urls.size() == 0)
            return;

        for (int i = 0; i < urls.size(); i++) {
            View view = new View(mContext);
            view.setBackgroundResource(R.drawable.circle_point_selector);
            // Each dot is 15 by 15 pixels with a 30-pixel left margin after the first; three URLs
            // give a row 15 + 45 + 45 = 105 pixels wide.
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(15, 15);
            if (i != 0)
                param.leftMargin = 30;
            // Every dot starts disabled; only the dot for the current page is enabled later.
            view.setEnabled(false);
            view.setLayoutParams(param);
            mPhotoPointLayout.addView(view);
        }
    }

    private class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        private LinearLayout pointLayout;
        /**
         * Holds the index of the enabled dot so that it can be disabled when the page changes.
         */
        private int pointPosition;//当前显示第几个圆点


        private MyOnPageChangeListener(LinearLayout pointLayout, int pointPosition) {

            this.pointLayout = pointLayout;
            this.pointPosition = pointPosition;
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageSelected(int position) {
            //当页面被选中的时候，把(pointPosition)的view设置为false;

            View oldPoint = pointLayout.getChildAt(pointPosition);
            // For a move from page 0 to page 2, dot 0 is disabled here, dot 2 is enabled below,
            // and pointPosition becomes 2.
            if (oldPoint != null) {//该view可能为null
                oldPoint.setEnabled(false);
            }

            //第position个页面，把(position)的view设置为true
            View newPoint = pointLayout.getChildAt(position);

            if (newPoint != null) {//该view可能为null
                newPoint.setEnabled(true);
            }

            pointPosition = position;
        }
    }

}
