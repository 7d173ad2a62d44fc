/*
 * Backs the screen for starting a desk-mate search: it loads hot books, sends the new search
 * request, and loads the subscription list. Only the hot-books call wraps its result, turning it
 * into a LoadDataCallback with a success flag; the other two pass the caller's observer through
 * unchanged.
 */
package com.telvavex.mkyd.ui.read.model.impl;

import com.dravitro.baselibrary.net.DefaultObserver;
import com.telvavex.mkyd.callback.LoadDataCallback;
import com.dravitro.baselibrary.net.ApiUtils;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.BookSubscribeListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.SpellDeskMateResponse;

public class OriginateDeskMateModel {
    private final RxAppCompatActivity activity;

    public OriginateDeskMateModel(RxAppCompatActivity activity) {
        this.activity = activity;
    }

    /**
     * 获取热榜列表数据
     */
    public void GetHotBooks(final LoadDataCallback<BookSubscribeListResponse> callBack) {
        ApiUtils.hotbooks(activity, new DefaultObserver<BookSubscribeListResponse>(activity) {
            @Override
            public void onFail(BookSubscribeListResponse hotBooksResponse) {
                handleFail(hotBooksResponse);
            }

            @Override
            public void onSuccess(BookSubscribeListResponse hotBooksResponse) {
                handleSuccess(hotBooksResponse);
            }

            public void handleSuccess(BookSubscribeListResponse hotBooksResponse) {
                // callBack is used without a null check, so callers must supply a non-null
                // callback.
                callBack.loadDataResult(hotBooksResponse, true);
            }

            public void handleFail(BookSubscribeListResponse hotBooksResponse) {
                // The base observer's failure handling runs before the callback receives the
                // response with false.
                super.onFail(hotBooksResponse);
                callBack.loadDataResult(hotBooksResponse, false);
            }
        });
    }

    /**
     * 发起找书友数据
     */
    public void spelldeskmate(String publicity, String info, String bookid,DefaultObserver<SpellDeskMateResponse> callBack) {
        try {
            // Only info is URL-encoded as UTF-8 before sending; publicity and bookid go out as
            // given.
            info = URLEncoder.encode(info,"UTF-8");
            ApiUtils.spelldeskmate(activity, publicity, info,bookid, callBack);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }


    /**
     * 获取订阅列表数据
     */
    public void getBookSubscribeList(DefaultObserver<BookSubscribeListResponse> callBack){
        // Makes the same call as InitiateFindReaderModel.getBookSubscribeList, again with null as
        // the second argument.
        ApiUtils.bookSubscribeList(activity, null, callBack);
    }

}
