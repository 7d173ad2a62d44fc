/*
 * Loads book lists for a book-picking screen and forwards them to an attached ChooseReadBookView.
 * Subscribed books come from OriginateDeskMateModel through a DefaultObserver, hot books come
 * through a LoadDataCallback, and search results come page by page from PublishSearchModel.
 * Searching keeps two fields between calls: pageIndex and isNewSearch. requestSearchBook resets
 * pageIndex to 0 and loadMoreSearchBook advances it, while isNewSearch tells the shared result
 * handler which status code to send the view. Each callback checks mvpView, so a detached view is
 * skipped.
 */
package com.telvavex.mkyd.ui.read.presenter.impl;

import com.dravitro.baselibrary.basemvp.BasePresenter;
import com.dravitro.baselibrary.basemvp.RequestCallBack;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.telvavex.mkyd.callback.LoadDataCallback;
import com.telvavex.mkyd.ui.dynamic.model.PublishSearchModel;
import com.telvavex.mkyd.ui.read.model.impl.OriginateDeskMateModel;
import com.telvavex.mkyd.ui.read.view.ChooseReadBookView;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.BookSubscribeListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.SearchBookResponse;

public class ChooseReadBookPresenterImpl extends BasePresenter<ChooseReadBookView> {
    private final OriginateDeskMateModel bookModel;
    private RxAppCompatActivity activity;

    private PublishSearchModel searchModel;

    public ChooseReadBookPresenterImpl(RxAppCompatActivity activity, ChooseReadBookView chooseReadBookView) {
        attachView(chooseReadBookView);
        bookModel = new OriginateDeskMateModel(activity);
        searchModel = new PublishSearchModel(activity);
        this.activity = activity;
    }

    /**
     * Zero-based page counter. A new search requests "0", and later loadMoreSearchBook calls
     * request "1", "2" and so on.
     */
    private int pageIndex;
    /**
     * The response callbacks read this flag when the response arrives, not when the request was
     * sent. It therefore reflects the most recent requestSearchBook or loadMoreSearchBook call.
     */
    private boolean isNewSearch;

    /**
     * 获取书籍订阅列表
     */
    public void getBookSubscribeList() {
        bookModel.getBookSubscribeList(new DefaultObserver<BookSubscribeListResponse>(activity) {
            @Override
            public void onSuccess(BookSubscribeListResponse commonBeans) {
                showBookSubscribeResult(commonBeans);
            }

            public void showBookSubscribeResult(BookSubscribeListResponse commonBeans) {
                if (mvpView != null) {
                    mvpView.showBookSubscribeList(commonBeans.getList());
                }
            }
        });
    }

    /**
     * 获取热门书籍
     */
    public void getHotBook() {
        bookModel.GetHotBooks(new LoadDataCallback() {
            @Override
            public void loadDataResult(Object result, boolean success) {
                // The LoadDataCallback delivers an Object, which is cast here. The view gets
                // either the list or a plain fail() call.
                showHotBooksResult((BookSubscribeListResponse) result, success);
            }

            public void showHotBooksResult(BookSubscribeListResponse result, boolean success) {
                if (mvpView == null) {
                    return;
                }
                if (success) {
                    mvpView.showHotBookList(result.getList());
                } else {
                    mvpView.fail();
                }
            }
        });
    }

    /**
     * 搜索书籍
     */
    public void requestSearchBook(String loadOld, String Map, String areaCode) {
        // The flag and page are reset before the request so that the handler reports a new-search
        // code: 1 on success or 2 on error.
        isNewSearch = true;
        pageIndex = 0;
        fetchSearchPage(String.valueOf(pageIndex), loadOld, Map, areaCode);
    }

    /**
     * 搜索更多书籍
     */
    public void loadMoreSearchBook(String loadOld, String Map, String areaCode) {
        // Example: after requestSearchBook sends page "0", the first call here sends page "1". Its
        // result is reported with code 3, or with code 4 on error.
        isNewSearch = false;
        pageIndex++;
        fetchSearchPage(String.valueOf(pageIndex), loadOld, Map, areaCode);
    }

    private void fetchSearchPage(String pageId, String searchKey, String userId, String isDync) {
        // The first argument is always "1". The remaining arguments are passed in the order
        // searchKey, userId, isDync, so the loadOld, Map and areaCode values from the public
        // methods land in those positions.
        searchModel.searchBook("1", pageId, searchKey, userId, isDync, new RequestCallBack<SearchBookResponse>() {
            @Override
            public void beforeRequest() {
            }

            @Override
            public void success(SearchBookResponse data) {
                handleSearchResult(data);
            }

            public void handleSearchResult(SearchBookResponse commonBeans) {
                // Success codes sent to the view are 1 for a new search and 3 for a further page.
                // Errors use 2 and 4.
                int pageValue = isNewSearch ? 1 : 3;
                if (commonBeans.list != null) {
                    boolean isLoadEnable;
                    // An empty page turns loading off: zero results gives false, and any results
                    // give true.
                    isLoadEnable = commonBeans.list.size() != 0;
                    if (mvpView != null) {
                        mvpView.setSearchBook(commonBeans.list, pageValue, isLoadEnable);
                    }
                } else {
                    if (mvpView != null) {
                        // A null list is reported like an empty one, with loading disabled.
                        mvpView.setSearchBook(null, pageValue, false);
                    }
                }
            }

            @Override
            public void onError(String msg) {
                int pageValue = isNewSearch ? 2 : 4;
                if (mvpView != null) {
                    mvpView.setSearchBook(null, pageValue, false);
                }
            }
        });
    }

}
