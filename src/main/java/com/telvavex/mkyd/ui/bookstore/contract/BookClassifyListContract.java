/*
 * Defines a classify-list view that shows grouped selectable tags with a selected id, a book
 * count, a replacement tag row and a set of tag ids.
 */
package com.telvavex.mkyd.ui.bookstore.contract;

import com.dravitro.baselibrary.container.BaseCommonContract;

import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.bookstore.BookClassifyTag;

public class BookClassifyListContract {
    public interface View<D> extends BaseCommonContract.View<D> {
        void showSelectTag(List<List<BookClassifyTag>> tagDatas, String selectTagId);

        void showBookNum(int totalItem);

        void changeTagLayout(List<String> tags);

        /**
         * Takes exactly five tag ids, one per parameter, so any change in the number of tag levels
         * changes this signature.
         */
        void changeTagId(String tagOneId, String tagTwoId, String tagThreeId, String tagFourId, String tagFiveId);
    }

    public interface Presenter extends BaseCommonContract.Presenter {

    }
}
