/*
 * Builds the settings screen of the reading app. initUI looks up the screen's rows, routes their
 * taps through onClick, then starts two independent requests. The first loads the user's account
 * bindings into bindInfo and the four binding icons. The second asks UpgradeAppModel whether a
 * newer version exists and records the answer in hasNewVersion and upgradeUrl, which a later tap
 * on the upgrade row reads. The cache row shows and clears the app's cache size, and logout wipes
 * stored login data and subscriptions; the activity is in BaseApplication.activitySet from
 * onCreate until onDestroy.
 */
package com.dravitro.mochareader.ui.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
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
import com.dravitro.baselibrary.net.DefaultObserver;
import com.dravitro.baselibrary.roomdatabase.AppDatabase;
import com.dravitro.baselibrary.util.DataCleanManager;
import com.dravitro.baselibrary.util.LogUtils;
import com.dravitro.baselibrary.util.ToastUtils;
import com.dravitro.baselibrary.widget.TitleBarLayout;
import com.dravitro.baselibrary.widget.dialog.Complete;
import com.dravitro.baselibrary.widget.dialog.PromptCenterDialog;
import com.dravitro.mochareader.R;
import com.dravitro.mochareader.application.BaseApplication;
import com.dravitro.mochareader.net.ApiUtils;
import com.dravitro.mochareader.ui.login.activity.InvitationActivity;
import com.dravitro.mochareader.ui.login.activity.LoginActivity;
import com.dravitro.mochareader.ui.mine.model.UpgradeAppModel;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.BindInfoResponse;

/**
 * 设置
 */

public class SettingActivity extends BaseActivity implements View.OnClickListener{

    /**
     * The four binding icons swap between their true and false drawables in updateBindIcons; they
     * stay as laid out until the bind info request succeeds.
     */
    private ImageView bindPhoneIcon;
    private ImageView bindQqIcon;
    private ImageView bindWxIcon;
    private ImageView bindWbIcon;
    private ImageView upgradeIcon;
    /**
     * Kept as a field because the upgrade check's callback enables this row only when a newer
     * version exists.
     */
    private RelativeLayout upgradeLayout;
    private TextView cacheSizeText;
    private TextView versionText;
    private TextView upgradeText;
    private TextView checkText;

    /**
     * Stays null until querybindinfo succeeds, and onClick ignores taps on the bind-account row
     * while it is null, so a failed request leaves that row inert.
     */
    private BindInfoResponse bindInfo;

    private boolean hasNewVersion; //控制立即更新的显示：true即有新版本需要更新，false则当前就是最新版本


    /**
     * Both are read again from SPConfig on every loadBindInfo call, so each request uses the login
     * stored at that moment.
     */
    private String userId;
    private String sessionId;

    /**
     * Created anew on each checkUpgrade call; initUI calls it once.
     */
    private UpgradeAppModel upgradeModel;
    /**
     * Filled from the second argument of upgradeStatus and null until that callback runs;
     * handleUpgradeClick passes whatever it holds to the dialog.
     */
    private String upgradeUrl;

