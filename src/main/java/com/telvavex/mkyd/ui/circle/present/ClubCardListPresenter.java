/*
 * Pages through one of five kinds of club card list, chosen once by the list type given at
 * construction, and reports each page to a contract view. A refresh resets the page to 0, and each
 * load-more raises it before requesting. The five query methods differ only in the ApiUtils
 * endpoint; their callbacks are identical. An empty or failed result is told apart as offline or
 * genuinely empty by checking connectivity. The summary counters are pushed only on a refresh. A
 * load-more that fails while offline takes the page back down so it can be retried.
 */
package com.telvavex.mkyd.ui.circle.present;

import android.content.Context;

import com.dravitro.baselibrary.container.BaseCommonPresenter;
import com.dravitro.baselibrary.container.ErrorException;
import com.dravitro.baselibrary.container.LoadMore;
import com.dravitro.baselibrary.net.ApiUtils;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.telvavex.mkyd.service.NetworkUtils;
import com.telvavex.mkyd.ui.circle.contract.ClubCardListContract;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.ClubCardListResponse;

/**
 * mContext is cast to RxAppCompatActivity in every query, so this presenter must be built with
 * such an activity as its context, or each request throws ClassCastException.
 */
public class ClubCardListPresenter extends BaseCommonPresenter<ClubCardListContract.View> implements ClubCardListContract.Presenter {

    /**
     * Set to 0 by a refresh and raised by one before each load-more. It is lowered again when a
     * load-more reports FAILED, so the next load-more asks for the same page again.
     */
    private int pageIndex;
    /**
     * Must be one of "booklist", "challenge", "lottery", "activity" or "vote". Any other value
     * matches no case, so refresh and load-more send no request. After a refresh with the loading
     * bit set, the loading layout is then never replaced.
     */
    private String listType;

    public ClubCardListPresenter(Context context, ClubCardListContract.View contractView, String listType) {
        super(context, contractView);
        this.listType = listType;
    }

    @Override
    public void onRefreshData(int flag) {
        // bit 0x100 requests the loading layout
        if ((flag & 0x100) == 256) {
            // For example, a flag of 0x101 masks to 0x100 (256) and shows the loading layout,
            // while 0x001 masks to 0 and skips it.
            mContractView.showLoadingLayout();
        }
        // Reset before dispatch, so every refresh asks for page "0" whatever was loaded before.
        pageIndex = 0;

        switch (listType) {
            case "booklist":
                queryBookRenderCards(String.valueOf(pageIndex), false);
                break;
            case "challenge":
                queryChallengeCards(String.valueOf(pageIndex), false);
                break;
            case "lottery":
                queryDrawCards(String.valueOf(pageIndex), false);
                break;
            case "activity":
                queryActivityCards(String.valueOf(pageIndex), false);
                break;
            case "vote":
                queryVoteCards(String.valueOf(pageIndex), false);
                break;
        }
    }

    @Override
    public void onLoadMoreData() {
        // The page is raised before the request so the query sees the new value. After a refresh
        // (page 0), the first load-more asks for "1". If that fails offline, the handler lowers
        // the field back to 0, so the next load-more asks for "1" again.
        ++pageIndex;
        switch (listType) {
            case "booklist":
                queryBookRenderCards(String.valueOf(pageIndex), true);
                break;
            case "challenge":
                queryChallengeCards(String.valueOf(pageIndex), true);
                break;
            case "lottery":
                queryDrawCards(String.valueOf(pageIndex), true);
                break;
            case "activity":
                queryActivityCards(String.valueOf(pageIndex), true);
                break;
            case "vote":
                queryVoteCards(String.valueOf(pageIndex), true);
                break;
        }
    }

