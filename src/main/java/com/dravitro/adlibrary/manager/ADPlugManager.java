/*
 * Process-wide singleton that routes ad requests to one of three network wrappers, chosen by a
 * channel string. Each load call refreshes that string from ADUtil.chooseAdChannel for the
 * placement. Each load stores the caller's callback and registers the manager itself as the
 * wrapper's callback, so wrapper events pass through here; subtype events are forwarded only when
 * the stored callback supports them. Only the last channel and callback are kept, so show, click,
 * tap, theme and destroy calls go to the wrapper picked by the most recent load. haveAD and
 * setHaveAD keep a VIP check plus failure counters and timestamps in preferences.
 */
package com.dravitro.adlibrary.manager;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import com.dravitro.adlibrary.domain.ADAction;
import com.dravitro.adlibrary.domain.ADPPlat;
import com.dravitro.adlibrary.domain.ADResult;
import com.dravitro.adlibrary.listener.IBannerADCallBack;
import com.dravitro.adlibrary.listener.IPlugADCallBack;
import com.dravitro.adlibrary.listener.IPlugADManager;
import com.dravitro.adlibrary.listener.IPlugADWrapper;
import com.dravitro.adlibrary.listener.IPlugVideoADCallBack;
import com.dravitro.adlibrary.listener.ISplashADCallBack;
import com.dravitro.adlibrary.plug.GDTPlugWrapper;
import com.dravitro.adlibrary.plug.MKPlugWrapper;
import com.dravitro.adlibrary.plug.TTPlugWrapper;
import com.dravitro.adlibrary.utils.ADPutil;
import com.dravitro.adlibrary.utils.ADUtil;
import com.dravitro.adlibrary.widget.ADContainer;
import com.dravitro.baselibrary.constants.SPConfig;
import com.dravitro.baselibrary.style.Theme;
import com.dravitro.baselibrary.util.PreferencesUtil;

/**
 * 广告管理类
 */

public class ADPlugManager implements IPlugADManager, IPlugADCallBack, IBannerADCallBack, ISplashADCallBack, IPlugVideoADCallBack {

    /**
     * Created lazily by getWrapper, one per channel, and reused for the manager's lifetime.
     */
    private GDTPlugWrapper gdtWrapper;
    private TTPlugWrapper ttWrapper;
    private MKPlugWrapper mkWrapper;

    /**
     * The initial value matches no case in getWrapper, so until a load or showAD sets a channel,
     * every call goes to NULLWrapper.
     */
    private String adChannel = "0x438";

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized IPlugADManager plug() {
        if (instance == null) {
            instance = new ADPlugManager();
        }
        return instance;
    }

    private static IPlugADManager instance;
    private IPlugADCallBack callback;

    /**
     * Cached result of the wrapper's showAD. It is replaced whenever the wrapper reports
     * completion or an error.
     */
    private View adView;

    /**
     * Only stored and returned here; nothing in this class reads it to gate touches.
     */
    private boolean canTouch;
    /**
     * Passed to the wrapper's hit test as paddingTop.
     */
    private int drawStart = 0;

    @Override
    public IPlugADManager loadVideoAD(Context context, ADPPlat format, IPlugVideoADCallBack callBack) {
        // The channel must be set before getWrapper, which switches on it, and the callback before
        // loading, so that events raised during the load reach the new caller.
        adChannel = ADUtil.chooseAdChannel(format);
        this.callback = callBack;
        // Passing this instead of callBack lets the manager refresh adView and filter events
        // before forwarding them.
        getWrapper().initVideoAD(context, ADPutil.getPid(format, adChannel), this).loadRewardVideoAD();
        return this;
    }

    @Override
    public IPlugADManager loadAD(Context context, ADPPlat format, IPlugADCallBack callBack) {
        adChannel = ADUtil.chooseAdChannel(format);
        this.callback = callBack;
        // style(format) runs before loadAD, so the wrapper knows the placement when it builds the
        // view.
        getWrapper().initAD(context, ADPutil.getPid(format, adChannel), this).style(format).loadAD();
        return this;
    }

