/*
 * Receives a ranking page together with which request it answers and whether the page had any
 * items.
 */
package com.dravitro.mochareader.ui.bookstore.view;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.QueryBookListResponse;

public interface RankingView {
    /**
     * status: 刷新成功 1，刷新失败 2，加载更多成功 3，加载更多失败 4
     */
    void setQuerybooklist(QueryBookListResponse response, int status, boolean isMore);
}