    /**
     * The String parameter hides the int field of the same name. The callbacks therefore write
     * ClubCardListPresenter.this.pageIndex to reach the field. isLoadMore is captured so that each
     * callback knows whether it answers a refresh or a load-more.
     */
    private void queryBookRenderCards(String pageIndex, final boolean isLoadMore) {
        ApiUtils.queryAllBookRenderCardList((RxAppCompatActivity) mContext, pageIndex, new DefaultObserver(mContext) {
            @Override
            public void onFail(BaseResponse baseResponse) {
                handleFail((ClubCardListResponse) baseResponse);
            }

            @Override
            public void onSuccess(BaseResponse baseResponse) {
                handleSuccess((ClubCardListResponse) baseResponse);
            }

            // On a refresh, the content layout is shown first. The empty and network-error layouts
            // below can then replace it when the list turns out empty.
            public void handleSuccess(ClubCardListResponse response) {
                if (!isLoadMore) {

                    mContractView.showContentLayout();
                }
                // A null list and a zero-size list are treated the same.
                if (response.list == null || response.list.size() == 0) {
                    if (!isLoadMore) {
                        // An empty refresh shows the network-error layout when offline and the
                        // empty-data layout otherwise.
                        if (!NetworkUtils.isConnected(mContext)) {
                            mContractView.showNetErrorLayout();
                        } else {
                            mContractView.showEmptyDataLayout();
                        }
                    } else {
                        if (!NetworkUtils.isConnected(mContext)) {
                            // Undoes the increment from onLoadMoreData, so a later load-more asks
                            // for this same page again.
                            ClubCardListPresenter.this.pageIndex--;
                            mContractView.onLoadMoreComplete(null, LoadMore.FAILED);
                            mContractView.showErrorToast(new ErrorException(ErrorException.Error.NETWORK));
                        } else {
                            // When online, an empty page means the end was reached. The page is
                            // not lowered, and the view is told there is no more.
                            mContractView.onLoadMoreComplete(null, LoadMore.NOMORE);
                        }
                    }
                } else {
                    if (!isLoadMore) {
                        mContractView.onRefreshComplete(response.list, LoadMore.COMPLETE);
                    } else {
                        mContractView.onLoadMoreComplete(response.list, LoadMore.COMPLETE);
                    }
                }
                // The nine counters are sent on every refresh, including one whose list is empty,
                // but never on a load-more.
                if (!isLoadMore) {
                    mContractView.setInformationData(response.userNum, response.readNum, response.bookRenderNum, response.clubNum, response.challengeNum,
                            response.rewardNum, response.drawNum, response.activityNum, response.voteNum);
                }
            }

            public void handleFail(ClubCardListResponse baseResponse) {
                // Reaches DefaultObserver's base failure handling directly. Calling the overridden
                // onFail here would loop back into handleFail.
                super.onFail(baseResponse);
                if (!isLoadMore) {
                    if (!NetworkUtils.isConnected(mContext)) {
                        mContractView.showNetErrorLayout();
                    } else {
                        mContractView.showEmptyDataLayout();
                    }
                } else {
                    if (!NetworkUtils.isConnected(mContext)) {
                        ClubCardListPresenter.this.pageIndex--;
                        mContractView.onLoadMoreComplete(null, LoadMore.FAILED);
                        mContractView.showErrorToast(new ErrorException(ErrorException.Error.NETWORK));
                    } else {
                        // An online failure during load-more is reported as NOMORE, not FAILED.
                        // The page therefore stays raised, and the view stops asking for more.
                        mContractView.onLoadMoreComplete(null, LoadMore.NOMORE);
                    }
                }
            }
        });
    }

