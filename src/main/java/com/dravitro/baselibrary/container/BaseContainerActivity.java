/*
 * Abstract base for container activities. onCreate sets a shared layout with a title bar, a
 * content area and a loading, empty and error layer, binds those views, lets the subclass inflate
 * its content through onCreateView, and then fetches the presenter. The show*Layout methods switch
 * between the content area and that layer, and a reload tap on the layer reaches onReloadData.
 * Lifecycle callbacks also report push, analytics and Magic Window sessions, set screen
 * brightness, track the activity stack, record when the app goes to the background and forward
 * share results. When AppStatusManager reports -1, onCreate restarts the main screen instead of
 * building the view.
 */
package com.dravitro.baselibrary.container;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.magicwindow.Session;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dravitro.baselibrary.R;
import com.dravitro.baselibrary.constants.AppStatusManager;
import com.dravitro.baselibrary.constants.IntentConstant;
import com.dravitro.baselibrary.constants.SPConfig;
import com.dravitro.baselibrary.util.ActivityManagerUtil;
import com.dravitro.baselibrary.util.BrightnessUtil;
import com.dravitro.baselibrary.util.FragmentUtil;
import com.dravitro.baselibrary.util.PreferencesUtil;
import com.dravitro.baselibrary.util.ToastUtils;
import com.dravitro.baselibrary.util.TransparentBarUtil;
import com.dravitro.baselibrary.util.Utils;
import com.dravitro.baselibrary.util.hook.HookClickUtils;
import com.dravitro.baselibrary.widget.TitleBarLayout;
import com.dravitro.baselibrary.widget.swipeback.SwipeBackLayout;
import com.tencent.bugly.crashreport.CrashReport;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.socialize.UMShareAPI;

/**
 * @ClassName BaseContainerActivity
 * @Description 容器化Activity
 */
