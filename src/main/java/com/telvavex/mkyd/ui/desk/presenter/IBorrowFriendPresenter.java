package com.telvavex.mkyd.ui.desk.presenter;

/**
 * Queries a book's borrow information and adds a borrow message.
 */
public interface IBorrowFriendPresenter {
    void queryBookBorrowedInfo(String bookid);

    void addBookBorrowMessage(String book_id, String owner_id);
}
