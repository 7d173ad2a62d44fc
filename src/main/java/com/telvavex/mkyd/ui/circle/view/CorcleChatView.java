/*
 * Callbacks the club chat presenter uses for everything beyond the plain message list: joining,
 * repeat checks, system notices, @ mentions, unread batches and recommendation texts.
 * isRepeatMessage is the only method that returns a value, so the presenter can query the page as
 * well as push to it.
 */
package com.telvavex.mkyd.ui.circle.view;

import com.tencent.imsdk.TIMMessage;

import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.circle.AitListResponse;

/**
 * The club chat page: what its presenter reports besides the plain message list.
 */
public interface CorcleChatView {
    /**
     * The club asks for a verify message before the user may join.
     */
    void showJoinConfirmDialog();

    /**
     * True when the same message was already sent twice within a minute.
     */
    boolean isRepeatMessage(TIMMessage timMessage);

    /**
     * isFirstJoin is true on the user's first join of this club.
     */
    void joinClubresult(boolean isSuccess, boolean isFirstJoin);

    /**
     * type names the kind of message that was sent.
     */
    void reportSendMessage(String type);

    /**
     * A system notice of the club (a JSON SystemMessageInfo), such as a new join request.
     */
    void ApplyJoinRequest(String info);

    /**
     * A message arrived while the page is open.
     */
    void updateMessage(TIMMessage timMessage);

    /**
     * The @ mentions listed for the user in this club.
     */
    void aitList(List<AitListResponse.AitList> aitLists);

    /**
     * recent is true when the batch was loaded around a queued @ message.
     */
    void showAitMessage(List<TIMMessage> message, boolean recent);

    /**
     * The whole unread batch has been loaded.
     */
    void showLoadLastAllMessage(List<TIMMessage> message);

    /**
     * Called when loading the latest messages fails; no batch is delivered.
     */
    void getLastMessageFail();

    /**
     * The recommendation texts shown over the chat.
     */
    void showRectText(List<String> text);
}
