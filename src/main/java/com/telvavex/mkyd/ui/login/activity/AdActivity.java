/*
 * Startup advertisement screen that always ends by opening LoginActivity and finishing. initUI
 * reads the ad from the intent and picks one of three paths. With no ad it skips straight to
 * login. With a picture URL it shows an image with a one-second skip countdown. Otherwise it loads
 * a third-party splash ad with a 2.5-second fallback. One main-thread Handler drives the
 * countdown, the splash timeout and a delayed finish. The lifecycle callbacks and the splash
 * callback share the returnedFromBackground flag to decide when to leave after the user comes
 * back.
 */
package com.telvavex.mkyd.ui.login.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dravitro.adlibrary.domain.ADAction;
import com.dravitro.adlibrary.domain.ADPPlat;
import com.dravitro.adlibrary.domain.ADResult;
import com.dravitro.adlibrary.listener.ISplashADCallBack;
import com.dravitro.adlibrary.manager.ADPlugManager;
import com.dravitro.baselibrary.basemvp.BaseActivity;
import com.dravitro.baselibrary.basemvp.BasePresenter;
import com.dravitro.baselibrary.constants.AppConstants;
import com.dravitro.baselibrary.net.ReportShareEventUtils;
import com.dravitro.baselibrary.util.LogUtils;
import com.dravitro.baselibrary.util.ScreenUtils;
import com.google.gson.Gson;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.application.BaseApplication;

import java.lang.ref.WeakReference;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.bookstore.GetUiBean;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.login.QueryStartupAdvResponse;

public class AdActivity extends BaseActivity {

    private static final String logTag = "AdActivity";
    /**
     * Starts at 5 and counts down once per second while an image ad is showing.
     */
    private int countdown = 5;//单位秒
    /**
     * These three what codes only need to differ from one another, because the handler switches on
     * them.
     */
    private static final int MSG_COUNTDOWN = 0x10;
    private static final int MSG_SPLASH_TIMEOUT = 0x11;
    private static final int MSG_FINISH = 0x38;


    @BindView(R.id.iv_ad)
    ImageView mIvAd;
    @BindView(R.id.tv_ad_time)
    TextView mTvAdTime;

    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;
    @BindView(R.id.rl_root)
    RelativeLayout rl_root;

    @BindView(R.id.fl_ad)
    FrameLayout fl_ad;


    private QueryStartupAdvResponse.ResultEntity adData;
    private GetUiBean gtBean;
    /**
     * Set to true by onResume and onRestart and to false by onPause. While the activity is in the
     * foreground it is therefore true, and after leaving it stays false until the screen returns.
     */
    private boolean returnedFromBackground;
    private boolean splashLoaded;

