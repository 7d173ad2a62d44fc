// Stand-in for the parallax pager's ScrollViewFragment (com.shizhefei.parallaxviewpager), not served: a page whose
// NotifyingScrollView reports its scrolling to the ScrollTabHolder.
package com.shizhefei.parallaxviewpager;

import android.support.v4.app.Fragment;
import android.widget.ScrollView;

public abstract class ScrollViewFragment extends Fragment {
    protected ScrollTabHolder mScrollTabHolder;
    protected NotifyingScrollView mScrollView;
    protected int mPosition;

    /** Call once mScrollView is set. */
    protected void setScrollViewOnScrollListener() {
        mScrollView.setOnScrollChangedListener(new NotifyingScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(ScrollView who, int l, int t, int oldl, int oldt) {
                if (mScrollTabHolder != null) {
                    mScrollTabHolder.onScrollViewScroll(who, l, t, oldl, oldt, mPosition);
                }
            }
        });
    }

    /** Called by the ScrollTabHolder: brings this page's scroll in line with the header. */
    public void adjustScroll(int scrollHeight, int headerTranslationY) {
        if (mScrollView != null) {
            mScrollView.scrollTo(0, Math.min(scrollHeight, -headerTranslationY));
        }
    }
}
