/*
 * Drives an automatically advancing image carousel on a supplied ViewPager, one page per LunBoBean
 * in the list. The constructor creates one ImageView per item, a Handler whose callback moves the
 * pager to currentItem, and a Runnable that computes the next index and re-posts itself every 6000
 * ms. init() attaches the adapter, installs a touch listener and starts the cycle, so it must
 * follow the constructor. pause() and restart() stop and resume the cycle. A touch holds the
 * carousel still, and lifting the finger restarts the full interval.
 */
package com.melladex.yunsong.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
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
import com.melladex.yunsong.util.StringUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;
import java.util.List;
import java.util.TimerTask;

public class ScrollViewPage {
    private Context mContext;
    private List<LunBoBean> data_;


    /**
     * Set on ACTION_DOWN and cleared on ACTION_UP or ACTION_CANCEL; while it is true the Runnable
     * keeps re-posting itself without advancing the page.
     */
    private boolean isOnTouch_ = false;

    /**
     * Delay in milliseconds between automatic page changes, passed to every postDelayed call.
     */
    private static final long duration = 6000; // 轮播间隔时间

    private ViewPager viewPager_;
    private MyAdapter adapter;
    /**
     * Target page written by the Runnable and read by the Handler callback, which applies it on
     * the main thread.
     */
    private int currentItem = 0;

    private Display currDisplay;
    public int displayWidth;
    public int displayHeight;

    public List<LunBoBean> getData_() {
        return data_;
    }

    public void setData_(List<LunBoBean> data_) {
        this.data_ = data_;
    }

    private Handler handler;

    /**
     * Filled once in the constructor with one view per element of the list passed then; the
     * adapter hands out these same instances by position.
     */
    private List<ImageView> imageViews = new ArrayList<ImageView>();

    TimerTask task = new TimerTask() {
        @Override
        public void run() {
            handler.postDelayed(runnableTask_, duration);
        }
    };

    /**
     * Must run after the constructor, because it uses the handler and Runnable created there; any
     * pending post is removed first so that repeated calls keep a single chain.
     */
    public void init() {
        viewPager_.setAdapter(new MyAdapter());

        handler.removeCallbacks(runnableTask_);
        viewPager_.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        isOnTouch_ = true;
                        LogUtil.showPrint("ACTION_DOWN");
                        break;

                    case MotionEvent.ACTION_CANCEL:
                        isOnTouch_ = false;
                        handler.removeCallbacks(runnableTask_);
                        handler.postDelayed(runnableTask_, duration);
                        LogUtil.showPrint("ACTION_CANCEL");
                        break;

                    case MotionEvent.ACTION_MOVE:
                        LogUtil.showPrint("ACTION_DOWN");
                        break;

                    case MotionEvent.ACTION_UP:
                        isOnTouch_ = false;
                        handler.removeCallbacks(runnableTask_);
                        handler.postDelayed(runnableTask_, duration);
                        LogUtil.showPrint("ACTION_UP");
                        break;
                }
                // Returning false leaves the event to the ViewPager, so manual swiping still works
                // while the listener tracks touch state.
                return false;
            }
        });
        // First post of the chain; the Runnable re-posts itself from then on.
        handler.postDelayed(runnableTask_, duration);
    }

    public void pause() {
        handler.removeCallbacks(runnableTask_);
    }

    /**
     * Resumes only when a list was given, because the constructor creates the Runnable only in
     * that case; removing the pending post first prevents two chains running at once.
     */
    public void restart() {
        if (null != data_) {
            handler.removeCallbacks(runnableTask_);
            handler.postDelayed(runnableTask_, duration);
        }
    }

    @SuppressWarnings("deprecation")
    public ScrollViewPage(ViewPager viewPage, List<LunBoBean> data,
                          Context context) {
        this.viewPager_ = viewPage;
        this.data_ = data;

        // The context must be an Activity, or this cast throws; the screen width sizes every page
        // in the adapter.
        currDisplay = ((Activity) context).getWindowManager()
                .getDefaultDisplay();
        displayWidth = currDisplay.getWidth();
        displayHeight = currDisplay.getHeight();

        // Callback for messages sent by the Runnable; it changes the page on the handler's thread.
        this.handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message arg0) {
                viewPager_.setCurrentItem(currentItem);
                return false;
            }
        });
        this.mContext = context;
        adapter = new MyAdapter();

        if (null != data_) {
            for (int i = 0; i < data_.size(); i++) {
                ImageView imageView = new ImageView(mContext);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageViews.add(imageView);
            }
            // auto-scroll task exists only when there is data
            runnableTask_ = new Runnable() {
                @Override
                public void run() {
                    if (isOnTouch_) {
                        LogUtil.showPrint("isOnTouch_");
                    } else {
                        if (null == data_) {
                            return;
                        }
                        int count = data_.size();
                        if (count > 0 && !isOnTouch_) {
                            // Wraps to the first page after the last, for example with 4 images
                            // and page 3 showing, (3 + 1) % 4 = 0.
                            currentItem = (viewPager_.getCurrentItem() + 1) % imageViews.size();
                            handler.obtainMessage().sendToTarget();
                        }
                    }
                    // Re-posted on every run, including while touched, so the cycle never ends
                    // until pause() removes it.
                    handler.postDelayed(runnableTask_, duration);
                }
            };
        }

    }

    private Runnable runnableTask_;

    /**
     * Serves the pre-built ImageViews, one per list element, and removes each page from the
     * container when it is destroyed.
     */
    private class MyAdapter extends PagerAdapter {

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView((View) object);
        }

        @Override
        public void finishUpdate(View container) {

        }

        @Override
        public int getCount() {
            // A null list gives an empty pager with no pages.
            if (null != data_) {
                return data_.size();
            }
            return 0;
        }

        @Override
        public Object instantiateItem(View container, final int position) {
            ImageView imageView = imageViews.get(position);
            // Overrides the CENTER_CROP set in the constructor, so shown images stretch to the
            // size set below.
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            // Banner height is 48% of the screen width, for example 1080 px wide gives (int)(1080
            // * 0.48) = 518 px high.
            LinearLayout.LayoutParams params_lay = new LinearLayout.LayoutParams(displayWidth, (int) (displayWidth * 0.48));
            imageView.setLayoutParams(params_lay);
            // Images are cached in memory only and decoded as RGB_565, which uses 2 bytes per
            // pixel.
            DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true)
                    .cacheOnDisc(false).considerExifParams(false)
                    .bitmapConfig(Bitmap.Config.RGB_565).imageScaleType(ImageScaleType.EXACTLY).build();
            ImageLoader.getInstance().displayImage(data_.get(position).getImage(), imageView, options);
            imageView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Tapping opens the goods detail screen with the item id and a number of 1
                    // only when the item has a non-empty id; otherwise the tap does nothing.
                    if (!StringUtil.isNullOrEmpty(data_.get(position).getItem_id())) {
                    Intent intent = new Intent(mContext, GoodsDetailActivity.class);
                    intent.putExtra("goodId", data_.get(position).getItem_id());
                    intent.putExtra("number",1);
                    mContext.startActivity(intent);
                    }
                }
            });
            ((ViewPager)container).addView(imageView);
            return imageViews.get(position);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Pages are identified by the ImageView itself, because instantiateItem returns the
            // same view it adds.
            return view == object;
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {

        }

        @Override
        public Parcelable saveState() {
            return null;
        }

        @Override
        public void startUpdate(View container) {

        }
    }
}
