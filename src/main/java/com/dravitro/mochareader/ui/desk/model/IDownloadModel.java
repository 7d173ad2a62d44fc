package com.dravitro.mochareader.ui.desk.model;

import com.dravitro.baselibrary.net.DefaultObserver;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.BookCatalogResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.QueryBookDetailResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.desk.BuyBookResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.desk.QueryMineBalanceResponse;

/**
 * Calls for the batch download screen: book info, catalog, download record, balance and purchase.
 * Each method is asynchronous and reports through its observer.
 */
public interface IDownloadModel {

    /**
     * 书籍详情
     */
    void querybookdetail(String bookId, DefaultObserver<QueryBookDetailResponse> observer);

    /**
     * 书籍目录
     */
    void bookCatalog(String bookId, DefaultObserver<BookCatalogResponse> observer);

    /**
     * 添加下载记录
     *
     * @param bookid    数据Id
     * @param chapterid 章节Id
     */
    public void addBookDownRecord(String bookid, String chapterid, DefaultObserver<BaseResponse> observer);

    //查询充值余额
    void queryMineBalance(String userId, DefaultObserver<QueryMineBalanceResponse> observer);

    /**
     * 批量购买
     */
    void buybook(String buytype, String currentuserid, String bookid, DefaultObserver<BuyBookResponse> observer);

}
