/*
 * Screen callback that receives a conversation's comments with their total count and a refresh
 * flag, plus the outcome of posting a comment.
 */
package com.telvavex.mkyd.ui.mine.view;

import com.dravitro.baselibrary.basemvp.BaseView;

import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.ConversationCommentResponse;

public interface ConversationDetailView extends BaseView {
    void setConversationCommentList(List<ConversationCommentResponse.ListEntity> listBeans, int totalCount, boolean isRefresh);

    void addCommentResult(boolean isSuccess);
}
