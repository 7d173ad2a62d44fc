package com.dravitro.mochareader.ui.desk.presenter;

/**
 * Actions for the download page: details, catalog, balance, purchase and download record.
 */
public interface IDownloadPresenter {
    void querybookdetail(String book_id);

    void bookCatalog(String book_id);

    void queryMineBalance(String user_id);

    void buybook(String book_id,String chapterId,String fileType);

    void addBookDownRecord(String bookId, String chapterId);
}