    @Override
    public IPlugADManager loadSplashAD(Context context, ADPPlat format, ViewGroup adContainer, ISplashADCallBack callBack) {
        adChannel = ADUtil.chooseAdChannel(format);
        this.callback = callBack;
        getWrapper().initSplashAD(context, ADPutil.getPid(format, adChannel), adContainer, this).loadSplashAD();
        return this;
    }

    @Override
    public IPlugADManager loadBannerAD(Context context, ADPPlat format, ViewGroup adContainer, IBannerADCallBack callBack) {
        adChannel = ADUtil.chooseAdChannel(format);
        this.callback = callBack;
        getWrapper().initBannerAD(context, ADPutil.getPid(format, adChannel), adContainer, this).loadBannerAD();
        return this;
    }

    @Override
    public View showAD() {
        // Reference comparison. It holds while adChannel still carries the initial literal,
        // because equal string literals are the same interned object. With no prior load, the
        // channel is chosen for the READER placement.
        if (adChannel == "0x438") {
            adChannel = ADUtil.chooseAdChannel(ADPPlat.READER);
        }
        // A null result, as NULLWrapper returns, is not cached, so the next call asks the wrapper
        // again.
        if (adView == null) {
            adView = getWrapper().showAD();
        }
        return adView;
    }

    @Override
    public void showAD(ADContainer adContainer) {
        // Unlike showAD(), this form is not cached and goes to the wrapper on every call.
        getWrapper().showAD(adContainer);
    }

    @Override
    public void showVideoAD(Activity context) {
        getWrapper().showRewardVideoAD(context);
    }

    @Override
    public void clickAD() {
        getWrapper().clickAD();
    }

    /**
     * VIP users never get ads. Otherwise ADUtil checks the stored wall-clock and boot-clock
     * failure times against a limit of 10, and either one expiring is enough.
     */
    @Override
    public boolean haveAD() {
        if (SPConfig.isVip()) {//vip判断
            return false;
        }

        boolean system = ADUtil.isExpireSystem(PreferencesUtil.getLong(PreferencesUtil.PrefKey.KEY_AD_SYSTEM_REALTIME, 0), 10);
        boolean elapsed = ADUtil.isExpireElapsed(PreferencesUtil.getLong(PreferencesUtil.PrefKey.KEY_AD_ELAPSED_REALTIME, 0), 10);

        return system || elapsed;
    }

    @Override
    public void setHaveAD(boolean success) {
        // Example: a stored count of 8 becomes 9, so the prompt flag is true; a stored count of 9
        // becomes 10, so the flag is false. The flag is computed from the old count even on
        // success.
        long openContinue = PreferencesUtil.getLong(PreferencesUtil.PrefKey.KEY_AD_VEDIO_OPEN_COUNT, 0) + 1;
        PreferencesUtil.setBoolean(PreferencesUtil.PrefKey.KEY_AD_VEDIO_PROMPT_OPEN_CONTINUE, openContinue < 10);
        // Success resets the count and all three timestamps to 0. Failure stores the incremented
        // count and the current times.
        PreferencesUtil.setLong(PreferencesUtil.PrefKey.KEY_AD_VEDIO_OPEN_COUNT, success ? 0 : openContinue);
        PreferencesUtil.setLong(PreferencesUtil.PrefKey.KEY_AD_VEDIO_OPEN_REALTIME, success ? 0 : ADUtil.todaySystemTime());
        PreferencesUtil.setLong(PreferencesUtil.PrefKey.KEY_AD_SYSTEM_REALTIME, success ? 0 : System.currentTimeMillis());
        // Boot-relative elapsedRealtime does not change when the user changes the wall clock,
        // which gives haveAD a second time base to check.
        PreferencesUtil.setLong(PreferencesUtil.PrefKey.KEY_AD_ELAPSED_REALTIME, !success ? SystemClock.elapsedRealtime() : 0);
    }

    @Override
    public void theme(Theme mTheme) {
        getWrapper().theme(mTheme);
    }

    @Override
    public boolean onSingleTapEvent(int x, int y) {
        // The manager's drawStart becomes the wrapper's paddingTop, shifting the hit band down.
        return getWrapper().onSingleTapEvent(x, y, drawStart);
    }

