/*
 * Drives the settings screen, which has these parts: binding-status icons, two cache-size labels
 * with clear actions, a version and upgrade row, a stored checkbox preference, help, feedback,
 * about and logout. refreshBindInfo queries the binding info and reloads both cache sizes. It runs
 * on each resume, on an EditUserInfoEvent, and after an edit result. checkUpgrade runs from initUI
 * and fills upgradeUrl, hasNewVersion and the red dot through its callback, which
 * handleUpgradeClick later reads. The activity joins EventBus and BaseApplication.activitySet in
 * onCreate and leaves both in onDestroy.
 */
package com.telvavex.mkyd.ui.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dravitro.baselibrary.basemvp.BaseActivity;
import com.dravitro.baselibrary.basemvp.BasePresenter;
import com.dravitro.baselibrary.basemvp.CommonApplication;
import com.dravitro.baselibrary.basemvp.WebViewActivity;
import com.dravitro.baselibrary.constants.AppConstants;
import com.dravitro.baselibrary.constants.SPConfig;
import com.dravitro.baselibrary.event.EditUserInfoEvent;
import com.dravitro.baselibrary.net.ApiUtils;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.dravitro.baselibrary.roomdatabase.AppDatabase;
import com.dravitro.baselibrary.util.DataCleanManager;
import com.dravitro.baselibrary.util.DownloadUtils;
import com.dravitro.baselibrary.util.LogUtils;
import com.dravitro.baselibrary.util.SPUtils;
import com.dravitro.baselibrary.util.ToastUtils;
import com.dravitro.baselibrary.util.Utils;
import com.dravitro.baselibrary.widget.TitleBarLayout;
import com.dravitro.baselibrary.widget.dialog.Complete;
import com.dravitro.baselibrary.widget.dialog.PromptCenterDialog;
import com.luck.picture.lib.tools.DoubleUtils;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.application.BaseApplication;
import com.telvavex.mkyd.ui.login.activity.InvitationActivity;
import com.telvavex.mkyd.ui.login.activity.LoginActivity;
import com.telvavex.mkyd.ui.mine.model.UpgradeAppModel;
import com.telvavex.mkyd.ui.search.presenter.SearchHistoryUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.BindInfoResponse;

