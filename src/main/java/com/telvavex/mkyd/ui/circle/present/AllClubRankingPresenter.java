/*
 * Loads one of three club ranking lists page by page and pushes the results into a shared contract
 * view. The constructor fixes the ranking kind. onRefreshData and onLoadMoreData both switch on
 * that kind to pick the matching query, and differ only in the page they send and the isLoadMore
 * flag. Each query's observer routes the response to a success or failure handler. That handler
 * chooses between the content, empty, network-error and load-more states, and checks connectivity
 * whenever the list is empty or the call fails. The pageIndex field is shared between the two
 * entry points and the failure handlers, which roll it back.
 */
package com.telvavex.mkyd.ui.circle.present;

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
import singapore.alpha.wzb.tlibrary.net.module.responsebean.AllClubRankResponse;

public class AllClubRankingPresenter extends BaseCommonPresenter<BaseCommonContract.View> implements BaseCommonContract.Presenter{
    /**
     * Compared against "honor", "power" and "contribution"; any other value makes both entry
     * points fall through to default and send no request.
     */
    private String rankType;
    /**
     * Zero-based number of the last requested page; each query receives it as a decimal string, so
     * page 2 is sent as "2".
     */
    private int pageIndex;

    /**
     * Every query casts mContext to RxAppCompatActivity, so this presenter only works when its
     * context is such an activity.
     */
    public AllClubRankingPresenter(Context mcontext, BaseCommonContract.View contractView,String rankType) {
        super(mcontext, contractView);
        this.rankType=rankType;
    }

    @Override
    public void onRefreshData(int pageSize) {
        // Only bit 0x100 of the argument is tested: 256 or 300 shows the loading layout before the
        // request, while 255 or 0 goes straight to the request.
        if ((pageSize&0x100)==256) {
            mContractView.showLoadingLayout();
        }
        // A refresh always restarts from page 0 and reports through onRefreshComplete instead of
        // appending.
        pageIndex=0;
        // A switch on a String compares with equals, so a null rankType throws
        // NullPointerException here.
        switch (rankType){
            case "honor":
                this.loadHonorRanking(String.valueOf(pageIndex),false);
                break;
            case "power":
                this.loadPowerRanking(String.valueOf(pageIndex),false);
                break;
            case "contribution":
                this.loadContributionRanking(String.valueOf(pageIndex),false);
                break;
            default:
                break;
        }
    }

    @Override
    public void onLoadMoreData() {
        // Advanced before the request and stepped back if the request fails, so the next load-more
        // asks for the same page again. Only a refresh brings it back to 0.
        ++pageIndex;
        // Passing true makes the handlers report through onLoadMoreComplete and leave the current
        // layout unchanged. A success, even with an empty list, keeps the advanced index.
        switch (rankType){
            case "honor":
                this.loadHonorRanking(String.valueOf(pageIndex),true);
                break;
            case "power":
                this.loadPowerRanking(String.valueOf(pageIndex),true);
                break;
            case "contribution":
                this.loadContributionRanking(String.valueOf(pageIndex),true);
                break;
            default:
                break;
        }
    }

