/*
 * Login screen that offers WeChat, QQ, Weibo, phone and guest entry. initUI sizes the header and
 * gathers the MagicWindow share extras into an MWIntentBean and the push payload into a GetUiBean;
 * both are forwarded to whichever screen comes next. A user who is already logged in and did not
 * come from an existing main screen gets a background session login and goes straight to
 * MainActivity. Otherwise initUI asks for storage permission and sets up EventBus and the WeChat
 * API. Every third-party login ends in presenter.authorizationLogin with type 1 (WeChat), 2 (QQ)
 * or 3 (Weibo). The LoginView callback loginResult then chooses the next screen from the saved
 * profile fields.
 */
package com.dravitro.mochareader.ui.login.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.magicwindow.mlink.annotation.MLinkRouter;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravitro.baselibrary.basemvp.BaseActivity;
import com.dravitro.baselibrary.basemvp.WebViewActivity;
import com.dravitro.baselibrary.constants.AppConstants;
import com.dravitro.baselibrary.constants.SPConfig;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.dravitro.baselibrary.util.GlideImageLoader;
import com.dravitro.baselibrary.util.LogUtils;
import com.dravitro.baselibrary.util.ScreenUtils;
import com.dravitro.baselibrary.util.ToastUtils;
import com.dravitro.baselibrary.util.UMEventUtils;
import com.dravitro.baselibrary.util.permission.PermissionHelper;
import com.dravitro.mochareader.R;
import com.dravitro.mochareader.application.BaseApplication;
import com.dravitro.mochareader.event.ChangeUserEvent;
import com.dravitro.mochareader.event.LoginThirdEvent;
import com.dravitro.mochareader.net.ApiUtils;
import com.dravitro.mochareader.net.ReportDeviceNoUtils;
import com.dravitro.mochareader.ui.login.presenter.LoginPresenter;
import com.dravitro.mochareader.ui.login.view.LoginView;
import com.luck.picture.lib.tools.DoubleUtils;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import org.fbreader.util.MKYDEventUtilsBySensor;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.MWIntentBean;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.SessionLoginResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.UserInfoEntity;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.bookstore.GetUiBean;

/**
 * 用户授权、登录、注册页面
 */

@MLinkRouter(keys = {"share"})
@Route(path = "/app/activity/login")
public class LoginActivity extends BaseActivity<LoginPresenter> implements LoginView {

    @BindView(R.id.iv_bg)
    ImageView mIvBg;

    @BindView(R.id.tv_tourist)
    TextView tv_tourist;

    // Filled from the "mw_shareid", "mw_ext1" and "mw_shareuserid" extras in initUI. That
    // assignment replaces the "" default with whatever getStringExtra returns.
    private String shareId = "";
    private String shareExt1 = "";
    private String shareUserId = "";
    private GetUiBean getUiBean;
    private IWXAPI wxApi;
    private LoginPresenter presenter;
    // Read from the "isMainExist" extra. When it is true, the guest button and a completed login
    // finish this screen instead of starting MainActivity; a completed login also posts
    // ChangeUserEvent first.
    private boolean isMainExist;
    private MWIntentBean mwIntentBean;

