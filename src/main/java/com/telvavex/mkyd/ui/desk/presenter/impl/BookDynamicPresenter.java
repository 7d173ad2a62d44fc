/*
 * Loads a book's dynamics page by page and adds or removes praise on a dynamic, reporting results
 * to up to two views. Paging state lives in isRefresh and pageIndex. A refresh sets the page from
 * its argument, and each load-more moves one page on from there, so a refresh should come first.
 * Neither constructor attaches mvpView, and detailView is set only by the second, hence the null
 * checks before every view call.
 */
package com.telvavex.mkyd.ui.desk.presenter.impl;

import com.dravitro.baselibrary.basemvp.BasePresenter;
import com.dravitro.baselibrary.basemvp.RequestCallBack;
import com.telvavex.mkyd.ui.desk.model.impl.BookDynamicModelImpl;
import com.telvavex.mkyd.ui.desk.view.BookDynamicView;
import com.telvavex.mkyd.ui.dynamic.view.DynamicDetailView;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.DynamicListResponse;

public class BookDynamicPresenter extends BasePresenter<BookDynamicView> {
    private BookDynamicModelImpl model;
    /**
     * Set by each list request and read when its response arrives, so with overlapping requests
     * the outcome codes follow the most recent request.
     */
    private boolean isRefresh;
    /**
     * Last page requested; a refresh with "1" followed by two load-mores asks for pages 1, 2 and
     * 3.
     */
    private int pageIndex;
    /**
     * Second receiver of praise results; unlike mvpView it is also given the dynamic id.
     */
    private DynamicDetailView detailView;

    public BookDynamicPresenter(RxAppCompatActivity activity) {
        model = new BookDynamicModelImpl(activity);
    }
    public BookDynamicPresenter(RxAppCompatActivity activity,DynamicDetailView detailView) {
        this.detailView=detailView;
        model = new BookDynamicModelImpl(activity);
    }
    //下拉刷新接口queryDynamicOfBook
    public void requestQueryDynamicOfBookList(String page, String book_id, String user_id, String hotFlag) {
        isRefresh = true;
        // A refresh restarts at the page the caller names.
        pageIndex = Integer.parseInt(page);
        queryDynamicList(String.valueOf(pageIndex), book_id, user_id, hotFlag);
    }

    //上拉加载接口queryDynamicOfBook
    public void loadMoreQueryDynamicOfBookList(String page, String book_id, String user_id, String hotFlag) {
        isRefresh = false;
        // The page after the last one asked for; the page argument only matters for a refresh.
        pageIndex++;
        queryDynamicList(String.valueOf(pageIndex), book_id, user_id, hotFlag);
    }
    private void  queryDynamicList(String page, String book_id, String user_id, String hotFlag){
        // The model sends its first argument as the page number and its fourth as the book id.
        model.queryDynamicOfBook(page, user_id, "", book_id, hotFlag, new RequestCallBack() {
            @Override
            public void beforeRequest() {
            }

            @Override
            public void success(Object object) {
                handleDynamicListSuccess((List<DynamicListResponse.ListEntity>)object);
            }
            public void handleDynamicListSuccess(List<DynamicListResponse.ListEntity> listEntities){
                // An empty page turns off further loading; for example, a load-more returning no
                // items sends code 3 with canLoadMore false.
                boolean canLoadMore = listEntities.size() == 0 ? false : true;//是否有加载更多数据
                // 1: refresh succeeded, 3: load more succeeded
                int requestQueryBookView=isRefresh? 1:3;
                if (mvpView!=null) {
                    mvpView.setRecommendList(listEntities, requestQueryBookView, canLoadMore);
                }
            }
            @Override
            public void onError(String msg) {
                //网络失败
                // 2: refresh failed, 4: load more failed
                int  requestQueryBookView=isRefresh?2:4;
                if (mvpView!=null) {
                    mvpView.setRecommendList(null, requestQueryBookView, false);
                }
            }
        });
    }
    //取消点赞
    public void deletePraise(String type, final String dynamicId){
        // The model takes the dynamic id before the type, the reverse of this method's parameters;
        // dynamicId is final because both callbacks read it.
        model.deletePraise(dynamicId, type, new RequestCallBack() {
            @Override
            public void beforeRequest() {
            }
            @Override
            public void success(Object object) {
                handleDeletePraiseSuccess((Boolean)object);
            }
            public void handleDeletePraiseSuccess(Boolean isSuccess){
                if (mvpView!=null) {
                    // Success is reported as true whatever Boolean the model delivers; the value
                    // is cast but not inspected.
                    mvpView.deletePraiseResult(true);
                }
                if (detailView!=null) {
                    detailView.deletePraiseResult(true,dynamicId);
                }
            }
            @Override
            public void onError(String msg) {
                if (mvpView!=null) {
                    mvpView.deletePraiseResult(false);
                }
                if (detailView!=null) {
                    detailView.deletePraiseResult(false,dynamicId);
                }
            }
        });
    }
    //点赞
    public void addPraise(String type, final String dynamicId){
        // Mirrors deletePraise: the same argument swap, and each view is told only if present.
        model.addPraise(dynamicId, type, new RequestCallBack() {
            @Override
            public void beforeRequest() {
            }

            @Override
            public void success(Object object) {
                handleAddPraiseSuccess((Boolean)object);
            }

            public void handleAddPraiseSuccess(Boolean aBoolean){
                if (mvpView!=null) {
                    mvpView.addPraiseResult(true);
                }
                if (detailView!=null) {
                    detailView.addPraiseResult(true,dynamicId);
                }
            }
            @Override
            public void onError(String msg) {
                if (mvpView!=null) {
                    mvpView.addPraiseResult(false);
                }
                if (detailView!=null) {
                    detailView.addPraiseResult(false,dynamicId);
                }
            }
        });
    }

}
