/*
 * Launch screen that sets up deep links and push, then picks the next screen. onCreate sets up the
 * MagicWindow SDK and UrlDispatcher before the base class runs. initUI then starts HMS push on
 * device type 1 and Getui push on every other device. createPresenter calls startStatus on the
 * presenter. checkStartStatus, the LaunchView callback, then routes a deep-link URI if the intent
 * has one, or falls back to a delayed navigateAfterLaunch. The static AppConstants.isFromGT flag
 * ties onReceive to that delayed navigation: a push message sets it, and navigateAfterLaunch reads
 * it and clears it.
 */
package com.dravitro.mochareader.ui.login.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;

import cn.magicwindow.MLink;
import cn.magicwindow.MLinkAPIFactory;
import cn.magicwindow.MWConfiguration;
import cn.magicwindow.MagicWindowSDK;
import cn.magicwindow.mlink.YYBCallback;

import com.dravitro.baselibrary.basemvp.BaseActivity;
import com.dravitro.baselibrary.constants.AppConstants;
import com.dravitro.baselibrary.constants.SPConfig;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.dravitro.baselibrary.util.AndroidUtils;
import com.dravitro.baselibrary.util.LogUtils;
import com.dravitro.mochareader.R;
import com.dravitro.mochareader.getui.GetuiIntentService;
import com.dravitro.mochareader.getui.MokePushService;
import com.dravitro.mochareader.net.ApiUtils;
import com.dravitro.mochareader.net.ReportDeviceNoUtils;
import com.dravitro.mochareader.ui.login.presenter.LaunchPresenter;
import com.dravitro.mochareader.ui.login.view.LaunchView;
import com.dravitro.mochareader.util.UrlDispatcher;
import com.dravitro.push.receiver.HuaweiPushRevicer;
import com.google.gson.Gson;
import com.huawei.android.hms.agent.HMSAgent;
import com.huawei.android.hms.agent.common.handler.ConnectHandler;
import com.huawei.android.hms.agent.push.handler.GetTokenHandler;
import com.igexin.sdk.PushManager;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.bookstore.GetUiBean;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.login.QueryStartupAdvResponse;
import singapore.alpha.wzb.tlibrary.net.net.ServiceApi;
import singapore.alpha.wzb.tlibrary.utils.FileUtil;

