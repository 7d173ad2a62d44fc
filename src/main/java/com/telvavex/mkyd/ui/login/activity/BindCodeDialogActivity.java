/*
 * A dialog-style activity that asks whether to use an invitation code taken from the "code" extra.
 * Confirming sends the code to InvitationPresenter. The presenter reports back through
 * bindYqCodeSuccess or bindYqCodeFail. On success the invite type is mapped to a tab number,
 * posted on EventBus, and the dialog closes. On failure a hint toast is shown and the dialog stays
 * open.
 */
package com.telvavex.mkyd.ui.login.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravitro.baselibrary.basemvp.BaseActivity;
import com.dravitro.baselibrary.event.MainEvent;
import com.dravitro.baselibrary.util.ToastUtils;
import com.dravitro.baselibrary.util.Utils;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.ui.login.presenter.InvitationPresenter;
import com.telvavex.mkyd.ui.login.view.InvitationView;
import com.telvavex.mkyd.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.BindYqCodeResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.YqInfoEntity;

@Route(path = "/app/activity/invitecode_bind")
public class BindCodeDialogActivity extends BaseActivity<InvitationPresenter> implements View.OnClickListener,InvitationView {
    private TextView textContent;
    private TextView okButton;
    private TextView cancelButton;

    private String inviteCode;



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
        inviteCode=getIntent().getStringExtra("code");
        textContent =  findViewById(R.id.t_content);
        okButton =  findViewById(R.id.t_ok);
        okButton.setOnClickListener(this);
        cancelButton =  findViewById(R.id.t_cancel);
        cancelButton.setOnClickListener(this);
        textContent.setText("是否使用邀请码？");
    }

    @Override
    protected InvitationPresenter createPresenter() {
        return new InvitationPresenter(thisActivity,this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Touching outside the dialog window finishes it, just like cancel, without binding the
        // code.
        setFinishOnTouchOutside(true);
    }

    @Override
    protected void onDestroy() {
        // The clipboard is cleared on every destroy, whether the user confirmed, cancelled or
        // tapped outside.
        Utils.clearClipBoard(thisActivity);
        super.onDestroy();
    }

    /**
     * The code travels under the "code" extra, which initUI reads back.
     */
    public static void startActivity(Activity activity,String code){
        Intent intent = new Intent(activity, BindCodeDialogActivity.class);
        intent.putExtra("code",code);
        activity.startActivity(intent);
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.t_ok:
                // The two extra arguments are passed as null, and the result arrives
                // asynchronously through the view callbacks below.
                mvpPresenter.bindYqCode(inviteCode,null,null);
                break;
            case R.id.t_cancel:
                finish();
                break;
        }
    }

    @Override
    public void invitationCode(boolean result) {

    }

    @Override
    public void bindYqCodeSuccess(BindYqCodeResponse responseBean) {
        YqInfoEntity yqInfo=responseBean.getYqInfo();
        if (null!=yqInfo) {
            // The type is mapped to a tab number. "11" gives 1, "12" gives 2 and "13" gives 0. Any
            // other type keeps the default of 1.
            String theme = "1";
            String yqType = yqInfo.getYqType();
            if ("11".equals(yqType)) {
                theme = "1";
            } else if ("12".equals(yqType)) {
                theme = "2";
            } else if("13".equals(yqType)){
                theme = "0";
            }
            ToastUtils.showShort("绑定邀请码成功");
            // Receivers listening for "select_fragment" get the tab number. For example, type "12"
            // posts MainEvent(2, "select_fragment").
            EventBus.getDefault().post(new MainEvent(Integer.valueOf(theme), "select_fragment"));
            finish();
        }else {
            // A response without invite info counts as a failure. It shows the same hint as
            // bindYqCodeFail and leaves the dialog open.
            ToastUtil.showToast(context, getString(R.string.yq_hint_t));
        }
    }

    @Override
    public void bindYqCodeFail(String msg) {
        ToastUtil.showToast(context, getString(R.string.yq_hint_t));
    }


}
