/*
 * Builds an order screen of five tabbed list pages with a tab strip above them. onCreateView
 * inflates the layout, then initView looks up the views, initListener attaches clicks, and
 * initDatas reads arguments and builds the pages and the tab strip. This order matters because
 * initExtras, initFragments and initIndefator all use view fields that initView fills. The tabs
 * and types arrays run in parallel, so the title at index i labels the list page created with
 * orderType types[i]. Arguments can hide the ll_patuiorder entry and set searchType, which decides
 * what a tap on the search bar does.
 */
package com.eltalin.o2o.fragment.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.melladex.yunsong.R;
import com.eltalin.baidushenghuo.fragment.MainFragmentAdapter;
import com.eltalin.common.base.BaseFragment;
import com.eltalin.o2o.activity.order.PaotuiOrderListActivity;
import com.eltalin.o2o.utils.HomeSearchUtils;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * One onClick below serves both the search bar and the paotui entry, telling them apart by view
 * id.
 */
public class MeiTuanOrderFragment extends BaseFragment implements View.OnClickListener {

    private View mView;
    private MagicIndicator midClass;
    private ViewPager vpContent;
    private ArrayList<Fragment> mFragments;
    /**
     * Holds string resource ids for the tab titles and must keep the same length and order as
     * types.
     */
    private int[] tabs;
    /**
     * Holds the order type codes sent to each list page; for example, index 2 sends orderType "8"
     * to the page under the third title.
     */
    private int[] types;
    /**
     * Starts as SEARCH_TYPE_ORDER, so with no arguments a tap on the search bar opens nothing.
     */
    private int searchType = Extras_Val.SEARCH_TYPE_ORDER;
    private LinearLayout llPatuiorder;
    private RelativeLayout rlSearch;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passes false for attachToRoot because the fragment machinery attaches the returned view
        // itself.
        mView = inflater.inflate(R.layout.meituan_fragment_order, container, false);
        initView();
        initListener();
        initDatas();
        return mView;
    }

    private void initListener() {
        rlSearch.setOnClickListener(this);
        llPatuiorder.setOnClickListener(this);
    }

    private void initDatas() {
        // Must run after initView, since it may hide llPatuiorder.
        initExtras();
        tabs = new int[]{com.eltalin.common.R.string.All, R.string.eggla_mine_dzf, R.string.eggla_mine_dps, R.string.eggla_mine_dpj, R.string.eggla_mine_sh};
        types = new int[]{0, 2, 8, 1, 4};
        // The pages are built before the indicator so that ViewPagerHelper.bind finds an adapter
        // already on vpContent.
        initFragments();
        initIndefator();
    }

    /**
     * Holds the argument keys that initExtras reads from the fragment's Bundle.
     */
    public class Extras {
        public static final String IS_SHOW_PAOTUI = "isshowpaotui";
        public static final String SEARCH_TYPE = "searchType";
    }

    /**
     * Holds the values for those keys; SEARCH_TYPE_GOODS is the only search type that onClick acts
     * on.
     */
    public class Extras_Val {
        public static final int PAOTUI_SHOW = 1;
        public static final int PAOTUI_HID = 0;
        public static final int SEARCH_TYPE_ORDER = 0;
        public static final int SEARCH_TYPE_GOODS = 1;
    }

    private void initExtras() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Defaults to PAOTUI_SHOW, so only an explicit PAOTUI_HID hides the entry and any
            // other value leaves it visible.
            int isShowPaoTuiBt = arguments.getInt(Extras.IS_SHOW_PAOTUI, Extras_Val.PAOTUI_SHOW);
            if (isShowPaoTuiBt == Extras_Val.PAOTUI_HID) {
                llPatuiorder.setVisibility(View.GONE);
            }
            // A missing argument falls back to SEARCH_TYPE_ORDER, so the default matches the
            // field's initial value.
            searchType = arguments.getInt(Extras.SEARCH_TYPE, Extras_Val.SEARCH_TYPE_ORDER);
        }
    }

    private void initFragments() {
        // Reuses and clears the list, so a second call replaces the pages instead of adding five
        // more.
        if (mFragments == null) {
            mFragments = new ArrayList<>();
        }
        mFragments.clear();
        for (int i = 0; i < types.length; i++) {
            MeiTuanCategoryOrderListFragment meiTuanCategoryOrderListFragment = new MeiTuanCategoryOrderListFragment();
            Bundle bundle = new Bundle();
            // String concatenation turns the code into text, for example 4 becomes "4".
            bundle.putString("orderType", "" + types[i]);
            meiTuanCategoryOrderListFragment.setArguments(bundle);
            mFragments.add(meiTuanCategoryOrderListFragment);
        }
        vpContent.setAdapter(new MainFragmentAdapter(getChildFragmentManager(), mFragments));
        // Sets the limit to the page count, here 5, so the pager keeps every page alive instead of
        // only the default single neighbour on each side.
        vpContent.setOffscreenPageLimit(mFragments.size());
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initIndefator() {
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Uses tabs.length, which equals the page count only while tabs and types stay the
                // same length.
                return tabs.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setNormalColor(getResources().getColor(com.eltalin.common.R.color.gray_6));
                simplePagerTitleView.setSelectedColor(getResources().getColor(com.eltalin.common.R.color.black));
                simplePagerTitleView.setText(tabs[index]);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Uses the captured index, so tapping a title jumps to its page, while the
                        // bind call below keeps the strip in step when the user swipes.
                        vpContent.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                // MODE_WRAP_CONTENT makes the line as wide as the selected title's text rather
                // than the whole tab.
                linePagerIndicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                // 设置指示器的颜色
                linePagerIndicator.setColors(getResources().getColor(R.color.EasyInfoIndefitorSelector));
                // 设置指示器的line高度
                linePagerIndicator.setLineHeight(5.0F);
                return linePagerIndicator;
            }
        });

        midClass.setNavigator(commonNavigator);
        ViewPagerHelper.bind(midClass, vpContent);
    }

    private void initView() {
        midClass = ((MagicIndicator) mView.findViewById(R.id.mid_class));
        vpContent = ((ViewPager) mView.findViewById(R.id.vp_content));
        llPatuiorder = ((LinearLayout) mView.findViewById(R.id.ll_patuiorder));
        rlSearch = ((RelativeLayout) mView.findViewById(R.id.rl_search));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_patuiorder://跑腿订单
                Intent intent = new Intent(getContext(), PaotuiOrderListActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_search:
                // When searchType is SEARCH_TYPE_ORDER the click falls through and does nothing.
                if (searchType == Extras_Val.SEARCH_TYPE_GOODS){
                    HomeSearchUtils.gotoNweSearch(getActivity());
                }
                break;
        }
    }
}
