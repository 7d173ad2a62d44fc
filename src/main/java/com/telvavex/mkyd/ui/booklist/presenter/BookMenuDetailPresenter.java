/*
 * Runs a book-menu detail screen: it pages through the contents of one fixed menu, pins or edits
 * entries, and subscribes the user, reporting each result to the contract view. Refresh and
 * load-more share loadBookMenuInfo, which keeps the page in a field. On a failure or a null
 * response it checks connectivity and shows either a network-error or empty layout, or a FAILED or
 * NOMORE load-more state. A failed load-more steps the page back, so the next attempt asks for the
 * same page again. Every request casts mContext to RxAppCompatActivity.
 */
package com.telvavex.mkyd.ui.booklist.presenter;

import android.content.Context;

import com.dravitro.baselibrary.container.BaseCommonPresenter;
import com.dravitro.baselibrary.container.ErrorException;
import com.dravitro.baselibrary.container.LoadMore;
import com.dravitro.baselibrary.net.ApiUtils;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.telvavex.mkyd.service.NetworkUtils;
import com.telvavex.mkyd.ui.booklist.contract.BookMenuDetailContract;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import org.json.JSONException;
import org.json.JSONObject;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.BookSubscribeListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.booklist.BookFolderCoverResponse;

public class BookMenuDetailPresenter extends BaseCommonPresenter<BookMenuDetailContract.View> implements BookMenuDetailContract.Presenter {
    /**
     * Menu whose contents are loaded; operateBookMenuInfo uses its own menuId argument instead.
     */
    private String menuId;
    /**
     * Zero-based page index; only load-more moves it above 0.
     */
    private int page;

    public BookMenuDetailPresenter(Context mContext, BookMenuDetailContract.View mContractView, String menuId) {
        super(mContext, mContractView);
        this.menuId = menuId;
    }

    @Override
    public void onRefreshData(int pageSize) {
        // pageSize is ignored; a refresh always starts again at page 0.
        page = 0;
        loadBookMenuInfo(String.valueOf(page), false);
    }

    @Override
    public void onLoadMoreData() {
        // Incremented before the request and undone in the callbacks if that page fails or comes
        // back null.
        page++;
        loadBookMenuInfo(String.valueOf(page), true);
    }

    /**
     * The parameter named type carries the page number as a string; loadMore decides which
     * completion callbacks the view gets.
     */
    private void loadBookMenuInfo(String type, boolean loadMore) {
        ApiUtils.queryBookMenuInfo((RxAppCompatActivity) mContext, menuId, "base", type, new DefaultObserver(mContext) {
            @Override
            public void onSuccess(BaseResponse response) {
                onBookMenuLoaded((BookFolderCoverResponse) response);
            }

            @Override
            public void onFail(BaseResponse response) {
                onBookMenuLoadFailed((BookFolderCoverResponse) response);
            }

            /**
             * 加载失败
             * @param response
             */
            private void onBookMenuLoadFailed(BookFolderCoverResponse response) {
                // The default failure handling runs first, then the view state is chosen.
                super.onFail(response);
                if (loadMore == false) {
                    // With no connection, a failed refresh shows the network error layout; with a
                    // connection, the menu is shown as empty.
                    if (!NetworkUtils.isConnected(mContext)) {
                        mContractView.showNetErrorLayout();
                    } else {
                        mContractView.showEmptyDataLayout();
                    }
                } else {
                    // Example: page is 2, load-more asks for 3 and fails, page goes back to 2, and
                    // the next load-more asks for 3 again.
                    page--;
                    if (!NetworkUtils.isConnected(mContext)) {
                        // An offline failure gives FAILED plus a network error toast; an online
                        // one gives NOMORE.
                        mContractView.onLoadMoreComplete(null, LoadMore.FAILED);
                        mContractView.showErrorToast(new ErrorException(ErrorException.Error.NETWORK));
                    } else {
                        mContractView.onLoadMoreComplete(null, LoadMore.NOMORE);
                    }
                }
            }

            /**
             * 加载成功
             * @param response
             */
            private void onBookMenuLoaded(BookFolderCoverResponse response) {
                // A null body on success is handled the same way as a failure, except that the
                // base failure handling is not called.
                if (response != null) {
                    if (loadMore == false) {//刷新
                        mContractView.onRefreshComplete(response, LoadMore.COMPLETE);
                    } else {//加载更多
                        mContractView.onLoadMoreComplete(response, LoadMore.COMPLETE);
                    }
                } else {
                    if (loadMore == false) {//刷新
                        if (!NetworkUtils.isConnected(mContext)) {
                            mContractView.showNetErrorLayout();
                        } else {
                            mContractView.showEmptyDataLayout();
                        }
                    } else {//加载更多
                        page--;
                        if (!NetworkUtils.isConnected(mContext)) {
                            mContractView.onLoadMoreComplete(null, LoadMore.FAILED);
                            mContractView.showErrorToast(new ErrorException(ErrorException.Error.NETWORK));
                        } else {
                            mContractView.onLoadMoreComplete(null, LoadMore.NOMORE);
                        }
                    }
                }
            }
        });
    }

    /**
     * Builds the extra arguments for each operation. "top" sends the entry's book id, so
     * listEntity must not be null for it. "edit" flips visibility, sending {"menuType":"0"} when
     * menuType is "2" and {"menuType":"2"} otherwise. Any other operation sends both as empty
     * strings.
     */
    @Override
    public void operateBookMenuInfo(String operate, String menuId, String menuType, String bookIds, BookSubscribeListResponse.ListEntity listEntity) {
        //编辑操作
        String bookid = "";
        String menuTypeStr = "";
        if ("top".equals(operate)) {//置顶单个操作
            bookid = listEntity.getBookid();
        } else if ("edit".equals(operate)) {//隐藏与展示操作
            menuTypeStr = "2".equals(menuType) ? buildMenuTypeJson("0") : buildMenuTypeJson("2");
        }
        ApiUtils.operatebookmenuinfo((RxAppCompatActivity) mContext, operate, menuId, bookid, menuTypeStr, bookIds, new DefaultObserver<BaseResponse>(mContext) {
            @Override
            public void onSuccess(BaseResponse response) {
                // Only success reaches the view, which gets back the same entry and operation that
                // were passed in.
                mContractView.setOperateBookMenuInfoResult(listEntity, operate);
            }
        });
    }

    //隐藏与展示的时候的参数
    private String buildMenuTypeJson(String type) {
        JSONObject object = new JSONObject();
        try {
            // If put throws, the stack trace is printed and the object is still serialized, so an
            // empty JSON object is returned.
            object.put("menuType", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object.toString();
    }

    @Override
    public void userSubscribe(String type, String targetId, String targetTypeId, String memo) {
        // Unlike the other requests here, both outcomes reach the view: true on success, and false
        // after the default failure handling.
        ApiUtils.usersubscribe((RxAppCompatActivity) mContext, type, targetId, targetTypeId, memo, new DefaultObserver<BaseResponse>(mContext) {
            @Override
            public void onSuccess(BaseResponse response) {
                mContractView.setUserSubscribeResult(true);
            }

            @Override
            public void onFail(BaseResponse response) {
                super.onFail(response);
                mContractView.setUserSubscribeResult(false);
            }
        });
    }
}
