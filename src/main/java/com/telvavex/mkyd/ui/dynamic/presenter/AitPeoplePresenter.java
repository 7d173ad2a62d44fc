/*
 * Fetches a user list in one ApiUtils request and drives the shared list view's layouts from the
 * reply. No paging state is kept: a successful reply is reported as a single page with
 * LoadMore.NOMORE, and load-more does nothing.
 */
package com.telvavex.mkyd.ui.dynamic.presenter;

import android.content.Context;

import com.dravitro.baselibrary.container.BaseCommonContract;
import com.dravitro.baselibrary.container.BaseCommonPresenter;
import com.dravitro.baselibrary.container.LoadMore;
import com.dravitro.baselibrary.net.ApiUtils;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.telvavex.mkyd.service.NetworkUtils;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.AitPeopleListResponse;

public class AitPeoplePresenter extends BaseCommonPresenter<BaseCommonContract.View> implements BaseCommonContract.Presenter {

    public AitPeoplePresenter(Context context, BaseCommonContract.View view) {
        super(context, view);
    }

    /**
     * Example of the flag test: mode 0x101 masks to 0x100 (256) and shows the loading layout,
     * while mode 0x001 masks to 0 and leaves the current layout. The request is sent either way.
     */
    @Override
    public void onRefreshData(int mode) {
        // show the loading layout only when the 0x100 flag is set
        if ((mode & 0x100) == 256 && mContractView != null) {
            mContractView.showLoadingLayout();
        }
        ApiUtils.queryNoticeUserList((RxAppCompatActivity) mContext, new DefaultObserver(mContext) {
            @Override
            public void onSuccess(BaseResponse response) {
                handleSuccess((AitPeopleListResponse) response);
            }

            public void handleSuccess(AitPeopleListResponse response) {
                // No layout changes at all when mContractView is null by the time the reply
                // arrives.
                if (mContractView != null) {
                    // The whole response object, not a list, is handed to onRefreshComplete. A
                    // null reply shows the network-error layout when offline and the empty layout
                    // otherwise.
                    if (response != null) {
                        mContractView.showContentLayout();
                        mContractView.onRefreshComplete(response, LoadMore.NOMORE);
                    } else if (!NetworkUtils.isConnected(mContext)) {
                        mContractView.showNetErrorLayout();
                    } else {
                        mContractView.showEmptyDataLayout();
                    }
                }
            }
        });
    }

    @Override
    public void onLoadMoreData() {

    }
}
