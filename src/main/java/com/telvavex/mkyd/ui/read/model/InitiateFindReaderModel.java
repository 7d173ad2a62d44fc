/*
 * Provides thin wrappers that send the hot-books, paragraph and subscription-list requests through
 * the base library's ApiUtils with the stored activity. All result handling is left to the
 * caller's observer.
 */
package com.telvavex.mkyd.ui.read.model;

import com.dravitro.baselibrary.net.DefaultObserver;
import com.dravitro.baselibrary.net.ApiUtils;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.BookSubscribeListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.read.ReaderParagraphResponse;

public class InitiateFindReaderModel {
    private final RxAppCompatActivity activity;

    public InitiateFindReaderModel(RxAppCompatActivity activity) {
        this.activity = activity;
    }
    /**
     * 获取热榜列表数据
     */
    public void GetHotBooks(DefaultObserver<BookSubscribeListResponse> callBack){
        ApiUtils.hotbooks(activity,callBack);
    }
    /**
     * 获取书籍段落数据
     */
    public void getReaderParagraph(String paragraphid, DefaultObserver<ReaderParagraphResponse> callBack) {
        ApiUtils.getReaderParagraph(activity, paragraphid,  callBack);
    }

    /**
     * 获取订阅列表数据
     */
    public void getBookSubscribeList(DefaultObserver<BookSubscribeListResponse> callBack){
        // Passes null as the second argument. It yields the same BookSubscribeListResponse type as
        // GetHotBooks, so one observer type serves both lists.
        ApiUtils.bookSubscribeList(activity,null,callBack);
    }
}
