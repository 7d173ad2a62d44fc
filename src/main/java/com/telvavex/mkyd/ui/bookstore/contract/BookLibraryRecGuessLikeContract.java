/*
 * Pairs a guess-like view that can set a header title string with a presenter that adds no
 * methods.
 */
package com.telvavex.mkyd.ui.bookstore.contract;

import com.dravitro.baselibrary.container.BaseCommonContract;

public class BookLibraryRecGuessLikeContract {
    public interface View<D> extends BaseCommonContract.View<D> {
        void setHeadView(String headTitle);
    }

    public interface Presenter extends BaseCommonContract.Presenter {

    }
}