    /**
     * 俱乐部荣誉值排行榜
     * @param pageIndex
     * @param isLoadMore
     */
    private void loadHonorRanking(String pageIndex, boolean isLoadMore) {
        // Both overrides cast the generic response to AllClubRankResponse before handing off, and
        // the helper methods read isLoadMore from the enclosing call.
        ApiUtils.queryClubHonorList((RxAppCompatActivity) mContext,pageIndex, new DefaultObserver(mContext) {

            @Override
            public void onFail(BaseResponse t) {
                AllClubRankResponse clubRankResponse= (AllClubRankResponse) t;
                mhandleFail(clubRankResponse);
            }

            @Override
            public void onSuccess(BaseResponse t) {
                AllClubRankResponse clubRankResponse= (AllClubRankResponse) t;
                mhandleSuccess(clubRankResponse);
            }

            // A non-empty list is delivered with COMPLETE. A null or empty list counts as no data,
            // and connectivity then decides what the user sees.
            public void mhandleSuccess(AllClubRankResponse clubRankResponse) {
                if(clubRankResponse.list!=null&&clubRankResponse.list.size()!=0) {
                    if (!isLoadMore) {
                        mContractView.showContentLayout();
                        mContractView.onRefreshComplete(clubRankResponse.list, LoadMore.COMPLETE);
                    } else {
                        mContractView.onLoadMoreComplete(clubRankResponse.list, LoadMore.COMPLETE);
                    }
                }else {
                    // On refresh, an empty result shows the network-error layout when offline and
                    // the empty-data layout when online.
                    if (!isLoadMore) {
                        if(!NetworkUtils.isConnected(mContext))
                            mContractView.showNetErrorLayout();
                        else
                            mContractView.showEmptyDataLayout();

                    } else {
                        // On load more, being offline reports FAILED plus a network toast, while
                        // being online means the list has ended, so NOMORE is reported.
                        if(!NetworkUtils.isConnected(mContext)){
                            mContractView.onLoadMoreComplete(null, LoadMore.FAILED);
                            mContractView.showErrorToast(new ErrorException(ErrorException.Error.NETWORK));
                        }else {
                            mContractView.onLoadMoreComplete(null, LoadMore.NOMORE);
                        }
                    }
                }
            }

            // The base observer's own failure handling runs first; after that this mirrors the
            // empty-result branches.
            public void mhandleFail(AllClubRankResponse clubRankResponse) {
                super.onFail(clubRankResponse);
                if (!isLoadMore) {
                    if(!NetworkUtils.isConnected(mContext))
                        mContractView.showNetErrorLayout();
                    else
                        mContractView.showEmptyDataLayout();

                } else {
                    // Qualified with the outer class because the String parameter pageIndex
                    // shadows the int field. For example, if page 3 fails the field returns to 2,
                    // and the next load more requests 3 again.
                    AllClubRankingPresenter.this.pageIndex--;
                    if(!NetworkUtils.isConnected(mContext)){
                        mContractView.onLoadMoreComplete(null, LoadMore.FAILED);
                        mContractView.showErrorToast(new ErrorException(ErrorException.Error.NETWORK));
                    }else {
                        // A failed request while online is reported the same way as the end of the
                        // list.
                        mContractView.onLoadMoreComplete(null, LoadMore.NOMORE);
                    }
                }

            }
        });
    }

    /**
     * 俱乐部活力值排行榜
     * @param pageIndex
     * @param isLoadMore
     */
    private void loadPowerRanking(String pageIndex, boolean isLoadMore) {
        // Same flow as the honor query, sent to the power ranking endpoint.
        ApiUtils.queryClubPowerList((RxAppCompatActivity) mContext,pageIndex, new DefaultObserver(mContext) {
            @Override
            public void onFail(BaseResponse t) {
                AllClubRankResponse clubRankResponse= (AllClubRankResponse) t;
                mhandleFail(clubRankResponse);
            }

            @Override
            public void onSuccess(BaseResponse t) {
                AllClubRankResponse clubRankResponse= (AllClubRankResponse) t;
                mhandleSuccess(clubRankResponse);
            }

            // A non-empty list is delivered with COMPLETE; an empty or null list falls back to the
            // connectivity checks below.
            public void mhandleSuccess(AllClubRankResponse clubRankResponse) {
                if(clubRankResponse.list!=null&&clubRankResponse.list.size()!=0) {
                    if (!isLoadMore) {
                        mContractView.showContentLayout();
                        mContractView.onRefreshComplete(clubRankResponse.list, LoadMore.COMPLETE);
                    } else {
                        mContractView.onLoadMoreComplete(clubRankResponse.list, LoadMore.COMPLETE);
                    }
                }else {
                    if (!isLoadMore) {
                        if(!NetworkUtils.isConnected(mContext))
                            mContractView.showNetErrorLayout();
                        else
                            mContractView.showEmptyDataLayout();

                    } else {
                        if(!NetworkUtils.isConnected(mContext)){
                            mContractView.onLoadMoreComplete(null, LoadMore.FAILED);
                            mContractView.showErrorToast(new ErrorException(ErrorException.Error.NETWORK));
                        }else {
                            mContractView.onLoadMoreComplete(null, LoadMore.NOMORE);
                        }
                    }
                }
            }

            // Base failure handling first, then the same layout choices as an empty result.
            public void mhandleFail(AllClubRankResponse clubRankResponse) {
                super.onFail(clubRankResponse);
                if (!isLoadMore) {
                    if(!NetworkUtils.isConnected(mContext))
                        mContractView.showNetErrorLayout();
                    else
                        mContractView.showEmptyDataLayout();

                } else {
                    // Rolls back the field, not the shadowing String parameter, so the failed page
                    // is requested again.
                    AllClubRankingPresenter.this.pageIndex--;
                    if(!NetworkUtils.isConnected(mContext)){
                        mContractView.onLoadMoreComplete(null, LoadMore.FAILED);
                        mContractView.showErrorToast(new ErrorException(ErrorException.Error.NETWORK));
                    }else {
                        mContractView.onLoadMoreComplete(null, LoadMore.NOMORE);
                    }
                }

            }
        });
    }

