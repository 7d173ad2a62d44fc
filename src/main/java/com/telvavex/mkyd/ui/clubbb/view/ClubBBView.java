/*
 * Callbacks a club screen implements so results can be pushed into it. They cover popup data,
 * per-club message counts, shelf query results, last-message refreshes with separate push and
 * local times, exit and re-login outcomes, pinning updates, and clearing read state.
 */
package com.telvavex.mkyd.ui.clubbb.view;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.DeskPopResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.bb.QueryBBShelvesResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.desk.QueryBaseBookResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.desk.QueryBookShelvesResponse;

public interface ClubBBView {

    void showDeskPop(DeskPopResponse response);

    void setMsgNum(String clubId, long num);

    void querybibilistResult(QueryBBShelvesResponse response);

    void refreshLastMessage(CharSequence charSequence, String targetId, long timePush, long timeLocal, boolean toTop, boolean isMute);

    void exitClubSuccess(QueryBookShelvesResponse.BookShelveslist clubInfo);

    void reLoginImSuccess();

    void getLastMessageFail();

    /**
     * Receives the server book info and the matching local shelf entry together, along with the
     * requested pin state.
     */
    void upDateBookShelvesTop(QueryBaseBookResponse.BookBaeInfoEntity bookInfo, boolean toTop, QueryBookShelvesResponse.BookShelveslist localBookInfo);
    void clearAllMessageRead();
}
