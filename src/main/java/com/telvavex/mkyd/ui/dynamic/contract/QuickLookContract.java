/*
 * Pairs a presenter that issues requestRcommend, praise, cancel-praise and browse-report calls
 * keyed by a user id with a view that receives onRcommendComplete data and praise outcomes.
 */
package com.telvavex.mkyd.ui.dynamic.contract;

import com.dravitro.baselibrary.container.BaseCommonContract;

public interface QuickLookContract {
    interface Presenter extends BaseCommonContract.Presenter {

        void requestRcommend();

        void requestPraise(String userId);

        void cancelPraise(String userId);

        void reportBrowse(String userId);

    }

    interface View<D> extends BaseCommonContract.View<D> {
        void onRcommendComplete(D data);

        void onPraiseComplete(String flag, boolean isPraise);
    }
}
