/*
 * Shows the picture URLs passed in the Intent as full-screen pages you can swipe through, opening
 * on the requested index and keeping a "position/total" counter in step with the pager. initData
 * uses the pager and counter views found in initView, so it has to run after it. The inner adapter
 * and showIndex both read mPhotoDatas, which initData always leaves non-null. Each page is a plain
 * ImageView filled by Glide and dropped again when the pager lets go of it.
 */
package com.eltalin.easyinfo.activity;

import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.eltalin.easyinfo.R;

import java.util.ArrayList;

/**
 * 图片查看: pages through the pictures of a post, starting at the tapped one; the counter shows
 * "current/total" and a tap on a picture closes the screen.
 */
public class EasyInfoPhotoActivity extends EasyInfoBaseActivity {

    /** ArrayList of picture urls. */
    public static final String PHOTODATAS = "photo_datas";
    /** Index of the picture to show first. */
    public static final String PHOTODCURRENTITEM = "photo_current_item";

    private ViewPager easyinfoActivityPhotoVp;
    private TextView easyinfoActivityPhotoTvIndex;
    /**
     * Set once in initData and never replaced, so the adapter's count and the counter text always
     * agree.
     */
    private ArrayList<String> mPhotoDatas;

    @Override
    protected int getLayoutId() {
        return R.layout.easyinfo_activity_photo;
    }

    @Override
    protected boolean isHaveTitle() {
        return false;
    }

    @Override
    public void initView() {
        easyinfoActivityPhotoVp = (ViewPager) findViewById(R.id.easyinfo_activity_photo_vp);
        easyinfoActivityPhotoTvIndex = (TextView) findViewById(R.id.easyinfo_activity_photo_tv_index);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        mPhotoDatas = intent.getStringArrayListExtra(PHOTODATAS);
        // A missing extra becomes an empty list, so getCount returns 0 and showIndex blanks the
        // counter instead of failing on null.
        if (mPhotoDatas == null) {
            mPhotoDatas = new ArrayList<>();
        }
        // Without the extra the pager starts on the first picture.
        int currentItem = intent.getIntExtra(PHOTODCURRENTITEM, 0);
        easyinfoActivityPhotoVp.setAdapter(new PhotoAdapter());
        // The listener only fires when the page changes, so it is registered before the jump and
        // the start page's counter is set separately below.
        easyinfoActivityPhotoVp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        // No animation, so the screen opens directly on the tapped picture. ViewPager clamps the
        // index into the page range, so asking for 7 with 3 pictures lands on page 2.
        easyinfoActivityPhotoVp.setCurrentItem(currentItem, false);
        // Reads the index back from the pager so the counter shows the clamped value, e.g. "3/3"
        // in the case above, and not the raw extra.
        showIndex(easyinfoActivityPhotoVp.getCurrentItem());
    }

    private void showIndex(int position) {
        if (mPhotoDatas.isEmpty()) {
            easyinfoActivityPhotoTvIndex.setText("");
        } else {
            // Positions are zero-based and the counter is one-based, so position 0 of 4 shows
            // "1/4".
            easyinfoActivityPhotoTvIndex.setText((position + 1) + "/" + mPhotoDatas.size());
        }
    }

    /**
     * Reads the activity's list directly and is never notified, so the list must not change after
     * the adapter is set.
     */
    private class PhotoAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mPhotoDatas.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the ImageView itself as the page key, so identity comparison
            // is enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(EasyInfoPhotoActivity.this);
            // FIT_CENTER keeps the whole picture visible, letterboxed inside the page.
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            Glide.with(EasyInfoPhotoActivity.this).load(mPhotoDatas.get(position)).into(imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap anywhere on the picture closes the viewer.
                    finish();
                }
            });
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the same view that instantiateItem added, which keeps the container from
            // filling with old pages.
            container.removeView((View) object);
        }
    }
}
