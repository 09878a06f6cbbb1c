/*
 * Shows a parent category's information as swipeable tabbed pages. The parent id and title come
 * from the launching intent; the id drives a top banner and an HTTP fetch of child categories. A
 * successful reply builds a leading "all" page for the parent plus one page per child, and a tab
 * strip whose titles line up with the pages by index. A status view moves from loading to content
 * or error, and its retry button reruns the fetch. The activity itself handles clicks on its back
 * and search views.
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
import com.google.gson.JsonParseException;
import com.eltalin.common.utils.ValidateUtil;
import com.eltalin.common.widget.MultipleStatusView;
import com.eltalin.easyinfo.R;
import com.eltalin.easyinfo.adapter.EasyInfoFragmentAdapter;
import com.eltalin.easyinfo.api.EasyInfoApiActions;
import com.eltalin.easyinfo.bean.EasyInfoInformationClassBean;
import com.eltalin.easyinfo.fragment.EasyInfoHouseInformationFragment;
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

public class EasyInfoHouseListActivity extends EasyInfoBaseActivity implements View.OnClickListener {

    private MagicIndicator easyinfoActivityClassinformationIndicator;
    private ViewPager easyinfoActivityClassinformationVp;
    private MultipleStatusView multipleStatusView;
    /**
     * Reused across fetches: initFragments clears and refills it, so a retry never stacks old
     * pages onto new ones.
     */
    private ArrayList<Fragment> mFragments;
    /**
     * Null when the intent carries no PID extra; the fetch still runs with it, and it becomes the
     * typeId of the "all" page.
     */
    private String mParentId;
    private List<EasyInfoInformationClassBean.DataBean> categoryData;
    private ImageView imgBack;
    private TextView tvCategoryname;
    private LinearLayout llSearch;
    private EasyInfoBannerView ebvTopbanner;
    /**
     * Intent extra keys a caller must use when starting this activity; a missing extra reads back
     * as null and is handled in initData.
     */
    public class Extras{
        public static final String TITLE="title";
        public static final String PID="parentId";
    }

    @Override
    protected boolean isHaveTitle() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.easyinfo_activity_houseinformation;
    }

    @Override
    public void initView() {
        easyinfoActivityClassinformationIndicator = (MagicIndicator) findViewById(R.id.easyinfo_activity_classinformation_indicator);
        easyinfoActivityClassinformationVp = (ViewPager) findViewById(R.id.easyinfo_activity_classinformation_vp);
        multipleStatusView = (MultipleStatusView) findViewById(R.id.multipleStatusView);
        imgBack = (ImageView) findViewById(R.id.img_back);
        tvCategoryname = (TextView) findViewById(R.id.tv_categoryname);
        llSearch = (LinearLayout) findViewById(R.id.ll_search);
        ebvTopbanner = (EasyInfoBannerView) findViewById(R.id.ebv_topbanner);
        // Loading stays visible until the fetch callback switches to content or error.
        multipleStatusView.showLoading();
        multipleStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resets to loading before refetching; a later success rebuilds both pages and
                // tabs from scratch.
                multipleStatusView.showLoading();
                initInformationClass();
            }
        });
    }

    @Override
    public void initData() {
        mParentId = getIntent().getStringExtra(Extras.PID);
        String title = getIntent().getStringExtra(Extras.TITLE);
        // A missing title shows an empty label instead of a null.
        tvCategoryname.setText(ValidateUtil.isNotNull(title)?title:"");
        // The banner is only loaded for a known parent id, but the category fetch below runs
        // either way.
        if(ValidateUtil.isNotNull(mParentId)){
            ebvTopbanner.initDatas(mParentId);
        }
        initInformationClass();
    }

    private void initInformationClass() {
        EasyInfoApiActions.getInformationClass(this,mParentId,new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Gson gson=new Gson();
                // A body that is empty or not valid JSON leaves classBean null, and the error view
                // is shown for that case.
                EasyInfoInformationClassBean classBean;
                try {
                    classBean = gson.fromJson(responseInfo.result, EasyInfoInformationClassBean.class);
                } catch (JsonParseException e) {
                    classBean = null;
                }
                // All three checks must pass, so a reply such as {"status":"0"} or one without
                // data shows the error view.
                if(classBean!=null&&"1".equals(classBean.getStatus())&&classBean.getData()!=null){
                    categoryData = classBean.getData();
                    // Pages and tab titles are both built from the same list, so tab i and page i
                    // refer to the same category.
                    initFragments(classBean.getData());
                    initIndefator(classBean.getData());
                    multipleStatusView.showContent();
                }else{
                    multipleStatusView.showError();
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                multipleStatusView.showError();
            }
        });
    }

    private void initFragments(List<EasyInfoInformationClassBean.DataBean> data) {
        if(data!=null){
            if(mFragments==null)
                mFragments=new ArrayList<Fragment>();
            // Without this clear, a second successful fetch would append a duplicate set of pages.
            mFragments.clear();
            // First page lists everything under the parent category
            EasyInfoHouseInformationFragment all=new EasyInfoHouseInformationFragment();
            Bundle allBudle=new Bundle();
            // Fragments read their category under the "typeId" argument key; the first page gets
            // the parent id so it covers the whole parent.
            allBudle.putString("typeId",mParentId);
            all.setArguments(allBudle);
            mFragments.add(all);
            // Child pages start at position 1, after the "all" page, in the order the server
            // returned them.
            for (int i=0;i<data.size();i++){
                EasyInfoHouseInformationFragment easyInfoInformationFragment=new EasyInfoHouseInformationFragment();
                Bundle bundle=new Bundle();
                bundle.putString("typeId",data.get(i).getId());
                easyInfoInformationFragment.setArguments(bundle);
                mFragments.add(easyInfoInformationFragment);
            }
            // A fresh adapter per build, so the pager drops pages from any earlier build.
            easyinfoActivityClassinformationVp.setAdapter(new EasyInfoFragmentAdapter(getSupportFragmentManager(),mFragments));
            // Keeps every page alive off screen. For example, 4 child categories give 5 pages and
            // a limit of 5, so swiping never recreates a page.
            easyinfoActivityClassinformationVp.setOffscreenPageLimit(mFragments.size());
        }
    }
    private void initIndefator(List<EasyInfoInformationClassBean.DataBean> data) {
        if(data!=null){
            final ArrayList<String> indefatorDatas=new ArrayList<>();
            // Index 0 is the "all" title, matching the "all" page that initFragments puts first.
            indefatorDatas.add(getResources().getString(R.string.easyinfo_classinformation_all));
            for (int i=0;i<data.size();i++){
                indefatorDatas.add(data.get(i).getName());
            }
            easyinfoActivityClassinformationIndicator.setBackgroundColor(Color.WHITE);
            CommonNavigator commonNavigator = new CommonNavigator(this);
            // Adjust mode makes the titles share the strip's width instead of scrolling.
            commonNavigator.setAdjustMode(true);
            commonNavigator.setAdapter(new CommonNavigatorAdapter() {
                @Override
                public int getCount() {
                    return indefatorDatas.size();
                }

                @Override
                public IPagerTitleView getTitleView(Context context, final int index) {
                    SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                    simplePagerTitleView.setNormalColor(getResources().getColor(R.color.gray_6));
                    simplePagerTitleView.setSelectedColor(Color.BLACK);
                    simplePagerTitleView.setText(indefatorDatas.get(index));
                    simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            easyinfoActivityClassinformationVp.setCurrentItem(index);
                        }
                    });
                    return simplePagerTitleView;
                }

                @Override
                public IPagerIndicator getIndicator(Context context) {
                    LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                    // Wrap-content mode sizes the underline to the title text rather than the full
                    // tab width.
                    linePagerIndicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                    linePagerIndicator.setColors(getResources().getColor(R.color.colorAccent));
                    linePagerIndicator.setLineHeight(5.0f);
                    return linePagerIndicator;
                }
            });
            easyinfoActivityClassinformationIndicator.setNavigator(commonNavigator);
            // Binding keeps the indicator in step with swipes; without it only title clicks would
            // move the pager.
            ViewPagerHelper.bind(easyinfoActivityClassinformationIndicator, easyinfoActivityClassinformationVp);
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A white status bar needs light mode so its icons stay visible against it.
        BarUtils.setStatusBarColor(this, getResources().getColor(R.color.white), 1);
        BarUtils.setStatusBarLightMode(this, true);
        // initListener dereferences imgBack and llSearch, so initView must already have assigned
        // them by this point, or this throws a NullPointerException.
        initListener();
    }

    private void initListener() {
        imgBack.setOnClickListener(this);
        llSearch.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Both the back image and the search row send their clicks here, and the view id decides
        // which action runs.
        int i = v.getId();
        if (i == R.id.img_back) {
            onBackPressed();
        } else if (i == R.id.ll_search) {
            // Opens search without passing the current category or parent id.
            EasyInfoStartActivityUtil.gotoSearchInfoActivity(this);
        }
    }
}
