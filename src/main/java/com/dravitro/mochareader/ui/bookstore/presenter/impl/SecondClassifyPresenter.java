/*
 * Loads a category book list page by page and hands each result to the attached
 * SecondClassifyView. The two public methods set the shared pageIndex and refreshing fields, then
 * call requestBookList, which sends the page through SecondClassifyModel with a DefaultObserver
 * built on the activity. When the response arrives, the observer reads those same fields. It
 * reports load type 1 for a refresh, 3 for load-more and 2 for a failure, along with whether more
 * pages may follow.
 */
package com.dravitro.mochareader.ui.bookstore.presenter.impl;

import com.dravitro.baselibrary.basemvp.BasePresenter;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.dravitro.mochareader.ui.bookstore.model.impl.SecondClassifyModel;
import com.dravitro.mochareader.ui.bookstore.view.SecondClassifyView;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.bookstore.BookInfoResponse;

public class SecondClassifyPresenter extends BasePresenter<SecondClassifyView> {

    private final SecondClassifyModel model;
    private int pageIndex;  //分页位置
    private boolean refreshing; //是否是刷新操作
    /**
     * Kept only so each request can build its DefaultObserver on this activity.
     */
    private RxAppCompatActivity activity;

    public SecondClassifyPresenter(SecondClassifyView view, RxAppCompatActivity activity) {
        attachView(view);
        model = new SecondClassifyModel(activity);
        this.activity = activity;
    }

    /**
     *  请求一级分类列表
     */
    public void requestQueryonetypebooklist( String type1Id, String first, String catetype,
                                               String desc, String type2Id) {
        // A refresh always restarts at page 0, so a later load-more asks for page 1.
        pageIndex = 0;
        refreshing = true;
        requestBookList( type1Id, String.valueOf(pageIndex), first, catetype, desc, type2Id);
    }

    /**
     *  加载更多二级分类列表
     */
    public void loadMoreQueryonetypebooklist( String type1Id, String first, String catetype,
                                               String desc, String type2Id) {
        // Advances before the request is sent; after a refresh, three load-mores ask for pages
        // "1", "2" and "3".
        pageIndex++;
        refreshing = false;
        requestBookList( type1Id, String.valueOf(pageIndex), first, catetype, desc, type2Id);
    }

    /**
     * 请求二级分类列表接口
     */
    private void requestBookList( String type1Id, String page, String first,
                                  String catetype,String desc,String type2Id) {

        model.queryonetypebooklist( type1Id,page,first,catetype,desc,type2Id,new DefaultObserver(activity){

            @Override
            public void onFail(BaseResponse baseResponse) {
                // A failed load-more gives its page back so the next load-more asks for it again.
                if (pageIndex > 0 && String.valueOf(pageIndex).equals(page)) {
                    // Example: a load-more for "2" that fails while pageIndex is still 2 sets it
                    // back to 1, so the next load-more sends "2" again.
                    pageIndex--;
                }
                showLoadError((BookInfoResponse) baseResponse);
            }

            @Override
            public void onSuccess(BaseResponse baseResponse) {
                showBookList((BookInfoResponse)baseResponse);
            }

            private void showBookList(BookInfoResponse bookInfoEntity) {
                if (mvpView != null) {
                    // An empty page turns load-more off; any non-empty page keeps it on.
                    boolean enableLoadMore = bookInfoEntity.getList().size() != 0;
                    int loadType;
                    // Read when the response arrives, so it reflects the most recent refresh or
                    // load-more call, not necessarily the one that sent this request.
                    if (refreshing) {
                        loadType = 1; // 刷新
                    } else {
                        loadType = 3; // 加载更多
                    }
                    mvpView.queryOneTypeBookList(bookInfoEntity, loadType, enableLoadMore);
                }
            }

            private void showLoadError(BookInfoResponse baseResponse) {
                // Inside this anonymous subclass, super is DefaultObserver, so its own failure
                // handling runs before the view is told.
                super.onFail(baseResponse);
                if (mvpView != null) {
                    // 2: 加载失败
                    mvpView.queryOneTypeBookList(null, 2, false);
                }
            }
        });
    }
}
