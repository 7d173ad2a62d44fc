/*
 * In the wrappers shown, a splash load reaches this callback only through onADError or onADNoData.
 */
package com.dravitro.adlibrary.listener;

/**
 * 开屏广告回调: onSplashADNext tells the splash screen to go on.
 */
public interface ISplashADCallBack extends IPlugADCallBack {
    void onSplashADNext();

    void onSplashADTick(long millisUntilFinished);

    void onSplashADPresent();
}
