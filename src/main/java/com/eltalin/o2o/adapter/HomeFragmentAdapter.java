/*
 * Feeds a ViewPager from a fragment list built by the caller: getCount reports the list size and
 * getItem returns the fragment at a position, so the pages follow the list's order.
 */
package com.eltalin.o2o.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages the fragments of a shop's home (goods, reviews, shop info) in a ViewPager.
 */
public class HomeFragmentAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;

    public HomeFragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // A null list yields zero pages, so getItem is not reached for it.
        return fragments == null ? 0 : fragments.size();
    }
}
