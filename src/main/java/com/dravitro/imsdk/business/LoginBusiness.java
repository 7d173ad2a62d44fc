/*
 * Wraps the IM SDK login so that a successful account is stored by TLSService before the caller's
 * callback runs. Errors pass straight through to the caller.
 */
package com.dravitro.imsdk.business;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;

/**
 * IM login. identify is the IM id ("U" + user id) and userSig the signature the app server issued
 * for it.
 */
public class LoginBusiness {

    private LoginBusiness() {
    }

    /**
     * A successful login is remembered by TLSService, so the next start knows the last account.
     * callBack may be null.
     */
    public static void loginIm(final String identify, final String userSig, final TIMCallBack callBack) {
        TIMManager.getInstance().login(identify, userSig, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                if (callBack != null) {
                    callBack.onError(code, desc);
                }
            }

            @Override
            public void onSuccess() {
                // Saved before callBack.onSuccess, so the caller can already read the account
                // back. Nothing is stored unless initTlsSdk ran earlier.
                TLSService.getInstance().saveUser(identify, userSig);
                if (callBack != null) {
                    callBack.onSuccess();
                }
            }
        });
    }
}
