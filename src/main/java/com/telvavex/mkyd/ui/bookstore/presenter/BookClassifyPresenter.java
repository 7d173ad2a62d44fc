/*
 * Loads the category list for one channel and source tag in a single request and shows it all at
 * once, with no paging. A set 0x100 bit in requestType shows the loading layout first. The
 * response then either fills the view with LoadMore.NOMORE, or switches to a network-error or
 * empty layout depending on connectivity.
 */
package com.telvavex.mkyd.ui.bookstore.presenter;

import android.content.Context;

import com.dravitro.baselibrary.container.BaseCommonContract;
import com.dravitro.baselibrary.container.BaseCommonPresenter;
import com.dravitro.baselibrary.container.LoadMore;
import com.dravitro.baselibrary.net.ApiUtils;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.telvavex.mkyd.service.NetworkUtils;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.QueryBookClassifyResponse;

public class BookClassifyPresenter extends BaseCommonPresenter<BaseCommonContract.View> implements BaseCommonContract.Presenter {

    /**
     * Both values are forwarded unchanged to querybookclassify on each refresh.
     */
    private String channelId, sourceTag;

    public BookClassifyPresenter(Context context, BaseCommonContract.View contractView, String channelId, String sourceTag) {
        super(context, contractView);
        this.channelId = channelId;
        this.sourceTag = sourceTag;
    }

    @Override
    public void onRefreshData(int requestType) {
        // 0x100 is 256, so this test holds only when that bit is set, whatever the other bits are.
        if ((requestType & 0x100) == 256
                && mContractView != null) {
            mContractView.showLoadingLayout();
        }
        ApiUtils.querybookclassify((RxAppCompatActivity) mContext, channelId, sourceTag,
                new DefaultObserver(mContext) {
                    @Override
                    public void onFail(BaseResponse baseResponse) {
                        handleFailure((QueryBookClassifyResponse) baseResponse);
                    }

                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        handleSuccess((QueryBookClassifyResponse) baseResponse);
                    }

                    public void handleSuccess(QueryBookClassifyResponse baseResponse) {
                        if (mContractView != null) {
                            // A non-empty list is shown with LoadMore.NOMORE, since this presenter
                            // has no load-more path.
                            if (baseResponse.getList() != null && baseResponse.getList().size() != 0) {
                                mContractView.showContentLayout();
                                mContractView.onRefreshComplete(baseResponse.getList(), LoadMore.NOMORE);
                            } else {
                                if (!NetworkUtils.isConnected(mContext)) {
                                    mContractView.showNetErrorLayout();
                                } else {
                                    mContractView.showEmptyDataLayout();
                                }
                            }
                        }
                    }

                    // Runs the base DefaultObserver failure handling first, then picks the layout
                    // by connectivity.
                    public void handleFailure(QueryBookClassifyResponse baseResponse) {
                        super.onFail(baseResponse);
                        if (!NetworkUtils.isConnected(mContext)) {
                            mContractView.showNetErrorLayout();
                        } else {
                            mContractView.showEmptyDataLayout();
                        }
                    }
                });
    }

    /**
     * Nothing to do here: the single refresh request returns the whole list.
     */
    @Override
    public void onLoadMoreData() {

    }
}
