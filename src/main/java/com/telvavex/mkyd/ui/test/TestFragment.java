/*
 * Shows the user's fans in a paged list using BaseRecyclerFragment. The fragment supplies the
 * adapter and a FansListPresenter, and starts the first refresh once its activity exists. The
 * presenter tracks the next page number, fetches each page with ApiUtils.getFansList, and drives
 * the fragment's layouts: loading, empty, content or network error. The fragment passes itself as
 * the contract view, so the presenter talks back to it directly.
 */
package com.telvavex.mkyd.ui.test;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.dravitro.baselibrary.container.BaseCommonContract;
import com.dravitro.baselibrary.container.BaseCommonPresenter;
import com.dravitro.baselibrary.container.BaseRecyclerFragment;
import com.dravitro.baselibrary.container.LoadMore;
import com.dravitro.baselibrary.net.ApiUtils;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.FansResponse;

/**
 * The list test screen: the user's fans, refreshed and paged through the base recycler fragment.
 */
public class TestFragment extends BaseRecyclerFragment<TestFragment.FansListPresenter, TestAdapter, FansResponse.FansListEntity> {

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Request code 256 sets bit 0x100, so the first load shows the full-screen loading layout.
        getPresenter().onRefreshData(256);
    }

    @Override
    protected TestAdapter generateAdapter(Context context) {
        return new TestAdapter();
    }

    @Override
    protected FansListPresenter providePresenter(Context context) {
        return new FansListPresenter(context, this);
    }

    /**
     * Pages the fans list: a refresh asks for page 0, each load-more for the next page; an empty
     * page ends the list.
     */
    static class FansListPresenter extends BaseCommonPresenter<BaseCommonContract.View<List<FansResponse.FansListEntity>>> implements BaseCommonContract.Presenter {
        /**
         * The next page to request. Each successful page moves it forward. A failure leaves it
         * unchanged, so a retry asks for the same page again.
         */
        private int pageNumber;

        FansListPresenter(Context context, BaseCommonContract.View<List<FansResponse.FansListEntity>> view) {
            super(context, view);
        }

        @Override
        public void onRefreshData(int requestCode) {
            // Only codes with bit 0x100 set show the loading layout, for example 256 or 257. A
            // code such as 0 refreshes without it.
            if ((requestCode & 0x100) == 256) {
                mContractView.showLoadingLayout();
            }
            // Resetting before load makes a refresh always start from page 0.
            pageNumber = 0;
            load(true);
        }

        @Override
        public void onLoadMoreData() {
            load(false);
        }

        private void load(final boolean refresh) {
            // The cast requires mContext to be an RxAppCompatActivity. Any other context throws
            // ClassCastException.
            ApiUtils.getFansList((RxAppCompatActivity) mContext, String.valueOf(pageNumber), null, new DefaultObserver<FansResponse>(mContext) {
                @Override
                public void onSuccess(FansResponse response) {
                    // The view may already be detached by the time the answer arrives.
                    if (mContractView == null) {
                        return;
                    }
                    // A null fansList counts as an empty page.
                    List<FansResponse.FansListEntity> list = response.fansList == null
                            ? new ArrayList<FansResponse.FansListEntity>() : response.fansList;
                    boolean empty = list.isEmpty();
                    // A refresh with nothing shows the empty layout and leaves pageNumber at 0.
                    if (refresh && empty) {
                        mContractView.showEmptyDataLayout();
                        return;
                    }
                    mContractView.showContentLayout();
                    // Trace: the refresh of page 0 returns 20 fans, so pageNumber becomes 1.
                    // Load-more then asks for page 1. If page 1 is empty, the list ends with
                    // NOMORE and pageNumber becomes 2.
                    pageNumber++;
                    LoadMore loadMore = empty ? LoadMore.NOMORE : LoadMore.COMPLETE;
                    if (refresh) {
                        mContractView.onRefreshComplete(list, loadMore);
                    } else {
                        mContractView.onLoadMoreComplete(list, loadMore);
                    }
                }

                @Override
                public void onFail(FansResponse response) {
                    super.onFail(response);
                    if (mContractView == null) {
                        return;
                    }
                    // A failed refresh replaces the screen with the error layout. A failed
                    // load-more keeps the rows already shown and passes FAILED with an empty list.
                    if (refresh) {
                        mContractView.showNetErrorLayout();
                    } else {
                        mContractView.onLoadMoreComplete(new ArrayList<FansResponse.FansListEntity>(), LoadMore.FAILED);
                    }
                }
            });
        }
    }
}
