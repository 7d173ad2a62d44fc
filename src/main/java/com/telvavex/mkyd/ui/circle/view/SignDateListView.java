package com.telvavex.mkyd.ui.circle.view;

import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.SignListResponse;

/**
 * Today's sign-ins of a club and the follow buttons on its rows.
 */
public interface SignDateListView {
    void setNoData();

    void setLoadNoMore(boolean isRefresh);

    void setLoadMoreFail();

    void loadMoreComplete();

    void finishRefresh();

    void addPageNo();

    void setPageData(boolean isRefresh, List<SignListResponse.ClubMember> data);

    void setAddFocus(boolean isSuccess, int position);

    void setRemoveFocus(boolean isSuccess, int position);
}
