/*
 * Drives a paged info-flow feed. onRefreshData loads page 0 and onLoadMoreData requests the stored
 * next page, and each reports to the contract view through a layout switch or a LoadMore status.
 * The page field holds the next page to fetch and advances only when a response passes
 * QuickLookResponse.isNull. Praise, cancel-praise and browse-count calls act only on success, and
 * requestRcommend fetches a separate recommended list. Every call casts mContext to
 * RxAppCompatActivity, so the presenter must be built with such an activity.
 */
package com.telvavex.mkyd.ui.dynamic.presenter;

import android.content.Context;
import android.util.Log;

import com.dravitro.baselibrary.container.BaseCommonPresenter;
import com.dravitro.baselibrary.container.ErrorException;
import com.dravitro.baselibrary.container.LoadMore;
import com.dravitro.baselibrary.net.ApiUtils;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.telvavex.mkyd.service.NetworkUtils;
import com.telvavex.mkyd.ui.dynamic.contract.QuickLookContract;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.QuickLookResponse;

public class QuickLookPresenter extends BaseCommonPresenter<QuickLookContract.View> implements QuickLookContract.Presenter {

    public static final int PRAISE_INCREASE = 0;
    public static final int PRAISE_CANNEL = 1;
    /**
     * Next page to request. After a successful refresh it is 1, so the first load-more asks for
     * "1" and moves it to 2 on success.
     */
    private int page = 0;

    public QuickLookPresenter(Context context, QuickLookContract.View contractView) {
        super(context, contractView);
    }

    @Override
    public void onRefreshData(int pageLayoutSwitchModel) {
        // 0x100 位表示需要显示加载布局
        if((pageLayoutSwitchModel & 0x100) == 0x100){
            mContractView.showLoadingLayout();
        }
        // Reset before the request so a refresh always starts from the first page, even after
        // earlier load-mores.
        page = 0;
        ApiUtils.queryinfoflowlist((RxAppCompatActivity) mContext, String.valueOf(page), new DefaultObserver(mContext) {
            @Override
            public void onFail(BaseResponse response) {
                handleFailure((QuickLookResponse) response);
            }

            @Override
            public void onSuccess(BaseResponse response) {
                handleResponse((QuickLookResponse) response);
            }

            void handleResponse(QuickLookResponse response) {
                // A response that isNull rejects is handled like a failure, so an empty first page
                // shows the network-error or empty layout.
                boolean isNull = QuickLookResponse.isNull(response);
                if (!isNull) {
                    mContractView.showContentLayout();
                    mContractView.onRefreshComplete(response.list, LoadMore.COMPLETE);
                    page++;
                }else{
                    handleFailure(response);
                }
            }

            void handleFailure(QuickLookResponse response) {
                // Connectivity picks the layout: offline shows the network-error layout, otherwise
                // the failure is shown as empty data.
                if (!NetworkUtils.isConnected(QuickLookPresenter.this.mContext))//无网络
                {
                    mContractView.showNetErrorLayout();
                }else{//暂无数据
                    mContractView.showEmptyDataLayout();
                }
            }
        });
    }

    @Override
    public void onLoadMoreData() {
        ApiUtils.queryinfoflowlist((RxAppCompatActivity) mContext, String.valueOf(page), new DefaultObserver(mContext) {
            @Override
            public void onFail(BaseResponse response) {
                handleFailure((QuickLookResponse) response);
            }

            @Override
            public void onSuccess(BaseResponse response) {
                handleResponse((QuickLookResponse) response);
            }

            void handleResponse(QuickLookResponse response) {
                boolean isNull = QuickLookResponse.isNull(response);
                if (!isNull) {
                    mContractView.onLoadMoreComplete(response.list, LoadMore.COMPLETE);
                    page++;
                }else{
                    handleFailure(response);
                }
            }

            void handleFailure(QuickLookResponse response) {
                // An offline load-more ends with FAILED plus a network toast. An online failure or
                // an empty page ends with NOMORE.
                if (!NetworkUtils.isConnected(QuickLookPresenter.this.mContext))//无网络
                {
                    mContractView.onLoadMoreComplete(null, LoadMore.FAILED);
                    mContractView.showErrorToast(new ErrorException(ErrorException.Error.NETWORK));
                }else{//没有更多数据
                    mContractView.onLoadMoreComplete(null, LoadMore.NOMORE);
                }
            }
        });
    }

    @Override
    public void requestPraise(final String id) {
        // The view is told only of a non-null success; failures go to DefaultObserver's own
        // onFail, which is not overridden here.
        ApiUtils.addPraise((RxAppCompatActivity) mContext, id, "8", "", new DefaultObserver<BaseResponse>(mContext) {
            @Override
            public void onSuccess(BaseResponse response) {
                if(response!=null){
                    mContractView.onPraiseComplete(id, true);
                }
            }
        });
    }

    @Override
    public void cancelPraise(final String id) {
        // Same pattern as addPraise, but reports false for the same id.
        ApiUtils.deletePraise((RxAppCompatActivity) mContext, id, "8", "", new DefaultObserver<BaseResponse>(mContext) {
            @Override
            public void onSuccess(BaseResponse response) {
                if(response!=null){
                    mContractView.onPraiseComplete(id, false);
                }
            }
        });
    }

    @Override
    public void reportBrowse(String infoFlowId) {
        // The result is only logged; nothing reaches the view.
        ApiUtils.addinfoflowbrowsenum((RxAppCompatActivity) mContext, infoFlowId, new DefaultObserver<BaseResponse>(mContext) {
            @Override
            public void onSuccess(BaseResponse response) {
                Log.i("QuickLookPresenter","reportBrowse");
            }
        });
    }

    @Override
    public void requestRcommend() {
        ApiUtils.querytimelyrecinfoflowlist((RxAppCompatActivity) mContext, new DefaultObserver(mContext) {
            @Override
            public void onFail(BaseResponse response) {
                handleFailure((QuickLookResponse) response);
            }

            @Override
            public void onSuccess(BaseResponse response) {
                handleResponse((QuickLookResponse) response);
            }

            void handleResponse(QuickLookResponse response) {
                boolean isNull = QuickLookResponse.isNull(response);
                // On success, a response that isNull rejects reports nothing to the view, while a
                // failure reports null.
                if (!isNull) {
                    mContractView.onRcommendComplete(response.list);
                }
            }

            void handleFailure(QuickLookResponse response) {
                // Runs the observer's default failure handling first, then tells the view with a
                // null list.
                super.onFail(response);
                mContractView.onRcommendComplete(null);
            }
        });
    }

}
