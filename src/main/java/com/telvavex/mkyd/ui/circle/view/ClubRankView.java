/*
 * Callbacks that fill a club's paged ranking list, together with the current season header and the
 * season picker.
 */
package com.telvavex.mkyd.ui.circle.view;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.SignListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.circle.ClubRankListResponse;

import java.util.List;

/**
 * The club's ranking list: its pages, the current season and the list of seasons.
 */
public interface ClubRankView {
    void finishRefresh();

    /**
     * isLastPage tells the list that no further page follows this one.
     */
    void setPageData(boolean isRefresh, List<ClubRankListResponse.RankList> beans, boolean isLastPage);

    /**
     * isShow and startTime are delivered with the season data for its header.
     */
    void setSeasonData(ClubRankListResponse.SeasonBean data, boolean isShow, long startTime);

    void setSeasonList(List<ClubRankListResponse.Season> data);

    /**
     * NextGo comes from SignListResponse, the sign-in reply type, not from the ranking reply.
     */
    void setNextGoData(SignListResponse.NextGo nextGo);

    void setLoadMoreFail();

    void setNoData();

    void setLoadNoMore(boolean isRefresh);

    void loadMoreComplete();

    void addPageNo();
}
