/*
 * Drives the book-store screen by turning the view's requests into network calls and
 * local-database reads, then passing each result to the attached BookStoreView. Most requests go
 * through BookStoreModel, while querybookclassify calls ApiUtils directly with the user id,
 * session id and sex read from SPConfig. querylibrarylist stores the ranking, recommend and title
 * lists through CommonMethodManage before it updates the view. getLocalData reads the matching
 * tables back and copies each row into the response bean types that the network path returns. Each
 * result reaches the view only when mvpView is non-null at that moment.
 */
package com.dravitro.mochareader.ui.bookstore.presenter.impl;

import com.dravitro.baselibrary.basemvp.BasePresenter;
import com.dravitro.baselibrary.constants.SPConfig;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.dravitro.baselibrary.roomdatabase.AppDatabase;
import com.dravitro.baselibrary.roomdatabase.common.CommonMethodManage;
import com.dravitro.baselibrary.roomdatabase.entity.PaiHanglistEntity;
import com.dravitro.baselibrary.roomdatabase.entity.RecommendListEntity;
import com.dravitro.baselibrary.roomdatabase.entity.TitleListEntity;
import com.dravitro.mochareader.net.ApiUtils;
import com.dravitro.mochareader.ui.bookstore.model.impl.BookStoreModel;
import com.dravitro.mochareader.ui.bookstore.presenter.IBookStorePresenter;
import com.dravitro.mochareader.ui.bookstore.view.BookStoreView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.QueryBookClassifyResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.bookstore.BookInfoResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.bookstore.BookStroreTitleListEntity;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.bookstore.QueryLibraryListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.bookstore.QueryLikeBooksResponse;

/**
 * 书城
 */
public class BookStorePresenterImpl extends BasePresenter<BookStoreView> implements IBookStorePresenter {

