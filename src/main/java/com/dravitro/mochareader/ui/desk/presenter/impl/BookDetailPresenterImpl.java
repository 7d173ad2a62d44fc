/*
 * Fetches books similar to a given book and turns the model's reply into one view call carrying
 * the list, a numeric outcome code and whether more pages may exist. The constructor attaches the
 * view before any request can start, so mvpView is set when callbacks arrive. The activity given
 * to the constructor backs both the model and each DefaultObserver.
 */
package com.dravitro.mochareader.ui.desk.presenter.impl;

import com.dravitro.baselibrary.basemvp.BasePresenter;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.dravitro.mochareader.ui.desk.model.impl.BookDetailsModelImpl;
import com.dravitro.mochareader.ui.desk.presenter.IBookDetailPresenter;
import com.dravitro.mochareader.ui.desk.view.BookDetailsView;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.desk.QuerySimilarBooksResponse;

/**
 * 书籍详情
 */
public class BookDetailPresenterImpl extends BasePresenter<BookDetailsView> implements IBookDetailPresenter {
    private RxAppCompatActivity activity;
    private final BookDetailsModelImpl model;
    public BookDetailPresenterImpl(RxAppCompatActivity activity, BookDetailsView view) {
        attachView(view);
        model=new BookDetailsModelImpl(activity);
        this.activity=activity;
    }

    @Override
    public void querySimilarBooks(String book_id,boolean isRefresh) {
        // Both handlers cast to QuerySimilarBooksResponse, so the model must deliver that type on
        // success and on failure, or a ClassCastException is thrown.
        model.querySimilarBooks(book_id,new DefaultObserver(activity){
            public void onFail(BaseResponse baseResponse) {
                handleSimilarBooksFail((QuerySimilarBooksResponse) baseResponse);
            }

            public void onSuccess(BaseResponse baseResponse) {
                handleSimilarBooksSuccess((QuerySimilarBooksResponse) baseResponse);
            }

            public void handleSimilarBooksSuccess(QuerySimilarBooksResponse response) {
                // An empty page ends paging: for example, a load-more returning zero items sends
                // code 3 with canLoadMore false.
                boolean canLoadMore = response.getList().size() == 0 ? false : true;
                // 1: refresh succeeded, 3: load more succeeded
                int requestQueryBookView=isRefresh? 1:3;
                ((BookDetailsView)mvpView).querySimilarBooks(response.getList(), requestQueryBookView, canLoadMore);
            }

            public void handleSimilarBooksFail(QuerySimilarBooksResponse response) {
                // Because this helper lives in the same anonymous DefaultObserver subclass,
                // super.onFail still reaches DefaultObserver's own failure handling before the
                // view is told.
                super.onFail(response);
                // 2: loading failed
                ((BookDetailsView)mvpView).querySimilarBooks(null,2, false);
            }
        });
    }

}
