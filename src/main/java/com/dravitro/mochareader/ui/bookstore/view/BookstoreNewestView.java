package com.dravitro.mochareader.ui.bookstore.view;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.bookstore.BookInfoResponse;

/**
 * 最新上榜
 */

public interface BookstoreNewestView {
    /**
     * Receives one loaded page, its load type code and whether loading more is allowed.
     */
    void setResult(BookInfoResponse result, int loadType, boolean enable);
}
