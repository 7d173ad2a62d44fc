package com.dravitro.imsdk.view;

import com.dravitro.imsdk.model.CustomMessage;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.ext.message.TIMMessageDraft;
import com.tencent.imsdk.ext.message.TIMMessageLocator;

import java.util.List;

/**
 * A club chat screen: what its presenter reports (messages in and out) and what ChatInput asks of
 * it (send text, image, voice and cards, open the panels' targets).
 */
public interface ChatViews {

    /**
     * One new message; null only asks for a redraw.
     */
    void showMessage(TIMMessage message);

    /**
     * A page of history, newest first.
     */
    void showMessage(List<TIMMessage> messages);

    /**
     * The whole list again, newest first; flag as the presenter's caller passed it.
     */
    void showMessage(List<TIMMessage> messages, boolean flag);

    /**
     * History found around a looked-up message; index is its position in messages.
     */
    void showMessage(boolean found, int index, List<TIMMessage> messages);

    void showRevokeMessage(TIMMessageLocator locator);

    void clearAllMessage();

    void onSendMessageSuccess(TIMMessage message);

    void onSendMessageFail(int code, String desc, TIMMessage message);

    void showDraft(TIMMessageDraft draft);

    void sendText();

    void sending();

    void onTextChange();

    void startSendVoice();

    void pauseVoice();

    void resumeVoice();

    void cancelVoice();

    void endSendVoice();

    void sendImage();

    void sendPhoto();

    void sendCustom(String data, CustomMessage.Type type);

    /**
     * @param type 1 a post from the club, 2 a collected post
     */
    void showCollectOrDynamic(int type);

    void queryMyBookList();

    void queryReadList();

    void jumpToSearchBook();

    void jumpToEditBookStore();

    void showJoinClubDialog();

    void sendRedBag();
}
