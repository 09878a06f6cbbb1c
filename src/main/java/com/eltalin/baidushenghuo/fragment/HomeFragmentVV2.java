/*
 * Builds the O2O home screen from three view controllers stacked in one scrolling LinearLayout: a
 * banner, a shop-type grid and a shop list. onCreateView inflates the layout, then initView
 * creates and attaches the controllers, and only then does setListener hook scrolling, so the
 * controllers exist before any scroll callback arrives. A pull-to-refresh reloads just the shop
 * list. Reaching the bottom of the NestedScrollView asks the shop list for its next page, and
 * onDestroy detaches all three controllers.
 */
package com.eltalin.baidushenghuo.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.common.view.ViewController;
import com.eltalin.baidushenghuo.R;
import com.eltalin.baidushenghuo.utils.ToastUtil;
import com.eltalin.baidushenghuo.views.MySwipeRefreshLayout;
import com.eltalin.common.base.BaseFragment;
import com.eltalin.o2o.bean.ShopListBeanV2;
import com.eltalin.o2o.fragment.BannerViewController;
import com.eltalin.o2o.fragment.ShopListViewControllerV2;
import com.eltalin.o2o.fragment.ShopTypeViewController;

import java.util.List;

/**
 *
 * 主界面O2O
 */
public class HomeFragmentVV2 extends BaseFragment implements  SwipeRefreshLayout.OnRefreshListener{
    private Context context;
    private View view;
    private MySwipeRefreshLayout mSwipeLayout;
    private LinearLayout ll_container;
    private NestedScrollView nsv_home;
    private ViewController<List<String>> bannerViewController;
    private ViewController<List<String>> shopTypeViewController;
    private ViewController<List<ShopListBeanV2.DataBean>> shopListViewController;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The Activity is cached here, ahead of onCreateView, so initView can hand it to every
        // controller it builds.
        context = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_home_vv2, null);
        // initView must run before setListener, because setListener reads nsv_home, which initView
        // assigns.
        initView();
        setListener();
        return view;
    }

    /**
     * 初始化view,
     */
    private void initView(){
        ll_container = (LinearLayout) view.findViewById(R.id.ll_container);
        nsv_home = (NestedScrollView) view.findViewById(R.id.nsv_home);
        mSwipeLayout = (MySwipeRefreshLayout) view.findViewById(R.id.sr_home);
        mSwipeLayout.setOnRefreshListener(this);
        mSwipeLayout.setColorSchemeResources(R.color.holo_blue_bright, R.color.holo_green_light,
                R.color.holo_orange_light, R.color.holo_red_light);
        // The banner controller and the shop list controller both receive this same city string.
        String city = "济南";
        //初始化viewController
        bannerViewController = new BannerViewController(context,city);
        shopTypeViewController = new ShopTypeViewController(context,5,10);

        shopListViewController = new ShopListViewControllerV2(context,city,"","");

        //添加到线性布局中
        bannerViewController.attachRoot(ll_container);
        shopTypeViewController.attachRoot(ll_container);
        shopListViewController.attachRoot(ll_container);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each controller attached in initView is detached here.
        bannerViewController.detachedRoot();
        shopTypeViewController.detachedRoot();
        shopListViewController.detachedRoot();
    }

    /**
     * 下拉刷新()
     */
    @Override
    public void onRefresh() {
        // The field is declared as ViewController, so the cast is needed to reach refresh on
        // ShopListViewControllerV2.
        if (shopListViewController != null) {
            ((ShopListViewControllerV2) shopListViewController).refresh();

        }
        ToastUtil.showToast(getActivity(), "刷新了");
        // The spinner is cleared as soon as refresh() returns, not when the new data arrives.
        if (mSwipeLayout != null) {
            mSwipeLayout.setRefreshing(false);
        }
    }
    private void setListener(){
        nsv_home.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            /**
             *
             * @param v The view whose scroll position has changed.
             * @param scrollX Current horizontal scroll origin.
             * @param scrollY Current vertical scroll origin.
             * @param oldScrollX Previous horizontal scroll origin.
             * @param oldScrollY Previous vertical scroll origin.
             */
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                // Child content height minus viewport height is the largest possible scrollY. For
                // example, 2400 px of content in a 900 px view calls loadMore when scrollY equals
                // exactly 1500.
                if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {

                    if (shopListViewController != null) {
                        ((ShopListViewControllerV2) shopListViewController).loadMore();
                    }

                }
            }
        });
    }
}
