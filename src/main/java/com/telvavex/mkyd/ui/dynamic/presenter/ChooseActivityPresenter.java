/*
 * Loads a list of cards in one request and maps the outcome onto the shared list view's layouts. A
 * non-empty list shows content; an empty, null or failed reply shows the network-error layout when
 * the device is offline and the empty layout otherwise. Load-more sends no request and reports
 * NOMORE at once, so only the page fetched by refresh is shown.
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
import singapore.alpha.wzb.tlibrary.net.module.responsebean.ChooseActivityResponse;

public class ChooseActivityPresenter extends BaseCommonPresenter<BaseCommonContract.View> implements BaseCommonContract.Presenter {
    /**
     * Reset to 0 on every refresh and sent as the page string "0"; onLoadMoreData does not read
     * it.
     */
    private int pageIndex = 0;

    public ChooseActivityPresenter(Context context, BaseCommonContract.View view) {
        super(context, view);
    }

    /**
     * Example: mode 0x100 shows the loading layout before the request, while mode 0 sends the
     * request without changing the layout.
     */
    @Override
    public void onRefreshData(int mode) {
        // show the loading layout only when the 0x100 flag is set
        if ((mode & 0x100) == 256) {
            mContractView.showLoadingLayout();
        }
        pageIndex = 0;
        ApiUtils.queryClubActivityCardList((RxAppCompatActivity) mContext, String.valueOf(pageIndex), new DefaultObserver(mContext) {
            @Override
            public void onSuccess(BaseResponse response) {
                handleSuccess((ChooseActivityResponse) response);
            }

            public void handleSuccess(ChooseActivityResponse response) {
                if (response.list != null && response.list.size() != 0) {
                    mContractView.showContentLayout();
                    // Refresh reports LoadMore.COMPLETE here, while onLoadMoreData reports NOMORE.
                    mContractView.onRefreshComplete(response.list, LoadMore.COMPLETE);
                } else if (!NetworkUtils.isConnected(mContext)) {
                    mContractView.showNetErrorLayout();
                } else {
                    mContractView.showEmptyDataLayout();
                }
            }

            @Override
            public void onFail(BaseResponse response) {
                handleFail((ChooseActivityResponse) response);
            }

            public void handleFail(ChooseActivityResponse response) {
                // super.onFail reaches DefaultObserver's handler directly; calling onFail would
                // loop back into handleFail.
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
        mContractView.onLoadMoreComplete(null, LoadMore.NOMORE);
    }

}
