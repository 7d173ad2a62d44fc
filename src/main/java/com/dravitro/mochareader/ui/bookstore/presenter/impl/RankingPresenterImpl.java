/*
 * Drives a paged ranking list. A refresh resets the page counter to 0 and a load-more advances it
 * by one. Both go through one request whose callback reports to RankingView. The pageIndex and
 * refreshing fields are shared state, read again when the response arrives to choose the status
 * code.
 */
package com.dravitro.mochareader.ui.bookstore.presenter.impl;

import com.dravitro.baselibrary.basemvp.BasePresenter;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.dravitro.mochareader.ui.bookstore.model.impl.RankingModelImpl;
import com.dravitro.mochareader.ui.bookstore.view.RankingView;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.QueryBookListResponse;

/**
 * 排行榜：刷新从第 0 页开始，加载更多请求下一页
 */
public class RankingPresenterImpl extends BasePresenter<RankingView> {

    private final RankingModelImpl model;
    private RxAppCompatActivity activity;
    private int pageIndex;
    private boolean refreshing;

    public RankingPresenterImpl(RxAppCompatActivity activity, RankingView view) {
        attachView(view);
        model = new RankingModelImpl(activity);
        this.activity = activity;
    }

    public void requestQuerybooklist(String typeId) {
        pageIndex = 0;
        refreshing = true;
        requestBookList(typeId);
    }

    public void loadMoreQuerybooklist(String typeId) {
        pageIndex++;
        refreshing = false;
        requestBookList(typeId);
    }

    private void requestBookList(String typeId) {
        // The page index goes in as the first string argument and typeId as the second.
        model.getQuerybooklist(String.valueOf(pageIndex), typeId, new DefaultObserver(activity) {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                QueryBookListResponse response = (QueryBookListResponse) baseResponse;
                // The view may already be detached, so a null mvpView drops the result.
                if (mvpView != null) {
                    // A null or empty list gives isMore false, telling the view nothing further
                    // exists; a refresh returning 20 items gives status 1 with isMore true.
                    boolean isMore = response.getList() != null && response.getList().size() != 0;
                    mvpView.setQuerybooklist(response, refreshing ? 1 : 3, isMore);
                }
            }

            @Override
            public void onFail(BaseResponse baseResponse) {
                super.onFail(baseResponse);
                if (mvpView != null) {
                    // Failure sends no data and isMore false: status 2 after a refresh, 4 after a
                    // load-more.
                    mvpView.setQuerybooklist(null, refreshing ? 2 : 4, false);
                }
            }
        });
    }
}
