/*
 * Sends the form of a new club lottery to the server and reports the outcome through a
 * RequestCallBack: beforeRequest first, then success with the new lottery's id or onError with a
 * message. The activity given at construction goes to both ApiUtils and the DefaultObserver.
 */
package com.telvavex.mkyd.ui.circle.model;

import com.dravitro.baselibrary.basemvp.RequestCallBack;
import com.dravitro.baselibrary.net.ApiUtils;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.ClubLotterResultResponse;

/**
 * Creates a club lottery; requests are bound to the given activity.
 */
public class ClubLotteryModel {
    private RxAppCompatActivity activity;

    public ClubLotteryModel(RxAppCompatActivity activity) {
        this.activity = activity;
    }

    /**
     * @param drawerDesc    the lottery's description, left out when empty
     * @param lotteryTime   when the prizes are drawn
     * @param openDrawsType how the draw opens
     * @param isSyncDynamic "1" also posts it as a dynamic
     * @param isHelp        "1" lets friends help to raise the chance
     * @param recReason     the recommendation text, left out when empty
     * @param prizeJson     the prizes as a JSON array
     * @param callBack      success gets the new lottery's id, onError the server's message
     */
    public void createLottery(String clubId, String drawerDesc, String lotteryTime, String openDrawsType, String isSyncDynamic,
                              String isHelp, String recReason, String prizeJson, final RequestCallBack<String> callBack) {
        callBack.beforeRequest();
        // ApiUtils takes the values in a different order from this method: isHelp comes right
        // after clubId, and drawerDesc after openDrawsType. All of them are Strings, so a swap
        // would still compile; a change to either signature has to keep this mapping.
        ApiUtils.createclubdraws(activity, clubId, isHelp, lotteryTime, openDrawsType, drawerDesc, isSyncDynamic, recReason, prizeJson,
                new DefaultObserver(activity) {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        // The cast expects the answer to this call to be a
                        // ClubLotterResultResponse; only its id reaches the callback, not the
                        // whole response.
                        callBack.success(((ClubLotterResultResponse) response).getLuckDrawerid());
                    }

                    @Override
                    public void onFail(BaseResponse response) {
                        super.onFail(response);
                        // super.onFail keeps DefaultObserver's own failure handling. Only a null
                        // response becomes "load_fail"; otherwise getErrorMsg is passed on as it
                        // is.
                        callBack.onError(response == null ? "load_fail" : response.getErrorMsg());
                    }
                });
    }
}
