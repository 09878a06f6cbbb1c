/*
 * Shows the user's orders in six tabs: a MagicIndicator tab bar bound to a ViewPager of order-list
 * fragments. initView builds the tab bar from indefatorDatas and binds it to the pager; initData
 * fills the pager and selects the starting tab from the intent's "position" extra. initData reads
 * indefatorDatas.length, so initView must have run first.
 */
package com.eltalin.o2o.activity.order;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.melladex.yunsong.R;
import com.eltalin.baidushenghuo.fragment.MainFragmentAdapter;
import com.eltalin.o2o.activity.base.EgglaBaseActivity;
import com.eltalin.o2o.fragment.order.EgglaOrderListAllFragment;
import com.eltalin.o2o.utils.FragmentFactoryUtil;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class EgglaOrderListActivity extends EgglaBaseActivity {
    /**
     * 控件
     */
    private MagicIndicator egglaActivityOrderlistIndicator;
    private ViewPager egglaActivityOrderlistVp;

    /**
     * 数据
     */
    private int[] indefatorDatas;
    private ArrayList<Fragment> mFragments;

    /**
     * POS is the intent extra key for the starting tab index; when it is absent, tab 0 (All) is
     * shown.
     */
    public class EXTER_VAL {
        public static final String POS = "position";
    }

    @Override
    protected boolean isHaveTitle() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.eggla_activity_orderlist;
    }

    @Override
    public void initView() {
        egglaActivityOrderlistIndicator = (MagicIndicator) findViewById(R.id.eggla_activity_orderlist_indicator);
        egglaActivityOrderlistVp = (ViewPager) findViewById(R.id.eggla_activity_orderlist_vp);
        initIndefator();
    }

    private void initIndefator() {
        // Title order must match the fragment order in initData: index 0 is All, and each
        // following title pairs with the fragment added at the same index.
        indefatorDatas = new int[]{com.eltalin.common.R.string.All, R.string.eggla_mine_dzf,
                R.string.eggla_mine_dps, R.string.eggla_mine_psz, R.string.eggla_mine_dpj,
                R.string.eggla_mine_sh};
        egglaActivityOrderlistIndicator.setBackgroundColor(Color.WHITE);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return indefatorDatas.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // ColorTransitionPagerTitleView blends from the normal to the selected color as
                // the pager scrolls between tabs.
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(Color.BLACK);
                simplePagerTitleView.setSelectedColor(getResources().getColor(com.eltalin.signin.R.color.colorAccent));
                simplePagerTitleView.setText(indefatorDatas[index]);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passing false jumps straight to the tapped page without a smooth-scroll
                        // animation.
                        egglaActivityOrderlistVp.setCurrentItem(index, false);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                // MODE_WRAP_CONTENT sizes the underline to the title text width rather than the
                // whole tab.
                linePagerIndicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                linePagerIndicator.setColors(getResources().getColor(com.eltalin.signin.R.color.colorAccent));
                linePagerIndicator.setLineHeight(5);
                return linePagerIndicator;
            }
        });
        egglaActivityOrderlistIndicator.setNavigator(commonNavigator);
        // Forwards the pager's scroll and selection events to the indicator, so swiping moves the
        // highlight and underline.
        ViewPagerHelper.bind(egglaActivityOrderlistIndicator, egglaActivityOrderlistVp);
    }

    @Override
    public void initData() {
        setCurrentTitle(com.eltalin.common.R.string.My_Order);
        /**
         *  几个FragMent
         */
        if (mFragments == null) {
            mFragments = new ArrayList<>();
        }
        mFragments.clear();
        mFragments.add(new EgglaOrderListAllFragment());
        // Position matters: page 1 pairs with eggla_mine_dzf and argument 2, page 2 with
        // eggla_mine_dps and 8, and so on through page 5 with eggla_mine_sh and 4.
        mFragments.add(FragmentFactoryUtil.createEgglaOrderFragment(2));
        mFragments.add(FragmentFactoryUtil.createEgglaOrderFragment(8));
        mFragments.add(FragmentFactoryUtil.createEgglaOrderFragment(16));
        mFragments.add(FragmentFactoryUtil.createEgglaOrderFragment(1));
        mFragments.add(FragmentFactoryUtil.createEgglaOrderFragment(4));
        egglaActivityOrderlistVp.setAdapter(new MainFragmentAdapter(getSupportFragmentManager(), mFragments));
        // ViewPager clamps out-of-range indices, so pos 9 opens the last tab and a negative pos
        // opens All.
        int pos = getIntent().getIntExtra(EXTER_VAL.POS, 0);
        egglaActivityOrderlistVp.setCurrentItem(pos);
        // A limit of 6 keeps all six fragments alive once created, so switching tabs does not
        // rebuild their lists.
        egglaActivityOrderlistVp.setOffscreenPageLimit(indefatorDatas.length);
    }
}
