/*
 * Sends the user straight on to LoginActivity. On start it sets the default type "1", reads the
 * share parameters and login source from the launching intent, saves the type through SPConfig,
 * forwards it all, and finishes. The two type views wired by the binding class call
 * onBigTypeClick, which sets "1" or "2" and runs the same forward. onNewIntent only fills fields
 * that are still empty, so values from the first launch win.
 */
package com.telvavex.mkyd.ui.login.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.OnClick;

import cn.magicwindow.mlink.annotation.MLinkRouter;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravitro.baselibrary.basemvp.BaseActivity;
import com.dravitro.baselibrary.basemvp.BasePresenter;
import com.dravitro.baselibrary.constants.SPConfig;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.application.BaseApplication;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.MWIntentBean;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.bookstore.GetUiBean;

/**
 * The route path and the deep-link key "share" are what the routing libraries use to open this
 * activity, so callers that route by them depend on these exact strings.
 */
@Route(path = "/app/activity/logintype")
@MLinkRouter(keys = {"share"})
public class LoginTypeActivity extends BaseActivity {
    // These start as "" so the isEmpty checks in onNewIntent treat them as unset; readIntentExtras
    // can later set them to null when an extra is missing.
    private String shareId = "";
    private String ext1 = "";
    private String shareUserId = "";
    private String appScheme = "";
    private String fromType;
    private MWIntentBean mwIntentBean;
    private GetUiBean getUiBean;
    // "1" is the reading choice and "2" the friends choice, following the click handler's own
    // comments.
    private String bigType;
    private ImageView imageView;
    // The "login_from_type" extra put here is what readIntentExtras reads back into fromType.
    public static void startActivity(Context context,boolean isMainExist,String fromType){
        Intent intent = new Intent(context, LoginTypeActivity.class);
        intent.putExtra("isMainExist",isMainExist);
        intent.putExtra("login_from_type",fromType);
        context.startActivity(intent);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Existing values are kept. For example, if the first launch gave shareId "a" and a new
        // intent carries "b", shareId stays "a". getIntent() is not replaced here, and no
        // navigation happens.
        if (TextUtils.isEmpty(shareId)) {
            shareId = intent.getStringExtra("mw_shareid");
        }
        if (TextUtils.isEmpty(ext1)) {
            ext1 = intent.getStringExtra("mw_ext1");
        }
        if (TextUtils.isEmpty(shareUserId)) {
            shareUserId = intent.getStringExtra("mw_shareuserid");
        }
        if (TextUtils.isEmpty(appScheme)) {
            appScheme = intent.getStringExtra("mw_appScheme");
        }
        if (TextUtils.isEmpty(fromType)) {
            fromType = intent.getStringExtra("login_from_type");
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_login_type;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        // The default is set before forwarding, so the immediate forward always carries "1".
        bigType = "1";
        readIntentExtras();
        // Forwards at once, so this activity finishes while initUI is still running.
        navigateToLogin();
    }

    /**
     * 从intent中读取分享参数和登录来源
     */
    private void readIntentExtras() {
        shareId = getIntent().getStringExtra("mw_shareid");
        ext1 = getIntent().getStringExtra("mw_ext1");
        shareUserId = getIntent().getStringExtra("mw_shareuserid");
        appScheme = getIntent().getStringExtra("mw_appScheme");
        fromType = getIntent().getStringExtra("login_from_type");
        getUiBean = getIntent().getParcelableExtra("gt_bean");
    }

    // An id that is not listed keeps the current type but still forwards.
    @OnClick({R.id.tv_make_friend, R.id.tv_read_book})
    public void onBigTypeClick(View v) {
        switch (v.getId()) {
            case R.id.tv_read_book://看小说
                bigType = "1";
                break;
            case R.id.tv_make_friend://交朋友
                bigType = "2";
                break;
            default:
                break;
        }
        navigateToLogin();
    }

    private void navigateToLogin() {
        // The type is persisted before this screen finishes, so the choice outlives it.
        SPConfig.saveBigType(thisActivity, bigType);
        Intent intent = new Intent(thisActivity, LoginActivity.class);
        intent.putExtra("mw_shareid", shareId);
        intent.putExtra("mw_shareuserid", shareUserId);
        intent.putExtra("mw_appScheme", appScheme);
        intent.putExtra("login_from_type", fromType);
        // The type is sent under the key "bigTags", not under its field name.
        intent.putExtra("bigTags", bigType);
        startActivity(intent);
        // Finishing removes this screen from the back stack, so Back from the login screen does
        // not return here.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BaseApplication.activitySet.remove(this);
    }
}
