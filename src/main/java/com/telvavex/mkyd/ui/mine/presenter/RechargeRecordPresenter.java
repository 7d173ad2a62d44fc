/*
 * Keeps the page cursor for the recharge-record list and turns each model answer into one
 * setRechargeRecordList call. requestRechargeRecordList resets the cursor to 0 and marks the next
 * answer as a refresh, while loadMoreRechargeRecordList moves the cursor forward first.
 */
package com.telvavex.mkyd.ui.mine.presenter;

import com.dravitro.baselibrary.basemvp.BasePresenter;
import com.dravitro.baselibrary.basemvp.RequestCallBack;
import com.telvavex.mkyd.ui.mine.model.RechargeRecordModel;
import com.telvavex.mkyd.ui.mine.view.RechargeRecordView;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.PayRecordResponse;

/**
 * Pages the recharge records into RechargeRecordView: a refresh asks for page 0, each load-more for the next page. Modes are 1
 * or 2 for refresh (ok, failed), 3 or 4 for load-more; an empty page ends the list.
 */
public class RechargeRecordPresenter extends BasePresenter<RechargeRecordView> {
    private RechargeRecordModel model;
    /**
     * Page last asked for; a failed load-more steps it back.
     */
    private int pageIndex;
    /**
     * Decides which loadType the answer gets; it is set by the request started last.
     */
    private boolean isRefresh;

    public RechargeRecordPresenter(RxAppCompatActivity activity) {
        model = new RechargeRecordModel(activity);
    }

    public void requestRechargeRecordList() {
        isRefresh = true;
        pageIndex = 0;
        load(String.valueOf(pageIndex));
    }

    public void loadMoreRechargeRecordList() {
        isRefresh = false;
        pageIndex++;
        load(String.valueOf(pageIndex));
    }

    private void load(String page) {
        model.getRechargeRecordList(page, new RequestCallBack<List<PayRecordResponse.PayRecordsListEntity>>() {
            @Override
            public void beforeRequest() {
            }

            @Override
            public void success(List<PayRecordResponse.PayRecordsListEntity> data) {
                if (mvpView != null) {
                    // hasMore is only whether this page had rows, so paging ends on the first
                    // empty page.
                    mvpView.setRechargeRecordList(data, isRefresh ? 1 : 3, data.size() != 0);
                }
            }

            @Override
            public void onError(String errorMsg) {
                if (!isRefresh) {
                    // Undoes the increment so the same page is asked for again: after pages 0 and
                    // 1, a failed load-more for 2 resets the cursor to 1, and the retry asks for
                    // 2.
                    pageIndex--;
                }
                if (mvpView != null) {
                    mvpView.setRechargeRecordList(null, isRefresh ? 2 : 4, false);
                }
            }
        });
    }
}
