/*
 * Serves a list of category fragments to a ViewPager like a plain FragmentPagerAdapter. It adds
 * clear, which removes from the FragmentManager every listed fragment that is currently added.
 */
package com.eltalin.baidushenghuo.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.view.ViewGroup;

import java.util.List;

/**
 * Pages the MeiTuan home's category fragments. Before the categories are rebuilt, clear removes
 * the pages this adapter added, so the pager's next adapter adds the new ones instead of finding
 * the old ones under the same tags.
 */
public class MeiTuanFragmentAdapter extends FragmentPagerAdapter {

    /**
     * Kept because clear needs the same manager that the superclass adds pages to.
     */
    private FragmentManager fm;
    private List<Fragment> fragments;

    public MeiTuanFragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fm = fm;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    public void clear(ViewGroup container) {
        FragmentTransaction ft = fm.beginTransaction();
        for (Fragment fragment : fragments) {
            // Fragments the pager never instantiated, or that were already removed, are skipped.
            if (fragment.isAdded()) {
                ft.remove(fragment);
            }
        }
        // Commits at once, so the old pages are gone before the caller sets a new adapter. It is
        // also allowed after the activity has saved its state.
        ft.commitNowAllowingStateLoss();
    }
}
