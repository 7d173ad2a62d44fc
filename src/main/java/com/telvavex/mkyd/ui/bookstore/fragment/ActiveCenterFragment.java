/*
 * Shows activity cards in a paged list. onActivityCreated asks the nested presenter for a refresh,
 * which resets the page to 0 and fetches, while load-more moves the page forward first. Results go
 * back through the fragment as the contract view: a first page chooses between the empty and
 * content layouts, and later pages either append or end the list. The optional "topicid" argument
 * is read once, when the presenter is built.
 */
package com.telvavex.mkyd.ui.bookstore.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.dravitro.baselibrary.container.BaseCommonContract;
import com.dravitro.baselibrary.container.BaseCommonPresenter;
import com.dravitro.baselibrary.container.BaseRecyclerFragment;
import com.dravitro.baselibrary.container.LoadMore;
import com.dravitro.baselibrary.net.ApiUtils;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.telvavex.mkyd.ui.bookstore.adapter.ActiveCenterAdapter;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.bookstore.QueryActivityResponse;

/**
 * 活动中心: the activity cards, optionally of one topic ("topicid" argument), page by page.
 */
public class ActiveCenterFragment extends BaseRecyclerFragment<ActiveCenterFragment.ActiveCenterPresenter, ActiveCenterAdapter, QueryActivityResponse.ListEntity> {

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // 256 has bit 0x100 set, so the first load shows the loading layout.
        getPresenter().onRefreshData(256);
    }

    @Override
    protected ActiveCenterPresenter providePresenter(Context context) {
        // Missing arguments or a missing key give a null topic id, which is sent to the request as
        // it is.
        String topicId = getArguments() == null ? null : getArguments().getString("topicid");
        return new ActiveCenterPresenter(context, this, topicId);
    }

    @Override
    protected ActiveCenterAdapter generateAdapter(Context context) {
        return new ActiveCenterAdapter(context);
    }

    /**
     * Pages count from 0; an empty page ends the list.
     */
    static class ActiveCenterPresenter extends BaseCommonPresenter<BaseCommonContract.View> implements BaseCommonContract.Presenter {
        private final String topicId;
        /**
         * Shared by refresh and load-more and sent as a decimal string; a refresh puts it back to
         * 0.
         */
        private int pageNo;

        ActiveCenterPresenter(Context context, BaseCommonContract.View view, String topicId) {
            super(context, view);
            this.topicId = topicId;
        }

        @Override
        public void onRefreshData(int requestCode) {
            // Only codes with bit 0x100 set show the loading layout. For example, 256 or 257 show
            // it, while 1 reloads without changing the layout.
            if ((requestCode & 0x100) == 256) {
                mContractView.showLoadingLayout();
            }
            pageNo = 0;
            load(false);
        }

        @Override
        public void onLoadMoreData() {
            // Incremented before the request, so the request asks for the new page; onFail takes
            // the step back.
            pageNo++;
            load(true);
        }

        private void load(final boolean isMore) {
            ApiUtils.queryactivity((RxAppCompatActivity) mContext, String.valueOf(pageNo), topicId, new DefaultObserver(mContext) {
                @Override
                public void onSuccess(BaseResponse response) {
                    List<QueryActivityResponse.ListEntity> list = ((QueryActivityResponse) response).getList();
                    // The view may be gone by the time the answer arrives, so nothing is shown
                    // then.
                    if (mContractView == null) return;
                    // A null list counts as empty.
                    boolean empty = list == null || list.isEmpty();
                    if (!isMore) {
                        if (empty) {
                            mContractView.showEmptyDataLayout();
                        } else {
                            mContractView.showContentLayout();
                            mContractView.onRefreshComplete(list, LoadMore.COMPLETE);
                        }
                    } else {
                        // An empty later page gives NOMORE and ends the list; a non-empty one
                        // gives COMPLETE.
                        mContractView.onLoadMoreComplete(list, empty ? LoadMore.NOMORE : LoadMore.COMPLETE);
                    }
                }

                @Override
                public void onFail(BaseResponse response) {
                    super.onFail(response);
                    // This runs before the view check, so the counter stays right even when
                    // nothing is shown. For example, page 2 fails, pageNo goes back to 1, and the
                    // next load-more asks for page 2 again.
                    if (isMore) pageNo--;
                    if (mContractView == null) return;
                    if (!isMore) {
                        mContractView.showNetErrorLayout();
                    } else {
                        // A failed refresh leaves pageNo at 0.
                        mContractView.onLoadMoreComplete(null, LoadMore.FAILED);
                    }
                }
            });
        }
    }
}
