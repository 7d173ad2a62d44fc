/*
 * Plain holder of one download job: public fields for book id, base URL, chapter list, the
 * inclusive start..end range and cancel and finish flags, plus a private book name. The
 * no-argument constructor leaves every field at its default.
 */
package com.telvavex.mkyd.service;

import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.download.BookChaptersInfo;

/**
 * One download job of DownloadBookService: the chapters start..end (inclusive indexes into list)
 * of one book. An empty queue (no bookId) only asks the service to start the next job.
 */
public class DownloadQueue {

    public String bookId;
    public String baseDownUrl;
    public List<BookChaptersInfo> list;
    public int start;
    public int end;
    public boolean isCancel;
    public boolean isFinish;
    private String bookName;

    public DownloadQueue() {
    }

    public DownloadQueue(String bookId, String bookName, String baseDownUrl, List<BookChaptersInfo> list, int start, int end) {
        this.bookId = bookId;
        this.bookName = bookName;
        this.baseDownUrl = baseDownUrl;
        this.list = list;
        this.start = start;
        this.end = end;
    }

    public String getBookName() {
        return bookName;
    }

    /**
     * One notification per book, so a second job of the same book updates it in place.
     */
    public int getNotificationId() {
        // A null bookId, as in an empty queue, maps to id 0 instead of throwing.
        return bookId == null ? 0 : bookId.hashCode();
    }
}