    /**
     * Same page and layout handling as queryBookRenderCards; only the endpoint differs, here the
     * challenge card list.
     */
    private void queryChallengeCards(String pageIndex, final boolean isLoadMore) {
        ApiUtils.queryAllChallengeCardList((RxAppCompatActivity) mContext, pageIndex, new DefaultObserver(mContext) {
            @Override
            public void onFail(BaseResponse baseResponse) {
                handleFail((ClubCardListResponse) baseResponse);
            }

            @Override
            public void onSuccess(BaseResponse baseResponse) {
                handleSuccess((ClubCardListResponse) baseResponse);
            }

            // Shows content first on a refresh, then falls back to the empty or net-error layout
            // for an empty list.
            public void handleSuccess(ClubCardListResponse response) {
                if (!isLoadMore) {

                    mContractView.showContentLayout();
                }
                if (response.list == null || response.list.size() == 0) {
                    if (!isLoadMore) {
                        if (!NetworkUtils.isConnected(mContext)) {
                            mContractView.showNetErrorLayout();
                        } else {
                            mContractView.showEmptyDataLayout();
                        }
                    } else {
                        if (!NetworkUtils.isConnected(mContext)) {
                            // Lowers the shared field so the failed page is asked for again on the
                            // next load-more.
                            ClubCardListPresenter.this.pageIndex--;
                            mContractView.onLoadMoreComplete(null, LoadMore.FAILED);
                            mContractView.showErrorToast(new ErrorException(ErrorException.Error.NETWORK));
                        } else {
                            mContractView.onLoadMoreComplete(null, LoadMore.NOMORE);
                        }
                    }
                } else {
                    if (!isLoadMore) {
                        mContractView.onRefreshComplete(response.list, LoadMore.COMPLETE);
                    } else {
                        mContractView.onLoadMoreComplete(response.list, LoadMore.COMPLETE);
                    }
                }
                // The counters are refreshed only when page 0 was asked for.
                if (!isLoadMore) {
                    mContractView.setInformationData(response.userNum, response.readNum, response.bookRenderNum, response.clubNum, response.challengeNum,
                            response.rewardNum, response.drawNum, response.activityNum, response.voteNum);
                }
            }

            public void handleFail(ClubCardListResponse baseResponse) {
                // Base handling runs before the view is updated, as in every query here.
                super.onFail(baseResponse);
                if (!isLoadMore) {
                    if (!NetworkUtils.isConnected(mContext)) {
                        mContractView.showNetErrorLayout();
                    } else {
                        mContractView.showEmptyDataLayout();
                    }
                } else {
                    if (!NetworkUtils.isConnected(mContext)) {
                        ClubCardListPresenter.this.pageIndex--;
                        mContractView.onLoadMoreComplete(null, LoadMore.FAILED);
                        mContractView.showErrorToast(new ErrorException(ErrorException.Error.NETWORK));
                    } else {
                        mContractView.onLoadMoreComplete(null, LoadMore.NOMORE);
                    }
                }
            }
        });
    }

