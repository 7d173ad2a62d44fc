/*
 * Drives a paged club card list through CircleMainContract. onRefreshData loads page 0 and picks
 * the loading, content, empty or network-error layout. onLoadMoreData loads later pages and
 * reports COMPLETE, NOMORE or FAILED. Both use ApiUtils.queryAllCardList, which needs mContext to
 * be an RxAppCompatActivity for the cast to succeed. pageIndex is the only state: refresh resets
 * it and load-more advances it. It goes back one step only when the device is offline, so the same
 * page is asked for again on retry. Empty or failed replies count as end of data when online and
 * as a network error when offline.
 */
package com.telvavex.mkyd.ui.circle.present;

import android.content.Context;

import com.dravitro.baselibrary.container.BaseCommonPresenter;
import com.dravitro.baselibrary.container.ErrorException;
import com.dravitro.baselibrary.container.LoadMore;
import com.dravitro.baselibrary.net.ApiUtils;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.telvavex.mkyd.service.NetworkUtils;
import com.telvavex.mkyd.ui.circle.contract.CircleMainContract;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.ClubAllCardResponse;

public class ClubMainPresenter extends BaseCommonPresenter<CircleMainContract.View> implements CircleMainContract.Presenter {

    /**
     * Index of the last page requested; page 0 is the refresh page.
     */
    private int pageIndex;

    public ClubMainPresenter(Context context, CircleMainContract.View contractView) {
        super(context, contractView);
    }

    @Override
    public void onRefreshData(int isInitLoad) {
        // 0x100 标记首次加载，需要显示加载布局
        if ((isInitLoad & 0x100) == 256) {
            mContractView.showLoadingLayout();
        }
        // Resetting here means the next load-more asks for page 1.
        pageIndex = 0;
        ApiUtils.queryAllCardList((RxAppCompatActivity) mContext, String.valueOf(pageIndex), new DefaultObserver(mContext){
            @Override
            public void onSuccess(BaseResponse response) {
                handleRefreshSuccess((ClubAllCardResponse) response);
            }

            @Override
            public void onFail(BaseResponse response) {
                handleRefreshFail((ClubAllCardResponse) response);
            }

            public void handleRefreshSuccess(ClubAllCardResponse clubAllCardResponse) {
                // The create-club flag is set before the list is checked, so it updates even when
                // the list is empty.
                mContractView.setCreateClubStatus(clubAllCardResponse.isCreateClub);
                // A null list and an empty list are handled the same way; the network state
                // decides between the error and empty layouts.
                if (clubAllCardResponse.list == null || clubAllCardResponse.list.size() == 0) {
                    if (!NetworkUtils.isConnected(mContext)) {
                        mContractView.showNetErrorLayout();
                    } else {
                        mContractView.showEmptyDataLayout();
                    }
                } else {
                    mContractView.showContentLayout();
                    // A refresh with data always reports COMPLETE and never NOMORE, even for a
                    // short page.
                    mContractView.onRefreshComplete(clubAllCardResponse.list, LoadMore.COMPLETE);
                }
            }
            public void handleRefreshFail(ClubAllCardResponse clubAllCardResponse) {
                // The default failure handling runs first; the content layout is never shown on
                // this path.
                super.onFail(clubAllCardResponse);
                if (!NetworkUtils.isConnected(mContext)) {
                    mContractView.showNetErrorLayout();
                } else {
                    mContractView.showEmptyDataLayout();
                }
            }
        });

    }

    @Override
    public void onLoadMoreData() {
        // The page moves forward before the request and is rolled back when FAILED is reported.
        pageIndex++;
        ApiUtils.queryAllCardList((RxAppCompatActivity) mContext, String.valueOf(pageIndex), new DefaultObserver(mContext){
            @Override
            public void onSuccess(BaseResponse response) {
                handleLoadMoreSuccess((ClubAllCardResponse) response);
            }

            @Override
            public void onFail(BaseResponse response) {
                handleLoadMoreFail((ClubAllCardResponse) response);
            }

            public void handleLoadMoreSuccess(ClubAllCardResponse clubAllCardResponse) {
                // An empty page is treated as a failure only when offline; when online it means
                // there are no more pages.
                if (clubAllCardResponse.list == null || clubAllCardResponse.list.size() == 0) {
                    if (!NetworkUtils.isConnected(mContext)) {
                        // Rolling back lets a retry ask for the same page. For example, a request
                        // for page 3 leaves the index at 2, so the next load-more asks for 3
                        // again.
                        pageIndex--;
                        mContractView.onLoadMoreComplete(null, LoadMore.FAILED);
                        mContractView.showErrorToast(new ErrorException(ErrorException.Error.NETWORK));
                    } else {
                        // Online with an empty page, the index stays advanced and the list is
                        // reported as finished.
                        mContractView.onLoadMoreComplete(null, LoadMore.NOMORE);
                    }
                } else {
                    mContractView.onLoadMoreComplete(clubAllCardResponse.list, LoadMore.COMPLETE);
                }
            }

            public void handleLoadMoreFail(ClubAllCardResponse clubAllCardResponse) {
                // When online, a failed request is reported as NOMORE rather than FAILED, and
                // pageIndex keeps its advanced value.
                super.onFail(clubAllCardResponse);
                if (!NetworkUtils.isConnected(mContext)) {
                    pageIndex--;
                    mContractView.onLoadMoreComplete(null, LoadMore.FAILED);
                    mContractView.showErrorToast(new ErrorException(ErrorException.Error.NETWORK));
                } else {
                    mContractView.onLoadMoreComplete(null, LoadMore.NOMORE);
                }
            }
        });
    }




}
