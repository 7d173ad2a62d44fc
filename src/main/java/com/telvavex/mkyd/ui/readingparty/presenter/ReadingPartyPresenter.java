/*
 * Sends a new reading party to the server through ApiUtils.createclub and reports the outcome to
 * an attached CreateReadingPartyView. The view passed to the constructor is attached at once, so
 * the presenter is ready as soon as it is built. Both callbacks check mvpView first, so an answer
 * that arrives after the view has gone is dropped quietly.
 */
package com.telvavex.mkyd.ui.readingparty.presenter;

import com.dravitro.baselibrary.basemvp.BasePresenter;
import com.dravitro.baselibrary.net.ApiUtils;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.telvavex.mkyd.ui.readingparty.view.CreateReadingPartyView;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.circle.CreateClubResponse;

/**
 * Creates a reading party.
 */
public class ReadingPartyPresenter extends BasePresenter<CreateReadingPartyView> {
    /**
     * Passed to every API call, which ties the request to this activity.
     */
    private final RxAppCompatActivity activity;

    public ReadingPartyPresenter(RxAppCompatActivity activity, CreateReadingPartyView view) {
        this.activity = activity;
        attachView(view);
    }

    /**
     * logo is the uploaded logo's address, tags and banners the joined tag names and picture
     * addresses.
     */
    public void createReadingClub(String name, String desc, String logo, String clubTypeId, String tags, String banners) {
        ApiUtils.createclub(activity, name, logo, desc, clubTypeId, tags, banners, new DefaultObserver(activity) {
            @Override
            public void onSuccess(BaseResponse response) {
                // On success the response is cast to CreateClubResponse, and its clubid becomes
                // the new party's id.
                if (mvpView != null) mvpView.setCreateReadingPartyResult(true, ((CreateClubResponse) response).clubid);
            }

            @Override
            public void onFail(BaseResponse response) {
                // DefaultObserver's own failure handling runs first. Then the view gets false and
                // a null id.
                super.onFail(response);
                if (mvpView != null) mvpView.setCreateReadingPartyResult(false, null);
            }
        });
    }
}
