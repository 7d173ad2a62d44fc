/*
 * Fetches the ranking tab titles on each refresh and shows them in a single, non-paged result.
 * onLoadMoreData does nothing, and the titles are delivered with LoadMore.DISABLE, so the list
 * never asks for more.
 */
package com.telvavex.mkyd.ui.bookstore.presenter.impl;

import android.content.Context;

import com.dravitro.baselibrary.container.BaseCommonContract;
import com.dravitro.baselibrary.container.BaseCommonPresenter;
import com.dravitro.baselibrary.container.LoadMore;
import com.dravitro.baselibrary.net.ApiUtils;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.telvavex.mkyd.service.NetworkUtils;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.BookRankTitleResponse;

public class BookRankingTabPresenterImpl extends BaseCommonPresenter<BaseCommonContract.View>  implements BaseCommonContract.Presenter{

    public BookRankingTabPresenterImpl(Context mContext, BaseCommonContract.View mContractView) {
        super(mContext, mContractView);
    }

    @Override
    public void onLoadMoreData() {

    }

    @Override
    public void onRefreshData(int stateCode) {
        // The 0x100 bit of stateCode decides whether the loading layout is shown, as in the
        // ranking list presenter.
        if ((stateCode & 0x100) == 256) {
            mContractView.showLoadingLayout();
        }
        ApiUtils.querybookranktitlelist((RxAppCompatActivity) mContext, new DefaultObserver(mContext) {
            @Override
            public void onFail(BaseResponse baseResponse) {
                handleTitleFailure((BookRankTitleResponse) baseResponse);
            }

            @Override
            public void onSuccess(BaseResponse baseResponse) {
                handleTitleResponse((BookRankTitleResponse) baseResponse);
            }

            private void handleTitleResponse(BookRankTitleResponse response) {
                // A null response, a null list or an empty list is handled as a failure, so the
                // view never receives an empty title list.
                if (response != null && response.list!=null && response.list.size() > 0) {
                    mContractView.showContentLayout();
                    mContractView.onRefreshComplete(response.list, LoadMore.DISABLE);
                } else {
                    handleTitleFailure(response);
                }
            }

            private void handleTitleFailure(BookRankTitleResponse response) {
                // The observer's default failure handling runs first. Then connectivity chooses
                // between the network-error layout and the empty layout.
                super.onFail(response);
                if (!NetworkUtils.isConnected(mContext)) {
                    mContractView.showNetErrorLayout();
                } else {
                    mContractView.showEmptyDataLayout();
                }
            }
        });

    }
}
