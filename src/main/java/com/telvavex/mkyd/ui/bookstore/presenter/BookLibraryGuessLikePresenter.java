/*
 * Runs a paged guess-you-like list through the common contract view. Refresh resets the page to 0
 * and load-more increments it, and both call load with a flag saying which kind of request it is.
 * Empty results and failed requests both go through showNoData, which checks the connection to
 * choose between the empty or end-of-list states and the network error states. setBookids has to
 * be called before a load for its ids to be sent; until then null is sent.
 */
package com.telvavex.mkyd.ui.bookstore.presenter;

import android.content.Context;

import com.dravitro.baselibrary.container.BaseCommonContract;
import com.dravitro.baselibrary.container.BaseCommonPresenter;
import com.dravitro.baselibrary.container.ErrorException;
import com.dravitro.baselibrary.container.LoadMore;
import com.dravitro.baselibrary.net.ApiUtils;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.telvavex.mkyd.service.NetworkUtils;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.BookLibraryLikeRecommendResponse;

/**
 * Pages through the books recommended from one book or author of a bookstore tag. Pages count
 * from 0; the ids set by setBookids go with each page so the server skips books already shown.
 */
public class BookLibraryGuessLikePresenter extends BaseCommonPresenter<BaseCommonContract.View> implements BaseCommonContract.Presenter {
    private final String tagId;
    private final String bookId;
    private final String author;
    /**
     * Null until setBookids is called; whatever is set goes unchanged with every later page.
     */
    private String bookIds;
    /**
     * Sent as a decimal string and reset to 0 by every refresh.
     */
    private int pageIndex;

    public BookLibraryGuessLikePresenter(Context context, BaseCommonContract.View view, String tagId, String bookId, String author) {
        super(context, view);
        this.tagId = tagId;
        this.bookId = bookId;
        this.author = author;
    }

    public void setBookids(String bookIds) {
        this.bookIds = bookIds;
    }

    @Override
    public void onRefreshData(int requestCode) {
        // Only request codes with bit 0x100 set, such as 256, show the loading layout.
        if ((requestCode & 0x100) == 256) {
            mContractView.showLoadingLayout();
        }
        pageIndex = 0;
        load(false);
    }

    @Override
    public void onLoadMoreData() {
        // Incremented before the request; only the offline branch of showNoData takes it back.
        pageIndex++;
        load(true);
    }

    private void load(final boolean isMore) {
        ApiUtils.querylibraryrecomendbook((RxAppCompatActivity) mContext, tagId, bookId, author, bookIds, String.valueOf(pageIndex), null, new DefaultObserver(mContext) {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                List<BookLibraryLikeRecommendResponse.BookListEntity> list = ((BookLibraryLikeRecommendResponse) baseResponse).bookList;
                if (mContractView == null) return;
                // A null and an empty list are handled the same way as a failure, so the
                // connection alone decides what the view shows.
                if (list == null || list.isEmpty()) {
                    showNoData(isMore);
                } else if (!isMore) {
                    mContractView.showContentLayout();
                    mContractView.onRefreshComplete(list, LoadMore.COMPLETE);
                } else {
                    mContractView.onLoadMoreComplete(list, LoadMore.COMPLETE);
                }
            }

            @Override
            public void onFail(BaseResponse baseResponse) {
                super.onFail(baseResponse);
                // A failure is reported just like an empty answer. Online, a failed refresh
                // therefore shows the empty layout rather than an error, and a failed page ends
                // the list as NOMORE without rolling pageIndex back.
                if (mContractView != null) showNoData(isMore);
            }
        });
    }

    /**
     * Offline, a refresh shows the network error layout and a page ends as failed with a toast;
     * online, a refresh shows the empty layout and a page ends the list.
     */
    private void showNoData(boolean isMore) {
        // Connectivity is checked when the answer arrives, not when the request was sent.
        boolean connected = NetworkUtils.isConnected(mContext);
        if (!isMore) {
            if (connected) {
                mContractView.showEmptyDataLayout();
            } else {
                mContractView.showNetErrorLayout();
            }
        } else if (connected) {
            mContractView.onLoadMoreComplete(null, LoadMore.NOMORE);
        } else {
            // Only the offline case rolls the page back. For example, page 3 fails offline,
            // pageIndex returns to 2, and the next load-more asks for page 3 again; an empty page
            // while online keeps its index.
            pageIndex--;
            mContractView.onLoadMoreComplete(null, LoadMore.FAILED);
            mContractView.showErrorToast(new ErrorException(ErrorException.Error.NETWORK));
        }
    }
}
