/*
 * Builds the takeaway home screen: a header of promotional widgets above a ViewPager whose page
 * titles are shown in a MagicIndicator, plus a floating cart button that can be dragged. A
 * ScrollableLayout moves the header out of view before the current page scrolls, and it is pointed
 * at the current page through its helper. onCreateView inflates the layout and registers with
 * EventBus. onViewCreated then runs initView, initDatas and initListener in that order, because
 * the later two use the views that initView finds. Pull-to-refresh reloads every header widget.
 * EventBus events update the location label or collapse the header.
 */
package com.eltalin.o2o.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.melladex.yunsong.R;
import com.common.utils.ValidateUtil;
import com.eltalin.baidushenghuo.fragment.MainFragmentAdapter;
import com.eltalin.common.base.BaseFragment;
import com.eltalin.common.bean.CommonEvent;
import com.eltalin.common.bean.SiteBean;
import com.eltalin.common.widget.scrollablelayoutlib.ScrollableHelper;
import com.eltalin.common.widget.scrollablelayoutlib.ScrollableLayout;
import com.eltalin.o2o.activity.common.SelectAddressActivityV2;
import com.eltalin.o2o.activity.home.EgglaSearchActivity;
import com.eltalin.o2o.utils.JumpUtil;
import com.eltalin.o2o.widget.PreferredShopView;
import com.eltalin.o2o.widget.TimeGoodsView;
import com.eltalin.o2o.widget.eggla.home.EgglaHomeBannerView;
import com.eltalin.o2o.widget.eggla.home.EgglaHomeCenterBannerView;
import com.eltalin.o2o.widget.eggla.home.EgglaHomeGroupView;
import com.eltalin.o2o.widget.eggla.home.EgglaHomeIndustryView;
import com.eltalin.o2o.widget.meituan.home.HomeCategoryIndicatorItemView;
import com.eltalin.o2o.widget.meituan.home.MeiTuanHomeHotWordsView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

/**
 * The whole fragment is marked as needing API 23 (Marshmallow) or higher, so callers on lower API
 * levels get a lint error.
 */
