/*
 * Declares the network calls used to invite users to a desk: fetching a page of focus books for a
 * session and user, and notifying chosen users of an invitation with its deadline and price terms.
 * Each result arrives asynchronously through the supplied observer.
 */
package com.dravitro.mochareader.ui.read.model;

import com.dravitro.baselibrary.net.DefaultObserver;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.FocusBookResponse;

public interface IDeskMateInviteModel {
    void getFocusBookList(String Token, String targetSessionId, String userId,
                          String scrollid, String size, DefaultObserver<FocusBookResponse> callBack);

    void getNoticeUser(String Token, String deskid, String targetSessionId,
                       String inviteDeadline, String isNeedMoney, String price, String userids, String username, String sessionids, DefaultObserver<BaseResponse>
                               callBack);
}
