/*
 * Receives desk-mate search pages along with their load outcome.
 */
package com.telvavex.mkyd.ui.search.view;

import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.read.QueryDeskListResponse;

/**
 * Desk-mate search results. loadType: 1 refreshed, 2 refresh failed, 3 loaded more, 4 load more
 * failed (the list is null on failure).
 */
public interface SearchDeskMateView {
    /**
     * hasData tells whether the page held any entries.
     */
    void setSearchDeskMateList(List<QueryDeskListResponse.ListEntity> list, int loadType, boolean hasData);
}
