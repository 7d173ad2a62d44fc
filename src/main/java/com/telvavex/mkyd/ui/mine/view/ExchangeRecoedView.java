/*
 * Page rows arrive here; every other paging outcome comes through the inherited BaseQuickView
 * calls.
 */
package com.telvavex.mkyd.ui.mine.view;

import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.ExchangeRecordResponse;

/**
 * The exchange and integral record lists: one page at a time, replacing the list on refresh.
 */
public interface ExchangeRecoedView extends BaseQuickView {
    void setPageData(boolean isRefresh, List<ExchangeRecordResponse.ExchangeRecordsListBean> list);
}
