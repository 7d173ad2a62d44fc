/*
 * Declares the two sides of a container screen. The view switches among loading, network-error,
 * empty and content layouts and shows error toasts, and the presenter needs only a teardown hook.
 */
package com.dravitro.baselibrary.container;

/**
 * The base view (loading, error, empty and content states plus error toasts) and presenter of
 * the container screens.
 */
public class BaseContract {

    public interface View {
        void showLoadingLayout();

        void showNetErrorLayout();

        void showEmptyDataLayout();

        void showEmptyDataLayout(String msg);

        void showContentLayout();

        void showErrorToast(Throwable throwable);
    }

    public interface Presenter {
        /**
         * Called when the screen goes away; the presenter lets go of its view.
         */
        void onDestroy();
    }
}
