/*
 * Fetches one page of a book library category list and reports it through a RequestCallBack. A
 * non-empty result has its query type stamped on every entry; for the first page of query type "1"
 * it is also written to the local database, keyed by category and subcategory. An empty or missing
 * list and a failed request each end in onError, each with its own code.
 */
package com.telvavex.mkyd.ui.bookstore.model;

import com.dravitro.baselibrary.basemvp.RequestCallBack;
import com.dravitro.baselibrary.net.ApiUtils;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.dravitro.baselibrary.roomdatabase.common.CommonMethodManage;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.BookLibraryListResponse;

public class BookLibraryListModel {

    /**
     * Serves both as the lifecycle owner passed to the request and as the context for the database
     * write.
     */
    private RxAppCompatActivity activity;

    public BookLibraryListModel(RxAppCompatActivity activity) {
        this.activity = activity;
    }


    /**
     * 获取列表数据
     */
    public void getBookLibraryList(String category_id, String sub_category_id, String queryType, String page, String book_id, RequestCallBack<List<BookLibraryListResponse.BookLibraryListEntity>> callBack) {

        // All six arguments go to the request as given; page and queryType are strings, so the
        // first page is "0".
        ApiUtils.querynewbooklibrarycategory(activity, category_id, sub_category_id, queryType, page, book_id, new DefaultObserver(activity) {
            @Override
            public void onFail(BaseResponse baseResponse) {
                handleFailure((BookLibraryListResponse) baseResponse);
            }

            @Override
            public void onSuccess(BaseResponse baseResponse) {

                handleSuccess((BookLibraryListResponse) baseResponse);
            }


            /**
             * 请求成功
             */
            public void handleSuccess(BookLibraryListResponse bookLibraryListResponse) {

                // Null and empty lists both end in onError("load_null"). Only query type "1" at
                // page "0" is cached, under a key such as "3_12" for category 3 and subcategory
                // 12; later pages and other types go only to the callback.
                if (bookLibraryListResponse.bookLibraryList != null && bookLibraryListResponse.bookLibraryList.size() != 0) {
                    //请求到的数据存入数据库
                    if (queryType.equals("1") && page.equals("0"))
                        CommonMethodManage.insertBookLibraryNewList(activity, bookLibraryListResponse.bookLibraryList, category_id + "_" + sub_category_id);

                    for (int i = 0; i < bookLibraryListResponse.bookLibraryList.size(); i++) {
                        // Each entity records the query type it was fetched with before the list
                        // is handed on.
                        bookLibraryListResponse.bookLibraryList.get(i).queryType = queryType;
                    }
                    callBack.success(bookLibraryListResponse.bookLibraryList);
                } else
                    callBack.onError("load_null");
            }

            /**
             *  请求失败
             */
            public void handleFailure(BookLibraryListResponse response) {
                // The base observer's failure handling runs first, and only then does the callback
                // get "load_fail".
                super.onFail(response);
                callBack.onError("load_fail");
            }

        });

    }
}
