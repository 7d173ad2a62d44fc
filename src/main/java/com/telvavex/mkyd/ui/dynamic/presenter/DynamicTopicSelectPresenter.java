/*
 * Loads the topic choices for a selection screen in a single request and reports the result to a
 * generic list view. There is no paging: load-more does nothing, and every refresh completes with
 * NOMORE.
 */
package com.telvavex.mkyd.ui.dynamic.presenter;

import android.content.Context;

import com.dravitro.baselibrary.container.BaseCommonContract;
import com.dravitro.baselibrary.container.BaseCommonPresenter;
import com.dravitro.baselibrary.container.LoadMore;
import com.dravitro.baselibrary.net.ApiUtils;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.telvavex.mkyd.service.NetworkUtils;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.DynamicTopicResponse;

/**
 * 动态选择话题逻辑层
 */
public class DynamicTopicSelectPresenter extends BaseCommonPresenter<BaseCommonContract.View> implements BaseCommonContract.Presenter {

    public DynamicTopicSelectPresenter(Context context, BaseCommonContract.View mContractView) {
        super(context, mContractView);
    }

    /**
     * Every use of mContractView is null-checked, so a null view makes this method skip the layout
     * changes instead of throwing.
     */
    @Override
    public void onRefreshData(int loadType) {
        // bit 0x100 asks for the loading layout
        if ((loadType & 0x100) == 256) {
            if (mContractView != null) {
                mContractView.showLoadingLayout();
            }
        }
        // mContext must be an RxAppCompatActivity, or the cast throws ClassCastException.
        ApiUtils.queryTopicSelectList((RxAppCompatActivity)mContext, new DefaultObserver(mContext){
            @Override
            public void onSuccess(BaseResponse res) {
                handleResult((DynamicTopicResponse) res);
            }

            @Override
            public void onFail(BaseResponse res) {
                super.onFail(res);
                // A failed request is shown like a missing response: network error or empty.
                handleResult(null);
            }

            // Any non-null response, even one without topics, is shown as content and completed
            // with NOMORE, so the view is told there is nothing more to load. A null response
            // falls back to the network-error or empty layout, depending on the connection state.
            public void handleResult(DynamicTopicResponse res) {
                if (mContractView != null) {
                    if (res != null) {
                        mContractView.showContentLayout();
                        mContractView.onRefreshComplete(res, LoadMore.NOMORE);
                    } else {
                        if (!NetworkUtils.isConnected(mContext)) {
                            mContractView.showNetErrorLayout();
                        } else {
                            mContractView.showEmptyDataLayout();
                        }
                    }
                }
            }
        });
    }

    /**
     * Does nothing, because the whole list arrives with the single refresh request.
     */
    @Override
    public void onLoadMoreData() {
    }
}
