/*
 * Implements the invite model by forwarding each call to ApiUtils with the activity captured at
 * construction. The caller's observer is passed through unchanged, so the caller handles success
 * and failure itself.
 */
package com.dravitro.mochareader.ui.read.model.impl;

import com.dravitro.baselibrary.net.DefaultObserver;
import com.dravitro.mochareader.net.ApiUtils;
import com.dravitro.mochareader.ui.read.model.IDeskMateInviteModel;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.FocusBookResponse;

public class DeskmateInviteModelImpl implements IDeskMateInviteModel{

    private final RxAppCompatActivity activity;

    public DeskmateInviteModelImpl(RxAppCompatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getFocusBookList(String Token, String targetSessionId, String userId,
                                 String scrollid, String size, DefaultObserver<FocusBookResponse> callBack) {
        ApiUtils.getFocusBookList(activity, Token, targetSessionId, userId, scrollid, size, callBack);
    }

    @Override
    public void getNoticeUser(String Token, String deskid, String typid, String invite_deadline,
                              String isNeedMoney, String moneyNumber, String userids, String username, String sessionids, DefaultObserver<BaseResponse> callBack) {
        // ApiUtils.noticeuser takes sessionids before username, the reverse of this method's
        // parameter order, so the two are swapped here. The third argument, declared as
        // targetSessionId in the interface, arrives here as typid and is forwarded in that
        // position.
        ApiUtils.noticeuser(activity, Token, deskid, typid, invite_deadline, isNeedMoney, moneyNumber, userids, sessionids, username, callBack);
    }
}
