/*
 * Declares the circle main screen's view and presenter contract; the view also accepts a
 * club-creation status string.
 */
package com.telvavex.mkyd.ui.circle.contract;

import com.dravitro.baselibrary.container.BaseCommonContract;

public interface CircleMainContract {
    public interface View<D> extends BaseCommonContract.View<D> {
        void setCreateClubStatus(String status);
    }

    public interface Presenter extends BaseCommonContract.Presenter {

    }
}
