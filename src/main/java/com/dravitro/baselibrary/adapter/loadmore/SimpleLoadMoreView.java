/*
 * Supplies the library's own load-more layout and its three child ids to LoadMoreView, which
 * toggles them in convert; it keeps no state beyond the inherited status and end-gone flag.
 */
package com.dravitro.baselibrary.adapter.loadmore;

import com.dravitro.baselibrary.R;

/**
 * The default load-more row: "正在加载中...", "加载失败，请点我重试" or "没有更多了".
 */
public class SimpleLoadMoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.base_view_load_more;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.base_load_more_loading;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.base_load_more_fail;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.base_load_more_end;
    }
}