/**
 * 设置
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Four icons that updateBindIcons switches between bound and unbound images.
     */
    private ImageView imgBindPhone, imgBindQq, imgBindWx, imgBindWb;
    /**
     * tCache and tAdCache are filled asynchronously by loadCacheSize and loadAdCacheSize, and are
     * set to "0K" when clearing throws.
     */
    private TextView tCache, tAdCache, tUpgrade, tVersion, tCheck;
    private ImageView imgUpgrade;
    private RelativeLayout rlUpgrade;
    private CheckBox cbWifiCheck;
    /**
     * Set by the upgrade callback. It is null until that callback runs, and it is the url the
     * upgrade dialog downloads from.
     */
    private String upgradeUrl;
    /**
     * Last successful binding-info response. It stays null until the first query succeeds, and the
     * bind-account row ignores clicks while it is null.
     */
    private BindInfoResponse bindInfo;
    private UpgradeAppModel upgradeAppModel;
    /**
     * Mirrors the red dot's visibility. handleUpgradeClick opens the upgrade dialog only when this
     * is true.
     */
    private boolean hasNewVersion;

    public static void startActivity(Activity activity) {
        activity.startActivity(new Intent(activity, SettingActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so onEditUserInfoEvent fires only while
        // the activity exists. activitySet membership follows the same pairing.
        EventBus.getDefault().register(this);
        BaseApplication.activitySet.add(this);
    }

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        initTitleBar();
        LinearLayout llBindAccount = findViewById(R.id.ll_bind_account);
        llBindAccount.setOnClickListener(this);
        imgBindPhone = findViewById(R.id.img_bind_phone);
        imgBindQq = findViewById(R.id.img_bind_qq);
        imgBindWx = findViewById(R.id.img_bind_wx);
        imgBindWb = findViewById(R.id.img_bind_wb);
        tCache = findViewById(R.id.t_cache);
        tAdCache = findViewById(R.id.t_ad_cache);
        imgUpgrade = findViewById(R.id.img_upgrade);
        tVersion = findViewById(R.id.t_version);
        tUpgrade = findViewById(R.id.t_upgrade);
        tCheck = findViewById(R.id.t_check);
        cbWifiCheck = findViewById(R.id.cb_wifi_check);
        RelativeLayout rlInviteCode = findViewById(R.id.rl_invite_code);
        RelativeLayout rlCache = findViewById(R.id.rl_cache);
        RelativeLayout rlHelp = findViewById(R.id.rl_help);
        RelativeLayout rlFeedBack = findViewById(R.id.rl_feed_back);
        RelativeLayout rlAboutUs = findViewById(R.id.rl_about_us);
        RelativeLayout rlAdCache = findViewById(R.id.rl_ad_cache);
        rlUpgrade = findViewById(R.id.rl_upgrade);
        TextView tLogout = findViewById(R.id.t_logout);
        rlFeedBack.setOnClickListener(this);
        rlCache.setOnClickListener(this);
        rlHelp.setOnClickListener(this);
        rlInviteCode.setOnClickListener(this);
        rlAboutUs.setOnClickListener(this);
        rlAdCache.setOnClickListener(this);
        rlUpgrade.setOnClickListener(this);
        // INVISIBLE rather than GONE keeps the logout row's space when the user is logged out.
        tLogout.setVisibility(SPConfig.getIsLogin(this) ? View.VISIBLE : View.INVISIBLE);
        tLogout.setOnClickListener(this);
        checkUpgrade();
        tVersion.setText(String.format("V%s", AppConstants.VersionName));
        // Defaults to true when the preference was never stored. The listener is attached after
        // setChecked, so restoring the saved state does not write it back.
        boolean isWifi = SPUtils.getInstance(this).getBoolean(AppConstants.SP_WIFI_UPDATE_APK, true);
        cbWifiCheck.setChecked(isWifi);
        cbWifiCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SPUtils.getInstance(SettingActivity.this).putBoolean(AppConstants.SP_WIFI_UPDATE_APK, isChecked);
            }
        });
    }

    /**
     * 查询新版本，并显示升级红点
     */
    private void checkUpgrade() {
        // A new model is created for each check. The callback sets upgradeUrl and the red dot
        // independently, so a click sees whatever has arrived by then.
        upgradeAppModel = new UpgradeAppModel(thisActivity);
        upgradeAppModel.getUpgradeVersion(new UpgradeAppModel.UpgradeCallBack() {
            @Override
            public void upgradeStatus(String status, String url) {
                upgradeUrl = url;
            }

            @Override
            public void showRedPoint(boolean show) {
                imgUpgrade.setVisibility(show ? View.VISIBLE : View.GONE);
                hasNewVersion = show;
            }
        });
    }

    /**
     * confirm downloads the APK from url. cancel finishes all activities only for a non-forced
     * dialog; the only caller passes isForce true, so cancel there runs nothing.
     */
    private void showUpgradeDialog(String title, String content, final boolean isForce, final String url) {
        new PromptCenterDialog(thisActivity, title
                , content, isForce, "1", new Complete() {
            @Override
            public void confirm() {
                // 下载APK
                DownloadUtils.downloadApp(SettingActivity.this, url, true, false);
            }

            @Override
            public void cancel() {
                if (!isForce)
                    finishAllActivity();
            }
        }).show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing on every resume picks up binding changes made on other screens.
        refreshBindInfo();
    }

    private void refreshBindInfo() {
        // When thisActivity is null, neither the binding query nor the cache-size loads run.
        if (thisActivity != null) {
            ApiUtils.querybindinfo(thisActivity, new DefaultObserver(thisActivity) {
                @Override
                public void onFail(BaseResponse response) {

                    // Failures go to DefaultObserver's own onFail, so bindInfo and the icons keep
                    // their previous state.
                    onBindFail((BindInfoResponse) response);
                }

                @Override
                public void onSuccess(BaseResponse response) {

                    onBindInfo((BindInfoResponse) response);
                }

                public void onBindInfo(BindInfoResponse bindInfoResponse) {
                    bindInfo = bindInfoResponse;
                    updateBindIcons(bindInfo);

                }

                public void onBindFail(BindInfoResponse bindInfoResponse) {
                    super.onFail(bindInfoResponse);
                }
            });
            // The cache sizes reload together with the binding info, so returning to the screen
            // also updates both labels.
            loadCacheSize();
            loadAdCacheSize();
        }
    }

    private void loadAdCacheSize() {
        // Computes the ad cache size on the io scheduler and sets the label on the main thread. If
        // the computation throws, nothing is emitted and the label keeps its old text.
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                try {
                    String cacheSize = DataCleanManager.getTotalADCacheSize(thisActivity);
                    e.onNext(cacheSize);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String cacheSize) throws Exception {
                        showCacheSize(cacheSize);
                    }

                    public void showCacheSize(String cacheSize) throws Exception {
                        LogUtils.i("settings", "GDT_cacheSize=" + cacheSize);
                        tAdCache.setText(cacheSize);
                    }
                });
    }

    private void loadCacheSize() {
        // Same pattern as loadAdCacheSize, for the general cache label.
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                try {
                    String cacheSize = DataCleanManager.getTotalCacheSize(thisActivity);
                    e.onNext(cacheSize);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String cacheSize) throws Exception {
                        showCacheSize(cacheSize);
                    }

                    public void showCacheSize(String cacheSize) throws Exception {
                        tCache.setText(cacheSize);
                        LogUtils.i("settings","cacheSize="+cacheSize);
                    }
                });
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so a missing name shows the unbound icon. For
     * example, phoneNo "" with qqName set gives an unbound phone icon and a bound qq icon.
     */
    private void updateBindIcons(BindInfoResponse bindInfoResponse) {
        imgBindPhone.setImageResource((!TextUtils.isEmpty(bindInfoResponse.phoneNo)) ? R.drawable.icon_invite_phone : R.drawable.icon_invite_phone_false);
        imgBindQq.setImageResource((!TextUtils.isEmpty(bindInfoResponse.qqName)) ? R.drawable.icon_invite_qq : R.drawable.icon_invite_qq_false);
        imgBindWx.setImageResource((!TextUtils.isEmpty(bindInfoResponse.wxName)) ? R.drawable.icon_invite_wx : R.drawable.icon_invite_wx_false);
        imgBindWb.setImageResource((!TextUtils.isEmpty(bindInfoResponse.weiBoName)) ? R.drawable.icon_invite_wb : R.drawable.icon_invite_wb_false);
    }

    private void initTitleBar() {
        TitleBarLayout titleBar = findViewById(R.id.title_bar);
        titleBar.setTitle("设置");
        titleBar.setTitleSize(18);
        titleBar.setImmersive(true);
        titleBar.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
        titleBar.setTitleColor(getActivity().getResources().getColor(R.color.color_text1));
        titleBar.setLeftImageResource(R.drawable.icon_black_back);
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter; this screen calls ApiUtils and the models directly.
        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A refresh happens only when request code 1 and result code 1 arrive with an isEdit extra
        // of true. A null intent or any other combination is ignored.
        if (requestCode == 1 && resultCode == 1) {
            if (data == null) return;
            boolean isEdit = data.getBooleanExtra("isEdit", false);
            if (isEdit) {
                refreshBindInfo();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_bind_account:
                // Does nothing until a binding-info query has succeeded, because the next screen
                // needs that response.
                if (bindInfo != null)
                    AccountBindActivity.startActivity(thisActivity, bindInfo);
                break;
            case R.id.rl_invite_code:
                // The invite screen opens only when Utils.showLoginDialog returns true.
                if (Utils.showLoginDialog(thisActivity))
                    InvitationActivity.startActivity(thisActivity, false, true);
                break;
            case R.id.rl_help:
                WebViewActivity.startActivity(thisActivity, "帮助中心", "http://h5.reader.example/app/helpCenter2/");
                break;
            case R.id.rl_feed_back:
                MyFeedBackActivity.startActivity(thisActivity);
                break;
            case R.id.rl_about_us:
                WebViewActivity.startActivity(thisActivity, "关于我们", "http://h5.reader.example/app/aboutUs2");
                break;
            case R.id.rl_ad_cache:
                clearAdCache();
                break;
            case R.id.rl_cache:
                clearCache();
                break;
            case R.id.rl_upgrade:
                handleUpgradeClick();
                break;
            case R.id.t_logout:
                logout();
                break;
        }
    }

    private void logout() {
        // The login flag and the stored user info are cleared synchronously. The database cleanup
        // below runs on the diskIO executor and is not awaited before the activities finish and
        // the login screen starts.
        SPConfig.setIsLogin(thisActivity, false);
        SPConfig.clearUserInfo(thisActivity);
        CommonApplication.getAppExecutors().diskIO().execute(new Runnable() {
            @Override
            public void run() {
                AppDatabase database = AppDatabase.getInstance(context);
                database.bookSubscribeDao().delete();
                database.volumeDao().clear();
                database.partDao().clear();
                database.bookCatalogDao().clear();
                database.dynamicDao().delete("focus");
                database.bookLibraryCategoryDao().clear();
            }
        });
        finishAllActivity();
        // Started after finishAllActivity, with the "setting" argument passed as given.
        LoginActivity.startActivity(thisActivity, false, "setting");
    }

    /**
     * Makes one burst of fast clicks toggle the preference only once. It is set after a toggle and
     * reset by the next click that isFastFiveClick does not report.
     */
    private boolean toastToggled;

    private void handleUpgradeClick() {
        // When a new version exists, the click only opens the forced dialog and skips the
        // five-click toggle.
        if (hasNewVersion) {
            showUpgradeDialog("检测到新版本是否更新？", "我想以更好的面目见你~你要不把我升级成最新版本？", true, upgradeUrl);
            return;
        }
        ToastUtils.showShort("目前已经是最新版本~");
        // 检查五次点击事件开启关闭toast
        if (DoubleUtils.isFastFiveClick()) {
            // Example: the first time isFastFiveClick reports true, SP_CLICK_EVENT_TOAST flips
            // from false to true and toastToggled is set. Further clicks it also reports do
            // nothing. A click it does not report clears toastToggled, so the next qualifying run
            // flips the flag back.
            if (!toastToggled) {
                // The stored flag defaults to false, so the first toggle turns it on.
                if (!SPUtils.getInstance(thisActivity).getBoolean(AppConstants.SP_CLICK_EVENT_TOAST, false)) {
                    SPUtils.getInstance(thisActivity).putBoolean(AppConstants.SP_CLICK_EVENT_TOAST, true);
                    ToastUtils.showLong("开启点击事件Toast");
                } else {
                    SPUtils.getInstance(thisActivity).putBoolean(AppConstants.SP_CLICK_EVENT_TOAST, false);
                    ToastUtils.showLong("关闭点击事件Toast");
                }
                toastToggled = true;
            }
        } else {
            toastToggled = false;
        }
    }

    /**
     * Clears cached data and all search history on the diskIO executor. On success, loadCacheSize
     * recomputes the label. On any exception, "0K" is posted to the main thread, because this
     * runnable runs on the executor rather than the main thread.
     */
    private void clearCache() {
        CommonApplication.getAppExecutors().diskIO().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    DataCleanManager.clearAllCache(SettingActivity.this);
                    SearchHistoryUtils.getSearchHistoryDao(thisActivity).deleteAllRecords();
                    // Safe to call from the executor, because loadCacheSize delivers its result
                    // through observeOn(mainThread).
                    loadCacheSize();
                } catch (Exception e) {
                    AndroidSchedulers.mainThread().scheduleDirect(new Runnable() {
                        @Override
                        public void run() {
                            tCache.setText("0K");
                        }
                    });
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Same pattern as clearCache, for the ad cache only; search history is not touched.
     */
    private void clearAdCache() {
        CommonApplication.getAppExecutors().diskIO().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    DataCleanManager.clearADCache(SettingActivity.this);
                    loadAdCacheSize();
                } catch (Exception e) {
                    AndroidSchedulers.mainThread().scheduleDirect(new Runnable() {
                        @Override
                        public void run() {
                            tAdCache.setText("0K");
                        }
                    });
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Delivered on the main thread, so refreshBindInfo can update the icons directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEditUserInfoEvent(EditUserInfoEvent event) {
        refreshBindInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing this activity from both activitySet and EventBus mirrors onCreate, so neither
        // keeps the destroyed activity.
        BaseApplication.activitySet.remove(this);
        EventBus.getDefault().unregister(this);
    }

}
