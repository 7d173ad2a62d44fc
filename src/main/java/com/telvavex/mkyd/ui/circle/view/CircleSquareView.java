/*
 * Callbacks through which a presenter fills the club square. They cover the paged list of a
 * category's clubs, the recommended-club card and the category tabs.
 */
package com.telvavex.mkyd.ui.circle.view;

import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.ReadingPartyTypeResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.read.QueryClubClassfyListResponse;

/**
 * The club square: recommended clubs, the clubs of a category and the category tabs.
 */
public interface CircleSquareView {
    void finishRefresh();

    void setLoadMoreFail();

    /**
     * isRefresh true starts the list over; otherwise data is appended as a further page.
     */
    void setPageData(boolean isRefresh, List<QueryClubClassfyListResponse.ClassfyListEntity> data);

    /**
     * clubInfo is the system's recommended club as JSON (null on failure); canCreate tells
     * whether the user may create a club.
     */
    void queryRecomResult(String clubInfo, boolean canCreate);

    /**
     * Supplies the category tabs that the paged club list is filtered by.
     */
    void setClassfyList(List<ReadingPartyTypeResponse.ClubTypeListEntity> clubTypeList);
}
