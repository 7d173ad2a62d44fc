/*
 * Pairs a rank view that accepts platform classify entries with a presenter that exposes a request
 * for that list.
 */
package com.telvavex.mkyd.ui.bookstore.contract;

import com.dravitro.baselibrary.container.BaseCommonContract;

import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.BookRankSubTitleResponse;

public class BookRankContract {
    public interface View<D> extends BaseCommonContract.View<D> {
        void setPlatformClassifyList(List<BookRankSubTitleResponse.ListEntity> listEntities);

    }

    public interface Presenter extends BaseCommonContract.Presenter {
        /**
         * Parameterised by a type and a topic id, both passed as strings.
         */
        void getPlatformClassifyList(String type, String topicId);
    }
}