    @Override
    public void setDrawStart(int drawStart) {
        this.drawStart = drawStart;
    }

    @Override
    public void setCanTouchEvent(boolean canTouch) {
        this.canTouch = canTouch;
    }

    @Override
    public boolean canTouchEvent() {
        return this.canTouch;
    }

    @Override
    public void onDestory() {
        getWrapper().onDestory();
    }

    /**
     * adView is refreshed before the caller is notified, so a showAD call made from the callback
     * gets the new view.
     */
    @Override
    public void onADComplete() {
        adView = getWrapper().showAD();
        if (callback != null) {
            callback.onADComplete();
        }
    }

    @Override
    public void onADError(int code, String msg) {
        // The view is refreshed on errors too. The wrapper may return null here, and showAD will
        // then query it again.
        adView = getWrapper().showAD();
        if (callback != null) {
            callback.onADError(code, msg);
        }
    }

    /**
     * When no callback is stored, this and the other events are dropped.
     */
    @Override
    public void onADNoData() {
        if (callback != null) {
            callback.onADNoData();
        }
    }

    @Override
    public void onADShow(ADResult result) {
        if (callback != null) {
            callback.onADShow(result);
        }
    }

    @Override
    public void onADClick(ADResult result) {
        if (callback != null) {
            callback.onADClick(result);
        }
    }

    @Override
    public void onADEvent(ADAction action, Object... target) {
        if (callback != null) {
            callback.onADEvent(action, target);
        }
    }

    /**
     * Events are forwarded only when the stored callback implements the interface of this event,
     * which holds when it was stored by the matching load method.
     */
    @Override
    public void onSelect(int type, String text) {
        if (callback instanceof IBannerADCallBack) {
            ((IBannerADCallBack) callback).onSelect(type, text);
        }
    }

    @Override
    public void onCancel() {
        if (callback instanceof IBannerADCallBack) {
            ((IBannerADCallBack) callback).onCancel();
        }
    }

    @Override
    public void onVideoLoad() {
        if (callback instanceof IPlugVideoADCallBack) {
            ((IPlugVideoADCallBack) callback).onVideoLoad();
        }
    }

    @Override
    public void onVideoClose() {
        if (callback instanceof IPlugVideoADCallBack) {
            ((IPlugVideoADCallBack) callback).onVideoClose();
        }
    }

    @Override
    public void onVideoReward(boolean verify, int rewardAmount, String rewardName) {
        if (callback instanceof IPlugVideoADCallBack) {
            ((IPlugVideoADCallBack) callback).onVideoReward(verify, rewardAmount, rewardName);
        }
    }

    /**
     * Channels "1", "2" and "3" map to the three wrappers; any other value, including the initial
     * one, yields the shared NULLWrapper.
     */
    private IPlugADWrapper getWrapper() {
        IPlugADWrapper wrapper = null;
        switch (adChannel) {
            case "1":
                if (gdtWrapper == null) {
                    gdtWrapper = new GDTPlugWrapper();
                }
                wrapper = gdtWrapper;
                break;
            case "2":
                if (ttWrapper == null) {
                    ttWrapper = new TTPlugWrapper();
                }
                wrapper = ttWrapper;
                break;
            case "3":
                if (mkWrapper == null) {
                    mkWrapper = new MKPlugWrapper();
                }
                wrapper = mkWrapper;
                break;

            default:
                wrapper = IPlugADWrapper.NULLWrapper;
                break;
        }
        return wrapper;
    }

    /**
     * Splash events reach the caller only if the stored callback came from loadSplashAD or
     * otherwise implements ISplashADCallBack.
     */
    @Override
    public void onSplashADNext() {
        if (callback instanceof ISplashADCallBack) {
            ((ISplashADCallBack) callback).onSplashADNext();
        }
    }

    @Override
    public void onSplashADTick(long millisUntilFinished) {
        if (callback instanceof ISplashADCallBack) {
            ((ISplashADCallBack) callback).onSplashADTick(millisUntilFinished);
        }
    }

    @Override
    public void onSplashADPresent() {
        if (callback instanceof ISplashADCallBack) {
            ((ISplashADCallBack) callback).onSplashADPresent();
        }
    }
}
