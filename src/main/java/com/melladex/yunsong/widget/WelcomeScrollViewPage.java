/*
 * Shows a three-page welcome guide in a ViewPager that advances every 3000 ms and stops once it
 * reaches the last page. The constructor creates the Handler, whose callback moves the pager to
 * currentItem and cancels the pending Runnable when that index is 2. The Runnable computes the
 * next index and re-posts itself only while the pager is not being touched. init() attaches the
 * adapter and touch listener and posts the first step. The skip button and a tap on the last image
 * call jumpTo, which acts on the fromType string given to the constructor.
 */
package com.melladex.yunsong.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melladex.yunsong.AppManager;
import com.melladex.yunsong.PreferencesManager;
import com.melladex.yunsong.R;
import com.melladex.yunsong.activity.StartActivity;
import com.melladex.yunsong.activity.TabsActivity;
import com.melladex.yunsong.util.LogUtil;

import java.io.InputStream;

public class WelcomeScrollViewPage {
    private Context mContext;

    /**
     * While true, the Runnable neither advances nor re-posts, so the chain pauses until ACTION_UP
     * or ACTION_CANCEL posts it again.
     */
    private boolean isOnTouch_ = false;
    private static final long duration = 3000; // 轮播间隔时间
    private ViewPager viewPager_;
    private MyAdapter adapter;
    /**
     * Next page index, written by the Runnable and applied by the Handler callback.
     */
    public int currentItem = 0;

    private Display currDisplay;
    public int displayWidth;
    public int displayHeight;
    private Handler handler;

    /**
     * Compared against two fixed strings in jumpTo; any other value makes the skip actions do
     * nothing.
     */
    private String type_;//首次安装欢迎页 还是 查看欢迎页

    /**
     * Must follow the constructor because it uses the handler; removing callbacks first keeps a
     * single posting chain.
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
                        break;

                    case MotionEvent.ACTION_CANCEL:
                        isOnTouch_ = false;
                        handler.removeCallbacks(runnableTask_);
                        handler.postDelayed(runnableTask_, duration);
                        LogUtil.showPrint("ACTION_CANCEL");
                        break;

                    case MotionEvent.ACTION_UP:
                        isOnTouch_ = false;
                        handler.removeCallbacks(runnableTask_);
                        handler.postDelayed(runnableTask_, duration);
                        LogUtil.showPrint("ACTION_UP");
                        break;
                }
                return false;
            }
        });
        handler.postDelayed(runnableTask_, duration);
    }

    public void pause() {
        handler.removeCallbacks(runnableTask_);
    }

    /**
     * Unlike init, this does not check the current page, so calling it on the last page starts the
     * cycle again and wraps to page 0.
     */
    public void restart() {

        handler.removeCallbacks(runnableTask_);
        handler.postDelayed(runnableTask_, duration);
    }

