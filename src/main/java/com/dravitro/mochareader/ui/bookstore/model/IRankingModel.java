/*
 * Declares the ranking-list request; the result arrives through the given observer, not as a
 * return value.
 */
package com.dravitro.mochareader.ui.bookstore.model;

import com.dravitro.baselibrary.net.DefaultObserver;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.QueryBookListResponse;

/**
 * 排行榜model
 */
public interface IRankingModel {
    void getQuerybooklist(String type, String sort, DefaultObserver<QueryBookListResponse> observer);
}