    // Puts the two extras that initUI reads back as "isMainExist" and "login_from_type".
    public static void startActivity(Context context, boolean isMainExist, String fromType) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("isMainExist", isMainExist);
        intent.putExtra("login_from_type", fromType);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Added to the shared activity set; onDestroy removes it.
        BaseApplication.activitySet.add(this);
    }

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_login;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        int screenWidth = ScreenUtils.getScreenWidth();
        // The header keeps a 360:298 ratio to the screen width; for example, 1080 px wide gives
        // 298*1080/360 = 894 px high.
        int height = 298 * screenWidth / 360;
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(screenWidth, height);
        // The status-bar height is used as the top margin here and on the guest text below.
        layoutParams.setMargins(0, getStatusBarHeight(), 0, 0);
        mIvBg.setLayoutParams(layoutParams);
        GlideImageLoader.loadLocalImage(R.drawable.iv_login_bg, mIvBg);
        RelativeLayout.LayoutParams tvTourLayoutParams = (RelativeLayout.LayoutParams) tv_tourist.getLayoutParams();
        tvTourLayoutParams.setMargins(0, getStatusBarHeight(), 0, 0);
        initSystemBar();
        shareId = getIntent().getStringExtra("mw_shareid");
        shareExt1 = getIntent().getStringExtra("mw_ext1");
        shareUserId = getIntent().getStringExtra("mw_shareuserid");
        mwIntentBean = new MWIntentBean();
        mwIntentBean.setMwShareId(shareId);
        mwIntentBean.setMwShareUserId(shareUserId);
        mwIntentBean.setMwExt1(shareExt1);
        getUiBean = getIntent().getParcelableExtra("gt_bean");

        isMainExist = getIntent().getBooleanExtra("isMainExist", false);
        LogUtils.i("appdev", "isMainExist=" + isMainExist);
        LogUtils.i("appdev", "fromType=" + getIntent().getStringExtra("login_from_type"));
        boolean isLogin = SPConfig.getIsLogin(context);
        // MainActivity opens without waiting for the session login; the callbacks only update
        // SPConfig, or fall back to DefaultObserver's failure handling.
        if (!isMainExist && isLogin) {
            //session登录
            ApiUtils.sessionlogin(thisActivity, new DefaultObserver(thisActivity) {
                @Override
                public void onFail(BaseResponse responseObject) {
                    SessionLoginResponse response = (SessionLoginResponse) responseObject;
                    handleSessionFail(response);
                }

                @Override
                public void onSuccess(BaseResponse responseObject) {
                    SessionLoginResponse response = (SessionLoginResponse) responseObject;
                    saveSessionInfo(response);
                }

                /**
                 * 保存session登录数据
                 */
                public void saveSessionInfo(SessionLoginResponse response) {
                    UserInfoEntity entity = response.getUserInfo();
                    SPConfig.saveUserInfo(LoginActivity.this.context, entity);
                    // On success the returned user info is stored and the login flag is set again.
                    SPConfig.setIsLogin(LoginActivity.this.context, true);
                }

                /**
                 * 处理session登录失败逻辑
                 */
                public void handleSessionFail(SessionLoginResponse response) {
                    super.onFail(response);
                }
            });
            MainActivity.startActivity(thisActivity, 1, mwIntentBean, getUiBean);
            finish();
        } else {
            // EventBus registration lets onMainEventBus receive the WeChat result. wxApi is
            // created only on this branch, and loginWechat relies on it.
            requestStoragePermission();
            EventBus.getDefault().register(this);
            wxApi = WXAPIFactory.createWXAPI(thisActivity, AppConstants.WeiXinAppId);
            wxApi.registerApp(AppConstants.WeiXinAppId);
        }
    }

    @Override
    protected LoginPresenter createPresenter() {
        presenter = new LoginPresenter(this, thisActivity);
        return presenter;
    }


    /**
     * 申请储存权限
     */
    private void requestStoragePermission() {
        PermissionHelper.requestStorage(new PermissionHelper.OnPermissionGrantedListener() {
            @Override
            public void onPermissionGranted() {
            }
        });
    }

    /**
     * 登录相关点击事件
     */
    @OnClick({R.id.iv_qq, R.id.iv_phone, R.id.iv_weibo, R.id.tv_protocol,
            R.id.iv_wechat, R.id.tv_tourist})
    public void onLoginClick(View view) {
        switch (view.getId()) {
            case R.id.iv_wechat:
                // The WeChat, QQ and Weibo buttons ignore fast repeated taps; the phone, protocol
                // and guest actions have no such guard.
                if (!DoubleUtils.isFastDoubleClick()) {
                    loginWechat();
                }
                break;
            case R.id.iv_qq:
                if (!DoubleUtils.isFastDoubleClick()) {
                    UMEventUtils.loginQQ();
                    authorizeThirdParty(SHARE_MEDIA.QQ);
                }
                break;
            case R.id.iv_weibo:
                if (!DoubleUtils.isFastDoubleClick()) {
                    UMEventUtils.loginWeibo();
                    authorizeThirdParty(SHARE_MEDIA.SINA);
                }
                break;
            case R.id.iv_phone:
                PhoneLoginActivity.startActivity(getActivity(), isMainExist, mwIntentBean, getUiBean);
                break;
            case R.id.tv_protocol:
                WebViewActivity.startActivity(thisActivity, "用户协议", "http://h5.example/app/aboutUs/userProtocol/");
                break;
            case R.id.tv_tourist:
                // Without a main screen, a guest starts PersonInfoActivity with the first flag
                // true, where loginResult passes false. With a main screen, this screen just
                // closes.
                if (!isMainExist) {
                    PersonInfoActivity.startActivity(getActivity(), true, isMainExist, mwIntentBean, getUiBean);
                } else {
                    finish();
                }
                break;
            default:
                break;
        }
    }



    /**
     * 接收第三方登录事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventBus(LoginThirdEvent loginThirdEvent) {
        // Only "weixin" events do anything. A "success" message sends the event's token as a
        // type-1 login with empty extra fields, and any other message shows the cancel toast. QQ
        // and Weibo results come through the UMAuthListener in authorizeThirdParty instead.
        switch (loginThirdEvent.getType()) {
            case "weixin":
                if (loginThirdEvent.getMsg().equals("success")) {
                    presenter.authorizationLogin(1, loginThirdEvent.getToken(),
                            "", "", "", "");
                } else {
                    ToastUtils.showShort("用户取消登录");
                }
                break;
            case "qq":

                break;
            case "weibo":

                break;
            default:
                break;
        }
    }

    /**
     * 第三方授权
     */
    private void authorizeThirdParty(final SHARE_MEDIA platform) {
        UMShareConfig config = new UMShareConfig();
        // Asks for authorization each time user info is fetched, so getPlatformInfo goes through
        // the platform's auth step.
        config.isNeedAuthOnGetUserInfo(true);
        UMShareAPI.get(thisActivity).setShareConfig(config);
        UMShareAPI.get(thisActivity).getPlatformInfo(thisActivity, platform, new UMAuthListener() {

            @Override
            public void onStart(SHARE_MEDIA share_media) {
                LogUtils.i("appdev", "onStart授权开始");
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int i, Map<String, String> data) {
                String uid = data.get("uid");
                String unionid = data.get("unionid");
                String openid = data.get("openid");
                String expiresIn = data.get("expires_in");
                String name = data.get("name");
                String sex;
                // A gender of "男" maps to "1" and every other value maps to "2".
                if (data.get("gender").equals("男")) {
                    sex = "1";
                } else {
                    sex = "2";
                }
                String iconurl = data.get("iconurl");
                LogUtils.i("appdev", "onComplete授权完成" + "openid= " + openid + ",unionid= " + unionid
                        + ",expires_in= " + expiresIn
                        + ",uid=" + uid + ",name= " + name + ",gender= " + sex + ",iconurl= " + iconurl);
                // QQ sends unionid and openid; Weibo sends uid in both places.
                if (platform.equals(SHARE_MEDIA.QQ)) {
                    presenter.authorizationLogin(2, unionid, openid, name, iconurl, sex);
                } else if (platform.equals(SHARE_MEDIA.SINA)) {
                    presenter.authorizationLogin(3, uid, uid, name, iconurl, sex);
                }
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                ToastUtils.showShort("失败：" + throwable.getMessage());
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                ToastUtils.showShort("用户取消登录");
            }
        });
    }

    /**
     * 微信登录
     */
    private void loginWechat() {
        UMEventUtils.loginWechat();
        if (!wxApi.isWXAppInstalled()) {
            ToastUtils.showShort("没有安装微信");
        } else {
            final SendAuth.Req req = new SendAuth.Req();
            // The request asks for the snsapi_userinfo scope. The result is not returned here;
            // onMainEventBus handles it as a "weixin" LoginThirdEvent.
            req.scope = "snsapi_userinfo";
            req.state = "wechat_sdk_demo_test";
            wxApi.sendReq(req);
        }
    }

    @Override
    public void loginResult(int type, boolean sucess) {
        // After a successful login, the user id is sent to Bugly for crash reports. Types 1 to 3
        // then report the device number, track the login event and set the login flag.
        if (sucess) {
            //登录成功保存用户id到Bugly
            CrashReport.setUserId(SPConfig.getUserInfo(context, "userid"));
            switch (type) {
                case 1://微信登录成功跳转
                case 2://QQ登录成功跳转
                case 3://微博登录成功
                    ReportDeviceNoUtils.reportDeviceNo(thisActivity);
                    MKYDEventUtilsBySensor.tractUserLoginEvent(SPConfig.getUserInfo(thisActivity, "userid"), "0");
                    SPConfig.setIsLogin(context, true);
                    LogUtils.i("appdev", "sex=" + SPConfig.getUserInfo(thisActivity, "sex"));
                    String ageArea = SPConfig.getUserInfo(thisActivity, "ageArea");
                    String sex = SPConfig.getUserInfo(thisActivity, "sex");
                    String tags = SPConfig.getUserInfo(thisActivity, "tags");
                    // The next screen depends on the profile. An empty ageArea opens
                    // PersonInfoActivity and finishes this screen. Empty tags open
                    // InterestChooseActivity and leave this screen open. Otherwise the user
                    // returns to the existing main screen or starts MainActivity.
                    if (TextUtils.isEmpty(ageArea)) {//跳转年龄区域页
                        PersonInfoActivity.startActivity(thisActivity,false, isMainExist, mwIntentBean, getUiBean);
                        finish();
                    } else if (TextUtils.isEmpty(tags)) {
                        InterestChooseActivity.startActivity(thisActivity, sex, ageArea);
                    } else {
                        if (isMainExist) {
                            //返回上一页
                            EventBus.getDefault().post(new ChangeUserEvent("success"));
                            finish();
                        } else {
                            MainActivity.startActivity(thisActivity, 1, mwIntentBean, getUiBean);
                            finish();
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters from EventBus and leaves the activity set, matching the setup in initUI and
        // onCreate.
        EventBus.getDefault().unregister(this);
        BaseApplication.activitySet.remove(this);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards the result to UMShareAPI so that the QQ and Weibo authorization can reach its
        // UMAuthListener.
        UMShareAPI.get(thisActivity).onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }
}
