/*
 * Drives a folder detail view for the folder id given at construction: it loads the folder's info
 * once and sends praise, unpraise, report and desk join/leave requests. Each request's success is
 * forwarded to a matching view callback. None of the action requests overrides onFail, so their
 * failures get only DefaultObserver's default handling and the view is not told. There is no
 * paging: the refresh always asks for page "0" and passes LoadMore.DISABLE, and onLoadMoreData
 * does nothing.
 */
package com.telvavex.mkyd.ui.booklist.presenter;

import android.content.Context;

import com.dravitro.baselibrary.container.BaseCommonPresenter;
import com.dravitro.baselibrary.container.LoadMore;
import com.dravitro.baselibrary.net.ApiUtils;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.telvavex.mkyd.service.NetworkUtils;
import com.telvavex.mkyd.ui.booklist.contract.BookFolderDetailContract;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.booklist.BookFolderCoverResponse;

public class BookFolderDeatilPresenter extends BaseCommonPresenter<BookFolderDetailContract.View> implements BookFolderDetailContract.Presenter {
    /**
     * Values for joinDesk's operate argument: OPERATE_ADDED subscribes, and any other value
     * removes.
     */
    public static final int OPERATE_ADDED = 0;
    public static final int OPERATE_CANCEL = 1 ;
    private String folderId;
    public BookFolderDeatilPresenter(Context context, String foldderId, BookFolderDetailContract.View contractView) {
        super(context, contractView);
        this.folderId = foldderId;
    }

    @Override
    public void onRefreshData(int status) {
        // The loading layout is shown only when status has the 0x100 bit set.
        if ((status & 0x100) == 256) {
            mContractView.showLoadingLayout();
        }
        ApiUtils.queryBookMenuInfo((RxAppCompatActivity) mContext, folderId, "info", "0", new DefaultObserver(mContext) {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                handleFolderInfo((BookFolderCoverResponse) baseResponse);
            }

            @Override
            public void onFail(BaseResponse baseResponse) {
                handleFolderError((BookFolderCoverResponse) baseResponse);
            }

            public void handleFolderInfo(BookFolderCoverResponse bookFolderCoverResponse) {
                // Success needs only the folder info, not a book list. The whole response goes to
                // the view, and a missing info map falls through to the error path.
                if (bookFolderCoverResponse != null && bookFolderCoverResponse.bookMenuInfoMap != null) {
                    mContractView.showContentLayout();
                    mContractView.onRefreshComplete(bookFolderCoverResponse, LoadMore.DISABLE);
                } else {
                    handleFolderError(bookFolderCoverResponse);
                }
            }

            public void handleFolderError(BookFolderCoverResponse response) {
                // DefaultObserver's failure handling runs first; then the network error layout is
                // shown when offline, or the empty layout when online.
                super.onFail(response);
                if (!NetworkUtils.isConnected(mContext)) {
                    mContractView.showNetErrorLayout();
                } else {
                    mContractView.showEmptyDataLayout();
                }
            }
        });
    }

    @Override
    public void onLoadMoreData() {

    }

    @Override
    public void addedPraise() {
        // The folder id and the fixed type code are passed through as given. The view hears back
        // only for a non-null response, and the same holds for cancelPraise.
        ApiUtils.addPraise((RxAppCompatActivity) mContext, folderId, "7","", new DefaultObserver<BaseResponse>(mContext) {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                if(baseResponse!= null){
                   mContractView.onAddedPraiseComplete();
                }
            }
        });
    }

    @Override
    public void cancelPraise() {
        ApiUtils.deletePraise((RxAppCompatActivity) mContext, folderId, "7","", new DefaultObserver<BaseResponse>(mContext) {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                if(baseResponse!= null){
                    mContractView.onCancelPraiseComplete();
                }
            }
        });
    }

    @Override
    public void reportFolder(String content) {
        // content is sent unchanged along with the folder id and fixed code arguments; completion
        // reaches the view only for a non-null response.
        ApiUtils.report((RxAppCompatActivity) mContext,
                folderId, content, "11","3","", new DefaultObserver<BaseResponse>(mContext) {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                if(baseResponse!= null){
                    mContractView.onReportFolderComplete();
                }
            }
        });
    }

    @Override
    public void joinDesk(final int operate,String ids) {
        // Any operate other than OPERATE_ADDED, including OPERATE_CANCEL or an unlisted value such
        // as 5, maps to "del".
        String operateType = "";
        if(operate == OPERATE_ADDED)
        {
            operateType = "sub";
        }else {
            operateType = "del";
        }
        // ids is forwarded as one string. operate is final so the callback can hand it back,
        // letting the view tell a join from a removal. Unlike the praise calls, this callback has
        // no null check on the response.
        ApiUtils.operatebookmenuinfo((RxAppCompatActivity) mContext, operateType, folderId, null, null, ids, new DefaultObserver<BaseResponse>(mContext) {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                mContractView.onJoinDeskComplete(operate);
            }
        });
    }
}
