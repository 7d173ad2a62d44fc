/*
 * Loads paged book lists for the store tabs and reports each page to BookstoreNewestView. The
 * request methods set page to 0 and isRefresh to true, and the load-more methods raise page and
 * clear isRefresh; a loader is then chosen by list type or school id. Callbacks read isRefresh as
 * it is when the response arrives, not as it was when the request was sent. Book-info lists go to
 * setResult and original-work lists to setOriginBookList, both with code 1 for a refresh, 3 for a
 * load-more and 2 for a failure, and hasMore is true only for a non-empty list.
 */
package com.telvavex.mkyd.ui.bookstore.presenter.impl;

import com.dravitro.baselibrary.basemvp.BasePresenter;
import com.dravitro.baselibrary.net.ApiUtils;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.telvavex.mkyd.ui.bookstore.model.impl.BookstoreNewestImpl;
import com.telvavex.mkyd.ui.bookstore.presenter.IBookstoreNewstPrensenter;
import com.telvavex.mkyd.ui.bookstore.view.BookstoreNewestView;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.OriginBookResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.bookstore.BookInfoResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.bookstore.BookListEntity;

public class BookstoreNewestPrensenterImpl extends BasePresenter<BookstoreNewestView> implements IBookstoreNewstPrensenter {
    private final BookstoreNewestImpl model;
    /**
     * Zero-based page index shared by every list type. Refreshes set it to 0 and each load-more
     * raises it, so a refresh followed by two load-mores sends "2".
     */
    private int page;
    private final RxAppCompatActivity activity;
    /**
     * Set by the request and load-more methods, and read inside the callbacks when the response
     * arrives to choose code 1 or 3.
     */
    private boolean isRefresh;

    /**
     * attachView runs before the model is built, so mvpView is set before any request can start.
     */
    public BookstoreNewestPrensenterImpl(RxAppCompatActivity activity, BookstoreNewestView mvpView) {
        super();
        attachView(mvpView);
        model = new BookstoreNewestImpl(activity);
        this.activity = activity;

    }


    /**
     * Resets paging and dispatches on type. "new", "end", "commend" and "matehot" have their own
     * loaders, and any other string goes to loadOtherList, which reads the page field itself.
     */
    @Override
    public void requestQuerybooklist(String type) {
        page = 0;
        isRefresh = true;
        if ("new".equals(type)) {//新书
            loadNewest(String.valueOf(page));
        } else if ("end".equals(type)) {//完本
            // A null query type asks for the plain finished list; loadOtherList passes channel
            // names here instead.
            loadEnd(String.valueOf(page), null);
        } else if ("commend".equals(type)) {//推荐
            loadRecommendTop(String.valueOf(page));
        } else if ("matehot".equals(type)){//桌游
            loadDeskHot(String.valueOf(page));
        } else {
            loadOtherList(type);
        }

    }

    @Override
    public void loadMoreQuerybooklist(String type) {
        // page is raised before dispatch, so the first load-more after a refresh asks for page
        // "1". The dispatch below mirrors requestQuerybooklist.
        page++;
        isRefresh = false;
        if ("new".equals(type)) {//新书
            loadNewest(String.valueOf(page));
        } else if ("end".equals(type)) {//完本
            loadEnd(String.valueOf(page), null);
        } else if ("commend".equals(type)) {//推荐
            loadRecommendTop(String.valueOf(page));
        }else if ("matehot".equals(type)){//桌游
            loadDeskHot(String.valueOf(page));
        } else {
            loadOtherList(type);
        }
    }

