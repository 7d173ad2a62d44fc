/*
 * RewardRecordPresenter sets hasMore to whether the page had any rows, and always to false on
 * failure.
 */
package com.telvavex.mkyd.ui.mine.view;

import com.dravitro.baselibrary.basemvp.BaseView;

import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.RewardRecordResponse;

/**
 * One page of reward records. loadType: 1 refreshed, 2 refresh failed, 3 loaded more, 4 load more failed (the list is null
 * on failure).
 */
public interface RewardRecordView extends BaseView {
    void setRewardRecordList(List<RewardRecordResponse.RewardRecordsListEntity> list, int loadType, boolean hasMore);
}