public abstract class BaseContainerActivity<P extends BaseContract.Presenter> extends RxAppCompatActivity
        implements
        BaseContract.View,
        IBaseState,
        LoadingOrEmptyLayout.OnReloadClickListener {

    /**
     * Created on first use by getPresenter from providePresenter. It stays null when a subclass
     * does not override providePresenter, and onDestroy checks for that.
     */
    private P presenter;
    /**
     * These views are bound in initView and stay null until then. The title setters, show*Layout
     * methods and state-view helpers below therefore work only after super.onCreate has built the
     * layout.
     */
    protected ViewGroup mRootContainer;
    protected ViewGroup mContentContainer;
    protected LinearLayout mTitleLayout;
    protected TitleBarLayout mTitleBarLayout;
    protected View mViewDivide;
    protected LoadingOrEmptyLayout mLoadingOrEmptyLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before the status check, so push app-start statistics are reported even when the
        // activity immediately restarts the app and finishes.
        PushAgent.getInstance(this).onAppStart();
        if (isRecoveryProcess()) {
            int appStatus = AppStatusManager.getInstance().getAppStatus();
            // 进程被回收后重新启动app
            if (appStatus == -1) {
                // Returning here skips setContentView and initView, and the blank activity is
                // finished. Subclass code after super.onCreate still runs and sees null containers.
                restartApp();
                finish();
                return;
            }

            // The layout must be set before initView, because initView finds every one of its
            // views by id in it.
            setContentView(R.layout.act_base_container);
            TransparentBarUtil.setStatusBar(this);
            // The activity is added to the shared activity stack here and removed from it in
            // onDestroy; finishAllActivity closes all activities on this stack.
            ActivityManagerUtil.getAppManager().addActivity(this);
            // 根据userId 来定位问题
            CrashReport.setUserId(this, SPConfig.getUserInfo(this, "userid"));
            initView();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs on every focus change, gained or lost, so startHook is called many times for the
        // same activity.
        HookClickUtils.getInstance().startHook(this);
    }


    /**
     * Hides the title bar and the state layer first, so a screen shows only its content until
     * setTitleText or a show*Layout call. The presenter is fetched only after onCreateView, so
     * code in onCreateView that needs it should call getPresenter, which creates it on demand.
     */
    private void initView() {
        mRootContainer = (ViewGroup) this.findViewById(R.id.layout_base_root);
        mContentContainer = (ViewGroup) this.findViewById(R.id.layout_base_content);
        mTitleLayout = (LinearLayout) this.findViewById(R.id.layout_base_title);
        mTitleBarLayout = (TitleBarLayout) this.findViewById(R.id.title_bar);
        mViewDivide = this.findViewById(R.id.v_title_botom_divide);
        mLoadingOrEmptyLayout = (LoadingOrEmptyLayout) this.findViewById(R.id.layout_base_loading_empty);
        mTitleLayout.setVisibility(View.GONE);
        mLoadingOrEmptyLayout.setVisibility(View.GONE);
        mLoadingOrEmptyLayout.setOnReloadClickListener(this);
        mTitleBarLayout.setTitleSize(18);
        mTitleBarLayout.setImmersive(true);
        mTitleBarLayout.setBackgroundColor(getResources().getColor(R.color.white));
        mTitleBarLayout.setTitleColor(getResources().getColor(R.color.color_text1
        ));
        mTitleBarLayout.setLeftImageResource(R.drawable.icon_black_back);
        // The default back arrow finishes the activity; setTitleLeftResource changes only the
        // icon.
        mTitleBarLayout.setLeftClickFinish();

        LayoutInflater inflater = LayoutInflater.from(this);
        this.onCreateView(inflater, mContentContainer);
        presenter = getPresenter();
    }


    /**
     * 初始化布局，在该方法完成对View元素的绑定
     *
     * @param inflater
     * @param parent
     */
    abstract protected void onCreateView(LayoutInflater inflater, ViewGroup parent);

    /**
     * 重置方法，所有成员变量进行属性还原
     */
    public void reset() {

    }

    /**
     * 初始化、更新数据
     */
    public void update() {
    }

    /**
     * Empty hook that onReload calls when the user taps reload on the state layer. Override it to
     * load the data again.
     */
    protected void onReloadData() {
    }

    protected void setTitleText(int res) {
        setTitleText(getString(res));
    }

    public void setTitleText(String title) {
        setTitleText(title, false);
    }




    protected void setTitleText(CharSequence cs) {
        setTitleText(cs, false);
    }

    protected void setTitleText(CharSequence cs, boolean hasDivide) {
        // Null or empty text becomes "". Any title call makes the title bar visible, and the
        // divider under it is shown only when hasDivide is true. The one-argument overloads pass
        // false, so they always hide the divider.
        mTitleBarLayout.setTitle(TextUtils.isEmpty(cs) ? "" : cs);
        mTitleLayout.setVisibility(View.VISIBLE);
        int divide = hasDivide == true ? View.VISIBLE : View.GONE;
        mViewDivide.setVisibility(divide);
    }

    protected void setTitleLeftResource(int iconRes) {
        mTitleBarLayout.setLeftImageResource(iconRes);
    }

    protected void setTitleBackgroundColor(int color) {
        mTitleBarLayout.setBackgroundColor(getResources().getColor(color));
    }

    protected void setTitleTextColor(int titleColor) {
        mTitleBarLayout.setTitleColor(getResources().getColor(titleColor));
    }


    protected void setTitleAlpha(float paramFloat) {
    }

    protected void addTitleAction(TitleBarLayout.Action action) {
        mTitleBarLayout.addAction(action);
    }

    protected void supportSwipeBackPressed(int direction) {
        // Both the window and decor backgrounds are cleared so that what lies behind this window
        // shows while it is dragged. direction is passed straight to setEdgeTrackingEnabled.
        getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        getWindow().getDecorView().setBackgroundDrawable(null);
        SwipeBackLayout mSwipeBackLayout = new SwipeBackLayout(this);
        mSwipeBackLayout.setEdgeTrackingEnabled(direction);
        mSwipeBackLayout.attachToActivity(this);
    }

    @Override
    public void showLoadingLayout() {
        // Each show*Layout method keeps the content area and the state layer mutually exclusive:
        // it shows one, hides the other, and then switches the layer's mode.
        this.mContentContainer.setVisibility(View.GONE);
        this.mLoadingOrEmptyLayout.setVisibility(View.VISIBLE);
        this.mLoadingOrEmptyLayout.showLoadingLayout();
    }

    @Override
    public void showNetErrorLayout() {
        this.mContentContainer.setVisibility(View.GONE);
        this.mLoadingOrEmptyLayout.setVisibility(View.VISIBLE);
        this.mLoadingOrEmptyLayout.showNetErrorLayout();
    }

    @Override
    public void showEmptyDataLayout() {
        // Uses the built-in empty-data string; the String overload lets a screen supply its own
        // message.
        showEmptyDataLayout(getString(R.string.error_empty_data));
    }

    @Override
    public void showEmptyDataLayout(String msg) {
        this.mContentContainer.setVisibility(View.GONE);
        this.mLoadingOrEmptyLayout.setVisibility(View.VISIBLE);
        this.mLoadingOrEmptyLayout.showEmptyDataLayout(msg);
    }

    @Override
    public void showContentLayout() {
        this.mContentContainer.setVisibility(View.VISIBLE);
        this.mLoadingOrEmptyLayout.setVisibility(View.GONE);
        this.mLoadingOrEmptyLayout.showContentLayout();
    }


    public void setBackgroundColor(int color) {
        this.mContentContainer.setBackgroundColor(color);
    }

    /**
     * 设置Loading/netErrorLayout/empty 这三个View的高度
     *
     * @param height
     */
    public void setStateViewHeight(int height) {
        // Changes only the state layer's height. It relies on non-null layout params, which the
        // view has because it comes from the inflated layout.
        ViewGroup.LayoutParams params = mLoadingOrEmptyLayout.getLayoutParams();
        params.height = height;
        mLoadingOrEmptyLayout.setLayoutParams(params);
    }

    public void replaceEmptyDataLayout(int layoutResId) {
        // Inflated with a null parent, so the root's layout attributes from the resource file are
        // not applied; the view is placed with Gravity.TOP.
        View emptyView = LayoutInflater.from(this).inflate(layoutResId, null);
        replaceEmptyDataLayout(emptyView, Gravity.TOP);
    }

    public void replaceEmptyDataLayout(View v, int gravity) {
        mLoadingOrEmptyLayout.replaceEmptyDataLayout(v, gravity);
    }

    @Override
    public void onReload() {
        onReloadData();
    }

    @Override
    public void showErrorToast(Throwable throwable) {
        // Only ErrorException produces a toast. NETWORK and SYSTEM show fixed strings, CUSTOM
        // shows the exception's own message, and any other throwable or error kind shows nothing.
        if (throwable instanceof ErrorException) {
            switch (((ErrorException) throwable).error) {
                case NETWORK: {
                    ToastUtils.showShort(R.string.error_network_connect);
                    break;
                }
                case SYSTEM: {
                    ToastUtils.showShort(R.string.error_system);
                    break;
                }
                case CUSTOM: {
                    ToastUtils.showShort(((ErrorException) throwable).message);
                    break;
                }
                default: {
                    break;
                }
            }
        }
    }

    protected P getPresenter() {
        if (presenter == null) {
            presenter = providePresenter(this);
        }
        return presenter;
    }

    /**
     * The default returns null, so a subclass without a presenter has getPresenter return null on
     * every call.
     */
    protected P providePresenter(Context context) {
        return null;
    }

    @Override
    protected void onResume() {
        // Brightness follows the theme preference, where "0", also the default when the preference
        // is unset, means automatic. Any other value calls setScreenBrightness with 0. Exceptions
        // from these calls are swallowed, so the session and analytics calls and super.onResume
        // still run.
        try {
            if (isAutoBrightness()) {
                BrightnessUtil.setScreenBrightnessAuto(this);
            } else {
                BrightnessUtil.setScreenBrightness(this, 0);
            }
        } catch (Exception e) {

        }
        Session.onResume(this);
        // The page name is fixed as "BaseActivity" here and in onPause, so every subclass is
        // counted under that single page name.
        MobclickAgent.onPageStart("BaseActivity");
        MobclickAgent.onResume(this);
        super.onResume();
    }

    private boolean isAutoBrightness() {
        String theme = PreferencesUtil.getString(PreferencesUtil.PrefKey.KEY_APP_THEME, "0");
        if (TextUtils.equals(theme, "0")) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void onPause() {
        //页面统计（Activity必须调用）
        MobclickAgent.onPageEnd("BaseActivity");
        MobclickAgent.onPause(this);
        Session.onPause(this);
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Records the time only when the whole app has left the foreground, not on every screen
        // stop. The value is milliseconds since the epoch.
        if (!Utils.isAppOnForeground()) {
            //app 进入后台
            long time = System.currentTimeMillis();
            PreferencesUtil.setLong(PreferencesUtil.PrefKey.KEY_APP_INTO_BACKGROUND_TIME, time);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is null when providePresenter is not overridden, and also when onCreate
        // returned early before initView.
        if (presenter != null) {
            presenter.onDestroy();
        }
        // Removes this activity from the stack it joined in onCreate, then calls reset so
        // subclasses can clear their state.
        ActivityManagerUtil.getAppManager().finishActivity(this);
        reset();
    }

    //-----------------------------------------------------------------
    // 这个方法可以屏蔽我们重新Activity
    protected boolean isRecoveryProcess() {
        // An override that returns false skips the status check and all of the shared setup in
        // onCreate, so that subclass must set its own content view and must not use the view
        // fields.
        return true;
    }

    protected void finishAllActivity() {
        ActivityManagerUtil.getAppManager().finishAllActivity();
    }


    /**
     * 跳转到一个Activity
     *
     * @param cls
     */
    protected void jumpToActivity(Class cls) {
        startActivity(new Intent(this, cls));
    }


    /**
     * show fragment
     *
     * @param mFragment
     */
    protected void showFragment(Fragment mFragment) {
        FragmentUtil.showFragment(getSupportFragmentManager(), mFragment);
    }

    /**
     * hide fragment
     *
     * @param mFragment
     */
    protected void hideFragment(Fragment mFragment) {
        FragmentUtil.hideFragment(getSupportFragmentManager(), mFragment);
    }

    /**
     * replace fragment
     *
     * @param mViewId
     * @param mFragment
     */
    protected void replaceFragment(int mViewId, Fragment mFragment) {
        FragmentUtil.replaceFragment(getSupportFragmentManager(), mViewId, mFragment);
    }

    /**
     * add fragment
     *
     * @param mViewId
     * @param mFragment
     */
    protected void addFragment(int mViewId, Fragment mFragment) {
        FragmentUtil.addFragment(getSupportFragmentManager(), mViewId, mFragment);
    }

    //友盟分享时候需要加上这个才能响应回调
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to the Umeng share SDK after the normal handling, so a
        // subclass override must call super for share callbacks to arrive.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 崩溃重启APP后跳转的界面
     */
    protected void restartApp() {
        // Routes to the main activity with the desk tab (DESK_POSITION, 0) and key_home_action 1.
        // onCreate calls finish right after this, so the recovered screen does not stay open.
        ARouter.getInstance().build("/app/activity/main_activity")
                .withInt(IntentConstant.SKIP_POSITION, IntentConstant.DESK_POSITION)
                .withInt("key_home_action", 1)
                .navigation();
    }
}
