package com.telvavex.mkyd.ui.bookstore.view;

import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.bookstore.BookInfoResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.bookstore.BookListEntity;

/**
 * 最新上榜
 */

public interface BookstoreNewestView {
    /**
     * Receives one loaded page, its load type code and whether loading more is allowed.
     */
    void setResult(BookInfoResponse result, int loadType, boolean enable);

    /**
     * A page of the original-works lists, with the same load type codes as setResult.
     */
    void setOriginBookList(List<BookListEntity> datas, int loadType, boolean enable);

    void setAddfreebookResult(boolean result, String errorContent);

    void setAddAllfreebookResult(boolean result);

    void changeBtnAddState();
}
