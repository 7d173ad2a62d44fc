/*
 * Declares the view and presenter pair for a lottery's detail screen. The view extends the common
 * contract with callbacks for the detail, the draw result and two paged lists. The presenter adds
 * the detail request and the draw request to the common presenter.
 */
package com.telvavex.mkyd.ui.circle.contract;

import com.dravitro.baselibrary.container.BaseCommonContract;

import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.circle.LuckDrawResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.circle.QueryclubdrawsdetailResponse;

/**
 * The detail of a club lottery: the lottery itself, taking part in it and the lists of its
 * participants and winners.
 */
public interface DrawAwardDetailContract {

    interface View<D> extends BaseCommonContract.View<D> {
        void queryclubdrawsdetailResult(QueryclubdrawsdetailResponse.DrawsDetailMapEntity drawsDetailMapEntity);

        /**
         * clubId is the club the lottery belongs to.
         */
        void luckDrawResult(LuckDrawResponse luckDrawResponse, String clubId);

        /**
         * type: 1 first page, 3 next page, 2 failed; hasData is false for an empty page.
         */
        void setJoinDrawsListData(int type, boolean hasData, List list);

        /**
         * The argument order differs from setJoinDrawsListData: here the list comes first and the
         * type second, so the two callbacks are easy to mix up.
         */
        void setLuckDrawsListData(List list, int type, boolean hasData);
    }

    interface Presenter extends BaseCommonContract.Presenter {
        /**
         * A lottery is identified by both its club id and its draws id.
         */
        void queryclubdrawsdetail(String clubId, String drawsId);

        /**
         * Besides the two ids, a draw takes drawsUserId and gagName, which are passed on as given.
         */
        void luckDraw(String clubId, String drawsId, String drawsUserId, String gagName);
    }
}
