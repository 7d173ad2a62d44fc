package com.tencent.imsdk;

/** Stand-in for the Tencent IM SDK 4.x: profiles live on the IM server, so changing one fails here. */
public class TIMFriendshipManager {
    private static final TIMFriendshipManager INSTANCE = new TIMFriendshipManager();

    public static TIMFriendshipManager getInstance() {
        return INSTANCE;
    }

    /**
     * Ignores param, unlike the Tencent SDK, which sends the fields set on it to the IM server.
     */
    public void modifyProfile(ModifyUserProfileParam param, final TIMCallBack callBack) {
        TIMManager.post(new Runnable() {
            @Override
            public void run() {
                callBack.onError(TIMManager.ERR_NO_SERVICE, TIMManager.DESC_NO_SERVICE);
            }
        });
    }

    public static class ModifyUserProfileParam {
        private String nickname;
        private String faceUrl;

        public ModifyUserProfileParam setNickname(String nickname) {
            this.nickname = nickname;
            return this;
        }

        public ModifyUserProfileParam setFaceUrl(String faceUrl) {
            this.faceUrl = faceUrl;
            return this;
        }
    }
}