    /**
     * Serves the "lottery" list type through the draw card endpoint, with the same callbacks as
     * the other queries.
     */
    private void queryDrawCards(String pageIndex, final boolean isLoadMore) {
        ApiUtils.queryAllDrawCardList((RxAppCompatActivity) mContext, pageIndex, new DefaultObserver(mContext) {
            @Override
            public void onFail(BaseResponse baseResponse) {
                handleFail((ClubCardListResponse) baseResponse);
            }

            @Override
            public void onSuccess(BaseResponse baseResponse) {
                handleSuccess((ClubCardListResponse) baseResponse);
            }

            // An empty list on load-more gives FAILED with a network toast when offline, and
            // NOMORE otherwise.
            public void handleSuccess(ClubCardListResponse response) {
                if (!isLoadMore) {

                    mContractView.showContentLayout();
                }
                if (response.list == null || response.list.size() == 0) {
                    if (!isLoadMore) {
                        if (!NetworkUtils.isConnected(mContext)) {
                            mContractView.showNetErrorLayout();
                        } else {
                            mContractView.showEmptyDataLayout();
                        }
                    } else {
                        if (!NetworkUtils.isConnected(mContext)) {
                            // Keeps the page in step with what the view actually holds after an
                            // offline failure.
                            ClubCardListPresenter.this.pageIndex--;
                            mContractView.onLoadMoreComplete(null, LoadMore.FAILED);
                            mContractView.showErrorToast(new ErrorException(ErrorException.Error.NETWORK));
                        } else {
                            mContractView.onLoadMoreComplete(null, LoadMore.NOMORE);
                        }
                    }
                } else {
                    if (!isLoadMore) {
                        mContractView.onRefreshComplete(response.list, LoadMore.COMPLETE);
                    } else {
                        mContractView.onLoadMoreComplete(response.list, LoadMore.COMPLETE);
                    }
                }
                if (!isLoadMore) {
                    mContractView.setInformationData(response.userNum, response.readNum, response.bookRenderNum, response.clubNum, response.challengeNum,
                            response.rewardNum, response.drawNum, response.activityNum, response.voteNum);
                }
            }

            public void handleFail(ClubCardListResponse baseResponse) {
                super.onFail(baseResponse);
                // A failed refresh never calls onRefreshComplete; the view only switches to the
                // net-error or empty layout.
                if (!isLoadMore) {
                    if (!NetworkUtils.isConnected(mContext)) {
                        mContractView.showNetErrorLayout();
                    } else {
                        mContractView.showEmptyDataLayout();
                    }
                } else {
                    if (!NetworkUtils.isConnected(mContext)) {
                        ClubCardListPresenter.this.pageIndex--;
                        mContractView.onLoadMoreComplete(null, LoadMore.FAILED);
                        mContractView.showErrorToast(new ErrorException(ErrorException.Error.NETWORK));
                    } else {
                        mContractView.onLoadMoreComplete(null, LoadMore.NOMORE);
                    }
                }
            }
        });
    }

    /**
     * Serves the "activity" list type; its callbacks match those of queryBookRenderCards.
     */
    private void queryActivityCards(String pageIndex, final boolean isLoadMore) {
        ApiUtils.queryAllActivityCardList((RxAppCompatActivity) mContext, pageIndex, new DefaultObserver(mContext) {
            @Override
            public void onFail(BaseResponse baseResponse) {
                handleFail((ClubCardListResponse) baseResponse);
            }

            @Override
            public void onSuccess(BaseResponse baseResponse) {
                handleSuccess((ClubCardListResponse) baseResponse);
            }

            // A non-empty list goes to onRefreshComplete on a refresh and to onLoadMoreComplete on
            // a load-more, both with COMPLETE.
            public void handleSuccess(ClubCardListResponse response) {
                if (!isLoadMore) {

                    mContractView.showContentLayout();
                }
                if (response.list == null || response.list.size() == 0) {
                    if (!isLoadMore) {
                        if (!NetworkUtils.isConnected(mContext)) {
                            mContractView.showNetErrorLayout();
                        } else {
                            mContractView.showEmptyDataLayout();
                        }
                    } else {
                        if (!NetworkUtils.isConnected(mContext)) {
                            // Offline load-more with no data counts as a failure, so the page is
                            // rolled back.
                            ClubCardListPresenter.this.pageIndex--;
                            mContractView.onLoadMoreComplete(null, LoadMore.FAILED);
                            mContractView.showErrorToast(new ErrorException(ErrorException.Error.NETWORK));
                        } else {
                            mContractView.onLoadMoreComplete(null, LoadMore.NOMORE);
                        }
                    }
                } else {
                    if (!isLoadMore) {
                        mContractView.onRefreshComplete(response.list, LoadMore.COMPLETE);
                    } else {
                        mContractView.onLoadMoreComplete(response.list, LoadMore.COMPLETE);
                    }
                }
                if (!isLoadMore) {
                    mContractView.setInformationData(response.userNum, response.readNum, response.bookRenderNum, response.clubNum, response.challengeNum,
                            response.rewardNum, response.drawNum, response.activityNum, response.voteNum);
                }
            }

            public void handleFail(ClubCardListResponse baseResponse) {
                // Uses DefaultObserver's own onFail to avoid re-entering this anonymous class's
                // override.
                super.onFail(baseResponse);
                if (!isLoadMore) {
                    if (!NetworkUtils.isConnected(mContext)) {
                        mContractView.showNetErrorLayout();
                    } else {
                        mContractView.showEmptyDataLayout();
                    }
                } else {
                    if (!NetworkUtils.isConnected(mContext)) {
                        ClubCardListPresenter.this.pageIndex--;
                        mContractView.onLoadMoreComplete(null, LoadMore.FAILED);
                        mContractView.showErrorToast(new ErrorException(ErrorException.Error.NETWORK));
                    } else {
                        mContractView.onLoadMoreComplete(null, LoadMore.NOMORE);
                    }
                }
            }
        });
    }