@RequiresApi(api = Build.VERSION_CODES.M)
public class TakeawayFragment extends BaseFragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Root view from onCreateView; initView finds every child view through it, so it must be set
     * before onViewCreated runs.
     */
    private View mView;

    private ImageView imgBack;
    private ImageView imgLogo;
    private TextView tvLocation;
    private ImageView imgMessage;
    private RelativeLayout rlSearch;
    /**
     * Bound to the same id as flHotsearch, so both fields refer to one view; only flHotsearch is
     * used for refresh.
     */
    private MeiTuanHomeHotWordsView meiTuanHomeHotWordsView;
    private MagicIndicator midClass;
    private ViewPager vpContent;
    private ScrollableLayout scrollableLayout;
    private SwipeRefreshLayout srlRefresh;
    private MeiTuanHomeHotWordsView flHotsearch;
    private EgglaHomeBannerView ehbTopbanner;

    //九宫格入口选择服务
    private EgglaHomeIndustryView eivEntra;
    //中间幻灯
    private EgglaHomeCenterBannerView ehbCenterbanner;
    //限时特价
    private TimeGoodsView tgvTimegoods;
    //推荐店铺
    private PreferredShopView psPrgoods;
    // 最下面团购,活动区域
    private EgglaHomeGroupView ehgvActivityarea;
    //恒动购物车
    private ImageView imgFloatshopcar;
    //恒动区域
    private RelativeLayout rlListContainer;

    /**
     * Pages of vpContent. Every entry is cast to ScrollableHelper.ScrollableContainer, so any
     * fragment added here must implement that interface.
     */
    private List<Fragment> mFragments;
    /**
     * Set by the city-change and location events; starts empty until one of them arrives.
     */
    private String city = "";


    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_takeaway, container, false);
        // Registered here but unregistered in onDestroy, so a view recreated without the fragment
        // being destroyed finds the same instance already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return mView;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreateView, so no events reach this fragment after it
        // is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Reads views from mView rather than the view argument; the two are the same inflated
        // root.
        initView();
        initDatas();
        initListener();
    }

    private void initView() {
        imgBack = mView.findViewById(R.id.img_back);
        imgLogo = mView.findViewById(R.id.img_logo);
        tvLocation = mView.findViewById(com.eltalin.common.R.id.tv_location);
        imgMessage = mView.findViewById(R.id.img_message);
        rlSearch = mView.findViewById(R.id.rl_search);
        meiTuanHomeHotWordsView = mView.findViewById(R.id.fl_hotsearch);
        midClass = mView.findViewById(R.id.mid_class);
        vpContent = mView.findViewById(R.id.vp_content);
        scrollableLayout = mView.findViewById(R.id.scrollableLayout);
        srlRefresh = mView.findViewById(R.id.srl_refresh);
        flHotsearch = mView.findViewById(R.id.fl_hotsearch);
        ehbTopbanner = mView.findViewById(R.id.ehb_topbanner);
        eivEntra = mView.findViewById(R.id.eiv_entra);
        ehbCenterbanner = mView.findViewById(R.id.ehb_centerbanner);
        tgvTimegoods = mView.findViewById(R.id.tgv_timegoods);
        psPrgoods = mView.findViewById(R.id.ps_prgoods);
        ehgvActivityarea = mView.findViewById(R.id.ehgv_activityarea);
        imgFloatshopcar = mView.findViewById(R.id.img_floatshopcar);
        rlListContainer = mView.findViewById(R.id.rl_listContainer);
    }

    private void initListener() {
        rlSearch.setOnClickListener(this);
        imgBack.setOnClickListener(this);
        tvLocation.setOnClickListener(this);

        vpContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Tells the ScrollableLayout which page to ask whether its inner content is at the
                // top, so the header only expands once that page has scrolled up. A page that does
                // not implement ScrollableContainer throws ClassCastException here.
                scrollableLayout.getHelper().setCurrentScrollableContainer((ScrollableHelper.ScrollableContainer) mFragments.get(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        scrollableLayout.setOnScrollListener(new ScrollableLayout.OnScrollListener() {
            @Override
            public void onScroll(int currentY, int maxY) {
                //滑动到顶端是刷新布局
                if (!srlRefresh.isRefreshing()) {
                    // Pull-to-refresh is allowed only when the header is fully expanded (currentY
                    // 0). The call is skipped while a refresh is running, so an active refresh is
                    // left as it is.
                    srlRefresh.setEnabled(currentY == 0);
                }
                // currentY equal to maxY means the header has scrolled fully away and the
                // indicator is pinned at the top, so it gets a white background. At any other
                // position it uses the activity background colour.
                if (currentY == maxY) {
                    midClass.setBackgroundColor(getResources().getColor(R.color.white));
                } else {
                    midClass.setBackgroundColor(getResources().getColor(R.color.EgglaColorActivityBg));
                }
            }
        });

        srlRefresh.setOnRefreshListener(this);

        //恒动
        imgFloatshopcar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Uses getAction, not the masked action, so multi-touch pointer events match no
                // case and only return the current isIntercept.
                int action = event.getAction();

                switch (action) {
                    //按下
                    case MotionEvent.ACTION_DOWN:
                        // Holds the press start time here, and on ACTION_UP the same field is
                        // overwritten with the press length.
                        touchShopCarTime = System.currentTimeMillis();
                        // Raw screen coordinates are used because the button moves under the
                        // finger, and view-local coordinates would shift with it.
                        startDownX = lastMoveX = (int) event.getRawX();
                        startDownY = lastMoveY = (int) event.getRawY();
                        break;

                    //抬起
                    case MotionEvent.ACTION_UP:
                        touchShopCarTime = System.currentTimeMillis() - touchShopCarTime;

                        //即将要移动到的位置
                        int endLeft = v.getLeft();
                        int endRight = v.getRight();

                        // Snaps to the side nearer the button's centre. Example: container width
                        // 1080, button width 120, left 500 gives a centre of 560, which is at
                        // least 540, so the button goes to left 960. At left 400 the centre is
                        // 460, so it goes to left 0. The else-if is the exact complement, so one
                        // branch always runs.
                        if (v.getLeft() + v.getWidth() / 2 >= rlListContainer.getWidth() / 2) {
                            endRight = rlListContainer.getWidth();
                            endLeft = endRight - v.getWidth();

                        } else if (v.getLeft() + v.getWidth() / 2 < rlListContainer.getWidth() / 2) {
                            endLeft = 0;
                            endRight = endLeft + v.getWidth();
                        }


                        int deltaX = Math.abs((int) event.getRawX() - startDownX);
                        int deltaY = Math.abs((int) event.getRawY() - startDownY);


                        // Any movement between down and up, even one pixel, marks the gesture as a
                        // drag.
                        if (deltaX == 0 && deltaY == 0) {
                            isIntercept = false;
                        } else {
                            isIntercept = true;
                        }

                        // Runs even for a tap; the animation then goes from the current left to
                        // the snapped side.
                        startFloatAnim(v, endLeft);
                        break;

                    //移动
                    case MotionEvent.ACTION_MOVE:
                        // Deltas are measured from the previous MOVE, not from DOWN, so each event
                        // shifts the button only by the latest step.
                        int dx = (int) event.getRawX() - lastMoveX;
                        int dy = (int) event.getRawY() - lastMoveY;
                        int l = v.getLeft() + dx;
                        int t = v.getTop() + dy;
                        int r = v.getRight() + dx;
                        int b = v.getBottom() + dy;
                        if (l < 0) {
                            l = 0;
                            r = l + v.getWidth();
                        }
                        // Clamps the button inside rlListContainer. Example: container width 1080,
                        // button width 120, computed r of 1120 becomes r 1080 and l 960.
                        if (r > rlListContainer.getWidth()) {
                            r = rlListContainer.getWidth();
                            l = r - v.getWidth();
                        }

                        if (t < 0) {
                            t = 0;
                            b = t + v.getHeight();
                        }

                        if (b > rlListContainer.getHeight()) {
                            b = rlListContainer.getHeight();
                            t = b - v.getHeight();
                        }
                        // layout() moves the view directly without touching its layout params. A
                        // later layout pass would put it back, which is why onAnimationEnd writes
                        // margins.
                        v.layout(l, t, r, b);
                        lastMoveX = (int) event.getRawX();
                        lastMoveY = (int) event.getRawY();
                        break;
                }

                // true consumes the event. On DOWN and MOVE, this returns the value left by the
                // previous ACTION_UP.
                return isIntercept;
            }
        });
    }

    /**
     * Touch state shared between the touch listener and startFloatAnim. It is kept as fields
     * because the anonymous listener cannot change local variables.
     */
    private int lastMoveX, lastMoveY;
    private int startDownX, startDownY;
    private boolean isIntercept = false;
    private long touchShopCarTime = 0;

    //开启悬浮动画
    private void startFloatAnim(final View v, int lastLeft) {
        // Animates only the left edge over 200 ms. Each frame re-lays out the view with the same
        // top, bottom and width.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(v.getLeft(), lastLeft);
        valueAnimator.setDuration(200);

        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int animatedValue = (int) animation.getAnimatedValue();
                v.layout(animatedValue, v.getTop(), animatedValue + v.getWidth(), v.getBottom());
            }
        });
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                // Turns the final position into RelativeLayout margins so the next layout pass
                // keeps it. This assumes the button's parent is a RelativeLayout.
                RelativeLayout.LayoutParams lpFeedback = new RelativeLayout.LayoutParams(v.getWidth(), v.getHeight());
                lpFeedback.leftMargin = v.getLeft();
                lpFeedback.topMargin = v.getTop();
                v.setLayoutParams(lpFeedback);
                // A press shorter than 200 ms counts as a tap and opens the cart. Example: up 150
                // ms after down gives 150, which is below 200, so the cart opens. This check comes
                // after the snap animation, so a quick short drag also opens it.
                if (touchShopCarTime < 200) {
                    JumpUtil.gotoGoodsShopCarActivity(getContext());
                }
            }
        });
        valueAnimator.start();
    }


    private void initDatas() {
        initCategory();
    }

    /****************************初始化 首页分类 begin**********************************/

    private void initCategory() {
        initFragments();
        initIndefator();

    }

    /**
     * 初始化页面
     */
    private void initFragments() {
        // The list is reused and cleared, so calling this again does not add pages twice.
        if (mFragments == null) {
            mFragments = new ArrayList<>();
        }
        mFragments.clear();

        //附近商家
        mFragments.add(new NearbyShopFragment());

        // The child fragment manager ties the pages to this fragment's lifecycle instead of the
        // activity's.
        vpContent.setAdapter(new MainFragmentAdapter(getChildFragmentManager(), mFragments));
        // Setting the limit to the page count keeps every page alive, so the containers handed to
        // the helper are not destroyed while off screen.
        vpContent.setOffscreenPageLimit(mFragments.size());

        // Set by hand for page 0 because onPageSelected does not fire for the initial page.
        scrollableLayout.getHelper().setCurrentScrollableContainer((ScrollableHelper.ScrollableContainer) mFragments.get(0));
    }

    /**
     * 初始化指示器
     */
    private void initIndefator() {
        // One title per page, in the same order as mFragments; each title's index is passed to
        // setCurrentItem.
        final ArrayList<String> indefatorDatas = new ArrayList<>();
        indefatorDatas.add("附近商家");

        // Starting colour; the scroll listener replaces it once the layout scrolls.
        midClass.setBackgroundColor(Color.WHITE);
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return indefatorDatas.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                HomeCategoryIndicatorItemView simplePagerTitleView = new HomeCategoryIndicatorItemView(context);
                simplePagerTitleView.setNormalColor(getResources().getColor(com.eltalin.common.R.color.gray_9));
                simplePagerTitleView.setSelectedColor(getResources().getColor(com.eltalin.common.R.color.black));
                simplePagerTitleView.setText(indefatorDatas.get(index));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title selects the page at the same index.
                        vpContent.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                linePagerIndicator.setColors(getResources().getColor(R.color.EasyInfoIndefitorSelector));
                linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                // Fixed indicator line of 20dp by 3dp with 3dp rounded corners. MODE_EXACTLY makes
                // it use this width instead of the title's width.
                linePagerIndicator.setLineHeight(UIUtil.dip2px(context, 3));
                linePagerIndicator.setLineWidth(UIUtil.dip2px(context, 20));
                linePagerIndicator.setRoundRadius(UIUtil.dip2px(context, 3));
                return linePagerIndicator;
            }
        });

        midClass.setNavigator(commonNavigator);
        // Keeps the indicator's selection and line position in step with the pager's scrolling.
        ViewPagerHelper.bind(midClass, vpContent);
    }

    /****************************初始化 首页分类 end**********************************/


    public void onEventMainThread(CommonEvent event) {
        // Called by EventBus on the main thread through the onEventMainThread naming convention,
        // for any CommonEvent posted while registered. Keys not listed are ignored.
        switch (event.getKey()) {
            case 12://切换城市
                city = event.getValue();
                // A null or empty city shows the prompt asking the user to choose a location.
                if (ValidateUtil.isNotNull(city)) {
                    tvLocation.setText(city);
                } else {
                    tvLocation.setText(com.eltalin.common.R.string.Please_choose_where_you_are);
                }
                break;
            case 13://定位回调
                // The label shown and the stored city come from different fields of the event.
                String addressLabel = event.getValue();
                tvLocation.setText(addressLabel);
                city = event.getOtherValue();
                break;
            case 14://新定位回调
                try {
                    // Any exception while reading the payload is caught and printed, so a bad
                    // event does not crash the handler.
                    SiteBean siteBean = (SiteBean) event.getObj();
                    LogUtils.eTag("定位测试", siteBean.toString());
                    if (siteBean != null) {
                        tvLocation.setText(siteBean.getCity());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 122:
                String value = event.getValue();
                if (ValidateUtil.isNotNull(value)) {
                    // maxY fully collapses the header, which leaves the indicator and pager at the
                    // top of the screen.
                    if (value.equals("takeaway")) {
                        //滑动到顶部
                        scrollableLayout.scrollTo(0, scrollableLayout.getMaxY());
                    }
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case com.eltalin.common.R.id.tv_location://跳转到 选择地址
                startActivity(new Intent(getContext(), SelectAddressActivityV2.class));
                break;
            case R.id.img_back:
                // Does not close anything here; it only posts event 117 with op 0 for subscribers
                // elsewhere.
                CommonEvent commonEvent = new CommonEvent(117);
                commonEvent.setOp(0);
                EventBus.getDefault().post(commonEvent);
                break;

            case R.id.rl_search:
                getContext().startActivity(new Intent(getContext(), EgglaSearchActivity.class));
                break;
        }
    }


    private void stopRefresh() {
        // The null check covers calls made before initView has found the view.
        if (srlRefresh != null && srlRefresh.isRefreshing()) {
            srlRefresh.setRefreshing(false);
        }
    }

    @Override
    public void onRefresh() {
        // Each header widget reloads its own data; two of them expose refresh() rather than
        // onRefresh().
        flHotsearch.onRefresh();
        ehbTopbanner.onRefresh();
        eivEntra.onRefresh();
        ehbCenterbanner.onRefresh();
        tgvTimegoods.refresh();
        psPrgoods.refresh();
        ehgvActivityarea.onRefresh();


        // No widget reports when it has finished loading, so the spinner is stopped after a fixed
        // 1000 ms. The Handler is created on the main thread, so stopRefresh runs there too.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                stopRefresh();
            }
        }, 1000);
    }
}
