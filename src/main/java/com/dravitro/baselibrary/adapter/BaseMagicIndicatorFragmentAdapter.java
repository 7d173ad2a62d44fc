/*
 * Serves pages from two live lists that the caller fills directly. A position indexes both lists
 * alike, and a missing title yields null. The adapter keeps no copy, so changes to the lists need
 * notifyDataSetChanged.
 */
package com.dravitro.baselibrary.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of a tab indicator: callers fill getFragmentList() and getTitleList() in the same order.
 */
public class BaseMagicIndicatorFragmentAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragmentList = new ArrayList<>();
    private final List<String> titleList = new ArrayList<>();

    public BaseMagicIndicatorFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    public List<Fragment> getFragmentList() {
        return fragmentList;
    }

    public List<String> getTitleList() {
        return titleList;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    /** One id per fragment instance: an adapter rebuilt with new fragments shows them, not the old pages kept by tag. */
    @Override
    public long getItemId(int position) {
        // identityHashCode ignores any equals or hashCode override, so two equal fragments still
        // get different ids.
        return System.identityHashCode(fragmentList.get(position));
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Positions past the end of the title list give null instead of throwing.
        return position < titleList.size() ? titleList.get(position) : null;
    }
}
