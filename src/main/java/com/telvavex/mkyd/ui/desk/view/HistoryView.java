/*
 * One callback delivers each page of history together with its int status and an isMore flag for
 * paging.
 */
package com.telvavex.mkyd.ui.desk.view;

import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.QueryHistoryLogResponse;

/**
 * The reading history list; isSuccess tells a loaded page from a failed one.
 */
public interface HistoryView {
    void setHistoryList(List<QueryHistoryLogResponse.ListEntity> list, int isSuccess, boolean isMore);
}
