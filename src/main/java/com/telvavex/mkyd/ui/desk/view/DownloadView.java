/*
 * Callback interface for a download screen, built on the shared BaseView contract. It reports book
 * purchase success or failure, account balance, catalog loads in two response formats, the
 * download-record result and book details.
 */
package com.telvavex.mkyd.ui.desk.view;

import com.dravitro.baselibrary.basemvp.BaseView;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.BookCatalogNewResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.QueryBookDetailResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.desk.BuyBookResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.desk.QueryMineBalanceResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.download.BookCatalogResponse;

public interface DownloadView extends BaseView {
    /**
     * On success the chapter id and catalog name are passed back with the purchase response, so
     * the screen knows which chapter was bought.
     */
    void buySuccess(BuyBookResponse buyBookResponse,String chapterid,String cataname);
    void buyFail(String msg);
    /*余额*/
    void queryMineBalance(QueryMineBalanceResponse response, boolean showBalance, boolean clear);
    void changeSuccess();
    void addBookDownRecordResult(BaseResponse response);
    void setBookCatalog(BookCatalogResponse response);

    /**
     * Also carries a float and the current time in milliseconds, both supplied by the caller along
     * with the new catalog response.
     */
    void setBookCatalog2(BookCatalogNewResponse response, float aa, long currentTimeMillis);

    void queryBookDetail(QueryBookDetailResponse response);

}
