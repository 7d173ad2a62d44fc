/*
 * Callbacks that page a club's lotteries, report a newly created lottery and show the member's own
 * draws.
 */
package com.telvavex.mkyd.ui.circle.view;

import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.ClubLotteryListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.circle.QueryUserDrawsRecordResponse;

/**
 * The lotteries of a club: the list pages, creating one and the member's draw record.
 */
public interface ClubLotteryView {
    /**
     * type: 1 refreshed, 2 refresh failed, 3 next page, 4 next page failed.
     */
    void setLotteryListData(ClubLotteryListResponse response, int type, boolean hasMore);

    /**
     * status is "load_success" with the new lottery's id, or the error message with null.
     */
    void setLotteryCreateResult(String status, String lotteryId);

    /**
     * The member's draw records, delivered apart from the paged lottery list.
     */
    void setLotteryUserRecord(List<QueryUserDrawsRecordResponse.LuckDrawsRecordListEntity> recordList);
}
