/*
 * Callback contract for a book menu editing screen. Positional calls save recommendation text or
 * delete a book. Result calls report menu creation, editing, an info query with its
 * BookFolderCoverResponse, and a loaded draft entry.
 */
package com.telvavex.mkyd.ui.booklist.view;

import com.dravitro.baselibrary.roomdatabase.entity.BookMenuDraftEntry;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.booklist.BookFolderCoverResponse;

public interface CreateBookMenuView {

    void sureBackActivity();

    void saveRecomment(String recomment, int position);

    void deleteSureBook(int position);

    void createMenuResult(String result);

    void editBookMenuResult(boolean isSuccess);

    void queryInfoResult(boolean isQuerySuccess, BookFolderCoverResponse bookFolderCoverResponse);

    void queryDraftResult(BookMenuDraftEntry Result);
}
