package com.tencent.imsdk.ext.message;

import com.tencent.imcore.MessageLocator;

/** Stand-in for the Tencent IM SDK 4.x: identifies one message by seq, rand, time and sender side. */
public class TIMMessageLocator {
    private final long seq;
    private final long rand;
    private final long timestamp;
    private final boolean self;

    public TIMMessageLocator(MessageLocator locator) {
        this.seq = locator.getSeq();
        this.rand = locator.getRand();
        this.timestamp = locator.getTime();
        this.self = locator.getIs_self();
    }

    public long getSeq() {
        return seq;
    }

    public long getRand() {
        return rand;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public boolean isSelf() {
        return self;
    }
}
