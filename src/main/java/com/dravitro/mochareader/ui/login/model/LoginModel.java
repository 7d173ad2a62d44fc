/*
 * Runs third-party sign-in requests for WeChat, QQ and Weibo through ApiUtils and reports each
 * outcome to one registered callback. Each login method builds a DefaultObserver for its request.
 * On success, that observer saves the returned user info and new-user flag via SPConfig, then
 * calls success with a platform number (1, 2 or 3). On failure, it runs the base failure handling,
 * then calls fail with the same number and a null message. The callback field is read only when a
 * response arrives, so setCallBack also affects a request already in flight.
 */
package com.dravitro.mochareader.ui.login.model;

import com.dravitro.baselibrary.constants.SPConfig;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.dravitro.baselibrary.util.Utils;
import com.dravitro.mochareader.net.ApiUtils;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.PhoneCodeLoginResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.UserInfoEntity;

public class LoginModel {
    private final RxAppCompatActivity activity;
    /**
     * Single listener shared by all three login flows; each setCallBack call replaces it, and it
     * is null-checked before every use, so a response that arrives with no listener still updates
     * preferences.
     */
    private loginResultCallBack callBack;
    /**
     * Saved user id read once at construction and sent with the WeChat login request; it is not
     * re-read afterward.
     */
    private String userId;

    /**
     * The type argument is 1 for WeChat, 2 for QQ and 3 for Weibo, matching the login method that
     * made the request.
     */
    public interface loginResultCallBack {
        void success(int type);

        void fail(int type, String msg);
    }

    public LoginModel(RxAppCompatActivity activity) {
        this.activity = activity;
        userId = SPConfig.getUserInfo(activity, "userid");
    }

    public void setCallBack(loginResultCallBack callBack) {
        this.callBack = callBack;
    }


    /**
     * Always returns false; LoginPresenter.checkSexStatus forwards this value unchanged.
     */
    public boolean judgeSexToService() {
        return false;
    }


    /**
     * Sends the WeChat authorization code with the stored user id; both response paths cast to
     * PhoneCodeLoginResponse, so the observer expects that type for success and failure alike.
     */
    public void wechatLogin(String code) {
        ApiUtils.wxLogin(activity, code, userId, new DefaultObserver(activity) {
            @Override
            public void onFail(BaseResponse baseResponse) {
                PhoneCodeLoginResponse response = (PhoneCodeLoginResponse) baseResponse;
                handleLoginFailure(response);
            }

            @Override
            public void onSuccess(BaseResponse baseResponse) {
                PhoneCodeLoginResponse response = (PhoneCodeLoginResponse) baseResponse;
                handleLoginSuccess(response);
            }

            // Saves the new-user flag first and then the user info, then notifies with type 1;
            // preferences are written even when no callback is set.
            public void handleLoginSuccess(PhoneCodeLoginResponse response) {
                UserInfoEntity userInfoEntity = response.getUserInfo();
                SPConfig.setIsNew(activity, response.isIsNew());
                SPConfig.saveUserInfo(activity, userInfoEntity);
                if (callBack != null) callBack.success(1);
            }

            public void handleLoginFailure(PhoneCodeLoginResponse response) {
                // Lets DefaultObserver run its own failure handling before the callback; the
                // server message is not forwarded, so fail always receives null.
                super.onFail(response);
                if (callBack != null) callBack.fail(1, null);
            }
        });
    }


    public void qqLogin(String accessToken, String openId, String nickName, String icon, String sex) {

        // Only the nickname goes through Utils.encodeString; the token, open id, icon and sex are
        // sent as given. Otherwise the flow mirrors wechatLogin but reports type 2.
        ApiUtils.qqLogin(activity, accessToken, openId, Utils.encodeString(nickName), icon, sex, new DefaultObserver(activity) {
            @Override
            public void onFail(BaseResponse baseResponse) {
                PhoneCodeLoginResponse response = (PhoneCodeLoginResponse) baseResponse;
                handleLoginFailure(response);
            }

            @Override
            public void onSuccess(BaseResponse baseResponse) {
                PhoneCodeLoginResponse response = (PhoneCodeLoginResponse) baseResponse;
                handleLoginSuccess(response);
            }

            public void handleLoginSuccess(PhoneCodeLoginResponse response) {
                UserInfoEntity userInfoEntity = response.getUserInfo();
                SPConfig.setIsNew(activity, response.isIsNew());
                SPConfig.saveUserInfo(activity, userInfoEntity);
                if (callBack != null) callBack.success(2);
            }

            public void handleLoginFailure(PhoneCodeLoginResponse response) {
                super.onFail(response);

                if (callBack != null) callBack.fail(2, null);
            }
        });
    }


    public void weiboLogin(String accessToken, String uid, String nickName, String icon, String sex) {

        // Same flow as qqLogin but reports type 3, with the Weibo uid sent in the position where
        // QQ sends the open id.
        ApiUtils.weiboLogin(activity, accessToken, uid, Utils.encodeString(nickName), icon, sex, new DefaultObserver(activity) {
            @Override
            public void onFail(BaseResponse baseResponse) {
                PhoneCodeLoginResponse response = (PhoneCodeLoginResponse) baseResponse;
                handleLoginFailure(response);
            }

            @Override
            public void onSuccess(BaseResponse baseResponse) {
                PhoneCodeLoginResponse response = (PhoneCodeLoginResponse) baseResponse;
                handleLoginSuccess(response);
            }

            public void handleLoginSuccess(PhoneCodeLoginResponse response) {
                UserInfoEntity userInfoEntity = response.getUserInfo();
                SPConfig.setIsNew(activity, response.isIsNew());
                SPConfig.saveUserInfo(activity, userInfoEntity);
                if (callBack != null) callBack.success(3);
            }

            public void handleLoginFailure(PhoneCodeLoginResponse response) {
                super.onFail(response);
                if (callBack != null) callBack.fail(3, null);
            }
        });
    }
}
