/*
 * Serves a folder detail screen that combines comments, praise, following and a paged book list.
 * Each public method sends one ApiUtils request, casting mContext to RxAppCompatActivity, and
 * routes the answer to a view method. Every callback that reaches the view checks mContractView
 * for null first, so results that arrive after the view is gone are dropped. The presenter keeps
 * no state: folder ids, page numbers and action names come from the caller on each call, and the
 * caller must advance page numbers itself.
 */
package com.telvavex.mkyd.ui.booklist.presenter;

import android.content.Context;

import com.dravitro.baselibrary.container.BaseCommonPresenter;
import com.dravitro.baselibrary.net.ApiUtils;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.dravitro.baselibrary.util.Utils;
import com.telvavex.mkyd.ui.booklist.view.BookFolderListDetailView;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.AddCommentResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.DynamicCommentResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.OperateFocusResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.booklist.BookFolderCoverResponse;

public class BookFolderListDetailPresent extends BaseCommonPresenter<BookFolderListDetailView> {

    public BookFolderListDetailPresent(Context context, BookFolderListDetailView contractView) {
        super(context, contractView);
    }

    /**
     * Fetches the folder's hot comments, passing two empty strings, "1" and the folder id. A
     * non-empty list is shown; an empty or null list hides the section, and so does any failure.
     */
    public void loadHotComment(String folderid) {
        ApiUtils.queryHotComment((RxAppCompatActivity) mContext,
                "", "", "1", folderid, new DefaultObserver(mContext) {
                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        handleHotComments((DynamicCommentResponse) baseResponse);
                    }

                    @Override
                    public void onFail(BaseResponse baseResponse) {
                        // Hides the section without calling DefaultObserver's onFail, so the
                        // default failure handling does not run for this request.
                        hideHotComments((DynamicCommentResponse) baseResponse);
                    }

                    private void handleHotComments(DynamicCommentResponse response) {
                        if (response.list == null || response.list.size() == 0) {
                            if (mContractView != null) {
                                mContractView.setHotCommentGone();
                            }
                        } else {
                            if (mContractView != null) {
                                mContractView.setHotCommentData(response.list);
                            }
                        }
                    }


                    private void hideHotComments(DynamicCommentResponse response) {
                        if (mContractView != null) {
                            mContractView.setHotCommentGone();
                        }
                    }
                });
    }

    /**
     * pageNumber and type are passed through as strings; the presenter does not count pages for
     * this list.
     */
    public void getDynamicCommentList(String dynamicId, String pageNumber, String type) {
        ApiUtils.queryDynamicOfComment((RxAppCompatActivity) mContext,
                dynamicId, type, pageNumber, new DefaultObserver(mContext) {
                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        handleNewestComments((DynamicCommentResponse) baseResponse);
                    }

                    @Override
                    public void onFail(BaseResponse baseResponse) {
                        // As with hot comments, a failure only hides the section and skips
                        // DefaultObserver's onFail.
                        hideNewestComments((DynamicCommentResponse) baseResponse);
                    }

                    // A null list and an empty list both hide the newest comments.
                    private void handleNewestComments(DynamicCommentResponse response) {
                        if (response.list == null || response.list.size() == 0) {
                            if (mContractView != null) {
                                mContractView.setNewestCommentGone();
                            }
                        } else {
                            if (mContractView != null) {
                                mContractView.setNewestCommentListData(response.list);
                            }
                        }
                    }

                    private void hideNewestComments(DynamicCommentResponse response) {
                        if (mContractView != null) {
                            mContractView.setNewestCommentGone();
                        }
                    }
                });
    }

    /**
     * Sends a new comment or reply. Only content is encoded with Utils.encodeString; the reply ids
     * and names go unchanged. The view receives true with the response on success, or false and
     * null after the default failure handling.
     */
    public void addDynamicComment(String userId, String folderId, String content, String type, String replyCommentId, String repliedUserId, String repliedUserName, String toUserName) {

            ApiUtils.addDynamicComment((RxAppCompatActivity) mContext, userId, folderId, Utils.encodeString(content), type,
                    replyCommentId, repliedUserId,repliedUserName, toUserName,  new DefaultObserver(mContext) {
                        @Override
                        public void onSuccess(BaseResponse baseResponse) {
                            handleAddCommentSuccess((AddCommentResponse) baseResponse);
                        }

                        @Override
                        public void onFail(BaseResponse baseResponse) {
                            handleAddCommentFailure((AddCommentResponse) baseResponse);
                        }

                        private void handleAddCommentSuccess(AddCommentResponse response) {
                            if (mContractView != null) {
                                mContractView.addCommentResult(true, response);
                            }
                        }

                        private void handleAddCommentFailure(AddCommentResponse response) {
                            // Default failure handling runs before the view is told that the
                            // comment failed.
                            super.onFail(response);
                            if (mContractView != null) {
                                mContractView.addCommentResult(false, null);
                            }
                        }
                    });

    }
    public void addPraise(final String bookListId, final String objectType) {
        // When Utils.validateUserPermission returns false, nothing is sent and no callback fires.
        if (Utils.validateUserPermission(mContext)) {
            ApiUtils.addPraise((RxAppCompatActivity) mContext, bookListId, objectType, null, new DefaultObserver<BaseResponse>(mContext) {
                @Override
                public void onSuccess(BaseResponse baseResponse) {
                    if (mContractView != null) {
                        // Comparing from the constant side also handles a null objectType, which
                        // counts as not "7" and goes to the comment callback.
                        if ("7".equals(objectType)) {
                            mContractView.addPraiseSuccess();
                        } else {
                            mContractView.addCommentPraiseSuccess();
                        }
                    }
                }
                @Override
                public void onFail(BaseResponse baseResponse) {
                    super.onFail(baseResponse);
                }
            });
        }
    }

    public void deletePraise(final String bookListId, final String objectType) {
        // Unlike addPraise, no permission check comes before this request.
        ApiUtils.deletePraise((RxAppCompatActivity) mContext, bookListId, objectType, null, new DefaultObserver<BaseResponse>(mContext) {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                if (mContractView != null) {
                    // Same split as in addPraise: "7" goes to deletePraise, and every other
                    // objectType goes to deleteCommentPrasieSuccess.
                    if ("7".equals(objectType)) {
                        mContractView.deletePraise();
                    } else {
                        mContractView.deleteCommentPrasieSuccess();
                    }
                }
            }

            @Override
            public void onFail(BaseResponse baseResponse) {
                super.onFail(baseResponse);
            }
        });
    }

    /**
     * action selects the view callback: "add" calls setAddFocus and "remove" calls setRemoveFocus,
     * each with true. Any other action still sends the request but tells the view nothing.
     */
    public void operateFocus(String ownerId, String targetId, final String action) {
        ApiUtils.operatefocus((RxAppCompatActivity) mContext, ownerId, targetId,
                action, null, new DefaultObserver(mContext) {
                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        handleFocusResponse((OperateFocusResponse) baseResponse);
                    }

                    @Override
                    public void onFail(BaseResponse baseResponse) {
                        handleFocusFailure((OperateFocusResponse) baseResponse);
                    }

                    private void handleFocusResponse(OperateFocusResponse response) {
                        if (action.equals("add")) {
                            if (mContractView != null) {
                                mContractView.setAddFocus(response, true);
                            }
                        } else if (action.equals("remove")) {
                            if (mContractView != null) {
                                mContractView.setRemoveFocus(response, true);
                            }
                        }
                    }

                    private void handleFocusFailure(OperateFocusResponse response) {
                        // A failure runs only the default handling; the view is not notified.
                        super.onFail(response);
                    }
                });
    }
    /**
     * Loads page loadPageNum of the folder's books, with the caller choosing and advancing the
     * page, e.g. asking for 1, then 2 after a true result. A non-empty page gives (list, true). A
     * null response, an empty page and a failure all give (null, false), so the view cannot tell
     * the end of the list from an error.
     */
    public void onLoadMoreData(String folderid,int loadPageNum) {
        ApiUtils.queryBookMenuInfo((RxAppCompatActivity) mContext, folderid, "info", loadPageNum + "", new DefaultObserver(mContext) {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                handleLoadMoreSuccess((BookFolderCoverResponse) baseResponse);
            }

            @Override
            public void onFail(BaseResponse baseResponse) {
                handleLoadMoreFailure((BookFolderCoverResponse) baseResponse);
            }
            public void handleLoadMoreSuccess(BookFolderCoverResponse response) {
                if (response != null && response.bookInfoList != null && response.bookInfoList.size() > 0) {
                    if(mContractView!=null){
                        mContractView.loadMoreBookResule(response.bookInfoList, true);
                    }

                } else {
                    handleLoadMoreFailure(response);
                }
            }

            public void handleLoadMoreFailure(BookFolderCoverResponse response) {
                if(mContractView!=null) {
                        mContractView.loadMoreBookResule(null, false);
                }
            }
        });
    }
}
