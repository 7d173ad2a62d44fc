/*
 * Shows and changes a member's push setting for one club and shows the club's welcome message. The
 * club id, current push flag and message all arrive as extras. Each tap on the check box reports
 * the new state at once, and the box is put back if the request fails. The welcome row opens the
 * editor for a result, and only an OK result that carries data replaces the shown message.
 */
package com.telvavex.mkyd.ui.circle;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dravitro.baselibrary.basemvp.BaseActivity;
import com.dravitro.baselibrary.basemvp.BasePresenter;
import com.dravitro.baselibrary.net.ApiUtils;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.dravitro.baselibrary.widget.TitleBarLayout;
import com.telvavex.mkyd.R;

import butterknife.BindView;
import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;

/**
 * 推送管理: whether the club's messages are pushed to the member ("ispush" "2" is on) and the
 * club's welcome message, which opens its editor.
 */
@Route(path = "/app/activity/pushManage")
public class CirclePushManageActivity extends BaseActivity {
    /**
     * Request code that ties the editor's result to this screen in onActivityResult.
     */
    private static final int REQUEST_WELCOME = 0x21;
    @BindView(R.id.title_bar)
    TitleBarLayout titleBar;
    @BindView(R.id.cb_push)
    CheckBox cbPush;
    @BindView(R.id.tv_welcome)
    TextView tvWelcome;
    @BindView(R.id.rl_welcome)
    View rlWelcome;
    private String clubId;
    /**
     * Kept apart from the label so the editor always opens with the latest text, including text
     * returned by an earlier edit.
     */
    private String welcomeMsg;

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_circle_push_manage;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        clubId = getIntent().getStringExtra("clubId");
        welcomeMsg = getIntent().getStringExtra("clubWelcomeMsg");
        titleBar.setTitle("推送管理");
        titleBar.setLeftImageResource(R.drawable.icon_black_back);
        titleBar.setLeftClickFinish();
        // A missing extra, or any value other than "2", starts the box unchecked.
        cbPush.setChecked("2".equals(getIntent().getStringExtra("ispush")));
        tvWelcome.setText(welcomeMsg);
        cbPush.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A CheckBox has already toggled when its click listener runs, so this is the
                // state the user just chose. On is reported as "2" and off as "1".
                final boolean push = cbPush.isChecked();
                ApiUtils.reportclubpush(thisActivity, clubId, push ? "2" : "1", new DefaultObserver<BaseResponse>(thisActivity) {
                    @Override
                    public void onSuccess(BaseResponse response) {
                    }

                    @Override
                    public void onFail(BaseResponse response) {
                        super.onFail(response);
                        // Restores the state from before the tap. setChecked does not call the
                        // click listener, so no second report is sent.
                        cbPush.setChecked(!push);
                    }
                });
            }
        });
        rlWelcome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/app/activity/editwelcome")
                        .withString("clubId", clubId)
                        .withString("clubWelcomeMsg", welcomeMsg)
                        .navigation(CirclePushManageActivity.this, REQUEST_WELCOME);
            }
        });
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_WELCOME && resultCode == RESULT_OK && data != null) {
            // If the "welcomeMsg" extra is missing, this becomes null, and the label then shows
            // empty text.
            welcomeMsg = data.getStringExtra("welcomeMsg");
            tvWelcome.setText(welcomeMsg);
        }
    }
}
