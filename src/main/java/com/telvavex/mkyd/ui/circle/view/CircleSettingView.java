/*
 * Callbacks from the club settings presenter. Each action is reported back as a boolean outcome or
 * a value rather than returned.
 */
package com.telvavex.mkyd.ui.circle.view;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.ReadingClubMemberResponse;

import java.util.List;

/**
 * The club settings screen: members, joining, leaving, dissolving and the club's verify and
 * report switches.
 */
public interface CircleSettingView {
    /**
     * totalMember is the club's full member count, which can differ from the size of clubMembers.
     */
    void setQueryClubMemberResult(List<ReadingClubMemberResponse.ClubMember> clubMembers, int totalMember);

    void exitClubREsult(boolean result);

    void joinClubresult(boolean result, boolean isFirstOne);

    void showJoinConfirmDialog();

    /**
     * fodbidMsg is passed along with the outcome of the report switch.
     */
    void reportForbidResult(boolean result, String fodbidMsg);

    void dissolveClub(boolean result);

    void modifyVerifyResult(String verify);
}
