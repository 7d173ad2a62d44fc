package com.tencent.imsdk;

/** Stand-in for the Tencent IM SDK 4.x: a user's profile; without the service only the identifier is known. */
public class TIMUserProfile {
    private final String identifier;
    private final String nickName;

    TIMUserProfile(String identifier, String nickName) {
        this.identifier = identifier;
        this.nickName = nickName;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getNickName() {
        return nickName;
    }
}
