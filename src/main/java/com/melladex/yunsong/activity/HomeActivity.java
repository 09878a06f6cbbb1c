/*
 * Shows the home screen: a picture carousel, an advertisement marquee, a grid of category banners
 * and shortcuts to other screens, all for the community stored in the local database. onResume
 * reads that community; if there is none, it opens the region picker, and otherwise it starts
 * three goods requests. handleMsg applies the results by their message code: it fills the
 * carousel, sizes and loads the banners, saves the fee, ends the pull-to-refresh and stores the
 * share content. The static homeHandler_ lets other screens hand back a newly chosen community,
 * which is saved so the next resume picks it up.
 */
package com.melladex.yunsong.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.melladex.yunsong.FunApplication;
import com.melladex.yunsong.R;
import com.melladex.yunsong.URLS;
import com.melladex.yunsong.activity.address.Region_Sheng_Activity;
import com.melladex.yunsong.activity.food.FoodRankingActivity;
import com.melladex.yunsong.activity.goods.BoutiqueGoodsActivity;
import com.melladex.yunsong.activity.goods.BoutiqueRankingActivity;
import com.melladex.yunsong.api.GoodsApi;
import com.melladex.yunsong.api.UserApi;
import com.melladex.yunsong.bean.BoutiqueGoodsCategory;
import com.melladex.yunsong.bean.CollegeBean;
import com.melladex.yunsong.bean.ContentBean;
import com.melladex.yunsong.bean.LunBoBean;
import com.melladex.yunsong.db.CollegeDBUtils;
import com.melladex.yunsong.db.ShareDBUtils;
import com.melladex.yunsong.util.StringUtil;
import com.melladex.yunsong.util.UserUtil;
import com.melladex.yunsong.widget.AlwaysMarqueeTextView;
import com.melladex.yunsong.widget.FlowIndicator;
import com.melladex.yunsong.widget.GoodImgViewPage;
import com.melladex.yunsong.widget.ScrollViewPage;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.squareup.picasso.Picasso;
import com.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;
import java.util.List;

