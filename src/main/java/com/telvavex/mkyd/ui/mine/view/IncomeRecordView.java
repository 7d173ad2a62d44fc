/*
 * Rows arrive here; the no-data, end-of-list and failure states come through the inherited
 * BaseQuickView calls.
 */
package com.telvavex.mkyd.ui.mine.view;

import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.IncomeRecordResponse;

/**
 * One page of income records; a refresh replaces the list.
 */
public interface IncomeRecordView extends BaseQuickView {
    void setPageData(boolean isRefresh, List<IncomeRecordResponse.IncomeRecordsList> list);
}
