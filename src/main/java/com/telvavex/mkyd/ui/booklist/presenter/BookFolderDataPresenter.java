/*
 * Loads the pages of one folder's book list for a view and tracks which page comes next.
 * onRefreshData always restarts at page 0, and onLoadMoreData continues from mPageNumber. Each
 * successful non-empty page advances the shared counter by one. Empty or failed responses become
 * the view's empty, network-error, no-more or failed states, chosen by current connectivity.
 * Subclasses can override bookCount to receive the folder's total book number.
 */
package com.telvavex.mkyd.ui.booklist.presenter;

import android.content.Context;

import com.dravitro.baselibrary.container.BaseCommonContract;
import com.dravitro.baselibrary.container.BaseCommonPresenter;
import com.dravitro.baselibrary.container.ErrorException;
import com.dravitro.baselibrary.container.LoadMore;
import com.dravitro.baselibrary.net.ApiUtils;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.telvavex.mkyd.service.NetworkUtils;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.booklist.BookFolderCoverResponse;

public class BookFolderDataPresenter<V extends BaseCommonContract.View> extends BaseCommonPresenter<V> implements BaseCommonContract.Presenter {
    /**
     * Next page to request: 0 while a refresh is under way, and 1 once the first page has arrived.
     */
    protected int mPageNumber;
    protected String mFolderid;
    public BookFolderDataPresenter(Context context, String folderid, V contractView) {
        super(context, contractView);
        mFolderid = folderid;
    }
    @Override
    public void onRefreshData(int status) {
        // The loading layout is shown only when status has the 0x100 bit set, e.g. 256 or 257, but
        // not 1.
        if ((status & 0x100) == 256) {
            mContractView.showLoadingLayout();
        }
        // The assignment inside the argument resets mPageNumber to 0 and requests page "0" in one
        // step. mContext must be an RxAppCompatActivity, or the cast throws.
        ApiUtils.queryBookMenuInfo((RxAppCompatActivity) mContext, mFolderid, "info", (mPageNumber = 0) + "", new DefaultObserver(mContext) {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                handleRefreshSuccess((BookFolderCoverResponse) baseResponse);
            }

            @Override
            public void onFail(BaseResponse baseResponse) {
                handleRefreshFailure((BookFolderCoverResponse) baseResponse);
            }


            public void handleRefreshSuccess(BookFolderCoverResponse response) {
                if(response!=null&&response.bookMenuInfoMap!=null)
                {
                    // The total is reported whenever folder info is present, even if the book list
                    // turns out empty.
                    bookCount(response.bookMenuInfoMap.bookNum);
                }
                if (response != null && response.bookInfoList != null && response.bookInfoList.size() > 0) {
                    mContractView.showContentLayout();
                    mContractView.onRefreshComplete(response.bookInfoList, LoadMore.COMPLETE);
                    // Page 0 has loaded, so the next load-more asks for page 1.
                    mPageNumber = mPageNumber + 1;
                } else {
                    // An empty or missing list is handled like a failure, which ends in the
                    // empty-data layout when online.
                    handleRefreshFailure(response);
                }
            }
            public void handleRefreshFailure(BookFolderCoverResponse response) {
                // Runs DefaultObserver's own failure handling before choosing the layout.
                super.onFail(response);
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
        // Page 0 is never requested here: if no refresh has succeeded yet, load-more starts at
        // page 1.
        mPageNumber = mPageNumber == 0 ? 1 : mPageNumber;
        ApiUtils.queryBookMenuInfo((RxAppCompatActivity) mContext, mFolderid, "info", mPageNumber + "", new DefaultObserver(mContext) {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                handleLoadMoreSuccess((BookFolderCoverResponse) baseResponse);
            }

            @Override
            public void onFail(BaseResponse baseResponse) {
                handleLoadMoreFailure((BookFolderCoverResponse) baseResponse);
            }
            public void handleLoadMoreSuccess(BookFolderCoverResponse response) {
                if (response != null && response.bookInfoList != null && response.bookInfoList.size() > 0) {
                    mContractView.showContentLayout();
                    mContractView.onLoadMoreComplete(response.bookInfoList, LoadMore.COMPLETE);
                    mPageNumber = mPageNumber + 1;
                } else {
                    handleLoadMoreFailure(response);
                }
            }

            public void handleLoadMoreFailure(BookFolderCoverResponse response) {
                // Offline, the load-more is marked FAILED and a network error toast is shown.
                // Online, an error or an empty page is taken as the end of the list (NOMORE).
                // Unlike the refresh path, DefaultObserver's onFail is not called.
                if (!NetworkUtils.isConnected(mContext)) {
                    mContractView.onLoadMoreComplete(null, LoadMore.FAILED);
                    mContractView.showErrorToast(new ErrorException(ErrorException.Error.NETWORK));
                } else {
                    mContractView.onLoadMoreComplete(null, LoadMore.NOMORE);
                }
            }
        });
    }

    /**
     * Hook called with the folder's total after a refresh; it does nothing here.
     */
    public  void bookCount(int count)
    {}
}
