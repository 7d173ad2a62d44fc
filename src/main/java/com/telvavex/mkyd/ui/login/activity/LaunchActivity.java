/*
 * Acts as the splash entry point: before the base setup runs, it configures the deep-link SDK,
 * starts the IM SDK and logs in with the stored user id and signature. Whichever way that login
 * ends, the presenter's startStatus is invoked. The LaunchView callback checkStartStatus then
 * either hands an incoming URI to the deep-link router or calls navigateNext. navigateNext opens
 * LoginActivity on a first start, or races a startup-ad request against a one-second timer that
 * opens AdActivity. canShowAd and splashHandler are shared by that race, and gtBean, parsed from
 * an "appScheme" intent extra in onResume, is forwarded to whichever screen opens.
 */
package com.telvavex.mkyd.ui.login.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import cn.magicwindow.MLinkAPIFactory;
import cn.magicwindow.MWConfiguration;
import cn.magicwindow.MagicWindowSDK;

import com.dravitro.baselibrary.basemvp.BaseActivity;
import com.dravitro.baselibrary.constants.AppConstants;
import com.dravitro.baselibrary.constants.AppStatusManager;
import com.dravitro.baselibrary.constants.SPConfig;
import com.dravitro.baselibrary.net.ApiUtils;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.dravitro.baselibrary.style.Style;
import com.dravitro.baselibrary.util.AppSchemeUtil;
import com.dravitro.baselibrary.util.LogUtils;
import com.dravitro.baselibrary.util.PreferencesUtil;
import com.dravitro.baselibrary.util.SPUtils;
import com.dravitro.baselibrary.util.TextUtil;
import com.dravitro.baselibrary.util.Utils;
import com.dravitro.imsdk.business.InitBusiness;
import com.dravitro.imsdk.business.LoginBusiness;
import com.dravitro.imsdk.business.TLSService;
import com.dravitro.imsdk.business.TlsBusiness;
import com.dravitro.imsdk.even.FriendshipEvent;
import com.dravitro.imsdk.even.GroupEvent;
import com.dravitro.imsdk.even.MessageEvent;
import com.dravitro.imsdk.even.RefreshEvent;
import com.dravitro.imsdk.model.UserInfo;
import com.fm.openinstall.OpenInstall;
import com.fm.openinstall.listener.AppInstallAdapter;
import com.fm.openinstall.model.AppData;
import com.google.gson.Gson;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.application.BaseApplication;
import com.telvavex.mkyd.event.GroupTipChangeEvent;
import com.telvavex.mkyd.ui.login.presenter.LaunchPresenter;
import com.telvavex.mkyd.ui.login.view.LaunchView;
import com.telvavex.mkyd.util.UrlDispatcher;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConnListener;
import com.tencent.imsdk.TIMGroupEventListener;
import com.tencent.imsdk.TIMGroupSettings;
import com.tencent.imsdk.TIMGroupTipsElem;
import com.tencent.imsdk.TIMLogLevel;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMUserConfig;
import com.tencent.imsdk.TIMUserStatusListener;

import org.geometerplus.zlibrary.text.view.style.ThemeStyle;
import org.greenrobot.eventbus.EventBus;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.OpenInstallBean;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.bookstore.GetUiBean;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.login.QueryStartupAdvResponse;

