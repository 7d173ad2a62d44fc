/*
 * Callbacks for the voice reading release screen; each one receives data that has already been
 * fetched.
 */
package com.telvavex.mkyd.ui.read.view;

import com.dravitro.baselibrary.basemvp.BaseView;

import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.BookSubscribeListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.read.QueryminejoinclublistResponse;

/**
 * The voice reading release screen: the books to pick from, the classic paragraphs of a book,
 * the chosen book, the default reading party and the publish result.
 */
public interface VoiceReleaseView extends BaseView {
    /**
     * Takes subscription list entries, the same type showBookInfo uses for the chosen book.
     */
    void showSelectBoolList(List<BookSubscribeListResponse.ListEntity> list);

    void showClassicalParagraph(List<String> data);

    void showBookInfo(BookSubscribeListResponse.ListEntity data);

    /**
     * success carries the outcome, and result is the accompanying text.
     */
    void publishResult(boolean success, String result);

    void showJoinClub(QueryminejoinclublistResponse.JoinClubListEntity club);
}
