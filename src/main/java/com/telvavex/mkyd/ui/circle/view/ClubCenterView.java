/*
 * Callbacks that drive a club's paged activity list and report the outcome of an operation on one
 * activity.
 */
package com.telvavex.mkyd.ui.circle.view;

import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.circle.ClubActivitysResponse;

/**
 * The club's activity center list.
 */
public interface ClubCenterView {
    void setNoData();

    void setLoadNoMore(boolean isClear);

    void setLoadMoreFail();

    void loadMoreComplete();

    void finishRefresh();

    void addPageNo();

    void setPageData(boolean isPull, List<ClubActivitysResponse.ClubActivity> items);

    /**
     * message is text passed along with the outcome.
     */
    void operateResult(boolean isSuccess, String message);
}
