/*
 * Shows the information items of one parent category as a swipeable set of tabs. initData reads
 * "parentId" and "title" from the intent, sets the title, and requests the parent's subcategories.
 * A successful reply builds two parallel lists from the same data: fragments for the ViewPager and
 * titles for the MagicIndicator. Both lists start with an "all" entry followed by the
 * subcategories in reply order, so tab i always matches page i. Pager and indicator are then bound
 * so swiping moves the tab highlight and tapping a tab moves the pager. Retry from the error state
 * repeats the whole request and rebuild.
 */
package com.eltalin.easyinfo.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.google.gson.Gson;
import com.eltalin.common.widget.MultipleStatusView;
import com.eltalin.easyinfo.R;
import com.eltalin.easyinfo.adapter.EasyInfoFragmentAdapter;
import com.eltalin.easyinfo.api.EasyInfoApiActions;
import com.eltalin.easyinfo.bean.EasyInfoInformationClassBean;
import com.eltalin.easyinfo.fragment.EasyInfoInformationFragment;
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

public class EasyInfoClassInformationActivity extends EasyInfoBaseActivity {


    private MagicIndicator easyinfoActivityClassinformationIndicator;
    private ViewPager easyinfoActivityClassinformationVp;
    /**
     * Kept across reloads and cleared before each rebuild.
     */
    private ArrayList<Fragment> mFragments;

    /**
     * Used both as the request parameter and as the typeId of the leading "all" page.
     */
    private String mParentId;

    private MultipleStatusView multipleStatusView;

    @Override
    protected boolean isHaveTitle() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.easyinfo_activity_classinformation;
    }

    @Override
    public void initView() {
        easyinfoActivityClassinformationIndicator = (MagicIndicator) findViewById(R.id.easyinfo_activity_classinformation_indicator);
        easyinfoActivityClassinformationVp = (ViewPager) findViewById(R.id.easyinfo_activity_classinformation_vp);

        multipleStatusView = (MultipleStatusView) findViewById(R.id.multipleStatusView);
        multipleStatusView.showLoading();
        multipleStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                multipleStatusView.showLoading();
                initInformationClass();
            }
        });
    }

    @Override
    public void initData() {
        // Null if the extra is missing; it is passed on unchanged to the request and to the "all"
        // fragment.
        mParentId = getIntent().getStringExtra("parentId");
        String title = getIntent().getStringExtra("title");
        this.setCurrentTitle(title);
        initInformationClass();
    }

    private void initInformationClass() {
        EasyInfoApiActions.getInformationClass(this, mParentId, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                EasyInfoInformationClassBean easyInfoInformationClassBean = new Gson().fromJson(responseInfo.result, EasyInfoInformationClassBean.class);
                // No emptiness check here: an empty list still succeeds and yields a single "all"
                // tab.
                if ("1".equals(easyInfoInformationClassBean.getStatus()) && easyInfoInformationClassBean.getData() != null) {
                    // Fragments are built before the indicator so the pager already has its
                    // adapter when the indicator is bound to it.
                    initFragments(easyInfoInformationClassBean.getData());
                    initIndefator(easyInfoInformationClassBean.getData());
                    multipleStatusView.showContent();
                } else {
                    // Unlike the province screen, any bad reply shows the error state even if tabs
                    // were already built.
                    multipleStatusView.showError();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                multipleStatusView.showError();
            }
        });
    }

    private void initFragments(List<EasyInfoInformationClassBean.DataBean> data) {
        if (data != null) {
            if (mFragments == null) {
                mFragments = new ArrayList<>();
            }
            // Clearing keeps a retry from stacking a second set of pages after the first.
            mFragments.clear();
            // Page 0 lists the whole parent category by passing the parent id as its typeId.
            EasyInfoInformationFragment all = new EasyInfoInformationFragment();
            Bundle allBudle = new Bundle();
            allBudle.putString("typeId", mParentId);
            all.setArguments(allBudle);
            mFragments.add(all);
            // Example: a reply with 3 subcategories gives 4 fragments, "all" at page 0 and the
            // subcategories at pages 1 to 3, each with its own id as typeId.
            for (int i = 0; i < data.size(); i++) {
                EasyInfoInformationFragment easyInfoInformationFragment = new EasyInfoInformationFragment();
                Bundle bundle = new Bundle();
                bundle.putString("typeId", data.get(i).getId());
                easyInfoInformationFragment.setArguments(bundle);
                mFragments.add(easyInfoInformationFragment);
            }
            // A new adapter is set on each load so the pager picks up the rebuilt list.
            easyinfoActivityClassinformationVp.setAdapter(new EasyInfoFragmentAdapter(getSupportFragmentManager(), mFragments));
            // Using the page count as the offscreen limit keeps every page alive, so switching
            // tabs does not recreate fragments. With 4 pages the limit is 4.
            easyinfoActivityClassinformationVp.setOffscreenPageLimit(mFragments.size());
        }
    }

    private void initIndefator(List<EasyInfoInformationClassBean.DataBean> data) {
        if (data != null) {
            // Mirrors the order in initFragments: the "all" label first, then each subcategory
            // name, so the indexes line up.
            final ArrayList<String> indefatorDatas = new ArrayList<>();
            indefatorDatas.add(getResources().getString(R.string.easyinfo_classinformation_all));
            for (int i = 0; i < data.size(); i++) {
                indefatorDatas.add(data.get(i).getName());
            }
            easyinfoActivityClassinformationIndicator.setBackgroundColor(Color.WHITE);
            CommonNavigator commonNavigator = new CommonNavigator(this);
            commonNavigator.setAdapter(new CommonNavigatorAdapter() {
                @Override
                public int getCount() {
                    // Derived from the title list, which always has one more entry than the reply
                    // has subcategories.
                    return indefatorDatas.size();
                }

                @Override
                public IPagerTitleView getTitleView(Context context, final int index) {
                    SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                    simplePagerTitleView.setNormalColor(Color.BLACK);
                    simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.EasyInfoIndefitorSelector));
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
                    // The underline spans the title text rather than the whole tab width.
                    linePagerIndicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                    linePagerIndicator.setColors(getResources().getColor(R.color.EasyInfoIndefitorSelector));
                    linePagerIndicator.setLineHeight(5);
                    return linePagerIndicator;
                }
            });
            easyinfoActivityClassinformationIndicator.setNavigator(commonNavigator);
            // Forwards the pager's scroll and selection events to the indicator, so swiping moves
            // the highlight.
            ViewPagerHelper.bind(easyinfoActivityClassinformationIndicator, easyinfoActivityClassinformationVp);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