    public WelcomeScrollViewPage(ViewPager viewPage_, String view, Context context,String fromType) {
        this.viewPager_ = viewPage_;
        this.type_ = fromType;
        // The context must be an Activity for this cast; the display size sets the header height
        // in the adapter.
        currDisplay = ((Activity) context).getWindowManager().getDefaultDisplay();
        displayWidth = currDisplay.getWidth();
        displayHeight = currDisplay.getHeight();
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message arg0) {
                // On reaching page 2 the callback removes the Runnable that posted this message.
                // run() posts the next step before the message is handled, so that post is removed
                // and auto-advance ends on the last page.
                if (currentItem == 2) {
                    viewPager_.setCurrentItem(currentItem);
                    handler.removeCallbacks(runnableTask_);
                } else {
                    viewPager_.setCurrentItem(currentItem);
                }
                return false;
            }
        });
        this.mContext = context;
        adapter = new MyAdapter();

    }


    private Runnable runnableTask_ = new Runnable() {
        @Override
        public void run() {
            if (!isOnTouch_) {
                // The page count is fixed at 3, matching getCount.
                int count = 3;
                if (count > 0 && !isOnTouch_) {
                    // Steps 0 to 1 to 2; from page 2 it would wrap to 0, but the handler stops the
                    // chain on arriving at 2.
                    currentItem = (viewPager_.getCurrentItem() + 1) % 3;
                    handler.obtainMessage().sendToTarget();
                    handler.postDelayed(runnableTask_, duration);
                }
            }
        }
    };


    private class MyAdapter extends PagerAdapter {

        @Override
        public Object instantiateItem(View container, final int position) {
            // Each page inflates a fresh layout, filled in by position below and removed again in
            // destroyItem.
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_welcome_img, null);
            LinearLayout start_lay = (LinearLayout) view.findViewById(R.id.start_lay);
            Button jump_to_home = (Button) view.findViewById(R.id.jump_to_home_btn);
            ImageView mBigImg = (ImageView) view.findViewById(R.id.start_img);
            TextView mTopTxt = (TextView) view.findViewById(R.id.init_top_txt);
            TextView mTxt1 = (TextView) view.findViewById(R.id.welcome_txt1);
            TextView mTxt2 = (TextView) view.findViewById(R.id.welcome_txt2);
            Button mBottomBtn = (Button) view.findViewById(R.id.bottom_btn);
            // Both casts require the parents of start_img and init_top_txt in item_welcome_img to
            // be LinearLayouts, or they throw ClassCastException.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mBigImg.getLayoutParams();
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mTopTxt.getLayoutParams();
            // 取控件textView当前的布局参数
            params.width = displayWidth;
            // The header text takes a seventh of the screen height, for example 1920 / 7 = 274 px.
            params.height = (displayHeight / 7);
            mTopTxt.setLayoutParams(params); // 使设置好的布局参数应用到控件

            // The skip button is on every page and leaves the guide at any point through jumpTo.
            jump_to_home.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    jumpTo(type_);
                }
            });


            switch (position) {
                case 0:
                    mBigImg.setImageBitmap(readBitMap(mContext, R.drawable.guid_01));
                    mTxt1.setText("云购");
                    mTxt2.setText("来云购,品质好,速度快");
                    mBottomBtn.setVisibility(View.INVISIBLE);

                    break;
                case 1:
                    mBigImg.setImageBitmap(readBitMap(mContext, R.drawable.guid_02));
                    mTxt1.setText("餐厅");
                    mTxt2.setText("餐厅在你手,饭菜任你挑");
                    mBottomBtn.setVisibility(View.INVISIBLE);
                    break;
                case 2:
                    mBigImg.setImageBitmap(readBitMap(mContext, R.drawable.guid_03));
                    mTxt1.setText("云送");
                    mTxt2.setText("每一次不经意的抢单,都传递着能量与信任");
                    mBottomBtn.setVisibility(View.INVISIBLE);
                    // Only the last page's image is clickable, giving a second way to leave the
                    // guide besides the skip button.
                    mBigImg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            jumpTo(type_);
                        }
                    });
                    break;
                default:
                    break;

            }
            ((ViewPager) container).addView(view);
            return view;
        }


        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView((View) object);
        }


        @Override
        public int getCount() {
            // Fixed at three pages, matching the cases in instantiateItem.
            return 3;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void startUpdate(View container) {

        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {

        }

        @Override
        public Parcelable saveState() {
            return null;
        }

        @Override
        public void finishUpdate(View container) {

        }
    }

    /**
     * Both recognised types clear the first-time flag and finish StartActivity. Only the
     * first-install type also starts TabsActivity. Any other type leaves everything unchanged.
     */
    public void jumpTo(String type) {
        if ("查看欢迎页".equals(type)) {
            PreferencesManager.getInstance().setFirstTime(false);
            AppManager.getAppManager().finishActivity(StartActivity.class);
        } else if ("首次安装APP".equals(type)) {
            Intent intent = new Intent(mContext, TabsActivity.class);
            // CLEAR_TOP removes activities above an existing TabsActivity in the task instead of
            // stacking a second one on top of them.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            mContext.startActivity(intent);
            AppManager.getAppManager().finishActivity(StartActivity.class);
            PreferencesManager.getInstance().setFirstTime(false);
        }
    }

    /**
     * Decodes a drawable resource directly as RGB_565, which uses 2 bytes per pixel instead of 4
     * for ARGB_8888, for example halving a 1080x1920 image from about 8.3 MB to 4.1 MB.
     */
    public Bitmap readBitMap(Context context, int resId) {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inPreferredConfig = Bitmap.Config.RGB_565;
        opt.inPurgeable = true;
        opt.inInputShareable = true;
        // 获取资源图片
        InputStream is = context.getResources().openRawResource(resId);
        return BitmapFactory.decodeStream(is, null, opt);

    }
}
