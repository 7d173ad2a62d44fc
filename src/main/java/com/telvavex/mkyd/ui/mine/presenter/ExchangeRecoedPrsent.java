/*
 * Presenter for two paged exchange-history lists: plain exchange records, and coin-store exchanges
 * filtered by type. Both are fetched through ApiUtils with the activity given at construction.
 * pageNum 0 marks a refresh and any other value a load-more, and both success and failure branch
 * on it. Replies are forwarded to an ExchangeRecoedView held in mvpView.
 */
package com.telvavex.mkyd.ui.mine.presenter;

import com.dravitro.baselibrary.basemvp.BasePresenter;
import com.dravitro.baselibrary.net.ApiUtils;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.telvavex.mkyd.ui.mine.view.ExchangeRecoedView;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.ExchangeRecordResponse;

public class ExchangeRecoedPrsent extends BasePresenter<ExchangeRecoedView> {

    /**
     * Context for every request and observer created here.
     */
    private RxAppCompatActivity activity;
    public ExchangeRecoedPrsent(RxAppCompatActivity activity) {
        this.activity = activity;
    }

    /**
     * 获取兑换记录
     * @param pageNum
     */
    public void getRechargeRecordList(int pageNum){
        ApiUtils.queryexchangerecords(activity, String.valueOf(pageNum), new DefaultObserver(activity) {
            @Override
            public void onSuccess(BaseResponse t) {
                handleRecordPage((ExchangeRecordResponse) t);
            }

            @Override
            public void onFail(BaseResponse t) {
                handleRecordFailure((ExchangeRecordResponse) t);
            }

            public void handleRecordPage(ExchangeRecordResponse response){
                // For example, pageNum 0 stops the refresh indicator and replaces the list (true),
                // while pageNum 1 appends (false); items come from getExchangeRecordsList.
                if (pageNum == 0){
                    mvpView.finishRefresh();
                    mvpView.setPageData(true, response.getExchangeRecordsList());
                }else {
                    mvpView.setPageData(false, response.getExchangeRecordsList());
                }
            }

            public void handleRecordFailure(ExchangeRecordResponse response){
                // The failed reply goes through DefaultObserver's own failure handling before the
                // view is told; a failed first page only ends the refresh, and a later page marks
                // load-more as failed.
                super.onFail(response);
                if (pageNum == 0){
                    mvpView.finishRefresh();
                }else {
                    mvpView.setLoadMoreFail();
                }
            }
        });
    }

    /**
     * 获取积分兑换记录
     * @param type
     * @param pageNum
     */
    public void getIntegralRecordList(String type, int pageNum){
        // pageNum is sent as a string, followed by type; this list reads its items from getList
        // instead of getExchangeRecordsList.
        ApiUtils.queryCoinStoreExchangeList(activity, String.valueOf(pageNum),type, new DefaultObserver(activity) {
            @Override
            public void onSuccess(BaseResponse t) {
                handleIntegralPage((ExchangeRecordResponse) t);
            }

            @Override
            public void onFail(BaseResponse t) {
                handleIntegralFailure((ExchangeRecordResponse) t);

            }

            public void handleIntegralPage(ExchangeRecordResponse response){
                if (pageNum == 0){
                    mvpView.finishRefresh();
                    mvpView.setPageData(true,response.getList());
                }else {
                    mvpView.setPageData(false,response.getList());
                }

            }
            public void handleIntegralFailure(ExchangeRecordResponse response){
                super.onFail(response);
                if (pageNum == 0){
                    mvpView.finishRefresh();
                }else {
                    mvpView.setLoadMoreFail();
                }
            }
        });
    }
}
