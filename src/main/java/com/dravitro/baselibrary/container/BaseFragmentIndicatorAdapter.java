/*
 * Keeps two parallel lists, fragments and their tab titles, and serves them to a ViewPager through
 * FragmentPagerAdapter. Callers fill both lists with addFragment and addTitle in the same order
 * before attaching the adapter. The page count follows only the fragment list.
 */
package com.dravitro.baselibrary.container;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager of fragments with their tab titles. update(position) brings the page at position up to
 * date when it is an IBaseState.
 */
public class BaseFragmentIndicatorAdapter<T extends Fragment> extends FragmentPagerAdapter {
    private final List<T> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();

    public BaseFragmentIndicatorAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A page with no title gets null instead of an index error, so having fewer titles than
        // fragments is allowed.
        return position < titles.size() ? titles.get(position) : null;
    }

    public List<T> getFragments() {
        // Returns the live list, so changes made through it change the pages; the pager must be
        // notified after such changes.
        return fragments;
    }

    public void addFragment(T fragment) {
        fragments.add(fragment);
    }

    public T getFragment(int position) {
        return fragments.get(position);
    }

    public List<String> getTitles() {
        return titles;
    }

    public void addTitle(String title) {
        titles.add(title);
    }

    public String getTitle(int position) {
        return titles.get(position);
    }

    public void update(int position) {
        T fragment = fragments.get(position);
        // Fragments that do not implement IBaseState are left alone.
        if (fragment instanceof IBaseState) {
            ((IBaseState) fragment).update();
        }
    }
}
