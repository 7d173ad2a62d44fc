package com.tencent.imcore;

/** Stand-in for the IM core of the Tencent IM SDK 4.x: the raw fields of a message locator. */
public class MessageLocator {
    private long rand;
    private long seq;
    private long time;
    private boolean is_self;

    public long getRand() {
        return rand;
    }

    public void setRand(long rand) {
        this.rand = rand;
    }

    public long getSeq() {
        return seq;
    }

    public void setSeq(long seq) {
        this.seq = seq;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public boolean getIs_self() {
        return is_self;
    }

    public void setIs_self(boolean is_self) {
        this.is_self = is_self;
    }
}
