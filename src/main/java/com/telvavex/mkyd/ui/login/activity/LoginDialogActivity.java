/*
 * Hosts LoginDialog in an activity reachable by the router path "/app/activity/loginDialog". It
 * finishes itself when an account login succeeds and then dispatches any pending inner app scheme
 * on destroy.
 */
package com.telvavex.mkyd.ui.login.activity;

import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravitro.baselibrary.constants.AppConstants;
import com.dravitro.baselibrary.event.LoginSuccessEvent;
import com.dravitro.baselibrary.util.IntentUtil;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.ui.login.dialog.LoginDialog;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/app/activity/loginDialog")
public class LoginDialogActivity extends RxAppCompatActivity {
    /**
     * Set only by an "account" LoginSuccessEvent; other login types leave it false, and onDestroy
     * then skips the dispatch.
     */
    public boolean isLoginSuccess;

    @Override
    protected void onCreate( Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Paired with the unregister at the end of onDestroy.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_login_dialog);
        // Portrait is requested only below Android 8.0 (API 26); newer versions keep the declared
        // or default orientation.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        showLoginDialog();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSuccessEventEvent(LoginSuccessEvent loginSuccessEvent) {
        if ("account".equals(loginSuccessEvent.getLoginType())) {
            isLoginSuccess = true;
            finish();
        }
    }
    @Override
    protected void onDestroy() {
        if (isLoginSuccess) {
            IntentUtil.dispatchInnerAppScheme(this);
        }
        super.onDestroy();
        // Cleared on every destroy, after the dispatch call, whether or not login succeeded.
        AppConstants.INNER_APP_SCHEME = "";
        EventBus.getDefault().unregister(this);
    }

    private void showLoginDialog() {
        LoginDialog.newInstance().show(getSupportFragmentManager(), "login");
    }
    /**
     * Public entry for other components to close this activity.
     */
    public void dialogFinish() {
        finish();
    }

}
