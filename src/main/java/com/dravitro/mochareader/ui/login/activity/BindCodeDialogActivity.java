/*
 * Dialog-style screen that asks whether to apply the invite code passed in the "code" extra.
 * Confirming hands the code to InvitationPresenter, which reports back through bindYqCodeSuccess
 * or bindYqCodeFail. On success the invite type picks a main-screen tab that is sent over
 * EventBus, and the screen closes. Cancelling just closes it, and the clipboard is cleared
 * whenever the screen is destroyed.
 */
package com.dravitro.mochareader.ui.login.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravitro.baselibrary.basemvp.BaseActivity;
import com.dravitro.baselibrary.util.ToastUtils;
import com.dravitro.baselibrary.util.Utils;
import com.dravitro.mochareader.R;
import com.dravitro.mochareader.event.MainEvent;
import com.dravitro.mochareader.ui.login.presenter.InvitationPresenter;
import com.dravitro.mochareader.ui.login.view.InvitationView;
import com.dravitro.mochareader.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.BindYqCodeResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.YqInfoEntity;

/**
 * Registered with ARouter under this path, so it can be opened by route as well as through
 * startActivity.
 */
@Route(path = "/app/activity/invitecode_bind")
public class BindCodeDialogActivity extends BaseActivity<InvitationPresenter> implements View.OnClickListener, InvitationView {

    private TextView contentView;
    private String inviteCode;
    private TextView okButton;
    private TextView cancelButton;

    public static void startActivity(Activity activity, String code) {
        Intent intent = new Intent(activity, BindCodeDialogActivity.class);
        intent.putExtra("code", code);
        activity.startActivity(intent);
    }

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_bind_code_dialog;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        // The code may be null if the caller left out the extra, and it is passed unchanged to the
        // presenter on confirm.
        this.inviteCode = getIntent().getStringExtra("code");
        this.contentView = (TextView)findViewById(R.id.t_content);
        this.okButton = (TextView) findViewById(R.id.t_ok);
        this.okButton.setOnClickListener(this);
        this.cancelButton = (TextView)findViewById(R.id.t_cancel);
        this.cancelButton.setOnClickListener(this);
        this.contentView.setText("是否使用邀请码？");
    }

    @Override
    protected InvitationPresenter createPresenter() {
        return new InvitationPresenter(thisActivity, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Touching outside the dialog window closes the screen, the same as pressing cancel.
        this.setFinishOnTouchOutside(true);
    }

    @Override
    protected void onDestroy() {
        // Runs on every destroy, whether the code was bound, cancelled or dismissed by an outside
        // touch.
        Utils.clearClipBoard(thisActivity);
        super.onDestroy();
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void invitationCode(boolean b) {
    }

    @Override
    public void bindYqCodeSuccess(BindYqCodeResponse response) {
        // Tab index sent to the main screen, with 1 as the default. Type "11" gives 1, "12" gives
        // 2, "13" gives 0, and any other type keeps 1.
        int currentPage = 1;
        YqInfoEntity yqInfo = response.getYqInfo();

        // A response without invite info counts as a failure. It shows the same hint as
        // bindYqCodeFail and leaves the dialog open.
        if (yqInfo != null) {
            String yqType = yqInfo.getYqType();
            if("11".equals(yqType)) {
                currentPage = 1;
            } else if("12".equals(yqType)){
                currentPage = 2;
            } else if("13".equals(yqType)){
                currentPage = 0;
            }

            ToastUtils.showShort("绑定邀请码成功");
            // The "select_fragment" tag lets the main screen's subscriber tell this event apart
            // and switch to tab currentPage.
            EventBus.getDefault().post(new MainEvent(currentPage, "select_fragment"));
            finish();

        } else {
            ToastUtil.showToast(context, getString(R.string.yq_hint_t));
        }
    }

    @Override
    public void bindYqCodeFail(String error) {
        ToastUtil.showToast(context, getString(R.string.yq_hint_t));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.t_ok:
                // Binding is asynchronous, and the dialog stays open until a presenter callback
                // arrives.
                this.mvpPresenter.bindYqCode(inviteCode);
                break;
            case R.id.t_cancel:
                finish();
                break;
            default:
                break;
        }
    }
}
