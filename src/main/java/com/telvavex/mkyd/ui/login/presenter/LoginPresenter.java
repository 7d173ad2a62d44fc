/*
 * Drives login for a LoginView: third-party login through LoginModel, device-based login, and
 * refreshing an existing session. After device or session login it signs in to the IM service with
 * the stored user id and signature, and when that succeeds it pushes nickname, avatar and sex to
 * the IM profile. The activity is held weakly, and each step re-reads it and returns quietly when
 * it is gone. Every login path that stores user info does so before the IM step, because loginIm
 * reads "userid" and "sign" back from that store. The view learns results through
 * loginResult(type, success), with 1 to 3 from LoginModel and 4 for device login.
 */
package com.telvavex.mkyd.ui.login.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.dravitro.baselibrary.basemvp.BasePresenter;
import com.dravitro.baselibrary.constants.AppConstants;
import com.dravitro.baselibrary.constants.SPConfig;
import com.dravitro.baselibrary.net.ApiUtils;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.dravitro.baselibrary.net.ReportDeviceNoUtils;
import com.dravitro.baselibrary.util.AndroidUtils;
import com.dravitro.baselibrary.util.LogUtils;
import com.dravitro.baselibrary.util.SPUtils;
import com.dravitro.baselibrary.util.TextUtil;
import com.dravitro.baselibrary.util.ToastUtils;
import com.dravitro.baselibrary.util.UMEventUtils;
import com.dravitro.imsdk.business.LoginBusiness;
import com.dravitro.imsdk.model.UserInfo;
import com.dravitro.imsdk.presenter.FriendshipManagerPresenter;
import com.telvavex.mkyd.ui.login.model.LoginModel;
import com.telvavex.mkyd.ui.login.view.LoginView;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.imsdk.TIMCallBack;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;

import java.lang.ref.WeakReference;

import org.fbreader.util.MKYDEventUtilsBySensor;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.PhoneCodeLoginResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.SessionLoginResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.UserInfoEntity;

public class LoginPresenter extends BasePresenter<LoginView> implements TIMCallBack {

    /**
     * Weak so that a pending network or IM callback does not keep a finished activity alive.
     */
    private WeakReference<RxAppCompatActivity> activityRef;

    private final LoginModel loginModel;
    private FriendshipManagerPresenter friendshipManager;

    public LoginPresenter(LoginView view, RxAppCompatActivity activity) {

        attachView(view);
        loginModel = new LoginModel(activity);
        // Used only by updateImProfile, after a successful IM login.
        friendshipManager = new FriendshipManagerPresenter(null);
        activityRef = new WeakReference<>(activity);
    }

    /**
     * The request starts before the callback is set; this works because the model reads its
     * callBack field only when the response arrives. An unknown loginType sends nothing but still
     * replaces the callback.
     */
    public void authorizationLogin(int loginType, String openId, String sex, String weChatId, String nickName, String headPic) {
        switch (loginType){
            case 1:
                loginModel.wechatLogin(openId);
                break;
            case 2:
                loginModel.qqLogin(openId,sex,weChatId,nickName,headPic);
                break;
            case 3:
                loginModel.weiboLogin(openId,sex,weChatId,nickName,headPic);
            default:
                break;
        }
        // The model holds one callback, so each call replaces the one set by the previous call.
        loginModel.setCallBack(new LoginModel.loginResultCallBack() {
            @Override
            public void success(int type,PhoneCodeLoginResponse loginResponse) {
                UMEventUtils.appLogin();
                // If the activity is gone, nothing is stored, but the view is still told the login
                // succeeded.
                if (activityRef != null && activityRef.get() != null) {
                    UserInfoEntity userInfo = loginResponse.getUserInfo();
                    SPConfig.setIsNew((Context) activityRef.get(), loginResponse.isIsNew());
                    SPConfig.saveUserInfo((Context) activityRef.get(), userInfo);
                    // The VIP fields are refreshed only when the server sends a non-empty VIP
                    // message, and that message is shown as a toast.
                    if(!TextUtils.isEmpty(loginResponse.getVipMsg())){
                        ToastUtils.showCustomVipShort(loginResponse.getVipMsg());
                        SPConfig.editUserInfo((Context) activityRef.get(), "vipFlag", String.valueOf(loginResponse.getUserInfo().getVipFlag()));
                        if(!TextUtil.isEmpty(loginResponse.getUserInfo().getVipExpireTime())){
                            SPConfig.editUserInfo((Context) activityRef.get(), "vipExpireTime", loginResponse.getUserInfo().getVipExpireTime());
                        }
                        // Reads "userid" from the user info saved a few lines above.
                        SPConfig.setVIPExpireByUserId(SPConfig.getUserInfo("userid"),false);
                    }
                }
                if(mvpView != null)
                    mvpView.loginResult(type,true);
            }

            @Override
            public void fail(int type,String msg) {
                if(mvpView!= null)
                    mvpView.loginResult(type,false);
            }
        });
    }

    /**
     * Delegates to the model, which always answers false.
     */
    public boolean checkSexStatus() {
        return loginModel.judgeSexToService();
    }

