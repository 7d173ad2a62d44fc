/*
 * Callbacks through which a presenter fills the ranking season settings and reports joining or
 * leaving a season.
 */
package com.telvavex.mkyd.ui.circle.view;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.circle.ClubRankHelpResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.desk.QueryMineBalanceResponse;

/**
 * The ranking season settings of a club: its rules, the owner's balance and joining or quitting
 * a season.
 */
public interface ClubRankSettingView {
    void queryInfoResult(ClubRankHelpResponse data);

    /**
     * isAdd tells which operation the success flag belongs to: joining when true, quitting when
     * false.
     */
    void addOrQuitSeason(boolean success, boolean isAdd);

    /**
     * Receives only the BalanceMap part of the balance reply.
     */
    void myBalance(QueryMineBalanceResponse.BalanceMap data);
}
