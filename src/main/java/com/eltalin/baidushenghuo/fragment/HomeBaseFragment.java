/*
 * onCreateView inflates the layout, restores the city and school from the arguments and saved
 * preferences, finds the views, and then calls the subclass hooks in a fixed order. Adverts arrive
 * through setHeadData and setCenterData, which start a five-second auto-advance on one shared
 * Handler. A pull calls getAdvert and getRecommend, and onDestroy stops the loops and unregisters
 * from EventBus.
 */
package com.eltalin.baidushenghuo.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.eltalin.baidushenghuo.activity.ShopActivity;
import com.eltalin.baidushenghuo.adapter.HomeGridViewV1Adapter;
import com.eltalin.baidushenghuo.adapter.IntroductionVPAdapter;
import com.eltalin.baidushenghuo.bean.HomeAdvertBean;
import com.eltalin.baidushenghuo.bean.HomeRecommendShopBean;
import com.eltalin.baidushenghuo.bean.HomeShopTypeBean;
import com.eltalin.baidushenghuo.utils.SharePreferenceUtils;
import com.eltalin.baidushenghuo.views.GridViewPager.GridViewPager;
import com.eltalin.baidushenghuo.views.MySwipeRefreshLayout;
import com.eltalin.baidushenghuo.webView.WebViewActivity;
import com.eltalin.common.base.BaseFragment;
import com.eltalin.common.bean.CommonEvent;
import com.eltalin.common.widget.CircleIndicator;
import com.eltalin.common.widget.MyGridView;
import com.melladex.yunsong.R;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * The first version's home tab (one school's shop): location title, top and centre advert
 * carousels, shop-type grids, the recommended goods list and the cart badge. The subclass loads the
 * data and fills the lists; this class holds the views and state they share, turns the carousels
 * and refreshes on a pull.
 */
