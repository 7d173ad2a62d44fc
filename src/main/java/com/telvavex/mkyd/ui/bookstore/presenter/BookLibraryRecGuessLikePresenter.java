/*
 * Drives a paged, refreshable list of books for one category, calling the same ApiUtils category
 * query for every page. categoryId, bookType and sortType are fixed at construction, while bookIds
 * can be set afterwards. pageIndex is the shared paging cursor: onRefreshData resets it to 0,
 * onLoadMoreData advances it, and the request callback may step it back. The callback maps each
 * outcome to layout and load-more state changes on the contract view.
 */
package com.telvavex.mkyd.ui.bookstore.presenter;

import android.content.Context;

import com.dravitro.baselibrary.container.BaseCommonPresenter;
import com.dravitro.baselibrary.container.ErrorException;
import com.dravitro.baselibrary.container.LoadMore;
import com.dravitro.baselibrary.net.ApiUtils;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.telvavex.mkyd.service.NetworkUtils;
import com.telvavex.mkyd.ui.bookstore.contract.BookLibraryRecGuessLikeContract;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.BookLibraryMoreCategoryResponse;

public class BookLibraryRecGuessLikePresenter extends BaseCommonPresenter<BookLibraryRecGuessLikeContract.View> implements BookLibraryRecGuessLikeContract.Presenter {
    private String categoryId;
    private String bookType;
    private String sortType;
    /**
     * Index of the most recently requested page; its string form is what the server receives.
     */
    private int pageIndex = 0;
    private String bookIds;

    public BookLibraryRecGuessLikePresenter(Context context, BookLibraryRecGuessLikeContract.View mContractView,
                                            final String categoryId, final String bookType, final String sortType) {
        super(context, mContractView);
        this.categoryId = categoryId;
        this.bookType = bookType;
        this.sortType = sortType;
    }

    /**
     * The value held here is used by every later page request. Until this is called, bookIds is
     * null and null is passed to the query.
     */
    public void setBookids(String bookIds) {
        this.bookIds = bookIds;
    }

    @Override
    public void onRefreshData(int fromWhere) {
        // bit 0x100: refresh started from the loading layout
        if ((fromWhere & 0x100) == 256) {
            // The mask tests only that single bit. For example, 0x101 shows the loading layout
            // while 0x001 does not.
            mContractView.showLoadingLayout();
        }

        // A refresh always restarts from page 0, however far paging had advanced.
        pageIndex = 0;
        loadBookPage(String.valueOf(pageIndex), false);
    }

    @Override
    public void onLoadMoreData() {
        // Incremented before the request and reverted if the request fails.
        pageIndex++;
        loadBookPage(String.valueOf(pageIndex), true);
    }

    private void loadBookPage(final String pageNo, final boolean isLoadMore) {
        // mContext must be an RxAppCompatActivity, otherwise this cast throws before any request
        // is sent.
        ApiUtils.querymorebooklibrarycategory((RxAppCompatActivity) mContext, categoryId, bookType, sortType, pageNo, bookIds, new DefaultObserver(mContext) {
            @Override
            public void onFail(BaseResponse baseResponse) {
                BookLibraryMoreCategoryResponse response = (BookLibraryMoreCategoryResponse) baseResponse;
                super.onFail(response);
                // A failed refresh replaces the whole screen: the net-error layout when offline,
                // otherwise the empty layout.
                if (!isLoadMore) {
                    if (!NetworkUtils.isConnected(mContext)) {
                        mContractView.showNetErrorLayout();
                    } else {
                        mContractView.showEmptyDataLayout();
                    }
                } else {
                    // Rolls back only while the cursor still equals the page that failed. For
                    // example, if page "3" fails after another load-more has already moved
                    // pageIndex to 4, then 4 is kept.
                    if (String.valueOf(pageIndex).equals(pageNo)) {
                        pageIndex--;
                    }
                    //会有加载网咯不可用的情况
                    if (!NetworkUtils.isConnected(mContext)) {
                        mContractView.onLoadMoreComplete(null, LoadMore.FAILED);
                        mContractView.showErrorToast(new ErrorException(ErrorException.Error.NETWORK));
                    } else {
                        // A load-more failure while online is treated as the end of the list.
                        mContractView.onLoadMoreComplete(null, LoadMore.NOMORE);
                    }
                }
            }

            @Override
            public void onSuccess(BaseResponse baseResponseFine) {
                BookLibraryMoreCategoryResponse response = (BookLibraryMoreCategoryResponse) baseResponseFine;
                if (!isLoadMore) {
                    // The content layout is shown before the list is checked, so an empty refresh
                    // result then switches to the net-error or empty layout below.
                    mContractView.showContentLayout();
                    // Refreshes always request "0", so the header is set on every successful
                    // refresh.
                    if (pageNo.equals("0")) {
                        mContractView.setHeadView(response.categoryName);
                    }
                }
                if (response.list != null && response.list.size() != 0) {
                    if (!isLoadMore) {
                        mContractView.onRefreshComplete(response.list, LoadMore.COMPLETE);
                    } else {
                        mContractView.onLoadMoreComplete(response.list, LoadMore.COMPLETE);
                    }
                } else {
                    // An empty successful page is handled like a failure, except that pageIndex is
                    // not rolled back on load-more.
                    if (!isLoadMore) {
                        if (!NetworkUtils.isConnected(mContext)) {
                            mContractView.showNetErrorLayout();
                        } else {
                            mContractView.showEmptyDataLayout();
                        }
                    } else {
                        //会有加载网咯不可用的情况
                        if (!NetworkUtils.isConnected(mContext)) {
                            mContractView.onLoadMoreComplete(null, LoadMore.FAILED);
                            mContractView.showErrorToast(new ErrorException(ErrorException.Error.NETWORK));
                        } else {
                            mContractView.onLoadMoreComplete(null, LoadMore.NOMORE);
                        }
                    }
                }
            }
        });
    }
}
