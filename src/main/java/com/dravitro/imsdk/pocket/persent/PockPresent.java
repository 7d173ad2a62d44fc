/*
 * Handles red-packet taps from a chat screen. A state query decides whether to claim, the claim
 * reports back to the PockView with the row position, and both successful paths end by opening
 * PocketDetailActivity. No state is kept between taps, so each call stands alone.
 */
package com.dravitro.imsdk.pocket.persent;

import com.dravitro.baselibrary.net.ApiUtils;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.dravitro.imsdk.pocket.PocketDetailActivity;
import com.dravitro.imsdk.pocket.view.PockView;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.circle.QueryHongbaoDetailResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.im.CustomRedPacketsInfo;

/**
 * Red packets in a club chat. Tapping a packet asks the server for its state: one that can still
 * be claimed ("1") is claimed, and the view is told; any other state is reported through
 * hongbaoStatus. The packet's detail screen opens in both cases.
 */
public class PockPresent {
    private static final String STATUS_CAN_CLAIM = "1";

    /**
     * Used both to tie requests to DefaultObserver and to launch the detail screen.
     */
    private final RxAppCompatActivity activity;
    private final PockView view;

    public PockPresent(RxAppCompatActivity activity, PockView view) {
        this.activity = activity;
        this.view = view;
    }

    /**
     * @param position the chat row (or pending packet) the answer is reported for
     */
    public void queryhongbaodetail(final String clubId, final CustomRedPacketsInfo info, final int position) {
        // The packet's type and id come from the chat's custom data, so the query and the claim
        // address the same packet.
        ApiUtils.queryhongbaodetail(activity, clubId, info.getHongBaoType(), info.getHongBaoid(),
                new DefaultObserver<QueryHongbaoDetailResponse>(activity) {
                    @Override
                    public void onSuccess(QueryHongbaoDetailResponse response) {
                        if (STATUS_CAN_CLAIM.equals(response.getOwnStatus())) {
                            // Claiming follows straight on from the query, so one tap both checks
                            // and claims. In this branch the view hears only the claim's outcome.
                            claim(clubId, info, position);
                        } else {
                            view.hongbaoStatus(response.getOwnStatus(), position);
                            openDetail(clubId, info);
                        }
                    }
                });
    }

    /**
     * Claims the welcome packet the club keeps for new members.
     */
    public void getNewsPocket(String clubId, CustomRedPacketsInfo info) {
        // Passes position 0 because this packet is not tied to a chat row. The view still receives
        // lingquhongbao or hongbaoStatus with 0.
        claim(clubId, info, 0);
    }

    private void claim(final String clubId, final CustomRedPacketsInfo info, final int position) {
        ApiUtils.lingquhongbao(activity, clubId, info.getHongBaoType(), info.getHongBaoid(),
                new DefaultObserver<QueryHongbaoDetailResponse>(activity) {
                    @Override
                    public void onSuccess(QueryHongbaoDetailResponse response) {
                        // The view is told before the detail screen opens, so the row can be
                        // updated underneath it.
                        view.lingquhongbao(info.getHongBaoid(), position);
                        openDetail(clubId, info);
                    }

                    @Override
                    public void onFail(QueryHongbaoDetailResponse response) {
                        super.onFail(response);
                        // A failed claim reports a status only when the response carries one. The
                        // detail screen does not open on failure.
                        if (response != null && response.getOwnStatus() != null) {
                            view.hongbaoStatus(response.getOwnStatus(), position);
                        }
                    }
                });
    }

    private void openDetail(String clubId, CustomRedPacketsInfo info) {
        PocketDetailActivity.startActivity(activity, clubId, info.getHongBaoType(), info.getHongBaoid(), null, false);
    }
}
