/*
 * Immutable event carrying the picked chapter's book id, chapter id, chapter name, download
 * address and position. All fields are set once in the constructor and only read through getters.
 */
package org.geometerplus.android.fanleui.even;

/**
 * Posted when a chapter is picked in the catalog, before it opens.
 */
public class BooksInfoEven {
    private String bookId;
    private String chapterId;
    private String chapterName;
    private String downloadUrl;
    /**
     * Passed through unchanged; the poster decides what it holds.
     */
    private int position;

    public BooksInfoEven(String bookId, String chapterId, String chapterName, String downloadUrl, int position) {
        this.bookId = bookId;
        this.chapterId = chapterId;
        this.chapterName = chapterName;
        this.downloadUrl = downloadUrl;
        this.position = position;
    }

    public String getBookId() {
        return bookId;
    }

    public String getChapterId() {
        return chapterId;
    }

    public String getChapterName() {
        return chapterName;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public int getPosition() {
        return position;
    }
}
