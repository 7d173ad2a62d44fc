/*
 * Callbacks a presenter uses to fill the club info screen and report a join attempt.
 */
package com.telvavex.mkyd.ui.circle.view;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.circle.ClubInfoResponse;

/**
 * The club info screen: the club's details and the result of joining it.
 */
public interface ClubInfoView {
    void queryInfoResult(ClubInfoResponse result);

    /**
     * isSuccess is the outcome of the request; joined is a separate flag passed with it.
     */
    void joinClubresult(boolean isSuccess, boolean joined);

    void showJoinConfirmDialog();
}
