package com.dravitro.mochareader.ui.mine.presenter;

import com.dravitro.baselibrary.basemvp.BasePresenter;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.dravitro.mochareader.net.ApiUtils;
import com.dravitro.mochareader.ui.mine.view.IncomeRecordView;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.MyIncomeRecoedResponse;

/**
 * 收入记录
 */
public class  IncomeRecordPresenter extends BasePresenter<IncomeRecordView>
{
    /**
     * Results go to the view passed to the constructor, not to mvpView.
     */
    private RxAppCompatActivity activity;
    private IncomeRecordView view;

    public IncomeRecordPresenter(RxAppCompatActivity activity,IncomeRecordView view)
    {
        this.activity=activity;
        this.view=view;
    }

    /**
     * pageIndex is final because the callbacks capture it. Page 0 is a refresh, any other page is
     * load-more. type is sent as its decimal string, for example 2 becomes "2".
     */
    public void getRechargeRecordList(final int pageIndex,int type)
    {
        ApiUtils.queryIncomeRecords(activity, String.valueOf(pageIndex),String.valueOf(type), new DefaultObserver(activity)
        {
            @Override
            public void onFail(BaseResponse baseResponse)
            {
                // The response must be a MyIncomeRecoedResponse, or the cast throws
                // ClassCastException.
                handleFail((MyIncomeRecoedResponse) baseResponse);
            }

            @Override
            public void onSuccess(BaseResponse baseResponse)
            {
                handleSuccess((MyIncomeRecoedResponse) baseResponse);
            }

            public void handleSuccess(MyIncomeRecoedResponse response)
            {

                if (pageIndex == 0)
                {
                    // The refresh indicator is closed before the first page replaces the list.
                    view.finishRefresh();
                    view.setPageData(true, response.getIncomeRecordsList());
                } else
                {
                    view.setPageData(false, response.getIncomeRecordsList());
                }
            }

            public void handleFail(MyIncomeRecoedResponse response)
            {
                // DefaultObserver's own failure handling runs before the view is told which load
                // ended.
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
