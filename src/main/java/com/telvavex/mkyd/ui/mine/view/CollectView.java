/*
 * Has one setter for each kind of collected item: conversations, dynamics and reading friends. All
 * three share the same requestType codes and isMore flag, so the same paging rules apply to each.
 */
package com.telvavex.mkyd.ui.mine.view;

import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.ConversationListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.DynamicListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.read.ReaderInfo;

/**
 * The collection lists. requestType: 1 refreshed, 2 refresh failed, 3 loaded more, 4 load more
 * failed; the list is null on failure.
 */
public interface CollectView {
    void setCollectListOfConversation(List<ConversationListResponse.ListEntity> listEntityList, int requestType, boolean isMore);

    void setCollectListOfDynamic(List<DynamicListResponse.ListEntity> listEntityList, int requestType, boolean isMore);

    void setCollectListOfReadFriend(List<ReaderInfo> listEntityList, int requestType, boolean isMore);
}
