/*
 * Screen with two swipeable tabs, an errands page and a purchasing page, plus a back button and a
 * link to an order list. initView looks up the views, and initData builds the tab strip and then
 * the fragment pager. The tab strip and the ViewPager are linked both ways: tapping a title sets
 * the pager item, and ViewPagerHelper moves the indicator as the pager scrolls. Titles and
 * fragments are matched by position, so both lists must keep the same order.
 */
package com.eltalin.o2o.activity.shop;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melladex.yunsong.R;
import com.common.utils.GetTextUtil;
import com.eltalin.baidushenghuo.fragment.MainFragmentAdapter;
import com.eltalin.baidushenghuo.fragment.paotui.ErrandsFragment;
import com.eltalin.o2o.activity.base.EgglaBaseActivity;
import com.eltalin.o2o.activity.order.PaotuiOrderListActivity;
import com.eltalin.o2o.fragment.DaiGouFragment;
import com.eltalin.o2o.widget.meituan.home.HomeCategoryIndicatorItemView;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public class MeiTuanPaoTuiActivity extends EgglaBaseActivity implements View.OnClickListener {

    private ImageView imgBack;
    private MagicIndicator miIndicator;
    private ViewPager vpContent;
    private ArrayList<Fragment> mFragments;
    private TextView tvOrder;

    @Override
    protected boolean isHaveTitle() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_paotuidaigou;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initListener dereferences imgBack and tvOrder, so initView must already have assigned
        // them before this call.
        initListener();
    }

    private void initListener() {
        imgBack.setOnClickListener(this);
        tvOrder.setOnClickListener(this);
    }

    @Override
    public void initView() {
        imgBack = findViewById(R.id.img_back);
        miIndicator = (MagicIndicator) findViewById(R.id.mi_indicator);
        vpContent = (ViewPager) findViewById(R.id.vp_content);
        tvOrder = (TextView) findViewById(R.id.tv_order);
    }

    @Override
    public void initData() {
        initExtras();
        initIndefator();
        initFragments();
    }

    /**
     * 初始化非共有参数
     */
    private void initExtras() {
    }

    private void initIndefator() {
        // Tab titles by position: index 0 is the same-city errands title and index 1 is the city
        // purchasing title. getCount returns the size of this list.
        final ArrayList<String> indefatorDatas = new ArrayList<>();
        indefatorDatas.add(GetTextUtil.getResText(this, R.string.Errands_in_the_same_city));
        indefatorDatas.add(GetTextUtil.getResText(this, R.string.City_purchasing));
        miIndicator.setBackgroundColor(Color.WHITE);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return indefatorDatas.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Each title view shows gray text when unselected and black text when selected.
                HomeCategoryIndicatorItemView simplePagerTitleView = new HomeCategoryIndicatorItemView(context);
                simplePagerTitleView.setNormalColor(getResources().getColor(com.eltalin.common.R.color.gray_9));
                simplePagerTitleView.setSelectedColor(getResources().getColor(com.eltalin.common.R.color.black));
                simplePagerTitleView.setText(indefatorDatas.get(index));
                // index is final so the click can move the pager to this tab's page. This relies
                // on fragment positions matching title positions.
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        vpContent.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(getResources().getColor(com.eltalin.signin.R.color.colorAccent));
                // MODE_EXACTLY draws the underline at the fixed width set below, whatever the
                // title width: 30dp wide and 3dp high, with 3dp rounded corners.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setLineWidth(UIUtil.dip2px(context, 30));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                return indicator;
            }
        });
        miIndicator.setNavigator(commonNavigator);
        // Keeps the indicator in step with swipes of the pager.
        ViewPagerHelper.bind(miIndicator, vpContent);
    }

    private void initFragments() {
        // The list is created on first use and cleared, so a second call does not stack duplicate
        // fragments.
        if (mFragments == null) {
            mFragments = new ArrayList<>();
        }
        mFragments.clear();
        // Position 0 is errands and position 1 is purchasing, matching the title order in
        // initIndefator.
        mFragments.add(new ErrandsFragment());
        mFragments.add(new DaiGouFragment());
        vpContent.setAdapter(new MainFragmentAdapter(getSupportFragmentManager(), mFragments));
        // The limit equals the page count, 2, so neither fragment is destroyed while the other tab
        // is shown.
        vpContent.setOffscreenPageLimit(mFragments.size());
    }

    @Override
    public void onClick(View v) {
        // The order text opens the errand order list; the back image acts like the system back
        // key.
        switch (v.getId()) {
            case R.id.tv_order:
                Intent intent = new Intent(this, PaotuiOrderListActivity.class);
                startActivity(intent);
                break;
            case R.id.img_back:
                onBackPressed();
                break;
        }
    }

    public class Extras {

    }
}
