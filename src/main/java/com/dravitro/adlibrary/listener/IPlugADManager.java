/*
 * Contract for an ad manager. Each load method takes a context, a placement kind and a callback,
 * and returns the manager so that further calls can be chained. The other methods cover showing
 * and clicking, ad availability, theming, tap hit tests, a touch flag and teardown.
 */
package com.dravitro.adlibrary.listener;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.dravitro.adlibrary.domain.ADPPlat;
import com.dravitro.adlibrary.widget.ADContainer;
import com.dravitro.baselibrary.style.Theme;

public interface IPlugADManager {
    IPlugADManager loadAD(Context context, ADPPlat adpPlat, IPlugADCallBack callBack);

    IPlugADManager loadVideoAD(Context context, ADPPlat adpPlat, IPlugVideoADCallBack callBack);

    IPlugADManager loadSplashAD(Context context, ADPPlat adpPlat, ViewGroup adContainer, ISplashADCallBack callBack);

    IPlugADManager loadBannerAD(Context context, ADPPlat adpPlat, ViewGroup adContainer, IBannerADCallBack callBack);

    void showVideoAD(Activity context);

    View showAD();

    void showAD(ADContainer adContainer);

    void clickAD();

    boolean haveAD();

    void setHaveAD(boolean success);

    void theme(Theme theme);

    boolean onSingleTapEvent(int x, int y);

    void setDrawStart(int drawStart);

    void setCanTouchEvent(boolean canTouch);

    boolean canTouchEvent();

    void onDestory();
}
