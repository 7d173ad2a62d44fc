/*
 * Presenter for the user's own book-list screen that pages through results from the server.
 * onRefreshData() resets to page 0 and onLoadMoreData() moves to the next page. Both call
 * loadMenuList(), whose callback chooses among the content, empty, network-error and load-more
 * states of BaseCommonContract.View. The page counter is the only state, and it is rolled back
 * when a load-more fails while the device is offline.
 */
package com.telvavex.mkyd.ui.desk.presenter;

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
import singapore.alpha.wzb.tlibrary.net.module.responsebean.MineBookMenuListResponse;

/**
 * @Description: 我的书单列表presenter
 */
public class MineBookMenuListPresenter extends BaseCommonPresenter<BaseCommonContract.View> implements BaseCommonContract.Presenter {

    /**
     * Zero-based page number of the last page asked for; it is sent to the server as a string.
     */
    private int pageIndex;

    public MineBookMenuListPresenter(Context context, BaseCommonContract.View contractView) {
        super(context, contractView);
    }


    @Override
    public void onRefreshData(int categoryId) {
        // The categoryId argument is not used; a refresh always starts again from page 0.
        pageIndex = 0;
        loadMenuList(String.valueOf(pageIndex), false);
    }

    @Override
    public void onLoadMoreData() {
        pageIndex++;
        loadMenuList(String.valueOf(pageIndex), true);
    }

    private void loadMenuList(String page, final boolean isLoadMore) {
        ApiUtils.queryminebookmenuinfolist((RxAppCompatActivity) mContext, page, new DefaultObserver(mContext) {
            @Override
            public void onSuccess(BaseResponse result) {
                handleSuccess((MineBookMenuListResponse) result);
            }

            @Override
            public void onFail(BaseResponse result) {
                handleFail((MineBookMenuListResponse) result);
            }

            public void handleSuccess(MineBookMenuListResponse data) {
                if (!(isLoadMore)) {
                    mContractView.showContentLayout();
                }
                // A null or empty list on the first page means an empty screen, or a network error
                // if the device is offline; on a later page it means the end of the data.
                if (data.menuInfoList == null || data.menuInfoList.size() == 0) {
                    if (!(isLoadMore)) {
                        if (!NetworkUtils.isConnected(mContext)) {
                            mContractView.showNetErrorLayout();
                        } else {
                            mContractView.showEmptyDataLayout();//显示空白页
                        }
                    } else {
                        if (!NetworkUtils.isConnected(mContext)) {
                            // Undoes the increment from onLoadMoreData() so the same page is asked
                            // for again. For example, after a refresh pageIndex is 0, load-more
                            // sends page 1, an offline empty result sets it back to 0, and the
                            // next load-more asks for page 1 again.
                            pageIndex--;
                            mContractView.onLoadMoreComplete(null, LoadMore.FAILED);
                            mContractView.showErrorToast(new ErrorException(ErrorException.Error.NETWORK));
                        } else {
                            // An empty page while online turns paging off, so no more load-more
                            // calls are made for this list.
                            mContractView.onLoadMoreComplete(null, LoadMore.DISABLE);
                        }
                    }
                } else {
                    //列表刷新
                    if (!isLoadMore) {
                        mContractView.onRefreshComplete(data.menuInfoList, LoadMore.COMPLETE);
                    } else {
                        mContractView.onLoadMoreComplete(data.menuInfoList, LoadMore.COMPLETE);
                    }
                }
            }

            public void handleFail(MineBookMenuListResponse result) {
                // The default failure handling runs first; after that the same online/offline
                // split as for an empty result decides which layout or load-more state to show.
                super.onFail(result);
                if (!(isLoadMore)) {
                    if (!NetworkUtils.isConnected(mContext)) {
                        mContractView.showNetErrorLayout();
                    } else {
                        mContractView.showEmptyDataLayout();//显示空白页
                    }
                } else {
                    if (!NetworkUtils.isConnected(mContext)) {
                        pageIndex--;
                        mContractView.onLoadMoreComplete(null, LoadMore.FAILED);
                        mContractView.showErrorToast(new ErrorException(ErrorException.Error.NETWORK));
                    } else {
                        mContractView.onLoadMoreComplete(null, LoadMore.DISABLE);
                    }
                }
            }
        });
    }
}
