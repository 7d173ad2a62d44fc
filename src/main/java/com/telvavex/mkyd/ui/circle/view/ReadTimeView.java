package com.telvavex.mkyd.ui.circle.view;

import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.circle.ClubMemberReadTimeDataResponse;

/**
 * The members' reading time of a club.
 */
public interface ReadTimeView {
    void setNoData();

    void setLoadNoMore(boolean noMore);

    void setLoadMoreFail();

    void loadMoreComplete();

    void finishRefresh();

    void addPageNo();

    void setPageData(boolean isCleaned, List<ClubMemberReadTimeDataResponse.ClubUserReadListBean> pageData);

    void setHeadPageData(long userRead, long clubUserCount);
}
