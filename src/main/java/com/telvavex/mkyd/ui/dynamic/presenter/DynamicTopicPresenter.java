/*
 * Drives the topic screens: it loads the hot-topic header data, follows a topic, and pages through
 * a topic list chosen by the type string. Each method starts one ApiUtils request with an
 * anonymous DefaultObserver whose callbacks switch the view between loading, content, empty and
 * network-error layouts or hand it list pages. Refresh and load-more share the pageIndex counter.
 * Refresh sets it to zero and load-more raises it before each request, so a refresh must come
 * first for paging to start from page one.
 */
package com.telvavex.mkyd.ui.dynamic.presenter;

import android.content.Context;

import com.dravitro.baselibrary.container.BaseCommonPresenter;
import com.dravitro.baselibrary.container.ErrorException;
import com.dravitro.baselibrary.container.LoadMore;
import com.dravitro.baselibrary.net.ApiUtils;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.telvavex.mkyd.service.NetworkUtils;
import com.telvavex.mkyd.ui.dynamic.view.DynamicTopicContract;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.DynamicTopicListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.DynamicTopicMainResponse;

/**
 * 动态话题逻辑层
 */
public class DynamicTopicPresenter extends BaseCommonPresenter<DynamicTopicContract.View> implements DynamicTopicContract.Presenter {
    /**
     * Zero-based page sent with each list request as a decimal string. Refresh resets it to 0.
     * Load-more raises it by one before asking and lowers it again when that page cannot be used,
     * so a retry asks for the same page.
     */
    private int pageIndex = 0;
    /**
     * Only the exact strings "focus" and "all" start list requests. Any other value, including the
     * null left by the two-argument constructor, makes refresh and load-more do nothing.
     */
    public String type;//关注(focus)；全部(all)

    /**
     * Leaves type null, so list loading stays inert unless the public type field is assigned
     * afterwards.
     */
    public DynamicTopicPresenter(Context context, DynamicTopicContract.View mContractView) {
        super(context, mContractView);
    }

    public DynamicTopicPresenter(Context context, DynamicTopicContract.View mContractView, String type) {
        super(context, mContractView);
        this.type = type;
    }

    /**
     * Shows the loading layout, then fetches the hot-topic header data. mContext must be an
     * RxAppCompatActivity, or the cast throws ClassCastException before the request starts.
     */
    @Override
    public void getDynamicTopicMainData() {
        mContractView.showLoadingLayout();
        ApiUtils.queryHotTopicList((RxAppCompatActivity)mContext, new DefaultObserver(mContext){
            @Override
            public void onFail(BaseResponse res) {
                super.onFail(res);
                // On failure the connection state picks the layout: the network-error layout when
                // disconnected, otherwise the empty layout. A server error on a working connection
                // therefore looks the same as having no data.
                if (!NetworkUtils.isConnected(mContext)) {
                    mContractView.showNetErrorLayout();
                } else {
                    mContractView.showEmptyDataLayout();
                }
            }

            @Override
            public void onSuccess(BaseResponse res) {
                showMainData((DynamicTopicMainResponse) res);
            }

            // Switches to the content layout first, then passes the whole response to the view
            // without inspecting it.
            public void showMainData(DynamicTopicMainResponse res) {
                mContractView.showContentLayout();
                mContractView.setDynamicTopicMainData(res);
            }
        });
    }

    /**
     * Asks the server to follow topicId and reports the outcome to the view only as a boolean. It
     * sends true on success and false on any failure, so the view never learns the reason.
     */
    @Override
    public void focusDynamicTopic(String topicId) {
        ApiUtils.focusTopic((RxAppCompatActivity)mContext, topicId, new DefaultObserver<BaseResponse>(mContext){
            @Override
            public void onSuccess(BaseResponse res) {
                mContractView.setFocusState(true);
            }

            @Override
            public void onFail(BaseResponse res) {
                super.onFail(res);
                mContractView.setFocusState(false);
            }
        });
    }

