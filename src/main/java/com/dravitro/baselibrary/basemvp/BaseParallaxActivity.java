/*
 * Runs a collapsing header above a pager. The page on screen reports its scroll, which becomes a
 * pixel offset passed to scrollHeader. A newly selected page receives the header's height and
 * current translation so that its content starts in step with the header.
 */
package com.dravitro.baselibrary.basemvp;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ScrollView;

import com.shizhefei.parallaxviewpager.ListViewFragment;
import com.shizhefei.parallaxviewpager.ScrollTabHolder;
import com.shizhefei.parallaxviewpager.ScrollViewFragment;

/**
 * A screen with a header above a pager of tabs. The subclass sets the header sizes and page count
 * in initValues, builds the pager in setupAdapter and moves the header in scrollHeader, which the
 * page on screen drives through ScrollTabHolder.
 */
public abstract class BaseParallaxActivity<P extends BasePresenter> extends BaseActivity<P> implements ScrollTabHolder {

    protected View mHeader;
    protected int mMinHeaderHeight;
    protected int mHeaderHeight;
    protected int mMinHeaderTranslation;
    protected int mNumFragments;
    protected ViewPager mViewPager;
    protected PagerAdapter mAdapter;

    @Override
    protected Activity getActivity() {
        // BaseActivity asks for its host activity, and this screen is its own.
        return this;
    }

    /**
     * Page changes for the tab strip: the newly selected page is scrolled to match the header.
     */
    protected ViewPager.OnPageChangeListener getViewPagerChangeListener() {
        return new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (mAdapter == null || mHeader == null) {
                    return;
                }
                // startUpdate and finishUpdate bracket instantiateItem as the adapter expects.
                // instantiateItem returns the page object held for this position.
                mAdapter.startUpdate(mViewPager);
                Object page = mAdapter.instantiateItem(mViewPager, position);
                mAdapter.finishUpdate(mViewPager);
                // The cast truncates toward zero, so a translation of -120.7 px is passed as -120.
                int headerTranslationY = (int) mHeader.getTranslationY();
                if (page instanceof ListViewFragment) {
                    ((ListViewFragment) page).adjustScroll(mHeaderHeight, headerTranslationY);
                } else if (page instanceof ScrollViewFragment) {
                    ((ScrollViewFragment) page).adjustScroll(mHeaderHeight, headerTranslationY);
                }
            }
        };
    }

    /**
     * Only the page on screen moves the header.
     */
    @Override
    public void onListViewScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount, int pagePosition) {
        // Pages that are not on screen also report scrolls, for example while adjustScroll moves
        // them. The position check stops them from moving the header.
        if (mViewPager != null && mViewPager.getCurrentItem() == pagePosition) {
            View first = view.getChildAt(0);
            // This assumes all rows have the same height. If row 3 is first, rows are 100 px high
            // and its top is at -40, the offset is 40 + 3 × 100 = 340. An empty list gives 0.
            scrollHeader(first == null ? 0 : -first.getTop() + firstVisibleItem * first.getHeight());
        }
    }

    @Override
    public void onScrollViewScroll(ScrollView view, int x, int y, int oldX, int oldY, int pagePosition) {
        if (mViewPager != null && mViewPager.getCurrentItem() == pagePosition) {
            // A ScrollView reports its offset directly, so y is used as it is.
            scrollHeader(y);
        }
    }

    protected abstract void initValues();

    protected abstract void scrollHeader(int scrollY);

    protected abstract void setupAdapter();
}
