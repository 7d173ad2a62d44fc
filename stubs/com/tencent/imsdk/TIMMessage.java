/*
 * Holds a message in memory only: seq, sender and status are set by TIMConversation, and the id is
 * a process-wide counter that the IM server never sees. remove marks the message HasDeleted even
 * when it belongs to no conversation, and then returns false.
 */
package com.tencent.imsdk;

import com.tencent.imsdk.ext.message.TIMMessageLocator;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.atomic.AtomicLong;

/** Stand-in for the Tencent IM SDK 4.x: a message held in memory. */
public class TIMMessage {
    private static final AtomicLong NEXT_ID = new AtomicLong(1);
    private static final Random RANDOM = new Random();

    private final List<TIMElem> elements = new ArrayList<>();
    private final long uniqueId = NEXT_ID.getAndIncrement();
    private final long rand = RANDOM.nextInt() & 0xffffffffL;
    TIMConversation conversation;
    String sender;
    boolean self;
    boolean read = true;
    long seq;
    long timestamp = System.currentTimeMillis() / 1000;
    TIMMessageStatus status = TIMMessageStatus.Sending;
    private int customInt;
    private String customStr = "";

    public int addElement(TIMElem elem) {
        elements.add(elem);
        return 0;
    }

    public TIMElem getElement(int i) {
        return elements.get(i);
    }

    public int getElementCount() {
        return elements.size();
    }

    /** Seconds since the epoch. */
    public long timestamp() {
        return timestamp;
    }

    public TIMConversation getConversation() {
        return conversation;
    }

    public String getSender() {
        return sender;
    }

    /** Only the identifier is known without the service. */
    public TIMUserProfile getSenderProfile() {
        return sender == null ? null : new TIMUserProfile(sender, "");
    }

    /** Member cards come from the service: none here. */
    public TIMGroupMemberInfo getSenderGroupMemberProfile() {
        return null;
    }

    public TIMMessageStatus status() {
        return status;
    }

    public boolean isSelf() {
        return self;
    }

    public String getMsgId() {
        return String.valueOf(uniqueId);
    }

    public long getMsgUniqueId() {
        return uniqueId;
    }

    public long getSeq() {
        return seq;
    }

    public long getRand() {
        return rand;
    }

    public int getCustomInt() {
        return customInt;
    }

    public boolean setCustomInt(int value) {
        customInt = value;
        return true;
    }

    public String getCustomStr() {
        return customStr;
    }

    public boolean setCustomStr(String value) {
        customStr = value;
        return true;
    }

    public boolean remove() {
        status = TIMMessageStatus.HasDeleted;
        return conversation != null && conversation.remove(this);
    }

    public boolean checkEquals(TIMMessageLocator locator) {
        return locator != null && locator.getSeq() == seq && locator.getRand() == rand
                && locator.getTimestamp() == timestamp && locator.isSelf() == self;
    }
}
