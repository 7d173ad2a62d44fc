/*
 * Tracks which reward-record page was asked for last and turns each model answer into one
 * setRewardRecordList call. requestRewardRecordList starts over at page 0 as a refresh;
 * loadMoreRewardRecordList advances the cursor before asking.
 */
package com.telvavex.mkyd.ui.mine.presenter;

import com.dravitro.baselibrary.basemvp.BasePresenter;
import com.dravitro.baselibrary.basemvp.RequestCallBack;
import com.telvavex.mkyd.ui.mine.model.RewardRecordModel;
import com.telvavex.mkyd.ui.mine.view.RewardRecordView;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.RewardRecordResponse;

/**
 * Pages the reward records into RewardRecordView: a refresh asks for page 0, each load-more for the next page. Modes are 1
 * or 2 for refresh (ok, failed), 3 or 4 for load-more; an empty page ends the list.
 */
public class RewardRecordPresenter extends BasePresenter<RewardRecordView> {
    private RewardRecordModel model;
    /**
     * Page last requested; it moves back by one when a load-more fails.
     */
    private int pageIndex;
    /**
     * Set by whichever request started last, and read to pick the loadType of the answer.
     */
    private boolean isRefresh;

    public RewardRecordPresenter(RxAppCompatActivity activity) {
        model = new RewardRecordModel(activity);
    }

    public void requestRewardRecordList() {
        isRefresh = true;
        pageIndex = 0;
        load(String.valueOf(pageIndex));
    }

    public void loadMoreRewardRecordList() {
        isRefresh = false;
        pageIndex++;
        load(String.valueOf(pageIndex));
    }

    private void load(String page) {
        model.getRewardRecordList(page, new RequestCallBack<List<RewardRecordResponse.RewardRecordsListEntity>>() {
            @Override
            public void beforeRequest() {
            }

            @Override
            public void success(List<RewardRecordResponse.RewardRecordsListEntity> data) {
                if (mvpView != null) {
                    // hasMore just reports whether rows came back, so the list ends only when a
                    // page is empty.
                    mvpView.setRewardRecordList(data, isRefresh ? 1 : 3, data.size() != 0);
                }
            }

            @Override
            public void onError(String errorMsg) {
                if (!isRefresh) {
                    // Rolls the cursor back so the retry repeats the page: after a failed
                    // load-more for page 3, pageIndex returns to 2 and the next load-more asks for
                    // 3 again.
                    pageIndex--;
                }
                if (mvpView != null) {
                    mvpView.setRewardRecordList(null, isRefresh ? 2 : 4, false);
                }
            }
        });
    }
}
