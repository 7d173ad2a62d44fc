/*
 * Read-only holder of the four long values that locate one message. It has no setters or
 * constructor, so only a deserializer writing the fields directly fills them.
 */
package com.dravitro.imsdk.ait;

/**
 * Where an @ message sits in the IM conversation, as the server keeps it (clubmsgJson of an
 * AitListResponse entry).
 */
public class AitMessageLocate {
    private long seq;
    private long rand;
    private long time;
    private long uniqueId;

    public long getSeq() {
        return seq;
    }

    public long getRand() {
        return rand;
    }

    public long getTime() {
        return time;
    }

    public long getUniqueId() {
        return uniqueId;
    }
}
