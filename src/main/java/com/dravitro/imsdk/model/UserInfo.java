/*
 * Process-wide singleton. The setters store the IM id and signature, and ChatClubPresenter reads
 * both to start an IM login. Both stay null until set, and nothing here synchronizes access.
 */
package com.dravitro.imsdk.model;

/**
 * The IM identity of the signed-in user: its IM id ("U" + user id) and the signature used to log
 * in.
 */
public class UserInfo {
    private static final UserInfo INSTANCE = new UserInfo();

    private String id;
    private String userSig;

    public static UserInfo getInstance() {
        return INSTANCE;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserSig() {
        return userSig;
    }

    public void setUserSig(String userSig) {
        this.userSig = userSig;
    }
}
