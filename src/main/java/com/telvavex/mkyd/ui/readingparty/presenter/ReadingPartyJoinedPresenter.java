/*
 * Fetches the reading parties the current user has joined and passes them to the attached
 * ReadingPartyJoinedView, together with a type and a success flag. The result is dropped when no
 * view is attached.
 */
package com.telvavex.mkyd.ui.readingparty.presenter;

import com.dravitro.baselibrary.basemvp.BasePresenter;
import com.dravitro.baselibrary.net.ApiUtils;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.telvavex.mkyd.ui.readingparty.view.ReadingPartyJoinedView;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.read.QueryminejoinclublistResponse;

/**
 * Asks which reading parties the user has joined, for the screens that post into one.
 */
public class ReadingPartyJoinedPresenter extends BasePresenter<ReadingPartyJoinedView> {
    public static final int TYPE_JOINED = 1;
    public static final int TYPE_NONE = 2;
    private final RxAppCompatActivity activity;

    public ReadingPartyJoinedPresenter(RxAppCompatActivity activity, ReadingPartyJoinedView view) {
        this.activity = activity;
        attachView(view);
    }

    /**
     * A failed request is reported like an empty list.
     */
    public void requestJoinReadingParty() {
        ApiUtils.queryminejoinclublist(activity, null, null, new DefaultObserver(activity) {
            @Override
            public void onSuccess(BaseResponse response) {
                List<QueryminejoinclublistResponse.JoinClubListEntity> list = ((QueryminejoinclublistResponse) response).getJoinClubList();
                if (mvpView == null) return;
                // A non-empty list gives TYPE_JOINED. A null or empty list gives TYPE_NONE with
                // success still true, and the list is passed on as it came, so it may be null.
                if (list != null && !list.isEmpty()) {
                    mvpView.setJoinClubList(list, TYPE_JOINED, true);
                } else {
                    mvpView.setJoinClubList(list, TYPE_NONE, true);
                }
            }

            @Override
            public void onFail(BaseResponse response) {
                super.onFail(response);
                // A failure also gives TYPE_NONE with a null list, and only the false flag tells
                // it apart from an empty answer.
                if (mvpView != null) mvpView.setJoinClubList(null, TYPE_NONE, false);
            }
        });
    }
}
