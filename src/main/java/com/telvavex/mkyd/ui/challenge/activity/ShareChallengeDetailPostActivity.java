/*
 * Runs with no UI of its own. It reads a challenge id from the intent and fetches that challenge's
 * details. When details come back, it maps them into a challenge card with toCard and hands the
 * card to DynamicPublishActivity. On success or failure it finishes itself, so it only relays to
 * the publish screen.
 */
package com.telvavex.mkyd.ui.challenge.activity;

import android.app.Activity;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravitro.baselibrary.basemvp.BaseActivity;
import com.dravitro.baselibrary.basemvp.BasePresenter;
import com.dravitro.baselibrary.net.ApiUtils;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.ui.dynamic.activity.DynamicPublishActivity;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.ChooseChallengeResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.circle.ChallengeDetailResponse;

/**
 * Shares a challenge as a dynamic: loads the challenge, opens the publish screen with it as the
 * card, and closes.
 */
@Route(path = "/app/activity/sharePostChallengeDetail")
public class ShareChallengeDetailPostActivity extends BaseActivity {

    /**
     * The dynamic card of a challenge.
     */
    public static ChooseChallengeResponse.ListEntity toCard(String challengeId, ChallengeDetailResponse.TiaoZhanInfo info) {
        // Copies the detail fields one to one into a new card; info must be non-null, which initUI
        // checks before calling.
        ChooseChallengeResponse.ListEntity card = new ChooseChallengeResponse.ListEntity();
        card.challengeId = challengeId;
        card.challengeDesc = info.title;
        card.clubId = info.clubid;
        card.clubName = info.clubName;
        card.beginTime = info.startTime;
        card.joinNum = info.baoMingNum;
        card.sponsorNum = info.zanZhuNum;
        card.totalRmb = info.totalRmb;
        card.totalCoin = info.totalCoin;
        card.moneyType = info.moneyType;
        card.status = info.status;
        return card;
    }

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_share_challenge_detail_post;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        // The id comes only from the "challengeId" extra and is passed to the request as is, even
        // when absent.
        final String challengeId = getIntent().getStringExtra("challengeId");
        ApiUtils.querytiaozhandetail(thisActivity, challengeId, new DefaultObserver(thisActivity) {
            @Override
            public void onSuccess(BaseResponse response) {
                // The response is cast to ChallengeDetailResponse; the card is built only when it
                // carries challenge info.
                ChallengeDetailResponse.TiaoZhanInfo info = ((ChallengeDetailResponse) response).tiaoZhanInfo;
                if (info != null) {
                    // "dynamic_from_outside" is the mode string handed to the publish screen
                    // together with the card.
                    DynamicPublishActivity.startActivity(thisActivity, "dynamic_from_outside", toCard(challengeId, info));
                }
                // Finishes whether or not a card was built, so a response without info just closes
                // the screen.
                finish();
            }

            @Override
            public void onFail(BaseResponse response) {
                super.onFail(response);
                // After the observer's default failure handling the screen closes, so no empty
                // screen is left behind.
                finish();
            }
        });
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is created; the request is made directly in initUI.
        return null;
    }
}
