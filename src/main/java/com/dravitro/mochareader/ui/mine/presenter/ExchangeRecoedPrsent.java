/*
 * Loads one page of exchange records through ApiUtils.queryexchangerecords and hands it to the
 * view held by BasePresenter. The page index is sent as a string, and index 0 is treated as a
 * refresh: the view's refresh indicator is closed and the list replaced, while any other index
 * appends. On failure the DefaultObserver handling runs first, then the view either ends its
 * refresh or marks load-more as failed.
 */
package com.dravitro.mochareader.ui.mine.presenter;

import com.dravitro.baselibrary.basemvp.BasePresenter;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.dravitro.mochareader.net.ApiUtils;
import com.dravitro.mochareader.ui.mine.view.ExchangeRecoedView;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.ExchangeRecordResponse;

/**
 * 兑换记录
 */
public class ExchangeRecoedPrsent extends BasePresenter<ExchangeRecoedView>
{
    /**
     * Kept only to build the request and its DefaultObserver, which both take the activity.
     */
    private RxAppCompatActivity activity;

    public ExchangeRecoedPrsent(RxAppCompatActivity activity)
    {
        this.activity = activity;
    }

    /**
     * pageIndex is final so the anonymous observer can still read it when the reply arrives. For
     * example, 0 replaces the list and 2 appends page 2.
     */
    public void getRechargeRecordList(final int pageIndex)
    {
        ApiUtils.queryexchangerecords(activity, String.valueOf(pageIndex), new DefaultObserver(activity)
        {
            @Override
            public void onFail(BaseResponse baseResponse)
            {
                handleFail((ExchangeRecordResponse) baseResponse);
            }

            @Override
            public void onSuccess(BaseResponse baseResponse)
            {
                handleSuccess((ExchangeRecordResponse) baseResponse);
            }

            public void handleSuccess(ExchangeRecordResponse response)
            {
                if (pageIndex == 0)
                {
                    mvpView.finishRefresh();
                    mvpView.setPageData(true, response.getExchangeRecordsList());
                } else
                {
                    mvpView.setPageData(false, response.getExchangeRecordsList());
                }
            }

            public void handleFail(ExchangeRecordResponse response)
            {
                // super is DefaultObserver here, so its own failure handling runs before the view
                // is told.
                super.onFail(response);
                if (pageIndex == 0)
                {
                    mvpView.finishRefresh();
                } else
                {
                    mvpView.setLoadMoreFail();
                }
            }

        });
    }
}
