/*
 * Supplies a pager with exactly one page, a club-type EmojiFragment; getItem ignores its index and
 * builds a new fragment.
 */
package com.dravitro.imsdk.emoji.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.dravitro.imsdk.emoji.EmojiFragment;

/**
 * Description:社区表情包
 */
public class SingleEmojiPageAdapter extends FragmentPagerAdapter {

    public SingleEmojiPageAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int i) {
        return EmojiFragment.newInstance(EmojiFragment.TYPE_CLUB,false);
    }

    @Override
    public int getCount() {
        return 1;
    }

}
