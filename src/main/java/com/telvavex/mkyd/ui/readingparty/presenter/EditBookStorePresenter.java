/*
 * Loads a reading party's book store one page at a time and sends book edits to the server,
 * reporting each outcome to the attached EditBookStoreView. Both requests are asynchronous. Each
 * callback checks that a view is still attached before calling it. The edit passes its type and
 * position back with the result, so the view knows which change to apply or undo.
 */
package com.telvavex.mkyd.ui.readingparty.presenter;

import android.text.TextUtils;

import com.dravitro.baselibrary.basemvp.BasePresenter;
import com.dravitro.baselibrary.net.ApiUtils;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.telvavex.mkyd.ui.readingparty.view.EditBookStoreView;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.bookstore.QueryLikeBooksResponse;

/**
 * The book store of a reading party: its books page by page (page 0 refreshes) and the edits
 * to it (type "1" adds books, "2" removes one, "3" saves a new order).
 */
public class EditBookStorePresenter extends BasePresenter<EditBookStoreView> {
    private final RxAppCompatActivity activity;

    public EditBookStorePresenter(RxAppCompatActivity activity, EditBookStoreView view) {
        this.activity = activity;
        attachView(view);
    }

    public void getReadingPartyBookStoreList(String clubId, final int pageNo) {
        ApiUtils.querybookstore(activity, clubId, String.valueOf(pageNo), new DefaultObserver(activity) {
            @Override
            public void onSuccess(BaseResponse response) {
                QueryLikeBooksResponse books = (QueryLikeBooksResponse) response;
                // A missing list becomes an empty one, so the view is never handed null.
                List<QueryLikeBooksResponse.ListEntity> list = books.getList() == null ? new ArrayList<QueryLikeBooksResponse.ListEntity>() : books.getList();
                // The total comes from bookNum when it is present and otherwise from this page's
                // size: bookNum "12" with 10 entries gives 12, and an empty bookNum with 10
                // entries gives 10. A bookNum that is not a number throws NumberFormatException
                // here.
                int bookCount = TextUtils.isEmpty(books.bookNum) ? list.size() : Integer.parseInt(books.bookNum);
                // Page 0 is flagged to the view as a refresh; every later page is flagged as more.
                if (mvpView != null) mvpView.setPageData(pageNo == 0, list, bookCount);
            }

            @Override
            public void onFail(BaseResponse response) {
                super.onFail(response);
                // Every failure, a page 0 load included, is reported to the view as a failed
                // load-more.
                if (mvpView != null) mvpView.setLoadMoreFail();
            }
        });
    }

    /**
     * bookIds is one id, or the ids in their new order for type "3".
     */
    public void editBookStore(String clubId, String bookIds, final String type, final int position, String pageNo) {
        // Type and position are captured for the reply, and the server's message is handed to the
        // view on both success and failure.
        ApiUtils.editBookStore(activity, clubId, bookIds, type, pageNo, new DefaultObserver<BaseResponse>(activity) {
            @Override
            public void onSuccess(BaseResponse response) {
                if (mvpView != null) mvpView.setEditBookResult(true, response.getErrorMsg(), type, position);
            }

            @Override
            public void onFail(BaseResponse response) {
                super.onFail(response);
                if (mvpView != null) mvpView.setEditBookResult(false, response.getErrorMsg(), type, position);
            }
        });
    }
}
