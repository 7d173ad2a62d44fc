/*
 * Callbacks that drive the paged list of join requests and report a decision on one of them.
 */
package com.telvavex.mkyd.ui.circle.view;

import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.circle.VerifyMessageResponse;

/**
 * The join requests a club admin confirms or refuses.
 */
public interface ConfirmMessageView {
    void setNoData();

    void setLoadNoMore(boolean isClear);

    void setLoadMoreFail();

    void loadMoreComplete();

    void finishRefresh();

    void addPageNo();

    /**
     * isPull true means a pulled refresh, so items replace the list instead of being appended.
     */
    void setPageData(boolean isPull, List<VerifyMessageResponse.ValidMsgListBean> items);

    /**
     * status is the operation that succeeded on the row: "pass" or "refuse".
     */
    void operateResult(int position, String status);
}
