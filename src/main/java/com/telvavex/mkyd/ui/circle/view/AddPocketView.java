/*
 * Callbacks a presenter uses to push the club's new-member red packet list and the outcomes of
 * packet actions to the screen.
 */
package com.telvavex.mkyd.ui.circle.view;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.circle.ClubNewUserHongBaoListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.circle.QueryHongbaoDetailResponse;

/**
 * The club's new-member red packets: the list pages and the results of cancelling one.
 */
public interface AddPocketView {
    /**
     * loadingType: 1 refreshed, 2 refresh failed, 3 next page, 4 next page failed. isAll is true
     * while another page may follow.
     */
    void setClubNewUserHongbaoList(ClubNewUserHongBaoListResponse response, int loadingType, boolean isAll);

    /**
     * Delivers the detail of a single red packet.
     */
    void hongbaoDetail(QueryHongbaoDetailResponse response);

    /**
     * index identifies the row whose packet was cancelled.
     */
    void cancelHongbaoSuccess(int index);
}
