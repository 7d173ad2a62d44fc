/*
 * Every method returns void and delivers its response only through the DefaultObserver argument,
 * so callers must handle both success and failure there. Book ids, chapter ids, page index and
 * price are all typed as String, so nothing here checks that they hold numbers.
 */
package com.telvavex.mkyd.ui.desk.model;

import com.dravitro.baselibrary.net.DefaultObserver;
import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.BookCatalogNewResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.QueryBookDetailResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.desk.BuyBookResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.desk.QueryMineBalanceResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.download.BookCatalogResponse;

/**
 * Requests of the download page: details, catalogs, balance, purchase and download record.
 */
public interface IDownloadModel {
    void querybookdetail(String bookId, DefaultObserver<QueryBookDetailResponse> observer);

    void bookCatalog(String bookId, DefaultObserver<BookCatalogResponse> observer);

    /**
     * Paged form of the catalog request: it adds a page index and answers with
     * BookCatalogNewResponse instead of BookCatalogResponse.
     */
    void bookCatalog2(String bookId, String pageIndex, DefaultObserver<BookCatalogNewResponse> observer);

    void addBookDownRecord(String bookId, String chapterId, DefaultObserver<BaseResponse> observer);

    void queryMineBalance(DefaultObserver<QueryMineBalanceResponse> observer);

    /**
     * ids and price are plain strings; hatClientId is passed as its own value.
     */
    void buybook(String bookId, String ids, String price, String hatClientId, DefaultObserver<BuyBookResponse> observer);
}
