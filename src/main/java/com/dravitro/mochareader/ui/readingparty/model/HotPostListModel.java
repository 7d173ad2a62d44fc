/*
 * Fetches a club's hot post list by forwarding orderType and id to ApiUtils.queryClubPostList with
 * the stored activity, handing the caller's observer straight through so the caller handles
 * success and failure itself.
 */
package com.dravitro.mochareader.ui.readingparty.model;

import com.dravitro.baselibrary.net.DefaultObserver;
import com.dravitro.mochareader.net.ApiUtils;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.ReadingPartyPostResponse;

public class HotPostListModel {

    RxAppCompatActivity activity;

    public HotPostListModel(RxAppCompatActivity activity) {
        this.activity = activity;
    }

    public void getHotPostList(String orderType, String id, DefaultObserver<ReadingPartyPostResponse> observer) {
        ApiUtils.queryClubPostList(activity, id, null, "1", orderType, null, null, observer);
    }

}
