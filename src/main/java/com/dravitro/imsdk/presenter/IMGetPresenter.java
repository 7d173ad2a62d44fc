/*
 * Both public queries turn their id into a group id and share queryLastMessage. That method first
 * checks for a logged-in IM user, then fetches one message of the group conversation through the
 * SDK message extension and answers the view attached in the constructor. Every answer checks the
 * view for null first, so once the view is gone no callback reaches it. No state is kept between
 * queries, so several can run at once and the peer id in each answer tells them apart.
 */
package com.dravitro.imsdk.presenter;

import android.content.Context;

import com.dravitro.baselibrary.basemvp.BasePresenter;
import com.dravitro.imsdk.contract.IMGetContract;
import com.dravitro.imsdk.model.Message;
import com.dravitro.imsdk.model.MessageFactory;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.message.TIMConversationExt;

import java.util.List;

/**
 * Reads the last message and the unread count of a club ("H" + club id) or a reading pair's
 * ("P" + id) group conversation. Each query answers the view once: refreshLastMessage(summary,
 * peer, unread count, time of the last message in seconds, false, false), or getLastMessageFail
 * when there is no IM login or the SDK fails.
 */
public class IMGetPresenter<V extends IMGetContract.View> extends BasePresenter<V> {
    protected Context context;

    public IMGetPresenter(Context context, V view) {
        this.context = context;
        attachView(view);
    }

    /**
     * @param index the caller's row; the answer names the conversation instead
     */
    public void getClubUnReadMessageNum(String clubId, int index) {
        // Club id 12 becomes group "H12", and the answer's peer carries that same "H12".
        queryLastMessage("H" + clubId);
    }

    /**
     * @param index the caller's row; the answer names the conversation instead
     */
    public void getCPUnReadMessageNum(String objectId, int index) {
        queryLastMessage("P" + objectId);
    }

    private void queryLastMessage(String groupId) {
        // An empty login user means there is no IM session, so the view fails at once without any
        // SDK call.
        if (TIMManager.getInstance().getLoginUser().isEmpty()) {
            if (mvpView != null) {
                mvpView.getLastMessageFail();
            }
            return;
        }
        final TIMConversation conversation = TIMManager.getInstance().getConversation(TIMConversationType.Group, groupId);
        final TIMConversationExt ext = new TIMConversationExt(conversation);
        // Asks for a single message, which onSuccess reads as the conversation's last one.
        ext.getMessage(1, null, new TIMValueCallBack<List<TIMMessage>>() {
            @Override
            public void onError(int code, String desc) {
                if (mvpView != null) {
                    mvpView.getLastMessageFail();
                }
            }

            @Override
            public void onSuccess(List<TIMMessage> messages) {
                if (mvpView == null) {
                    return;
                }
                CharSequence summary = "";
                long time = 0;
                // An empty conversation still answers, with an empty summary and time 0.
                if (!messages.isEmpty()) {
                    Message last = MessageFactory.getMessage(messages.get(0));
                    // A null from MessageFactory leaves the summary empty instead of failing the
                    // whole answer.
                    summary = last == null ? "" : last.getSummary();
                    time = messages.get(0).timestamp();
                }
                // The unread count is read from the same extension object after the fetch has
                // returned, not from the fetched list.
                mvpView.refreshLastMessage(summary, conversation.getPeer(), ext.getUnreadMessageNum(), time, false, false);
            }
        });
    }
}
