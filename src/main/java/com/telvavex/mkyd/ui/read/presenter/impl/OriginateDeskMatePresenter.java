/*
 * Backs the start-a-desk screen. It loads the subscribed books and the hot books, creates a desk,
 * and passes each result to the attached OriginateDeskMateView. All requests go through an
 * OriginateDeskMateModel built on the same activity. Two of them report through DefaultObserver
 * callbacks; the hot book request uses a LoadDataCallback with a success flag. Hot books arrive in
 * the subscription list format and are copied field by field into HotBooksResponse entries before
 * the view sees them.
 */
package com.telvavex.mkyd.ui.read.presenter.impl;

import com.dravitro.baselibrary.basemvp.BasePresenter;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.telvavex.mkyd.callback.LoadDataCallback;
import com.telvavex.mkyd.ui.read.model.impl.OriginateDeskMateModel;
import com.telvavex.mkyd.ui.read.view.OriginateDeskMateView;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.ArrayList;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.BookSubscribeListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.SpellDeskMateResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.read.HotBooksResponse;

/**
 * Starting a desk: the books to pick from (subscribed ones, else the hot ones) and creating the
 * desk.
 */
public class OriginateDeskMatePresenter extends BasePresenter<OriginateDeskMateView> {
    private final OriginateDeskMateModel model;
    private final RxAppCompatActivity activity;

    public OriginateDeskMatePresenter(RxAppCompatActivity activity, OriginateDeskMateView view) {
        this.activity = activity;
        // The model gets the same activity the observers use, so all requests here are tied to one
        // screen.
        model = new OriginateDeskMateModel(activity);
        attachView(view);
    }

    /**
     * A failed request shows as no subscribed books.
     */
    public void getBookSubscribeList() {
        model.getBookSubscribeList(new DefaultObserver(activity) {
            @Override
            public void onSuccess(BaseResponse response) {
                if (mvpView != null) mvpView.showBookSubscribeList(((BookSubscribeListResponse) response).getList());
            }

            @Override
            public void onFail(BaseResponse response) {
                super.onFail(response);
                // null stands for the failure, since the view has no separate error callback for
                // this list.
                if (mvpView != null) mvpView.showBookSubscribeList(null);
            }
        });
    }

    /**
     * The hot books come as subscription entries and are handed to the view as hot book entries.
     */
    public void getHotBook() {
        model.GetHotBooks(new LoadDataCallback<BookSubscribeListResponse>() {
            @Override
            public void loadDataResult(BookSubscribeListResponse result, boolean isSuccess) {
                // A failed hot book request sends nothing to the view, unlike
                // getBookSubscribeList, which reports null.
                if (!isSuccess || mvpView == null) return;
                HotBooksResponse hotBooks = new HotBooksResponse();
                // The list is always created, so a null source list reaches the view as an empty
                // HotBooksResponse rather than a null one.
                hotBooks.list = new ArrayList<>();
                if (result.getList() != null) {
                    for (BookSubscribeListResponse.ListEntity book : result.getList()) {
                        HotBooksResponse.ListEntity hot = new HotBooksResponse.ListEntity();
                        hot.bookid = book.getBookid();
                        hot.bookName = book.getBookname();
                        hot.author = book.getAuthor();
                        hot.coverimg = book.getCoverimg();
                        hot.desc = book.getDesc();
                        hot.currentPrice = book.getCurrentPrice();
                        // The hot book entry holds minPrice as text, so the source value is
                        // converted with String.valueOf.
                        hot.minPrice = String.valueOf(book.getMinPrice());
                        hot.typeName = book.getTypeName();
                        hotBooks.list.add(hot);
                    }
                }
                // Called once, after every entry has been copied, so the view receives the whole
                // list in one call.
                mvpView.getHotBooksResult(hotBooks);
            }
        });
    }

    /**
     * treatMode (who pays) is not part of the request; publicity is who may see the desk.
     */
    public void spelldeskmate(String treatMode, String publicity, String description, String bookId) {
        // publicity, description and bookId are handed to the model in that order.
        model.spelldeskmate(publicity, description, bookId, new DefaultObserver(activity) {
            @Override
            public void onSuccess(BaseResponse response) {
                if (mvpView != null) mvpView.getSpellDeskMateResult((SpellDeskMateResponse) response, true);
            }

            @Override
            public void onFail(BaseResponse response) {
                super.onFail(response);
                // A null response passes the cast as null, so when the flag is false the view must
                // accept a null result.
                if (mvpView != null) mvpView.getSpellDeskMateResult((SpellDeskMateResponse) response, false);
            }
        });
    }
}
