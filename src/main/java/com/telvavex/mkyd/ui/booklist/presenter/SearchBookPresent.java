/*
 * Presenter that runs a paged keyword search for books through ApiUtils.OnlySearchBook and passes
 * each page of results to SearchBookView. Page 0 is treated as a fresh search, and later pages are
 * treated as load-more requests.
 */
package com.telvavex.mkyd.ui.booklist.presenter;

import com.dravitro.baselibrary.basemvp.BasePresenter;
import com.dravitro.baselibrary.net.ApiUtils;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.telvavex.mkyd.ui.booklist.view.SearchBookView;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.BookSubscribeListResponse;

public class SearchBookPresent extends BasePresenter<SearchBookView> {

    public void searchBook(RxAppCompatActivity activity, String keyWord, final int page) {
        ApiUtils.OnlySearchBook(activity, String.valueOf(page), keyWord, new DefaultObserver<BookSubscribeListResponse>(activity) {
            @Override
            public void onSuccess(BookSubscribeListResponse response) {
                onSearchSuccess(response);
            }

            // The boolean tells the view whether page 0 was loaded, meaning it should replace its
            // list; otherwise it appends the returned list.
            public void onSearchSuccess(BookSubscribeListResponse response) {
                if (mvpView != null) {
                    if (page == 0) {
                        mvpView.setPageData(true, response.getList());
                    } else {
                        mvpView.setPageData(false, response.getList());
                    }
                }
            }

            @Override
            public void onFail(BookSubscribeListResponse response) {
                onSearchFail(response);
            }

            // After the default failure handling, only a load-more page (page other than 0)
            // notifies the view. A failed first search produces no view callback.
            public void onSearchFail(BookSubscribeListResponse response) {
                super.onFail(response);
                if (mvpView != null && page != 0) {
                    mvpView.setLoadMoreFail();
                }
            }
        });
    }
}
