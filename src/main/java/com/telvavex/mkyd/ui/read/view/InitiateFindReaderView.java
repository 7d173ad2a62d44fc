/*
 * Display contract for a screen fed from several separate responses: each list or detail object
 * arrives through its own call, and no order among the calls is imposed.
 */
package com.telvavex.mkyd.ui.read.view;

import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.BookSubscribeListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.QueryBookDetailResponse;

public interface InitiateFindReaderView {

    void showBookSubscribeList(List<BookSubscribeListResponse.ListEntity> list);

    void showHotBook(List<BookSubscribeListResponse.ListEntity> list);

    void showReaderParagraph(List<String> list);

    /**
     * The book named by the screen's intent, once its details arrive.
     */
    void getBookInfo(QueryBookDetailResponse.BookInfoEntity bookInfo);
}
