// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), not served: the load-more footer type named by OnMultiPurposeListener.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshFooter {
    View getView();
}
