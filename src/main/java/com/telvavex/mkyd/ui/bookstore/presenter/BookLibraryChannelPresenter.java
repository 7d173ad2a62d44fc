/*
 * Loads a channel's library titles and then its categories through two chained requests, handing
 * both to the view together. It also sends title renames. loadLibraryTitles runs first. Only on a
 * non-empty title list does it call loadClassifyForTitles, which keeps that list and passes it
 * along with the categories to setBookLibraryChannelList. An empty or failed step ends in the
 * network-error layout when offline and the empty layout otherwise, so the view never receives
 * titles without categories.
 */
package com.telvavex.mkyd.ui.bookstore.presenter;

import android.content.Context;

import com.dravitro.baselibrary.container.BaseCommonPresenter;
import com.dravitro.baselibrary.net.ApiUtils;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.telvavex.mkyd.service.NetworkUtils;
import com.telvavex.mkyd.ui.bookstore.contract.BookLibraryChannelContract;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.BookLibraryTitleListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.QueryBookClassifyResponse;

public class BookLibraryChannelPresenter extends BaseCommonPresenter<BookLibraryChannelContract.View> implements BookLibraryChannelContract.Presenter {
    /**
     * Used as the channel argument of both the title request and the category request.
     */
    private String channelType;

    public BookLibraryChannelPresenter(Context context, String channelType, BookLibraryChannelContract.View view) {
        super(context, view);
        this.channelType = channelType;
    }

    @Override
    public void onRefreshData(int requestType) {
        // The loading layout is shown only when the 0x100 bit of requestType is set.
        if ((requestType & 0x100) == 256
                && mContractView != null) {
            mContractView.showLoadingLayout();
        }
        loadLibraryTitles();
    }

    /**
     * First step of the chain: fetches the title list for channelType.
     */
    private void loadLibraryTitles() {
        ApiUtils.querybooklibrarytitlelist((RxAppCompatActivity) mContext, channelType,
                new DefaultObserver(mContext) {
                    @Override
                    public void onFail(BaseResponse baseResponse) {
                        handleFailure((BookLibraryTitleListResponse) baseResponse);
                    }

                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        handleSuccess((BookLibraryTitleListResponse) baseResponse);
                    }

                    public void handleSuccess(BookLibraryTitleListResponse baseResponse) {
                        // A missing or empty title list stops the chain here, so the category
                        // request is never sent.
                        if (baseResponse.libraryTitleList == null
                                || baseResponse.libraryTitleList.size() == 0) {
                            if (!NetworkUtils.isConnected(mContext)) {
                                mContractView.showNetErrorLayout();
                            } else {
                                mContractView.showEmptyDataLayout();
                            }
                            return;
                        }
                        // The category request starts only after the titles have arrived, so both
                        // lists reach the view in one call.
                        loadClassifyForTitles(baseResponse.libraryTitleList);
                    }

                    // Runs the base DefaultObserver failure handling, then picks the network-error
                    // or empty layout by connectivity.
                    public void handleFailure(BookLibraryTitleListResponse baseResponse) {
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
     * Second step: fetches the categories for the same channel with a null source tag. The
     * anonymous observer holds titleList until the response arrives.
     */
    private void loadClassifyForTitles(List<BookLibraryTitleListResponse.LibraryTitleListEntity> titleList) {
        ApiUtils.querybookclassify((RxAppCompatActivity) mContext, channelType, null,
                new DefaultObserver(mContext) {
                    @Override
                    public void onFail(BaseResponse baseResponse) {
                        handleFailure((QueryBookClassifyResponse) baseResponse);
                    }

                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        handleSuccess((QueryBookClassifyResponse) baseResponse);
                    }

                    // Both lists are delivered only when the category list is non-empty as well.
                    public void handleSuccess(QueryBookClassifyResponse baseResponse) {
                        if (mContractView != null) {
                            if (baseResponse.getList() != null && baseResponse.getList().size() != 0) {
                                mContractView.showContentLayout();
                                mContractView.setBookLibraryChannelList(titleList, baseResponse.getList());
                            } else {
                                if (!NetworkUtils.isConnected(mContext)) {
                                    mContractView.showNetErrorLayout();
                                } else {
                                    mContractView.showEmptyDataLayout();
                                }
                            }
                        }
                    }

                    // A category failure discards the fetched titles and shows the network-error
                    // or empty layout instead.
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
     * Nothing to do here: titles and categories come only from refresh.
     */
    @Override
    public void onLoadMoreData() {

    }

    /**
     * Sends a rename for one library title. On success the view gets true with the fixed message
     * "load_success". On failure the base handling runs first, then the view gets false with the
     * server's error message. The channel list is not reloaded here.
     */
    @Override
    public void modifyBookLibraryTags(String titleId, String titleName) {
        ApiUtils.modifybooklibrarytitle((RxAppCompatActivity) mContext, titleId, titleName,
                new DefaultObserver<BaseResponse>(mContext) {
                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        mContractView.setModifyBookLibraryTagsResult(true, "load_success");
                    }

                    @Override
                    public void onFail(BaseResponse baseResponse) {
                        super.onFail(baseResponse);
                        mContractView.setModifyBookLibraryTagsResult(false, baseResponse.getErrorMsg());
                    }
                });
    }
}