    /**
     * Sends the screen's list and like-book requests, and is built from the same activity that
     * every observer here receives.
     */
    private final BookStoreModel model;
    private RxAppCompatActivity activity;
    /**
     * attachView runs before anything else, so mvpView is already set when any request below is
     * issued.
     */
    public BookStorePresenterImpl(BookStoreView mvpView, RxAppCompatActivity activity){
        super();
        attachView(mvpView);
        model = new BookStoreModel(activity);
        this.activity = activity;
    }
    @Override
    public void queryLikeBooks() {
        // The raw DefaultObserver hands back a BaseResponse, which is cast to the response type
        // this request returns.
        model.queryLikeBooks(new DefaultObserver(activity) {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                onLikeBooks((QueryLikeBooksResponse)baseResponse);
            }

            // Runs when the response arrives, so mvpView is read at that moment and not when the
            // request was sent.
            public void onLikeBooks( QueryLikeBooksResponse baseResponse) {
                if (mvpView != null){
                    // hasMore tests only for a null list: an empty list still gives true, and only
                    // a missing list gives false.
                    boolean hasMore=false;
                    if (null != baseResponse.getList()){
                        hasMore = true;
                    }
                    mvpView.getQueryLikeBooks(hasMore,baseResponse);
                }
            }
        });
    }

    @Override
    public void querylibrarylist() {
        model.querylibrarylist(new DefaultObserver(activity) {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                onLibraryList((QueryLibraryListResponse)baseResponse);
            }
            // Everything here sits inside the mvpView check, so with no view the lists are neither
            // stored nor shown.
            public void onLibraryList(QueryLibraryListResponse baseResponse) {
                if (mvpView != null){
                    // The three lists are written to the local tables before the view is told, so
                    // getLocalData can read them later. The response must carry a map, because
                    // getMap() is used without a null check.
                    CommonMethodManage.insertBookStore(activity,baseResponse.getMap().getPaiHanglist(),
                            baseResponse.getMap().getRecommendList(),
                            // insertBookStore takes the title beans of the current API: same fields, copied through JSON.
                            new Gson().<List<BookStroreTitleListEntity>>fromJson(new Gson().toJson(baseResponse.getMap().getTitleList()),
                                    new TypeToken<List<BookStroreTitleListEntity>>(){}.getType()));
                    // The view receives the whole response, not the converted title list.
                    mvpView.getQuerylibrarylist(baseResponse);
                }
            }
        });
    }

    @Override
    public void querybookclassify() {
        //获取用户信息
        String userid = SPConfig.getUserInfo(activity, "userid");
        String sessionid = SPConfig.getUserInfo(activity, "sessionid");
        String sex = SPConfig.getUserInfo(activity, "sex");
        // Comparing on the literal keeps a missing value from throwing, and any value other than
        // "1", null included, is sent as "2".
        if ("1".equals(sex)){
            sex = "1";//男生
        }else {
            sex = "2";//女生
        }
        // Unlike the other requests, this one skips BookStoreModel and calls ApiUtils directly
        // with the stored credentials.
        ApiUtils.querybookclassify(activity,userid,sessionid,sex,new DefaultObserver(activity) {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                onBookClassify((QueryBookClassifyResponse)baseResponse);
            }
            public void onBookClassify(QueryBookClassifyResponse baseResponse) {
                if (mvpView != null){
                    mvpView.setQuerybookclassify(baseResponse);
                }
            }
        });

    }

    @Override
    public void getQueryDeskHotBooks() {
        // Always the first page, because this presenter keeps no page counter for the hot list.
        model.getQueryDeskHotBooks("0",new DefaultObserver(activity) {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                onDeskHotBooks((BookInfoResponse) baseResponse);
            }

            public void onDeskHotBooks(BookInfoResponse baseResponse) {
                if (mvpView != null){
                    mvpView.setQueryDeskHotBooks(baseResponse);
                }
            }
        });
    }

    /**
     * 从数据库获取
     */
    @Override
    public void getLocalData() {
        // The three table reads are separate streams. Each is queried on the io scheduler and
        // delivered on the main thread, so their results can reach the view in any order.
        AppDatabase instance = AppDatabase.getInstance(activity);
        instance.paiHangDao().queryPaiHanglistEntity()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<PaiHanglistEntity>>() {
                    @Override
                    public void accept(List<PaiHanglistEntity> paiHanglistEntities) throws Exception {
                        // Null or empty results stop here, so the view is called only when the
                        // table holds rows, and an empty cache produces no view call at all.
                        if (paiHanglistEntities == null){
                            return;
                        }
                        if (paiHanglistEntities.size() == 0){
                            return;
                        }
                        showLocalPaiHanglist(paiHanglistEntities);
                    }
                });


        // Same guard and hand-off as the ranking read, for the recommend table.
        instance.recommendDao().queryRecommendListEntity()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<RecommendListEntity>>() {
                    @Override
                    public void accept(List<RecommendListEntity> recommendListEntities) throws Exception {
                        if (recommendListEntities == null){
                            return;
                        }
                        if (recommendListEntities.size() == 0){
                            return;
                        }
                        showLocalRecommendList(recommendListEntities);
                    }
                });

        // Same guard and hand-off again, for the title table.
        instance.titleDao().queryTitleListEntity()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<TitleListEntity>>() {
                    @Override
                    public void accept(List<TitleListEntity> titleListEntities) throws Exception {
                        if (titleListEntities == null){
                            return;
                        }
                        if (titleListEntities.size() == 0){
                            return;
                        }
                        showLocalTitleList(titleListEntities);
                    }
                });

    }

    /**
     * Copies each database row field by field into the bean type the network response uses,
     * keeping the query order, so cached titles reach the view in the same shape as fresh ones.
     */
    private void showLocalTitleList(List<TitleListEntity> titleListEntities) {
        List<QueryLibraryListResponse.MapEntity.TitleListEntity> titleListEntities1 =
                new ArrayList<>();
        // getLocalData has already filtered out empty lists, so the view always gets at least one
        // item here.
        for (TitleListEntity entity : titleListEntities){
            QueryLibraryListResponse.MapEntity.TitleListEntity titleList =
                    new QueryLibraryListResponse.MapEntity.TitleListEntity();
            titleList.setAppScheme(entity.getAppScheme());
            titleList.setIsUse(entity.getIsUse());
            titleList.setTitleName(entity.getTitleName());
            titleList.setTitleUrl(entity.getTitleUrl());
            titleList.setTopicBanner(entity.getTopicBanner());
            titleList.setTopicid(entity.getTopicid());
            titleListEntities1.add(titleList);
        }
        if (null !=mvpView){
            mvpView.localTitleListEntity(titleListEntities1);
        }
    }

    /**
     * Same row-to-bean copy for recommended books, in query order.
     */
    private void showLocalRecommendList(List<RecommendListEntity> recommendListEntities) {
        List<QueryLibraryListResponse.MapEntity.RecommendListEntity> recommendListEntities1 = new ArrayList<>();
        for (RecommendListEntity entity : recommendListEntities){
            QueryLibraryListResponse.MapEntity.RecommendListEntity recommendList =
                    new QueryLibraryListResponse.MapEntity.RecommendListEntity();
            recommendList.setAuthor(entity.getAuthor());
            recommendList.setBookid(entity.getBookid());
            recommendList.setBookName(entity.getBookName());
            recommendList.setCoverImg(entity.getCoverImg());
            recommendList.setDesc(entity.getDesc());
            recommendList.setRecommending(entity.getRecommendImg());
            recommendList.setTotalSubscribes(entity.getTotalSubscribes());
            recommendList.setTotalWords(entity.getTotalWords());
            recommendList.setTypeName(entity.getTypeName());
            recommendListEntities1.add(recommendList);
        }
        if (null !=mvpView){
            mvpView.localRecommendListEntity(recommendListEntities1);
        }
    }

    /**
     * Same row-to-bean copy for the ranking list; the view is skipped when mvpView is null by
     * then.
     */
    private void showLocalPaiHanglist(List<PaiHanglistEntity> paiHanglistEntities) {
        List<QueryLibraryListResponse.MapEntity.PaiHanglistEntity> paiHanglistEntities1
                = new ArrayList<>();
        for (PaiHanglistEntity entity : paiHanglistEntities){
            QueryLibraryListResponse.MapEntity.PaiHanglistEntity paiHanglist
                    = new QueryLibraryListResponse.MapEntity.PaiHanglistEntity();
            paiHanglist.setAuthor(entity.getAuthor());
            paiHanglist.setBookid(entity.getBookid());
            paiHanglist.setBookName(entity.getBookName());
            paiHanglist.setCoverimg(entity.getCoverimg());
            paiHanglist.setDesc(entity.getDesc());
            paiHanglist.setTotalSubscribes(entity.getTotalSubscribes());
            paiHanglist.setTotalVotes(entity.getTotalVotes());
            paiHanglist.setTotalWords(entity.getTotalWords());
            paiHanglist.setTypeName(entity.getTypeName());
            paiHanglistEntities1.add(paiHanglist);
        }
        if (null !=mvpView){
            mvpView.localPaiHanglistEntity(paiHanglistEntities1);
        }
    }

    /**
     * page is not sent with the request; it is only handed back to the view together with the
     * response.
     */
    public void queryonetypebooklist(String typeId,String gender,String state,
                                     String wordCount,String updateTime,final int page){
        // The model's parameter order is typeId, sortName, gender and so on, so "0" is the
        // sortName value.
        model.queryonetypebooklist(typeId,"0",gender,state,wordCount,updateTime,
                new DefaultObserver(activity) {
                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        onOneTypeBooks((BookInfoResponse) baseResponse);
                    }
                    public void onOneTypeBooks(BookInfoResponse baseResponse) {
                        if (mvpView != null){
                            mvpView.queryOneTypeBookList(baseResponse,page);
                        }
                    }
                });
    }

}
