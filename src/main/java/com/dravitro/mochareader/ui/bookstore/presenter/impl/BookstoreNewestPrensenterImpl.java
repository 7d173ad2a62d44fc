package com.dravitro.mochareader.ui.bookstore.presenter.impl;

import com.dravitro.baselibrary.basemvp.BasePresenter;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.dravitro.mochareader.ui.bookstore.model.impl.BookstoreNewestImpl;
import com.dravitro.mochareader.ui.bookstore.presenter.IBookstoreNewstPrensenter;
import com.dravitro.mochareader.ui.bookstore.view.BookstoreNewestView;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.bookstore.BookInfoResponse;

/**
 * One page counter and one refresh flag serve every list type and the school list. They describe
 * whichever request was started last, not the one whose response is being handled.
 */
public class BookstoreNewestPrensenterImpl extends BasePresenter<BookstoreNewestView> implements IBookstoreNewstPrensenter {
    private final BookstoreNewestImpl model;
    private int page;
    private final RxAppCompatActivity activity;
    private boolean isRefresh;

    public BookstoreNewestPrensenterImpl(RxAppCompatActivity activity, BookstoreNewestView mvpView) {
        super();
        attachView(mvpView);
        model = new BookstoreNewestImpl(activity);
        this.activity = activity;

    }


    @Override
    public void requestQuerybooklist(String type) {
        // Pages start at 0. An unknown type string issues no request, but the counter and flag are
        // still reset.
        page = 0;
        isRefresh = true;
        if ("new".equals(type)) {//新书
            loadNewest(String.valueOf(page));
        } else if ("end".equals(type)) {//完本
            loadEnd(String.valueOf(page));
        } else if ("commend".equals(type)) {//推荐
            loadRecommendTop(String.valueOf(page));
        } else if ("matehot".equals(type)){//桌游
            loadDeskHot(String.valueOf(page));
        }

    }

    @Override
    public void loadMoreQuerybooklist(String type) {
        // The counter is advanced before the request and stays advanced if the request fails. It
        // is shared across types, so it continues from whatever list was loaded last.
        page++;
        isRefresh = false;
        if ("new".equals(type)) {//新书
            loadNewest(String.valueOf(page));
        } else if ("end".equals(type)) {//完本
            loadEnd(String.valueOf(page));
        } else if ("commend".equals(type)) {//推荐
            loadRecommendTop(String.valueOf(page));
        }else if ("matehot".equals(type)){//桌游
            loadDeskHot(String.valueOf(page));
        }
    }

    @Override
    public void requestQueryreCommendSchool(String schoolId) {
        page = 0;
        isRefresh = true;
        loadRecommendSchool(String.valueOf(page),schoolId);
    }

    @Override
    public void loadMoreQueryreCommendSchool(String schoolId) {
        page++;
        isRefresh = false;
        loadRecommendSchool(String.valueOf(page),schoolId);
    }

    /**
     * setResult type codes: 1 means a refresh, 3 means a load-more, and 2 means a failure with
     * null data and no more pages.
     */
    private void loadRecommendSchool(String page, String schoolId) {
        model.getQueryreCommendSchool(page, schoolId,new DefaultObserver<BookInfoResponse>(activity){
            @Override
            public void onFail(BaseResponse fail) {
                showFail((BookInfoResponse) fail);
            }

            @Override
            public void onSuccess(BaseResponse baseResponse) {
                showResult((BookInfoResponse) baseResponse);
            }

            public void showResult(BookInfoResponse baseResponse) {
                if (mvpView != null){
                    boolean hasMore = false;
                    // An empty page is the only signal that there are no more pages. For example,
                    // if page 2 returns zero books, hasMore is false.
                    int size = baseResponse.getList().size();
                    if (size!=0){
                        hasMore = true;
                    }
                    // isRefresh is read when the response arrives, not when the request was sent.
                    int type= isRefresh?1:3;
                    mvpView.setResult(baseResponse,type,hasMore);
                }
            }
            public void showFail(BookInfoResponse fail) {
                // The base failure handling runs first, then the view is told about the failure.
                super.onFail(fail);
                mvpView.setResult(null,2,false);
            }
        });
    }

