/*
 * Receives the presenter's joined-club query.
 */
package com.telvavex.mkyd.ui.readingparty.view;

import com.dravitro.baselibrary.basemvp.BaseView;

import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.read.QueryminejoinclublistResponse;

/**
 * The reading parties the user has joined: type 1 with a non-empty list, 2 when there is none.
 */
public interface ReadingPartyJoinedView extends BaseView {
    /**
     * isSuccess separates a failed query from an answer that simply has no joined parties.
     */
    void setJoinClubList(List<QueryminejoinclublistResponse.JoinClubListEntity> list, int type, boolean isSuccess);
}
