/*
 * Contract for the borrow screen's data: querying a book's borrow information and posting a borrow
 * message, each answered through the observer passed in.
 */
package com.telvavex.mkyd.ui.desk.model;

import com.dravitro.baselibrary.net.DefaultObserver;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.desk.QueryBoughtBookChaptersResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.desk.YqCodeResponse;

public interface IBorrowFriendModel {
    void queryBookBorrowedInfo(String bookId, DefaultObserver<QueryBoughtBookChaptersResponse> observer);

    void addBookBorrowMessage(String bookId, String message, DefaultObserver<YqCodeResponse> observer);
}
