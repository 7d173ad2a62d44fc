/*
 * Shows a dialog-styled screen whose title and content come from the "title" and "content" extras,
 * and keeps challengeId and clubId for the two buttons. "去看看" opens the challenge detail with both
 * ids and then closes this screen. "不再提醒" sends the request that stops these notices and closes at
 * once, without waiting for the reply.
 */
package com.telvavex.mkyd.ui.challenge.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dravitro.baselibrary.basemvp.BaseActivity;
import com.dravitro.baselibrary.basemvp.BasePresenter;
import com.dravitro.baselibrary.net.ApiUtils;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.telvavex.mkyd.R;

import butterknife.BindView;
import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;

/**
 * A see-through notice about a challenge ("title", "content"): "去看看" opens the challenge,
 * "不再提醒" turns these notices off, and either closes it.
 */
@Route(path = "/app/activity/ChallegeDialogActivity")
public class ChallengeDialogActivity extends BaseActivity {
    @BindView(R.id.tv_dialog_title)
    TextView tvDialogTitle;
    @BindView(R.id.tv_dialog_content)
    TextView tvDialogContent;
    @BindView(R.id.tv_go_look)
    TextView tvGoLook;
    @BindView(R.id.tv_no_remind)
    TextView tvNoRemind;

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_challenge_dialog;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        // These are final locals so the click listeners can capture them. Either may be null if
        // the caller left it out, and is then forwarded as null.
        final String challengeId = getIntent().getStringExtra("challengeId");
        final String clubId = getIntent().getStringExtra("clubId");
        tvDialogTitle.setText(getIntent().getStringExtra("title"));
        tvDialogContent.setText(getIntent().getStringExtra("content"));
        tvGoLook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/app/activity/challengeDetail")
                        .withString("challengeId", challengeId)
                        .withString("clubId", clubId)
                        .navigation();
                finish();
            }
        });
        tvNoRemind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onSuccess is empty, so the outcome is never shown to the user. finish on the
                // next line runs before the reply comes back.
                ApiUtils.closeNotifyTiaoZhan(new DefaultObserver<BaseResponse>(thisActivity) {
                    @Override
                    public void onSuccess(BaseResponse response) {
                    }
                });
                finish();
            }
        });
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
