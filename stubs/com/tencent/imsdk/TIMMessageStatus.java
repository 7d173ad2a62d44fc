package com.tencent.imsdk;

/** Stand-in for the Tencent IM SDK 4.x: message states. */
public enum TIMMessageStatus {
    Sending, SendSucc, SendFail, HasDeleted, LocalImported, HasRevoked
}
