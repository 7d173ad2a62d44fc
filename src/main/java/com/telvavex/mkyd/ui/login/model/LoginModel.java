/*
 * Sends the WeChat, QQ and Weibo login requests through ApiUtils and reports each outcome to one
 * registered callback, tagged 1, 2 or 3 for the channel. The user id is read from stored user info
 * once, when the model is built, and only the WeChat request sends it. Each observer reads the
 * callBack field when the response arrives, not when the request starts, so a callback set after a
 * login call still receives that call's result. On failure the base observer's own onFail handling
 * runs first, then the callback gets a null message.
 */
package com.telvavex.mkyd.ui.login.model;

import com.dravitro.baselibrary.constants.SPConfig;
import com.dravitro.baselibrary.net.ApiUtils;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.dravitro.baselibrary.util.Utils;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.PhoneCodeLoginResponse;

public class LoginModel {
    /**
     * userId is captured here only, so later changes to the stored "userid" are not seen by this
     * instance.
     */
    public LoginModel(RxAppCompatActivity activity) {
        this.activity = activity;
        userId = SPConfig.getUserInfo(activity, "userid");
    }

    /**
     * Always returns false, whatever the stored state.
     */
    public boolean judgeSexToService(){
    return false;
    }

    private RxAppCompatActivity activity;
    /**
     * May stay null; every notify method checks for null, and a response that arrives with no
     * callback set is dropped.
     */
    private loginResultCallBack callBack;
    private String userId;

    public void setCallBack(loginResultCallBack callBack) {
        this.callBack = callBack;
    }

    public void wechatLogin(String code) {
        // The code is passed as given, with no encodeString step, unlike the QQ fields.
        ApiUtils.wxLogin(activity, code, userId, new DefaultObserver(activity) {
            @Override
            public void onSuccess(BaseResponse bean) {
                // The cast assumes the server response is a PhoneCodeLoginResponse; any other
                // subtype throws ClassCastException here.
                notifySuccess((PhoneCodeLoginResponse) bean);
            }

            @Override
            public void onFail(BaseResponse bean) {
                notifyFailure((PhoneCodeLoginResponse) bean);
            }

            public void notifySuccess(PhoneCodeLoginResponse loginResponse) {
                if(callBack != null)
                    callBack.success(1, loginResponse);
            }

            public void notifyFailure(PhoneCodeLoginResponse loginResponse) {
                // The base failure handling runs before the callback, which gets only the type and
                // a null message, so the server's text cannot reach the caller through this path.
                super.onFail(loginResponse);
                if(callBack != null)
                    callBack.fail(1, null);
            }
        });
    }

    /**
     * qq快速登录
     *
     * @param openId
     * @param sex
     * @param weChatId
     * @param nickName
     * @param headPic
     */
    public void qqLogin(String openId, String sex, String weChatId, String nickName, String headPic) {
        // openId, weChatId and nickName go through Utils.encodeString, while sex and headPic are
        // sent unchanged.
        ApiUtils.qqLogin(activity, Utils.encodeString(openId), sex, Utils.encodeString(weChatId), Utils.encodeString(nickName), headPic,
                new DefaultObserver(activity) {
                    @Override
                    public void onSuccess(BaseResponse bean) {
                        notifySuccess((PhoneCodeLoginResponse) bean);
                    }

                    @Override
                    public void onFail(BaseResponse bean) {
                        notifyFailure((PhoneCodeLoginResponse) bean);
                    }

                    public void notifySuccess(PhoneCodeLoginResponse loginResponse) {
                        if(callBack != null)
                            callBack.success(2, loginResponse);
                    }

                    public void notifyFailure(PhoneCodeLoginResponse loginResponse) {
                        super.onFail(loginResponse);
                        if(callBack != null)
                            callBack.fail(2, null);
                    }
                });
    }

    /**
     * 微博快速登录
     *
     * @param loginId
     * @param sex     性别
     * @param weChatId
     * @param headPic
     * @param accessToken
     */
    public void weiboLogin(String loginId, String sex, String weChatId, String headPic, String accessToken){
        // Only weChatId is encoded; loginId, sex, headPic and accessToken are sent as given.
        ApiUtils.weiboLogin(activity, loginId, sex, Utils.encodeString(weChatId), headPic, accessToken,
                new DefaultObserver(activity){
                    @Override
                    public void onSuccess(BaseResponse bean) {
                        notifySuccess((PhoneCodeLoginResponse) bean);
                    }

                    @Override
                    public void onFail(BaseResponse bean) {
                        notifyFailure((PhoneCodeLoginResponse) bean);
                    }

                    public void notifySuccess(PhoneCodeLoginResponse loginResponse) {
                        if(callBack != null)
                            callBack.success(3,loginResponse);
                    }

                    public void notifyFailure(PhoneCodeLoginResponse loginResponse) {
                        super.onFail(loginResponse);
                        if(callBack != null)
                            callBack.fail(3, null);
                    }
                });
    }
    /**
     * The type argument is 1 for WeChat, 2 for QQ and 3 for Weibo, matching the constants used in
     * the three login methods.
     */
    public interface loginResultCallBack {
        void success(int type, PhoneCodeLoginResponse loginResponse);

        void fail(int type, String msg);
    }
}
