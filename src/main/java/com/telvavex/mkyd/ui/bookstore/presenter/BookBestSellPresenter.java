/*
 * Loads the paged book lists behind several best-seller style screens and feeds them to a
 * BookBestSellContract view. The type string picks one of four endpoints. Refresh restarts at page
 * 0 and load more moves pageIndex forward. Every response goes through the same outcome table:
 * content, empty layout, network error layout, or a load-more state of COMPLETE, NOMORE or FAILED.
 * Connectivity is checked when the response arrives, both to choose among these outcomes and to
 * roll pageIndex back after a load more that returned nothing while offline.
 */
package com.telvavex.mkyd.ui.bookstore.presenter;

import android.content.Context;

import com.dravitro.baselibrary.container.BaseCommonPresenter;
import com.dravitro.baselibrary.container.ErrorException;
import com.dravitro.baselibrary.container.LoadMore;
import com.dravitro.baselibrary.net.ApiUtils;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.telvavex.mkyd.service.NetworkUtils;
import com.telvavex.mkyd.ui.bookstore.contract.BookBestSellContract;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.BookBestSellResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.BookLibraryFreeListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.BookLibraryMoreCategoryResponse;

/**
 * mContext must be an RxAppCompatActivity, because every request casts it to one to bind the call
 * to that activity's lifecycle.
 */
public class BookBestSellPresenter extends BaseCommonPresenter<BookBestSellContract.View> implements BookBestSellContract.Presenter {

    /**
     * Zero-based page number, sent to the server as a string; onRefreshData sets it to 0 and
     * onLoadMoreData adds one before each request.
     */
    private int pageIndex;
    /**
     * Chooses the endpoint in both switches; a type matching no case makes no request.
     */
    private String type;
    /**
     * categoryId, subcategoryId and sortId are read only by loadMoreCategory; with the
     * three-argument constructor they stay null.
     */
    private String categoryId;
    private String subcategoryId;
    private String sortId;
    /**
     * Passed only to the category query, and stays null until setBookids is called.
     */
    private String bookIds;

    /**
     * Form for the history, weekly and latest-free types, whose endpoints take only a page number.
     */
    public BookBestSellPresenter(Context context, BookBestSellContract.View view, String type) {
        super(context, view);
        this.type = type;
    }

    /**
     * Form for the category types; the three ids are sent unchanged with every page request.
     */
    public BookBestSellPresenter(Context context, BookBestSellContract.View view, String type, String categoryId, String subcategoryId, String sortId) {
        super(context, view);
        this.type = type;
        this.categoryId = categoryId;
        this.subcategoryId = subcategoryId;

        this.sortId = sortId;


    }

    /**
     * Takes effect on the next category request, so it should be set before refresh or load more
     * reads it.
     */
    public void setBookids(String bookids) {
        this.bookIds = bookids;
    }

    // A load more that fails or comes back empty while offline puts pageIndex back.
    private void restorePageIfOffline(boolean isMore, boolean empty) {
        // Example: pageIndex goes from 2 to 3 for a load more; an offline failure brings it back
        // to 2. An empty page while online keeps it at 3.
        if (isMore && empty && !NetworkUtils.isConnected(mContext)) {
            pageIndex--;
        }
    }

    @Override
    public void onRefreshData(int jumpway) {
        // Only bit 0x100 matters here: jumpway 0x101 gives 256 and shows the full loading layout,
        // while 0x001 gives 0 and refreshes without it.
        int key = jumpway & 0x100;
        if (key == 256)
            mContractView.showLoadingLayout();
        // Reset before the dispatch so that every refresh asks for page "0" whatever was loaded
        // before.
        pageIndex = 0;

        // isMore false routes each response to the refresh side of the outcome table.
        switch (type) {
            case "type_history":

                loadHistory(String.valueOf(pageIndex), false);
                break;
            case "type_weekly":
                loadWeekly(String.valueOf(pageIndex), false);

                break;
            case "type_latest_free":
                loadLatestFree(String.valueOf(pageIndex), false);

                break;
            // These five types share one category endpoint and differ only in the ids given to the
            // constructor.
            case "type_recommend_best_sell_top100":
            case "type_new_book_best":
            case "type_careful_chosen_best_hot":
            case "type_vip_book":
            case "type_free_book_best":
                loadMoreCategory(String.valueOf(pageIndex), false);
                break;

        }

    }