    /**
     * loadNewest, loadEnd, loadRecommendTop and loadDeskHot handle results and failures exactly as
     * loadRecommendSchool does. Only the model call differs.
     */
    private void loadNewest(String page) {
        model.getQuerynewestBooks(page, new DefaultObserver<BookInfoResponse>(activity) {
            @Override
            public void onFail(BaseResponse fail) {
                showFail((BookInfoResponse) fail);
            }

            @Override
            public void onSuccess(BaseResponse baseResponse) {
                showResult((BookInfoResponse) baseResponse);
            }

            public void showResult(BookInfoResponse baseResponse) {
                if (mvpView != null){
                    boolean hasMore = false;
                    int size = baseResponse.getList().size();
                    if (size!=0){
                        hasMore = true;
                    }
                    int type= isRefresh?1:3;
                    mvpView.setResult(baseResponse,type,hasMore);
                }
            }
            public void showFail(BookInfoResponse fail) {
               super.onFail(fail);
                mvpView.setResult(null,2,false);
            }
        });
    }

    private void loadEnd(String page) {
        model.getQueryEndBooks(page, new DefaultObserver<BookInfoResponse>(activity) {
            @Override
            public void onFail(BaseResponse fail) {
                showFail((BookInfoResponse) fail);
            }

            @Override
            public void onSuccess(BaseResponse baseResponse) {
                showResult((BookInfoResponse) baseResponse);
            }

            public void showResult(BookInfoResponse baseResponse) {
                if (mvpView != null){
                    boolean hasMore = false;
                    int size = baseResponse.getList().size();
                    if (size!=0){
                        hasMore = true;
                    }
                    int type= isRefresh?1:3;
                    mvpView.setResult(baseResponse,type,hasMore);
                }
            }
            public void showFail(BookInfoResponse fail) {
                super.onFail(fail);
                mvpView.setResult(null,2,false);
            }
        });
    }

    private void loadRecommendTop(String page) {
        model.getQueryreCommendTop(page, new DefaultObserver<BookInfoResponse>(activity){
            @Override
            public void onFail(BaseResponse fail) {
                showFail((BookInfoResponse) fail);
            }

            @Override
            public void onSuccess(BaseResponse baseResponse) {
                showResult((BookInfoResponse) baseResponse);
            }

            public void showResult(BookInfoResponse baseResponse) {
                if (mvpView != null){
                    boolean hasMore= false;
                    int size = baseResponse.getList().size();
                    if (size!=0){
                        hasMore = true;
                    }
                    int type= isRefresh?1:3;
                    mvpView.setResult(baseResponse,type,hasMore);
                }
            }
            public void showFail(BookInfoResponse fail) {
                super.onFail(fail);
                mvpView.setResult(null,2,false);
            }
        });
    }

    private void loadDeskHot(String page) {
        model.getQueryDeskHotBooks(page, new DefaultObserver<BookInfoResponse>(activity) {
            @Override
            public void onFail(BaseResponse fail) {
                showFail((BookInfoResponse) fail);
            }

            @Override
            public void onSuccess(BaseResponse baseResponse) {
                showResult((BookInfoResponse) baseResponse);
            }

            public void showResult(BookInfoResponse baseResponse) {
                if (mvpView != null){
                    boolean hasMore = false;
                    int size = baseResponse.getList().size();
                    if (size!=0){
                        hasMore = true;
                    }
                    int type= isRefresh?1:3;
                    mvpView.setResult(baseResponse,type,hasMore);
                }
            }
            public void showFail(BookInfoResponse fail) {
                super.onFail(fail);
                mvpView.setResult(null,2,false);
            }
        });
    }
}
