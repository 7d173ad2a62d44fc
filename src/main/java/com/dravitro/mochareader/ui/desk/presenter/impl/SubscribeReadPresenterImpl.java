/*
 * Loads the user's subscribed book list for the view. It comes from the network through
 * SubscribeReadModel and, when that request fails, from the Room cache read by
 * getLocalBookSubscribeList. A successful network list is passed to
 * CommonMethodManage.insertBookSubscribe and then to the view, and cached rows are copied into the
 * same ListEntity type, so the view gets one element type from either source. Refresh and
 * load-more share one request path and differ only in the isRefresh flag, which is read when the
 * response arrives to pick the code sent to setBookSubscribeList. userSubscribe forwards a
 * subscribe call and hands its result and the caller's type back to the view.
 */
package com.dravitro.mochareader.ui.desk.presenter.impl;

import com.dravitro.baselibrary.basemvp.BasePresenter;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.dravitro.baselibrary.roomdatabase.AppDatabase;
import com.dravitro.baselibrary.roomdatabase.common.CommonMethodManage;
import com.dravitro.baselibrary.roomdatabase.entity.BookSubscribeEntry;
import com.dravitro.mochareader.callback.LoadDataCallback;
import com.dravitro.mochareader.ui.desk.model.impl.SubscribeReadModel;
import com.dravitro.mochareader.ui.desk.view.SubscribeReadView;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.BookSubscribeListResponse;

public class SubscribeReadPresenterImpl extends BasePresenter<SubscribeReadView> {

    private RxAppCompatActivity activity;
    private final SubscribeReadModel model;
    /**
     * Set by the two public load methods just before the request and read inside the response
     * callback, so the code sent to the view follows the most recent call.
     */
    private boolean isRefresh;

    public SubscribeReadPresenterImpl(RxAppCompatActivity activity, SubscribeReadView view) {
        super();
        // The view is attached here in the constructor, before any load method can run.
        attachView(view);
        model = new SubscribeReadModel(activity);
        this.activity = activity;
    }

    public void requestBookSubscribeList() {
        isRefresh = true;
        loadBookSubscribeList();
    }

    public void loadMoreBookSubscribeList() {
        isRefresh = false;
        loadBookSubscribeList();
    }

    /**
     * Both public entry points end here, and one observer handles refresh and load-more alike,
     * casting each response to BookSubscribeListResponse.
     */
    private void loadBookSubscribeList() {
        model.getBookSubscribeList(new DefaultObserver(activity) {

            @Override
            public void onFail(BaseResponse response) {
                showFailResult((BookSubscribeListResponse) response);
            }

            @Override
            public void onSuccess(BaseResponse response) {
                showSubscribeResult((BookSubscribeListResponse) response);
            }

            // hasMore is true only when the page has at least one item, and a null list counts as
            // zero. For example, a refresh returning 5 items sends code 1 with hasMore true, while
            // a load-more returning an empty list sends code 3 with hasMore false.
            void showSubscribeResult(BookSubscribeListResponse response) {
                CommonMethodManage.insertBookSubscribe(SubscribeReadPresenterImpl.this.activity, response.getList());
                int size = response.getList() != null ? response.getList().size() : 0;
                boolean hasMore = size != 0;
                int type = isRefresh ? 1 : 3;
                mvpView.setBookSubscribeList(response.getList(), type, hasMore);
            }

            // The view first gets code 2 with a null list. The cache read then follows with code
            // 10 and the cached entries, or code 11 when the cache is empty.
            void showFailResult(BookSubscribeListResponse response) {
                super.onFail(response);
                mvpView.setBookSubscribeList(null, 2, false);
                // fall back to the locally cached subscriptions
                getLocalBookSubscribeList();
            }
        });
    }

    /**
     * type is not used by the request; the callback captures it and returns it unchanged to the
     * view alongside the result and success flag.
     */
    public void userSubscribe(String bookId, String chapterId, int type) {
        model.userSubscribe(bookId, chapterId, new LoadDataCallback() {
            @Override
            public void loadDataResult(Object results, boolean isSuccess) {
                notifyUserSubscribe((BaseResponse) results, isSuccess);
            }

            void notifyUserSubscribe(BaseResponse results, boolean isSuccess) {
                mvpView.userSubscribe(results, isSuccess, type);
            }
        });
    }

    /**
     * The DAO query runs on the io scheduler and its result is delivered on the Android main
     * thread, so the view methods below are called on the UI thread. The consumer takes a raw List
     * and treats its elements as BookSubscribeEntry.
     */
    public void getLocalBookSubscribeList() {
        AppDatabase.getInstance(activity)
                .bookSubscribeDao()
                .getBookSubscribeEntry()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List>() {
                               @Override
                               public void accept(List data) throws Exception {
                                   showLocalEntries(data);
                               }

                               // A non-empty cache is converted and sent with code 10, and an
                               // empty one sends code 11 with a null list.
                               void showLocalEntries(List<BookSubscribeEntry> list) throws Exception {
                                   if (list.size() != 0) {
                                       convertLocalEntries(list);
                                   } else {
                                       mvpView.setBookSubscribeList(null, 11, false);
                                   }
                               }
                           }
                        , new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable data) throws Exception {
                                handleLocalError(data);
                            }

                            // errors while reading the local cache are ignored
                            void handleLocalError(Throwable throwable) throws Exception {

                            }
                        }
                );
    }

    /**
     * Copies each cached row field by field into a ListEntity, mapping the entry's progress to
     * readProgress and keeping cache order. hasMore is always false for cached data, so no
     * load-more is signalled.
     */
    private void convertLocalEntries(List<BookSubscribeEntry> list) {
        List<BookSubscribeListResponse.ListEntity> entries = new ArrayList<>();
        for (BookSubscribeEntry entity : list) {
            BookSubscribeListResponse.ListEntity listEntry = new BookSubscribeListResponse.ListEntity();
            listEntry.setAuthor(entity.getAuthor());
            listEntry.setAuthorid(entity.getAuthorid());
            listEntry.setAuthorImg(entity.getAuthorImg());
            listEntry.setBookid(entity.getBookid());
            listEntry.setBookname(entity.getBookname());
            listEntry.setBooktotalwords(entity.getBooktotalwords());
            listEntry.setCoverimg(entity.getCoverimg());
            listEntry.setChapterid(entity.getChapterid());
            listEntry.setCurrentPrice(entity.getCurrentPrice());
            listEntry.setMinPrice(entity.getMinPrice());
            listEntry.setReadProgress(entity.getProgress());
            listEntry.setPosition(entity.getPosition());
            listEntry.setDesc(entity.getDesc());
            listEntry.setDownloadUrl(entity.getDownloadUrl());
            listEntry.setOnlineflag(entity.getOnlineflag());
            listEntry.setReporTime(entity.getReporTime());
            listEntry.setTotalwords(entity.getTotalwords());
            listEntry.setTotalchapter(entity.getTotalchapter());
            listEntry.setSubscribeTime(entity.getSubscribeTime());
            entries.add(listEntry);
        }
        mvpView.setBookSubscribeList(entries, 10, false);
    }
}
