/*
 * Callback interface for a book details screen, which receives book menus, book clubs, a paged
 * list of similar books and the club total.
 */
package com.telvavex.mkyd.ui.desk.view;

import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.BookClubResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.BookMenuBaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.desk.QuerySimilarBooksResponse;

public interface BookDetailsView {
    void setBookMenuList(List<BookMenuBaseResponse> list);

    void setBookClubList(List<BookClubResponse.ListEntity> list);

    /**
     * Receives one page of similar books, the overall total count, and a clear flag the caller
     * sets to say whether the shown list should be reset first.
     */
    void querySimilarBooks(List<QuerySimilarBooksResponse.ListEntity> list,int totalCount,boolean clear);

    void showBookClubNum(int total);
}
