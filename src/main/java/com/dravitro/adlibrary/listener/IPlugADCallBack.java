/*
 * Implemented by screens and called by the ad wrappers. MKPlugWrapper calls onADShow when it
 * builds the view, onADComplete once the image is set, and onADEvent for taps on the action label.
 */
package com.dravitro.adlibrary.listener;

import com.dravitro.adlibrary.domain.ADAction;
import com.dravitro.adlibrary.domain.ADResult;

/**
 * 广告回调: a screen that asks for an ad hears here whether one came (show, click, complete) or
 * not (error, no data), and goes on either way.
 */
public interface IPlugADCallBack {
    void onADComplete();

    void onADError(int code, String msg);

    void onADNoData();

    void onADShow(ADResult result);

    void onADClick(ADResult result);

    void onADEvent(ADAction action, Object... target);
}
