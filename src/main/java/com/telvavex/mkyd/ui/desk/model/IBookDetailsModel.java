/*
 * Contract for fetching the books similar to a given book id; the result goes to the observer
 * passed in.
 */
package com.telvavex.mkyd.ui.desk.model;

import com.dravitro.baselibrary.net.DefaultObserver;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.desk.QuerySimilarBooksResponse;

public interface IBookDetailsModel {
    void querySimilarBooks(String bookId, DefaultObserver<QuerySimilarBooksResponse> observer);
}
