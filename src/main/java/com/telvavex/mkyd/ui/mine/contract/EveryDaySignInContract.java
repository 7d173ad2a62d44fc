/*
 * Declares the contract between a daily sign-in screen and its presenter, built on BaseContract's
 * view and presenter types. Presenter methods query sign-in status, sign in, claim rewards, make
 * up a missed day for a chosen date string, and fetch share content. The view methods receive the
 * matching status, reward and share responses, or open follow-up steps.
 */
package com.telvavex.mkyd.ui.mine.contract;

import com.dravitro.baselibrary.container.BaseContract;
import com.umeng.socialize.bean.SHARE_MEDIA;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.ShareResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.mine.signin.RewardResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.mine.signin.SignInStatusResponse;

public class EveryDaySignInContract extends BaseContract {
    public interface View extends BaseContract.View {
        void showSignInStatusResponse(SignInStatusResponse signInStatusResponse);
        void showRetroactiveResponse(SignInStatusResponse signInStatusResponse);
        void sureRetroactive();
        void showSupplementaryResponse(SignInStatusResponse signInStatusResponse);
        void showRewardResponse(RewardResponse rewardResponse);
        void showShareResponse(ShareResponse data, SHARE_MEDIA share_media);

        void openVip();
    }

    public interface Presenter extends BaseContract.Presenter {
        void querySignInStatus();
        void signIn();
        void receiveReward();
        void showRetroactiveDialog(String selectedDateStr);
        void retroactive();
        void supplementarySignIn(String selectedDateStr);
        /**
         * The same SHARE_MEDIA type also appears in showShareResponse, so the chosen share target
         * can travel back with the returned share data.
         */
        void queryShareContent(String type, SHARE_MEDIA shareMedia, String bookId);

        void openVipDialog();
    }
}
