/*
 * Describes a load-more row through four ids that a subclass supplies, plus a current status and
 * an end-gone flag. convert maps the status onto the visibility of the three child views each time
 * the row is bound. Changing the status therefore alters nothing on screen until the row is bound
 * again.
 */
package com.dravitro.baselibrary.adapter.loadmore;

import com.dravitro.baselibrary.adapter.BaseViewHolder;

/**
 * The load-more row of a BaseQuickAdapter: one layout holding a loading, a failed and an end view,
 * of which the status shows at most one (none while idle).
 */
public abstract class LoadMoreView {
    public static final int STATUS_DEFAULT = 1;
    public static final int STATUS_LOADING = 2;
    public static final int STATUS_FAIL = 3;
    public static final int STATUS_END = 4;

    /**
     * Starts idle, so a fresh row shows none of the three views. Any int is accepted, and a value
     * outside 2 to 4 also hides all three.
     */
    private int mLoadMoreStatus = STATUS_DEFAULT;
    private boolean mLoadMoreEndGone;

    public void setLoadMoreStatus(int loadMoreStatus) {
        this.mLoadMoreStatus = loadMoreStatus;
    }

    public int getLoadMoreStatus() {
        return mLoadMoreStatus;
    }

    /**
     * Whether the row disappears, instead of showing the end view, once there is no more data.
     */
    public final void setLoadMoreEndGone(boolean loadMoreEndGone) {
        this.mLoadMoreEndGone = loadMoreEndGone;
    }

    public final boolean isLoadEndGone() {
        return mLoadMoreEndGone;
    }

    /**
     * Each status makes its own view visible and sets the other two to GONE. Every id must exist
     * in getLayoutId's layout, because setGone uses the found view without a null check.
     */
    public void convert(BaseViewHolder holder) {
        holder.setGone(getLoadingViewId(), mLoadMoreStatus == STATUS_LOADING);
        holder.setGone(getLoadFailViewId(), mLoadMoreStatus == STATUS_FAIL);
        holder.setGone(getLoadEndViewId(), mLoadMoreStatus == STATUS_END);
    }

    public abstract int getLayoutId();

    protected abstract int getLoadingViewId();

    protected abstract int getLoadFailViewId();

    protected abstract int getLoadEndViewId();
}
