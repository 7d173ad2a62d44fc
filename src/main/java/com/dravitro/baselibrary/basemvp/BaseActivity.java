/*
 * Ties each screen into the app-wide activity stack kept by ActivityManagerUtil: it registers the
 * screen in onCreate and removes it in onDestroy. It also offers the shared helpers screens use,
 * such as progress dialogs, status-bar setup, navigation and the background-time check. Subclasses
 * supply the layout, presenter and activity through the abstract methods. Because initUI runs
 * after createPresenter, initUI can already use mvpPresenter, and the status-bar flag it sets is
 * read right after it returns.
 */
package com.dravitro.baselibrary.basemvp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dravitro.baselibrary.util.ActivityManagerUtil;
import com.dravitro.baselibrary.util.BrightnessUtil;
import com.dravitro.baselibrary.util.PreferencesUtil;
import com.dravitro.baselibrary.util.ProgressUtils;
import com.dravitro.baselibrary.util.StatusBarUtil;
import com.dravitro.baselibrary.util.TransparentBarUtil;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.umeng.socialize.UMShareAPI;

/**
 * Base of the app's screens. onCreate sets the layout from getLayout, binds the ButterKnife views,
 * creates the presenter and then calls initUI. Subclasses attach their view to mvpPresenter
 * themselves; the presenter is detached in onDestroy. On every resume the app theme is applied
 * (automatic brightness for the day theme "0", dimmed otherwise) unless ignoreTheme says not to.
 */
public abstract class BaseActivity<P extends BasePresenter> extends RxAppCompatActivity {

    /**
     * Stays null until createPresenter runs in onCreate, and stays null afterwards if that method
     * returns null, which is why onDestroy checks it.
     */
    protected P mvpPresenter;
    /**
     * Both thisActivity and context are set to this at the start of onCreate, so they are null
     * only before then.
     */
    protected RxAppCompatActivity thisActivity;
    protected Context context;
    /**
     * Anything posted here is cleared in onDestroy, so no callback runs after the screen is
     * destroyed.
     */
    protected Handler handler = new Handler();
    /**
     * Whether the list on this screen has another page; list screens store it from each response.
     */
    protected boolean isMore = true;
    /**
     * Uses the runtime class, so each subclass logs under its own name.
     */
    protected String TAG = getClass().getSimpleName();
    /**
     * Set in initUI for a screen whose status bar shows white text.
     */
    protected boolean StatusBarDarkMode;
    private Unbinder unbinder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        thisActivity = this;
        context = thisActivity;
        ActivityManagerUtil.getAppManager().addActivity(this);
        setContentView(getLayout());
        // Binding has to follow setContentView, because ButterKnife looks its views up in the
        // content that was just set.
        unbinder = ButterKnife.bind(this);
        mvpPresenter = createPresenter();
        initUI(savedInstanceState);
        // Checked only once, right after initUI, so the flag has an effect only when initUI sets
        // it.
        if (StatusBarDarkMode) {
            StatusBarUtil.StatusBarDarkMode(this, StatusBarUtil.getStatusBarType(this));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so a theme changed on another screen takes effect when the user
        // returns here.
        if (!ignoreTheme()) {
            applyTheme();
        }
    }

    private void applyTheme() {
        // Brightness errors are swallowed so the resume goes on.
        try {
            // With no stored theme the default "0" applies, so brightness goes to automatic; any
            // other value sets brightness to 0.
            if (TextUtils.equals(PreferencesUtil.getString(PreferencesUtil.PrefKey.KEY_APP_THEME, "0"), "0")) {
                BrightnessUtil.setScreenBrightnessAuto(this);
            } else {
                BrightnessUtil.setScreenBrightness(this, 0);
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending callback and message on this handler.
        handler.removeCallbacksAndMessages(null);
        if (mvpPresenter != null) {
            mvpPresenter.detachView();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        // Balances the addActivity call in onCreate, so the stack no longer holds this screen.
        ActivityManagerUtil.getAppManager().finishActivity(this);
    }

    //友盟分享时候需要加上这个才能响应回调
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * True keeps the theme brightness away from this screen (splash and ad screens).
     */
    public boolean ignoreTheme() {
        return false;
    }

    /**
     * Whether this screen carries the floating reading menu.
     */
    public boolean isShowFloatMenu() {
        return false;
    }

    /**
     * BaseView calls for the screens whose views extend it: a progress dialog while a request
     * runs.
     */
    public void showLoading() {
        // Called by the screens whose views extend BaseView around a request; hideLoading is its
        // counterpart.
        ProgressUtils.showProgress(this);
    }

    public void hideLoading() {
        ProgressUtils.dismissProgress();
    }

    public void success() {
    }

    public void fail() {
    }

    /**
     * Lays the screen out under a transparent status bar.
     */
    protected void initSystemBar() {
        TransparentBarUtil.setStatusBar(this);
    }

    protected int getStatusBarHeight() {
        // Looks up the platform's dimension by name; getIdentifier returns 0 when there is no such
        // dimension, and then the height is 0.
        int resId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? getResources().getDimensionPixelSize(resId) : 0;
    }

    protected void jumpToActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    protected void finishAllActivity() {
        ActivityManagerUtil.getAppManager().finishAllActivity();
    }

    /**
     * Where the app goes when it has to start over; the main screen restarts through the launch
     * screen.
     */
    protected void restartApp() {
    }

    /**
     * Whether the app stayed in the background longer than the recovery-ad interval (one hour
     * unless the server set another).
     */
    public boolean isRecoveryAdOverdue() {
        long current = System.currentTimeMillis();
        // With no stored time the default is the current time, so the difference is 0 and the
        // check is false.
        long into = PreferencesUtil.getLong(PreferencesUtil.PrefKey.KEY_APP_INTO_BACKGROUND_TIME, current);
        // If the app went to the background two hours ago under the default interval, the
        // difference is 7,200,000, which is greater than 3,600,000, so the result is true.
        return current - into > PreferencesUtil.getInteger(PreferencesUtil.PrefKey.KEY_RECOVERY_AD_INTERVAL_TIME, 60 * 60 * 1000);
    }

    protected abstract Activity getActivity();

    protected abstract int getLayout();

    protected abstract void initUI(Bundle savedInstanceState);

    protected abstract P createPresenter();
}