    @Override
    public boolean ignoreTheme() {
        return true;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_ad;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected Activity getActivity() {
        return this;
    }


    @Override
    protected void initUI(Bundle savedInstanceState) {
        BaseApplication.activitySet.add(this);

       // The bottom strip scales with screen width at a 140:375 ratio. On a 1080px-wide screen
       // that is 1080*140/375 = 403px after integer division.
       int bottomHeight=ScreenUtils.getScreenWidth()*140/375;
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ll_bottom.getLayoutParams();
        layoutParams.height = bottomHeight;

        // gtBean is only carried forward into the login intent, and adData chooses the ad path
        // below.
        gtBean = getIntent().getParcelableExtra("gt_bean");
        adData = (QueryStartupAdvResponse.ResultEntity) getIntent().getSerializableExtra("adData");

        if(adData!=null){
            String imgUrl = adData.getPicUrl();

            if (!TextUtils.isEmpty(imgUrl)){
                loadImageAd(imgUrl);
            }else {
                loadSplashAd();
            }

        }else {
            skipAd();
        }
    }

    private void loadSplashAd(){
        mTvAdTime.setVisibility(View.INVISIBLE);

        // The splash ad is drawn into fl_ad, and its lifecycle arrives through these callbacks.
        // Errors and no-data both fall back to skipAd.
        ADPlugManager.plug().loadSplashAD(this, ADPPlat.SPLASH,fl_ad, new ISplashADCallBack() {
            @Override
            public void onSplashADNext() {
                LogUtils.i(logTag, "onSplashADNext ");
                // While the activity is in the foreground the flag is true, so this leaves after a
                // 500 ms finish delay. If the activity was paused, for example by an ad click that
                // opened another screen, only the flag is set, and the later onResume performs the
                // skip.
                if(returnedFromBackground)
                jumpToLoginDelayed();
                returnedFromBackground=true;
            }
            @Override
            public void onSplashADTick(long millisUntilFinished) {
                LogUtils.i(logTag, "onSplashADTick ");
            }
            @Override
            public void onSplashADPresent() {
                LogUtils.i(logTag, "onSplashADPresent ");
            }
            @Override
            public void onADComplete() {
               LogUtils.i(logTag, "onADComplete ");

            }
            @Override
            public void onADError(int error,String message) {
                skipAd();
                LogUtils.e(logTag, "onADError message:"+message);
            }
            @Override
            public void onADNoData() {
                skipAd();
                LogUtils.i(logTag, "onADNoData ");
            }
            @Override
            public void onADShow(ADResult adResult) {
                // A shown ad cancels the 2.5-second fallback, so the timeout message can no longer
                // send the user to login while the ad plays.
                splashTimeoutEnabled=false;
                messageHandler.removeMessages(MSG_SPLASH_TIMEOUT);

                if(thisActivity!=null)
                    ReportShareEventUtils.reportTaskRewardVideoShow(thisActivity,adResult.adPid,adResult.adEvent, "6");

                LogUtils.i(logTag, "onADShow ");
            }
            @Override
            public void onADClick(ADResult adResult) {
                if(thisActivity!=null)
                    ReportShareEventUtils.reportTaskRewardVideoClick(thisActivity,adResult.adPid, adResult.adEvent, "6");
                LogUtils.i(logTag, "onADClick ");
            }
            @Override
            public void onADEvent(ADAction part, Object... objects) {
                 LogUtils.i(logTag, "onADEvent ");
            }
        });

        // If onADShow has not fired within 2500 ms, the timeout case jumps to login. This keeps a
        // slow ad network from holding the startup screen.
        messageHandler.sendEmptyMessageDelayed(MSG_SPLASH_TIMEOUT, 2500);



    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first onResume after launch sees false and only sets the flag. A later return from
        // the background skips the ad straight to login.
        if(returnedFromBackground){
            skipAd();
        }
        returnedFromBackground=true;

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        returnedFromBackground=true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        returnedFromBackground=false;
    }

    private boolean splashTimeoutEnabled=true;
    /**
     * The handler is bound to the main looper, so the countdown text updates and finish calls run
     * on the UI thread.
     */
    private Handler messageHandler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){

                case MSG_COUNTDOWN:
                    // Starting from 5, the ticks at 1s to 5s lower it to 4, 3, 2, 1 and 0. The
                    // tick at 6s finds 0 and calls skipAd.
                    if (countdown > 0) {
                        countdown--;
                        mTvAdTime.setText("跳过 " + countdown);
                        messageHandler.sendEmptyMessageDelayed(MSG_COUNTDOWN, 1000);
                    } else {
                        skipAd();
                    }
                    break;

                case  MSG_SPLASH_TIMEOUT:{

                    // The flag is false once onADShow has fired, so a late timeout message does
                    // nothing.
                    if(splashTimeoutEnabled){
                        jumpToLogin();
                    }

                    break;
                }

                case MSG_FINISH:
                    finish();
                    break;

            }
        }
    };



    /**
     * Unlike jumpToLogin, this finishes 500 ms after starting LoginActivity, through MSG_FINISH.
     */
    private void jumpToLoginDelayed() {
        Intent intent = new Intent(AdActivity.this, LoginActivity.class);
        intent.putExtra("isMainExist", false);
        intent.putExtra("login_from_type", "adActivity");
        intent.putExtra("gt_bean", gtBean);
        startActivity(intent);
        messageHandler.sendEmptyMessageDelayed(MSG_FINISH, 500);
    }


    private void jumpToLogin() {
        Intent intent = new Intent(AdActivity.this, LoginActivity.class);
        intent.putExtra("isMainExist", false);
        intent.putExtra("login_from_type", "adActivity");
        intent.putExtra("gt_bean", gtBean);
        startActivity(intent);
        finish();
    }



    private void loadImageAd(String imgUrl){
        mTvAdTime.setText("跳过 " + countdown);
        WeakReference<ImageView> mIvAdWeakRef = new WeakReference<>(mIvAd);
        // mIvAd is still bound when initUI runs, so get() returns the live view here.
        ImageView imageView=mIvAdWeakRef.get();
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(this).load(imgUrl)
                .into(imageView);
        // The first countdown tick is scheduled one second out, matching the initial "跳过 5" label
        // set above.
        messageHandler.sendEmptyMessageDelayed(MSG_COUNTDOWN, 1000);

        String appScheme=adData.getAppScheme();
        // A non-empty scheme is split into three extra fields for the impression report. Without a
        // scheme the report is sent with null extras.
        if(!TextUtils.isEmpty(appScheme) && !"".equals(appScheme)){
            String[] ext=new String[]{"","",""};
            if(!TextUtils.isEmpty(appScheme)){
                ext[0]= ReportShareEventUtils.getExtFromAppScheme(appScheme)[0];
                ext[1]= ReportShareEventUtils.getExtFromAppScheme(appScheme)[1];
                ext[2]= ReportShareEventUtils.getExtFromAppScheme(appScheme)[2];
            }
            ReportShareEventUtils.reportcpv(thisActivity,"splashAd",null,ext[0],ext[1],ext[2]);
        }else {
            ReportShareEventUtils.reportcpv(thisActivity,"splashAd",null,null,null,null);
        }
    }


    /**
     * The countdown label is hidden before leaving. Both the null checks let this run from any
     * callback path.
     */
    private void skipAd() {
        if (mTvAdTime != null) {
            mTvAdTime.setVisibility(View.GONE);
        }
        if (messageHandler != null) {
            messageHandler.removeCallbacksAndMessages(MSG_COUNTDOWN);
        }
        jumpToLogin();
    }

    @OnClick({R.id.iv_ad, R.id.tv_ad_time})
    public void onAdClick(View view) {
        switch (view.getId()) {
            case R.id.iv_ad:
                if (adData != null) {
                    String appScheme = adData.getAppScheme();
                    // A tap on the image acts only when the scheme looks like a JSON object,
                    // meaning it starts with { and ends with }. Any other scheme leaves the tap
                    // with no effect.
                    if(!TextUtils.isEmpty(appScheme) && appScheme.startsWith("{") && appScheme.endsWith("}")){

                        ReportShareEventUtils.reportcclick(thisActivity,"splashAd",null,null,null,appScheme);

                        // The countdown is stopped so a later tick cannot call skipAd while the
                        // scheme navigation is in progress.
                        if(messageHandler!=null&&messageHandler.hasMessages(MSG_COUNTDOWN)){
                            messageHandler.removeMessages(MSG_COUNTDOWN);
                        }

                        AppConstants.isFromGT=false;

                        openSchemeInLogin(thisActivity,appScheme);
                    }
                }
                break;

            case R.id.tv_ad_time:
                skipAd();
                break;
        }
    }


    //通知跳转页 以及附带参数
    private void openSchemeInLogin(Context mContext, String content) {
        // The scheme JSON becomes a local GetUiBean, which shadows the field, and is tagged with
        // an enter way before it is handed to LoginActivity. Gson throws on text that is not valid
        // JSON.
        AppConstants.isFromGT=false;
        GetUiBean gtBean = new Gson().fromJson(content, GetUiBean.class);

        gtBean.setEnterWay("launchAppSchemeEnterBookDetail");

        LogUtils.i("zjz", content + " service_jinrushijian  xiaomi:" + System.currentTimeMillis() + "  " + gtBean.toString());
        Intent intent = new Intent(mContext, LoginActivity.class);
        intent.putExtra("isMainExist", false);
        intent.putExtra("gt_bean", gtBean);
        intent.putExtra("login_from_type", "getuiservice");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
        finish();

    }

    @Override
    protected void onDestroy() {
        BaseApplication.activitySet.remove(this);

        super.onDestroy();
        // Pending messages are removed so that no countdown, timeout or delayed finish is
        // delivered to the destroyed activity.
        if (messageHandler != null) {
            messageHandler.removeMessages(MSG_COUNTDOWN);
            messageHandler.removeMessages(MSG_FINISH);
            messageHandler.removeMessages(MSG_SPLASH_TIMEOUT);
        }

        ADPlugManager.plug().onDestory();

    }
}