//首页
public class HomeActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Static, so other screens can post to it. It is reassigned on every onCreate and so refers to
     * the latest instance. Its callback dismisses the progress dialog for every message but acts
     * only on code 1013.
     */
    public static Handler homeHandler_;
    private Context context;

    /**
     * Shared static text. The marquee shows it only when it is non-empty, and it is read only when
     * a carousel message arrives.
     */
    public static String advertisement = "";

    private Display currDisplay;
    /**
     * Pixel width read once in onCreate; every carousel and banner size below is derived from it.
     */
    public int displayWidth;
    public int displayHeight;

    private TabPageIndicator indicator;
    ViewPager home_top_vp;
    /**
     * Current carousel driver. It stays null until the first non-empty carousel list arrives,
     * which is why onResume and onPause check it.
     */
    private ScrollViewPage scrooll;

    /**
     * Latest category list. onClick indexes into it by position, so the banner a tap opens depends
     * on the server's order.
     */
    List<BoutiqueGoodsCategory> category;

    /**
     * Carousel entries that have a non-empty image; it is cleared and refilled in place for each
     * non-empty list.
     */
    private ArrayList<LunBoBean> data;

    LinearLayout home_location_lay, lay_search, ll_msg, ll_display, ll_image1, ll_image2, ll_image3, ll_image4, ll_image5, ll_image6;
    FlowIndicator flowIndicator;
    TextView loaction_txt;
    ImageView home_top_msg_img, home_carefully_rank_imv, home_food_rank_imv, home_normal_product_imv, home_express_imv, iv_home_image1, iv_home_image2, iv_home_image3, iv_home_image4,
            iv_home_image5, iv_home_image6, iv_home_image7, iv_home_image8, iv_home_image9;
    RelativeLayout rl_top;
    /**
     * Selected community loaded from the database. getLunBo dereferences it, so it must be
     * non-null before any load or refresh.
     */
    CollegeBean college;
    GoodImgViewPage viewPage;

    private AlwaysMarqueeTextView mAdvertisementTxt;
    PullToRefreshScrollView scroll;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        context = this;
        currDisplay = ((Activity) context).getWindowManager()
                .getDefaultDisplay();
        displayWidth = currDisplay.getWidth();
        displayHeight = currDisplay.getHeight();

        category = new ArrayList<BoutiqueGoodsCategory>();
        data = new ArrayList<LunBoBean>();

        // findViews must run first, because setListeners attaches listeners to the views it looks
        // up and would hit null otherwise.
        findViews();
        setListeners();

        homeHandler_ = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                dismissProgressDialog();
                switch (msg.what) {
                    case 1013:
                        college = (CollegeBean) msg.obj;
                        CollegeDBUtils cBUtils = new CollegeDBUtils(context);
                        // Only the database copy and the college field change here; loaction_txt
                        // is updated by getData on the next resume.
                        cBUtils.comunityCreateUpdate(true, college);
                        // 更换小区重置选中状态
                        FunApplication.getInstance().setGoodscheck(new ArrayList<>());
                        break;
                }
                // Returning false lets the Handler's own handleMessage run after the callback.
                return false;
            }
        });
        // Share content is requested once per creation; the result is saved in the 1157 branch of
        // handleMsg.
        UserApi.getShareContent(handler, context,
                URLS.GET_SHARECONTENT);

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Consumes every touch that reaches the activity without passing it to the superclass.
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (scrooll != null) {
            scrooll.restart();
        }
        // Runs on every resume, so returning from the region picker reloads with the new
        // community.
        getData();
    }

    private void getData() {
        CollegeDBUtils cBUtils = new CollegeDBUtils(context);
        college = cBUtils.getDbCommunityData();
        if (college != null) {
            loaction_txt.setText(college.getName());
            getLunBo();
        } else {
            Intent intent = new Intent(context, Region_Sheng_Activity.class);
            intent.putExtra("type", "首页获取地址");
            startActivity(intent);
        }
    }

    /**
     * Sends the carousel, fee and category requests through the inherited handler. Both getData
     * and pull-to-refresh call it; only the category branches (1087 and 1088) end the refresh
     * animation.
     */
    private void getLunBo() {
        GoodsApi.getLunbo(handler, context, URLS.GET_LUNBO);
        GoodsApi.getFree(handler, context, college.getLocation_id(), URLS.GET_FREE);
        GoodsApi.goodCategory_list(handler, context, "", 1, URLS.GET_GOODSCATEGORY);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void handleMsg(Message msg) {
        switch (msg.what) {
            case 1059:
                List<LunBoBean> cBeans = (List<LunBoBean>) msg.obj;
                // An empty list leaves the previous carousel and data untouched, and the
                // advertisement check below still runs.
                if (cBeans.size() > 0) {
                    //轮播图片
                    data.clear();
                    for (int i = 0; i < cBeans.size(); i++) {
                        if (!StringUtil.isNullOrEmpty(cBeans.get(i).getImage())) {
                            data.add(cBeans.get(i));
                        }

                    }

                    // The carousel height is 38% of the width; for example, 1080 px gives (int)
                    // 410.4 = 410 px.
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                            displayWidth, (int) (displayWidth * 0.38));
                    home_top_vp.setLayoutParams(params);
                    // showLunbo rebuilds the carousel from data, so data must be refilled first.
                    showLunbo();
                }
                if (!StringUtil.isNullOrEmpty(advertisement)) {  //广告播报
                    mAdvertisementTxt.setText(advertisement);
                }
                break;
            case 1085:
                // Only the fee is copied into the stored community. If college is null or obj is
                // not a CollegeBean, the exception is swallowed and nothing is saved.
                try {
                    CollegeBean bean = (CollegeBean) msg.obj;
                    college.setFee(bean.getFee());
                    CollegeDBUtils cBUtils = new CollegeDBUtils(context);
                    cBUtils.comunityCreateUpdate(true, college);
                } catch (Exception e) {
                }

                break;
            case 1087:
                //首页商品
                scroll.setMode(PullToRefreshBase.Mode.BOTH);
                scroll.onRefreshComplete();
                category = (List<BoutiqueGoodsCategory>) msg.obj;
                setImages();
                break;
            case 1088:
                // A failed load limits refreshing to pull-down before the error text is shown as a
                // toast.
                scroll.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
                scroll.onRefreshComplete();
                showToastMsg(msg.obj.toString());
                break;
            case 1157:
                // 获取分享文字、图片链接
                if (!StringUtil.isNullOrEmpty(msg.obj.toString())) {
                    ContentBean mBean = (ContentBean) msg.obj;
                    ShareDBUtils sDBUtils = new ShareDBUtils(context);
                    sDBUtils.contentCreateUpdate(true, mBean);
                }

                break;

        }

    }

    /**
     * Sizes the nine banner images from the screen width, then loads category images by type. The
     * widths are a third, two thirds, a half and the full width. Each height keeps a fixed ratio
     * to its width.
     */
    private void setImages() {
        int imageW1 = displayWidth / 3;
        int imageH1;
        // Dividing first truncates before doubling; with a width of 1001 this gives 333 * 2 = 666
        // rather than 667.
        int imageW2 = displayWidth / 3 * 2;
        int imageH2;
        int imageW3 = displayWidth / 2;
        int imageH3;
        int imageW4 = displayWidth;
        int imageH4;
        // For 1080 px at density 3: 360 * 600 / 392 = 551, plus dip2px(3) = 9, gives 560. The
        // other heights are 720 * 150 / 392 = 275, 540 * 150 / 316 = 256 and 1080 * 15 / 64 = 253.
        imageH1 = imageW1 * 600 / 392 + dip2px(context, 3);
        imageH2 = imageW2 * 150 / 392;
        imageH3 = imageW3 * 150 / 316;
        imageH4 = imageW4 * 15 / 64;
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(imageW1, imageH1);
        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(imageW2, imageH2);
        LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(imageW3, imageH3);
        LinearLayout.LayoutParams params4 = new LinearLayout.LayoutParams(imageW4, imageH4);
        iv_home_image1.setLayoutParams(params1);
        iv_home_image2.setLayoutParams(params2);
        iv_home_image3.setLayoutParams(params2);
        iv_home_image4.setLayoutParams(params3);
        iv_home_image5.setLayoutParams(params3);
        iv_home_image6.setLayoutParams(params3);
        iv_home_image7.setLayoutParams(params3);
        iv_home_image8.setLayoutParams(params4);
        iv_home_image9.setLayoutParams(params4);
        // Types 1 to 3 fill images 1 to 3, and types 4 and 5 fill images 8 and 9. Other types are
        // ignored, so images 4 to 7 are sized but never loaded here. For types 4 and 5, an empty
        // image hides the whole row instead.
        for (int i = 0; i < category.size(); i++) {
            BoutiqueGoodsCategory cate = category.get(i);
            if (cate.getType() == 1) {
                Picasso.with(context).load(cate.getImage())
                        .into(iv_home_image1);
            } else if (cate.getType() == 2) {
                Picasso.with(context).load(cate.getImage())
                        .into(iv_home_image2);
            } else if (cate.getType() == 3) {
                Picasso.with(context).load(cate.getImage())
                        .into(iv_home_image3);
            } else if (cate.getType() == 4) {
                if (StringUtil.isNullOrEmpty(cate.getImage())) {
                    ll_image5.setVisibility(View.GONE);
                } else {
                    ll_image5.setVisibility(View.VISIBLE);
                    Picasso.with(context).load(cate.getImage())
                            .into(iv_home_image8);
                }
            } else if (cate.getType() == 5) {
                if (StringUtil.isNullOrEmpty(cate.getImage())) {
                    ll_image6.setVisibility(View.GONE);
                } else {
                    ll_image6.setVisibility(View.VISIBLE);
                    Picasso.with(context).load(cate.getImage())
                            .into(iv_home_image9);
                }
            }
        }

    }

    /**
     * Converts dp to pixels, rounding to the nearest pixel; for example, 3 dp at density 2.75
     * gives (int)(8.25 + 0.5) = 8.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    private void setGoodsImgViewPager(List<LunBoBean> cBeans) {
        if (cBeans.size() > 0) {
            data = new ArrayList<LunBoBean>();
            for (int i = 0; i < cBeans.size(); i++) {
                if (!StringUtil.isNullOrEmpty(cBeans.get(i).getImage())) {
                    data.add(cBeans.get(i));
                }

            }
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    displayWidth, displayWidth * 5 / 8);
            home_top_vp.setLayoutParams(params);
            flowIndicator.setCount(data.size());

            viewPage = new GoodImgViewPage(home_top_vp, data, this);
            viewPage.init();
            indicator = new TabPageIndicator(this);
            indicator.setViewPager(home_top_vp);

            indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    flowIndicator.setSeletion(position);
                }

                @Override
                public void onPageScrolled(int arg0, float arg1, int arg2) {
                }

                @Override
                public void onPageScrollStateChanged(int arg0) {
                }
            });
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the restart in onResume, so the carousel only runs while the screen is in
        // front.
        if (scrooll != null) {
            scrooll.pause();
        }
    }

    private void showLunbo() {
        // The indicator count must match data before paging starts, or the selected dot would fall
        // out of range.
        flowIndicator.setCount(data.size());
        // The old driver is paused before it is replaced, so only the new instance is left for
        // onPause and onResume to control.
        if (scrooll != null) {
            scrooll.pause();
        }
        scrooll = new ScrollViewPage(home_top_vp, data, this);
        scrooll.init();
        indicator = new TabPageIndicator(this);
        indicator.setViewPager(home_top_vp);
        // Page changes move the FlowIndicator dot to the selected position; scroll events are
        // ignored.
        indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                flowIndicator.setSeletion(position);
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }
        });
    }

    @Override
    protected void findViews() {
        home_top_vp = (ViewPager) findViewById(R.id.home_top_vp);
        flowIndicator = (FlowIndicator) findViewById(R.id.flowIndicator);
        home_location_lay = (LinearLayout) findViewById(R.id.home_location_lay);
        ll_msg = (LinearLayout) findViewById(R.id.message_lay);
        ll_image1 = (LinearLayout) findViewById(R.id.ll_image1);
        ll_image2 = (LinearLayout) findViewById(R.id.ll_image2);
        ll_image3 = (LinearLayout) findViewById(R.id.ll_image3);
        ll_image4 = (LinearLayout) findViewById(R.id.ll_image4);
        ll_image5 = (LinearLayout) findViewById(R.id.ll_image5);
        ll_image6 = (LinearLayout) findViewById(R.id.ll_image6);
        lay_search = (LinearLayout) findViewById(R.id.lay_search);
        loaction_txt = (TextView) findViewById(R.id.loaction_txt);
        home_top_msg_img = (ImageView) findViewById(R.id.home_top_msg_img);
        home_carefully_rank_imv = (ImageView) findViewById(R.id.home_carefully_rank_imv);
        home_food_rank_imv = (ImageView) findViewById(R.id.home_food_rank_imv);
        home_normal_product_imv = (ImageView) findViewById(R.id.home_normal_product_imv);
        home_express_imv = (ImageView) findViewById(R.id.home_express_imv);
        iv_home_image1 = (ImageView) findViewById(R.id.iv_home_image1);
        iv_home_image2 = (ImageView) findViewById(R.id.iv_home_image2);
        iv_home_image3 = (ImageView) findViewById(R.id.iv_home_image3);
        iv_home_image4 = (ImageView) findViewById(R.id.iv_home_image4);
        iv_home_image5 = (ImageView) findViewById(R.id.iv_home_image5);
        iv_home_image6 = (ImageView) findViewById(R.id.iv_home_image6);
        iv_home_image7 = (ImageView) findViewById(R.id.iv_home_image7);
        iv_home_image8 = (ImageView) findViewById(R.id.iv_home_image8);
        iv_home_image9 = (ImageView) findViewById(R.id.iv_home_image9);
        rl_top = (RelativeLayout) findViewById(R.id.rl_top);
        scroll = (PullToRefreshScrollView) findViewById(R.id.scroll);
        // Scrolling stays enabled while a refresh is running; the labels below replace the
        // library's default pull texts.
        scroll.setScrollingWhileRefreshingEnabled(true);
        scroll.getLoadingLayoutProxy()
                .setPullLabel("上拉加载更多");
        scroll.getLoadingLayoutProxy().setRefreshingLabel(
                "玩命加载中...");
        scroll.getLoadingLayoutProxy()
                .setReleaseLabel("松开加载更多");

        mAdvertisementTxt = (AlwaysMarqueeTextView) findViewById(R.id.tv_home_desr);
    }

    @Override
    protected void setListeners() {
        home_location_lay.setOnClickListener(this);
        ll_msg.setOnClickListener(this);
        home_carefully_rank_imv.setOnClickListener(this);
        home_food_rank_imv.setOnClickListener(this);
        home_normal_product_imv.setOnClickListener(this);
        home_express_imv.setOnClickListener(this);
        iv_home_image1.setOnClickListener(this);
        iv_home_image2.setOnClickListener(this);
        iv_home_image3.setOnClickListener(this);
        iv_home_image4.setOnClickListener(this);
        iv_home_image5.setOnClickListener(this);
        iv_home_image6.setOnClickListener(this);
        iv_home_image7.setOnClickListener(this);
        iv_home_image8.setOnClickListener(this);
        iv_home_image9.setOnClickListener(this);
        lay_search.setOnClickListener(this);
        // A refresh reissues all three requests; it depends on college being non-null.
        scroll.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {

            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                getLunBo();
            }
        });

    }

    @Override
    public void onClick(View v) {
        // Created for every click but used only by the banner-image cases, which add the id and
        // name of the category at a fixed index.
        Intent intent = new Intent(context, BoutiqueGoodsActivity.class);
        switch (v.getId()) {
            case R.id.lay_search: // 搜索
                jumpToPage(SearchActivity.class);
                break;
            case R.id.home_location_lay: // 定位显示
                Intent addressIntent = new Intent(context, Region_Sheng_Activity.class);
                addressIntent.putExtra("type", "首页获取地址");
                startActivity(addressIntent);
                break;
            case R.id.message_lay: // 消息
                // Messages need a logged-in user; otherwise the login flow opens instead.
                if (UserUtil.isLogin(context))
                    jumpToPage(MessageActivity.class);
                else
                    UserUtil.jumpToLogin(context);
                break;
            case R.id.home_carefully_rank_imv: // 精品
                jumpToPage(BoutiqueRankingActivity.class);
                break;
            case R.id.home_food_rank_imv: // 外卖
                jumpToPage(FoodRankingActivity.class);
                break;
            case R.id.home_normal_product_imv:
                Intent qualityGoodsIntent = new Intent(context, QualityGoodsActivity.class);
                startActivity(qualityGoodsIntent);
                break;
            case R.id.home_express_imv: // 闪送
                Intent quickSendIntent = new Intent(context, QuickSendActivity.class);
                startActivity(quickSendIntent);
                break;
            case R.id.iv_home_image1:
                // Each size check skips the tap when the list has too few entries, which avoids an
                // index out of bounds error before data arrives.
                if (category.size() <= 0) break;
                intent.putExtra("id", category.get(0).getId());
                intent.putExtra("name", category.get(0).getName());
                startActivity(intent);
                break;
            case R.id.iv_home_image2:
                if (category.size() <= 1) break;
                intent.putExtra("id", category.get(1).getId());
                intent.putExtra("name", category.get(1).getName());
                startActivity(intent);
                break;
            case R.id.iv_home_image3:
                if (category.size() <= 2) break;
                intent.putExtra("id", category.get(2).getId());
                intent.putExtra("name", category.get(2).getName());
                startActivity(intent);
                break;
            case R.id.iv_home_image4:
                if (category.size() <= 3) break;
                intent.putExtra("id", category.get(3).getId());
                intent.putExtra("name", category.get(3).getName());
                startActivity(intent);
                break;
            case R.id.iv_home_image5:
                if (category.size() <= 4) break;
                intent.putExtra("id", category.get(4).getId());
                intent.putExtra("name", category.get(4).getName());
                startActivity(intent);
                break;
            case R.id.iv_home_image6:
                if (category.size() <= 5) break;
                intent.putExtra("id", category.get(5).getId());
                intent.putExtra("name", category.get(5).getName());
                startActivity(intent);
                break;
            case R.id.iv_home_image7:
                if (category.size() <= 6) break;
                intent.putExtra("id", category.get(6).getId());
                intent.putExtra("name", category.get(6).getName());
                startActivity(intent);
                break;
            // Opens the category at index 3, the same entry as iv_home_image4, even though
            // setImages loads this image from the type-4 category.
            case R.id.iv_home_image8:
                if (category.size() <= 3) break;
                intent.putExtra("id", category.get(3).getId());
                intent.putExtra("name", category.get(3).getName());
                startActivity(intent);
                break;
            // Opens the category at index 4, the same entry as iv_home_image5.
            case R.id.iv_home_image9:
                if (category.size() <= 4) break;
                intent.putExtra("id", category.get(4).getId());
                intent.putExtra("name", category.get(4).getName());
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Does not call super, so one back press alone does not close the screen; exitBy2Click
        // decides what happens.
        exitBy2Click();
    }

}
