/*
 * Runs an auto-advancing carousel of LunBoBean images on a ViewPager and opens GoodsDetailActivity
 * when a page is tapped. The constructor makes one ImageView per item and must be given an
 * Activity context. init then installs the adapter, starts a Runnable that advances a page every 3
 * seconds through the Handler, and wires the touch and attach listeners. A touch stops the cycle;
 * lifting the finger, cancelling the gesture or reattaching the pager restarts it.
 */
package com.melladex.yunsong.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.melladex.yunsong.activity.goods.GoodsDetailActivity;
import com.melladex.yunsong.bean.LunBoBean;
import com.melladex.yunsong.util.LogUtil;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalBitmap;

/**
 * 商品轮播图，点击进入商品详情
 */
public class GoodImgViewPage {
	
	private final static long duration = 3000;
	/**
	 * Set on ACTION_DOWN; while it is true the Runnable stops rescheduling itself, so autoplay
	 * resumes only through ACTION_UP, ACTION_CANCEL or a reattach.
	 */
	private boolean isOnTouch_ = false;
	private ViewPager viewPager_= null;
	private List<LunBoBean> data_ = null;
	private Handler handler;
	/**
	 * Next page index, computed by the Runnable and applied to the pager by the Handler callback.
	 */
	private int currentItem = 0 ;
	private Context mContext ;
	private Display currDisplay;
	public int displayWidth;
	public int displayHeight;
	private List<ImageView> imageViews = new ArrayList<ImageView>();
	private FinalBitmap fb ;

	public GoodImgViewPage(ViewPager viewPage, List<LunBoBean> data,Context context) {
		this.viewPager_ = viewPage;
		this.data_ = data;
		// The Handler uses the constructing thread's Looper, so the page change runs on that
		// thread.
		this.handler = new Handler(new Handler.Callback() {
			
			@Override
			public boolean handleMessage(Message msg) {
				viewPager_.setCurrentItem(currentItem);
				return false;
			}
		});
		mContext = context;
		currDisplay =((Activity)mContext).getWindowManager().getDefaultDisplay();
		displayWidth = currDisplay.getWidth();
		displayHeight = currDisplay.getHeight();
		adapter = new MyAdapter();
		if(data_ != null){
			for(int i = 0 ;i < data_.size() ; i++){
				ImageView imageView = new ImageView(mContext);
				imageView.setBackgroundColor(Color.parseColor("#f5f5f5"));
				imageViews.add(imageView);
				final int position = i ;
				// This listener is replaced whenever instantiateItem builds the page.
				imageView.setOnClickListener(new View.OnClickListener(){
					@Override
					public void onClick(View v) {
						LogUtil.showPrint("onclick :" +  position);
					}
				});
			}
		}
	}
	
	private MyAdapter adapter ;

	public void init() {
		viewPager_.setAdapter(new MyAdapter());
		viewPager_.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					isOnTouch_ = true;
					break;
				case MotionEvent.ACTION_CANCEL:
					isOnTouch_ = false;
					// Removing before posting keeps a single delayed chain instead of stacking one
					// per touch.
					handler.removeCallbacks(runnableTask_);
					handler.postDelayed(runnableTask_, duration);
					break;
				case MotionEvent.ACTION_UP:
					isOnTouch_ = false;
					handler.removeCallbacks(runnableTask_);
					handler.postDelayed(runnableTask_, duration);
					break;
				}
				// Returning false leaves the event to the ViewPager, so swiping still works.
				return false;
			}
		});
		
		viewPager_.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {

			@Override
			public void onViewAttachedToWindow(View v) {
				handler.removeCallbacks(runnableTask_);
				handler.postDelayed(runnableTask_, duration);
			}

			@Override
			public void onViewDetachedFromWindow(View v) {
				handler.removeCallbacks(runnableTask_);
			}
		});
		
		handler.postDelayed(runnableTask_, duration);
	}

	Runnable runnableTask_ = new Runnable() {
		@SuppressWarnings("static-access")
		@Override
		public void run() {			
			if (!isOnTouch_ && data_!=null) {
				int count = data_.size();
				if(count > 0) {
					if(!isOnTouch_){
						// Wraps to the first page: with 3 images on page 2, (2 + 1) % 3 = 0.
						currentItem = (viewPager_.getCurrentItem() + 1) % (imageViews.size());
						handler.obtainMessage().sendToTarget();
					}
				}
				handler.postDelayed(runnableTask_, duration);
			}
			
			
		}
	};

	private class MyAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return data_!=null?data_.size():0;
		}

		@Override
		public Object instantiateItem(View container, final int position) {
			// Reuses the ImageView built for this position instead of creating a new one on each
			// call.
			ImageView imageView =  imageViews.get(position);
			imageView.setBackgroundColor(Color.parseColor("#f5f5f5"));
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			// Height is five eighths of the screen width, so a 1080-pixel-wide display gives 675.
			LinearLayout.LayoutParams layP = new LinearLayout.LayoutParams(displayWidth,displayWidth*5/8);
			imageView.setLayoutParams(layP);
			Picasso.with(mContext).load(data_.get(position).getImage()).into(imageView);
			imageView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(mContext,GoodsDetailActivity.class);
					// The detail screen receives the item id as goodId and a number of 1.
					intent.putExtra("goodId", data_.get(position).getItem_id());
					intent.putExtra("number",1);
					mContext.startActivity(intent);
				}
			});
			((ViewPager) container).addView(imageView);
			// The ImageView itself is the page key, matching the identity test in
			// isViewFromObject.
			return imageViews.get(position);
		}

		@Override
		public void destroyItem(View container, int arg1, Object object) {
			((ViewPager) container).removeView((View) object);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public void restoreState(Parcelable arg0, ClassLoader arg1) {
		}

		@Override
		public Parcelable saveState() {
			return null;
		}

		@Override
		public void startUpdate(View arg0) {
		}

		@Override
		public void finishUpdate(View arg0) {
		}
	}
}
