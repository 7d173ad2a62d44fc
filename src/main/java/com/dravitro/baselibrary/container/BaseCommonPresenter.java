/*
 * Stores the context and view given at construction and drops the view reference in onDestroy.
 */
package com.dravitro.baselibrary.container;

import android.content.Context;

/**
 * Presenter base of the container screens: keeps the context requests are made with and the view
 * results go to. After onDestroy mContractView is null, so late results check it first.
 */
public class BaseCommonPresenter<V> implements BaseContract.Presenter {
    protected Context mContext;
    protected V mContractView;

    public BaseCommonPresenter(Context context, V contractView) {
        this.mContext = context;
        this.mContractView = contractView;
    }

    @Override
    public void onDestroy() {
        // The context stays held; only the view is released.
        mContractView = null;
    }
}
