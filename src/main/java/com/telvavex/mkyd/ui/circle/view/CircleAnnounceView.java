/*
 * Callbacks through which a presenter drives the paged announcement list and reports adding or
 * removing an announcement.
 */
package com.telvavex.mkyd.ui.circle.view;

import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.read.ClubAnnounceListResponse;

/**
 * The club's announcements: their pages and the results of adding or removing one.
 */
public interface CircleAnnounceView {
    void setNoData();

    void setLoadNoMore(boolean b);

    void setLoadMoreFail();

    void loadMoreComplete();

    void finishRefresh();

    void addPageNo();

    /**
     * refresh is true for a first-page result, which replaces the shown announcements.
     */
    void setPageData(boolean refresh, List<ClubAnnounceListResponse.ClubAnnouncListBean> clubAnnouncListBeans);

    void createResult(boolean success);

    /**
     * position identifies the row whose removal was attempted.
     */
    void removeResult(boolean success, int position);
}