public class LaunchActivity extends BaseActivity<LaunchPresenter> implements LaunchView, HuaweiPushRevicer.IPushCallback {
    /**
     * Passed as the service class on the first Getui PushManager initialize call.
     */
    private Class pushServiceClass = MokePushService.class;
    /**
     * Set only in onReceive, from an update-token broadcast.
     */
    private String deviceToken;

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        //初始化魔窗SDK
        configureMagicWindow();
        // Both steps run before super.onCreate, so the SDK and dispatcher are ready before the
        // base class does its own creation work.
        UrlDispatcher.register(this, thisActivity);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that later getIntent() calls, such as the one in
        // checkStartStatus, see this intent's data instead of the first launch intent.
        setIntent(intent);
        Uri uri = intent.getData();
        LogUtils.e("appdev", "onNewIntent launch mLink = " + uri);
        // A URI is routed through the MLink API; without one, MLink's YYB check runs instead.
        if (uri != null) {
            MLinkAPIFactory.createAPI(this).router(uri);
        } else {
            MLink.getInstance(this).checkYYB();
        }
    }

    /**
     * 配置魔窗SDK.
     */
    private void configureMagicWindow() {
        MWConfiguration config = new MWConfiguration(this);
        config.setLogEnable(true);//设置log开关
        MagicWindowSDK.initSDK(config);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_launch;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        LogUtils.i("appdev", "jinrushijian:" + System.currentTimeMillis());
        //华为/个推推送初始化
        AndroidUtils.getDeviceBrand();
        // Device type 1 uses HMS push and every other device uses Getui, so only one push stack is
        // started per launch.
        if (AndroidUtils.isMobileType(1)) { //华为推送
            initHuaweiPush();
        } else if (!AndroidUtils.isMobileType(1)) {
            initGetuiPush();
        }
    }

    private void initHuaweiPush(){
        //注册广播回调
        registerHuaweiPushCallback();
        //建立与HMS核心服务的连接
        HMSAgent.connect(this, new ConnectHandler() {
            @Override
            public void onConnect(int rst) {
                //连接完成后获取token
                LogUtils.i("pushdev", "HMS connect end:" + rst);
                // The token itself is not returned here; onReceive handles it under the
                // "action.updateToken" action.
                getToken();
            }
        });
    }

    private void initGetuiPush(){
        // SDK初始化，第三方程序启动时，都要进行SDK初始化工作
        PushManager.getInstance().initialize(this.getApplicationContext(), pushServiceClass);
        // SDK初始化，第三方程序启动时，都要进行SDK初始化工作
        PushManager.getInstance().initialize(this.getApplicationContext(), GetuiIntentService.class);
        // 注册IntentService接收推送数据
        PushManager.getInstance().registerPushIntentService(this.getApplicationContext(), GetuiIntentService.class);
    }

    @Override
    protected LaunchPresenter createPresenter() {
        LaunchPresenter launchPresenter = new LaunchPresenter(this, getActivity());
        // The start-status request starts while the presenter is still being built, before the
        // base class receives it.
        launchPresenter.startStatus();
        return launchPresenter;
    }


    @Override
    public void checkStartStatus(final boolean isMainExist) {
        Uri mLinkUri = getIntent().getData();
        LogUtils.e("appdev", "launch mLink = " + mLinkUri);
        // A deep link is routed straight away and the launch screen finishes, so no delayed
        // navigation is scheduled.
        if (mLinkUri != null) {
            MLink.getInstance(this).router(mLinkUri);
            finish();
        } else {
            //检查应用宝跳转，失败时按启动状态跳转
            MLink.getInstance(this).checkYYB(this, new YYBCallback() {
                @Override
                public void onFailed(Context context) {
                    LogUtils.e("appdev", "checkYYB onFailed");
                    navigateAfterLaunch(isMainExist);
                }
            });
        }
    }

    /**
     * 根据启动类型判断接下来启动的页面
     */
    private void navigateAfterLaunch(final boolean isMainExist) {
        // When isMainExist is true, the screen waits 800 ms and opens SplashActivity. When it is
        // false, it waits 200 ms and then checks the login state.
        if (isMainExist) {
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    // isFromGT true means onReceive has already started LoginActivity from a push.
                    // The flag is cleared so the next launch navigates normally, and this screen
                    // just finishes.
                    if (!AppConstants.isFromGT) {
                        jumpToActivity(SplashActivity.class);
                    } else {
                        AppConstants.isFromGT = false;
                    }
                    finish();
                }
            }, 800);
        } else {
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!AppConstants.isFromGT) {
                        // A logged-in user goes on to the startup-ad request. Anyone else goes to
                        // LoginActivity with isMainExist false and fromType "lauch".
                        boolean isLogin = SPConfig.getIsLogin(thisActivity);
                        if (isLogin) {//已登陆
                            loadStartupAd();
                        } else {
                            LoginActivity.startActivity(thisActivity, false, "lauch");
                            finish();
                        }
                    } else {
                        AppConstants.isFromGT = false;
                        finish();
                    }
                }
            }, 200);
        }
    }

    /**
     * 加载启动广告
     */
    private void loadStartupAd() {
        // Success and failure both end in AdActivity. Success first saves the response through
        // SPConfig.saveAdData, and failure first runs DefaultObserver's own onFail handling.
        ApiUtils.queryStartupAdv(thisActivity, new DefaultObserver(thisActivity) {
            @Override
            public void onFail(BaseResponse responseObject) {
                QueryStartupAdvResponse response = (QueryStartupAdvResponse) responseObject;
                jumpOnFail(response);
            }

            @Override
            public void onSuccess(BaseResponse responseObject) {
                QueryStartupAdvResponse response = (QueryStartupAdvResponse) responseObject;
                saveAdAndJump(response);
            }

            public void saveAdAndJump(QueryStartupAdvResponse response) {
                SPConfig.saveAdData(LaunchActivity.this.thisActivity, response);
                LaunchActivity.this.jumpToActivity(AdActivity.class);
                LaunchActivity.this.finish();
            }

            public void jumpOnFail(QueryStartupAdvResponse response) {
                super.onFail(response);
                LaunchActivity.this.jumpToActivity(AdActivity.class);
                LaunchActivity.this.finish();
            }
        });
    }

    /**
     * 下载广告图
     */
    public void downloadImage(String picUrl) {
        // Builds its own Retrofit client instead of using ApiUtils. The body is written to
        // adPic.jpg and decoded from FileUtil.pathPath; if the write reports false, bitmap stays
        // null.
        ServiceApi serviceApi = new Retrofit.Builder()
                .baseUrl("http://gate.example:1100/")
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build().create(ServiceApi.class);
        serviceApi.downloadPicFromNet(picUrl)
                .subscribeOn(Schedulers.io())
                .map(new Function<ResponseBody, Bitmap>() {
                    @Override
                    public Bitmap apply(@io.reactivex.annotations.NonNull ResponseBody responseBody) throws Exception {
                        Bitmap bitmap = null;
                        boolean hasPic = FileUtil.writeResponseBodyToDisk(responseBody, "adPic.jpg");
                        if (hasPic) {
                            bitmap = BitmapFactory.decodeFile(FileUtil.pathPath + "adPic.jpg");
                        }
                        return bitmap;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Bitmap>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Bitmap value) {
                        //广告图下载完跳转到广告页
                        jumpAfterAdLoad(value);
                    }

                    /**
                     * 广告图下载完跳转
                     */
                    public void jumpAfterAdLoad(Bitmap value) {
                        // The downloaded bitmap is not used; the screen simply moves to AdActivity
                        // and finishes.
                        jumpToActivity(AdActivity.class);
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 华为推送
     * get token.
     */
    protected void getToken() {
        LogUtils.i("get token: begin");
        HMSAgent.Push.getToken(new GetTokenHandler() {
            @Override
            public void onResult(int rtnCode) {
                LogUtils.i("get token: end code=" + rtnCode);
            }
        });
    }


    /**
     * 接收推送广播：更新token或处理通知消息
     *
     * @param intent 消息intent。
     */
    @Override
    public void onReceive(Intent intent) {
        // A null intent is ignored.
        if (null == intent) {
            return;
        }
        String action = intent.getAction();
        Bundle bundle = intent.getExtras();

        // The token is stored as the device number, with the last two arguments null, and then
        // reported to the server. A push message is acted on only when its "pushMsg" extra is
        // present.
        if (bundle != null && "action.updateToken".equals(action)) {
            deviceToken = bundle.getString("action.updateToken");
            SPConfig.setDeviceNo(thisActivity, deviceToken, null, null);
            ReportDeviceNoUtils.reportDeviceNo(thisActivity);
            LogUtils.i("tuisong", "token:" + deviceToken);
        } else if (bundle != null && "action.updateUI".equals(action)) {
            String log = bundle.getString("pushMsg");
            LogUtils.i("tuisong", "log:" + log);
            if (log != null) {
                launchLoginFromPush(context, log);
            }
        }
    }

    private void launchLoginFromPush(Context context, String log) {
        // The flag is set before LoginActivity starts, so a pending navigateAfterLaunch runnable
        // clears it and finishes instead of opening a second screen.
        AppConstants.isFromGT = true;
        Gson gson = new Gson();
        // The JSON is parsed into a GetUiBean and passed as "gt_bean", which LoginActivity reads
        // with getParcelableExtra.
        GetUiBean getuiBean = gson.fromJson(log, GetUiBean.class);
        LogUtils.i("appdev", log.toString() + " service_jinrushijian  xiaomi:" + System.currentTimeMillis()
                + "  " + getuiBean.toString());
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("gt_bean", getuiBean);
        intent.putExtra("login_from_type", "getuiservice");
        // FLAG_ACTIVITY_NEW_TASK allows the start from a Context that may not be an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 注册推送回调，用于接收token及通知消息。
     */
    private void registerHuaweiPushCallback() {
        // Registers this activity as the receiver's callback; that registration is how onReceive
        // gets token and message broadcasts.
        HuaweiPushRevicer.registerPushCallback(this);
    }
}
