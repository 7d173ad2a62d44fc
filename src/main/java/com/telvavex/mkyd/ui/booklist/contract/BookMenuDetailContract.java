/*
 * MVP contract for a book-menu detail screen. The presenter runs an operation on an entry or a
 * user subscription. The view receives the operation result along with the entry and operate type,
 * or a success flag for the subscription.
 */
package com.telvavex.mkyd.ui.booklist.contract;

import com.dravitro.baselibrary.container.BaseCommonContract;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.BookSubscribeListResponse;

/**
 * 书单详情接口
 */

public interface BookMenuDetailContract {
    interface View<D> extends BaseCommonContract.View<D> {
        /**
         * The entry passed to operateBookMenuInfo comes back here with its operate type.
         */
        void setOperateBookMenuInfoResult(BookSubscribeListResponse.ListEntity dataBeanstate, String operateType);

        void setUserSubscribeResult(boolean isSuccess);
    }

    interface Presenter extends BaseCommonContract.Presenter {

        /**
         * 书单详情操作
         */
        void operateBookMenuInfo(String subscribeType, String idStr, String operateType, String operateValue, final BookSubscribeListResponse.ListEntity dataBeanstate);

        void userSubscribe(String subscribeType, String idStr, String operateType, String source);
    }
}
