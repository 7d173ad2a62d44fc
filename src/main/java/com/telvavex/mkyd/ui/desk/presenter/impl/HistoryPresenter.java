/*
 * Pages through a history log. requestHistoryList restarts at page 0 and loadMoreHistoryList asks
 * for the next page; both go through loadHistoryPage, which hands the page to HistoryView with a
 * refresh, load-more or failure code. pageIndex and isRefresh are shared by the calls and their
 * callbacks.
 */
package com.telvavex.mkyd.ui.desk.presenter.impl;

import com.dravitro.baselibrary.basemvp.BasePresenter;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.telvavex.mkyd.ui.desk.model.impl.HistoryModelImpl;
import com.telvavex.mkyd.ui.desk.view.HistoryView;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.QueryHistoryLogResponse;

public class HistoryPresenter extends BasePresenter<HistoryView> {

    private final HistoryModelImpl model;
    private RxAppCompatActivity activity;
    /**
     * Index of the last page requested, counted from 0.
     */
    private int pageIndex;
    /**
     * Read when the response arrives, not when the request was sent, so it reflects the most
     * recent call.
     */
    private boolean isRefresh;

    public HistoryPresenter(RxAppCompatActivity activity, HistoryView historyView) {
        this.attachView(historyView);
        model = new HistoryModelImpl(activity);
        this.activity = activity;
    }

    public void requestHistoryList() {
        pageIndex = 0;
        isRefresh = true;
        loadHistoryPage(String.valueOf(pageIndex));
    }

    public void loadMoreHistoryList() {
        pageIndex++;
        isRefresh = false;
        loadHistoryPage(String.valueOf(pageIndex));
    }

    private void loadHistoryPage(String pageIndex) {
        model.getHistoryList(pageIndex, new DefaultObserver(activity) {
            @Override
            public void onFail(BaseResponse response) {
                onHistoryFailed((QueryHistoryLogResponse) response);
            }

            @Override
            public void onSuccess(BaseResponse response) {
                deliverHistory((QueryHistoryLogResponse) response);
            }

            public void deliverHistory(QueryHistoryLogResponse response) {
                if (mvpView != null) {
                    // Any non-empty page reports more to load; only an empty page stops further
                    // paging.
                    boolean isMore = response.getList().size() != 0;
                    // 1: refresh, 3: load more
                    int refreshCode = isRefresh ? 1 : 3;
                    mvpView.setHistoryList(response.getList(), refreshCode, isMore);
                }
            }

            public void onHistoryFailed(QueryHistoryLogResponse response) {
                super.onFail(response);
                // A failed load-more steps pageIndex back so the next try asks for the same page:
                // if page 3 fails, the index returns to 2 and the next load-more requests 3 again.
                // A failed refresh stays at 0.
                if (!isRefresh) {
                    HistoryPresenter.this.pageIndex--;
                }
                if (mvpView != null) {
                    // 2: failure
                    mvpView.setHistoryList(null, 2, false);
                }
            }
        });
    }
}
