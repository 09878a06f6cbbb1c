/*
 * Supplies a ViewPager with a list of fragments, one page per element and in the same order. A
 * null list gives zero pages.
 */
package com.eltalin.easyinfo.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of the city-info screens: one fragment per page, in list order.
 */
public class EasyInfoFragmentAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;

    public EasyInfoFragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter asks for an item only when it has no fragment stored for that
        // position, so the list's own instances end up in the pager.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }
}