    @Override
    public void requestQueryreCommendSchool(String schoolId) {
        // Shares the page and isRefresh fields with the type-based lists.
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
     * The page parameter shadows the field, so the string passed in is what gets sent, while the
     * callbacks still read the isRefresh field.
     */
    private void loadRecommendSchool(String page, String schoolId) {
        model.getQueryreCommendSchool(page, schoolId,new DefaultObserver(activity){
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
                    // getList() is used without a null check, so the response must carry a list;
                    // an empty list sets hasMore to false.
                    int size = baseResponse.getList().size();
                    if (size!=0){
                        hasMore = true;
                    }
                    // 1 marks a refresh result and 3 a load-more result, chosen from the field's
                    // value when the response arrives.
                    int type= isRefresh?1:3;
                    mvpView.setResult(baseResponse,type,hasMore);
                }
            }
            public void showFail(BookInfoResponse fail) {
                // The base failure handling runs first, and then the view gets code 2 with no data
                // and no more pages.
                super.onFail(fail);
                if (mvpView != null) {
                    mvpView.setResult(null,2,false);
                }
            }
        });
    }

    /**
     * Same callback shape as loadRecommendSchool, for the newest-books request.
     */
    private void loadNewest(String page) {
        model.getQuerynewestBooks(page, new DefaultObserver(activity) {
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
                if (mvpView != null) {
                    mvpView.setResult(null,2,false);
                }
            }
        });
    }

    /**
     * queryType is null for the "end" tab and a channel name such as "boy-book" when called from
     * loadOtherList; both paths send the current page.
     */
    private void loadEnd(String page, String queryType) {
        model.getQueryEndBooks(page, queryType, new DefaultObserver(activity) {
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
                if (mvpView != null) {
                    mvpView.setResult(null,2,false);
                }
            }
        });
    }

    /**
     * Same callback shape as the other loaders, for the top recommendations.
     */
    private void loadRecommendTop(String page) {
        model.getQueryreCommendTop(page, new DefaultObserver(activity){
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
                if (mvpView != null) {
                    mvpView.setResult(null,2,false);
                }
            }
        });
    }

    /**
     * Same callback shape again, for the desk hot list.
     */
    private void loadDeskHot(String page) {
        model.getQueryDeskHotBooks(page, new DefaultObserver(activity) {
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
                if (mvpView != null) {
                    mvpView.setResult(null,2,false);
                }
            }
        });
    }

    /**
     * The finished lists by channel ("boy-book", "girl-book", "pub-book") go to the finished-books
     * request with the scheme name as its query type; the original lists ("origin_end",
     * "origin_free") and "free_end" go to the original-books request with the matching filters.
     */
    private void loadOtherList(String type) {
        // Each branch reads the page field, so these lists page through request and load-more like
        // the rest. A type that matches no branch sends nothing, and the view gets no callback.
        if ("boy-book".equals(type) || "girl-book".equals(type) || "pub-book".equals(type)) {
            loadEnd(String.valueOf(page), type);
        } else if ("origin_end".equals(type)) {
            loadOriginal(null, "1", "1");
        } else if ("origin_free".equals(type)) {
            loadOriginal("1", null, "1");
        } else if ("free_end".equals(type)) {
            loadOriginal("1", "1", null);
        } else if ("limit_free".equals(type)) {
            loadLimitFree(String.valueOf(page));
        }
    }

    /**
     * The books free for a limited time, with the same result codes as the other lists.
     */
    private void loadLimitFree(String page) {
        // Calls the base library's ApiUtils directly instead of the model, and builds the result
        // in the observer itself.
        ApiUtils.querylimittimefreebook(activity, page, new DefaultObserver(activity) {
            @Override
            public void onFail(BaseResponse fail) {
                super.onFail(fail);
                if (mvpView != null) {
                    mvpView.setResult(null, 2, false);
                }
            }

            @Override
            public void onSuccess(BaseResponse baseResponse) {
                BookInfoResponse response = (BookInfoResponse) baseResponse;
                if (mvpView != null) {
                    // A null list and an empty list both give hasMore false, and code 1 or 3
                    // follows isRefresh as elsewhere.
                    mvpView.setResult(response, isRefresh ? 1 : 3, response.getList() != null && response.getList().size() != 0);
                }
            }
        });
    }

    /**
     * feeFlag "1" asks for free books, createStatus "1" for finished ones, isOriginal "1" for
     * original works. The view gets the same codes as setResult: 1 refresh, 3 load more, 2 failure.
     */
    private void loadOriginal(String feeFlag, String createStatus, String isOriginal) {
        // The page string comes from the field, because this method takes no page argument.
        ApiUtils.queryoriginalbooklist(activity, String.valueOf(page), null, null, feeFlag, createStatus, null, isOriginal, null, new DefaultObserver(activity) {
            @Override
            public void onFail(BaseResponse fail) {
                // The base failure handling runs before the view gets code 2 with a null list.
                super.onFail(fail);
                if (mvpView != null) {
                    mvpView.setOriginBookList(null, 2, false);
                }
            }

            @Override
            public void onSuccess(BaseResponse baseResponse) {
                showResult((OriginBookResponse) baseResponse);
            }

            public void showResult(OriginBookResponse response) {
                if (mvpView != null) {
                    // A missing originalBookList becomes an empty list, so the view never gets
                    // null on success, and hasMore is then false.
                    List<BookListEntity> list = response.originalBookList == null ? new ArrayList<BookListEntity>() : response.originalBookList;
                    mvpView.setOriginBookList(list, isRefresh ? 1 : 3, list.size() != 0);
                }
            }
        });
    }
}
