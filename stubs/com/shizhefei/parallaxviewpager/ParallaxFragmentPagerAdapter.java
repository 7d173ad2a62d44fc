// Stand-in for the parallax pager's ParallaxFragmentPagerAdapter (com.shizhefei.parallaxviewpager), not served: a
// fragment pager adapter with a fixed number of pages.
package com.shizhefei.parallaxviewpager;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public abstract class ParallaxFragmentPagerAdapter extends FragmentPagerAdapter {
    private final int count;

    public ParallaxFragmentPagerAdapter(FragmentManager fm, int count) {
        super(fm);
        this.count = count;
    }

    @Override
    public int getCount() {
        return count;
    }
}
