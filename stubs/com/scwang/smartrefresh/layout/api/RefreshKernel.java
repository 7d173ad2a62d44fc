// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), not served: what a header is given when it is set up.
package com.scwang.smartrefresh.layout.api;

public interface RefreshKernel {
    RefreshLayout getRefreshLayout();
}
