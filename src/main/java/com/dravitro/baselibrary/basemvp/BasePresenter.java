/*
 * Keeps one view reference, which detachView clears so a finished screen is no longer reached.
 */
package com.dravitro.baselibrary.basemvp;

/**
 * Holds the view a presenter reports to. The view is null before attachView and after detachView,
 * so callbacks that arrive late check mvpView first.
 */
public class BasePresenter<V> {
    protected V mvpView;

    public void attachView(V mvpView) {
        this.mvpView = mvpView;
    }

    public void detachView() {
        this.mvpView = null;
    }
}
