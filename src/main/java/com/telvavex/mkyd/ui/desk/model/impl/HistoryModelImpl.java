/*
 * Fetches a user's history log by passing the user id and the held activity to ApiUtils; the
 * response goes straight to the caller's observer with no processing here.
 */
package com.telvavex.mkyd.ui.desk.model.impl;

import com.dravitro.baselibrary.net.DefaultObserver;
import com.dravitro.baselibrary.net.ApiUtils;
import com.telvavex.mkyd.ui.desk.model.IHistoryModel;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.QueryHistoryLogResponse;

public class HistoryModelImpl implements IHistoryModel {

    private final RxAppCompatActivity activity;

    public HistoryModelImpl(RxAppCompatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getHistoryList(String userId, DefaultObserver<QueryHistoryLogResponse> observer) {
        ApiUtils.queryHistoryLog(activity, userId, observer);
    }
}
