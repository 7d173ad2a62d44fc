/*
 * Fetches hot books, subscribed books, a book's paragraphs and a book's detail for an
 * InitiateFindReaderView. The first three go through InitiateFindReaderModel, and the detail
 * request calls ApiUtils directly. Each request passes a DefaultObserver whose onSuccess reshapes
 * the response and calls one view method. Only success is overridden, so failures are left to
 * DefaultObserver.
 */
package com.telvavex.mkyd.ui.read.presenter.impl;

import com.dravitro.baselibrary.basemvp.BasePresenter;
import com.dravitro.baselibrary.net.ApiUtils;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.telvavex.mkyd.ui.read.model.InitiateFindReaderModel;
import com.telvavex.mkyd.ui.read.view.InitiateFindReaderView;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.BookSubscribeListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.QueryBookDetailResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.read.ReaderParagraphResponse;

public class InitiateFindReaderPresenter extends BasePresenter<InitiateFindReaderView> {
    private InitiateFindReaderModel model;
    private RxAppCompatActivity activity;

    public InitiateFindReaderPresenter(RxAppCompatActivity activity, InitiateFindReaderView initiateFindReaderView) {
        attachView(initiateFindReaderView);
        this.activity = activity;
        model = new InitiateFindReaderModel(activity);
    }

    /**
     * The observer here is bound to the activity passed as the argument, not to the one stored by
     * the constructor.
     */
    public void getHotBook(RxAppCompatActivity activity) {
        model.GetHotBooks(new DefaultObserver<BookSubscribeListResponse>(activity) {
            @Override
            public void onSuccess(BookSubscribeListResponse baseResponse) {
                showHotBooks(baseResponse);
            }

            public void showHotBooks(BookSubscribeListResponse baseResponse) {
                // The view is told only when at least one hot book is returned. An empty or null
                // list leaves the view unchanged.
                if (baseResponse.getList() != null && baseResponse.getList().size() > 0) {
                    mvpView.showHotBook(baseResponse.getList());
                }
            }
        });
    }

    /**
     * 获取书籍内容
     */
    public void getReaderBook(String bookId) {
        model.getReaderParagraph(bookId, new DefaultObserver<ReaderParagraphResponse>(activity) {
            @Override
            public void onSuccess(ReaderParagraphResponse baseResponse) {
                ReaderParagraphResponse response = baseResponse;
                showReaderParagraphs(response);
            }

            public void showReaderParagraphs(ReaderParagraphResponse response) {
                // A null response, a null list and an empty list all reach the view as null. The
                // view therefore only has to handle a non-empty list or null.
                if (null != response && null != response.getList() && response.getList().size() > 0) {
                    mvpView.showReaderParagraph(response.getList());
                } else {
                    mvpView.showReaderParagraph(null);
                }
            }
        });
    }


    public void getBookSubscribeList() {
        model.getBookSubscribeList(new DefaultObserver<BookSubscribeListResponse>(activity) {

            @Override
            public void onSuccess(BookSubscribeListResponse baseResponse) {
                BookSubscribeListResponse response = baseResponse;
                showSubscribeList(response);
            }

            public void showSubscribeList(BookSubscribeListResponse response) {
                if (mvpView != null) {
                    // Same rule as getReaderBook, a non-empty list or null, but nothing is sent
                    // when no view is attached.
                    if (null != response && null != response.getList() && response.getList().size() > 0) {
                        mvpView.showBookSubscribeList(response.getList());
                    } else {
                        mvpView.showBookSubscribeList(null);
                    }
                }
            }
        });
    }

    public void getBookDetail(String bookId) {
        // This request goes to ApiUtils directly instead of through the model, and its third
        // argument is null.
        ApiUtils.querybookdetail(activity, bookId, null, new DefaultObserver<QueryBookDetailResponse>(activity) {
            @Override
            public void onSuccess(QueryBookDetailResponse baseResponse) {
                QueryBookDetailResponse response = baseResponse;
                showBookDetail(response);
            }

            public void showBookDetail(QueryBookDetailResponse response) {
                if(mvpView != null){
                    // Only the book info part of the response reaches the view.
                    mvpView.getBookInfo(response.getBookInfo());
                }
            }
        });
    }
}
