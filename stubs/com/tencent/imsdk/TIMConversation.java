/*
 * Messages live in a list per conversation, with seq numbers from a local counter that starts at 1
 * rather than from the IM server, and saveMessage marks them LocalImported. getMessage,
 * findMessages and setReadMessage read only this list, and their callbacks are handed to
 * TIMManager.post instead of running inside the call.
 */
package com.tencent.imsdk;

import com.tencent.imsdk.ext.message.TIMMessageLocator;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Tencent IM SDK 4.x: one conversation, kept in memory (oldest first). A sent
 * message is kept and can be read back, but it is reported as not delivered: there is no server.
 */
public class TIMConversation {
    private final TIMConversationType type;
    private final String peer;
    private final List<TIMMessage> messages = new ArrayList<>();
    private long lastSeq;

    TIMConversation(TIMConversationType type, String peer) {
        this.type = type;
        this.peer = peer;
    }

    public TIMConversationType getType() {
        return type;
    }

    public String getPeer() {
        return peer;
    }

    public void sendMessage(final TIMMessage msg, final TIMValueCallBack<TIMMessage> callBack) {
        String user = TIMManager.getInstance().getLoginUser();
        synchronized (this) {
            msg.conversation = this;
            msg.sender = user;
            msg.self = true;
            msg.read = true;
            msg.seq = ++lastSeq;
            msg.timestamp = System.currentTimeMillis() / 1000;
            msg.status = TIMMessageStatus.Sending;
            messages.add(msg);
        }
        TIMManager.post(new Runnable() {
            @Override
            public void run() {
                msg.status = TIMMessageStatus.SendFail;
                if (callBack != null) {
                    callBack.onError(TIMManager.ERR_NO_SERVICE, TIMManager.DESC_NO_SERVICE);
                }
            }
        });
    }

    /** Keeps a message locally without sending it. */
    public synchronized TIMMessage saveMessage(TIMMessage msg, String sender, boolean isReaded) {
        msg.conversation = this;
        msg.sender = sender;
        msg.self = sender != null && sender.equals(TIMManager.getInstance().getLoginUser());
        msg.read = isReaded;
        msg.seq = ++lastSeq;
        msg.status = TIMMessageStatus.LocalImported;
        messages.add(msg);
        return msg;
    }

    /** Up to count messages before lastMsg (or the newest, for null), newest first. */
    public void getMessage(int count, TIMMessage lastMsg, final TIMValueCallBack<List<TIMMessage>> callBack) {
        final List<TIMMessage> result = new ArrayList<>();
        synchronized (this) {
            int end = lastMsg == null ? messages.size() : messages.indexOf(lastMsg);
            for (int i = end - 1; i >= 0 && result.size() < count; i--) {
                result.add(messages.get(i));
            }
        }
        TIMManager.post(new Runnable() {
            @Override
            public void run() {
                callBack.onSuccess(result);
            }
        });
    }

    public void findMessages(List<TIMMessageLocator> locators, final TIMValueCallBack<List<TIMMessage>> callBack) {
        final List<TIMMessage> result = new ArrayList<>();
        synchronized (this) {
            for (TIMMessageLocator locator : locators) {
                for (TIMMessage msg : messages) {
                    if (msg.checkEquals(locator)) {
                        result.add(msg);
                    }
                }
            }
        }
        TIMManager.post(new Runnable() {
            @Override
            public void run() {
                callBack.onSuccess(result);
            }
        });
    }

    /** Marks lastMsg and everything before it as read; null marks the whole conversation. */
    public void setReadMessage(TIMMessage lastMsg, final TIMCallBack callBack) {
        synchronized (this) {
            int end = lastMsg == null ? messages.size() - 1 : messages.indexOf(lastMsg);
            for (int i = 0; i <= end; i++) {
                messages.get(i).read = true;
            }
        }
        if (callBack != null) {
            TIMManager.post(new Runnable() {
                @Override
                public void run() {
                    callBack.onSuccess();
                }
            });
        }
    }

    public synchronized long getUnreadMessageNum() {
        long n = 0;
        for (TIMMessage msg : messages) {
            if (!msg.read) n++;
        }
        return n;
    }

    synchronized boolean remove(TIMMessage msg) {
        return messages.remove(msg);
    }
}
