/*
 * Shows one information category as a row of swipeable sub-category pages under a tab strip, with
 * a banner, a back button and a search entry. initData reads the parent id and title from the
 * launching intent, starts the banner only when an id is present, then requests that id's
 * sub-category list. A successful reply with status "1" builds one page per entry and one tab
 * title per entry in the same order, then switches the status view to content. A failed request or
 * any other status shows the error state, and its retry button repeats the same request.
 */
package com.eltalin.easyinfo.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.BarUtils;
import com.google.gson.Gson;
import com.eltalin.common.utils.ValidateUtil;
import com.eltalin.common.widget.MultipleStatusView;
import com.eltalin.easyinfo.R;
import com.eltalin.easyinfo.adapter.EasyInfoFragmentAdapter;
import com.eltalin.easyinfo.api.EasyInfoApiActions;
import com.eltalin.easyinfo.bean.EasyInfoInformationClassBean;
import com.eltalin.easyinfo.fragment.EasyInfoWorkInformationFragment;
import com.eltalin.easyinfo.utils.EasyInfoStartActivityUtil;
import com.eltalin.easyinfo.widget.EasyInfoBannerView;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * 作用:分类信息的类
 */

public class EasyInfoWorkListActivity extends EasyInfoBaseActivity implements View.OnClickListener
{
    /**
     * Intent extra keys the caller must use; initData reads both as strings, and either may be
     * absent.
     */
    public class Extras{
        public static final String PID="parentId";

        public static final String TITLE="title";
    }
    private MagicIndicator easyinfoActivityClassinformationIndicator;
    private ViewPager easyinfoActivityClassinformationVp;
    private MultipleStatusView multipleStatusView;
    private List<EasyInfoInformationClassBean.DataBean> categoryData;
    /**
     * The parent category id from the intent. It may be null: the banner is then skipped, but the
     * category request is still sent with it.
     */
    private String mParentId;
    private ImageView imgBack;
    private TextView tvCategoryname;
    private LinearLayout llSearch;
    private EasyInfoBannerView ebvTopbanner;

