/*
 * Builds the home page header, which holds a location line, an optional auto-scrolling banner and
 * a paged grid of categories. The constructor inflates the layout and looks up the child views. It
 * then sets the location text from EasyInfoDatasUtil, requests categories from the server, and
 * requests banners only when the stored banner flag allows it. Server replies come back through
 * xUtils callbacks that parse JSON with Gson; the first successful reply creates the adapter, and
 * later replies swap data into it. Auto-scrolling is a Runnable that reposts itself on a Handler;
 * it starts when banner data arrives and stops through setAutoScroll(false) or at the start of
 * refresh.
 */
package com.eltalin.easyinfo.view;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gcssloop.widget.PagerGridLayoutManager;
import com.gcssloop.widget.PagerGridSnapHelper;
import com.google.gson.Gson;
import com.eltalin.easyinfo.R;
import com.eltalin.easyinfo.activity.EasyInfoChoiceProvinceActicity;
import com.eltalin.easyinfo.activity.EasyInfoClassInformationActivity;
import com.eltalin.easyinfo.adapter.EasyInfoBannerAdapter;
import com.eltalin.easyinfo.adapter.EasyInfoHomeClassAdapter;
import com.eltalin.easyinfo.api.EasyInfoApiActions;
import com.eltalin.easyinfo.bean.EasyInfoHomeClassBean;
import com.eltalin.easyinfo.bean.EasyInfoHomeTopBannerBean;
import com.eltalin.easyinfo.utils.EasyInfoDatasUtil;
import com.eltalin.easyinfo.widget.indefitor.EasyInfoIndefitor;
import com.eltalin.easyinfo.widget.indefitor.EasyInfoIndefitorWhite;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.List;

/**
 * 便民信息主页头部
 */
public class EasyInfoHomeHeaderView extends EasyInfoBaseHomeHeaderView implements PagerGridLayoutManager.PageListener {

    private ViewPager viewEasyinfohomeheaderVp; //Banner
    private TextView viewEasyinfohomeheaderTvLocation; // 顶部定位文本控件
    private RecyclerView viewEasyinfohomeheaderRvClass; // 类别列表控件
    private EasyInfoIndefitor viewEasyinfohomeheaderCiClass; // 类别列表指示器
    private EasyInfoBannerAdapter easyInfoBannerAdapter; // Banner适配器
    private EasyInfoHomeClassAdapter easyInfoHomeClassAdapter; // 类别列表适配器
    /**
     * Holds the last non-empty banner list. The auto-scroll runnable uses its size to know when to
     * wrap back to the first page.
     */
    private List<EasyInfoHomeTopBannerBean.DataBean> mBannerDatas; // 临时存储Banner内容

    private PagerGridLayoutManager mLayoutManager;
    private RelativeLayout easyinfo_falg_banner; // Banner布局

    /**
     * The Handler is created on the thread that constructs the view, so bannerRunnable runs on
     * that thread.
     */
    private Handler handler = new Handler();
    /**
     * One category page holds mRows * mColumns = 8 items, so 11 categories fill 2 pages.
     */
    private int mRows = 2, mColumns = 4;

    /**
     * Page indicator for the banner, separate from viewEasyinfohomeheaderCiClass, which tracks the
     * category pages.
     */
    private EasyInfoIndefitorWhite viewEasyinfohomeheaderCi;

    public EasyInfoHomeHeaderView(@NonNull Context context) {
        this(context, null);
    }

    public EasyInfoHomeHeaderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EasyInfoHomeHeaderView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View.inflate(context, R.layout.easyinfo_view_homeheader, this);
        // initView must come first, because initDatas and initListener use the fields it fills.
        initView();
        initDatas();
        initListener();
    }

    /**
     * 初始化监听
     */
    private void initListener() {
        viewEasyinfohomeheaderTvLocation.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intentChangeLocation = new Intent(getContext(), EasyInfoChoiceProvinceActicity.class);
                getContext().startActivity(intentChangeLocation);
            }
        });
        // Keeps the banner indicator in step when the user swipes; bannerRunnable updates the
        // indicator itself when it changes pages.
        viewEasyinfohomeheaderVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                viewEasyinfohomeheaderCi.setSelectItem(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * 初始化数据
     */
    private void initDatas() {
        // The lowest bit of the stored number turns the banner on. For example, "3" (binary 11)
        // shows it and "2" does not. A non-numeric value is caught and leaves the banner layout at
        // its inflated visibility.
        if (!TextUtils.isEmpty(EasyInfoDatasUtil.getBMXXShowBanner())) {
            try {
                int bannerFlags = Integer.parseInt(EasyInfoDatasUtil.getBMXXShowBanner());
                if ((bannerFlags & 1) == 1) {
                    easyinfo_falg_banner.setVisibility(View.VISIBLE);
                    initBanner();
                }
            } catch (Exception e) {

            }
        }
        initLocation();
        initClass();
    }

    /**
     * 初始化location
     */
    private void initLocation() {
        // Joins province, city and the county value in that order, with single spaces between
        // them.
        viewEasyinfohomeheaderTvLocation.setText(EasyInfoDatasUtil.getProvince() + " " + EasyInfoDatasUtil.getCity() + " " + EasyInfoDatasUtil.getContry());
    }

    /**
     * 初始化class类别
     */
    private void initClass() {
        // Here the status is compared as the string "1", while initBanner compares it as the int
        // 1. A parse failure, any other status, null data or a network failure all leave the
        // current category grid unchanged.
        EasyInfoApiActions.getHomeClass(getContext(), new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                EasyInfoHomeClassBean easyInfoHomeClassBean = null;
                try {
                    easyInfoHomeClassBean = new Gson().fromJson(responseInfo.result, EasyInfoHomeClassBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (easyInfoHomeClassBean != null && "1".equals(easyInfoHomeClassBean.getStatus())) {
                    if (easyInfoHomeClassBean.getData() != null) {
                        List<EasyInfoHomeClassBean.DataBean> classDatas = easyInfoHomeClassBean.getData();
                        initClassAdapter(classDatas);
                    }
                }

            }

            @Override
            public void onFailure(HttpException e, String s) {

            }
        });
    }

    /**
     * 初始化主页头部Class的Adapter
     *
     * @param classDatas
     */
    private void initClassAdapter(List<EasyInfoHomeClassBean.DataBean> classDatas) {
        // The first successful load creates the adapter, registers its observer and click handler,
        // and attaches it. Later loads, for example from refresh, only replace its data, so the
        // listeners are registered once.
        if (easyInfoHomeClassAdapter == null) {
            easyInfoHomeClassAdapter = new EasyInfoHomeClassAdapter(classDatas, getContext());
            easyInfoHomeClassAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {

                @Override
                public void onChanged() {
                    super.onChanged();
                    easyInfoHomeClassAdapter.getItemCount();
                }
            });
            easyInfoHomeClassAdapter.setItemClickListener(new EasyInfoHomeClassAdapter.ItemClickListener() {

                @Override
                public void onIemClick(EasyInfoHomeClassBean.DataBean dataBean) {
                    // The tapped category's id is sent as parentId and its name as title to
                    // EasyInfoClassInformationActivity.
                    Intent intent = new Intent(getContext(), EasyInfoClassInformationActivity.class);
                    intent.putExtra("parentId", dataBean.getId());
                    intent.putExtra("title", dataBean.getName());
                    getContext().startActivity(intent);
                }
            });
            viewEasyinfohomeheaderRvClass.setAdapter(easyInfoHomeClassAdapter);
        } else {
            easyInfoHomeClassAdapter.setmClassDatas(classDatas);
            easyInfoHomeClassAdapter.notifyDataSetChanged();
        }
    }


    /**
     * 初始化Banner
     */
    private void initBanner() {
        // Requests banners for the stored province and city, passing the literal "5" as a further
        // argument.
        EasyInfoApiActions.getBannerList(getContext(), EasyInfoDatasUtil.getProvince(), EasyInfoDatasUtil.getCity(),
                "5", new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        Log.e("便民信息顶部Binner", responseInfo.result);
                        EasyInfoHomeTopBannerBean easyHomeTopBannerBean = null;
                        try {
                            easyHomeTopBannerBean = new Gson().fromJson(responseInfo.result, EasyInfoHomeTopBannerBean.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Only a status of 1 with a non-empty data list replaces mBannerDatas; any
                        // other reply keeps the previous banners.
                        if (easyHomeTopBannerBean != null && 1 == easyHomeTopBannerBean.getStatus()) {
                            if (easyHomeTopBannerBean.getData() != null) {
                                if (easyHomeTopBannerBean.getData().size() > 0) {
                                    mBannerDatas = easyHomeTopBannerBean.getData();
                                    // The dots show only when there is more than one banner: 3
                                    // banners give three dots, and a single banner hides them.
                                    if (mBannerDatas.size() > 1) {
                                        viewEasyinfohomeheaderCi.setVisibility(VISIBLE);
                                    } else {
                                        viewEasyinfohomeheaderCi.setVisibility(GONE);
                                    }
                                    viewEasyinfohomeheaderCi.setCount(mBannerDatas.size());
                                    if (easyInfoBannerAdapter == null) {
                                        easyInfoBannerAdapter = new EasyInfoBannerAdapter(getContext(), mBannerDatas);
                                        easyInfoBannerAdapter.setOnBannerClickListener(new EasyInfoBannerAdapter.OnBannerVPClickListener() {

                                            // Taps on a banner reach this listener, but nothing
                                            // happens.
                                            @Override
                                            public void onIntroductionClick(EasyInfoHomeTopBannerBean.DataBean bannerBean) {

                                            }
                                        });
                                        viewEasyinfohomeheaderVp.setAdapter(easyInfoBannerAdapter);
                                        // Each successful load restarts the 5000 ms timer.
                                        // setAutoScroll clears any pending post first, so timers
                                        // do not stack.
                                        setAutoScroll(true);
                                    } else {
                                        easyInfoBannerAdapter.setBannerList(mBannerDatas);
                                        easyInfoBannerAdapter.notifyDataSetChanged();
                                        setAutoScroll(true);
                                    }
                                } else {
                                    // When the server returns an empty list, the earlier banners
                                    // stay on screen and scrolling resumes over them. mBannerDatas
                                    // is never null while easyInfoBannerAdapter exists, because
                                    // both are set in the same branch.
                                    if (easyInfoBannerAdapter != null && !mBannerDatas.isEmpty()) {
                                        setAutoScroll(true);
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(HttpException e, String s) {

                    }
                });
    }

    /**
     * 初始化View
     */
    private void initView() {
        viewEasyinfohomeheaderVp = (ViewPager) findViewById(R.id.view_easyinfohomeheader_vp);
        viewEasyinfohomeheaderTvLocation = (TextView) findViewById(R.id.view_easyinfohomeheader_tv_location);
        viewEasyinfohomeheaderCi = (EasyInfoIndefitorWhite) findViewById(R.id.view_easyinfohomeheader_ci_banner);
        viewEasyinfohomeheaderRvClass = (RecyclerView) findViewById(R.id.view_easyinfohomeheader_rv_class);
        viewEasyinfohomeheaderCiClass = (EasyInfoIndefitor) findViewById(R.id.view_easyinfohomeheader_ci_class);
        easyinfo_falg_banner = (RelativeLayout) findViewById(R.id.easyinfo_falg_banner);
        // The grid uses 2 rows and 4 columns plus the literal 1. This view registers as the page
        // listener, so onPageSizeChanged and onPageSelect drive the category indicator.
        mLayoutManager = new PagerGridLayoutManager(
                mRows, mColumns, 1);
        mLayoutManager.setPageListener(this);
        viewEasyinfohomeheaderRvClass.setLayoutManager(mLayoutManager);
        // The snap helper makes a swipe settle on a whole page of the grid instead of stopping
        // part-way.
        PagerGridSnapHelper pageSnapHelper = new PagerGridSnapHelper();
        pageSnapHelper.attachToRecyclerView(viewEasyinfohomeheaderRvClass);
    }

    @Override
    public void setAutoScroll(boolean isAuto) {
        // Removing before posting keeps at most one pending bannerRunnable, so repeated calls
        // reset the 5000 ms delay instead of speeding up scrolling.
        if (isAuto) {
            handler.removeCallbacks(bannerRunnable);
            handler.postDelayed(bannerRunnable, 5000);
        } else {
            handler.removeCallbacks(bannerRunnable);
        }
    }

    @Override
    public void refresh() {
        // The timer stops first; initBanner restarts it only if banner data comes back.
        setAutoScroll(false);
        initLocation();
        String isShowBanner = EasyInfoDatasUtil.getBMXXShowBanner();
        // refresh shows the banner only for the exact string "1", while initDatas tests the lowest
        // bit. So "3" shows the banner at construction but does not trigger a reload here. Neither
        // path ever hides the banner once it is shown.
        if (!TextUtils.isEmpty(isShowBanner) && isShowBanner.equals("1")) {
            easyinfo_falg_banner.setVisibility(View.VISIBLE);
            initBanner();
        }
        initClass();
    }

    @Override
    public void onPageSizeChanged(int pageCount) {
        // The category indicator shows only when there are two or more pages; one page hides it.
        viewEasyinfohomeheaderCiClass.setCount(pageCount);
        if (pageCount > 1) {
            viewEasyinfohomeheaderCiClass.setVisibility(VISIBLE);
        } else
            viewEasyinfohomeheaderCiClass.setVisibility(GONE);
    }

    @Override
    public void onPageSelect(int position) {
        viewEasyinfohomeheaderCiClass.setSelectItem(position);
    }

    // 自动滚动Runnable实现类
    private Runnable bannerRunnable = new Runnable() {
        @Override
        public void run() {
            // Moves one page every 5000 ms and wraps from the last banner to the first, so with 3
            // banners the order is 0, 1, 2, 0. The ViewPager and its indicator are set together so
            // they stay in step.
            if (viewEasyinfohomeheaderVp != null) {
                if (viewEasyinfohomeheaderVp.getCurrentItem() == mBannerDatas.size() - 1) {
                    viewEasyinfohomeheaderVp.setCurrentItem(0);
                    viewEasyinfohomeheaderCi.setSelectItem(0);
                } else {
                    int nextPage = viewEasyinfohomeheaderVp.getCurrentItem() + 1;
                    viewEasyinfohomeheaderVp.setCurrentItem(nextPage);
                    viewEasyinfohomeheaderCi.setSelectItem(nextPage);
                }
            }
            // The runnable reposts itself on every run, so scrolling continues until
            // setAutoScroll(false) or refresh removes the pending callback.
            handler.postDelayed(this, 5000);
        }
    };
}
