/*
 * Runs the search page's four network queries through ApiUtils, each with a new DefaultObserver
 * bound to the stored activity, and turns each reply into a call on the caller's RequestCallBack.
 * onSuccess casts the BaseResponse to that query's response type and hands it to a named helper.
 * The helper either reports success or passes an error string such as "load_fail" or "load_null".
 * The presenter forwards those strings to the view as load states.
 */
package com.telvavex.mkyd.ui.search.model;

import com.dravitro.baselibrary.basemvp.RequestCallBack;
import com.dravitro.baselibrary.net.ApiUtils;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.SearchHotBookResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.SearchHotListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.SearchKeyWordsResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.SearchRecommendResponse;

public class SearchModel {
    /**
     * Passed both to each ApiUtils call and to each DefaultObserver created here.
     */
    private RxAppCompatActivity activity;

    public SearchModel(RxAppCompatActivity activity){
        this.activity=activity;
    }


    /**
     * 推荐搜索Tag
     */
    public void querysearchrecommend(final RequestCallBack<SearchRecommendResponse> callback){
        // The whole recommend response goes to the callback without checking its content. On
        // failure, the observer's own onFail runs first, and then the callback gets "load_fail".
        ApiUtils.querysearchrecommend(activity,new DefaultObserver(activity) {
            @Override
            public void onSuccess(BaseResponse responseData) {
                SearchRecommendResponse response = (SearchRecommendResponse) responseData;
                onRecommendLoaded(response);
            }

            @Override
            public void onFail(BaseResponse response) {
                SearchRecommendResponse response1 = (SearchRecommendResponse) response;
                onRecommendFailed(response1);
            }

            public void onRecommendLoaded(SearchRecommendResponse list){
                callback.success(list);
            }

            public void onRecommendFailed(SearchRecommendResponse list){
                // Calling super keeps DefaultObserver's default failure handling, and it runs
                // before the callback is told.
                super.onFail(list);
                callback.onError("load_fail");
            }
        });
    }

    /**
     * 查询热门搜索图书
     * @param callback
     */
    public void getHotSearchBook(final RequestCallBack<List<SearchHotBookResponse.ListEntity>> callback){
        ApiUtils.queryHotClickList(activity, "0",new DefaultObserver(activity) {
            @Override
            public void onSuccess(BaseResponse responseData) {
                SearchHotBookResponse response= (SearchHotBookResponse) responseData;
                onHotBookLoaded(response);
            }

            @Override
            public void onFail(BaseResponse response) {
                SearchHotBookResponse searchHotBookResponse= (SearchHotBookResponse) response;
                onHotBookFailed(searchHotBookResponse);
            }

            public void onHotBookLoaded(SearchHotBookResponse response){
                // A null list and an empty list are both reported as "load_null", so success only
                // ever gets a list with at least one entry. For example, an empty response reaches
                // the view as a null list with state load_null.
                if (response.list==null||response.list.size()==0){
                    callback.onError("load_null");
                }else {
                    callback.success(response.list);
                }
            }

            public void onHotBookFailed(SearchHotBookResponse fails){
                super.onFail(fails);
                callback.onError("load_fail");
            }
        });
    }

    /**
     * 热门搜索选择
     */
    public void getHotSearchItem(String id, final RequestCallBack<List<SearchHotListResponse.ListEntity>> callback){
        // Unlike the other queries there is no onFail override here; onComplete is overridden
        // instead.
        ApiUtils.queryHotSearchList(activity, id, "1", new DefaultObserver(activity) {
            @Override
            public void onSuccess(BaseResponse responseData) {
                SearchHotListResponse response= (SearchHotListResponse) responseData;
                onHotListLoaded(response);
            }

            @Override
            public void onComplete() {
                // Every time DefaultObserver calls onComplete, the callback also gets onError with
                // "load_complete", whatever onHotListLoaded already reported.
                super.onComplete();
                callback.onError("load_complete");
            }

            public void onHotListLoaded(SearchHotListResponse response){
                // Same null-or-empty rule as the hot book list.
                if (response.list==null||response.list.size()==0){
                    callback.onError("load_null");
                }else {
                    callback.success(response.list);
                }
            }
        });
    }

    /**
     * 搜索关键字提示
     * @param wd
     * @param callback
     */
    public void getSearhKeywords(String wd, final RequestCallBack<List<SearchKeyWordsResponse.ListEntity>> callback){
        // Only success is handled here. With no onFail override, a failed keyword lookup never
        // reaches the callback, and the list is passed on even when it is null or empty.
        ApiUtils.searchWords(activity, "0",wd, new DefaultObserver(activity) {
            @Override
            public void onSuccess(BaseResponse responseData) {
                SearchKeyWordsResponse response= (SearchKeyWordsResponse) responseData;
                onKeywordsLoaded(response);
            }

            public void onKeywordsLoaded(SearchKeyWordsResponse response){
                callback.success(response.list);
            }
        });
    }

}
