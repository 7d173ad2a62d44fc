/*
 * Loads a paged list of system book menus for a type, and lets the user like or unlike a book,
 * reporting each outcome to the attached view. requestSysBookMenuList starts at page 0 and
 * loadMoreSysBookMenuList moves on one page; both go through fetchSysBookMenuList. The refresh
 * flag they set is read when the response arrives, and it decides which page-type code the view
 * receives and whether the info map is replaced. Every view call checks first that a view is
 * attached.
 */
package com.telvavex.mkyd.ui.booklist.presenter;

import com.dravitro.baselibrary.basemvp.BasePresenter;
import com.dravitro.baselibrary.net.ApiUtils;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.dravitro.baselibrary.util.Utils;
import com.telvavex.mkyd.ui.booklist.view.BookListDetailView;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.booklist.QuerySysBookMenuListResponse;

public class BookListDetailPresenter extends BasePresenter<BookListDetailView> {
    private RxAppCompatActivity activity;
    /**
     * Zero-based page index, sent as a string; reset to 0 on refresh and incremented before each
     * load-more.
     */
    private int page;
    /**
     * True for a request started by requestSysBookMenuList and false for load-more; read only in
     * the success callback.
     */
    private boolean refresh;

    public BookListDetailPresenter(RxAppCompatActivity activity) {
        this.activity = activity;
    }

    public void requestSysBookMenuList(String type) {
        page = 0;
        refresh = true;
        fetchSysBookMenuList(type);
    }

    public void loadMoreSysBookMenuList(String type) {
        page++;
        refresh = false;
        fetchSysBookMenuList(type);
    }

    private void fetchSysBookMenuList(String type) {
        ApiUtils.querysysbookmenulist(activity, type, String.valueOf(page), new DefaultObserver(activity) {
            @Override
            public void onFail(BaseResponse response) {
                onSysBookMenuLoadFailed((QuerySysBookMenuListResponse) response);
            }

            @Override
            public void onSuccess(BaseResponse response) {
                onSysBookMenuLoaded((QuerySysBookMenuListResponse) response);
            }

            private void onSysBookMenuLoaded(QuerySysBookMenuListResponse response) {
                // An empty list means no further pages; for example, page 3 returning zero items
                // passes loadMore false to the view.
                boolean loadMore = response.sysBookMenuMap.sysBookMenuList.size() == 0 ? false : true;
                int pageType;
                // Page-type codes sent to the view are 1 for refresh, 3 for load-more and 2 for
                // failure.
                if (refresh) {
                    pageType = 1;// 刷新
                } else {
                    pageType = 3;// 加载更多
                }
                if (mvpView != null) {
                    mvpView.setSysBookMenuList(response.sysBookMenuMap.sysBookMenuList, pageType, loadMore);
                    // The info map is replaced only on refresh, so load-more pages leave the map
                    // from page 0 in place.
                    if (refresh) {//刷新
                        mvpView.setMapData(response.sysBookMenuMap.sysBookMenuInfoMap);//拿到的数据给对象
                    }
                }
            }

            private void onSysBookMenuLoadFailed(QuerySysBookMenuListResponse response) {
                // Inside this anonymous observer, super.onFail runs DefaultObserver's own handling
                // rather than the overridden onFail, so the call does not recurse.
                super.onFail(response);
                if (mvpView != null) {
                    // A failure is reported with a null list, code 2 and loadMore false, whether
                    // it came from a refresh or a load-more.
                    mvpView.setSysBookMenuList(null, 2, false);
                }
            }
        });
    }

    public void addPraise(String bookId) {
        // When the permission check fails, no request is sent and the view gets no callback.
        if (!Utils.validateUserPermission(activity)) {
            return;
        }
        ApiUtils.addPraise(activity, bookId, "6", null, new DefaultObserver<BaseResponse>(activity) {
            @Override
            public void onSuccess(BaseResponse response) {
                if (mvpView != null)
                    mvpView.addPraiseSuccess();
            }

            @Override
            public void onFail(BaseResponse response) {
                super.onFail(response);
            }
        });
    }
    public void deletePraise(String bookId) {

        // Sends the same "6" argument that addPraise uses; only success reaches the view.
        ApiUtils.deletePraise(activity, bookId,"6" , null, new DefaultObserver<BaseResponse>(activity) {
            @Override
            public void onSuccess(BaseResponse response) {
                if (mvpView != null){
                    mvpView.deletePraise();
                }

            }
            @Override
            public void onFail(BaseResponse response) {
                super.onFail(response);
            }
        });
    }
}
