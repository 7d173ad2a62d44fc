/*
 * Two list sources, keyed by type or by school id, each with a first request and a load-more call.
 */
package com.telvavex.mkyd.ui.bookstore.presenter;

/**
 * Loads the bookstore lists by scheme name, a refresh or the next page.
 */
public interface IBookstoreNewstPrensenter {
    void requestQuerybooklist(String type);

    void loadMoreQuerybooklist(String type);

    void requestQueryreCommendSchool(String schoolId);

    void loadMoreQueryreCommendSchool(String schoolId);
}
