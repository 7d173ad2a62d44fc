/*
 * Carries a single book id in a public field set by the constructor.
 */
package com.dravitro.baselibrary.event;

/**
 * 书籍推荐
 */
public class RecommBookEvent {
    public String bookid;
    public RecommBookEvent(String bookId) {
        bookid=bookId;
    }
}