    /**
     * Serves the "vote" list type, the last case in both switches; the handling matches the other
     * four queries.
     */
    private void queryVoteCards(String pageIndex, final boolean isLoadMore) {
        ApiUtils.queryAllVoteCardList((RxAppCompatActivity) mContext, pageIndex, new DefaultObserver(mContext) {
            @Override
            public void onFail(BaseResponse baseResponse) {
                handleFail((ClubCardListResponse) baseResponse);
            }

            @Override
            public void onSuccess(BaseResponse baseResponse) {
                handleSuccess((ClubCardListResponse) baseResponse);
            }

            public void handleSuccess(ClubCardListResponse response) {
                if (!isLoadMore) {

                    mContractView.showContentLayout();
                }
                if (response.list == null || response.list.size() == 0) {
                    if (!isLoadMore) {
                        if (!NetworkUtils.isConnected(mContext)) {
                            mContractView.showNetErrorLayout();
                        } else {
                            mContractView.showEmptyDataLayout();
                        }
                    } else {
                        if (!NetworkUtils.isConnected(mContext)) {
                            // Lowers the field that onLoadMoreData raised, not the string
                            // parameter.
                            ClubCardListPresenter.this.pageIndex--;
                            mContractView.onLoadMoreComplete(null, LoadMore.FAILED);
                            mContractView.showErrorToast(new ErrorException(ErrorException.Error.NETWORK));
                        } else {
                            mContractView.onLoadMoreComplete(null, LoadMore.NOMORE);
                        }
                    }
                } else {
                    if (!isLoadMore) {
                        mContractView.onRefreshComplete(response.list, LoadMore.COMPLETE);
                    } else {
                        mContractView.onLoadMoreComplete(response.list, LoadMore.COMPLETE);
                    }
                }
                // These counters go to setInformationData in a fixed order of nine values: users,
                // reads, book renders, clubs, challenges, rewards, draws, activities, votes.
                if (!isLoadMore) {
                    mContractView.setInformationData(response.userNum, response.readNum, response.bookRenderNum, response.clubNum, response.challengeNum,
                            response.rewardNum, response.drawNum, response.activityNum, response.voteNum);
                }
            }

            public void handleFail(ClubCardListResponse baseResponse) {
                super.onFail(baseResponse);
                // On a refresh, connectivity alone decides between the net-error and empty
                // layouts.
                if (!isLoadMore) {
                    if (!NetworkUtils.isConnected(mContext)) {
                        mContractView.showNetErrorLayout();
                    } else {
                        mContractView.showEmptyDataLayout();
                    }
                } else {
                    // Only an offline load-more failure takes the page back down; an online one
                    // ends paging with NOMORE.
                    if (!NetworkUtils.isConnected(mContext)) {
                        ClubCardListPresenter.this.pageIndex--;
                        mContractView.onLoadMoreComplete(null, LoadMore.FAILED);
                        mContractView.showErrorToast(new ErrorException(ErrorException.Error.NETWORK));
                    } else {
                        mContractView.onLoadMoreComplete(null, LoadMore.NOMORE);
                    }
                }
            }
        });
    }
}
