/*
 * Pages through a card list with queryBookRenderCardList: refresh fetches page 0 and each
 * load-more fetches the next page, tracked in pageIndex. Refresh drives the view's layouts
 * (content, network error or empty). Load-more reports through onLoadMoreComplete: COMPLETE for a
 * non-empty page, FAILED plus a network toast when offline, and NOMORE otherwise. Because refresh
 * and load-more share pageIndex, a refresh restarts paging for any load-more that follows.
 */
package com.telvavex.mkyd.ui.dynamic.presenter;

import android.content.Context;

import com.dravitro.baselibrary.container.BaseCommonContract;
import com.dravitro.baselibrary.container.BaseCommonPresenter;
import com.dravitro.baselibrary.container.ErrorException;
import com.dravitro.baselibrary.container.LoadMore;
import com.dravitro.baselibrary.net.ApiUtils;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.telvavex.mkyd.service.NetworkUtils;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.ChooseBookMenuResponse;

public class ChooseBookListPresenter extends BaseCommonPresenter<BaseCommonContract.View> implements BaseCommonContract.Presenter {
    /**
     * The page last requested. Refresh writes 0, load-more raises it before sending, and a failed
     * load-more lowers it again.
     */
    private int pageIndex = 0;

    public ChooseBookListPresenter(Context context, BaseCommonContract.View view) {
        super(context, view);
    }

    /**
     * Example: mode 0x1FF masks to 0x100 and shows the loading layout; mode 0x0FF masks to 0 and
     * does not.
     */
    @Override
    public void onRefreshData(int mode) {
        // show the loading layout only when the 0x100 flag is set
        if ((mode & 0x100) == 256) {
            mContractView.showLoadingLayout();
        }
        pageIndex = 0;
        // The page number goes out as a decimal string, "0" for a refresh.
        ApiUtils.queryBookRenderCardList((RxAppCompatActivity) mContext, String.valueOf(pageIndex), new DefaultObserver(mContext) {
            @Override
            public void onSuccess(BaseResponse response) {
                handleSuccess((ChooseBookMenuResponse) response);
            }

            public void handleSuccess(ChooseBookMenuResponse response) {
                // A reply with items shows content even if the device is offline; connectivity
                // only decides between the error and empty layouts.
                if (response.list != null && response.list.size() != 0) {
                    mContractView.showContentLayout();
                    mContractView.onRefreshComplete(response.list, LoadMore.COMPLETE);
                } else if (!NetworkUtils.isConnected(mContext)) {
                    mContractView.showNetErrorLayout();
                } else {
                    mContractView.showEmptyDataLayout();
                }
            }

            @Override
            public void onFail(BaseResponse response) {
                handleFail((ChooseBookMenuResponse) response);
            }

            public void handleFail(ChooseBookMenuResponse response) {
                // super.onFail runs DefaultObserver's own handler, not the override above, which
                // would recurse. pageIndex is left at 0 here.
                super.onFail(response);
                if (!NetworkUtils.isConnected(mContext)) {
                    mContractView.showNetErrorLayout();
                } else {
                    mContractView.showEmptyDataLayout();
                }
            }
        });
    }

    @Override
    public void onLoadMoreData() {
        // The index is raised before the request, e.g. refresh sets 0, then the first load-more
        // asks for "1". It is rolled back on a failed request, so a retry asks for the same page;
        // after an empty page the next load-more asks for the page after that.
        pageIndex += 1;
        ApiUtils.queryBookRenderCardList((RxAppCompatActivity) mContext, String.valueOf(pageIndex), new DefaultObserver(mContext) {
            @Override
            public void onSuccess(BaseResponse response) {
                handleSuccess((ChooseBookMenuResponse) response);
            }

            public void handleSuccess(ChooseBookMenuResponse response) {
                // Items from a later page go to onLoadMoreComplete, not onRefreshComplete, and are
                // reported with COMPLETE.
                if (response.list != null && response.list.size() != 0) {
                    mContractView.onLoadMoreComplete(response.list, LoadMore.COMPLETE);
                } else if (!NetworkUtils.isConnected(mContext)) {
                    // An empty page while offline is reported as FAILED with a network toast, yet
                    // pageIndex stays raised here, unlike in handleFail.
                    mContractView.onLoadMoreComplete(null, LoadMore.FAILED);
                    mContractView.showErrorToast(new ErrorException(ErrorException.Error.NETWORK));
                } else {
                    mContractView.onLoadMoreComplete(null, LoadMore.NOMORE);
                }
            }

            @Override
            public void onFail(BaseResponse response) {
                handleFail((ChooseBookMenuResponse) response);
            }

            public void handleFail(ChooseBookMenuResponse response) {
                super.onFail(response);
                // Undoes the increment from onLoadMoreData. For example, a failed request for page
                // 2 leaves pageIndex at 1, so the next load-more asks for "2" again.
                pageIndex -= 1;
                if (!NetworkUtils.isConnected(mContext)) {
                    mContractView.onLoadMoreComplete(null, LoadMore.FAILED);
                    mContractView.showErrorToast(new ErrorException(ErrorException.Error.NETWORK));
                } else {
                    // An online failure is reported as NOMORE rather than FAILED, and no toast is
                    // shown.
                    mContractView.onLoadMoreComplete(null, LoadMore.NOMORE);
                }
            }
        });
    }

}
