/*
 * Builds one profile-change request holding the nickname and avatar url, hands it to the SDK's
 * friendship manager, and relays the SDK's single answer to the callback held since construction.
 * That relay is skipped whenever the held callback is null.
 */
package com.dravitro.imsdk.presenter;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMFriendshipManager;

/**
 * Changes the signed-in user's IM profile. The result goes to the callback given at construction,
 * which may be null.
 */
public class FriendshipManagerPresenter {
    private final TIMCallBack callBack;

    public FriendshipManagerPresenter(TIMCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Sends nickname and avatar url to the IM profile. sex is not part of the SDK's profile
     * parameters here and is not sent.
     */
    public void setMyUserProfileParam(String nickName, String faceUrl, String sex) {
        TIMFriendshipManager.ModifyUserProfileParam param = new TIMFriendshipManager.ModifyUserProfileParam();
        // setNickname returns the same param object, so setFaceUrl chains onto it and both fields
        // go out in one request.
        param.setNickname(nickName).setFaceUrl(faceUrl);
        // The anonymous callback wraps the held one so that a null callBack is never called; the
        // SDK's error code and description are passed through unchanged.
        TIMFriendshipManager.getInstance().modifyProfile(param, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                if (callBack != null) {
                    callBack.onError(code, desc);
                }
            }

            @Override
            public void onSuccess() {
                if (callBack != null) {
                    callBack.onSuccess();
                }
            }
        });
    }
}
