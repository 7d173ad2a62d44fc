/*
 * Reads the club id, post type and source type from the launch extras and requests the club's
 * integral task list. On success it shows SignDialog with those three values and the response. On
 * failure it closes the screen, and the dialog closes the screen itself by calling finshDialog().
 */
package com.telvavex.mkyd.ui.circle;

import android.app.Activity;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravitro.baselibrary.basemvp.BaseActivity;
import com.dravitro.baselibrary.basemvp.BasePresenter;
import com.dravitro.baselibrary.net.ApiUtils;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.ui.circle.fragment.SignDialog;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.ClubTaskResponse;

/**
 * 书会签到: a see-through screen that loads the club's daily tasks and shows them in the sign-in
 * dialog; closing the dialog closes the screen.
 */
@Route(path = "/app/activity/clubSignIn")
public class ClubSignInActivity extends BaseActivity {

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_club_sign_in;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        final String clubId = getIntent().getStringExtra("clubId");
        final String postType = getIntent().getStringExtra("posttype");
        final String fromType = getIntent().getStringExtra("fromType");
        // The response is cast to ClubTaskResponse, so this request has to deliver that type.
        ApiUtils.queryIntegralTaskList(thisActivity, clubId, new DefaultObserver(thisActivity) {
            @Override
            public void onSuccess(BaseResponse response) {
                // The fragment tag "club_sign_in" names the dialog in the support fragment
                // manager.
                SignDialog.newInstance(clubId, postType, fromType, (ClubTaskResponse) response)
                        .show(getSupportFragmentManager(), "club_sign_in");
            }

            @Override
            public void onFail(BaseResponse response) {
                // The base observer's failure handling runs first, and the screen closes
                // afterwards.
                super.onFail(response);
                finshDialog();
            }
        });
    }

    /**
     * Called by the sign-in dialog when it closes.
     */
    public void finshDialog() {
        finish();
    }

    @Override
    protected BasePresenter createPresenter() {
        // The screen has no presenter. All its work goes through ApiUtils directly.
        return null;
    }
}
