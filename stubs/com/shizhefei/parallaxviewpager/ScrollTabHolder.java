// Stand-in for the parallax pager's ScrollTabHolder (com.shizhefei.parallaxviewpager), not served by Maven Central: the
// host of a shared header above pages that scroll; the pages report their scrolling to it (and it calls their
// adjustScroll to re-align them).
package com.shizhefei.parallaxviewpager;

import android.widget.AbsListView;
import android.widget.ScrollView;

public interface ScrollTabHolder {
    void onListViewScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount, int pagePosition);

    void onScrollViewScroll(ScrollView view, int x, int y, int oldX, int oldY, int pagePosition);
}