    /**
     * Reloads the first page of the list picked by type. For example, loadType 0x101 has bit 0x100
     * set and shows the loading layout, while 0x001 refreshes without it.
     */
    @Override
    public void onRefreshData(int loadType) {
        // bit 0x100 asks for the loading layout
        if ((loadType & 0x100) == 256) {
            mContractView.showLoadingLayout();
        }
        // Resetting before the request means a load-more issued after this refresh asks for page
        // 1.
        pageIndex = 0;
        if ("focus".equals(type)) {
            ApiUtils.focusTopicList((RxAppCompatActivity)mContext, String.valueOf(pageIndex), new DefaultObserver(mContext){
                @Override
                public void onFail(BaseResponse res) {
                    handleFailList((DynamicTopicListResponse) res);
                }

                @Override
                public void onSuccess(BaseResponse res) {
                    handleSuccessList((DynamicTopicListResponse) res);
                }

                public void handleSuccessList(DynamicTopicListResponse res) {
                    // A success with a null or empty list is handled like a failure: the
                    // network-error layout when offline, the empty layout otherwise. Only a
                    // non-empty list reaches onRefreshComplete, always with COMPLETE.
                    if (res.list != null && res.list.size() != 0) {
                        mContractView.showContentLayout();
                        mContractView.onRefreshComplete(res.list, LoadMore.COMPLETE);
                    } else {
                        if (!NetworkUtils.isConnected(mContext)) {
                                mContractView.showNetErrorLayout();
                        } else {
                                mContractView.showEmptyDataLayout();
                        }
                    }
                }

                // Here super refers to DefaultObserver, so its own onFail handling runs before the
                // layout is chosen.
                public void handleFailList(DynamicTopicListResponse res) {
                    super.onFail(res);
                    if (!NetworkUtils.isConnected(mContext)) {
                        mContractView.showNetErrorLayout();
                    } else {
                        mContractView.showEmptyDataLayout();
                    }
                }
            });

        } else if ("all".equals(type)) {

            // Same handling as the focus branch, but the first page comes from queryNewTopicList.
            ApiUtils.queryNewTopicList((RxAppCompatActivity)mContext, String.valueOf(pageIndex), new DefaultObserver(mContext){
                @Override
                public void onFail(BaseResponse res) {
                    handleFailList((DynamicTopicListResponse) res);
                }

                @Override
                public void onSuccess(BaseResponse res) {
                    handleSuccessList((DynamicTopicListResponse) res);
                }

                public void handleSuccessList(DynamicTopicListResponse res) {
                    if (res.list != null && res.list.size() != 0) {
                        mContractView.showContentLayout();
                        mContractView.onRefreshComplete(res.list, LoadMore.COMPLETE);
                    } else {
                        if (!NetworkUtils.isConnected(mContext)) {
                            mContractView.showNetErrorLayout();
                        } else {
                            mContractView.showEmptyDataLayout();
                        }
                    }
                }

                public void handleFailList(DynamicTopicListResponse res) {
                    super.onFail(res);
                    if (!NetworkUtils.isConnected(mContext)) {
                        mContractView.showNetErrorLayout();
                    } else {
                        mContractView.showEmptyDataLayout();
                    }
                }
            });
        }
    }

    /**
     * Requests the next page. For example, pageIndex is raised from 0 to 1 and the request sends
     * "1". If that page fails, pageIndex drops back to 0, so the next load-more asks for page 1
     * again.
     */
    @Override
    public void onLoadMoreData() {
        pageIndex++;
        if ("focus".equals(type)) {
            ApiUtils.focusTopicList((RxAppCompatActivity)mContext, String.valueOf(pageIndex), new DefaultObserver(mContext){
                @Override
                public void onFail(BaseResponse res) {
                    handleFailList((DynamicTopicListResponse) res);
                }

                @Override
                public void onSuccess(BaseResponse res) {
                    handleSuccessList((DynamicTopicListResponse) res);
                }

                public void handleSuccessList(DynamicTopicListResponse res) {
                    // A non-empty page is appended with COMPLETE. An empty page while connected is
                    // taken as the end of the list and keeps the raised pageIndex. An empty page
                    // while offline undoes the increment and reports FAILED plus a network toast.
                    if (res.list != null && res.list.size() != 0) {
                        mContractView.onLoadMoreComplete(res.list,  LoadMore.COMPLETE);
                    } else {
                        if (!NetworkUtils.isConnected(mContext)) {
                                pageIndex--;
                                mContractView.onLoadMoreComplete(null, LoadMore.FAILED);
                                mContractView.showErrorToast(new ErrorException(ErrorException.Error.NETWORK));
                        } else {
                            mContractView.onLoadMoreComplete(null, LoadMore.NOMORE);
                        }
                    }
                }

                public void handleFailList(DynamicTopicListResponse res) {
                    super.onFail(res);
                    // Every failure undoes the increment. When the device is still connected, the
                    // list is marked NOMORE rather than FAILED, so the view treats paging as ended
                    // and not as retryable.
                    pageIndex--;
                    if (!NetworkUtils.isConnected(mContext)) {
                        mContractView.onLoadMoreComplete(null, LoadMore.FAILED);
                        mContractView.showErrorToast(new ErrorException(ErrorException.Error.NETWORK));
                    } else {
                        mContractView.onLoadMoreComplete(null, LoadMore.NOMORE);
                    }
                }
            });

        } else if ("all".equals(type)) {
            // Mirrors the focus branch step for step, using queryNewTopicList for the page.
            ApiUtils.queryNewTopicList((RxAppCompatActivity)mContext, String.valueOf(pageIndex), new DefaultObserver(mContext){
                @Override
                public void onFail(BaseResponse res) {
                    handleFailList((DynamicTopicListResponse) res);
                }

                @Override
                public void onSuccess(BaseResponse res) {
                    handleSuccessList((DynamicTopicListResponse) res);
                }

                public void handleSuccessList(DynamicTopicListResponse res) {
                    if (res.list != null && res.list.size() != 0) {
                        mContractView.onLoadMoreComplete(res.list, LoadMore.COMPLETE);
                    } else {
                        if (!NetworkUtils.isConnected(mContext)) {
                            pageIndex--;
                            mContractView.onLoadMoreComplete(null, LoadMore.FAILED);
                            mContractView.showErrorToast(new ErrorException(ErrorException.Error.NETWORK));
                        } else {
                            mContractView.onLoadMoreComplete(null, LoadMore.NOMORE);
                        }
                    }
                }

                public void handleFailList(DynamicTopicListResponse res) {
                    super.onFail(res);
                    pageIndex--;
                    if (!NetworkUtils.isConnected(mContext)) {
                        mContractView.onLoadMoreComplete(null, LoadMore.FAILED);
                        mContractView.showErrorToast(new ErrorException(ErrorException.Error.NETWORK));
                    } else {
                        mContractView.onLoadMoreComplete(null, LoadMore.NOMORE);
                    }
                }
            });
        }
    }
}
