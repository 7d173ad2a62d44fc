/*
 * Each paging outcome arrives as its own call, unlike the numeric load types used by the other
 * views here.
 */
package com.telvavex.mkyd.ui.mine.view;

/**
 * Callbacks of a refreshable, paged BaseQuickAdapter list.
 */
public interface BaseQuickView {
    void setNoData();

    void setLoadNoMore(boolean isRefresh);

    void setLoadMoreFail();

    void loadMoreComplete();

    void finishRefresh();

    void addPageNo();
}
