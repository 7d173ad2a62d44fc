/*
 * Declares the download screen's requests: detail lookup, a versioned catalog fetch, download
 * records, balance, and a chapter purchase with activity details.
 */
package com.telvavex.mkyd.ui.desk.presenter;

public interface IDownloadPresenter {
    void querybookdetail(String bookid);

    void bookCatalog2(String bookId, String version);

    void addBookDownRecord(String bookId, String chapterId);

    void queryMineBalance();

    void buybook(String chapterId, String bookId, String activityid, String activitytype);
}
