/*
 * Shows a cached advertisement image with a five-second skip countdown and then hands over to the
 * login screen. initUI checks the stored expiry time and, while the ad is still valid, loads its
 * picture and posts the first tick. The main-thread handler lowers secondsLeft once a second and
 * calls skipAd when it reaches zero. Tapping the image parses the stored jump data into a
 * GetUiBean and opens LoginActivity with it, while tapping the countdown skips at once. The
 * handler's pending message is removed on each exit path so a late tick cannot open the login
 * screen a second time.
 */
package com.dravitro.mochareader.ui.login.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dravitro.baselibrary.basemvp.BaseActivity;
import com.dravitro.baselibrary.basemvp.BasePresenter;
import com.dravitro.baselibrary.constants.AppConstants;
import com.dravitro.baselibrary.constants.SPConfig;
import com.dravitro.baselibrary.util.LogUtils;
import com.dravitro.mochareader.R;
import com.dravitro.mochareader.application.BaseApplication;
import com.google.gson.Gson;

import java.lang.ref.WeakReference;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.bookstore.GetUiBean;
import singapore.alpha.wzb.tlibrary.utils.TimeUtil;

/**
 * Desc:广告页
 */
public class AdActivity extends BaseActivity {


    @BindView(R.id.iv_ad)
    ImageView mIvAd;
    @BindView(R.id.tv_ad_time)
    TextView mTvAdTime;
    /**
     * Start value of the countdown. From 5 the label reads 4, 3, 2, 1, 0 on the first five ticks,
     * and the sixth tick, about six seconds after the image load, calls skipAd.
     */
    private int secondsLeft = 5;


    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Each tick re-posts itself until the count is zero. The timer therefore runs only
            // while a message is queued, and removing message 0 stops it.
            if (secondsLeft > 0) {
                secondsLeft--;
                mTvAdTime.setText("跳过 " + secondsLeft);
                handler.sendEmptyMessageDelayed(0, 1000);
            } else {
                skipAd();
            }
        }
    };

    private void skipAd() {
        mTvAdTime.setVisibility(View.GONE);
        // A skip tap can arrive while a tick is still queued, and that tick would later call
        // skipAd again and start LoginActivity twice.
        if (handler != null && handler.hasMessages(0)) {
            handler.removeMessages(0);
        }
        LoginActivity.startActivity(thisActivity, false, "adActivity");
        finish();
    }

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_ad;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        BaseApplication.activitySet.add(this);
        // With no stored expiry time there is no ad to show, so the screen forwards straight to
        // login.
        String invalidtime = SPConfig.getAdData(thisActivity, "invalidtime");
        if (invalidtime != null) {
            // The stored expiry string is turned into a millisecond value so it can be compared
            // with the current clock. An ad past that moment is skipped like a missing one.
            long l = TimeUtil.dateToMin(invalidtime);
            if (System.currentTimeMillis() <= l) {
                String picUrl = SPConfig.getAdData(thisActivity, "picUrl");
                loadAdImage(picUrl);
            } else {
                LoginActivity.startActivity(thisActivity, false, "adActivity");
                finish();
            }
            mTvAdTime.setText("跳过 " + secondsLeft);
        } else {
            LoginActivity.startActivity(thisActivity, false, "adActivity");
            finish();
        }
        mTvAdTime.setAlpha(0.5f);
    }

    /**
     * The image and the countdown start together, and only on the valid-ad path, because the first
     * tick is posted here and not in initUI.
     */
    private void loadAdImage(String url){
        ImageView imageView = new WeakReference<>(mIvAd).get();
        if(imageView != null){
            Glide.with(this).load(url).into(imageView);
            handler.sendEmptyMessageDelayed(0, 1000);
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @OnClick({R.id.iv_ad, R.id.tv_ad_time})
    public void onAdClick(View view) {
        switch (view.getId()) {
            case R.id.iv_ad:
                // Stops the countdown first so the timer cannot also open LoginActivity while the
                // ad's own target is being launched.
                if (handler != null && handler.hasMessages(0)) {
                    handler.removeMessages(0);
                }
                AppConstants.isFromGT = false;
                // The ad's jump target is kept in SPConfig as JSON under "appScheme".
                String json =SPConfig.getAdData(thisActivity, "appScheme");
                launchFromGetui(thisActivity,json);
                break;
            case R.id.tv_ad_time:
                skipAd();
                break;
        }
    }

    /**
     * 解析广告跳转数据并打开登录页
     */
    private void launchFromGetui(Context context, String result) {
        // The JSON is mapped onto GetUiBean and handed to LoginActivity as "gt_bean", tagged
        // "getuiservice", so the login flow can carry it on after sign-in.
        AppConstants.isFromGT = false;
        Gson gson = new Gson();
        GetUiBean bean = gson.fromJson(result, GetUiBean.class);
        LogUtils.i("zjz", result.toString()+" service_jinrushijian  xiaomi:"+System.currentTimeMillis()+"  "+bean.toString());

        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("gt_bean",bean);
        intent.putExtra("login_from_type","getuiservice");
        // The flag lets the Intent be started from any Context, not only from an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        BaseApplication.activitySet.remove(this);
        // Passing null drops every queued tick, so no handler message runs against this activity's
        // views after it is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