    @Override
    public void onLoadMoreData() {
        // pageIndex goes up before the request and is put back when the load more fails or comes
        // back empty while offline, so the next call asks for the same page again.
        pageIndex++;

        // Same dispatch as onRefreshData, with isMore true so results go to onLoadMoreComplete.
        switch (type) {

            case "type_history":

                loadHistory(String.valueOf(pageIndex), true);
                break;
            case "type_weekly":
                loadWeekly(String.valueOf(pageIndex), true);

                break;

            case "type_latest_free":
                loadLatestFree(String.valueOf(pageIndex), true);

                break;
            case "type_recommend_best_sell_top100":
            case "type_new_book_best":
            case "type_careful_chosen_best_hot":
            case "type_vip_book":
            case "type_free_book_best":
                loadMoreCategory(String.valueOf(pageIndex), true);
                break;


        }


    }

    //加载更多分类
    private void loadMoreCategory(final String pageNumber, final boolean isMore) {


        // Sends the category, subcategory and sort ids, the page and the optional book ids; every
        // response comes back through the observer below.
        ApiUtils.querymorebooklibrarycategory((RxAppCompatActivity) mContext, categoryId, subcategoryId, sortId, pageNumber, bookIds, new DefaultObserver(mContext) {
            @Override
            public void onFail(BaseResponse baseResponse) {
                // A failure always counts as an empty page for the offline roll-back.
                restorePageIfOffline(isMore, true);
                handleFailure((BookLibraryMoreCategoryResponse) baseResponse);
            }

            @Override
            public void onSuccess(BaseResponse baseResponse) {
                BookLibraryMoreCategoryResponse response = (BookLibraryMoreCategoryResponse) baseResponse;
                // The page counts as empty when the list is null or has no entries; the roll-back
                // runs before the view is updated.
                restorePageIfOffline(isMore, response.list == null || response.list.size() == 0);
                handleSuccess(response);
            }

            /**
             * 请求成功
             */
            public void handleSuccess(BookLibraryMoreCategoryResponse response) {
                // A refresh always switches to the content layout first; because refresh always
                // sends page "0", the category name is set on every refresh and never on a load
                // more.
                if (!isMore) {
                    mContractView.showContentLayout();
                    if (pageNumber.equals("0")) {
                        mContractView.setCategoryName(response.categoryName);
                    }
                }

                // Empty outcome table: a refresh shows the network error layout when offline and
                // the empty layout when online; a load more reports FAILED with a network toast
                // when offline and NOMORE when online.
                if ((response.list == null || response.list.size() == 0)) {

                    if (!isMore) {

                        if (!NetworkUtils.isConnected(mContext)) {
                            mContractView.showNetErrorLayout();
                        } else
                            mContractView.showEmptyDataLayout();
                    } else {

                        if (!NetworkUtils.isConnected(mContext)) {

                            mContractView.onLoadMoreComplete(null, LoadMore.FAILED);
                            mContractView.showErrorToast(new ErrorException(ErrorException.Error.NETWORK));
                        } else
                            mContractView.onLoadMoreComplete(null, LoadMore.NOMORE);
                    }

                } else {
                    // A non-empty page goes to onRefreshComplete or onLoadMoreComplete, always
                    // with COMPLETE, so paging continues until an empty page arrives.
                    if (!isMore)

                        mContractView.onRefreshComplete(response.list, LoadMore.COMPLETE);
                    else mContractView.onLoadMoreComplete(response.list, LoadMore.COMPLETE);
                }

            }

            /**
             *  请求失败
             */
            public void handleFailure(BookLibraryMoreCategoryResponse response) {
                // Base failure handling runs first. A failure while online is shown as empty data,
                // or as NOMORE on a load more, rather than as an error.
                super.onFail(response);
                if (!isMore) {

                    if (!NetworkUtils.isConnected(mContext)) {
                        mContractView.showNetErrorLayout();
                    } else
                        mContractView.showEmptyDataLayout();
                } else {
                    if (!NetworkUtils.isConnected(mContext)) {

                        mContractView.onLoadMoreComplete(null, LoadMore.FAILED);
                        mContractView.showErrorToast(new ErrorException(ErrorException.Error.NETWORK));
                    } else
                        mContractView.onLoadMoreComplete(null, LoadMore.NOMORE);
                }


            }
        });

    }


