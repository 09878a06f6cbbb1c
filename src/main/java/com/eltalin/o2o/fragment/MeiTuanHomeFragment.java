/*
 * Builds a scrolling home screen: it takes a single location fix, stores it in shared preferences,
 * and then loads recommended categories from the server. Each category becomes a child fragment in
 * a ViewPager, with a matching tab strip bound to the pager. A ScrollableLayout collapses the
 * header over whichever page is current, and swipe-to-refresh is allowed only while the header is
 * fully expanded. Preference flags decide which red-packet popup to show: the new-user offer, the
 * list of unused packets, or the share offer. All of these popups share one PopupWindow field. A
 * floating cart button can be dragged inside its container and snaps to the nearer side edge, and
 * a short touch opens the cart. onCreateView must inflate mView before onViewCreated runs
 * initView, initDatas and initListener in that order.
 */
package com.eltalin.o2o.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.blankj.utilcode.util.LogUtils;
import com.melladex.yunsong.R;
import com.common.sys.sysCommon;
import com.common.utils.JacksonUtil;
import com.common.utils.ValidateUtil;
import com.google.gson.Gson;
import com.eltalin.baidushenghuo.adapter.home.HongBaoListAdapter;
import com.eltalin.baidushenghuo.api.ApiHomeActions;
import com.eltalin.baidushenghuo.api.ApiMineActions;
import com.eltalin.baidushenghuo.bean.HomeNewRedpacketBean;
import com.eltalin.baidushenghuo.bean.RedEnvelopesBean;
import com.eltalin.baidushenghuo.bean.home.NewUserRedPacket;
import com.eltalin.baidushenghuo.fragment.MeiTuanFragmentAdapter;
import com.eltalin.baidushenghuo.utils.DateTimeUtils;
import com.eltalin.baidushenghuo.utils.DebugUtils;
import com.eltalin.baidushenghuo.utils.SharePreferenceMethodUtils;
import com.eltalin.baidushenghuo.utils.ToastUtil;
import com.eltalin.common.base.BaseFragment;
import com.eltalin.common.bean.CommonEvent;
import com.eltalin.common.widget.scrollablelayoutlib.ScrollableHelper;
import com.eltalin.common.widget.scrollablelayoutlib.ScrollableLayout;
import com.eltalin.o2o.bean.HomeRecomendCategoryBean;
import com.eltalin.o2o.bean.RedPacketBeanV2;
import com.eltalin.o2o.common.SysSettingUtils;
import com.eltalin.o2o.utils.JumpUtil;
import com.eltalin.o2o.utils.LoginUtils;
import com.eltalin.o2o.utils.WebViewUtils;
import com.eltalin.o2o.widget.eggla.home.EgglaHomeBannerView;
import com.eltalin.o2o.widget.eggla.home.EgglaHomeCenterBannerView;
import com.eltalin.o2o.widget.eggla.home.EgglaHomeIndustryView;
import com.eltalin.o2o.widget.meituan.home.HomeCategoryIndicatorItemView;
import com.eltalin.o2o.widget.meituan.home.MeiTuanHomeHotWordsView;
import com.eltalin.o2o.widget.meituan.home.MeiTuanHomeSearchView;
import com.eltalin.o2o.widget.meituan.home.MeiTuanHomeTopView;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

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
 * 首页
 */
