/*
 * MVP contract for a book-folder detail screen. The presenter reports the folder, adds books to a
 * desk, and adds or removes a praise. Each action has a matching completion callback on the view.
 * joinDesk and onJoinDeskComplete both carry a deskIndex.
 */
package com.telvavex.mkyd.ui.booklist.contract;

import com.dravitro.baselibrary.container.BaseCommonContract;

/**
 * 书单夹详情
 */

public interface BookFolderDetailContract {
    interface View<D> extends BaseCommonContract.View<D> {
        /**
         * 举报成功
         */
        void onReportFolderComplete();

        /**
         * 加入书单成功
         */
        void onJoinDeskComplete(int deskIndex);

        /**
         * 点赞成功
         */
        void onAddedPraiseComplete();

        /**
         * 取消点赞成功
         */
        void onCancelPraiseComplete();
    }

    interface Presenter extends BaseCommonContract.Presenter {

        /**
         * 举报
         */
        void reportFolder(String infoText);

        /**
         * 加入书单
         */
        void joinDesk(int deskIndex, String bookIds);

        /**
         * 赞
         */
        void addedPraise();

        /**
         * 取消赞
         */
        void cancelPraise();

    }
}