    //加载历史列表
    private void loadHistory(String page, final boolean isMore) {

        // The history endpoint takes only the page; handling matches loadMoreCategory apart from
        // the category name.
        ApiUtils.queryHistoryBuyList((RxAppCompatActivity) mContext, page, new DefaultObserver(mContext) {
            @Override
            public void onFail(BaseResponse baseResponse) {
                // Failure counts as empty for the offline roll-back, as in the category loader.
                restorePageIfOffline(isMore, true);
                handleFailure((BookBestSellResponse) baseResponse);
            }

            @Override
            public void onSuccess(BaseResponse baseResponse) {

                BookBestSellResponse response = (BookBestSellResponse) baseResponse;
                // Emptiness is judged on list, null or size zero, before the view sees the
                // response.
                restorePageIfOffline(isMore, response.list == null || response.list.size() == 0);
                handleSuccess(response);
            }


            /**
             * 请求成功
             */
            public void handleSuccess(BookBestSellResponse bookBestSellResponse) {
                // Only a refresh switches to the content layout; the layout may then be replaced
                // by the empty or network error layout below.
                if (!isMore) {
                    mContractView.showContentLayout();
                }
                // Same empty outcome table as the category loader, chosen by connectivity at the
                // time of the response.
                if ((bookBestSellResponse.list == null || bookBestSellResponse.list.size() == 0)) {
                    if (!isMore) {

                        if (!NetworkUtils.isConnected(mContext)) {
                            mContractView.showNetErrorLayout();
                        } else
                            mContractView.showEmptyDataLayout();
                    } else {

                        if (!NetworkUtils.isConnected(mContext)) {

                            mContractView.onLoadMoreComplete(null, LoadMore.FAILED);
                            mContractView.showErrorToast(new ErrorException(ErrorException.Error.NETWORK));
                        } else
                            mContractView.onLoadMoreComplete(null, LoadMore.NOMORE);
                    }

                } else {
                    // Non-empty pages always report COMPLETE.
                    if (!isMore)

                        mContractView.onRefreshComplete(bookBestSellResponse.list, LoadMore.COMPLETE);
                    else mContractView.onLoadMoreComplete(bookBestSellResponse.list, LoadMore.COMPLETE);
                }

            }

            /**
             *  请求失败
             */
            public void handleFailure(BookBestSellResponse response) {
                // Base failure handling first, then offline yields the network error layout or
                // FAILED, and online yields the empty layout or NOMORE.
                super.onFail(response);
                if (!isMore) {

                    if (!NetworkUtils.isConnected(mContext)) {
                        mContractView.showNetErrorLayout();
                    } else
                        mContractView.showEmptyDataLayout();
                } else {
                    if (!NetworkUtils.isConnected(mContext)) {

                        mContractView.onLoadMoreComplete(null, LoadMore.FAILED);
                        mContractView.showErrorToast(new ErrorException(ErrorException.Error.NETWORK));
                    } else
                        mContractView.onLoadMoreComplete(null, LoadMore.NOMORE);
                }


            }
        });
    }

    //加载本周畅销书
    private void loadWeekly(String page, final boolean isMore) {
        // The weekly endpoint takes only the page; the outcome handling is identical to
        // loadHistory.
        ApiUtils.queryWeekBuyList((RxAppCompatActivity) mContext, page, new DefaultObserver(mContext) {
            @Override
            public void onFail(BaseResponse baseResponse) {
                // Failure counts as empty for the offline roll-back.
                restorePageIfOffline(isMore, true);
                handleFailure((BookBestSellResponse) baseResponse);
            }

            @Override
            public void onSuccess(BaseResponse baseResponse) {
                BookBestSellResponse response = (BookBestSellResponse) baseResponse;
                // Empty means list is null or has no entries.
                restorePageIfOffline(isMore, response.list == null || response.list.size() == 0);
                handleSuccess(response);
            }


            /**
             * 请求成功
             */
            public void handleSuccess(BookBestSellResponse bookBestSellResponse) {
                // Only a refresh switches to the content layout here.
                if (!isMore) {
                    mContractView.showContentLayout();
                }
                // Same empty outcome table, chosen by connectivity when the response arrives.
                if ((bookBestSellResponse.list == null || bookBestSellResponse.list.size() == 0)) {
                    if (!isMore) {

                        if (!NetworkUtils.isConnected(mContext)) {
                            mContractView.showNetErrorLayout();
                        } else
                            mContractView.showEmptyDataLayout();
                    } else {

                        if (!NetworkUtils.isConnected(mContext)) {

                            mContractView.onLoadMoreComplete(null, LoadMore.FAILED);
                            mContractView.showErrorToast(new ErrorException(ErrorException.Error.NETWORK));
                        } else
                            mContractView.onLoadMoreComplete(null, LoadMore.NOMORE);
                    }

                } else {
                    // Non-empty pages always report COMPLETE.
                    if (!isMore)

                        mContractView.onRefreshComplete(bookBestSellResponse.list, LoadMore.COMPLETE);
                    else mContractView.onLoadMoreComplete(bookBestSellResponse.list, LoadMore.COMPLETE);
                }

            }

            /**
             *  请求失败
             */
            public void handleFailure(BookBestSellResponse response) {
                // Base failure handling runs before the view is told anything.
                super.onFail(response);
                if (!isMore) {

                    if (!NetworkUtils.isConnected(mContext)) {
                        mContractView.showNetErrorLayout();
                    } else
                        mContractView.showEmptyDataLayout();
                } else {
                    if (!NetworkUtils.isConnected(mContext)) {

                        mContractView.onLoadMoreComplete(null, LoadMore.FAILED);
                        mContractView.showErrorToast(new ErrorException(ErrorException.Error.NETWORK));
                    } else
                        mContractView.onLoadMoreComplete(null, LoadMore.NOMORE);
                }


            }
        });
    }

