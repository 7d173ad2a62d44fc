/*
 * Declares the book-detail page's requests, from loading details and subscribing to voting,
 * balance lookup and reporting, each answered later through the presenter's view rather than
 * returned.
 */
package com.dravitro.mochareader.ui.desk.presenter;

public interface IDeskBookDetailsPresenter {
    void querybookdetail(String bookId);

    void userSubscribe(String user_id, String book_id, String bookstore_id, String isSubscribe);

    void operateFocus(String user_id, String book_id, String sessionId, String isSubscribe);

    void voteBook(String book_id, String reward, String price);

    void queryMineBalance(String userId);

    void report(String bookId, String string, String posText);
}
