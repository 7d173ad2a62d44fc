package com.telvavex.mkyd.ui.read.view;

import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.BookSubscribeListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.read.HotBooksResponse;

/**
 * These are callbacks for showing subscribed books, hot books and reader paragraphs as lists.
 */
public interface InitiateFindReaderView {

    void showBookSubscribeList(List<BookSubscribeListResponse.ListEntity> list);

    void showHotBook(List<HotBooksResponse.ListEntity> list);

    void showReaderParagraph(List<String> list);
}
