/*
 * A home header that combines a location line, an optional auto-advancing banner pager, a paged
 * grid of categories, a notice text and a four-option sort selector. The constructor inflates the
 * layout, then wires the views in initView, starts the banner, category and notice requests in
 * initDatas, and attaches the click and page listeners last. Each request callback parses JSON
 * with Gson and updates views only when the status is 1. On failure the views stay as they were.
 * Banner auto-advance is a Handler runnable that reposts itself every 5000 ms; refresh stops it,
 * then reloads the location, banner, categories and notice.
 */
package com.eltalin.easyinfo.view;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.gcssloop.widget.PagerGridLayoutManager;
import com.gcssloop.widget.PagerGridSnapHelper;
import com.google.gson.Gson;
import com.eltalin.common.bean.CommonEvent;
import com.eltalin.easyinfo.R;
import com.eltalin.easyinfo.activity.EasyInfoChoiceProvinceActicity;
import com.eltalin.easyinfo.activity.EasyInfoCommonInfoListActivity;
import com.eltalin.easyinfo.activity.EasyInfoHouseListActivity;
import com.eltalin.easyinfo.activity.EasyInfoWorkListActivity;
import com.eltalin.easyinfo.adapter.EasyInfoBannerAdapter;
import com.eltalin.easyinfo.adapter.EasyInfoHomeClassAdapter;
import com.eltalin.easyinfo.api.EasyInfoApiActions;
import com.eltalin.easyinfo.bean.EasyInfoHomeClassBean;
import com.eltalin.easyinfo.bean.EasyInfoHomeTopBannerBean;
import com.eltalin.easyinfo.bean.EasyInfoInfoFilterBean;
import com.eltalin.easyinfo.bean.EasyInfoMZBean;
import com.eltalin.easyinfo.utils.EasyInfoDatasUtil;
import com.eltalin.easyinfo.widget.indefitor.EasyInfoIndefitor;
import com.eltalin.easyinfo.widget.indefitor.EasyInfoIndefitorWhite;
import com.eltalin.easyinfo.widget.multiplechoice.EasyInfoMultipleChoiceView;
import com.eltalin.easyinfo.widget.multiplechoice.EasyInfoSelectItemView;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 文件描述：美团首页Header
 */

public class EasyInfoMeiTuanHomeHeaderView extends EasyInfoBaseHomeHeaderView implements PagerGridLayoutManager.PageListener {


    private TextView viewEasyinfohomeheaderTvLocation;
    private ViewPager viewEasyinfohomeheaderVp;
    private EasyInfoIndefitorWhite viewEasyinfohomeheaderCi;
    private Handler handler = new Handler();
    /**
     * Banner items from the last non-empty banner response. The runnable uses their count to know
     * when to wrap back to the first page.
     */
    private List<EasyInfoHomeTopBannerBean.DataBean> mBannerDatas;
    /**
     * Created on the first successful banner response and reused afterwards, so the pager keeps a
     * single adapter.
     */
    private EasyInfoBannerAdapter easyInfoBannerAdapter;
    private RecyclerView viewEasyinfohomeheaderRvClass;
    private EasyInfoIndefitor viewEasyinfohomeheaderCiClass;
    /**
     * Lays out the categories in pages of mRows by mColumns, which is 2 x 5 = 10 items per page.
     * This view is its page listener.
     */
    private PagerGridLayoutManager mLayoutManager;
    // 行数
    private int mRows = 2;
    // 列数
    private int mColumns = 5;
    private EasyInfoHomeClassAdapter easyInfoHomeClassAdapter;
    private TextView tvNotice;
    /**
     * Card that wraps the banner. It is made visible only when the show-banner flag allows it.
     */
    private CardView easyinfo_falg_banner;
    private EasyInfoMultipleChoiceView viewEasyinfohomeheaderEmcv;

    public EasyInfoMeiTuanHomeHeaderView(@NonNull Context context) {
        this(context, null);
    }

    public EasyInfoMeiTuanHomeHeaderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EasyInfoMeiTuanHomeHeaderView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.easyinfo_view_meituan_homeheader, this);
        // initView must run before initDatas, because the flag check and the request callbacks
        // write to the views that initView looks up.
        initView();
        initDatas();
        initListener();
    }

    private void initListener() {
        // Tapping the location text opens the province picker. initLocation rereads the text on
        // refresh.
        viewEasyinfohomeheaderTvLocation.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), EasyInfoChoiceProvinceActicity.class);
                getContext().startActivity(intent);
            }
        });
        viewEasyinfohomeheaderVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the banner indicator in step with manual swipes as well as with the
                // runnable's page changes.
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
        // The show-banner value is read as a bit set, and only bit 0 matters here: "1" and "3"
        // show the banner, "2" does not. A non-numeric value throws inside the try; the exception
        // is swallowed and the card's visibility is left unchanged.
        if (!TextUtils.isEmpty(EasyInfoDatasUtil.getBMXXShowBanner())){
            try {
                int flag = Integer.parseInt(EasyInfoDatasUtil.getBMXXShowBanner());
                if ((flag&1)== 1 ){
                    easyinfo_falg_banner.setVisibility(VISIBLE);
                    initBanner();
                }
            }catch (Exception e){

            }
        }
        // These loads run whatever the banner flag holds, and also after a parse failure.
        initLocation();
        initClass();
        getNotice();
    }

    /**
     * 获取免责声明
     */
    private void getNotice() {
        // Requests with the fixed id "-201" and shows the note of the first data entry. A status
        // other than "1", or an empty list, leaves the text as it was.
        EasyInfoApiActions.getMZ(getContext(), "-201", new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                EasyInfoMZBean bean = new Gson().fromJson(responseInfo.result, EasyInfoMZBean.class);
                if ("1".equals(bean.getStatus()) && bean.getData() != null && bean.getData().size() > 0) {
                    tvNotice.setText(bean.getData().get(0).getNote());
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {

            }
        });

    }

    /**
     * 初始化分类
     */
    private void initClass() {
        EasyInfoApiActions.getHomeClass(getContext(), new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                EasyInfoHomeClassBean bean = new Gson().fromJson(responseInfo.result, EasyInfoHomeClassBean.class);
                // Only a non-null list is required. An empty list still reaches the adapter.
                if ("1".equals(bean.getStatus()) && bean.getData() != null) {
                    List<EasyInfoHomeClassBean.DataBean> classDatas = bean.getData();
                    initClassAdapter(classDatas);
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {

            }
        });
    }

    /**
     * 初始化分类适配器
     *
     * @param classDatas
     */
    private void initClassAdapter(List<EasyInfoHomeClassBean.DataBean> classDatas) {
        // The first load builds the adapter and its listeners. Later loads, such as those from
        // refresh, swap the list and notify, so the listeners are not registered twice.
        if (easyInfoHomeClassAdapter == null) {
            easyInfoHomeClassAdapter = new EasyInfoHomeClassAdapter(classDatas, getContext());
            easyInfoHomeClassAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    super.onChanged();
                    int pageCount = easyInfoHomeClassAdapter.getItemCount();

                }
            });
            easyInfoHomeClassAdapter.setItemClickListener(new EasyInfoHomeClassAdapter.ItemClickListener() {
                @Override
                public void onIemClick(EasyInfoHomeClassBean.DataBean dataBean) {
                    Intent intent = null;
                    // The codes "qzzp" and "fwzs" open dedicated list screens, and any other code
                    // falls to the common list. This means intent is never null at the putExtra
                    // calls.
                    switch (dataBean.getCode()) {
                        case "qzzp":
                            intent = new Intent(getContext(), EasyInfoWorkListActivity.class);
                            break;
                        case "fwzs":
                            intent = new Intent(getContext(), EasyInfoHouseListActivity.class);
                            break;
                        default:
                            intent = new Intent(getContext(), EasyInfoCommonInfoListActivity.class);
                            break;
                    }
                    // Every target screen receives the category id as "parentId" and its name as
                    // "title".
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
     * 初始化广告列表
     */
    private void initBanner() {
        // Asks for banners for the stored province and city, with the fixed argument "5".
        EasyInfoApiActions.getBannerList(getContext(), EasyInfoDatasUtil.getProvince(), EasyInfoDatasUtil.getCity(), "5", new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Log.e("便民信息顶部Binner", responseInfo.result);
                EasyInfoHomeTopBannerBean bean = null;

                // A parse error is caught and printed, which leaves bean null so the callback does
                // nothing further.
                try {
                    bean = new Gson().fromJson(responseInfo.result, EasyInfoHomeTopBannerBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (bean != null) {
                    if (1 == bean.getStatus() && bean.getData() != null) {
                        if (bean.getData().size() > 0) {
                            mBannerDatas = bean.getData();
                            // With a single banner the indicator is hidden, since there is nothing
                            // to page through.
                            if (mBannerDatas.size() > 1) {
                                viewEasyinfohomeheaderCi.setVisibility(View.VISIBLE);
                            } else {
                                viewEasyinfohomeheaderCi.setVisibility(View.GONE);
                            }
                            viewEasyinfohomeheaderCi.setCount(mBannerDatas.size());
                            // Both branches restart the auto-advance timer, so each new response
                            // delays the next flip by a full 5000 ms.
                            if (easyInfoBannerAdapter == null) {
                                easyInfoBannerAdapter = new EasyInfoBannerAdapter(getContext(), mBannerDatas);
                                easyInfoBannerAdapter.setOnBannerClickListener(new EasyInfoBannerAdapter.OnBannerVPClickListener() {
                                    @Override
                                    public void onIntroductionClick(EasyInfoHomeTopBannerBean.DataBean bean) {

                                    }
                                });
                                viewEasyinfohomeheaderVp.setAdapter(easyInfoBannerAdapter);
                                setAutoScroll(true);
                            } else {
                                easyInfoBannerAdapter.setBannerList(mBannerDatas);
                                easyInfoBannerAdapter.notifyDataSetChanged();
                                setAutoScroll(true);
                            }
                        } else {
                            // An empty response keeps the adapter and mBannerDatas from the last
                            // non-empty load. It restarts the timer only when an adapter already
                            // exists.
                            if (easyInfoBannerAdapter != null) {
                                if (mBannerDatas.isEmpty()) {
                                    return;
                                }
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
     * 初始化控件
     */
    private void initView() {
        viewEasyinfohomeheaderEmcv = (EasyInfoMultipleChoiceView) findViewById(R.id.view_easyinfohomeheader_emcv);
        viewEasyinfohomeheaderVp = (ViewPager) findViewById(R.id.view_easyinfohomeheader_vp);
        viewEasyinfohomeheaderTvLocation = (TextView) findViewById(R.id.view_easyinfohomeheader_tv_location);
        viewEasyinfohomeheaderCi = (EasyInfoIndefitorWhite) findViewById(R.id.view_easyinfohomeheader_ci_banner);
        viewEasyinfohomeheaderRvClass = (RecyclerView) findViewById(R.id.view_easyinfohomeheader_rv_class);
        viewEasyinfohomeheaderCiClass = (EasyInfoIndefitor) findViewById(R.id.view_easyinfohomeheader_ci_class);
        easyinfo_falg_banner = (CardView) findViewById(R.id.easyinfo_falg_banner);
        tvNotice = (TextView) findViewById(R.id.tv_notice);

        // Horizontal paging with 2 rows and 5 columns. For example, 23 categories fill three
        // pages: 10 + 10 + 3.
        mLayoutManager = new PagerGridLayoutManager(
                mRows, mColumns, PagerGridLayoutManager.HORIZONTAL);
        mLayoutManager.setPageListener(this);
        viewEasyinfohomeheaderRvClass.setLayoutManager(mLayoutManager);
        PagerGridSnapHelper pageSnapHelper = new PagerGridSnapHelper();
        // The snap helper makes flings settle on whole pages rather than between them.
        pageSnapHelper.attachToRecyclerView(viewEasyinfohomeheaderRvClass);
        initFilter();
    }

    /**
     * 初始化筛选
     */
    private void initFilter() {
        ArrayList<EasyInfoInfoFilterBean> filterBeans = new ArrayList<>();
        filterBeans.add(new EasyInfoInfoFilterBean(getResources().getString(R.string.Comprehensive_ranking), "1"));
        filterBeans.add(new EasyInfoInfoFilterBean(getResources().getString(R.string.Latest_release), "2"));
        filterBeans.add(new EasyInfoInfoFilterBean(getResources().getString(R.string.Most_likes), "3"));
        filterBeans.add(new EasyInfoInfoFilterBean(getResources().getString(R.string.latest_comment), "4"));
        viewEasyinfohomeheaderEmcv.setClassDatas(filterBeans, EasyInfoSelectItemView.class);
        viewEasyinfohomeheaderEmcv.setOnItemSelected(new EasyInfoMultipleChoiceView.OnItemChoice<EasyInfoInfoFilterBean>() {
            @Override
            public void onItemSelect(int pos, EasyInfoInfoFilterBean data) {
                // Posts event code 126 with the chosen sort code to subscribers on the default
                // EventBus, just as the list header does.
                EventBus.getDefault().post(new CommonEvent(126, data.getSortType()));
            }
        });
    }

    /**
     * 初始化定位
     */
    private void initLocation() {

        // Joins the province, city and getContry values, separated by single spaces.
        viewEasyinfohomeheaderTvLocation.setText(EasyInfoDatasUtil.getProvince() + " " + EasyInfoDatasUtil.getCity() + " " + EasyInfoDatasUtil.getContry());
    }

    @Override
    public void setAutoScroll(boolean isAuto) {
        if (isAuto) {
            // Removing before posting keeps at most one pending runnable, so repeated calls reset
            // the delay instead of stacking extra flips.
            handler.removeCallbacks(bannerRunnable);
            handler.postDelayed(bannerRunnable, 5000);
        } else {
            handler.removeCallbacks(bannerRunnable);
        }
    }

    private Runnable bannerRunnable = new Runnable() {
        @Override
        public void run() {
            if (viewEasyinfohomeheaderVp != null) {
                // On the last page the pager wraps to 0; otherwise it advances by one. With 3
                // banners the pages go 0, 1, 2, 0. The indicator is also set directly here.
                if (viewEasyinfohomeheaderVp.getCurrentItem() == mBannerDatas.size() - 1) {
                    viewEasyinfohomeheaderVp.setCurrentItem(0);
                    viewEasyinfohomeheaderCi.setSelectItem(0);
                } else {
                    int currentPosition = viewEasyinfohomeheaderVp.getCurrentItem();
                    currentPosition++;
                    viewEasyinfohomeheaderVp.setCurrentItem(currentPosition);
                    viewEasyinfohomeheaderCi.setSelectItem(currentPosition);
                }
            }
            // The runnable reposts itself, so the cycle continues until setAutoScroll(false)
            // removes it.
            handler.postDelayed(this, 5000);
        }
    };


    @Override
    public void refresh() {
        // The flip timer is stopped first; initBanner restarts it only once a banner response
        // arrives.
        setAutoScroll(false);
        initLocation();
        // 加载广告
        String isShowBanner = EasyInfoDatasUtil.getBMXXShowBanner();
        // Here only the exact string "1" reloads the banner. A value such as "3", which passes the
        // bit test in initDatas, does not reload it.
        if (!TextUtils.isEmpty(isShowBanner)&&isShowBanner.equals("1")) {
            easyinfo_falg_banner.setVisibility(VISIBLE);
            initBanner();
        }
        initClass();
        getNotice();
    }

    @Override
    public void onPageSizeChanged(int pageSize) {
        // The number of class-page dots matches the page count. The dots are hidden when
        // everything fits on one page, which holds for up to 10 items.
        viewEasyinfohomeheaderCiClass.setCount(pageSize);
        if (pageSize > 1) {
            viewEasyinfohomeheaderCiClass.setVisibility(VISIBLE);
        } else {
            viewEasyinfohomeheaderCiClass.setVisibility(GONE);
        }
    }

    @Override
    public void onPageSelect(int current) {
        // Moves the class-page indicator to the page the layout manager reports as current.
        viewEasyinfohomeheaderCiClass.setSelectItem(current);
    }
}
