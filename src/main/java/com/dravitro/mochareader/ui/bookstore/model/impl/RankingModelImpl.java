/*
 * Model for ranking lists: getQuerybooklist sends the list type and sort key, with the activity
 * kept from construction, to ApiUtils.querybooklist, and leaves the QueryBookListResponse to the
 * caller's observer.
 */
package com.dravitro.mochareader.ui.bookstore.model.impl;

import com.dravitro.baselibrary.net.DefaultObserver;
import com.dravitro.mochareader.net.ApiUtils;
import com.dravitro.mochareader.ui.bookstore.model.IRankingModel;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.QueryBookListResponse;

public class RankingModelImpl implements IRankingModel {
    private final RxAppCompatActivity activity;

    public RankingModelImpl(RxAppCompatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getQuerybooklist(String type, String sort, DefaultObserver<QueryBookListResponse> observer) {
        ApiUtils.querybooklist(activity,type,sort,observer);
    }
}
