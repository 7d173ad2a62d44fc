/*
 * Groups the view and presenter interfaces of a paged list screen under one class.
 */
package com.dravitro.baselibrary.container;

/**
 * A paged list screen: the presenter refreshes or loads the next page, the view takes the data
 * with the load-more state that follows it.
 */
public class BaseCommonContract {

    public interface View<D> extends BaseContract.View {
        /**
         * Each call passes the page data together with the LoadMore state that follows it, so the
         * view updates both at once.
         */
        void onRefreshComplete(D data, LoadMore loadMore);

        void onLoadMoreComplete(D data, LoadMore loadMore);
    }

    public interface Presenter extends BaseContract.Presenter {
        /**
         * requestCode 0 is a pull-to-refresh, 256 a reload that shows the loading layout.
         */
        void onRefreshData(int requestCode);

        void onLoadMoreData();
    }
}
