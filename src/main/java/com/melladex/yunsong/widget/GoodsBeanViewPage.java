/*
 * Runs an image carousel on a given ViewPager. The constructor makes one ImageView per picture.
 * init sets an adapter that loads each picture's url through the shared ImageLoader when its page
 * is created. init also starts a Handler loop that moves on one page every duration milliseconds,
 * and pause and restart stop and restart that loop.
 */
package com.melladex.yunsong.widget;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.melladex.yunsong.bean.GoodImgsBean;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * The pictures of a goods item in a ViewPager that turns to the next one every few seconds.
 */
public class GoodsBeanViewPage {

	private static final long duration = 5000;

	private final ViewPager viewPager_;
	private final List<GoodImgsBean> data_;
	private final Context mContext;
	private final Handler handler = new Handler();
	/**
	 * Indexed the same as data_, so page position i shows the url of data_.get(i).
	 */
	private final List<ImageView> imageViews = new ArrayList<ImageView>();

	private final Runnable runnableTask_ = new Runnable() {
		@Override
		public void run() {
			if (imageViews.size() > 0) {
				// Wraps from the last page to the first: with 3 pictures, page 2 goes to 0.
				viewPager_.setCurrentItem((viewPager_.getCurrentItem() + 1) % imageViews.size());
			}
			// The task posts itself again, so the loop runs until pause removes it.
			handler.postDelayed(this, duration);
		}
	};

	public GoodsBeanViewPage(ViewPager viewPage, List<GoodImgsBean> data, Context context) {
		this.viewPager_ = viewPage;
		this.data_ = data;
		this.mContext = context;
		// A null list gives no pages, and the task then only reposts itself.
		if (data_ != null) {
			for (int i = 0; i < data_.size(); i++) {
				ImageView imageView = new ImageView(mContext);
				imageView.setScaleType(ImageView.ScaleType.FIT_XY);
				imageViews.add(imageView);
			}
		}
	}

	/**
	 * Nothing shows until this is called. The Handler posts to the looper of the thread that
	 * constructed this object.
	 */
	public void init() {
		viewPager_.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return imageViews.size();
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				ImageView imageView = imageViews.get(position);
				ImageLoader.getInstance().displayImage(data_.get(position).getUrl(), imageView);
				container.addView(imageView);
				return imageView;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}
		});
		// Removing the task first keeps only one pending, even when init or restart runs more than
		// once.
		handler.removeCallbacks(runnableTask_);
		handler.postDelayed(runnableTask_, duration);
	}

	public void pause() {
		handler.removeCallbacks(runnableTask_);
	}

	public void restart() {
		handler.removeCallbacks(runnableTask_);
		handler.postDelayed(runnableTask_, duration);
	}
}
