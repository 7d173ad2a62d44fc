/*
 * Carries the picked book's name, cover image and id; only the id has a getter, so subscribers
 * read just bookId.
 */
package com.telvavex.mkyd.event;

/*
 * 编辑书城时搜索选中的书
 * */
public class EditBookSearchEvent {

    private String bookName;
    private String coverImg;
    private String bookId;

    public EditBookSearchEvent(String bookName, String coverImg, String bookId) {
        this.bookName = bookName;
        this.coverImg = coverImg;
        this.bookId = bookId;
    }

    public String getBookId() {
        return bookId;
    }
}
