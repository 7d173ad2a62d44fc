/*
 * Requests the book-store screen makes of its presenter, served from the network and from the
 * cache.
 */
package com.dravitro.mochareader.ui.bookstore.presenter;

public interface IBookStorePresenter {
    void queryLikeBooks();

    void querylibrarylist();

    void querybookclassify();

    void getQueryDeskHotBooks();

    void getLocalData();
}
