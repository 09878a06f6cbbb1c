/*
 * Shows a shop's reviews and its information as two swipeable pages, with a tab strip above them
 * that follows the pager. The shop id and a distance price come in as intent extras, using the
 * keys in Extras, and are passed to the two page fragments. initView must run before initData and
 * before initListener, because both use the views that initView looks up. initData reads the
 * extras first, then builds the tab strip, then builds the fragments that need those values.
 */
package com.eltalin.o2o.activity.shop;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.melladex.yunsong.R;
import com.common.utils.GetTextUtil;
import com.eltalin.baidushenghuo.fragment.MainFragmentAdapter;
import com.eltalin.o2o.activity.base.EgglaBaseActivity;
import com.eltalin.o2o.fragment.shop.ShopDetailFragmentV2;
import com.eltalin.o2o.fragment.shop.ShopEvaluateFragment;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * 店铺详情：评价和介绍
 */
public class ShopReviewAndInfoActivity extends EgglaBaseActivity implements View.OnClickListener {
    private ImageView imgBack;
    private MagicIndicator miIndicator;
    private ViewPager vpContent;

    /**
     * Pages in tab order: index 0 is the reviews fragment and index 1 is the shop detail fragment.
     * This order must match the title order in initIndefator.
     */
    private ArrayList<Fragment> mFragments;
    /**店铺id*/
    private long shopid;
    /**距离价格*/
    private double distancePrice;


    @Override
    protected boolean isHaveTitle() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shopreviewandinfo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // imgBack is assigned only in initView, so the next call throws a NullPointerException
        // unless initView has already run inside super.onCreate.
        super.onCreate(savedInstanceState);
        initListener();
    }

    private void initListener() {
        imgBack.setOnClickListener(this);
    }

    @Override
    public void initView() {
        imgBack = findViewById(R.id.img_back);
        miIndicator = findViewById(R.id.mi_indicator);
        vpContent = findViewById(R.id.vp_content);
    }

    @Override
    public void initData() {
        initExtras();
        initIndefator();
        initFragments();
    }

    /**处理传过来的参数*/
    private void initExtras() {
        // A missing shop id extra gives 0.
        shopid=getIntent().getLongExtra(Extras.SHOPID,0);
        // The value is read as a long and widened, so an extra of 5 becomes 5.0. A missing extra
        // gives 0.0.
        distancePrice=getIntent().getLongExtra(Extras.DISTANCEPRICE,0);
    }

    private void initIndefator() {

        // Titles are added in page order, so title index i selects page i of mFragments.
        final ArrayList<String> indefatorDatas=new ArrayList<>();
        indefatorDatas.add(GetTextUtil.getResText(this,com.eltalin.common.R.string.Reviews));
        indefatorDatas.add(GetTextUtil.getResText(this,com.eltalin.common.R.string.Restaurant_info));
        miIndicator.setBackgroundColor(Color.WHITE);


        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                // The tab count comes from the title list, so adding a page needs a matching title
                // here.
                return indefatorDatas.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setNormalColor(getResources().getColor(com.eltalin.common.R.color.gray_10));
                simplePagerTitleView.setSelectedColor(getResources().getColor(com.eltalin.common.R.color.black));
                simplePagerTitleView.setText(indefatorDatas.get(index));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clicking tab index 1 moves the pager to the shop detail page.
                        // ViewPagerHelper then moves the indicator along with it.
                        vpContent.setCurrentItem(index);//指定页面点击切换
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(getResources().getColor(com.eltalin.signin.R.color.colorAccent));
                // With this mode, the line width below sets the underline size instead of the
                // tab's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);//有多种模式，这里用固定线宽
                indicator.setLineHeight(UIUtil.dip2px(context, 3.0));//线的高度
                indicator.setLineWidth(UIUtil.dip2px(context, 30.0));//线的宽度
                indicator.setRoundRadius(UIUtil.dip2px(context, 3.0));//线的圆角
                return indicator;
            }
        });
        miIndicator.setNavigator(commonNavigator);
        // Links the pager's scroll and selection events to the indicator, so swiping and tapping
        // stay in sync.
        ViewPagerHelper.bind(miIndicator, vpContent);
    }

    private void initFragments() {
        // The list is reused and cleared, so a repeated call rebuilds exactly two pages rather
        // than adding more.
        if (mFragments==null){
            mFragments=new ArrayList<>();
        }
        mFragments.clear();
        mFragments.add(new ShopEvaluateFragment(Long.valueOf(shopid)));
        mFragments.add(new ShopDetailFragmentV2(Long.valueOf( shopid),Double.valueOf(distancePrice)));
        vpContent.setAdapter(new MainFragmentAdapter(getSupportFragmentManager(),mFragments));
        // A limit equal to the page count, here 2, keeps both fragments alive while the other page
        // is showing.
        vpContent.setOffscreenPageLimit(mFragments.size());
    }

    @Override
    public void onClick(View v) {
        // Only the back image is wired to this listener, so any other id falls through and nothing
        // happens.
        switch (v.getId()){
            case R.id.img_back:
                onBackPressed();
                break;
        }
    }

    /**传递的参数*/
    public class Extras{
        public static final String SHOPID="shopid";
        public static final String DISTANCEPRICE="distancePrice";
    }
}
