/*
 * Presenter behind a common list container for the lotteries the user takes part in, requesting
 * pages by a counter it keeps. A refresh resets the counter to 0 and shows the empty, content or
 * network error layout. Load-more asks for the next page and reports through onLoadMoreComplete.
 * After each successful page the counter moves on, and an empty page gives LoadMore.NOMORE.
 */
package com.telvavex.mkyd.ui.circle.present;

import android.content.Context;

import com.dravitro.baselibrary.container.BaseCommonContract;
import com.dravitro.baselibrary.container.BaseCommonPresenter;
import com.dravitro.baselibrary.container.LoadMore;
import com.dravitro.baselibrary.net.ApiUtils;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.ClubMyLotteryListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.DrawListResponse;

/**
 * Pages the lotteries the user takes part in; an empty page ends the paging. The context must be
 * an RxAppCompatActivity.
 */
public class ClubLotteryMinePresent extends BaseCommonPresenter<BaseCommonContract.View<List<DrawListResponse>>> implements BaseCommonContract.Presenter {
    /**
     * Number of the page asked for next. It rises only on success, so a failed load-more asks for
     * the same page again.
     */
    private int pageNo;

    public ClubLotteryMinePresent(Context context, BaseCommonContract.View<List<DrawListResponse>> view) {
        super(context, view);
    }

    @Override
    public void onRefreshData(int requestCode) {
        if (requestCode == 256 && mContractView != null) {
            mContractView.showLoadingLayout();
        }
        pageNo = 0;
        query(true);
    }

    @Override
    public void onLoadMoreData() {
        // pageNo is left as it is, so after pages 0 and 1 have loaded this asks for page 2.
        query(false);
    }

    private void query(final boolean refresh) {
        ApiUtils.queryMyDraws((RxAppCompatActivity) mContext, String.valueOf(pageNo), new DefaultObserver(mContext) {
            @Override
            public void onSuccess(BaseResponse response) {
                List<DrawListResponse> list = ((ClubMyLotteryListResponse) response).clubDrawList;
                // A null list counts as empty. On refresh that shows the empty layout, and on
                // either path it ends the paging.
                if (list == null) {
                    list = new ArrayList<>();
                }
                // The counter moves on before the view check, so a page answered after the view is
                // gone is still counted.
                pageNo++;
                if (mContractView == null) {
                    return;
                }
                LoadMore loadMore = list.isEmpty() ? LoadMore.NOMORE : LoadMore.COMPLETE;
                if (refresh) {
                    if (list.isEmpty()) {
                        mContractView.showEmptyDataLayout();
                    } else {
                        mContractView.showContentLayout();
                    }
                    mContractView.onRefreshComplete(list, loadMore);
                } else {
                    mContractView.onLoadMoreComplete(list, loadMore);
                }
            }

            @Override
            public void onFail(BaseResponse response) {
                super.onFail(response);
                if (mContractView == null) {
                    return;
                }
                if (refresh) {
                    mContractView.showNetErrorLayout();
                } else {
                    // On load-more failure no rows are passed, only LoadMore.FAILED.
                    mContractView.onLoadMoreComplete(null, LoadMore.FAILED);
                }
            }
        });
    }
}