    /**
     * Launches an instance with no extras; the screen needs none because it reads the user id and
     * session id from SPConfig itself.
     */
    public static void startActivity(Activity activity) {
        activity.startActivity(new Intent(activity, SettingActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in the app's set of live activities; onDestroy removes it again, keeping the
        // set matched to the lifecycle.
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

        LinearLayout bindAccountLayout = findViewById(R.id.ll_bind_account);
        RelativeLayout cacheLayout = findViewById(R.id.rl_cache);
        RelativeLayout helpLayout = findViewById(R.id.rl_help);
        RelativeLayout feedbackLayout = findViewById(R.id.rl_feed_back);
        RelativeLayout inviteLayout = findViewById(R.id.rl_invite_code);
        RelativeLayout aboutLayout = findViewById(R.id.rl_about_us);
        upgradeLayout = findViewById(R.id.rl_upgrade);

        bindPhoneIcon = findViewById(R.id.img_bind_phone);
        bindQqIcon = findViewById(R.id.img_bind_qq);
        bindWxIcon = findViewById(R.id.img_bind_wx);
        bindWbIcon = findViewById(R.id.img_bind_wb);
        cacheSizeText = findViewById(R.id.t_cache);
        upgradeIcon = findViewById(R.id.img_upgrade);
        versionText = findViewById(R.id.t_version);
        upgradeText = findViewById(R.id.t_upgrade);
        checkText = findViewById(R.id.t_check);
        TextView logoutText = findViewById(R.id.t_logout);

        // Eight views share this activity as their listener, and onClick tells them apart by view
        // id.
        bindAccountLayout.setOnClickListener(this);
        feedbackLayout.setOnClickListener(this);
        cacheLayout.setOnClickListener(this);
        helpLayout.setOnClickListener(this);
        inviteLayout.setOnClickListener(this);
        aboutLayout.setOnClickListener(this);
        upgradeLayout.setOnClickListener(this);
        logoutText.setOnClickListener(this);

        // Bind info and the upgrade check run side by side; neither waits for the other, and each
        // updates only its own views.
        loadBindInfo();

        //请求是否有新版本升级
        checkUpgrade();
    }


    /**
     * All UI changes happen in showRedPoint. With b true the red dot shows, the row invites the
     * update and versionText shows the current version; with b false the row shows just the
     * version name and is disabled. Until that callback arrives the row stays enabled and
     * hasNewVersion stays false.
     */
    private void checkUpgrade(){
        upgradeModel = new UpgradeAppModel(thisActivity);
        upgradeModel.getUpgradeVersion(new UpgradeAppModel.UpgradeCallBack() {
            @Override
            public void upgradeStatus(String url, String content) {
                upgradeUrl = content;
            }

            @Override
            public void showRedPoint(boolean b) {
                upgradeIcon.setVisibility(b ? View.VISIBLE : View.GONE);

                hasNewVersion = b;

                upgradeText.setText(b ? "新版本邀您体验" : AppConstants.VersionName);
                versionText.setVisibility(b ? View.VISIBLE : View.INVISIBLE);
                checkText.setText(b ? "检查更新" : "当前版本");
                versionText.setText(b ? String.format("当前版本%s", AppConstants.VersionName) : "");
                // A disabled row delivers no clicks, so once the check reports no update,
                // handleUpgradeClick is no longer reached from this row.
                upgradeLayout.setEnabled(b);
            }
        });
    }

    /**
     * Confirm opens url with ACTION_VIEW, handing it to whichever app handles that URI. Cancel
     * closes the registered activities only when isForce is false, so cancelling a forced dialog
     * does nothing here.
     */
    private void showUpgradeDialog(String title, String content, final boolean isForce, final String url){
        new PromptCenterDialog(thisActivity, title, content, isForce, "1", new Complete() {
            @Override
            public void confirm() {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                thisActivity.startActivity(intent);
            }

            @Override
            public void cancel() {
                if(!isForce)
                    SettingActivity.this.finishAllActivity();
            }
        }).show();
    }


    /**
     * Fetches the bindings for the stored userid and sessionid. On success the result is stored
     * and the icons are redrawn; on failure DefaultObserver's own onFail runs through super, and
     * bindInfo keeps its previous value.
     */
    private void loadBindInfo() {
        userId = SPConfig.getUserInfo(thisActivity,  "userid");
        sessionId = SPConfig.getUserInfo(thisActivity, "sessionid");
        ApiUtils.querybindinfo(thisActivity, userId, sessionId, new DefaultObserver<BindInfoResponse>(thisActivity) {
            @Override
            public void onFail(BindInfoResponse bindInfoResponse) {
                onBindInfoFailed(bindInfoResponse);
            }

            @Override
            public void onSuccess(BindInfoResponse bindInfoResponse) {
                onBindInfoLoaded(bindInfoResponse);
            }
            public void onBindInfoLoaded(BindInfoResponse response) {
                bindInfo = response;
                updateBindIcons(bindInfo);
            }
            public void onBindInfoFailed(BindInfoResponse response){
                super.onFail(response);
            }
        });

        // The cache label is filled right after the request starts, not after it returns; any
        // exception from measuring is only printed, and the label keeps its old text.
        try{
            cacheSizeText.setText(DataCleanManager.getTotalCacheSize(thisActivity));
            LogUtils.i("zjz", "cacheSize=" + DataCleanManager.getTotalCacheSize(thisActivity));
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * TextUtils.isEmpty treats null and "" alike as unbound: phoneNo null or "" picks
     * icon_phone_false, and any non-empty number picks icon_phone_true. The argument itself must
     * not be null.
     */
    private void updateBindIcons(BindInfoResponse bindInfo) {
        bindPhoneIcon.setImageResource(TextUtils.isEmpty(bindInfo.phoneNo)?R.drawable.icon_phone_false:R.drawable.icon_phone_true);
        bindQqIcon.setImageResource(TextUtils.isEmpty(bindInfo.qqName)?R.drawable.icon_qq_false:R.drawable.icon_qq_true);
        bindWxIcon.setImageResource(TextUtils.isEmpty(bindInfo.wxName)?R.drawable.icon_wx_false:R.drawable.icon_wx_true);
        bindWbIcon.setImageResource(TextUtils.isEmpty(bindInfo.weiBoName)?R.drawable.icon_wb_false:R.drawable.icon_wb_true);
    }

    private void initTitleBar() {
        TitleBarLayout titleBar = findViewById(R.id.title_bar);
        titleBar.setTitle("设置");
        titleBar.setTitleSize(17);
        titleBar.setImmersive(true);
        titleBar.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
        titleBar.setTitleColor(getActivity().getResources().getColor(R.color.color_333));
        titleBar.setLeftImageResource(R.drawable.icon_black_back);
        // The back arrow finishes only this screen, unlike logout, which calls finishAllActivity.
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SettingActivity.this.finish();
            }
        });
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is created; this screen calls ApiUtils and UpgradeAppModel directly.
        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result counts only when the request code and the result code are both 1 and an Intent
        // came back; a missing isEdit extra reads as false, so nothing reloads.
        if (requestCode == 1 && resultCode == 1 && data != null) {
            boolean isEdit = data.getBooleanExtra("isEdit", false);
            if (isEdit) {
                // Reloading repeats the whole of loadBindInfo, so the cache size label is
                // recomputed too.
                loadBindInfo();
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_bind_account: //绑定账号
                // Before bind info arrives, or after the request failed, this tap does nothing.
                if (bindInfo != null) {
                    AccountBindActivity.startActivity(thisActivity, bindInfo);
                }
                break;
            case R.id.rl_invite_code://邀请码
                InvitationActivity.startActivity(thisActivity, false, true);
                break;
            case R.id.rl_cache:// 清除缓存
                clearCache();
                break;
            case R.id.rl_help://帮助
                WebViewActivity.startActivity(thisActivity, "帮助中心", "http://h5.app.example/app/helpCenter/");
                break;
            case R.id.rl_feed_back:// 意见反馈
                MyFeedBackActivity.startActivity(thisActivity);
                break;
            case R.id.rl_about_us:// 关于我们
                WebViewActivity.startActivity(thisActivity, "关于我们", "http://h5.app.example/app/aboutUs");
                break;
            case R.id.rl_upgrade://立即升级
                handleUpgradeClick();
                break;
            case R.id.t_logout:
                logout();
                break;

        }
    }

    /**
     * 注销
     */
    private void logout() {
        // Login state and stored user info are cleared first, so the login screen launched next
        // starts logged out.
        SPConfig.setIsLogin(thisActivity,false);
        SPConfig.clearUserInfo(thisActivity);
        LoginActivity.startActivity(thisActivity, false, "setting");
        // The subscription table is emptied on the disk IO executor rather than the UI thread, so
        // it can finish after this activity has closed.
        CommonApplication.getAppExecutors().diskIO().execute(new Runnable() {
            @Override
            public void run() {
                AppDatabase.getInstance(context).bookSubscribeDao().delete();
            }
        });
        finishAllActivity();
    }

    /**处理立即升级事件
     *
     */
    private void handleUpgradeClick(){
        // With hasNewVersion false this is reached only before the upgrade check answers, because
        // the row is disabled once it reports no update; the dialog is always shown as forced
        // here.
        if(hasNewVersion == true){
            String title = "检测到新版本是否更新？";
            String content = "我想以更好的面目见你~你要不把我升级成最新版本？";
            showUpgradeDialog(title, content, true, upgradeUrl);
        } else {
            ToastUtils.showShort("当前已经是最新版本");
        }
    }

    /**
     * 清除缓存
     */
    private void clearCache() {
        try{
            // Success is judged by the re-measured label reading exactly "0K"; any other size
            // text, even a small one, shows the retry toast.
            DataCleanManager.clearAllCache(this);
            cacheSizeText.setText(DataCleanManager.getTotalCacheSize(this));
            if(cacheSizeText.getText().toString().equals("0K")){
                ToastUtils.showShort("清除缓存成功！");
            }else{
                ToastUtils.showShort("清空缓存失败，请重试！");
            }
        }catch (Exception e){
            // If clearing or measuring throws, the user still sees the success toast and the label
            // is set to "0K".
            ToastUtils.showShort("清除缓存成功！");
            cacheSizeText.setText("0K");
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removed here to match the add in onCreate, so activitySet keeps no destroyed screens.
        BaseApplication.activitySet.remove(this);
    }
}
