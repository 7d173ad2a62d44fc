/*
 * Drives a common list screen through BaseCommonContract.View. A refresh resets pageNo and asks
 * for page 0, while a load-more raises pageNo first. Both go through load, which calls the
 * praise-user API and maps the answer onto the view's layouts and LoadMore states. pageNo is the
 * only paging state and is shared by both paths.
 */
package com.telvavex.mkyd.ui.dynamic.presenter;

import android.content.Context;

import com.dravitro.baselibrary.container.BaseCommonContract;
import com.dravitro.baselibrary.container.BaseCommonPresenter;
import com.dravitro.baselibrary.container.LoadMore;
import com.dravitro.baselibrary.net.ApiUtils;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.DynamicLikeUserListResponse;

/**
 * Pages through the users who praised one dynamic; pages count from 0 and an empty page ends the
 * list.
 */
public class DynamicLikeListDetailPresenter extends BaseCommonPresenter<BaseCommonContract.View> implements BaseCommonContract.Presenter {
    private final String dynamicId;
    private int pageNo;

    public DynamicLikeListDetailPresenter(Context context, BaseCommonContract.View view, String dynamicId) {
        super(context, view);
        this.dynamicId = dynamicId;
    }

    @Override
    public void onRefreshData(int requestCode) {
        // Tests a single bit: a requestCode of 0x101 shows the full loading layout, while 0x001
        // refreshes without it.
        if ((requestCode & 0x100) == 256) {
            mContractView.showLoadingLayout();
        }
        pageNo = 0;
        load(false);
    }

    @Override
    public void onLoadMoreData() {
        // Raised before the request so the call asks for the next page. On failure it is stepped
        // back, so a retry asks for the same page again.
        pageNo++;
        load(true);
    }

    private void load(final boolean isMore) {
        ApiUtils.querydynamicpraiseuserlist((RxAppCompatActivity) mContext, String.valueOf(pageNo), dynamicId, new DefaultObserver(mContext) {
            @Override
            public void onSuccess(BaseResponse response) {
                List<DynamicLikeUserListResponse.UserInfoListEntity> list = ((DynamicLikeUserListResponse) response).userInfoList;
                // The view may be gone by the time the response arrives, so every branch checks it
                // before using it.
                if (mContractView == null) return;
                // null and an empty list are treated alike: on refresh they show the empty layout,
                // and on load-more they end paging with NOMORE.
                boolean empty = list == null || list.isEmpty();
                if (!isMore) {
                    if (empty) {
                        mContractView.showEmptyDataLayout();
                    } else {
                        mContractView.showContentLayout();
                        mContractView.onRefreshComplete(list, LoadMore.COMPLETE);
                    }
                } else {
                    // Page size is never compared, so the end is found only through an empty
                    // reply. Example: pages 0 and 1 come back full and stay COMPLETE; page 2 comes
                    // back empty and gives NOMORE.
                    mContractView.onLoadMoreComplete(list, empty ? LoadMore.NOMORE : LoadMore.COMPLETE);
                }
            }

            @Override
            public void onFail(BaseResponse response) {
                // super.onFail runs the base observer's own failure handling before the view is
                // updated.
                super.onFail(response);
                if (mContractView == null) return;
                if (!isMore) {
                    // A failed refresh swaps the whole screen to the network error layout, and
                    // pageNo stays at 0.
                    mContractView.showNetErrorLayout();
                } else {
                    pageNo--;
                    mContractView.onLoadMoreComplete(null, LoadMore.FAILED);
                }
            }
        });
    }
}