    /**
     * 俱乐部贡献排行榜
     * @param pageIndex
     * @param isLoadMore
     */
    private void loadContributionRanking(String pageIndex, boolean isLoadMore) {
        // Same flow as the honor query, sent to the contribution ranking endpoint.
        ApiUtils.queryClubContributionList((RxAppCompatActivity) mContext,pageIndex, new DefaultObserver(mContext) {
            @Override
            public void onFail(BaseResponse t) {
                AllClubRankResponse clubRankResponse= (AllClubRankResponse) t;
                mhandleFail(clubRankResponse);
            }

            @Override
            public void onSuccess(BaseResponse t) {
                AllClubRankResponse clubRankResponse= (AllClubRankResponse) t;
                mhandleSuccess(clubRankResponse);
            }

            // A non-empty list goes to refresh or append with COMPLETE; anything else falls
            // through to the connectivity checks.
            public void mhandleSuccess(AllClubRankResponse clubRankResponse) {
                if(clubRankResponse.list!=null&&clubRankResponse.list.size()!=0) {
                    if (!isLoadMore) {
                        mContractView.showContentLayout();
                        mContractView.onRefreshComplete(clubRankResponse.list, LoadMore.COMPLETE);
                    } else {
                        mContractView.onLoadMoreComplete(clubRankResponse.list, LoadMore.COMPLETE);
                    }
                }else {
                    if (!isLoadMore) {
                        if(!NetworkUtils.isConnected(mContext))
                            mContractView.showNetErrorLayout();
                        else
                            mContractView.showEmptyDataLayout();

                    } else {
                        if(!NetworkUtils.isConnected(mContext)){
                            mContractView.onLoadMoreComplete(null, LoadMore.FAILED);
                            mContractView.showErrorToast(new ErrorException(ErrorException.Error.NETWORK));
                        }else {
                            mContractView.onLoadMoreComplete(null, LoadMore.NOMORE);
                        }
                    }
                }
            }

            // Base failure handling first, then the same layout choices as an empty result.
            public void mhandleFail(AllClubRankResponse clubRankResponse) {
                super.onFail(clubRankResponse);
                if (!isLoadMore) {
                    if(!NetworkUtils.isConnected(mContext))
                        mContractView.showNetErrorLayout();
                    else
                        mContractView.showEmptyDataLayout();

                } else {
                    // Undoes the increment from onLoadMoreData so the next load more retries this
                    // page.
                    AllClubRankingPresenter.this.pageIndex--;
                    if(!NetworkUtils.isConnected(mContext)){
                        mContractView.onLoadMoreComplete(null, LoadMore.FAILED);
                        mContractView.showErrorToast(new ErrorException(ErrorException.Error.NETWORK));
                    }else {
                        mContractView.onLoadMoreComplete(null, LoadMore.NOMORE);
                    }
                }

            }
        });
    }
}
