/*
 * Loads the clubs reading one book, one page at a time, for a list view. A refresh resets
 * pageIndex to 0, reports the club total and shows either the empty or the content layout. A
 * load-more advances the page and appends, marking the end when a page comes back empty. Both
 * paths go through load, which captures isMore so the reply is routed to the matching view calls.
 */
package com.telvavex.mkyd.ui.desk.presenter;

import android.content.Context;

import com.dravitro.baselibrary.container.BaseCommonPresenter;
import com.dravitro.baselibrary.container.LoadMore;
import com.dravitro.baselibrary.net.ApiUtils;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.telvavex.mkyd.ui.desk.view.BookClubContract;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.BookClubResponse;

/**
 * Pages through the clubs that read one book. A refresh restarts at page 0 and reports the club
 * total to the view.
 */
public class BookClubPresenter extends BaseCommonPresenter<BookClubContract.View> implements BookClubContract.Presenter {
    private final String bookId;
    /**
     * The page last requested, sent as a string; it rolls back by one when a load-more fails.
     */
    private int pageIndex;

    public BookClubPresenter(Context context, BookClubContract.View view, String bookId) {
        super(context, view);
        this.bookId = bookId;
    }

    @Override
    public void onRefreshData(int requestCode) {
        // Only bit 0x100 of the request code decides whether the loading layout is shown: 0x101
        // masks to 0x100 and shows it, while 0x001 masks to 0 and does not.
        if ((requestCode & 0x100) == 256) {
            mContractView.showLoadingLayout();
        }
        pageIndex = 0;
        load(false);
    }

    @Override
    public void onLoadMoreData() {
        pageIndex++;
        load(true);
    }

    private void load(final boolean isMore) {
        // The context must be an RxAppCompatActivity; any other context fails the cast here.
        ApiUtils.querytinbookidclublist((RxAppCompatActivity) mContext, String.valueOf(pageIndex), bookId, new DefaultObserver(mContext) {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                handleSuccess((BookClubResponse) baseResponse);
            }

            public void handleSuccess(BookClubResponse response) {
                // The view may be detached by the time the reply arrives; the reply is then
                // dropped.
                if (mContractView == null) return;
                boolean empty = response.list == null || response.list.isEmpty();
                if (!isMore) {
                    mContractView.updateBookClubNum(response.totalClubNum);
                    if (empty) {
                        mContractView.showEmptyDataLayout();
                    } else {
                        mContractView.showContentLayout();
                        mContractView.onRefreshComplete(response.list, LoadMore.COMPLETE);
                    }
                } else {
                    // An empty or null page marks the end of the list, while a non-empty one
                    // leaves loading open.
                    mContractView.onLoadMoreComplete(response.list, empty ? LoadMore.NOMORE : LoadMore.COMPLETE);
                }
            }

            @Override
            public void onFail(BaseResponse baseResponse) {
                super.onFail(baseResponse);
                if (mContractView == null) return;
                if (!isMore) {
                    mContractView.showNetErrorLayout();
                } else {
                    // Rolling back makes the next load-more ask for the same page again: when page
                    // 2 fails, pageIndex returns to 1 and the retry asks for 2.
                    pageIndex--;
                    mContractView.onLoadMoreComplete(null, LoadMore.FAILED);
                }
            }
        });
    }
}
