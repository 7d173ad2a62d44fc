/*
 * Loads one page of income records of a given type through ApiUtils.queryincomerecords2, sending
 * both numbers as strings. It reports to the view passed to the constructor rather than the
 * BasePresenter one. Page 0 counts as a refresh, so the refresh indicator is closed and the list
 * replaced; later pages are appended. A failure runs DefaultObserver's default handling, then ends
 * the refresh or flags load-more as failed.
 */
package com.telvavex.mkyd.ui.mine.presenter;

import com.dravitro.baselibrary.basemvp.BasePresenter;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.dravitro.baselibrary.net.ApiUtils;
import com.telvavex.mkyd.ui.mine.view.IncomeRecordView;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.IncomeRecordResponse;

/**
 * 收入记录
 */
public class  IncomeRecordPresenter extends BasePresenter<IncomeRecordView>
{
    private RxAppCompatActivity activity;
    /**
     * All callbacks report to this field; mvpView is not read anywhere in this class.
     */
    private IncomeRecordView view;

    public IncomeRecordPresenter(RxAppCompatActivity activity,IncomeRecordView view)
    {
        this.activity=activity;
        this.view=view;
    }

    public void getRechargeRecordList(final int pageIndex,int type)
    {
        ApiUtils.queryincomerecords2(activity, String.valueOf(pageIndex),String.valueOf(type), new DefaultObserver(activity)
        {
            @Override
            public void onFail(BaseResponse baseResponse)
            {
                // The response must be an IncomeRecordResponse, or the cast throws
                // ClassCastException.
                handleFail((IncomeRecordResponse) baseResponse);
            }

            @Override
            public void onSuccess(BaseResponse baseResponse)
            {
                handleSuccess((IncomeRecordResponse) baseResponse);
            }

            public void handleSuccess(IncomeRecordResponse response)
            {

                // For example, pageIndex 0 replaces the list with incomeRecordsList, while
                // pageIndex 2 appends it.
                if (pageIndex == 0)
                {
                    view.finishRefresh();
                    view.setPageData(true, response.incomeRecordsList);
                } else
                {
                    view.setPageData(false, response.incomeRecordsList);
                }
            }

            public void handleFail(IncomeRecordResponse response)
            {
                // super is DefaultObserver, so its failure handling runs before the view is
                // updated.
                super.onFail(response);
                if (pageIndex == 0)
                {
                    view.finishRefresh();
                } else
                {
                    view.setLoadMoreFail();
                }
            }

        });
    }
}
