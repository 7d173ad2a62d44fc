/*
 * Backs a ViewPager with two parallel lists, page fragments and their names, which always start
 * with the built-in emoji page at index 0. Callers change both lists through the live references
 * the getters return, or through remove, and then call notifyDataSetChanged. getItemPosition then
 * makes the pager rebuild every page.
 */
package com.dravitro.imsdk.emoji.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.dravitro.imsdk.emoji.EmojiFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of the emoticon panel: the built-in emoji first (named "emoji"), then one page per
 * emoticon group. getFragments and getFavorites hold the pages and their names in the same order;
 * callers change both and then notify.
 */
public class EmojiFragmentPageAdapter extends FragmentStatePagerAdapter {
    private final List<Fragment> fragments = new ArrayList<>();
    private final List<String> favorites = new ArrayList<>();

    public EmojiFragmentPageAdapter(FragmentManager fm, int type, boolean night) {
        super(fm);
        fragments.add(EmojiFragment.newInstance(type, night));
        favorites.add("emoji");
    }

    /**
     * Returns the live list, not a copy; keep it the same length and order as getFavorites.
     */
    public List<Fragment> getFragments() {
        return fragments;
    }

    public List<String> getFavorites() {
        return favorites;
    }

    /**
     * -1 when no page has that name.
     */
    public int getPositionByName(String name) {
        // Matches with equals and returns the first hit, so if two pages share a name, the later
        // one can't be found.
        return favorites.indexOf(name);
    }

    /**
     * Drops the page and its name; an index out of range changes nothing.
     */
    public void remove(int position) {
        if (position >= 0 && position < fragments.size()) {
            fragments.remove(position);
            favorites.remove(position);
        }
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    /**
     * Pages are rebuilt after every change, since groups come and go.
     */
    @Override
    public int getItemPosition(Object object) {
        // Without this, the pager would keep showing a removed group's fragment at its old index.
        return POSITION_NONE;
    }
}
