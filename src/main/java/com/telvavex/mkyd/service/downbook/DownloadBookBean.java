/*
 * Mutable bean the caller fills (id, name, base URL, chapter list, queue time) before
 * DownLoadBookServiceNew.addDownload; the service then fills the result fields, whose setters are
 * package-private so only code in this package writes them.
 */
package com.telvavex.mkyd.service.downbook;

import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.download.BookChaptersInfo;

/**
 * One book's batch of chapters for DownLoadBookServiceNew, and its result: how many chapters were
 * saved and the positions (in list) of those that failed, joined with "|", e.g. "0|3".
 */
public class DownloadBookBean {

    private String baseDownUrl;
    private String bookName;
    private String bookId;
    private long finalDate;
    private List<BookChaptersInfo> list;
    private int successCount;
    private String downFailChatperIndex;

    public String getBaseDownUrl() {
        return baseDownUrl;
    }

    public void setBaseDownUrl(String baseDownUrl) {
        this.baseDownUrl = baseDownUrl;
    }

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    /**
     * When the batch was queued, in milliseconds.
     */
    public void setFinalDate(long finalDate) {
        this.finalDate = finalDate;
    }

    public List<BookChaptersInfo> getList() {
        return list;
    }

    public void setList(List<BookChaptersInfo> list) {
        this.list = list;
    }

    public int getSuccessCount() {
        return successCount;
    }

    /**
     * Set by the service when the batch ends; counts chapters downloaded now plus those already on
     * disk.
     */
    void setSuccessCount(int successCount) {
        this.successCount = successCount;
    }

    public String getDownFailChatperIndex() {
        return downFailChatperIndex;
    }

    /**
     * Null until the service has finished running the batch.
     */
    void setDownFailChatperIndex(String downFailChatperIndex) {
        this.downFailChatperIndex = downFailChatperIndex;
    }
}
