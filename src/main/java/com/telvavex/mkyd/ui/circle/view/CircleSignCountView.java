/*
 * Callbacks that fill the club's sign-in statistics screen: the selectable date range, the paged
 * member list for a day, and the month and day totals.
 */
package com.telvavex.mkyd.ui.circle.view;

import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.SignListResponse;

/**
 * The sign-in and reading statistics of a club, one day at a time.
 */
public interface CircleSignCountView {
    /**
     * The dates that can be chosen, from the first to the last.
     */
    void querySignDateRangeResult(String[] dateList);

    void finishRefresh();

    void setLoadMoreFail();

    /**
     * isRefresh replaces the members shown instead of appending data after them.
     */
    void setPageData(boolean isRefresh, List<SignListResponse.ClubMember> data);

    /**
     * The month's total and the chosen day's total.
     */
    void setMonthSignNum(int monthNum, int dayNum);
}
