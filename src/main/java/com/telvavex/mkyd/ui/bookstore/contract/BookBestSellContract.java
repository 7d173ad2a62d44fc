/*
 * Pairs a best-seller view, which can also receive a category name, with a presenter that adds no
 * methods.
 */
package com.telvavex.mkyd.ui.bookstore.contract;

import com.dravitro.baselibrary.container.BaseCommonContract;

public class BookBestSellContract {
    public interface View<D> extends BaseCommonContract.View<D> {
        void setCategoryName(String name);
    }

    public interface Presenter extends BaseCommonContract.Presenter {

    }
}