    //加载最新限免书
    private void loadLatestFree(String page, final boolean isMore) {
        // The latest-free endpoint takes only the page, and its books arrive in bookInfoList
        // instead of list.
        ApiUtils.querylastfreehistorybooklist((RxAppCompatActivity) mContext, page, new DefaultObserver(mContext) {
            @Override
            public void onFail(BaseResponse baseResponse) {
                // Failure counts as empty for the offline roll-back.
                restorePageIfOffline(isMore, true);
                handleFailure((BookLibraryFreeListResponse) baseResponse);
            }

            @Override
            public void onSuccess(BaseResponse baseResponse) {
                BookLibraryFreeListResponse response = (BookLibraryFreeListResponse) baseResponse;
                // Emptiness here is judged on bookInfoList, null or size zero.
                restorePageIfOffline(isMore, response.bookInfoList == null || response.bookInfoList.size() == 0);
                handleSuccess(response);
            }


            /**
             * 请求成功
             */
            public void handleSuccess(BookLibraryFreeListResponse freeListResponse) {
                // Only a refresh switches to the content layout here.
                if (!isMore) {
                    mContractView.showContentLayout();
                }
                // Same empty outcome table as the other loaders, applied to bookInfoList.
                if ((freeListResponse.bookInfoList == null || freeListResponse.bookInfoList.size() == 0)) {
                    if (!isMore) {

                        if (!NetworkUtils.isConnected(mContext)) {
                            mContractView.showNetErrorLayout();
                        } else
                            mContractView.showEmptyDataLayout();
                    } else {

                        if (!NetworkUtils.isConnected(mContext)) {

                            mContractView.onLoadMoreComplete(null, LoadMore.FAILED);
                            mContractView.showErrorToast(new ErrorException(ErrorException.Error.NETWORK));
                        } else
                            mContractView.onLoadMoreComplete(null, LoadMore.NOMORE);
                    }

                } else {
                    // Non-empty pages always report COMPLETE.
                    if (!isMore)

                        mContractView.onRefreshComplete(freeListResponse.bookInfoList, LoadMore.COMPLETE);
                    else
                        mContractView.onLoadMoreComplete(freeListResponse.bookInfoList, LoadMore.COMPLETE);
                }

            }

            /**
             *  请求失败
             */
            public void handleFailure(BookLibraryFreeListResponse response) {
                // Base failure handling first, then the same connectivity-based outcome as the
                // other loaders.
                super.onFail(response);
                if (!isMore) {

                    if (!NetworkUtils.isConnected(mContext)) {
                        mContractView.showNetErrorLayout();
                    } else
                        mContractView.showEmptyDataLayout();
                } else {
                    if (!NetworkUtils.isConnected(mContext)) {

                        mContractView.onLoadMoreComplete(null, LoadMore.FAILED);
                        mContractView.showErrorToast(new ErrorException(ErrorException.Error.NETWORK));
                    } else
                        mContractView.onLoadMoreComplete(null, LoadMore.NOMORE);
                }


            }
        });

    }


}
