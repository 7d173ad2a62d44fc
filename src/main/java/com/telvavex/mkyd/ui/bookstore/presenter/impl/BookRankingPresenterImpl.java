/*
 * Loads a paged list of ranked books and a list of ranking sub-categories, and passes the results
 * to the contract view. onRefreshData resets pageIndex and always requests page "0". Each
 * non-empty page, from refresh or load-more, increments pageIndex, so the next onLoadMoreData asks
 * for the following page. Both paged requests send the current bookSex, rankType and rankListId
 * fields. rankListId stays null until setmRanklistid is called. On failure, connectivity decides
 * which state the view shows.
 */
package com.telvavex.mkyd.ui.bookstore.presenter.impl;

import android.content.Context;

import com.dravitro.baselibrary.container.BaseCommonPresenter;
import com.dravitro.baselibrary.container.ErrorException;
import com.dravitro.baselibrary.container.LoadMore;
import com.dravitro.baselibrary.net.ApiUtils;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.telvavex.mkyd.service.NetworkUtils;
import com.telvavex.mkyd.ui.bookstore.contract.BookRankContract;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.BookRankSubTitleResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.QueryBookListResponse;

public class BookRankingPresenterImpl extends BaseCommonPresenter<BookRankContract.View>  implements BookRankContract.Presenter{
    private boolean isFreeBook;
    //排行类型
    private String rankType;
    //排行分类id
    private String rankListId;
    /**
     * Next page number to request; it is 1 after a successful refresh and grows by one with each
     * non-empty load-more.
     */
    private int pageIndex=0;
    private String bookSex;

    public BookRankingPresenterImpl(Context mContext, BookRankContract.View mContractView,String bookSex, String rankType,boolean isFreeBook) {
        super(mContext, mContractView);
        this.rankType = rankType;
        this.bookSex=bookSex;
        this.isFreeBook = isFreeBook;
    }

    public void setmRanklistid(String mRanklistid){
        this.rankListId = mRanklistid;
    }

    @Override
    public void onRefreshData(int stateCode) {
        // The 0x100 bit of stateCode asks for the loading layout. For example, 0x101 & 0x100 gives
        // 256 and shows it, while 0x001 gives 0 and skips it.
        if ((stateCode & 0x100) == 256) {
            mContractView.showLoadingLayout();
        }

        // Resetting here means a failed refresh still leaves the paging at 0, so a later load-more
        // re-requests the first page.
        pageIndex = 0;
        ApiUtils.querynewrankbooklist((RxAppCompatActivity) mContext, bookSex, rankType, rankListId, String.valueOf(0), new DefaultObserver(mContext) {
            @Override
            public void onFail(BaseResponse baseResponse) {
                handleRefreshFailure((QueryBookListResponse) baseResponse);
            }

            @Override
            public void onSuccess(BaseResponse baseResponse) {
                handleRefreshResponse((QueryBookListResponse) baseResponse);
            }

            // An isNull response is routed to the failure path, so an empty first page shows the
            // same screen as a failed request.
            private void handleRefreshResponse(QueryBookListResponse response) {
                if(!QueryBookListResponse.isNull(response)){
                    mContractView.showContentLayout();
                    mContractView.onRefreshComplete(response.getList(), LoadMore.COMPLETE);
                    // Only a successful first page moves pageIndex to 1, so the next load-more
                    // asks for "1".
                    pageIndex++;
                }else{
                    handleRefreshFailure(response);
                }
            }

            // When offline, the network-error layout is shown. When online, any failure or empty
            // result shows the empty-data layout.
            private void handleRefreshFailure(QueryBookListResponse response) {
                if(!NetworkUtils.isConnected(mContext)) {
                    mContractView.showNetErrorLayout();
                }else{
                    mContractView.showEmptyDataLayout();
                }
            }
        });

    }

    @Override
    public void onLoadMoreData(){
            // Sends the page counter as a string. After a refresh and one load-more, for example,
            // this sends "2".
            ApiUtils.querynewrankbooklist((RxAppCompatActivity) mContext, bookSex, rankType, rankListId, String.valueOf(pageIndex), new DefaultObserver(mContext) {
                @Override
                public void onFail(BaseResponse baseResponse) {
                    handleLoadMoreFailure((QueryBookListResponse) baseResponse);
                }

                @Override
                public void onSuccess(BaseResponse baseResponse) {
                    handleLoadMoreResponse((QueryBookListResponse) baseResponse);
                }

                private void handleLoadMoreResponse(QueryBookListResponse response) {
                    if (!QueryBookListResponse.isNull(response)) {
                        mContractView.onLoadMoreComplete(response.getList(), LoadMore.COMPLETE);
                        // pageIndex only advances on a non-empty page, so a failed or empty
                        // load-more asks for the same page again next time.
                        pageIndex++;
                    } else {
                        handleLoadMoreFailure(response);
                    }
                }

                // When offline, the list is marked FAILED and a network toast is shown. When
                // online, any failure or empty page is reported as NOMORE, which ends loading.
                private void handleLoadMoreFailure(QueryBookListResponse response) {
                    if (!NetworkUtils.isConnected(mContext)) {
                        mContractView.onLoadMoreComplete(null, LoadMore.FAILED);
                        mContractView.showErrorToast(new ErrorException(ErrorException.Error.NETWORK));
                    } else {
                        mContractView.onLoadMoreComplete(null, LoadMore.NOMORE);
                    }
                }
            });
    }

    @Override
    public void getPlatformClassifyList(String bookSex,String rankType){
        // Uses the bookSex and rankType arguments, not the fields set in the constructor.
        ApiUtils.querybookranksubtitlelist((RxAppCompatActivity)mContext,bookSex,rankType,new DefaultObserver(mContext){
            @Override
            public void onFail(BaseResponse baseResponse) {
                handleSubTitleFailure((BookRankSubTitleResponse) baseResponse);
            }

            @Override
            public void onSuccess(BaseResponse baseResponse) {
                handleSubTitleResponse((BookRankSubTitleResponse) baseResponse);
            }

            private void handleSubTitleResponse(BookRankSubTitleResponse response) {
                // A null or empty list is passed to the view as null, so the view only has to
                // handle one "no categories" case.
                if(response!=null && response.list!=null && response.list.size()!=0){
                    mContractView.setPlatformClassifyList(response.list);
                }else {
                    mContractView.setPlatformClassifyList(null);
                }

            }

            private void handleSubTitleFailure(BookRankSubTitleResponse response) {
                // Runs DefaultObserver's own failure handling before clearing the category list in
                // the view.
                super.onFail(response);
                mContractView.setPlatformClassifyList(null);
            }
        });


    }


}
