package com.telvavex.mkyd.ui.desk.presenter;

/**
 * Asks for books similar to tinbookid, taking a preferredBooks flag.
 */
public interface IBookDetailPresenter {
    void querySimilarBooks(String tinbookid, boolean preferredBooks);
}
