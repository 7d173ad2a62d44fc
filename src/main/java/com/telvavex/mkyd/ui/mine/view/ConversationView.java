/*
 * hasMore arrives with every loadType and decides whether the list offers another page after this
 * one.
 */
package com.telvavex.mkyd.ui.mine.view;

import com.dravitro.baselibrary.basemvp.BaseView;

import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.ConversationListResponse;

/**
 * One page of conversations (messages left on a user's page). loadType: 1 refreshed, 2 refresh failed, 3 loaded more, 4 load more failed (the list is null
 * on failure).
 */
public interface ConversationView extends BaseView {
    void setConversationList(List<ConversationListResponse.ListEntity> list, int loadType, boolean hasMore);
}
