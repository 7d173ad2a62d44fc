/*
 * Pairs the book club list's view and presenter on the common list contract; the view adds only a
 * callback for the total club count.
 */
package com.telvavex.mkyd.ui.desk.view;

import com.dravitro.baselibrary.container.BaseCommonContract;

/**
 * The book clubs that read one book.
 */
public class BookClubContract {
    public interface View<D> extends BaseCommonContract.View<D> {
        /**
         * The total number of clubs, for the tab title.
         */
        void updateBookClubNum(int clubNum);
    }

    public interface Presenter extends BaseCommonContract.Presenter {
    }
}