@RequiresApi(api = Build.VERSION_CODES.M)
public class MeiTuanHomeFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Root view inflated in onCreateView; initView looks up every child view from it, and it is
     * passed along to the popup methods.
     */
    private View mView;

    private MeiTuanFragmentAdapter meiTuanFragmentAdapter;
    private MeiTuanHomeSearchView meiTuanHomeSearchView;
    private Button bt_button;
    private EgglaHomeIndustryView eivEntra;
    private SwipeRefreshLayout srlRefresh;
    private EgglaHomeBannerView BannerView;
    private MeiTuanHomeTopView hotTopThreeView;
    private EgglaHomeCenterBannerView CenterBannerView;

    private MeiTuanHomeHotWordsView hotWordsView;
    private MagicIndicator midClass;
    private ViewPager vpContent;
    private String city;
    /**
     * Location client built anew by each setLocation call and configured for a single fix.
     */
    private AMapLocationClient mLocationClient;
    /**
     * Latitude and longitude of the last successful fix, as strings; they are also written to
     * shared preferences, which is where initCategory reads them.
     */
    private String lat;
    private String lng;
    /**
     * Pages of the ViewPager, in order. The page-change listener and initFragments cast entries to
     * ScrollableHelper.ScrollableContainer, so every fragment added here must implement it.
     */
    private ArrayList<Fragment> mFragments;
    /**
     * Data for the share popup. getShareRedPacket replaces it with the server's info object, and
     * initClassPopView_FX reads its share price.
     */
    private RedPacketBeanV2.InfoBean redPacketBean = new RedPacketBeanV2.InfoBean();
    private LinearLayout ll_image;
    private TextView tv_price;
    private ScrollableLayout scrollableLayout;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        mView = inflater.inflate(R.layout.meituan_fragment_home, container, false);
        // The guard matters because onCreateView can run again for the same fragment instance when
        // its view is recreated; greenrobot EventBus throws if an already registered subscriber
        // registers again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return mView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the register in onCreateView. It sits in onDestroy, not onDestroyView, so
        // events keep arriving while the view is gone.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // initView must run first because initDatas and initListener both use the view fields it
        // fills. initDatas starts the asynchronous location request that later loads the
        // categories.
        initView();
        initDatas();
        initListener();
    }

    /**
     * 记录是否拦截整体 移动事件
     */
    private boolean isIntercept = false;
    /**
     * 记录上次滑动的坐标
     */
    private int lastMoveX;
    /**
     * Raw screen Y of the previous touch event; with lastMoveX it turns each ACTION_MOVE into an
     * incremental delta.
     */
    private int lastMoveY;
    /**
     * Raw screen coordinates at ACTION_DOWN; ACTION_UP compares against them to tell a tap from a
     * drag.
     */
    private int startDownX;
    private int startDownY;
    private ImageView imgFloatshopcar;


    private void initListener() {
        // Drags the floating cart button. DOWN records the start time and position, MOVE shifts
        // the view by the finger delta clamped to rl_listContainer, and UP snaps it to the nearer
        // side edge with an animation.
        imgFloatshopcar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        // Holds the gesture's start time here; ACTION_UP overwrites it with the
                        // elapsed milliseconds.
                        touchShopCarTime = System.currentTimeMillis();
                        startDownX = lastMoveX = (int) event.getRawX();
                        startDownY = lastMoveY = (int) event.getRawY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Raw coordinates are used because they are screen-relative; getX/getY
                        // would be relative to the very view being moved, and the deltas would
                        // drift.
                        int dx = (int) event.getRawX() - lastMoveX;
                        int dy = (int) event.getRawY() - lastMoveY;
                        // For example, a view at left 100 with dx 30 gives l = 130 and r = 130
                        // plus the view's width.
                        int l = v.getLeft() + dx;
                        int t = v.getTop() + dy;
                        int r = v.getRight() + dx;
                        int b = v.getBottom() + dy;
                        // The four clamps keep the size constant while pinning an edge. Example:
                        // container width 1080, view width 120, computed r 1100 becomes r = 1080
                        // and l = 960.
                        if (l < 0) { // 当按钮左侧超出容器左侧时
                            l = 0;
                            r = l + v.getWidth();
                        }
                        if (r > rl_listContainer.getWidth()) { // 当按钮右侧超出容器右侧时
                            r = rl_listContainer.getWidth();
                            l = r - v.getWidth();
                        }
                        if (t < 0) { // 当按钮顶部超出容器顶部时
                            t = 0;
                            b = t + v.getHeight();
                        }
                        if (b > rl_listContainer.getHeight()) { // 当按钮底部超出容器底部时
                            b = rl_listContainer.getHeight();
                            t = b - v.getHeight();
                        }
                        // layout() moves the view without changing its LayoutParams. A later
                        // layout pass would put it back, which is why onAnimationEnd in
                        // startFloatAnim writes margins.
                        v.layout(l, t, r, b);
                        // Resetting the reference point after each move keeps the next delta
                        // incremental, not cumulative from the down position.
                        lastMoveX = (int) event.getRawX();
                        lastMoveY = (int) event.getRawY();
                        break;
                    case MotionEvent.ACTION_UP:
                        // touchShopCarTime now becomes the duration of the gesture, which
                        // startFloatAnim's end listener checks.
                        touchShopCarTime = System.currentTimeMillis() - touchShopCarTime;
                        int newLeft = v.getLeft();
                        int newRight = v.getRight();
                        // Snaps by the button's centre against half the container width. Width
                        // 1080, view 120: left 500 gives centre 560 >= 540, so it goes right to
                        // 960–1080; left 400 gives centre 460, so it goes to 0–120.
                        if ((v.getLeft() + v.getWidth() / 2) >= (rl_listContainer.getWidth() / 2)) { // 当按钮圆心x轴最终坐标 大于等于 容器宽度的一半时
                            newRight = rl_listContainer.getWidth() - 0; // 将按钮的最终坐标的x设为容器宽度 - 0
                            newLeft = newRight - v.getWidth();
                        } else if ((v.getLeft() + v.getWidth() / 2) < (rl_listContainer.getWidth() / 2)) { // 当按钮圆心x轴最终坐标小于容器宽度的一半时
                            newLeft = 0; // 将按钮的最终坐标的x设为 0
                            newRight = newLeft + v.getWidth();
                        }
                        // Only a gesture that ends exactly where it began counts as not
                        // intercepted; any pixel of movement sets isIntercept.
                        int distanceX = Math.abs((int) event.getRawX() - startDownX);
                        int distanceY = Math.abs((int) event.getRawY() - startDownY);
                        if (distanceX == 0 && distanceY == 0) {
                            isIntercept = false;
                        } else {
                            isIntercept = true;
                        }
                        // Animates from the current left to the snapped left. The tap-or-drag
                        // choice is made when the animation ends.
                        startFloatAnim(v, newLeft);
                        break;
                }
                // On DOWN and MOVE this returns the flag left by the previous gesture; only UP
                // returns a freshly computed value.
                return isIntercept;
            }

        });
        vpContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // ScrollableLayout checks the current container to decide whether the header may
                // collapse or expand, so it must follow the selected page.
                scrollableLayout.getHelper().setCurrentScrollableContainer((ScrollableHelper.ScrollableContainer) mFragments.get(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        scrollableLayout.setOnScrollListener(new ScrollableLayout.OnScrollListener() {
            @Override
            public void onScroll(int currentY, int maxY) {
                // Pull-to-refresh is allowed only when the header is fully expanded (currentY 0).
                // The state is left untouched during a refresh so the spinner is not disabled
                // mid-refresh.
                if (!srlRefresh.isRefreshing()) {
                    srlRefresh.setEnabled(((currentY == 0)));
                }
                // At maxY the header is fully collapsed. Event 119 with op 1 is posted on every
                // scroll callback at max, but op 0 is posted only once on leaving, because of the
                // isShowScrollTop flag.
                if (currentY == maxY) {
                    isShowScrollTop = true;
                    CommonEvent commonEvent = new CommonEvent(119);
                    commonEvent.setOp(1);
                    EventBus.getDefault().post(commonEvent);
                    // The tab strip turns white while pinned at the top and gets the activity
                    // background color back when it leaves.
                    midClass.setBackgroundColor(getResources().getColor(R.color.white));
                } else {
                    if (isShowScrollTop) {
                        isShowScrollTop = false;
                        midClass.setBackgroundColor(getResources().getColor(R.color.EgglaColorActivityBg));
                        CommonEvent commonEvent = new CommonEvent(119);
                        commonEvent.setOp(0);
                        EventBus.getDefault().post(commonEvent);
                    }
                }
            }
        });
        srlRefresh.setOnRefreshListener(this);
    }


    private void initDatas() {
        // Category loading is not started here; it waits for the location callback in setLocation.
        // The red-packet check runs independently of location.
        setLocation();
        SysSettingUtils.getSysApiVersion(getActivity());
        showRedPacket();
    }

    private void initCategory() {
        // Reads the persisted location instead of the fields, so a refresh works even when no new
        // fix has arrived. These locals shadow the fields of the same names.
        String lat = SharePreferenceMethodUtils.getUserSelectedLat();
        String lng = SharePreferenceMethodUtils.getUserSelectedLng();
        String city = SharePreferenceMethodUtils.getUserLocationCity();
        // Applies the same sysCommon.convertSHI conversion that the location callback applies
        // before storing the city.
        city = sysCommon.convertSHI(city);
        ApiHomeActions.getHomeRecommendCategory(lat, lng, city, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // Called in both callbacks so the refresh spinner ends whatever the result.
                stopRefresh();
                LogUtils.eTag("首页类别", responseInfo.result);
                try {
                    HomeRecomendCategoryBean bean = new Gson().fromJson(responseInfo.result, HomeRecomendCategoryBean.class);
                    // Status is a boxed value. The null check avoids an unboxing exception, and "-
                    // 1 == 0" simply tests for status 1.
                    if (bean.getStatus() != null && bean.getStatus() - 1 == 0) {
                        // Fragments and the adapter are set before the indicator because
                        // initIndefator binds the tab strip to vpContent.
                        initFragments(bean.getData());
                        initIndefator(bean.getData());
                    }
                } catch (Exception e) {
                    // Catches JSON errors and anything thrown while building pages, including
                    // mFragments.get(0) when no category has an id.
                    LogUtils.eTag("获取首页分类失败", e.getMessage());
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                stopRefresh();
            }
        });
    }

    private void initFragments(List<HomeRecomendCategoryBean.DataBean> data) {
        // Created once and then reused, so each refresh rebuilds the same list instance.
        if (mFragments == null) {
            mFragments = new ArrayList<Fragment>();
        }
        // The previous adapter's clear is given the pager before the list is emptied and a new
        // adapter replaces it.
        if (meiTuanFragmentAdapter != null)
            meiTuanFragmentAdapter.clear(vpContent);
        mFragments.clear();
        for (HomeRecomendCategoryBean.DataBean dataBean : data) {
            // Entries without an id get no page. The tab list below filters on name instead, so
            // the two filters are applied separately.
            if (dataBean != null && dataBean.getId() != null) {
                Bundle bundle = new Bundle();
                // The id is stored as a string argument under the key "CategoryId" for the child
                // fragment.
                bundle.putString("CategoryId", "" + dataBean.getId());
                MeiTuanHomeCategoryFragment meiTuanHomeCategoryFragment = new MeiTuanHomeCategoryFragment();
                meiTuanHomeCategoryFragment.setArguments(bundle);
                mFragments.add(meiTuanHomeCategoryFragment);
            }
        }
        meiTuanFragmentAdapter = new MeiTuanFragmentAdapter(getChildFragmentManager(), mFragments);
        vpContent.setAdapter(meiTuanFragmentAdapter);
        // The offscreen limit equals the page count, so all pages stay alive; for example, 5
        // categories keep all 5 fragments resident.
        vpContent.setOffscreenPageLimit(mFragments.size());
        // onPageSelected does not fire for the initial page, so page 0 is registered as the scroll
        // container here.
        scrollableLayout.getHelper().setCurrentScrollableContainer((ScrollableHelper.ScrollableContainer) mFragments.get(0));
    }

    private void initIndefator(List<HomeRecomendCategoryBean.DataBean> data) {
        // Final so the anonymous adapter can read it for the count and the titles.
        final ArrayList<String> indefatorDatas = new ArrayList<>();
        for (HomeRecomendCategoryBean.DataBean dataBean : data) {
            if (dataBean != null && ValidateUtil.isNotNull(dataBean.getName())) {
                indefatorDatas.add(dataBean.getName());
            }
        }
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        //联动的滚动百分比，默认为0.5，值越大滚动得越快
        commonNavigator.setScrollPivotX(0.4f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return indefatorDatas.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // index is captured as final so each title's click listener switches to its own
                // page.
                HomeCategoryIndicatorItemView simplePagerTitleView = new HomeCategoryIndicatorItemView(context);
                simplePagerTitleView.setNormalColor(getResources().getColor(com.eltalin.common.R.color.gray_9));
                simplePagerTitleView.setSelectedColor(getResources().getColor(com.eltalin.common.R.color.black));
                simplePagerTitleView.setText(indefatorDatas.get(index));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title switches the page; swipes update the tab strip through
                        // the ViewPagerHelper.bind call below.
                        vpContent.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                linePagerIndicator.setColors(getResources().getColor(R.color.EasyInfoIndefitorSelector));
                // MODE_EXACTLY draws the line at the fixed width set below (20dp) rather than the
                // title's width; height and corner radius are both 3dp.
                linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                linePagerIndicator.setLineHeight(UIUtil.dip2px(context, 3));
                linePagerIndicator.setLineWidth(UIUtil.dip2px(context, 20));
                linePagerIndicator.setRoundRadius(UIUtil.dip2px(context, 3));
                return linePagerIndicator;
            }
        });
        midClass.setNavigator(commonNavigator);
        ViewPagerHelper.bind(midClass, vpContent);
    }

    /**
     * One popup field shared by every red-packet popup; each show builds a new PopupWindow and
     * stores it here.
     */
    private PopupWindow sortPopupWindow;
    /**
     * Bounds for dragging and snapping the floating cart button.
     */
    private RelativeLayout rl_listContainer;

    /**
     * 过滤显示的红包类型
     */
    private void showRedPacket() {
        //新人红包
        initNewerRedPacket();
    }

    /**
     * Limits the red-packet check to one run until onRefresh clears it.
     */
    private boolean isAlreadyShowHB = false;

    /**
     * 显示新人红包
     */
    private void initNewerRedPacket() {
        if (isAlreadyShowHB) return;
        isAlreadyShowHB = true;
        // The flag counts as on only when it equals "1", ignoring case.
        String hasNewUserRedPacket = SharePreferenceMethodUtils.getHasNewUserRedPacket();
        if (ValidateUtil.isNotNull(hasNewUserRedPacket) && "1".equalsIgnoreCase(hasNewUserRedPacket)) {
            //每个用户只弹一次，且只在没有订单时弹
            if ((!ValidateUtil.isNotNull(SharePreferenceMethodUtils.getHaveHongBao()) || !SharePreferenceMethodUtils.getShareUserName().equals(SharePreferenceMethodUtils.getHaveHongBao()))
                    && SharePreferenceMethodUtils.getHasOrder() == 0) {
                getNewUserHongBao();
            } else {
                getRedEnvelopesList();
            }
        } else {
            getRedEnvelopesList();
        }

    }

    /**
     * 显示分享红包
     */
    private void initShareRedPacket() {
        // Same claim and order checks as the new-user offer, but when they fail nothing else is
        // tried.
        String hasShareRedPacket = SharePreferenceMethodUtils.getHasShareRedPacket();
        if (ValidateUtil.isNotNull(hasShareRedPacket) && "1".equalsIgnoreCase(hasShareRedPacket)) {
            //每个用户只弹一次
            if (!ValidateUtil.isNotNull(SharePreferenceMethodUtils.getHaveHongBao()) || !SharePreferenceMethodUtils.getShareUserName().equals(SharePreferenceMethodUtils.getHaveHongBao())) {
                //判断有没有订单
                if (SharePreferenceMethodUtils.getHasOrder() == 0) {
                    getShareRedPacket();
                }
            }
        }

    }

    private void getShareRedPacket() {
        ApiHomeActions.getRedpacket(new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                DebugUtils.print("获取分享红包信息" + responseInfo.result.toString());
                RedPacketBeanV2 bean = new Gson().fromJson(responseInfo.result, RedPacketBeanV2.class);
                // Status 1 means success; any other status shows the server's error text as a
                // toast.
                if (1 == bean.getStatus()) {
                    redPacketBean = bean.getInfo();
                    if (redPacketBean != null) {
                        // The popup needs start <= now < end, with both bounds present; now comes
                        // from DateTimeUtils.timeStamp.
                        long currentTime = Long.parseLong(DateTimeUtils.timeStamp());
                        if (redPacketBean.getStartTime() != null && redPacketBean.getStartTime() <= currentTime) {
                            if (redPacketBean.getEndTime() != null && redPacketBean.getEndTime() > currentTime) {
                                // With no token the popup still shows and the tap sends the user
                                // to login; with a token it shows only if this username has not
                                // claimed yet.
                                if (ValidateUtil.isNull(SharePreferenceMethodUtils.getAccessToken())) {
                                    showClassPopupWindow_FX(mView, 1);
                                } else {
                                    //这是新用户，可分享
                                    if (!SharePreferenceMethodUtils.getShareUserName().equals(SharePreferenceMethodUtils.getHaveHongBao())) {
                                        showClassPopupWindow_FX(mView, 1);
                                    }
                                }
                            }
                        }
                    }
                } else {
                    ToastUtil.showToast(getActivity(), bean.getError());
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                // Returns if detached, because getResources on a detached fragment throws.
                if (getActivity() == null) {
                    return;
                }
                ToastUtil.showToast(getActivity(), getResources().getString(com.eltalin.common.R.string.Positioning_failed));
            }
        });
    }


    /**
     * 获取新人红包信息
     */
    private void getNewUserHongBao() {
        ApiHomeActions.getNewRedpacketInfo(new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // The response can arrive after the fragment has left its activity; the toast and
                // popup below need the activity.
                if (getActivity() == null) {
                    return;
                }
                if (responseInfo != null && responseInfo.result != null) {
                    NewUserRedPacket bean = new Gson().fromJson(responseInfo.result, NewUserRedPacket.class);
                    if (bean != null) {
                        if (1 == bean.getStatus()) {
                            String currentTime = DateTimeUtils.timeStamp();
                            if (bean.getInfo() != null && bean.getInfo().getStartTime() != null) {
                                // Both window bounds are strict here (start < now < end), unlike
                                // the share check, which accepts now equal to start.
                                if (Long.parseLong(currentTime) > bean.getInfo().getStartTime() && Long.parseLong(currentTime) < bean.getInfo().getEndTime()) {
                                    // Type 1 is the new-user offer; the price argument is used
                                    // only by type 2.
                                    showClassPopupWindow(mView, 1, 0.0);
                                }
                            }
                        } else {
                            ToastUtil.showToast(getActivity(), bean.getError());
                        }
                    }
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                if (getActivity() == null) {
                    return;
                }
                ToastUtil.showToast(getActivity(), e.getMessage());
            }
        });
    }

    /**
     * Content view of the popup being built; initClassPopView, initClassPopView2 and
     * initClassPopView_FX look up their child views in it.
     */
    private View contentView;

    //显示红包弹窗
    private void showClassPopupWindow(View view, int type, Double price) {
        // If any red-packet popup is already on screen, this request is dropped, not queued.
        if (sortPopupWindow != null && sortPopupWindow.isShowing()) {
            // 已在显示时不再弹出
        } else {
            // 加载弹出框的布局
            if (1 == type)
                contentView = LayoutInflater.from(getActivity()).inflate(R.layout.popwindow_red_envelopes_new, null);
            else if (2 == type)
                contentView = LayoutInflater.from(getActivity()).inflate(R.layout.popwindow_red_envelopes_list_new, null);
            else if (3 == type)
                contentView = LayoutInflater.from(getActivity()).inflate(R.layout.popwindow_red_envelopes_old, null);
            // 设置好弹出框的宽高
            sortPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT, true);
            // 设置popWindow可触摸
            sortPopupWindow.setTouchable(true);
            // This empty drawable is replaced by the half-transparent black color further down,
            // before the popup is shown.
            sortPopupWindow.setBackgroundDrawable(new BitmapDrawable());
            // The content fills the screen, so a tap on any part not handled by a child closes the
            // popup.
            contentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sortPopupWindow.dismiss();
                }
            });
            // Returning false lets every touch go through normal dispatch.
            sortPopupWindow.setTouchInterceptor(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return false;
                }
            });
            sortPopupWindow.setBackgroundDrawable(getResources().getDrawable(com.eltalin.common.R.color.black_50));
            if (1 == type) {
                initClassPopView();
            }else if (2 == type) {
                initClassPopView2(price);
            }
            // Anchored directly below the search view with no offset.
            sortPopupWindow.showAsDropDown(meiTuanHomeSearchView, 0, 0);
        }
    }

    private void initClassPopView() {
        ll_image = (LinearLayout) contentView.findViewById(R.id.ll_image);
        ll_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The claim is recorded under the current username before the token check, so the
                // offer will not reappear even when the user is sent to login first.
                sortPopupWindow.dismiss();
                if (redPacketBean != null) {
                    SharePreferenceMethodUtils.putHaveHongBao(SharePreferenceMethodUtils.getShareUserName());
                    String token = SharePreferenceMethodUtils.getAccessToken();
                    if (!TextUtils.isEmpty(token)) {
                        // Only logged-in users can claim; a successful claim opens the type 2
                        // popup with the amount received.
                        pullNewerRedPacket();
                    } else {
                        LoginUtils.gotoLogin(getContext());
                    }
                }
            }
        });
    }

    private void pullNewerRedPacket() {
        ApiHomeActions.getNewRedpacket(new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                if (responseInfo != null && responseInfo.result != null) {
                    HomeNewRedpacketBean bean = new Gson().fromJson(responseInfo.result, HomeNewRedpacketBean.class);
                    if (bean != null) {
                        if (1 == bean.getStatus()) {
                            // The claimed amount from the response becomes the price shown by
                            // initClassPopView2.
                            showClassPopupWindow(mView, 2, bean.getInfo().getPrice());
                        } else {
                            ToastUtil.showToast(getActivity(), bean.getError());
                        }
                    }
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                if (getActivity() == null) {
                    return;
                }
                ToastUtil.showToast(getActivity(), e.getMessage());
            }
        });
    }

    private void initClassPopView2(Double price) {
        // Records the claim again for this user, so this path also blocks the new-user offer
        // later.
        SharePreferenceMethodUtils.putHaveHongBao(SharePreferenceMethodUtils.getShareUserName());
        tv_price = (TextView) contentView.findViewById(R.id.tv_price);
        bt_button = (Button) contentView.findViewById(R.id.bt_button);
        // The price is appended after the currency string; for example 5.0 shows as the currency
        // followed by "5.0", and null shows "0.0".
        if (price != null) {
            tv_price.setText(getResources().getString(com.eltalin.common.R.string.currency) + price);
        } else {
            tv_price.setText(getResources().getString(com.eltalin.common.R.string.currency) + "0.0");
        }

        bt_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sortPopupWindow.dismiss();
            }
        });
    }

    /**
     * 在首页弹出分享红包
     *
     * @param view
     */
    private void showClassPopupWindow_FX(View view, int type) {
        // Same popup setup as showClassPopupWindow, but with the share layout; only type 1
        // inflates content.
        if (sortPopupWindow != null && sortPopupWindow.isShowing()) {
            // 已在显示时不再弹出
        } else {
            // 加载弹出框的布局
            if (1 == type)
                contentView = LayoutInflater.from(getActivity()).inflate(R.layout.popwindow_red_envelopes, null);
            // 设置好弹出框的宽高
            sortPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT, true);
            // 设置popWindow可触摸
            sortPopupWindow.setTouchable(true);
            sortPopupWindow.setBackgroundDrawable(new BitmapDrawable());
            contentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sortPopupWindow.dismiss();
                }
            });
            sortPopupWindow.setTouchInterceptor(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return false;
                }
            });
            sortPopupWindow.setBackgroundDrawable(getResources().getDrawable(com.eltalin.common.R.color.black_50));
            if (1 == type) {
                initClassPopView_FX();
            }
            sortPopupWindow.showAsDropDown(meiTuanHomeSearchView, 0, 0);
        }
    }

    /**
     * 分享
     */
    private void initClassPopView_FX() {
        TextView tv_money = (TextView) contentView.findViewById(R.id.tv_money);
        TextView tv_cancel = (TextView) contentView.findViewById(R.id.tv_cancel);
        ll_image = (LinearLayout) contentView.findViewById(R.id.ll_image);
        // The share amount is turned into text by concatenating it with an empty string.
        tv_money.setText("" + redPacketBean.getSharePrice());
        ll_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sortPopupWindow.dismiss();
                if (redPacketBean != null) {
                    SharePreferenceMethodUtils.putHaveHongBao(SharePreferenceMethodUtils.getShareUserName());
                    String token = SharePreferenceMethodUtils.getAccessToken();
                    if (!TextUtils.isEmpty(token)) {
                        String username = SharePreferenceMethodUtils.getShareUserName();
                        // Logged-in users get the share page opened with their username and token;
                        // others are sent to login.
                        WebViewUtils.openShareRedPacket(getActivity(), username, token);
                    } else {
                        LoginUtils.gotoLogin(getContext());
                    }
                }
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sortPopupWindow.dismiss();
            }
        });
    }

    /**
     * 滚动到顶部
     */
    private boolean isShowScrollTop = false;
    /**
     * 浮动的shopcar开始触摸时间和结束，通过两个事件差值判断点击还是拖动
     */
    private long touchShopCarTime = 0;


    /**
     * Runs only when an access token is present. It requests page "1" with size "100" and then
     * filters the result on the client.
     */
    private void getRedEnvelopesList() {
        if (!(SharePreferenceMethodUtils.getAccessToken() == null ||
                TextUtils.isEmpty(SharePreferenceMethodUtils.getAccessToken()))) {
            ApiMineActions.getRedEnvelopesList("1", "100", new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    RedEnvelopesBean bean = null;
                    try {
                        // A parse failure leaves bean null, and then nothing is shown.
                        bean = JacksonUtil.json2pojo(responseInfo.result, RedEnvelopesBean.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (bean != null) {
                        if (1 == bean.getStatus()) {
                            List<RedEnvelopesBean.DataBean> redListBean = new ArrayList<>();
                            if (bean.getData() != null) {
                                // Keeps packets that have not expired and are unused. For example,
                                // of 3 packets with one expired and one used, 1 remains.
                                long currtTime = Long.parseLong(DateTimeUtils.timeStamp());
                                for (int i = 0; i < bean.getData().size(); i++) {
                                    //过滤出未失效的、未使用的
                                    if (currtTime < bean.getData().get(i).getEndTime() && bean.getData().get(i).getIsUsed() == 0) {
                                        redListBean.add(bean.getData().get(i));
                                    }                                }
                                // With no usable packets, neither the list nor the share popup is
                                // tried.
                                if (redListBean.size() > 0) {
                                    // The list shows only when the count differs from the stored
                                    // one. Stored "2" and now 3 shows it and stores "3"; an equal
                                    // count moves on to the share popup.
                                    if (!SharePreferenceMethodUtils.getHongBaoSize()
                                            .equals(redListBean.size() + "")) {
                                        SharePreferenceMethodUtils.putHongBaoSize(redListBean.size() + "");
                                        showRedEnvelopesList(mView, redListBean);
                                    } else {
                                        initShareRedPacket();
                                    }
                                }
                            }
                        } else {
                            ToastUtil.showToast(getActivity(), bean.getError());
                        }
                    }
                }


                @Override
                public void onFailure(HttpException e, String s) {
                    if (getActivity() == null) {
                        return;
                    }
                    System.out.print(e.getExceptionCode() + "," + s + e.toString());
                    ToastUtil.showToast(getActivity(), getResources().getString(com.eltalin.common.R.string.Positioning_failed));
                }
            });
        }
    }

    //展示未使用的红包列表
    private void showRedEnvelopesList(View view, List<RedEnvelopesBean.DataBean> redListBean) {
        // Unlike the other popups, there is no isShowing check here; a new window always replaces
        // sortPopupWindow.
        contentView = LayoutInflater.from(getActivity()).inflate(R.layout.popwindow_red_list, null);
        // 设置好弹出框的宽高
        sortPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        // 设置popWindow可触摸
        sortPopupWindow.setTouchable(true);
        sortPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sortPopupWindow.dismiss();
            }
        });
        sortPopupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        sortPopupWindow.setBackgroundDrawable(getResources().getDrawable(com.eltalin.common.R.color.black_50));
        ListView lv_listview = (ListView) contentView.findViewById(R.id.lv_listview);
        HongBaoListAdapter hongBaoListAdapter = new HongBaoListAdapter(getActivity(), redListBean);
        lv_listview.setAdapter(hongBaoListAdapter);
        lv_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping any packet only closes the popup.
                sortPopupWindow.dismiss();
            }
        });
        sortPopupWindow.showAsDropDown(meiTuanHomeSearchView, 0, 0);
    }

    private void initView() {
        // Only looks up views; each lookup depends on mView having been inflated in onCreateView.
        scrollableLayout = mView.findViewById(R.id.scrollableLayout);
        midClass = mView.findViewById(R.id.mid_class);
        vpContent = mView.findViewById(R.id.vp_content);
        imgFloatshopcar = mView.findViewById(R.id.img_floatshopcar);
        rl_listContainer = mView.findViewById(R.id.rl_listContainer);
        meiTuanHomeSearchView = mView.findViewById(R.id.fragment_home_msv);
        eivEntra = mView.findViewById(R.id.eiv_entra);
        srlRefresh = mView.findViewById(R.id.srl_refresh);
        hotWordsView = mView.findViewById(R.id.hotWordsView);
        BannerView = mView.findViewById(R.id.BannerView);
        hotTopThreeView = mView.findViewById(R.id.hotTopThreeView);
        CenterBannerView = mView.findViewById(R.id.CenterBannerView);
    }

    private void startFloatAnim(final View v, int endLeft) {
        // Animates the left edge over 200 ms while top and size stay fixed.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(v.getLeft(), endLeft);
        valueAnimator.setDuration(200);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int animatedValue = (int) animation.getAnimatedValue();
                // Each frame calls layout() directly, like the drag does.
                v.layout(animatedValue, v.getTop(), animatedValue + v.getWidth(), v.getBottom());
            }
        });
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Stores the final position as margins in new LayoutParams so the next layout pass
                // keeps the button where it snapped.
                RelativeLayout.LayoutParams lpFeedback = new RelativeLayout.LayoutParams(
                        v.getWidth(), v.getHeight());
                lpFeedback.leftMargin = v.getLeft();
                lpFeedback.topMargin = v.getTop();
                v.setLayoutParams(lpFeedback);
                // Under 200 ms counts as a tap and opens the cart. A 150 ms touch opens it; a 450
                // ms drag does not, whatever the distance moved.
                if (touchShopCarTime < 200) {//防止拖动也会执行消息
                    JumpUtil.gotoGoodsShopCarActivity(getContext());
                }
            }
        });
        valueAnimator.start();
    }

    /**
     * 设置定位
     */
    private void setLocation() {
        // A new client is created on every call; with once-location mode each client reports one
        // fix.
        mLocationClient = new AMapLocationClient(getContext());
        //初始化定位参数
        AMapLocationClientOption option = new AMapLocationClientOption();
        //设置定位模式为高精度模式
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置是否只定位一次,默认为false
        option.setOnceLocation(true);
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(option);
        //设置定位回调监听
        mLocationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                // Failures are ignored, so categories stay unloaded until a refresh runs
                // initCategory with the stored location.
                if (null != aMapLocation && aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                    city = aMapLocation.getCity();
                    lat = aMapLocation.getLatitude() + "";
                    lng = aMapLocation.getLongitude() + "";
                    // The city is converted before it is stored and posted, so subscribers and
                    // initCategory see the same form.
                    city = sysCommon.convertSHI(city);
                    SharePreferenceMethodUtils.putUserSelectProvince(aMapLocation.getProvince());
                    SharePreferenceMethodUtils.putUserSelectedLat(lat);
                    SharePreferenceMethodUtils.putUserSelectedLng(lng);
                    SharePreferenceMethodUtils.putUserSelectCity(city);
                    SharePreferenceMethodUtils.putUserSelectDistrict(aMapLocation.getDistrict());

                    // Event key 12 carries the city to other subscribers.
                    EventBus.getDefault().post(new CommonEvent(12, city));
                    // Called only after the preferences are written, because initCategory reads
                    // the location from them.
                    initCategory();
                }
            }
        });
        //启动定位
        mLocationClient.startLocation();
    }

    /**
     * greenrobot EventBus calls this by name on the main thread. Only key 121 with value "outside"
     * acts, by scrolling the header back to the top; the 119 events this fragment posts also
     * arrive here and are ignored.
     */
    public void onEventMainThread(CommonEvent event) {
        switch (event.getKey()) {
            case 121:
                String value = event.getValue();
                if (ValidateUtil.isNotNull(value)) {
                    if (value.equals("outside")) {
                        scrollableLayout.scrollTo(0, 0);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * The null check covers calls made before initView has run.
     */
    private void stopRefresh() {
        if (srlRefresh != null && srlRefresh.isRefreshing())
            srlRefresh.setRefreshing(false);

    }

    @Override
    public void onRefresh() {
        // Clearing the flag lets the red-packet check run again. The child views refresh
        // themselves, and initCategory rebuilds the pages; its callbacks are what stop the
        // spinner.
        isAlreadyShowHB = false;
        showRedPacket();
        hotWordsView.onRefresh();
        BannerView.onRefresh();
        hotTopThreeView.onRefresh();
        CenterBannerView.onRefresh();
        eivEntra.onRefresh();
        initCategory();
    }
}
