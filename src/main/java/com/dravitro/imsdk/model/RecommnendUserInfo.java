package com.dravitro.imsdk.model;

/**
 * Sender shown for a locally added message; stored as the message's custom string.
 */
public class RecommnendUserInfo {
    private String userId;
    private String nickName;
    private String headPic;

    public String getNickName() {
        return nickName;
    }

    public String getHeadPic() {
        return headPic;
    }
}
