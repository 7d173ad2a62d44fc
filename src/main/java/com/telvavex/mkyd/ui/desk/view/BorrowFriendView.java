/*
 * Callbacks for the borrow screen; each passes the server response together with a success flag,
 * for either the borrow query or the borrow message.
 */
package com.telvavex.mkyd.ui.desk.view;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.desk.QueryBoughtBookChaptersResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.desk.YqCodeResponse;

/**
 * Results of the borrow-to-a-friend screen.
 */
public interface BorrowFriendView {
    void setQueryBookBorrowedInfo(QueryBoughtBookChaptersResponse response, boolean isSuccess);

    void setAddBookBorrowMessage(YqCodeResponse response, boolean isSuccess);
}