    /**
     * Returns false; the layout supplies its own back button, category name and search box.
     */
    @Override
    protected boolean isHaveTitle() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.easyinfo_activity_workinformation;
    }

    @Override
    public void initView() {
        easyinfoActivityClassinformationIndicator = (MagicIndicator) findViewById(R.id.easyinfo_activity_classinformation_indicator);
        easyinfoActivityClassinformationVp = (ViewPager) findViewById(R.id.easyinfo_activity_classinformation_vp);
        multipleStatusView=findViewById(R.id.multipleStatusView);
        imgBack=findViewById(R.id.img_back);
        tvCategoryname=findViewById(R.id.tv_categoryname);
        llSearch=findViewById(R.id.ll_search);
        ebvTopbanner=findViewById(R.id.ebv_topbanner);
        // Content stays hidden behind the loading state until the category request answers. Retry
        // shows loading again and resends the request with the same mParentId.
        multipleStatusView.showLoading();
        multipleStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                multipleStatusView.showLoading();
                initInformationClass();
            }
        });
    }

    @Override
    public void initData() {
        mParentId=getIntent().getStringExtra(Extras.PID);
        String title=getIntent().getStringExtra(Extras.TITLE);
        // A missing title becomes an empty string rather than leaving the view's previous text.
        tvCategoryname.setText(ValidateUtil.isNotNull(title)?title:"");

        if (ValidateUtil.isNotNull(mParentId)){
            ebvTopbanner.initDatas(mParentId);
        }
        initInformationClass();
    }
    /**
     * Each call replaces the pages and tabs wholesale, so a retry after an error rebuilds
     * everything from the new reply.
     */
    private void initInformationClass() {
        EasyInfoApiActions.getInformationClass(this, mParentId,new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                EasyInfoInformationClassBean classBean=new Gson().fromJson(responseInfo.result,EasyInfoInformationClassBean.class);
                // Pages and tabs are built only when status is "1" and the data list is present. A
                // "0" status or a null list falls to the error view even if the request itself
                // succeeded.
                if ("1".equals(classBean.getStatus())&&classBean.getData()!=null){
                    categoryData=classBean.getData();
                    initFragments(classBean.getData());

                    initIndefator(classBean.getData());

                    multipleStatusView.showContent();
                }else{
                    multipleStatusView.showError();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                multipleStatusView.showError();
            }
        });
    }

    /**
     * The page list is created lazily and reused across reloads. It is cleared before refilling,
     * so a second successful load never appends duplicates.
     */
    private ArrayList<Fragment> mFragments;
    /**
     * 初始化fragment数据
     */
    private void initFragments(List<EasyInfoInformationClassBean.DataBean> data) {
        if (data!=null){
            if (mFragments==null){
                mFragments = new ArrayList<>();
            }
            mFragments.clear();

            for (int i = 0; i < data.size(); i++) {
                EasyInfoWorkInformationFragment easyInfoInformationFragment = new EasyInfoWorkInformationFragment();
                Bundle bundle = new Bundle();
                // Page i gets the id of entry i, and initIndefator gives tab i the name of the
                // same entry. With entries [A, B, C], the tab "B" at index 1 therefore opens the
                // page for B's id.
                bundle.putString("typeId",data.get(i).getId());
                easyInfoInformationFragment.setArguments(bundle);
                mFragments.add(easyInfoInformationFragment);
            }
            // A fresh adapter is set each time, so the pager always reflects the latest list.
            easyinfoActivityClassinformationVp.setAdapter(new EasyInfoFragmentAdapter(getSupportFragmentManager(), mFragments));
            // Using the page count as the limit keeps every category page alive. With 4 categories
            // the limit is 4, so no page is torn down and reloaded while swiping between them.
            easyinfoActivityClassinformationVp.setOffscreenPageLimit(mFragments.size());
        }
    }

    /**
     * 初始化指示器
     */
    private void initIndefator(List<EasyInfoInformationClassBean.DataBean> data) {
        if (data!=null){
            // Tab titles come from the entries' names, in list order, so tabs line up with the
            // pages built in initFragments.
            final ArrayList<String> indefatorDatas = new ArrayList<>();
            for (int i = 0; i < data.size(); i++) {
                indefatorDatas.add(data.get(i).getName());
            }

            easyinfoActivityClassinformationIndicator.setBackgroundColor(Color.WHITE);

            CommonNavigator commonNavigator = new CommonNavigator(this);
            // Adjust mode spreads the titles across the full indicator width instead of letting
            // them scroll.
            commonNavigator.setAdjustMode(true);
            commonNavigator.setAdapter(new CommonNavigatorAdapter() {
                @Override
                public int getCount() {
                    return indefatorDatas.size();
                }

                @Override
                public IPagerTitleView getTitleView(Context context, final int index) {
                    // The title fades from the gray normal color to black as its page becomes
                    // selected.
                    SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                    simplePagerTitleView.setNormalColor(getResources().getColor(R.color.gray_6));
                    simplePagerTitleView.setSelectedColor(Color.BLACK);
                    simplePagerTitleView.setText(indefatorDatas.get(index));
                    simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // index is captured per title, so tapping a tab jumps the pager
                            // straight to the matching page.
                            easyinfoActivityClassinformationVp.setCurrentItem(index);
                        }
                    });
                    return simplePagerTitleView;
                }

                @Override
                public IPagerIndicator getIndicator(Context context) {
                    LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                    // WRAP_CONTENT makes the underline only as wide as the selected title's text.
                    linePagerIndicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                    linePagerIndicator.setColors(getResources().getColor(R.color.colorAccent));
                    linePagerIndicator.setLineHeight(5);
                    return linePagerIndicator;
                }
            });
            easyinfoActivityClassinformationIndicator.setNavigator(commonNavigator);
            // Binding forwards pager scroll and selection to the indicator, keeping the underline
            // and title colors in step with swipes.
            ViewPagerHelper.bind(easyinfoActivityClassinformationIndicator, easyinfoActivityClassinformationVp);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // White status bar with light mode on, so the status bar icons stay readable against it.
        BarUtils.setStatusBarColor(this, getResources().getColor(R.color.white), 1);
        BarUtils.setStatusBarLightMode(this,true);
        // Must run after super.onCreate, because imgBack and llSearch are only assigned in
        // initView; a null view here would throw.
        initListener();
    }

    private void initListener() {
        imgBack.setOnClickListener(this);
        llSearch.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // One listener serves both the back button and the search box, telling them apart by view
        // id.
        int id = v.getId();
        if (id == R.id.img_back) {
            onBackPressed();
        } else if (id == R.id.ll_search) {
            // Search opens in a separate screen; this activity stays on the back stack beneath it.
            EasyInfoStartActivityUtil.gotoSearchInfoActivity(this);
        }
    }
}
