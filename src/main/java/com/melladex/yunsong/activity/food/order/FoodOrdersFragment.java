/*
 * Shows the user's food orders as six pages in a ViewPager, with a row of TopView tabs above them.
 * Each page is a FoodOrderFragment created with an index from 0 to 5, and the tab order matches
 * that index. Tab clicks and page swipes both go through setOnPageSelect. That method checks one
 * tab, moves the pager and calls updateData, which tells the shared static
 * FoodOrderFragment.instance to reload from its first page for that index.
 */
package com.melladex.yunsong.activity.food.order;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melladex.yunsong.R;
import com.melladex.yunsong.activity.BaseFragment;
import com.melladex.yunsong.widget.TopView;
import com.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;

/**
 * 我的订单
 *
 */
public class FoodOrdersFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Pager holding the six order pages. It is assigned in findViews, so findViews must run before
     * anything that uses it.
     */
    ViewPager viewpager;

    private MyPagerAdapter adapter;

    Context context;

    private ArrayList<Fragment> fragmentList;
    TabPageIndicator indicator;

    /**
     * Tabs in page order: all, pending payment, awaiting acceptance, delivering, completed,
     * cancelled.
     */
    private TopView ll_all, ll_wait_pay, ll_wait_get, ll_sending, ll_complete,
            ll_cancel;
    /**
     * The six page fragments, rebuilt each time the view is created. MyPagerAdapter hands these
     * exact objects to the pager by position.
     */
    Fragment frag0, frag1, frag2, frag3, frag4, frag5;

    /**
     * Last FoodOrderFragment.instance that updateData used. It is refreshed on every call.
     */
    private FoodOrderFragment instance;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment object survives configuration changes, so its fields persist. onCreateView
        // still runs again and rebuilds every page.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.activity_food_orders, container, false);

        findViews(v);
        setListeners();
        // Child fragment manager, because the pages are nested inside this fragment rather than
        // attached to the activity.
        adapter = new MyPagerAdapter(getChildFragmentManager());

        fragmentList = new ArrayList<Fragment>();

        // The first argument is the page index, matching the tab order: 0 all through 5 cancelled.
        frag0 = FoodOrderFragment.newInstance(0, null);
        frag1 = FoodOrderFragment.newInstance(1, null);
        frag2 = FoodOrderFragment.newInstance(2, null);
        frag3 = FoodOrderFragment.newInstance(3, null);
        frag4 = FoodOrderFragment.newInstance(4, null);
        frag5 = FoodOrderFragment.newInstance(5, null);

        fragmentList.add(frag0);
        fragmentList.add(frag1);
        fragmentList.add(frag2);
        fragmentList.add(frag3);
        fragmentList.add(frag4);
        fragmentList.add(frag5);

        viewpager.setAdapter(adapter);

        // A limit of 6 is at least the five other pages, so all six stay attached and none is
        // destroyed while swiping.
        viewpager.setOffscreenPageLimit(6);

        // The indicator needs the pager to already have its adapter, so this must come after
        // setAdapter.
        indicator.setViewPager(viewpager);

        // Listener set on the indicator, which forwards the pager's page changes. A swipe
        // therefore runs the same selection logic as a tab click.
        indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                setOnPageSelect(position);
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });

        // Starts on the "all" page: it checks that tab and requests data for type 0.
        setOnPageSelect(0);
        return v;
    }

    /**
     * All six tabs share this fragment's onClick, which tells them apart by view id.
     */
    private void setListeners() {
        ll_all.setOnClickListener(this);
        ll_wait_pay.setOnClickListener(this);
        ll_wait_get.setOnClickListener(this);
        ll_sending.setOnClickListener(this);
        ll_complete.setOnClickListener(this);
        ll_cancel.setOnClickListener(this);
    }

    private void findViews(View v) {

        viewpager = (ViewPager) v.findViewById(R.id.food_order_vp);
        ll_all = (TopView) v.findViewById(R.id.tv_myorder_all);
        ll_wait_pay = (TopView) v.findViewById(R.id.tv_myorder_wait_pay);
        ll_wait_get = (TopView) v.findViewById(R.id.tv_myorder_wait_get);
        ll_sending = (TopView) v.findViewById(R.id.tv_myorder_sending);
        ll_complete = (TopView) v.findViewById(R.id.tv_myorder_complete);
        ll_cancel = (TopView) v.findViewById(R.id.tv_myorder_cancel);
        ll_all.setText("全部");
        ll_wait_pay.setText("待付款");
        ll_wait_get.setText("待接单");
        ll_sending.setText("配送中");
        ll_complete.setText("已完成");
        ll_cancel.setText("已取消");

        indicator = (TabPageIndicator) v.findViewById(R.id.indicator);
    }

    @Override
    public void onClick(View v) {
        // Maps a tab's view id to its page index 0–5; any other id is ignored.
        switch (v.getId()) {
            case R.id.tv_myorder_all:
                setOnPageSelect(0);
                break;
            case R.id.tv_myorder_wait_pay:
                setOnPageSelect(1);
                break;
            case R.id.tv_myorder_wait_get:
                setOnPageSelect(2);
                break;
            case R.id.tv_myorder_sending:
                setOnPageSelect(3);
                break;
            case R.id.tv_myorder_complete:
                setOnPageSelect(4);
                break;
            case R.id.tv_myorder_cancel:
                setOnPageSelect(5);
                break;
            default:
                break;
        }
    }

    /**
     * Checks exactly one tab, moves the pager and reloads the data. Any item outside 0–5 does
     * nothing. Example: item 3 leaves only ll_sending checked, shows page 3 and calls
     * updateData(3).
     */
    private void setOnPageSelect(int item) {
        switch (item) {
            case 0:
                ll_all.setChecked(true);
                ll_wait_pay.setChecked(false);
                ll_wait_get.setChecked(false);
                ll_sending.setChecked(false);
                ll_complete.setChecked(false);
                ll_cancel.setChecked(false);
                viewpager.setCurrentItem(0);
                updateData(0);
                break;
            case 1:
                ll_all.setChecked(false);
                ll_wait_pay.setChecked(true);
                ll_wait_get.setChecked(false);
                ll_sending.setChecked(false);
                ll_complete.setChecked(false);
                ll_cancel.setChecked(false);
                viewpager.setCurrentItem(1);
                updateData(1);
                break;
            case 2:
                ll_all.setChecked(false);
                ll_wait_pay.setChecked(false);
                ll_wait_get.setChecked(true);
                ll_sending.setChecked(false);
                ll_complete.setChecked(false);
                ll_cancel.setChecked(false);
                viewpager.setCurrentItem(2);
                updateData(2);
                break;
            case 3:
                ll_all.setChecked(false);
                ll_wait_pay.setChecked(false);
                ll_wait_get.setChecked(false);
                ll_sending.setChecked(true);
                ll_complete.setChecked(false);
                ll_cancel.setChecked(false);
                viewpager.setCurrentItem(3);
                updateData(3);
                break;
            case 4:
                ll_all.setChecked(false);
                ll_wait_pay.setChecked(false);
                ll_wait_get.setChecked(false);
                ll_sending.setChecked(false);
                ll_complete.setChecked(true);
                ll_cancel.setChecked(false);
                viewpager.setCurrentItem(4);
                updateData(4);
                break;
            case 5:
                ll_all.setChecked(false);
                ll_wait_pay.setChecked(false);
                ll_wait_get.setChecked(false);
                ll_sending.setChecked(false);
                ll_complete.setChecked(false);
                ll_cancel.setChecked(true);
                viewpager.setCurrentItem(5);
                updateData(5);
                break;
            default:
                break;
        }
    }

    /**
     * Does nothing while FoodOrderFragment.instance is null. Otherwise it resets that object's
     * currentPage to 1, sets the type and calls getData. The reload goes to whatever object the
     * static field refers to, not to the page fragment at that index.
     */
    private void updateData(int type) {
        if (FoodOrderFragment.instance != null) {
            instance = FoodOrderFragment.instance;
            instance.currentPage = 1;
            instance.setType_(type);
            instance.getData();
        }
    }


    /**
     * State-saving pager adapter that returns the prebuilt fragments instead of creating new ones
     * per position.
     */
    class MyPagerAdapter extends FragmentStatePagerAdapter {


        /**
         * Must equal the number of frag fields that getItem can return.
         */
        private int mCount = 6;

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);

        }

        @Override
        public Fragment getItem(int position) {

            // Position 0–5 maps to frag0–frag5; any other position yields null.
            return position == 0 ? frag0 : position == 1 ? frag1 : position == 2 ? frag2
                    : position == 3 ? frag3 : position == 4 ? frag4 : position == 5 ? frag5 : null;
        }

        @Override
        public int getCount() {
            return mCount;
        }

    }

    @Override
    protected void handleMsg(Message msg) {

    }

}