    /**
     * Only success is handled here; a failed request goes to DefaultObserver's default handling
     * and the view is not told.
     */
    public void sessionlogin() {
        if(activityRef == null || activityRef.get() == null) return;
        final RxAppCompatActivity activity = activityRef.get();
        ApiUtils.sessionlogin(activity, new DefaultObserver(activity) {
            @Override
            public void onSuccess(BaseResponse bean) {
                onSessionLoginResult((SessionLoginResponse) bean);
            }
            public void onSessionLoginResult(SessionLoginResponse sessionLoginResponse) {
                // Checked again because the activity may have finished while the request was
                // running.
                if(activityRef == null || activityRef.get() == null) return;
                final RxAppCompatActivity activity = activityRef.get();
                UMEventUtils.appLogin();


                UserInfoEntity userInfo = sessionLoginResponse.getUserInfo();

                //register alias
                PushAgent.getInstance(activity).setAlias(userInfo.getUserid(), "moka", new UTrack.ICallBack() {
                    @Override
                    public void onMessage(boolean isSuccess, String message) {
                        LogUtils.d("zjz", "sessionLogin友盟推送设置别名" + isSuccess);
                    }
                });
                // User info and the login flag are saved before loginIm, which reads "userid" and
                // "sign" from this store.
                SPConfig.saveUserInfo(activity, userInfo);
                SPConfig.setIsLogin(activity, true);
                SPConfig.setSessionLoginTime();
                loginIm();
            }

        });
    }
    /**
     * 登陆im
     */
    public void loginIm(){
        // The IM id is "U" followed by the stored user id, so user 1024 logs in as "U1024"; this
        // presenter is the TIMCallBack that receives the result.
        if(activityRef == null || activityRef.get() == null) return;
        final RxAppCompatActivity activity = activityRef.get();
        UserInfo.getInstance().setId("U" + SPConfig.getUserInfo(activity, "userid"));
        UserInfo.getInstance().setUserSig(SPConfig.getUserInfo(activity, "sign"));
        LoginBusiness.loginIm(UserInfo.getInstance().getId(), UserInfo.getInstance().getUserSig(), this);
    }

    @Override
    public void onError(int i, String s) {
        LogUtils.e(s);
    }

    @Override
    public void onSuccess() {
        LogUtils.e("im登陆成功");

        updateImProfile();
    }

    /**
     * im更新个人信息
     */
    private void updateImProfile() {
        // The IM profile takes its sex value from the stored "identifyFlag" entry.
        if(activityRef == null || activityRef.get() == null) return;
        final RxAppCompatActivity activity = activityRef.get();
        String nickName = SPConfig.getUserInfo(activity, "nickName");
        String headPic = SPConfig.getUserInfo(activity, "headPic");
        String sex = SPConfig.getUserInfo(activity, "identifyFlag");
        if (friendshipManager != null)
            friendshipManager.setMyUserProfileParam(nickName, headPic, sex);
    }

    /**
     * 使用设备号登录
     *
     * @param openId
     */
    public void yklogin(String openId) {
        // The device id is cached under SP_MAC before the request, so it is stored even if the
        // login then fails; it is sent with openId and two empty strings.
        if(activityRef == null || activityRef.get() == null) return;
        final RxAppCompatActivity activity = activityRef.get();
        String phoneID = AndroidUtils.getPhoneID(activity);
        SPUtils.getInstance(activity).putString(AppConstants.SP_MAC, phoneID);//缓存mac地址
        ApiUtils.yklogin(activity, phoneID, openId, "", "", new DefaultObserver(activity) {
            @Override
            public void onSuccess(BaseResponse bean) {
                onYkLoginResult((PhoneCodeLoginResponse) bean);
            }

            @Override
            public void onFail(BaseResponse bean) {
                onYkLoginFailure((PhoneCodeLoginResponse) bean);
            }

            public void onYkLoginResult(PhoneCodeLoginResponse loginResponse) {
                if(activityRef == null || activityRef.get() == null) return;
                final RxAppCompatActivity activity = activityRef.get();
                //安装上报
                ReportDeviceNoUtils.reportDeviceNo(activity);
                UMEventUtils.appLogin();
                // Tags crash reports with the new user id.
                CrashReport.setUserId(loginResponse.getUserInfo().getUserid());
                UserInfoEntity userInfo = loginResponse.getUserInfo();
                SPConfig.saveUserInfo(activity, userInfo);
                //记录sessionlogin调用时间
                SPConfig.setSessionLoginTime();
                // Clears the launch flag once the device login succeeds.
                AppConstants.IS_LAUNCH = false;
                MKYDEventUtilsBySensor.tractUserLoginEvent(userInfo.getUserid(),"1");
                loginIm();
                // Type 4 marks device login, apart from the 1 to 3 used by LoginModel.
                if (mvpView != null)
                    mvpView.loginResult(4, true);
            }

            public void onYkLoginFailure(PhoneCodeLoginResponse loginResponse) {
                // The base failure handling runs first, then the view is told that device login
                // failed.
                super.onFail(loginResponse);
                if(mvpView != null)
                    mvpView.loginResult(4, false);
            }
        });
    }
}