public class LaunchActivity extends BaseActivity<LaunchPresenter> implements LaunchView,TIMCallBack{
    private boolean startupFlag;
    /**
     * Cleared by the timeout handler, so an ad response arriving after the one-second deadline
     * cannot open a second AdActivity.
     */
    private boolean canShowAd = true;
    /**
     * Bound to the main looper, so the timeout message runs on the UI thread; any message it
     * receives marks the ad as too late and opens AdActivity without ad data.
     */
    private Handler splashHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            canShowAd = false;
            openAdActivity();
        }
    };
    /**
     * Parsed from the "appScheme" extra in onResume and passed as "gt_bean" to LoginActivity and
     * AdActivity; it stays null when no such extra arrived.
     */
    private GetUiBean gtBean;
    private String pendingAppScheme;
    /**
     * Fallback recovery-ad interval: 60 * 60 * 1000 = 3,600,000 ms, one hour.
     */
    private static final int DEFAULT_RECOVERY_INTERVAL_MS = 60 * 60 * 1000;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        // These steps run before super.onCreate, so the app status, deep-link SDK and IM login are
        // set up before BaseActivity's own creation work.
        AppStatusManager.getInstance().setAppStatus(2);
        configureMagicWindow();
        initImSdk();
        UrlDispatcher.register(this,thisActivity);
        super.onCreate(savedInstanceState);
        // Added here and removed in onDestroy, so the shared activity set follows this activity's
        // lifetime.
        BaseApplication.activitySet.add(this);
        // The "empty" default marks a theme preference that was never written: a dark current
        // style is switched, otherwise "0" is stored.
        if (PreferencesUtil.getString(PreferencesUtil.PrefKey.KEY_APP_THEME, "empty").equals("empty")) {
            if (ThemeStyle.getStyle() == Style.DARK) {
                ThemeStyle.switchStyle();
            } else {
                PreferencesUtil.setString(PreferencesUtil.PrefKey.KEY_APP_THEME, "0");
            }
        }
    }

    @Override
    public boolean ignoreTheme() {
        return true;
    }
    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_launch;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        // SP_ISFIRST_INSTALL reads false when never stored, and navigateNext sets it to true, so
        // this channel check applies only until navigateNext has run once.
        boolean isfirst = SPUtils.getInstance(thisActivity).getBoolean(AppConstants.SP_ISFIRST_INSTALL,false);
        if (!isfirst) {
            String channel = Utils.getUMENGChannel(this);
            // The whole channel string is stored, not just the id part; e.g. a channel
            // "promo_u_88" contains "u_" and is saved as is, while "promo" is ignored.
            if (!TextUtils.isEmpty(channel)&&(channel.contains("uid_")||channel.contains("u_")||channel.contains("uc_"))) {
                // 渠道名中带有用户 id 时，将其记为绑定邀请人
                LogUtils.e("zjz","首次启动设置bindUserId="+channel);
                SPConfig.setUserBindInviteCodeUserId(channel);
            }
        }
    }

    private void runStartupHook() {
        onStartupHook();
    }

    private void onLaunchPrepared() {
    }

    /**
     * Starts the IM SDK with the log level saved under "loglvl" in the "data" preferences (DEBUG's
     * ordinal when unset) and initializes TLS. It then installs the user, connection and group
     * listeners and logs in with this activity as the callback, so onSuccess or onError continues
     * startup.
     */
    private void initImSdk() {
        //初始化imsdk
        InitBusiness.start(getApplicationContext(),
                getSharedPreferences("data", MODE_PRIVATE).getInt("loglvl", TIMLogLevel.DEBUG.ordinal()));


        //初始化tls
        TlsBusiness.initTlsSdk(getApplicationContext());
        // The id and signature of the last TLS user are set first, but the stored account values
        // below overwrite them before login.
        String identifier = TLSService.getInstance().getLastUserIdentifier();
        UserInfo.getInstance().setId(identifier);

        UserInfo.getInstance().setUserSig(TLSService.getInstance().getUserSig(identifier));
        //消息监听初始化
        TIMUserConfig userConfig = new TIMUserConfig();
        userConfig
                .setUserStatusListener(new TIMUserStatusListener() {
                    @Override
                    public void onForceOffline() {
                    }

                    @Override
                    public void onUserSigExpired() {
                    }
                })
                .setConnectionListener(new TIMConnListener() {
                    @Override
                    public void onConnected() {
                    }

                    @Override
                    public void onDisconnected(int code, String desc) {
                    }

                    @Override
                    public void onWifiNeedAuth(String name) {
                    }
                })
                .setGroupEventListener(new TIMGroupEventListener() {
                    @Override
                    public void onGroupTipsEvent(TIMGroupTipsElem elem) {
                        LogUtils.e("im","event"+elem.getTipsType());
                        // Only join, quit and kick tips become GroupTipChangeEvent messages on
                        // EventBus; other tip types are only logged.
                        switch (elem.getTipsType()){
                            case Join:
                                EventBus.getDefault().post(new GroupTipChangeEvent(elem.getOpUser()+": 加入了同桌"));
                                break;
                            case Quit:
                                EventBus.getDefault().post(new GroupTipChangeEvent(elem.getOpUser()+": 退出了同桌"));
                                break;
                            case Kick:
                                // Only the first entry of the user list is named, so a kick of
                                // several users at once reports just one of them.
                                String userids = elem.getUserList().get(0);
                                EventBus.getDefault().post(new GroupTipChangeEvent(elem.getOpUser()+": 把"+userids+"移出了同桌"));
                                break;
                        }
                    }
                });

        //群成员资料获取设置
        String CUSTOM_TAGS[] = {"Tag_Profile_Custom_ClubUserLevel"};//俱乐部 成员等级
        TIMGroupSettings settings =  new TIMGroupSettings();
        TIMGroupSettings.Options options = new TIMGroupSettings.Options();
        // Requests the member-info fields selected by these two flag bits, plus the custom level
        // tag below, when member profiles are fetched.
        options.setFlags(0x08|0x20);
        options.addCustomTag(CUSTOM_TAGS[0]);
        settings.setMemberInfoOptions(options);
        userConfig.setGroupSettings(settings);

        // RefreshEvent's init result is not reassigned, while each of the friendship, group and
        // message inits returns the config that the next step and setUserConfig use.
        RefreshEvent.getInstance().init(userConfig);
        userConfig = FriendshipEvent.getInstance().init(userConfig);
        userConfig = GroupEvent.getInstance().init(userConfig);
        userConfig = MessageEvent.getInstance().init(userConfig);

        // Set before loginIm below, so the listeners and group settings are in place when the
        // session starts.
        TIMManager.getInstance().setUserConfig(userConfig);

        // The IM id is the stored user id prefixed with "U"; e.g. userid "1024" logs in as
        // "U1024".
        UserInfo.getInstance().setId("U"+SPConfig.getUserInfo(this,"userid"));
        UserInfo.getInstance().setUserSig(SPConfig.getUserInfo(this,"sign"));

        // This activity is the TIMCallBack, so the result arrives in onSuccess or onError.
        LoginBusiness.loginIm(UserInfo.getInstance().getId(), UserInfo.getInstance().getUserSig(),this);

    }

    @Override
    protected LaunchPresenter createPresenter() {
        return new LaunchPresenter(this, getActivity());
    }

    /**
     * LaunchView callback; it does nothing once the activity is destroyed, so a late result opens
     * no screens.
     */
    @Override
    public void checkStartStatus(boolean isFirstStart) {
        Uri url = getIntent().getData();
        LogUtils.e("zjz", "appSchemeFromApk=" + AppSchemeUtil.getAppScheme(this));

        //统一跳转页面在这里控制
        if (!isDestroyed()) {
            // A launch URI takes priority: it goes to the deep-link router and this activity
            // finishes without showing the ad or login screens.
            if (url != null) {
                MLinkAPIFactory.createAPI(this).router(url);
                finish();
                return;
            } else {
                navigateNext(isFirstStart);
            }
        }
    }

    /**
     * Both branches first record SP_ISFIRST_INSTALL as true. When AppConstants.isFromGT is set, no
     * screen is opened here and the flag is consumed by resetting it to false.
     */
    private void navigateNext(boolean isFirstStart) {
        // First start: open LoginActivity, clear SP_ISFIRST, then finish.
        if (isFirstStart) {
            SPUtils.getInstance(thisActivity).putBoolean(AppConstants.SP_ISFIRST_INSTALL,true);
            if (!AppConstants.isFromGT) {
                    Intent intent = new Intent(thisActivity, LoginActivity.class);
                    intent.putExtra("login_from_type","测试");
                    intent.putExtra("gt_bean", gtBean);
                    thisActivity.startActivity(intent);
                    SPUtils.getInstance(context).putBoolean(AppConstants.SP_ISFIRST, false);
            } else {
                AppConstants.isFromGT = false;
            }
            finish();
        } else {
            SPUtils.getInstance(thisActivity).putBoolean(AppConstants.SP_ISFIRST_INSTALL,true);
            if (!AppConstants.isFromGT) {
                // 等待启动广告，1 秒内无结果则直接进入广告页
                loadStartupAd();
                // Timeline: a response at 400 ms removes message 0 and opens AdActivity with its
                // data. With no response by 1000 ms, the handler clears canShowAd and opens
                // AdActivity without data, and any later response is ignored.
                splashHandler.sendEmptyMessageDelayed(0, 1000);
            } else {
                AppConstants.isFromGT = false;
                finish();
            }
        }
    }

    /**
     * Only success is handled here; if no success arrives, the pending timeout still opens
     * AdActivity after one second.
     */
    private void loadStartupAd() {
        ApiUtils.queryStartupAdv(thisActivity, new DefaultObserver(thisActivity){
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                onAdResponse((QueryStartupAdvResponse)baseResponse);

            }

            public void onAdResponse(QueryStartupAdvResponse response) {
                // Removing the pending message before opening AdActivity keeps the timer from
                // opening it a second time.
                if (splashHandler != null && splashHandler.hasMessages(0)) {
                    splashHandler.removeMessages(0);
                }
                if (canShowAd) {
                    Intent intent = new Intent(LaunchActivity.this, AdActivity.class);
                    intent.putExtra("adData", response.getResult());
                    intent.putExtra("gt_bean", gtBean);
                    startActivity(intent);
                    finish();
                }
            }
        });
    }

    /**
     * Runs only while SP_ISFIRST_INSTALL is unset; onInstallFinish sets it, so once a fetch
     * finishes, later launches go straight to navigateNext.
     */
    private void  handleOpenInstall(final boolean firstInstall) {
        if ( !SPUtils.getInstance(thisActivity).getBoolean(AppConstants.SP_ISFIRST_INSTALL,false)) {
            OpenInstall.getInstall(new AppInstallAdapter() {
                @Override
                public void onInstall(AppData appData) {
                    String cid = appData.getChannel();

                    //获取渠道数据
                    String installData = appData.getData();
                    LogUtils.i("zjz","getInstall : installData = "+appData.toString()+",appData.getChannel()="+appData.getChannel());
                    // Attribution results can arrive after the activity is gone, in which case
                    // nothing is stored or opened.
                    if (!isDestroyed()) {
                        if (!TextUtils.isEmpty(cid)) {
                            SPUtils.getInstance(thisActivity).putString(AppConstants.SP_FROM_OPENINSTALL_CID,cid);
                        }
                        // Non-empty install data is parsed as JSON into OpenInstallBean, whose
                        // share fields go to LoginActivity as "mw_" extras. Both branches open
                        // LoginActivity, and only a first install also clears SP_ISFIRST; empty
                        // data falls back to navigateNext.
                        if (!TextUtils.isEmpty(installData)) {
                            Gson gson = new Gson();
                            OpenInstallBean installBean = gson.fromJson(installData,OpenInstallBean.class);
                            Intent intent;
                            if (firstInstall) {
                                intent = new Intent(thisActivity, com.telvavex.mkyd.ui.login.activity.LoginActivity.class);
                                SPUtils.getInstance(context).putBoolean(AppConstants.SP_ISFIRST, false);
                            } else {
                                intent = new Intent(thisActivity, com.telvavex.mkyd.ui.login.activity.LoginActivity.class);
                            }
                            intent.putExtra("mw_shareid", installBean.shareid);
                            intent.putExtra("mw_shareuserid", installBean.shareUserid);
                            intent.putExtra("mw_appScheme",installBean.appScheme);
                            intent.putExtra("login_from_type","loginInstall");
                            startActivity(intent);
                            finish();
                        } else {
                            navigateNext(firstInstall);
                        }
                    }
                }

                @Override
                public void onInstallFinish(AppData appData, com.fm.openinstall.model.Error error) {
                    super.onInstallFinish(appData,error);
                    SPUtils.getInstance(thisActivity).putBoolean(AppConstants.SP_ISFIRST_INSTALL,true);
                }
            });
        } else {
            navigateNext(firstInstall);
        }
    }

    /**
     * Timeout path: opens AdActivity with gtBean but without an "adData" extra.
     */
    private void openAdActivity() {
        Intent intent = new Intent(this, AdActivity.class);
        intent.putExtra("gt_bean", gtBean);
        startActivity(intent);
        finish();
    }

    private void onStartupHook() {
    }

    @Override
    public boolean isRecoveryAdOverdue() {
        return super.isRecoveryAdOverdue();
    }

    /**
     * True when more than the stored recovery interval has passed since the app went to
     * background; e.g. with the one-hour default and a background time 70 minutes ago, 4,200,000 >
     * 3,600,000 gives true. With no stored time the default is now, so the difference is 0 and the
     * result is false.
     */
    private boolean isBackgroundTooLong() {
        long current = System.currentTimeMillis();
        long into = PreferencesUtil.getLong(PreferencesUtil.PrefKey.KEY_APP_INTO_BACKGROUND_TIME, current);
        return current - into > PreferencesUtil.getInteger(PreferencesUtil.PrefKey.KEY_RECOVERY_AD_INTERVAL_TIME, DEFAULT_RECOVERY_INTERVAL_MS);
    }

    @Override
    public void onError(int code, String desc) {
        // Startup continues even when IM login fails; the null check covers a callback arriving
        // while no presenter is set.
        if(mvpPresenter!=null) {
            mvpPresenter.startStatus();
        }
        Log.e(TAG, "login error : code " + code+" "+desc);
    }

    @Override
    public void onSuccess() {
        if(mvpPresenter!=null) {
            mvpPresenter.startStatus();
        }
        Log.e(TAG, "login onSuccess : IM登陆成功 ");
    }

    @Override
    protected void onDestroy() {
        // Drops the pending timeout, so AdActivity is not started after this activity is
        // destroyed.
        splashHandler.removeCallbacksAndMessages(null);
        BaseApplication.activitySet.remove(this);
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent, read by onResume and checkStartStatus, return this new
        // intent.
        setIntent(intent);
        Uri data = intent.getData();
        if (data != null) {
            MLinkAPIFactory.createAPI(this).router(data);
        } else if (AppStatusManager.getInstance().getAppStatus() == -1) {
            mvpPresenter = createPresenter();
            mvpPresenter.startStatus();
        }
    }

    /**
     * Enables SDK logging, registers this activity's annotated routes and runs any deferred route;
     * any exception is swallowed, so launch goes on without deep links.
     */
    private void configureMagicWindow() {
        try {
            MWConfiguration config = new MWConfiguration(this);
            config.setLogEnable(true);
            MagicWindowSDK.initSDK(config);
            MLinkAPIFactory.createAPI(this).registerWithAnnotation(this);
            MLinkAPIFactory.createAPI(this).deferredRouter();
        } catch (Exception e) {
            return;
        }
    }


    @Override
    protected void onResume()
    {
        super.onResume();
        // The extra is blanked after reading, so a later onResume on the same intent finds it
        // empty and skips parsing; the stored SP_UM_APPSCHEME value is cleared as well.
        if( getIntent().hasExtra("appScheme"))
        {
            String scheme = getIntent().getStringExtra("appScheme");
            if(!TextUtil.isEmpty(scheme)) {
                SPUtils.getInstance(thisActivity).putString(AppConstants.SP_UM_APPSCHEME,"");
                Gson gson = new Gson();
                gtBean = gson.fromJson(scheme, GetUiBean.class);
            }
            getIntent().putExtra("appScheme", "");
        }

    }
}
