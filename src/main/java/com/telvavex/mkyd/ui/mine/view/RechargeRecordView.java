/*
 * RechargeRecordPresenter sets hasMore to whether the page had any rows, and always to false on
 * failure.
 */
package com.telvavex.mkyd.ui.mine.view;

import com.dravitro.baselibrary.basemvp.BaseView;

import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.PayRecordResponse;

/**
 * One page of recharge records. loadType: 1 refreshed, 2 refresh failed, 3 loaded more, 4 load more failed (the list is null
 * on failure).
 */
public interface RechargeRecordView extends BaseView {
    void setRechargeRecordList(List<PayRecordResponse.PayRecordsListEntity> list, int loadType, boolean hasMore);
}
