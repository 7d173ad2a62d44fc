/*
 * View contract a presenter reports to around buying and downloading a book: the balance query,
 * book detail, purchase success or failure by error number, the book catalog and the result of
 * recording a download. queryMineBalance is the only callback with an explicit success flag, and
 * the others receive only a response or an error string.
 */
package com.dravitro.mochareader.ui.desk.view;

import com.dravitro.baselibrary.basemvp.BaseView;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.BookCatalogResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.QueryBookDetailResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.desk.BuyBookResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.desk.QueryMineBalanceResponse;

public interface DownloadView extends BaseView{
    void queryMineBalance(QueryMineBalanceResponse response, boolean isSuccess);

    void queryBookDetail(QueryBookDetailResponse bookCoverResponse);

    void buySuccess(BuyBookResponse response);

    void buyFail(String errorNo);

    void setBookCatalog(BookCatalogResponse response);

    void addBookDownRecordResult(BaseResponse baseResponse);
}