public abstract class HomeBaseFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    protected View view;
    protected SharePreferenceUtils sharePreferenceUtils;
    protected TextView tv_location, tv_jian, tv_zeng, shoppingNum, marqueeTv;
    protected ImageView iv_shop_car, iv_jian, iv_zeng;
    protected LinearLayout ll_not_data, ll_loading, ll_affiche;
    protected RelativeLayout rl_home_top_advert, rl_home_center_advert;
    /**
     * Static, so every instance shares one field. Each initView overwrites it, so it points at the
     * list in the newest view.
     */
    public static ListView lv_recommend_shop;
    protected ScrollView scrollView;
    protected MySwipeRefreshLayout mSwipeLayout;
    protected GridViewPager mGridViewPager;
    protected MyGridView gv_normal_shop_type;
    protected HomeGridViewV1Adapter normalShopTypeAdapter;
    private ViewPager vp_advert_top, vp_advert_center;
    private CircleIndicator ci_advert_top, ci_advert_center;
    /**
     * A Handler made without a Looper argument binds to the looper of the thread that creates the
     * fragment. Both carousel runnables post to it.
     */
    private Handler handler = new Handler();

    /**
     * These start as empty strings rather than null. Only city is filled in here.
     */
    protected String provent = "";
    protected String city = "";
    protected String county = "";
    protected String schoolId = "";
    protected String yunfei = "0.0";
    protected int isWork = 1;
    /**
     * These are the lists the adapters read. The carousel runnables read the advert list sizes
     * again on every tick.
     */
    protected List<HomeAdvertBean.DataBean> topAdvertList = new ArrayList<>();
    protected List<HomeAdvertBean.DataBean> centerAdvertList = new ArrayList<>();
    protected List<HomeRecommendShopBean.DataBean> recommendShopList = new ArrayList<>();
    protected List<HomeShopTypeBean.DataBean> normalShopType = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated first, because initView and every hook below look their views up in it.
        view = inflater.inflate(R.layout.fragment_home, container, false);
        sharePreferenceUtils = new SharePreferenceUtils(getActivity());
        // onCreateView can run again for the same fragment while the first registration is still
        // in place, and EventBus throws when one subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Example: with no city argument, city stays empty, so the saved userSelectedCity is used.
        // A non-empty argument wins over the saved value.
        if (getArguments() != null && getArguments().getSerializable("city") != null) {
            city = (String) getArguments().getSerializable("city");
        }
        if (city == null || city.length() == 0) {
            city = sharePreferenceUtils.getString("userSelectedCity", "");
        }
        // schoolId always comes from preferences and is empty if none was saved.
        schoolId = sharePreferenceUtils.getString("userSelectedschoolId", "");
        initView();
        // Shows the saved location address, or the city name if none is saved.
        tv_location.setText(sharePreferenceUtils.getString("userLocationAddress", city));
        // The subclass hooks run in this order, after initView, so every view field is already
        // set. getAdvert and getRecommend are not called here.
        setAdapter();
        setOnclick();
        setIndustry();
        setMovable();
        setLocation();
        getShopCarData();
        return view;
    }

    private void initView() {
        tv_location = (TextView) view.findViewById(R.id.txt_location);
        tv_jian = (TextView) view.findViewById(R.id.tv_jian);
        tv_zeng = (TextView) view.findViewById(R.id.tv_zeng);
        iv_jian = (ImageView) view.findViewById(R.id.iv_jian);
        iv_zeng = (ImageView) view.findViewById(R.id.iv_zeng);
        shoppingNum = (TextView) view.findViewById(R.id.shoppingNum);
        marqueeTv = (TextView) view.findViewById(R.id.marqueeTv);
        iv_shop_car = (ImageView) view.findViewById(R.id.iv_shop_car);
        ll_not_data = (LinearLayout) view.findViewById(R.id.ll_not_data);
        ll_loading = (LinearLayout) view.findViewById(R.id.ll_loading);
        ll_affiche = (LinearLayout) view.findViewById(R.id.ll_affiche);
        rl_home_top_advert = (RelativeLayout) view.findViewById(R.id.rl_home_top_advert);
        rl_home_center_advert = (RelativeLayout) view.findViewById(R.id.rl_home_center_advert);
        vp_advert_top = (ViewPager) view.findViewById(R.id.viewpager);
        ci_advert_top = (CircleIndicator) view.findViewById(R.id.indicator_introduction);
        vp_advert_center = (ViewPager) view.findViewById(R.id.viewpager_center);
        ci_advert_center = (CircleIndicator) view.findViewById(R.id.indicator_introduction_center);
        lv_recommend_shop = (ListView) view.findViewById(R.id.listview);
        scrollView = (ScrollView) view.findViewById(R.id.scrollView);
        mGridViewPager = (GridViewPager) view.findViewById(R.id.mGridViewPager);
        gv_normal_shop_type = (MyGridView) view.findViewById(R.id.gridview);
        mSwipeLayout = (MySwipeRefreshLayout) view.findViewById(R.id.sr_manage);
        mSwipeLayout.setOnRefreshListener(this);
    }

    /**
     * getRecommend and getAdvert run on each pull. The other hooks run once per onCreateView, in
     * the order given there.
     */
    protected abstract void getRecommend();

    protected abstract void getShopCarData();

    protected abstract void setAdapter();

    protected abstract void setMovable();

    protected abstract void setOnclick();

    protected abstract void getAdvert();

    protected abstract void setIndustry();

    protected abstract void setLocation();

    /**
     * EventBus 2 delivers to methods named onEventMainThread on the main thread. Declaring it
     * abstract makes every subclass a valid subscriber for the register call in onCreateView.
     */
    public abstract void onEventMainThread(CommonEvent event);

    /** An advert of link type 5 opens one goods; the subclass knows the shop it belongs to. */
    protected void setSingleGood(HomeAdvertBean.DataBean dataBean) {
    }

    protected void setHeadData() {
        // Each call replaces the adapter with a new one, so the pager shows the list as it is now.
        vp_advert_top.setAdapter(new IntroductionVPAdapter(getActivity(), topAdvertList, advertClickListener));
        ci_advert_top.setViewPager(vp_advert_top);
        if (topAdvertList.size() > 0) {
            // Removing first keeps a single loop. Two calls without it would leave two runnables
            // and advance the pager twice every 5 seconds. An empty list starts no loop but leaves
            // an already running one going.
            handler.removeCallbacks(topRunnable);
            handler.postDelayed(topRunnable, 5000);
        }
    }

    protected void setCenterData() {
        vp_advert_center.setAdapter(new IntroductionVPAdapter(getActivity(), centerAdvertList, advertClickListener));
        ci_advert_center.setViewPager(vp_advert_center);
        if (centerAdvertList.size() > 0) {
            handler.removeCallbacks(centerRunnable);
            handler.postDelayed(centerRunnable, 5000);
        }
    }

    /**
     * Removes the pending ticks. Each tick reposts itself only when it runs, so this ends both
     * loops.
     */
    protected void stopAuto() {
        handler.removeCallbacks(topRunnable);
        handler.removeCallbacks(centerRunnable);
    }

    /** Adverts link (isLink 1) to a web page (type 1), a shop (type 2) or one goods (type 5). */
    private IntroductionVPAdapter.OnIntroductionVPClickListener advertClickListener = new IntroductionVPAdapter.OnIntroductionVPClickListener() {
        @Override
        public void onIntroductionClick(HomeAdvertBean.DataBean bean) {
            // The null checks come first because comparing the Integer getters with an int unboxes
            // them. An advert without isLink 1 or a link type does nothing.
            if (bean.getIsLink() == null || 1 != bean.getIsLink() || bean.getLinkType() == null) {
                return;
            }
            if (1 == bean.getLinkType()) {
                // For type 1, link is passed as the url and descs as the title, together with
                // fixed flag extras.
                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                intent.putExtra("url", bean.getLink());
                intent.putExtra("title", bean.getDescs());
                intent.putExtra("isNet", 1);
                intent.putExtra("isShowBack", 1);
                intent.putExtra("needLocation", 0);
                startActivity(intent);
            } else if (2 == bean.getLinkType() && bean.getShopInfo() != null) {
                // Type 2 also needs shopInfo, because its fields fill the extras; without it the
                // tap is ignored. Here link carries the shop id.
                Intent intent = new Intent(getActivity(), ShopActivity.class);
                intent.putExtra("shopId", bean.getLink());
                intent.putExtra("isDaodian", bean.getShopInfo().getIsDaoDian());
                intent.putExtra("isPeiSong", bean.getShopInfo().getIsPeiSong());
                intent.putExtra("shopName", bean.getShopInfo().getShopName());
                intent.putExtra("affiche", bean.getShopInfo().getAffiche());
                intent.putExtra("descs", bean.getShopInfo().getDescs());
                intent.putExtra("imageUrl", bean.getShopInfo().getImageUrl());
                intent.putExtra("isLike", bean.getShopInfo().getIsLike());
                intent.putExtra("type", 6);
                intent.putExtra("isWork", bean.getShopInfo().getIsWork());
                startActivity(intent);
            } else if (5 == bean.getLinkType()) {
                // setSingleGood does nothing unless a subclass overrides it, and other link types
                // are ignored.
                setSingleGood(bean);
            }
        }
    };

    private Runnable topRunnable = new Runnable() {
        @Override
        public void run() {
            // Wraps after the last page. Example: with 3 adverts the pager goes 0, 1, 2, 0; with 1
            // advert it stays on 0.
            vp_advert_top.setCurrentItem(vp_advert_top.getCurrentItem() == topAdvertList.size() - 1 ? 0 : vp_advert_top.getCurrentItem() + 1);
            // Reposts itself, so the loop runs until stopAuto removes it.
            handler.postDelayed(this, 5000);
        }
    };

    private Runnable centerRunnable = new Runnable() {
        @Override
        public void run() {
            vp_advert_center.setCurrentItem(vp_advert_center.getCurrentItem() == centerAdvertList.size() - 1 ? 0 : vp_advert_center.getCurrentItem() + 1);
            handler.postDelayed(this, 5000);
        }
    };

    /** A pull reloads the adverts and the recommended goods. */
    @Override
    public void onRefresh() {
        // Nothing in this class calls setRefreshing(false) on mSwipeLayout.
        getAdvert();
        getRecommend();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stopping the loops drops the Handler's hold on the runnables and, through them, on this
        // fragment's views.
        stopAuto();
        // Pairs with the register call in onCreateView, so no events reach a destroyed fragment.
        EventBus.getDefault().unregister(this);
    }
}
