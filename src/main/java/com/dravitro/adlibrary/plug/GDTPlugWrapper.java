/*
 * The init methods store the context, the unit id, the container and the callback for each ad
 * form, and return this so that a load can be chained onto them. Every load posts an error answer
 * with NO_AD through mHandler instead of calling back inside the load call. The show, click and
 * tap methods do nothing and return null or false. onDestory only empties the container that was
 * given to the splash or banner init.
 */
package com.dravitro.adlibrary.plug;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.dravitro.adlibrary.listener.IBannerADCallBack;
import com.dravitro.adlibrary.listener.IPlugADCallBack;
import com.dravitro.adlibrary.listener.IPlugADWrapper;
import com.dravitro.adlibrary.listener.IPlugVideoADCallBack;
import com.dravitro.adlibrary.listener.ISplashADCallBack;
import com.dravitro.adlibrary.widget.ADContainer;
import com.dravitro.baselibrary.util.ToastUtils;

/**
 * 广点通广告包装类. The GDT ad SDK is not part of this build, so every load answers "no ad" (after
 * the call returns, on the main thread) and the asking screen goes on without one.
 */
public class GDTPlugWrapper extends IPlugADWrapper {
    /**
     * Error code that every load of this wrapper reports, together with NO_AD_MSG.
     */
    static final int NO_AD = -1;
    static final String NO_AD_MSG = "no ad: GDT SDK not available";

    @Override
    public IPlugADWrapper initAD(Context context, String pId, IPlugADCallBack callBack) {
        this.mContext = context;
        this.mADpId = pId;
        this.mCallBack = callBack;
        return this;
    }

    @Override
    public IPlugADWrapper initVideoAD(Context context, String pId, IPlugVideoADCallBack callBack) {
        this.mContext = context;
        this.mADpId = pId;
        this.mVideoCallBack = callBack;
        return this;
    }

    @Override
    public IPlugADWrapper initSplashAD(Context context, String pId, ViewGroup adContainer, ISplashADCallBack callBack) {
        this.mContext = context;
        this.mADpId = pId;
        this.mSplashADContainer = adContainer;
        this.mSplashCallBack = callBack;
        return this;
    }

    @Override
    public IPlugADWrapper initBannerAD(Context context, String pId, ViewGroup adContainer, IBannerADCallBack callBack) {
        this.mContext = context;
        this.mADpId = pId;
        // Banner and splash share mSplashADContainer, so onDestory clears the container from
        // whichever of those two inits ran last.
        this.mSplashADContainer = adContainer;
        this.mBannerCallBack = callBack;
        return this;
    }

    /**
     * The callback is captured when the load is called, so a later init does not redirect an
     * answer that is already posted; a null callback is skipped.
     */
    private void answerNoAd(final IPlugADCallBack callBack) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callBack != null) {
                    callBack.onADError(NO_AD, NO_AD_MSG);
                }
            }
        });
    }

    @Override
    public void loadAD() {
        answerNoAd(mCallBack);
    }

    @Override
    public void loadRewardVideoAD() {
        answerNoAd(mVideoCallBack);
    }

    @Override
    public void loadSplashAD() {
        answerNoAd(mSplashCallBack);
    }

    @Override
    public void loadBannerAD() {
        answerNoAd(mBannerCallBack);
    }

    @Override
    public void showRewardVideoAD(Activity context) {
        // No video can have loaded, so the user is only told to load one first.
        ToastUtils.showShort("请先加载广告");
    }

    @Override
    public View showAD() {
        return null;
    }

    @Override
    public void showAD(ADContainer adContainer) {
    }

    @Override
    public void clickAD() {
    }

    @Override
    public View buildAD() {
        return null;
    }

    @Override
    public boolean onSingleTapEvent(int x, int y, int paddingTop) {
        return false;
    }

    @Override
    public void onDestory() {
        if (mSplashADContainer != null) {
            mSplashADContainer.removeAllViews();
        }
    }
}
