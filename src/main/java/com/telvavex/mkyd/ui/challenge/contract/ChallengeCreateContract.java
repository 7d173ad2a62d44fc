/*
 * Declares the two sides of creating a club challenge. The presenter's onCreateChallenge sends the
 * form values, and the view's onCreateComplete receives the server's created challenge.
 */
package com.telvavex.mkyd.ui.challenge.contract;

import com.dravitro.baselibrary.container.BaseContract;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.challenge.ChallengeCreateResponse;

/**
 * Creating a club reading challenge.
 */
public interface ChallengeCreateContract {

    /**
     * Called only when creation succeeds; failures are not reported through this interface.
     */
    interface View extends BaseContract.View {
        void onCreateComplete(ChallengeCreateResponse response);
    }

    /**
     * Every argument is a String, passed to the request without conversion.
     */
    interface Presenter extends BaseContract.Presenter {
        /**
         * @param money        the stake
         * @param moneyType    the stake's currency code
         * @param targetId     the reading target
         * @param days         the challenge's length in days
         * @param startTime    the day it starts, yyyy-MM-dd
         * @param needCheck    "2" when taking part needs a share
         * @param syncDynamic  "2" also posts it as a dynamic
         * @param recReason    the recommendation text posted with it
         */
        void onCreateChallenge(String clubId, String money, String moneyType, String targetId, String days,
                               String startTime, String needCheck, String syncDynamic, String recReason);
    }
}
